/*
 * Builds a two-button prompt dialog on the shared prompt layout. The setters change texts and
 * return the builder for chaining. Either button dismisses the dialog, then reports true for
 * confirm or false for cancel.
 */
package unnamed

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.beldavio.common.views.dialog.base.BaseDialog

/** A titled question with two answers; the listener gets true for confirm, false for cancel. */
class TipsDialog {
    fun interface Listener {
        fun onResult(status: Boolean)
    }

    /**
     * The four views are looked up once in init, so every setter writes to the same views.
     */
    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {
        private var listener: Listener? = null
        private val tvTitle: TextView
        private val tvMessage: TextView
        private val tvCancel: TextView
        private val tvConfirm: TextView

        init {
            setContentView(R.layout.mycommon_dialog_prompt)
            tvTitle = findViewById(R.id.tv_prompt_title)
            tvMessage = findViewById(R.id.tv_prompt_message)
            tvCancel = findViewById(R.id.tv_prompt_cancel)
            tvConfirm = findViewById(R.id.tv_prompt_confirm)
            // Both buttons go through result, so each one dismisses the dialog before the listener
            // is told.
            tvConfirm.setOnClickListener { result(true) }
            tvCancel.setOnClickListener { result(false) }
        }

        private fun result(status: Boolean) {
            dismiss()
            // With no listener set, a tap only closes the dialog.
            listener?.onResult(status)
        }

        fun setTitle(title: String): Builder {
            tvTitle.text = title
            // Only the title is made visible here; the message and the buttons only receive their
            // text.
            tvTitle.show()
            return this
        }

        fun setMessage(message: String): Builder {
            tvMessage.text = message
            return this
        }

        fun setConfirm(text: String): Builder {
            tvConfirm.text = text
            return this
        }

        fun setCancel(text: String): Builder {
            tvCancel.text = text
            return this
        }

        fun setListener(listener: Listener): Builder {
            this.listener = listener
            return this
        }
    }
}
