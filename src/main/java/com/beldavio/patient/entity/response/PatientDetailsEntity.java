/*
 * Read-only response model. PatientViewModel.getPatientDetails (patient/getPatientInfo) and
 * getPatientArchivesDetails (myhome/getPatientTreatmentInfo) both parse into it and post it to
 * patientDetailsInfo. StepOneFragment reads patientBaseInfoVO from there and StepTwoFragment reads
 * patientPathologicalInfo. There are getters only, so values come from parsing. A part missing
 * from the response stays null, and the step pages skip their rows in that case.
 */
package com.beldavio.patient.entity.response;

import com.beldavio.mycommon.entity.response.DrugsListEntity;
import com.beldavio.mycommon.entity.response.PatientInfoDetailsEntityV1;

import java.util.List;

/** The patient's base info, case and treatment plan, as the health-file and drug screens read them. */
public class PatientDetailsEntity {
    private PatientInfoDetailsEntityV1.PatientBaseInfoVODTO patientBaseInfoVO;
    private PatientInfoDetailsEntityV1.PatientPathologicalInfoDTO patientPathologicalInfo;
    private PatientTreatmentPlanInfo patientTreatmentPlanInfo;

    public PatientInfoDetailsEntityV1.PatientBaseInfoVODTO getPatientBaseInfoVO() {
        return patientBaseInfoVO;
    }

    public PatientInfoDetailsEntityV1.PatientPathologicalInfoDTO getPatientPathologicalInfo() {
        return patientPathologicalInfo;
    }

    public PatientTreatmentPlanInfo getPatientTreatmentPlanInfo() {
        return patientTreatmentPlanInfo;
    }

    /**
     * The treatment-plan part: the drugs recorded plus operation and radiotherapy values, all kept
     * as the strings the server sends.
     */
    public static class PatientTreatmentPlanInfo {
        /**
         * Null when the response carries no drug list, so callers check before iterating.
         */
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
