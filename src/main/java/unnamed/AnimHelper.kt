package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Short view animations for the plaza "+" button and its two options. */
object AnimHelper {
    private const val DURATION = 200L

    interface AnimationListener {
        fun start()
        fun end()
    }

    fun rotate(view: View, from: Float, to: Float, listener: AnimationListener) {
        view.rotation = from
        view.animate().rotation(to).setDuration(DURATION).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) = listener.start()
            override fun onAnimationEnd(animation: Animator) = listener.end()
        }).start()
    }

    /** Scales from [from] through [middle] to [to]. */
    fun scale(view: View, from: Float, middle: Float, to: Float) {
        view.scaleX = from
        view.scaleY = from
        view.animate().scaleX(middle).scaleY(middle).setDuration(DURATION / 2).withEndAction {
            view.animate().scaleX(to).scaleY(to).setDuration(DURATION / 2).start()
        }.start()
    }

    fun setWidth(view: View, width: Int) {
        val params = view.layoutParams
        params.width = width
        view.layoutParams = params
    }

    fun show(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(DURATION).start()
    }

    fun hide(view: View) {
        view.animate().alpha(0f).setDuration(DURATION).start()
    }
}
