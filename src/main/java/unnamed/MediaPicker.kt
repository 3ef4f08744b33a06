/*
 * pick adds a PickFragment with no view under the tag "MediaPicker". In its first onCreate the
 * fragment sends ACTION_GET_CONTENT, and onActivityResult removes it, copies the chosen uris and
 * hands the file paths to the listener. The builder passes on only maxCount and the mime types.
 * The fragment keeps those two in its saved state across recreation, and the listener is handed in
 * again through pick.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.beldavio.picker.bean.ImageItem
import com.beldavio.picker.bean.MimeType
import com.beldavio.picker.bean.PickerError
import java.io.File

/**
 * Picks pictures from the device's gallery (the system's content picker): up to maxCount of the
 * set mime types, each copied to a file in the app's cache so the caller gets local paths.
 */
object MediaPicker {
    /**
     * Each call starts a fresh Builder with maxCount 9 and no mime types.
     */
    fun withPresenter(presenter: WeChatPresenter) = Builder()

    class Builder {
        private var maxCount = 9
        private var mimeTypes: Set<MimeType> = emptySet()

        fun setMaxCount(count: Int) = apply { maxCount = count }
        fun setColumnCount(count: Int) = this
        fun showCamera(show: Boolean) = this
        fun setMimeTypes(types: Set<MimeType>) = apply { mimeTypes = types }
        fun setMaxVideoCount(count: Int) = this
        fun setSnapshotEnabled(enabled: Boolean) = this
        fun setOriginalToggleEnabled(enabled: Boolean) = this
        fun setOnlyVideo(onlyVideo: Boolean) = this
        fun setOnlyImage(onlyImage: Boolean) = this
        fun showOriginalButton(show: Boolean) = this
        fun showImage(show: Boolean) = this
        fun showVideo(show: Boolean) = this
        fun showGif(show: Boolean) = this
        fun setMaxVideoDuration(duration: Long) = this
        fun setMinVideoDuration(duration: Long) = this
        fun setNightMode(nightMode: Boolean) = this
        fun setSelectedImages(images: ArrayList<ImageItem>) = this

        fun pick(activity: FragmentActivity, listener: OnPickResultListener) {
            // A picker restored with a recreated screen still waits for the gallery: it gets the listener.
            (activity.supportFragmentManager.findFragmentByTag("MediaPicker") as? PickFragment)?.let {
                it.listener = listener
                return
            }
            val fragment = PickFragment()
            fragment.maxCount = maxCount
            fragment.mimeTypes = mimeTypes.map { it.mimeType }.toTypedArray()
            fragment.listener = listener
            // commitNow adds the fragment at once, so on a created screen onCreate sends the
            // intent before pick returns; pick must run before the screen's state is saved.
            activity.supportFragmentManager.beginTransaction().add(fragment, "MediaPicker").commitNow()
        }
    }

    /** Starts the system picker and turns its answer into local files. */
    class PickFragment : Fragment() {
        var maxCount = 9
        var mimeTypes: Array<String> = emptyArray()
        /**
         * Not saved: after recreation it stays null until pick runs again, and a result that
         * arrives before then reaches no one.
         */
        var listener: OnPickResultListener? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A restored fragment only reloads its settings, because the gallery it launched
            // earlier is still pending.
            if (savedInstanceState != null) {
                maxCount = savedInstanceState.getInt("maxCount", maxCount)
                mimeTypes = savedInstanceState.getStringArray("mimeTypes") ?: mimeTypes
                return
            }
            // Multiple selection is asked for only when maxCount is above 1; the intent sets no
            // count, so the cap is applied when the result returns.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
            @Suppress("DEPRECATION")
            startActivityForResult(intent, REQUEST_PICK)
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("maxCount", maxCount)
            outState.putStringArray("mimeTypes", mimeTypes)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode != REQUEST_PICK) return
            // Every pick result removes the fragment, cancel included; allowing state loss lets
            // the removal go through even after the host has saved its state.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            val uris = ArrayList<Uri>()
            // Several picks arrive in clipData and a single one in data; when clipData is set,
            // data is ignored.
            val clip = data?.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
            } else {
                data?.data?.let { uris.add(it) }
            }
            // A cancel and an OK with no uri both report PickerError.CANCEL.
            if (resultCode != Activity.RESULT_OK || uris.isEmpty()) {
                listener?.onPickFailed(PickerError.CANCEL)
                return
            }
            val items = ArrayList<ImageItem>()
            // Extra picks are dropped: 12 chosen with maxCount 9 keeps the first 9.
            for (uri in uris.take(maxCount)) {
                // Within one result the names differ by the item count; every file is named .jpg
                // whatever the source type.
                val file = File(requireContext().cacheDir, "pick_${System.currentTimeMillis()}_${items.size}.jpg")
                // A uri that gives no stream adds no item, so fewer paths than picks can come
                // back; the copy runs on the main thread.
                requireContext().contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                    items.add(ImageItem(file.absolutePath))
                }
            }
            listener?.onPickComplete(items)
        }
    }

    private const val REQUEST_PICK = 7101
}
