package com.beldavio.patient.entity.response;

import com.beldavio.mycommon.entity.response.DrugsListEntity;

import java.util.List;

/** The patient's case and treatment plan, as the health-file and drug screens read them. */
public class PatientDetailsEntity {
    private PatientPathologicalInfo patientPathologicalInfo;
    private PatientTreatmentPlanInfo patientTreatmentPlanInfo;

    public PatientPathologicalInfo getPatientPathologicalInfo() {
        return patientPathologicalInfo;
    }

    public PatientTreatmentPlanInfo getPatientTreatmentPlanInfo() {
        return patientTreatmentPlanInfo;
    }

    public static class PatientPathologicalInfo {
        private String id;
        private String diseaseId;

        public String getId() {
            return id;
        }

        public String getDiseaseId() {
            return diseaseId;
        }
    }

    public static class PatientTreatmentPlanInfo {
        private List<DrugsListEntity.DrugsListBean> drugsLists;
        private String operationDate;
        private String radiotherapyDate;
        private String radiotherapyCycle;
        private String operationId;
        private String operationName;

        public List<DrugsListEntity.DrugsListBean> getDrugsLists() {
            return drugsLists;
        }

        public String getOperationDate() {
            return operationDate;
        }

        public String getRadiotherapyDate() {
            return radiotherapyDate;
        }

        public String getRadiotherapyCycle() {
            return radiotherapyCycle;
        }

        public String getOperationId() {
            return operationId;
        }

        public String getOperationName() {
            return operationName;
        }
    }
}
