package unnamed

import android.app.Activity
import com.beldavio.mycommon.entity.response.PatientInfoEntity

/**
 * Keeps the chat (IM) client's copy of the patient in step with the app's. This build links no IM client (no
 * chat SDK is in the app), so there is no copy to update: the patient is kept by SPManager alone.
 */
object ImUtils {
    fun updatePatient(patientInfo: PatientInfoEntity, activity: Activity) {
    }
}
