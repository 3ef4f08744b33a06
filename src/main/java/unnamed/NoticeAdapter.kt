/*
 * Binds each notice to a paged list row. The row shows the name and time, a top divider and an
 * unread dot. The icon and text colors are chosen by notice type. Type 5 notices get the message
 * icon and their own title and time colors. Every other type gets the system icon and its colors.
 * Font styles are applied after the binding chain.
 */
package unnamed

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.mycommon.entity.response.NoticeDTO

/**
 * 通知列表适配器
 */
class NoticeAdapter : BaseQuickAdapter<NoticeDTO, BaseViewHolder>(R.layout.mine_item_notice), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: NoticeDTO) {
        // setGone hides a view when its flag is true, so vLineTop shows only at position 0.
        // Likewise, ivUnRead shows only while isRead is not 1.
        helper
            .setGone(R.id.vLineTop, helper.layoutPosition != 0)
            .setGone(R.id.ivUnRead, item.isRead == 1)
            .setText(R.id.tvTitle, item.name)
            .setText(R.id.tvTime, item.createTime)
            .setImageResource(
                R.id.ivBg, if ((item.type?.equals(5) == true)) {
                    // A null type gives a null comparison, which is not true, so it takes the
                    // system branch here and in both color choices.
                    R.drawable.mine_ic_mine_notice_message
                } else {
                    R.drawable.mine_ic_mine_notice_system
                }
            )
            .setTextColor(
                R.id.tvTitle,
                ColorLoader.getColor(
                    context, if (item.type?.equals(5) == true) {
                        R.color.mycommon_color_53956F
                    } else {
                        R.color.base_white
                    }
                )
            )
            .setTextColor(
                R.id.tvTime,
                ColorLoader.getColor(
                    context, if (item.type?.equals(5) == true) {
                        R.color.mycommon_color_5E9F7A
                    } else {
                        R.color.mycommon_color_E6FFFFFF
                    }
                )
            )
        applyFontStyle(helper)
    }

    /**
     * The title and time fonts are set again on every bind because these holders can be reused
     * between rows.
     */
    private fun applyFontStyle(helper: BaseViewHolder) {
        helper.getView<TextView>(R.id.tvTitle).setTextFont17_21()
        helper.getView<TextView>(R.id.tvTime).setTextFont13_16()
    }
}
