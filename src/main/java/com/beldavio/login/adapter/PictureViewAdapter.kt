/*
 * Binds one picture URL per page: Glide loads it into a zoomable PhotoView, and both a finished
 * load and a failed load resume the hosting activity's postponed enter transition. A tap on close
 * goes to the listener set from outside. The download button saves whatever bitmap that page's
 * PhotoView holds when it is tapped. setShowDownload and setOnCloseListener only store values that
 * convert reads, so they take effect for pages bound after the call.
 */
package com.beldavio.login.adapter

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import android.view.View
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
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
        // The viewer postpones its enter transition until a picture is loaded (or can't be).
        Glide.with(context).load(item).listener(object : RequestListener<Drawable> {
            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                // The adapter's context has to be an Activity for this cast to succeed.
                ActivityCompat.startPostponedEnterTransition(context as Activity)
                // Returning false leaves the request unhandled here, so Glide still puts the
                // drawable into the PhotoView.
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                // Returning false here too lets Glide apply its own failure handling to the
                // target.
                ActivityCompat.startPostponedEnterTransition(context as Activity)
                return false
            }
        }).into(photo)
        holder.getView<View>(R.id.ivClose).setOnClickListener { onCloseListener?.onClose() }
        // setGone hides the view when it is given true, so the button is visible only while
        // showDownload is set.
        holder.setGone(R.id.tvDownload, !showDownload)
        holder.getView<View>(R.id.tvDownload).setOnClickListener { save(photo) }
    }

    /** Saves the picture on show to the gallery. */
    private fun save(photo: PhotoView) {
        // The bitmap is null while nothing has loaded or when the drawable is not a
        // BitmapDrawable. In that case nothing is inserted and the "not saved" message shows, as
        // it also does when insertImage returns null.
        val bitmap = (photo.drawable as? BitmapDrawable)?.bitmap
        val saved = bitmap != null &&
            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "picture", null) != null
        ToastUtils.show(context, context.getString(if (saved) R.string.login_picture_saved else R.string.login_picture_not_saved))
    }
}
