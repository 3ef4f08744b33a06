/*
 * Binds enquiry record detail entries to chat rows, sending each entry to one of six registered
 * item providers by a view type derived from its type and contentType. When rows attach, the
 * chosen animation plays, and when animation is first-only it plays at most once per position,
 * tracked by lastPosition, which resets whenever the list is replaced. showTime toggles the time
 * label from showTimeEnabled and isShowTime, and dealWithContent writes tvContent, giving known
 * place names a localized, coloured, bold label with an icon.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.mycommon.entity.response.EnquiryRecordEntity

class ChatAdapter : BaseProviderMultiAdapter<EnquiryRecordEntity.DetailListDTO>() {
    /**
     * Highest layout position already animated; -1 means none yet, so the first attached row
     * qualifies.
     */
    private var lastPosition = -1
    private var showTimeEnabled = false

    /** With a formatter, record times show as TimeFormatter.format gives them; without, as sent. */
    var timeFormatter: TimeFormatter? = null

    /** Whether rows that start a record (isShowTime) show its start time. */
    fun setShowTimeEnabled(enabled: Boolean) {
        showTimeEnabled = enabled
    }

    init {
        this.addItemProvider(PatientChatLeftTextProvider())
        this.addItemProvider(PatientChatRightTextProvider())
        this.addItemProvider(PatientChatLeftVoiceProvider())
        this.addItemProvider(PatientChatRightMemberProvider())
        this.addItemProvider(PatientChatCenterProvider())
        this.addItemProvider(VideoLeftProvider())
        this.addChildClickViewIds(R.id.llVoicePlay)
    }

    /**
     * Certain type codes override contentType: 102 and 104 map to view type 3; 25, 62, 81, 83 and
     * 132 map to 4; any other entry uses its own contentType to pick the provider.
     */
    override fun getItemType(data: List<EnquiryRecordEntity.DetailListDTO>, position: Int): Int {
        return data[position].contentType.run {
            when {
                data[position].type == 102 -> 3
                data[position].type == 104 -> 3

                data[position].type == 25 -> 4
                data[position].type == 62 -> 4
                data[position].type == 81 -> 4
                data[position].type == 83 -> 4
                data[position].type == 132 -> 4
                else -> data[position].contentType
            }
        }
    }

    override fun setNewInstance(list: MutableList<EnquiryRecordEntity.DetailListDTO>?) {
        super.setNewInstance(list)
        // Reset so rows of the new list animate again from the top.
        lastPosition = -1
    }


    override fun setList(list: Collection<EnquiryRecordEntity.DetailListDTO>?) {
        super.setList(list)
        // Same reset as setNewInstance, for lists passed in through setList.
        lastPosition = -1
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        val type = holder.itemViewType
        // Fixed view types span the full width and skip animation; all other rows may animate.
        if (!this.isFixedViewType(type)) {
            this.addMyAnimation(holder)
        } else {
            this.setFullSpan(holder)
        }
        // The row's provider also gets the attach callback.
        this.getItemProvider(holder.itemViewType)?.onViewAttachedToWindow(holder)
    }

    private fun addMyAnimation(holder: RecyclerView.ViewHolder) {
        // 如果 添加动画开关是开启状态
        if (this.animationEnable) {
            // 如果 为第一次加载 或者 不缓存只加载第一次
            if (!isAnimationFirstOnly || holder.layoutPosition > this.lastPosition) {
                // 动画效果选择
                val anim = this.adapterAnimation
                    ?: AlphaInAnimation()
                // Animators target only the clChatContainer view inside the row, not the whole
                // item view.
                val views = anim.animators(holder.itemView.findViewById(R.id.clChatContainer))

                for (anim in views) {
                    // Entries with isAnimator false get no animation, yet still advance
                    // lastPosition below.
                    if (data[holder.layoutPosition].isAnimator) {
                        this.startAnim(anim, holder.layoutPosition)
                    }
                }
                this.lastPosition = holder.layoutPosition
            }
        }
    }

    override fun startAnim(anim: Animator, index: Int) {
        super.startAnim(anim, index)
    }

    open fun showTime(helper: BaseViewHolder, item: EnquiryRecordEntity.DetailListDTO) {
        // The label shows only when the adapter-wide switch and the entry's own flag are both
        // true; otherwise it is gone and takes no space.
        if (showTimeEnabled && item.isShowTime) {
            helper.setVisible(R.id.tvChatTime, true)
            helper.setText(R.id.tvChatTime, if (timeFormatter != null) TimeFormatter.format(item.enquiryStartTime) else item.enquiryStartTime)
        } else {
            helper.setGone(R.id.tvChatTime, true)
        }
    }


    open fun dealWithContent(helper: BaseViewHolder, content: String) {
        setDrawableText(context, helper.getView(R.id.tvContent), content)
    }

    private fun setDrawableText(context: Context, tv: TextView, str: String) {
        var s: String = str
        var index = 0
        var index2 = 0
        var drawable = 0
        var span: IconSpan? = null
        when {
            // Only the first matching keyword in this order is handled; replace swaps every
            // occurrence for the localized name, but the spans mark just the first.
            str.contains("冥想山洞") -> {
                s = str.replace("冥想山洞", context.resources.getString(R.string.patient_meditation_cave))
                index = s.indexOf(context.resources.getString(R.string.patient_meditation_cave))
                // The styled range is a fixed seven characters from the start of the localized
                // name.
                index2 = index + 7
                drawable = R.drawable.patient_icon_meditation_cave
            }
            str.contains("治愈神殿") -> {
                s = str.replace("治愈神殿", context.resources.getString(R.string.patient_healing_temple))
                index = s.indexOf(context.resources.getString(R.string.patient_healing_temple))
                index2 = index + 7
                drawable = R.drawable.patient_icon_healing_temple
            }
            str.contains("生命之境") -> {
                s = str.replace("生命之境", context.resources.getString(R.string.patient_the_realm_life))
                index = s.indexOf(context.resources.getString(R.string.patient_the_realm_life))
                index2 = index + 7
                drawable = R.drawable.patient_icon_the_realm_life
            }
            else -> drawable = R.drawable.patient_ic_add
        }


        val spanStr = SpannableString(s)
        // index2 stays 0 only when no keyword matched (a match at index 0 still gives 7), so such
        // text is shown unstyled.
        if (index2 != 0) {
            val oan = ForegroundColorSpan(Color.parseColor("#E34141"))
            spanStr.setSpan(oan, index, index2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            val bss = StyleSpan(Typeface.BOLD)
            spanStr.setSpan(bss, index, index2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val d = ContextCompat.getDrawable(context, drawable)
            val textHeight = context.resources.getDimension(R.dimen.base_sp_17).toInt()
            // The icon keeps a 42:27 aspect ratio at the text height; a 54px height gives an 84px
            // width.
            val realWidth = textHeight * 42F / 27
            if (d != null) {
                d.setBounds(0, 0, realWidth.toInt(), textHeight)
            }
            span = d?.let { IconSpan(it) }
            // The icon span covers only the first character of the highlighted name.
            spanStr.setSpan(span, index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        tv.text = spanStr
    }

}
