package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import com.beldavio.mycommon.entity.response.BppStatusDTO;
import unnamed.PatientInfoCallback;

public interface PatientInfoService extends IProvider {
    /** Loads the patient and keeps it in SPManager; the callback may be null. */
    void syncPatientInfo(String patientId, PatientInfoCallback callback);

    void getPatientInfo(String patientId, PatientInfoCallback callback);

    /** The bought-service status; null when it could not be loaded. */
    void getBppStatus(BppStatusCallback callback);

    interface BppStatusCallback {
        void onResult(BppStatusDTO result);
    }
}
