/*
 * Holds a patient's pathological diagnosis as plain values: BRCA, HER and HR results, diagnosis
 * date, disease name, classification and tumor stage, plus a record id and creation time. Every
 * value except the boxed id is a string, so nothing is parsed or validated here and any field may
 * be null.
 */
package com.beldavio.mine.entity.response;

/**
 * 患者病理信息
 */
public class PatientPathologicalInfoDTO {
    //BRCA
    private String brca;
    //病理确诊日期
    private String confirmDate;
    /**
     * Stored as a string, like confirmDate; no time format is enforced.
     */
    private String createTime;
    //疾病名称
    private String diseaseName;
    //HER
    private String her;
    //HR
    private String hr;
    /**
     * Boxed Integer, null when absent; PatientTreatmentPlanInfoDTO has a pathologicalId of the
     * same type.
     */
    private Integer id;
    //病理分类
    private String pathologicalClassification;
    //肿瘤分期
    private String tumorStage;

    public String getBrca() {
        return brca;
    }

    public void setBrca(String brca) {
        this.brca = brca;
    }

    /**
     * Returns the raw date string as received, which may be null.
     */
    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getHer() {
        return her;
    }

    public void setHer(String her) {
        this.her = her;
    }

    public String getHr() {
        return hr;
    }

    public void setHr(String hr) {
        this.hr = hr;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPathologicalClassification() {
        return pathologicalClassification;
    }

    public void setPathologicalClassification(String pathologicalClassification) {
        this.pathologicalClassification = pathologicalClassification;
    }

    /**
     * Returned as sent; stage values are not checked against any fixed set here.
     */
    public String getTumorStage() {
        return tumorStage;
    }

    public void setTumorStage(String tumorStage) {
        this.tumorStage = tumorStage;
    }
}
