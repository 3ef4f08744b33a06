/*
 * Builds the share dialog on the shared prompt layout. Cancel becomes "save" and sends click type
 * 0. Confirm becomes "WeChat", dismisses the dialog and sends type 1. On a save, the caller is
 * expected to call saveImage. It renders the message view into a PNG, inserts it into MediaStore,
 * toasts and dismisses.
 */
package unnamed

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.beldavio.common.views.dialog.base.BaseDialog

/** Share of the tree game: save the share picture (click type 0) or share to WeChat (click type 1). */
class ShareDialog {
    fun interface OnShareClickListener {
        fun onClick(clickType: Int)
    }

    /**
     * activity!! throws at once when the activity is null.
     */
    class Builder(activity: FragmentActivity?) : BaseDialog.Builder<Builder>(activity!!) {
        private var listener: OnShareClickListener? = null
        /**
         * The "picture" is the message text view itself, so a save captures exactly what that view
         * shows.
         */
        private val picture: View

        init {
            setContentView(R.layout.mycommon_dialog_prompt)
            findViewById<TextView>(R.id.tv_prompt_title).also {
                it.setText(R.string.web_share_title)
                it.show()
            }
            findViewById<TextView>(R.id.tv_prompt_message).setText(R.string.web_share_message)
            picture = findViewById(R.id.tv_prompt_message)
            findViewById<TextView>(R.id.tv_prompt_cancel).setText(R.string.web_share_save)
            findViewById<TextView>(R.id.tv_prompt_confirm).setText(R.string.web_share_wechat)
            // The save button does not dismiss the dialog. It stays open until saveImage, or the
            // caller, dismisses it.
            findViewById<TextView>(R.id.tv_prompt_cancel).setOnClickListener { listener?.onClick(0) }
            findViewById<TextView>(R.id.tv_prompt_confirm).setOnClickListener {
                // Dismissed before the listener runs, so the listener acts on a closed dialog.
                dismiss()
                listener?.onClick(1)
            }
        }

        fun setOnShareClickListener(listener: OnShareClickListener): Builder {
            this.listener = listener
            return this
        }

        /** Saves the share picture to the gallery and says so. */
        fun saveImage() {
            // Each side is at least 1 because createBitmap rejects a zero width or height, as on a
            // view not yet laid out. In that case the result is a blank 1×1 image.
            val bitmap = Bitmap.createBitmap(maxOf(picture.width, 1), maxOf(picture.height, 1), Bitmap.Config.ARGB_8888)
            picture.draw(Canvas(bitmap))
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "share_${System.currentTimeMillis()}.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            }
            val resolver = context.contentResolver
            // insert may return null. Then nothing is written and no toast shows, but the dialog
            // is still dismissed below.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                // PNG is lossless, so the quality value of 100 has no effect.
                resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                ToastUtils.show(context, context.getString(R.string.web_share_saved))
            }
            dismiss()
        }
    }
}
