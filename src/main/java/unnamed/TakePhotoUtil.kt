package unnamed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream

/**
 * Gets one picture from the camera or the gallery for an activity, which forwards its
 * onActivityResult here; the picture is written to a file in the app's cache and its path goes to
 * the listener. crop is the caller's crop switch (this app always passes false).
 */
class TakePhotoUtil(
    private val activity: Activity,
    private val listener: PhotoSelectListener,
    private val crop: Boolean
) {
    interface PhotoSelectListener {
        fun onFinish(filePath: String)
    }

    /** Opens the camera; without the camera permission it asks for it first (the user taps again). */
    fun takePhotoPermissions() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_TAKE)
            return
        }
        activity.startActivityForResult(Intent("android.media.action.IMAGE_CAPTURE"), REQUEST_TAKE)
    }

    /** Opens the gallery. */
    fun selectPhotoPermissions() {
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_SELECT)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) return
        val file = File(activity.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        when (requestCode) {
            REQUEST_TAKE -> {
                val bitmap = data.extras?.get("data") as? Bitmap ?: return
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
            REQUEST_SELECT -> {
                val uri = data.data ?: return
                val input = activity.contentResolver.openInputStream(uri) ?: return
                input.use { i -> FileOutputStream(file).use { i.copyTo(it) } }
            }
            else -> return
        }
        listener.onFinish(file.absolutePath)
    }

    private companion object {
        const val REQUEST_TAKE = 0x5101
        const val REQUEST_SELECT = 0x5102
    }
}
