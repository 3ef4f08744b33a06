package unnamed;

import com.beldavio.mycommon.entity.response.PatientInfoEntity;

/** Answer of PatientInfoService's patient loads. */
public interface PatientInfoCallback {
    void getPatientInfo(PatientInfoEntity result);

    void errorResponse();
}
