/*
 * Builds a dialog from one inflated layout. A Builder collects the content view, gravity,
 * animation, cancel rules and dim amount, and onlyCreate turns them into a titleless BaseDialog
 * with a transparent window sized from the root view's layout params. The builder keeps the dialog
 * it made, so create and show reuse it, and isShowing and dismiss act on it. Settings changed
 * after the first create reach a dialog only through another onlyCreate call. Each setter returns
 * the builder cast to B so that subclass builders can chain their own methods.
 */
package com.beldavio.common.views.dialog.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity

/** The app's dialog: built by a [Builder] from one content layout. */
open class BaseDialog(context: Context) : AppCompatDialog(context) {

    /**
     * Values for setGravity; CENTER is the builder's default.
     */
    object DialogGravity {
        const val CENTER = Gravity.CENTER
        const val BOTTOM = Gravity.BOTTOM
    }

    /** Window animations for setAnimStyle. */
    object AnimAction {
        const val ANIM_SCALE = android.R.style.Animation_Dialog
        const val ANIM_BOTTOM = android.R.style.Animation_InputMethod
    }

    /** Collects the layout and window settings; B is the subclass builder the setters return. */
    @Suppress("UNCHECKED_CAST")
    open class Builder<B>(val activity: FragmentActivity) {
        val context: Context get() = activity

        private var contentView: View? = null
        /**
         * Set by onlyCreate and read by create, isShowing and dismiss.
         */
        private var dialog: BaseDialog? = null
        private var dialogGravity = Gravity.CENTER
        private var animStyle = 0
        private var cancelable = true
        private var canceledOnTouchOutside = true
        /**
         * Negative leaves the theme's dim unchanged; Window.setDimAmount takes values from 0 to 1.
         */
        private var dimAmount = -1f

        fun setContentView(layoutId: Int): B {
            // Inflated against a throwaway parent so the root keeps its layout size.
            contentView = LayoutInflater.from(activity).inflate(layoutId, FrameLayout(activity), false)
            return this as B
        }

        fun setGravity(gravity: Int): B {
            dialogGravity = gravity
            return this as B
        }

        fun setAnimStyle(styleId: Int): B {
            animStyle = styleId
            return this as B
        }

        fun setCancelable(cancelable: Boolean): B {
            this.cancelable = cancelable
            return this as B
        }

        fun setCanceledOnTouchOutside(cancel: Boolean): B {
            canceledOnTouchOutside = cancel
            return this as B
        }

        fun setDimAmount(amount: Float): B {
            dimAmount = amount
            return this as B
        }

        /**
         * Throws if setContentView has not been called yet.
         */
        fun <V : View> findViewById(id: Int): V = contentView!!.findViewById(id)

        /** A new dialog holding the content view, with the settings made so far. */
        open fun onlyCreate(): BaseDialog {
            // Requires setContentView first. The view is detached from any earlier parent, such as
            // a dialog this builder made before, because a view can have only one parent.
            val view = contentView!!
            (view.parent as? ViewGroup)?.removeView(view)
            val d = BaseDialog(activity)
            // Window features must be requested before the dialog's content is set, so this call
            // has to come first.
            d.supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
            d.setContentView(view)
            d.setCancelable(cancelable)
            // Touching outside cancels only if the dialog is cancelable at all: cancelable false
            // with outside true still gives false.
            d.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside)
            d.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val lp = view.layoutParams
                // Takes the root's own layout size, kept by inflating it against a throwaway
                // parent. For example, a match_parent width with a wrap_content height gives a
                // full-width window.
                window.setLayout(lp?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT, lp?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(dialogGravity)
                if (animStyle != 0) window.setWindowAnimations(animStyle)
                // The default of -1 skips this step.
                if (dimAmount >= 0f) window.setDimAmount(dimAmount)
            }
            dialog = d
            return d
        }

        /** The dialog of this builder, made on the first call. */
        fun create(): BaseDialog = dialog ?: onlyCreate()

        fun show(): BaseDialog {
            val d = create()
            d.show()
            return d
        }

        /**
         * False until a dialog has been made.
         */
        val isShowing: Boolean get() = dialog?.isShowing == true

        open fun dismiss() {
            dialog?.dismiss()
        }
    }
}
