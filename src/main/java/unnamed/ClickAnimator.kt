package unnamed

import android.view.View

/** Makes a list item clickable: a click, with a short press scale when animated, tells the callback its position. */
class ClickAnimator {
    fun animate(view: View, position: Int, animated: Boolean, callBack: ClickInterfaces?) {
        view.setOnClickListener {
            if (animated) AnimHelper.scale(view, 1f, 0.95f, 1f)
            callBack?.onClick(position)
        }
    }
}
