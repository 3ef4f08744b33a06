/*
 * Binds each psychological audio entry to a list row with its title, introduction, cover image and
 * lesson count, and adds load-more paging through LoadMoreModule.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.base.base.BaseApplication
import com.beldavio.video.entity.response.PsychologicalEntity

/**
 * @功能描述：心理音频
 */

class PsychologicalAudioAdapter : BaseQuickAdapter<PsychologicalEntity, BaseViewHolder>(R.layout.video_layout_psychological_audio), LoadMoreModule {

    /**
     * Called for each bound row; every field is set each time, so recycled holders never keep a
     * previous item's text.
     */
    override fun convert(holder: BaseViewHolder, item: PsychologicalEntity) {
        // 标题
        holder.setText(R.id.tvTitle, item.name)

        // 副标题
        holder.setText(
            R.id.tvSubtitle,
            item.introduction
        )

        // 封面
        ImageLoader.load(item.cover, holder.getView<ImageView>(R.id.crivAcademy))

        // When all lessons are out, shows a single count. Otherwise it shows progress: for
        // example, currentHour 3 and classHour 10 fill the update format with "3" and "10".
        if (item.currentHour == item.classHour) {
            holder.setText(
                R.id.tvClass,
                String.format(
                    BaseApplication.getInstance()
                        .getString(R.string.video_fortmat_class),
                    item.currentHour.toString()
                )
            )
        } else {
            holder.setText(
                R.id.tvClass,
                String.format(
                    BaseApplication.getInstance()
                        .getString(R.string.video_fortmat_class_update),
                    item.currentHour.toString(),
                    item.classHour.toString()
                )
            )
        }

        // 设置样式
        holder.getView<TextView>(R.id.tvTitle).setTextFont17_19()
        holder.getView<TextView>(R.id.tvSubtitle).setTextFont13_17()
    }
}
