/*
 * Follows the same builder pattern as CommonDialog but on mine_dialog_confirm, with Anko's
 * coroutine onClick on the two buttons. The listener field is read at tap time, so it can be set
 * after the texts.
 */
package unnamed

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.beldavio.common.views.dialog.base.BaseDialog
import org.jetbrains.anko.sdk27.coroutines.onClick

/** Title, message and two buttons; the listener gets true for the positive one. */
class ConfirmDialog {

    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {
        private var listener: OnConfirmListener? = null
        /**
         * Found lazily, so the lookups happen after init's setContentView.
         */
        private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
        private val tvMessage by lazy { findViewById<TextView>(R.id.tvMessage) }
        private val tvPositive by lazy { findViewById<TextView>(R.id.tvPositive) }
        private val tvNegative by lazy { findViewById<TextView>(R.id.tvNegative) }

        init {
            setContentView(R.layout.mine_dialog_confirm)
            // Here the listener hears the choice before dismiss is called, the reverse of
            // CommonDialog, so code in onConfirm runs while the dialog has not yet been dismissed.
            tvPositive.onClick { listener?.onConfirm(true); dismiss() }
            tvNegative.onClick { listener?.onConfirm(false); dismiss() }
        }

        fun setTitle(title: String): Builder { tvTitle.text = title; return this }
        fun setMessage(message: String): Builder { tvMessage.text = message; return this }
        fun setPositiveText(text: String): Builder { tvPositive.text = text; return this }
        fun setNegativeText(text: String): Builder { tvNegative.text = text; return this }
        fun setOnConfirmListener(listener: OnConfirmListener): Builder { this.listener = listener; return this }
    }

    interface OnConfirmListener {
        fun onConfirm(status: Boolean)
    }
}
