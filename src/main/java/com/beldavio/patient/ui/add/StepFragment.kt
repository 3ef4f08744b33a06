package com.beldavio.patient.ui.add

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.mycommon.event.RefreshDataEvent
import com.beldavio.patient.entity.response.PatientDetailsEntity
import com.beldavio.patient.viewmodel.PatientViewModel
import io.reactivex.disposables.Disposable
import unnamed.RxBus

/**
 * A page of the health file (PatientAddStepThreeActivityV1): it shows its part of the details the screen
 * loads (the screen's view model's patientDetailsInfo); the screen's confirm calls submit() on the page shown,
 * which opens that step's editor (the registration step screen, which edits the same data). The editor's
 * RefreshDataEvent has the page load the details again.
 */
abstract class StepFragment(private val editorPath: String, @LayoutRes layout: Int) : Fragment(layout) {

    private var refreshEvent: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewModelProvider(requireActivity()).get(PatientViewModel::class.java).patientDetailsInfo
            .observe(viewLifecycleOwner) { it?.let { details -> showDetails(view, details) } }
        val reload = ViewModelProvider(this).get(PatientViewModel::class.java)
        reload.patientDetailsInfo.observe(viewLifecycleOwner) { it?.let { details -> showDetails(view, details) } }
        refreshEvent = RxBus.getDefault().toObservable(RefreshDataEvent::class.java).subscribe { reload.getPatientDetails() }
    }

    override fun onDestroyView() {
        refreshEvent?.dispose()
        super.onDestroyView()
    }

    protected abstract fun showDetails(view: View, details: PatientDetailsEntity)

    open fun submit() {
        ARouter.getInstance().build(editorPath).navigation(requireActivity())
    }
}
