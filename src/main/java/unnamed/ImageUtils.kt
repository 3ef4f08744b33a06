package unnamed

import kotlin.jvm.JvmStatic
import android.widget.ImageView

/** Sets an image view's picture from a drawable resource. */
object ImageUtils {
    @JvmStatic
    fun setSrc(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }
}
