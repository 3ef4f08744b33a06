package unnamed

import com.beldavio.common.entity.FileUploadDTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The picture grid of a post: thumbnails; a tap on one goes to the child click listener. */
class PictureAdapter : BaseQuickAdapter<FileUploadDTO, BaseViewHolder>(R.layout.plaza_item_picture) {
    init {
        addChildClickViewIds(R.id.crivAcademy)
    }

    override fun convert(holder: BaseViewHolder, item: FileUploadDTO) {
        ImageLoader.load(item.thumbnailUrl, holder.getView(R.id.crivAcademy), R.drawable.plaza_shape_placeholder_map)
    }
}
