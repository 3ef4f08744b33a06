package unnamed

import com.beldavio.mycommon.entity.response.VideoAudioEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The audios of one meditation course: title and length; a tap on the row is a child click. */
class AudioComponentsCartoonAdapter :
    BaseQuickAdapter<VideoAudioEntity, BaseViewHolder>(R.layout.video_item_audio_components) {

    init {
        addChildClickViewIds(R.id.llAudioItem)
    }

    override fun convert(holder: BaseViewHolder, item: VideoAudioEntity) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvDuration, TimeFormatter.formatTime(item.duration))
    }
}
