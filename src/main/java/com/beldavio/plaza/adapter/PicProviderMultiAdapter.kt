package com.beldavio.plaza.adapter

import com.beldavio.plaza.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.ImageLoader

/**
 * The pictures chosen for a new post: a local path shows the picture with a delete button; the
 * empty string is the "add" tile.
 */
class PicProviderMultiAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.plaza_item_upload_pic) {
    init {
        addChildClickViewIds(R.id.flAdd, R.id.ivDelete, R.id.ivPic)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val isAdd = item.isEmpty()
        holder.setGone(R.id.flAdd, !isAdd)
        holder.setGone(R.id.ivPic, isAdd)
        holder.setGone(R.id.ivDelete, isAdd)
        if (!isAdd) {
            ImageLoader.load(item, holder.getView(R.id.ivPic))
        }
    }
}
