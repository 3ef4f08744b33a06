package com.beldavio.patient.ui.add

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.patient.entity.response.PatientDetailsEntity
import com.beldavio.patient.viewmodel.PatientViewModel

/**
 * A page of the health file (PatientAddStepThreeActivityV1): it shows its part of the details the screen
 * loads (the screen's view model's patientDetailsInfo); the screen's confirm calls submit() on the page shown,
 * which opens that step's editor (the registration step screen, which edits the same data).
 */
abstract class StepFragment(private val editorPath: String, @LayoutRes layout: Int) : Fragment(layout) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewModelProvider(requireActivity()).get(PatientViewModel::class.java).patientDetailsInfo
            .observe(viewLifecycleOwner) { it?.let { details -> showDetails(view, details) } }
    }

    protected abstract fun showDetails(view: View, details: PatientDetailsEntity)

    open fun submit() {
        ARouter.getInstance().build(editorPath).navigation(requireActivity())
    }
}
