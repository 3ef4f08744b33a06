package com.beldavio.login.adapter

import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.chrisbanes.photoview.PhotoView
import com.beldavio.login.R
import unnamed.ToastUtils

/** One full-screen page per picture: the picture, a close button and, when shown, a download button. */
class PictureViewAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.login_item_picture_view) {

    interface OnCloseListener {
        fun onClose()
    }

    private var showDownload = false
    private var onCloseListener: OnCloseListener? = null

    fun setShowDownload(show: Boolean) {
        showDownload = show
    }

    fun setOnCloseListener(listener: OnCloseListener) {
        onCloseListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val photo = holder.getView<PhotoView>(R.id.pvPhoto)
        Glide.with(context).load(item).into(photo)
        holder.getView<View>(R.id.ivClose).setOnClickListener { onCloseListener?.onClose() }
        holder.setGone(R.id.tvDownload, !showDownload)
        holder.getView<View>(R.id.tvDownload).setOnClickListener { save(photo) }
    }

    /** Saves the picture on show to the gallery. */
    private fun save(photo: PhotoView) {
        val bitmap = (photo.drawable as? BitmapDrawable)?.bitmap
        val saved = bitmap != null &&
            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "picture", null) != null
        ToastUtils.show(context, context.getString(if (saved) R.string.login_picture_saved else R.string.login_picture_not_saved))
    }
}
