/*
 * A bottom-anchored dialog with one save action: tapping it copies the image view bound through
 * bindImageView into a bitmap, passes it to saveBitmap and dismisses. Bind the view before the
 * tap; if none is bound, the tap only dismisses.
 */
package unnamed

import org.jetbrains.anko.sdk27.coroutines.onClick
import com.beldavio.common.views.dialog.base.BaseDialog
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.beldavio.common.views.click.CTextView

class SavePicDialog {

    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {


        private var mImageView: ImageView? = null

        /**
         * Lazy, so the lookup first runs in init after setContentView has inflated the layout.
         */
        private val tvSavePic by lazy { findViewById<CTextView>(R.id.tvSavePic) }

        init {
            this.setContentView(R.layout.common_dialog_savepic)
            setGravity(BaseDialog.DialogGravity.BOTTOM)
            tvSavePic.onClick {
                saveQrCode()
                dismiss()
            }
        }

        fun bindImageView(imageView: ImageView): Builder {
            mImageView = imageView
            return this
        }

        // Copies the bound image view's drawing cache into a bitmap and saves it
        private fun saveQrCode() {
            mImageView?.let {
                it.isDrawingCacheEnabled = true
                // The cache is read while enabled, then switched back off.
                val bitmap = Bitmap.createBitmap(it.drawingCache)
                it.isDrawingCacheEnabled = false

                saveBitmap(bitmap)
            }
        }
    }
}
