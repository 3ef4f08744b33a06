package unnamed

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.mycommon.entity.response.EnquiryRecordEntity

/**
 * The chat rows of ChatAdapter, one provider per view type (ChatAdapter.getItemType: contentType,
 * or 3 for videos and 4 for answers picked by date). Every row layout has clChatContainer,
 * llVoicePlay (tap to hear it), tvChatTime and tvContent.
 */
abstract class PatientChatProvider(private val viewType: Int, private val layout: Int) :
    BaseItemProvider<EnquiryRecordEntity.DetailListDTO>() {

    override val itemViewType: Int
        get() = viewType

    override val layoutId: Int
        get() = layout

    override fun convert(helper: BaseViewHolder, item: EnquiryRecordEntity.DetailListDTO) {
        val chatAdapter = getAdapter() as ChatAdapter
        chatAdapter.showTime(helper, item)
        // Drug and side-effect rows show their expanded text (extParamN) without the #FontMode# marks.
        val content = when (item.type) {
            41, 53, 253, 353 -> if (TextUtils.isEmpty(item.extParamN)) item.content else item.extParamN.replace("#FontMode#", "")
            else -> item.content
        }
        chatAdapter.dealWithContent(helper, content ?: "")
        helper.getView<TextView>(R.id.tvContent).setTextFont17_22()
        helper.setGone(R.id.ivVoiceLoading, !item.isPlayerLoading)
        helper.setGone(R.id.ivVoicePlaying, !item.isPlayer)
    }
}

/** The assistant's text (contentType 1). */
class PatientChatLeftTextProvider : PatientChatProvider(1, R.layout.patient_layout_chat_left_text_item)

/** The patient's answer (contentType 2). */
class PatientChatRightTextProvider : PatientChatProvider(2, R.layout.patient_layout_chat_right_text_item)

/** The patient's answer given by date or period (types 25, 62, 81, 83, 132). */
class PatientChatRightMemberProvider : PatientChatProvider(4, R.layout.patient_layout_chat_right_member_item)

/** The assistant's voice message (contentType 5). */
class PatientChatLeftVoiceProvider : PatientChatProvider(5, R.layout.patient_layout_chat_left_voice_item)

/** A note across the middle of the chat (contentType 0). */
class PatientChatCenterProvider : PatientChatProvider(0, R.layout.patient_layout_chat_center_item)
