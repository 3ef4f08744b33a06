package com.beldavio.mycommon.views.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.beldavio.common.views.dialog.base.BaseDialog
import com.beldavio.mycommon.R

/** Invites the patient to start the anxiety (GAD) questionnaire: start or later. */
class AnxietyCourseDialog {
    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {
        private var listener: ((Boolean) -> Unit)? = null

        init {
            setContentView(R.layout.mycommon_dialog_prompt)
            findViewById<TextView>(R.id.tv_prompt_message).setText(R.string.mycommon_anxiety_course_message)
            findViewById<TextView>(R.id.tv_prompt_confirm).setText(R.string.mycommon_anxiety_course_start)
            findViewById<TextView>(R.id.tv_prompt_cancel).setText(R.string.mycommon_anxiety_course_later)
            findViewById<TextView>(R.id.tv_prompt_confirm).setOnClickListener { result(true) }
            findViewById<TextView>(R.id.tv_prompt_cancel).setOnClickListener { result(false) }
        }

        private fun result(isStart: Boolean) {
            dismiss()
            listener?.invoke(isStart)
        }

        /** Sits at the bottom of the screen. */
        fun setBottomStyle(): Builder = setGravity(BaseDialog.DialogGravity.BOTTOM)

        /** Called with true when the patient starts the questionnaire, false for later. */
        fun setOnConfirmListener(listener: (Boolean) -> Unit): Builder {
            this.listener = listener
            return this
        }
    }
}
