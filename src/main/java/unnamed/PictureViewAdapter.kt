package unnamed

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.chrisbanes.photoview.PhotoView

/**
 * Each item is one picture source string, loaded into the PhotoView of its page.
 */
class PictureViewAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.plaza_item_picture_view) {

    var callBack: PhotoCallBack? = null

    interface PhotoCallBack {
        fun sigleClickCallBack()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val pv_photo = holder.getView<PhotoView>(R.id.pvPhoto)

        nh0.D(context)
                .r(item)
                .k1(object : bq0<Drawable> {
                    override fun c(resource: Drawable?, model: Any, target: vq0<Drawable>, dataSource: oi0, isFirstResource: Boolean): Boolean {
                        // The cast throws if the adapter's context is not an Activity.
                        ha.L(context as Activity)
                        return false
                    }

                    override fun b(e: mk0?, model: Any, target: vq0<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .i1(holder.getView<ImageView>(R.id.pvPhoto))

        // Taps on the photo and taps outside it both trigger the same callback. Nothing happens
        // while callBack is null.
        pv_photo.setOnPhotoTapListener { view, x, y ->
            callBack?.sigleClickCallBack()
        }

        pv_photo.setOnOutsidePhotoTapListener {
            callBack?.sigleClickCallBack()
        }
    }
}
