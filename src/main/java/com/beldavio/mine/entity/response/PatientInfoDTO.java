/*
 * Groups a patient's record into three parts read from one response: base profile, pathological
 * information and treatment plan. Each part is its own DTO and stays null until its setter is
 * called.
 */
package com.beldavio.mine.entity.response;

/**
 * 患者信息DTO
 */
public class PatientInfoDTO {
    //患者基本信息
    private PatientBaseInfoVODTO patientBaseInfoVO;
    //患者病理信息
    private PatientPathologicalInfoDTO patientPathologicalInfo;
    //患者治疗方案信息
    private PatientTreatmentPlanInfoDTO patientTreatmentPlanInfo;

    /**
     * Returns the only part that implements Parcelable, so it can be put into a Parcel on its own.
     */
    public PatientBaseInfoVODTO getPatientBaseInfoVO() {
        return patientBaseInfoVO;
    }

    public void setPatientBaseInfoVO(PatientBaseInfoVODTO patientBaseInfoVO) {
        this.patientBaseInfoVO = patientBaseInfoVO;
    }

    /**
     * Returned as stored; this class does not check it against the base profile.
     */
    public PatientPathologicalInfoDTO getPatientPathologicalInfo() {
        return patientPathologicalInfo;
    }

    public void setPatientPathologicalInfo(PatientPathologicalInfoDTO patientPathologicalInfo) {
        this.patientPathologicalInfo = patientPathologicalInfo;
    }

    public PatientTreatmentPlanInfoDTO getPatientTreatmentPlanInfo() {
        return patientTreatmentPlanInfo;
    }

    public void setPatientTreatmentPlanInfo(PatientTreatmentPlanInfoDTO patientTreatmentPlanInfo) {
        this.patientTreatmentPlanInfo = patientTreatmentPlanInfo;
    }
}
