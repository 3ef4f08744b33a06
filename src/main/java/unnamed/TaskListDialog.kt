package unnamed

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.beldavio.common.views.dialog.base.BaseDialog

/**
 * The tree game's task list, opened by the H5 page. Its one task here is sharing: the share button
 * sends event [EVENT_SHARE]; close dismisses.
 */
class TaskListDialog {
    fun interface OnEventListener {
        fun onEvent(event: Int)
    }

    class Builder(activity: FragmentActivity?) : BaseDialog.Builder<Builder>(activity!!) {
        private var listener: OnEventListener? = null

        init {
            setContentView(R.layout.mycommon_dialog_prompt)
            findViewById<TextView>(R.id.tv_prompt_title).also {
                it.setText(R.string.web_task_list_title)
                it.show()
            }
            findViewById<TextView>(R.id.tv_prompt_confirm).setText(R.string.web_task_share)
            findViewById<TextView>(R.id.tv_prompt_cancel).setText(R.string.web_task_close)
            findViewById<TextView>(R.id.tv_prompt_confirm).setOnClickListener {
                dismiss()
                listener?.onEvent(EVENT_SHARE)
            }
            findViewById<TextView>(R.id.tv_prompt_cancel).setOnClickListener { dismiss() }
            refresh()
        }

        fun setOnEventListener(listener: OnEventListener): Builder {
            this.listener = listener
            return this
        }

        /** Shows the tasks as they stand now (called again after a task is done). */
        fun refresh() {
            findViewById<TextView>(R.id.tv_prompt_message).setText(R.string.web_task_share_message)
        }
    }

    companion object {
        const val EVENT_SHARE = 6
    }
}
