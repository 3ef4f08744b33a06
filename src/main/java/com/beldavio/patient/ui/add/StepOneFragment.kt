/*
 * Fills the five base-info rows from the details the parent StepFragment observes and passes in.
 */
package com.beldavio.patient.ui.add

import android.view.View
import com.beldavio.patient.R
import com.beldavio.patient.entity.response.PatientDetailsEntity
import com.beldavio.patient.widget.HealthRecordsView

/** The base-info page of the health file. */
class StepOneFragment : StepFragment("/patient/PatientAddStepOne", R.layout.patient_fragment_step_one) {

    override fun showDetails(view: View, details: PatientDetailsEntity) {
        // Returns before touching any row when the base part is null, so the rows keep whatever
        // they showed before.
        val info = details.patientBaseInfoVO ?: return
        // orEmpty shows a blank row for a null value instead of the text "null".
        view.findViewById<HealthRecordsView>(R.id.hrvName).setHealthValue(info.name.orEmpty())
        // Only sex 0 shows common_men; any other value, 1 or an unknown code alike, shows
        // common_women.
        view.findViewById<HealthRecordsView>(R.id.hrvSex)
            .setHealthValue(getString(if (info.sex == 0) R.string.common_men else R.string.common_women))
        view.findViewById<HealthRecordsView>(R.id.hrvAge).setHealthValue(info.age.orEmpty())
        view.findViewById<HealthRecordsView>(R.id.hrvIdCard).setHealthValue(info.identityCard.orEmpty())
        view.findViewById<HealthRecordsView>(R.id.hrvNickname).setHealthValue(info.nickName.orEmpty())
    }
}
