package unnamed

import kotlin.jvm.JvmStatic
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The chat's answer panel (llBottom) sliding over the bottom of the chat (llChat): while it is
 * shown, the chat keeps a bottom padding of the panel's height so the last message stays visible.
 */
object SpiritAnimUtil {
    private const val DURATION = 300L

    /** Shrinks the chat's bottom padding to the panel's current height. */
    @JvmStatic
    fun resetChatPadding(activity: Activity, llChat: View, llBottom: View) {
        llChat.setPadding(llChat.paddingLeft, llChat.paddingTop, llChat.paddingRight, llBottom.height)
    }

    /** Slides the panel down out of sight, then hides it and gives the chat its full height. */
    @JvmStatic
    fun startAnswerOutAnim(activity: Activity, llChat: View, llBottom: View) {
        val out = ObjectAnimator.ofFloat(llBottom, View.TRANSLATION_Y, 0f, llBottom.height.toFloat())
        out.duration = DURATION
        out.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                llBottom.hide()
                llBottom.translationY = 0f
                llChat.setPadding(llChat.paddingLeft, llChat.paddingTop, llChat.paddingRight, 0)
            }
        })
        out.start()
    }

    /**
     * Shows the panel sliding up from the bottom while the chat's padding grows to its height and
     * the list follows its last row. Returns the running animators so the caller can cancel them.
     */
    @JvmStatic
    fun startAnswerInAnim(activity: Activity, llChat: View, llBottom: View, rvChat: RecyclerView): ArrayList<Animator> {
        llBottom.show()
        llBottom.measure(
            View.MeasureSpec.makeMeasureSpec(llChat.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val height = llBottom.measuredHeight
        val slide = ObjectAnimator.ofFloat(llBottom, View.TRANSLATION_Y, height.toFloat(), 0f)
        val padding = ValueAnimator.ofInt(llChat.paddingBottom, height)
        padding.addUpdateListener {
            llChat.setPadding(llChat.paddingLeft, llChat.paddingTop, llChat.paddingRight, it.animatedValue as Int)
            val count = rvChat.adapter?.itemCount ?: 0
            if (count > 0) rvChat.scrollToPosition(count - 1)
        }
        val animators = arrayListOf<Animator>(slide, padding)
        for (animator in animators) {
            animator.duration = DURATION
            animator.start()
        }
        return animators
    }
}
