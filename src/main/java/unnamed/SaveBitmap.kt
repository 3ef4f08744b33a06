/*
 * Saves a bitmap to the gallery through MediaStore, titled "qrcode_" plus the current
 * milliseconds, then toasts the saved message.
 */
package unnamed

import android.graphics.Bitmap
import android.provider.MediaStore
import com.beldavio.base.base.BaseApplication

/** Saves a picture to the device's gallery. */
fun saveBitmap(bitmap: Bitmap) {
    val context = BaseApplication.getInstance()
    MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "qrcode_" + System.currentTimeMillis(), null)
    ToastUtils.show(context, context.getString(R.string.mine_pic_saved))
}
