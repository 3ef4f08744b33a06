package com.beldavio.mycommon.views.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity

/**
 * A dialog built from template methods: the subclass names its layout, binds its views, and may pick
 * the window animation and gravity.
 */
abstract class BaseDialog(activity: FragmentActivity) : AppCompatDialog(activity) {

    abstract fun getLayoutRes(): Int

    abstract fun bindView(v: View?)

    /** A window-animation style, or 0 for none. */
    open fun getWindowAnimations(): Int = 0

    open fun getGravity(): Int = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(getLayoutRes(), null)
        setContentView(view)
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(getGravity())
            if (getWindowAnimations() != 0) window.setWindowAnimations(getWindowAnimations())
        }
        bindView(view)
    }
}
