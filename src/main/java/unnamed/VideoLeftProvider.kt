/*
 * Renders a left-aligned video message row in a chat list for a multi-type adapter. convert reads
 * the row's extParamN JSON into a VideoItemEntity, fills the title, push time and duration, loads
 * the cover with Glide, and sets a cover click that opens one of two ARouter routes depending on
 * item.type. Parse or binding exceptions are only logged. Every bind ends by handing the row to
 * the owning ChatAdapter for time display and content handling, so the provider must be attached
 * to a ChatAdapter or the casts fail.
 */
package unnamed

import org.jetbrains.anko.sdk27.coroutines.onClick
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.base.base.BaseApplication
import com.beldavio.mycommon.entity.response.EnquiryRecordEntity
import com.beldavio.mycommon.entity.response.VideoAudioEntity
import com.beldavio.patient.entity.response.VideoItemEntity
import com.google.gson.Gson
import com.orhanobut.logger.Logger

//左边视频类型
class VideoLeftProvider : BaseItemProvider<EnquiryRecordEntity.DetailListDTO>() {

    /**
     * Rows whose item type resolves to 3 are bound by this provider.
     */
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.patient_layout_chat_left_video_item

    override fun convert(helper: BaseViewHolder, item: EnquiryRecordEntity.DetailListDTO) {
        helper.getView<TextView>(R.id.tvNickName).setTextFont14_17()
        helper.getView<TextView>(R.id.tvContent).setTextFont17_22()
        helper.getView<TextView>(R.id.tvTime).setTextFont12_16()
        // The top divider is hidden on every row except position 0.
        helper.setGone(R.id.vTopLine, helper.layoutPosition != 0)
        // With no extParamN, the video fields and click handler are cleared for this row.
        if (!TextUtils.isEmpty(item.extParamN)) {
            try {
                // Malformed JSON makes Gson throw, which skips the rest of this block and goes to
                // the catch below.
                val data = Gson().fromJson(
                    item.extParamN,
                    VideoItemEntity::class.java
                )
                // A null or empty pushTimeDesc is replaced by "" so the formatted date never shows
                // the text "null".
                helper.setText(R.id.tvContent, data.title)
                    .setText(
                        R.id.tvTime,
                        String.format(
                            context.resources.getString(R.string.patient_video_push_date),
                            if (TextUtils.isEmpty(data.pushTimeDesc)) "" else data.pushTimeDesc
                        )
                    )
                    //视频时长
                    .setText(R.id.tvDuration, TimeFormatter.formatTime(data.duration))
                //封面
                Glide.with(context).applyDefaultRequestOptions(RequestOptions().centerCrop())
                    .load(data.cover)
                    .into(helper.getView<ImageView>(R.id.ivImg))
                // The handler captures this bind's data and item, and a later bind of the same
                // view replaces it.
                helper.getView<View>(R.id.ivImg).onClick {
                    // Types 101 and 102 go to the simple player with id, url and cover passed
                    // separately, 103 and 104 go to the therapy detail screen, and any other type
                    // does nothing on click.
                    if (item.type == 101 || item.type == 102) {
                        ARouter.getInstance().build("/gsyevideo/SimplePlayer")
                            .withInt("videoId", data.videoId) //视频ID
                            .withString("videoTitle", data.title) //视频标题
                            .withString("videoPath", data.url) //视频地址
                            .withString(
                                "coverPath",
                                data.cover
                            ) //封面地址
                            .withString("audioOrVideoId", data.videoId.toString())
                            .withString(
                                "source",
                                BaseApplication.getInstance().resources.getString(R.string.patient_elf_conversation)
                            )
                            .navigation()
                    } else if (item.type == 103 || item.type == 104) {
                        // The detail screen takes one parcelable, so the fields are copied into a
                        // VideoAudioEntity with the numeric id turned into a string.
                        val mVideoAudio = VideoAudioEntity()
                        mVideoAudio.id = data.id.toString()
                        mVideoAudio.title = data.title
                        mVideoAudio.content = data.content
                        mVideoAudio.duration = data.duration
                        mVideoAudio.url = data.url
                        ARouter.getInstance()
                            .build("/gsyevideo/AcceptanceTherapyDetailActivity")
                            .withParcelable("mVideoAudio", mVideoAudio)
                            .withBoolean("isFromTaskList", false)
                            .withString(
                                "source",
                                BaseApplication.getInstance().resources.getString(R.string.patient_elf_conversation)
                            )
                            .navigation()
                    }
                }
            } catch (e: Exception) {
                // The error is logged but not rethrown, so binding continues with the ChatAdapter
                // calls.
                Logger.e(e.toString())
            }
        } else {
            helper.setText(R.id.tvContent, "")
                .setText(R.id.tvTime, "")
                .setText(R.id.tvDuration, "")
            // Clearing Glide stops a recycled view from showing a cover loaded for an earlier row.
            Glide.with(context).clear(helper.getView<ImageView>(R.id.ivImg))
            // Removing the listener keeps an earlier row's navigation from firing on this row.
            helper.getView<View>(R.id.ivImg).setOnClickListener(null)
        }
        (getAdapter() as ChatAdapter).showTime(helper, item)
        (getAdapter() as ChatAdapter).dealWithContent(
            helper,
            helper.getView<TextView>(R.id.tvContent).text.toString()
        )
    }
}
