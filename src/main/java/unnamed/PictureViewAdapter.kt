/*
 * Binds each image URL string to a PhotoView, loading it with Glide. Once the image is ready, it
 * resumes the host Activity's postponed enter transition. Taps on the photo and taps outside it
 * are both forwarded to callBack.
 */
package unnamed

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.chrisbanes.photoview.PhotoView

class PictureViewAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.plaza_item_picture_view) {

    /**
     * The owner sets this listener. While it is null, taps do nothing.
     */
    var callBack: PhotoCallBack? = null

    interface PhotoCallBack {
        fun sigleClickCallBack()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val pv_photo = holder.getView<PhotoView>(R.id.pvPhoto)

        Glide.with(context)
                .load(item)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // The cast requires the adapter's context to be an Activity. Returning
                        // false lets Glide still place the drawable into the view.
                        ActivityCompat.startPostponedEnterTransition(context as Activity)
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // Returning false leaves the failure to Glide's normal handling, and the
                        // postponed transition is not started here.
                        return false
                    }
                })
                .into(holder.getView<ImageView>(R.id.pvPhoto))

        // The tap listeners are set again on each bind, so a recycled holder replaces its earlier
        // listeners.
        pv_photo.setOnPhotoTapListener { view, x, y ->
            callBack?.sigleClickCallBack()
        }

        pv_photo.setOnOutsidePhotoTapListener {
            callBack?.sigleClickCallBack()
        }
    }
}
