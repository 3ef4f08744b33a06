/*
 * Fills the five case-info rows (diagnosis, pathological type, clinical stage, tumour stage,
 * confirm date) from the details the parent StepFragment passes in.
 */
package com.beldavio.patient.ui.add

import android.view.View
import com.beldavio.patient.R
import com.beldavio.patient.entity.response.PatientDetailsEntity
import com.beldavio.patient.widget.HealthRecordsView

/** The case-info page of the health file. */
class StepTwoFragment : StepFragment("/patient/PatientAddStepTwo", R.layout.patient_fragment_step_two) {

    override fun showDetails(view: View, details: PatientDetailsEntity) {
        // A null case part leaves all rows as they were, since nothing below runs.
        val info = details.patientPathologicalInfo ?: return
        // Each row shows the display name the server sends, not an id. orEmpty blanks missing
        // names.
        view.findViewById<HealthRecordsView>(R.id.hrvDiagnose).setHealthValue(info.diseaseName.orEmpty())
        view.findViewById<HealthRecordsView>(R.id.hrvPathological).setHealthValue(info.pathologicalClassificationName.orEmpty())
        view.findViewById<HealthRecordsView>(R.id.hrvClinicalStage).setHealthValue(info.clinicalStageName.orEmpty())
        view.findViewById<HealthRecordsView>(R.id.hrvTumorStage).setHealthValue(info.tumorStageName.orEmpty())
        // The confirm date is shown exactly as received, with no formatting here.
        view.findViewById<HealthRecordsView>(R.id.hrvConfirmDate).setHealthValue(info.confirmDate.orEmpty())
    }
}
