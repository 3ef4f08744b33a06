/*
 * Carries one patient's pathological staging record as plain fields: disease, pathological type,
 * clinical and tumor stage, stage type, confirmation date, patient id, and two lists of gene
 * entries whose element types are the nested classes below. Nearly every id is paired with a
 * display name, and every value except the two lists is a String that is stored without parsing or
 * validation. The list getters return the stored list objects themselves, so a caller who changes
 * a returned list also changes this object's state.
 */
package com.beldavio.patient.entity.request;

import java.util.List;

/**
 * 患者病理分期信息DTO
 */
public class PatientPathologicalInfoDTOV1 {
    /**
     * 临床分期id
     */
    private String clinicalStageId;
    /**
     * 临床分期名称
     */
    private String clinicalStageName;
    /**
     * 确诊时间
     */
    private String confirmDate;
    /**
     * 疾病病种id
     */
    private String diseaseId;
    /**
     * 疾病病种名称
     */
    private String diseaseName;
    /**
     * 一代基因
     */
    private List<FirstGeneDTOListDTO> firstGeneDTOList;
    /**
     * 病理类型id
     */
    private String pathologicalClassificationId;
    /**
     * 病理类型名称
     */
    private String pathologicalClassificationName;
    /**
     * 病人标识
     */
    private String patientId;
    /**
     * 二代基因
     */
    private List<SecondGeneDTOListDTO> secondGeneDTOList;
    /**
     * 分期类型
     */
    private String stageType;
    /**
     * 肿瘤分期id
     */
    private String tumorStageId;
    /**
     * 肿瘤分期名称
     */
    private String tumorStageName;

    /**
     * The id and name are set separately, so nothing here keeps clinicalStageId and
     * clinicalStageName matched.
     */
    public String getClinicalStageId() {
        return clinicalStageId;
    }

    public void setClinicalStageId(String clinicalStageId) {
        this.clinicalStageId = clinicalStageId;
    }

    public String getClinicalStageName() {
        return clinicalStageName;
    }

    public void setClinicalStageName(String clinicalStageName) {
        this.clinicalStageName = clinicalStageName;
    }

    /**
     * Returns the date exactly as it was set; its format is whatever the caller stored, since
     * nothing here parses it.
     */
    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    /**
     * Returns the stored list itself, or null if it was never set; no empty list is substituted.
     */
    public List<FirstGeneDTOListDTO> getFirstGeneDTOList() {
        return firstGeneDTOList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up through this
     * object.
     */
    public void setFirstGeneDTOList(List<FirstGeneDTOListDTO> firstGeneDTOList) {
        this.firstGeneDTOList = firstGeneDTOList;
    }

    public String getPathologicalClassificationId() {
        return pathologicalClassificationId;
    }

    public void setPathologicalClassificationId(String pathologicalClassificationId) {
        this.pathologicalClassificationId = pathologicalClassificationId;
    }

    public String getPathologicalClassificationName() {
        return pathologicalClassificationName;
    }

    public void setPathologicalClassificationName(String pathologicalClassificationName) {
        this.pathologicalClassificationName = pathologicalClassificationName;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * Same reference and null behaviour as the first-gene list getter.
     */
    public List<SecondGeneDTOListDTO> getSecondGeneDTOList() {
        return secondGeneDTOList;
    }

    /**
     * Stores the caller's list by reference, like setFirstGeneDTOList.
     */
    public void setSecondGeneDTOList(List<SecondGeneDTOListDTO> secondGeneDTOList) {
        this.secondGeneDTOList = secondGeneDTOList;
    }

    /**
     * stageType is stored independently of the clinical and tumor stage fields; nothing here keeps
     * them consistent.
     */
    public String getStageType() {
        return stageType;
    }

    public void setStageType(String stageType) {
        this.stageType = stageType;
    }

    /**
     * Like the clinical stage, the tumor stage id and name are set separately and are not checked
     * against each other.
     */
    public String getTumorStageId() {
        return tumorStageId;
    }

    public void setTumorStageId(String tumorStageId) {
        this.tumorStageId = tumorStageId;
    }

    public String getTumorStageName() {
        return tumorStageName;
    }

    public void setTumorStageName(String tumorStageName) {
        this.tumorStageName = tumorStageName;
    }

    /**
     * One element of secondGeneDTOList: an id and name pair of plain Strings, either of which may
     * be left null.
     */
    public static class SecondGeneDTOListDTO {
        /**
         * 二代基因id
         */
        private String secondGeneId;
        /**
         * 二代基因名称
         */
        private String secondGeneName;

        public String getSecondGeneId() {
            return secondGeneId;
        }

        public void setSecondGeneId(String secondGeneId) {
            this.secondGeneId = secondGeneId;
        }

        public String getSecondGeneName() {
            return secondGeneName;
        }

        public void setSecondGeneName(String secondGeneName) {
            this.secondGeneName = secondGeneName;
        }
    }

    /**
     * One element of firstGeneDTOList, shaped like SecondGeneDTOListDTO with an id and name pair
     * that is not checked.
     */
    public static class FirstGeneDTOListDTO {
        /**
         * 一代基因id
         */
        private String firstGeneId;
        /**
         * 一代基因名称
         */
        private String firstGeneName;

        public String getFirstGeneId() {
            return firstGeneId;
        }

        public void setFirstGeneId(String firstGeneId) {
            this.firstGeneId = firstGeneId;
        }

        public String getFirstGeneName() {
            return firstGeneName;
        }

        public void setFirstGeneName(String firstGeneName) {
            this.firstGeneName = firstGeneName;
        }
    }
}
