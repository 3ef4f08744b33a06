package com.beldavio.patient.ui.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.patient.R

/**
 * A page of the health file (PatientAddStepThreeActivityV1); its confirm button calls submit() on the
 * page shown. Plain pages: the real step forms are missing, so each page names its step and submit()
 * opens that step's editor (the registration step screen, which edits the same data).
 */
abstract class StepFragment(private val editorPath: String) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setPadding(48, 48, 48, 48)
            setText(R.string.patient_step_plain)
        }

    open fun submit() {
        ARouter.getInstance().build(editorPath).navigation(requireActivity())
    }
}

/** The base-info page of the health file. */
class StepOneFragment : StepFragment("/patient/PatientAddStepOne")

/** The case-info page of the health file. */
class StepTwoFragment : StepFragment("/patient/PatientAddStepTwo")
