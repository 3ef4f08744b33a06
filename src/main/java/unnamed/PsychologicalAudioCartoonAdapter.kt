/*
 * Binds PsychologicalEntity items to rows built from a single layout, with load-more support. For
 * each row, convert sets the title, a lesson-count line, the bottom divider and a red icon.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.base.base.BaseApplication
import com.beldavio.video.entity.response.PsychologicalEntity

/**
 * @Description: 心理有声漫画
 */
class PsychologicalAudioCartoonAdapter : BaseQuickAdapter<PsychologicalEntity, BaseViewHolder>(
    R.layout.video_layout_psychological_audio_cartoon
), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PsychologicalEntity) {
        // The divider is hidden only on the row whose layout position equals the last data index;
        // with 5 items, only position 4 hides it.
        if (holder.layoutPosition == data.size - 1) {
            holder.setVisible(R.id.viewLineBottom, false)
        } else {
            holder.setVisible(R.id.viewLineBottom, true)
        }
        holder.setText(R.id.tvTitle, item.name)
        // Equal counts use the one-value format; otherwise both values are given, for example 3
        // and 10 to the update format.
        if (item.currentHour == item.classHour) {
            holder.setText(
                R.id.tvClass, String.format(
                    BaseApplication.getInstance().getString(R.string.video_fortmat_class_count),
                    item.currentHour.toString()
                )
            )
        } else {
            holder.setText(
                R.id.tvClass, String.format(
                    BaseApplication.getInstance().getString(R.string.video_fortmat_class_update_count),
                    item.currentHour.toString(),
                    item.classHour.toString()
                )
            )
        }
        // The red icon is shown only when isFlag is true.
        if (item.isFlag) {
            holder.setVisible(R.id.ivRedIcon, true)
        } else {
            holder.setVisible(R.id.ivRedIcon, false)
        }
    }
}
