/*
 * Builds the reminder on the shared dialog builder. The constructor inflates the layout, hides the
 * title and wires the three buttons. The chainable setters then change the views in place, which
 * is why prepare exists to restore the cancel button and default texts between uses. Each button
 * dismisses first, then reports to the result listener.
 */
package com.beldavio.mycommon.views.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.beldavio.common.views.dialog.base.BaseDialog
import com.beldavio.mycommon.R

/** The home screen's reminder to talk with the deer assistant: a message, confirm, cancel, optional close. */
class GadRemindDialog {
    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {
        private var listener: ((Boolean) -> Unit)? = null
        private val tvTitle: TextView
        private val tvContent: TextView
        private val tvCancel: TextView
        private val tvConfirm: TextView
        private val ivClose: View

        init {
            setContentView(R.layout.mycommon_dialog_promptv1)
            tvTitle = findViewById(R.id.tvTitle)
            tvContent = findViewById(R.id.tvContent)
            tvCancel = findViewById(R.id.tvCancle)
            tvConfirm = findViewById(R.id.tvConfirm)
            ivClose = findViewById(R.id.ivClose)
            // The title stays hidden; this prompt shows only the content text.
            tvTitle.visibility = View.GONE
            tvConfirm.setOnClickListener { result(true) }
            tvCancel.setOnClickListener { result(false) }
            // Close reports the same false result as cancel.
            ivClose.setOnClickListener { result(false) }
        }

        /**
         * Dismisses before notifying; with no listener set, a tap only closes the dialog.
         */
        private fun result(status: Boolean) {
            dismiss()
            listener?.invoke(status)
        }

        fun setShowClose(show: Boolean): Builder {
            ivClose.visibility = if (show) View.VISIBLE else View.GONE
            return this
        }

        /** Back to both buttons with their default texts, before this use's settings. */
        fun prepare(): Builder {
            tvCancel.visibility = View.VISIBLE
            tvCancel.setText(R.string.common_cancel)
            tvConfirm.setText(R.string.common_confirm)
            return this
        }

        fun setContent(content: String): Builder {
            tvContent.text = content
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

        /**
         * The button stays hidden until prepare shows it again.
         */
        fun hideCancelButton(): Builder {
            tvCancel.visibility = View.GONE
            return this
        }

        /** Called with true for confirm, false for cancel or close. */
        fun setOnResultListener(listener: (Boolean) -> Unit): Builder {
            this.listener = listener
            return this
        }
    }
}
