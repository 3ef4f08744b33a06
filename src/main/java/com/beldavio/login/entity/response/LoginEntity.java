package com.beldavio.login.entity.response;

import com.beldavio.mycommon.entity.response.PatientInfoEntity;

/** A successful login: the session token and the patient it belongs to. */
public class LoginEntity {
    private String token;
    private String patientId;
    private String phone;
    private PatientInfoEntity patientInfo;

    public String getToken() { return token; }
    public String getPatientId() { return patientId; }
    public String getPhone() { return phone; }
    public PatientInfoEntity getPatientInfo() { return patientInfo; }
}
