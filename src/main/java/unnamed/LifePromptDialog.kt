/*
 * A builder on BaseDialog fills a centred prompt layout. Every part starts hidden, so each part
 * you want needs its show method as well as its text setter. Both buttons go through select, which
 * closes the dialog first only when autoDismiss is on, then tells the callback which button was
 * tapped.
 */
package unnamed

import kotlin.collections.forEach
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.beldavio.common.views.dialog.base.BaseDialog

/**
 * The life screens' prompt: title, content and the two buttons are hidden until shown. The
 * positive button reports true, the negative one false.
 */
class PromptDialog {
    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {
        private var callBack: SelectCallBack? = null
        /**
         * Off by default: a tap leaves the dialog open unless setAutoDismiss or setDismissOnClick
         * turned it on.
         */
        private var autoDismiss = false

        /**
         * These lazy lookups are first read in init, after setContentView, so each one finds its
         * view in the prompt layout.
         */
        private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
        private val tvContent by lazy { findViewById<TextView>(R.id.tvContent) }
        private val tvNegative by lazy { findViewById<TextView>(R.id.tvCancle) }
        private val tvPositive by lazy { findViewById<TextView>(R.id.tvConfirm) }

        init {
            setContentView(R.layout.mycommon_dialog_promptv1)
            setGravity(BaseDialog.DialogGravity.CENTER)
            listOf(tvTitle, tvContent, tvNegative, tvPositive).forEach { it.visibility = View.GONE }
            tvNegative.setOnClickListener { select(false) }
            tvPositive.setOnClickListener { select(true) }
        }

        /**
         * With no callback set, a tap can only close the dialog, and only when autoDismiss is on.
         */
        private fun select(status: Boolean) {
            if (autoDismiss) {
                dismiss()
            }
            callBack?.onSelect(status)
        }

        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            this.autoDismiss = autoDismiss
            return this
        }

        /**
         * Sets the same flag as setAutoDismiss, so whichever is called last wins.
         */
        fun setDismissOnClick(dismiss: Boolean): Builder = setAutoDismiss(dismiss)

        fun showTitle(): Builder = showing(tvTitle)

        fun showContent(): Builder = showing(tvContent)

        fun showPositiveButton(): Builder = showing(tvPositive)

        fun showNegativeButton(): Builder = showing(tvNegative)

        /**
         * Only visibility changes, so show calls and text calls may come in either order.
         */
        private fun showing(view: View): Builder {
            view.visibility = View.VISIBLE
            return this
        }

        fun setTitle(title: String): Builder {
            tvTitle.text = title
            return this
        }

        fun setContent(content: String): Builder {
            tvContent.text = content
            return this
        }

        fun setPositiveText(text: String): Builder {
            tvPositive.text = text
            return this
        }

        fun setNegativeText(text: String): Builder {
            tvNegative.text = text
            return this
        }

        fun setSelectCallBack(callBack: SelectCallBack): Builder {
            this.callBack = callBack
            return this
        }
    }

    interface SelectCallBack {
        fun onSelect(status: Boolean)
    }
}
