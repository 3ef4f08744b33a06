/*
 * Carries only the id of the patient whose profile is asked for, set once at construction.
 */
package com.beldavio.plaza.entity.request;

/** Body of patientLoginClient/getPatientInfoByID. */
public class PatientQueryDTO {
    private String patientId;

    public PatientQueryDTO(String patientId) {
        this.patientId = patientId;
    }
}
