package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.PatientInfoListCallback;
import unnamed.PatientInfoCallback;

public interface PatientInfoService extends IProvider {
    void loadPatientList(PatientInfoListCallback callback);

    /**
     * Takes no id, unlike loadPatientInfoById, which selects the patient by user code.
     */
    void loadPatientInfo(PatientInfoCallback callback);

    void loadPatientInfoById(String patientUserCode, PatientInfoCallback callback);

}
