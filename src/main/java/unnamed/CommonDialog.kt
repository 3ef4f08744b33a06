/*
 * Builds the shared confirm/cancel dialog on BaseDialog.Builder. The constructor inflates
 * common_dialog_common and wires both buttons, and the chained setters fill in the texts. The
 * stored listener is read only when a button is tapped, so setListener may come before or after
 * the other setters.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.beldavio.common.R
import com.beldavio.common.views.dialog.base.BaseDialog

/** A title, a message and confirm/cancel buttons; the listener hears which button closed it. */
class CommonDialog {

    interface OnDialogListener {
        fun onClick(status: Boolean)
    }

    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {
        private var listener: OnDialogListener? = null

        /**
         * Lazy, so each lookup runs only after init has called setContentView.
         */
        private val tvTitle by lazy { findViewById<TextView>(R.id.tvCommonDialogTitle) }
        private val tvContent by lazy { findViewById<TextView>(R.id.tvCommonDialogContent) }
        private val tvCancel by lazy { findViewById<TextView>(R.id.tvCommonDialogCancel) }
        private val tvConfirm by lazy { findViewById<TextView>(R.id.tvCommonDialogConfirm) }

        init {
            setContentView(R.layout.common_dialog_common)
            // Both buttons dismiss first and then report, so the listener runs with the dialog
            // already closing. Cancel reports false and confirm reports true.
            tvCancel.setOnClickListener {
                dismiss()
                listener?.onClick(false)
            }
            tvConfirm.setOnClickListener {
                dismiss()
                listener?.onClick(true)
            }
        }

        fun setTitle(title: String): Builder {
            tvTitle.text = title
            return this
        }

        fun setContent(content: String): Builder {
            tvContent.text = content
            return this
        }

        fun setShowCancel(show: Boolean): Builder {
            // GONE rather than INVISIBLE, so a hidden cancel button takes no space in the layout.
            tvCancel.visibility = if (show) View.VISIBLE else View.GONE
            return this
        }

        fun setConfirmText(text: String): Builder {
            tvConfirm.text = text
            return this
        }

        fun setCancelText(text: String): Builder {
            tvCancel.text = text
            return this
        }

        fun setListener(listener: OnDialogListener): Builder {
            this.listener = listener
            return this
        }
    }
}
