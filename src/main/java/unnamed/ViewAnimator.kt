package unnamed

import android.animation.ObjectAnimator
import android.view.View

/** Short view animations. */
object ViewAnimator {
    /** Slides the view vertically from one offset to another. */
    fun translateY(view: View, from: Float, to: Float) {
        ObjectAnimator.ofFloat(view, "translationY", from, to).start()
    }
}
