/*
 * Carries one treatment-plan record: drug ids with cycle, date and drug details, an operation with
 * id, name and date, a radiotherapy cycle and date, and a pathologicalId string. Every value is a
 * String except the drug detail list, whose elements use the drug bean type from the shared common
 * module.
 */
package com.beldavio.patient.entity.request;

import com.beldavio.mycommon.entity.response.DrugsListEntity;

import java.util.List;

public class PatientTreatmentPlanInfoDTO {
    /**
     * 药物id
     */
    private String drugIds;
    /**
     * 用药周期
     */
    private String medicationCycle;
    /**
     * 药物信息详情
     */
    private List<DrugsListEntity.DrugsListBean> medicationDTOList;
    /**
     * 用药时间
     */
    private String medicationDate;
    /**
     * 手术时间
     */
    private String operationDate;

    /**
     * The operation id and name are set separately; nothing here keeps them matching.
     */
    private String operationId;
    private String operationName;
    /**
     * Holds only an id string; no pathological detail is embedded in this object.
     */
    private String pathologicalId;
    /**
     * 放疗周期数
     */
    private String radiotherapyCycle;
    /**
     * 放疗时间
     */
    private String radiotherapyDate;

    /**
     * drugIds is one String rather than a list, so how several ids are joined is up to the caller;
     * it is not derived from medicationDTOList.
     */
    public String getDrugIds() {
        return drugIds;
    }

    public void setDrugIds(String drugIds) {
        this.drugIds = drugIds;
    }

    public String getMedicationCycle() {
        return medicationCycle;
    }

    public void setMedicationCycle(String medicationCycle) {
        this.medicationCycle = medicationCycle;
    }

    public String getMedicationDate() {
        return medicationDate;
    }

    public void setMedicationDate(String medicationDate) {
        this.medicationDate = medicationDate;
    }

    public String getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(String operationDate) {
        this.operationDate = operationDate;
    }

    public String getPathologicalId() {
        return pathologicalId;
    }

    public void setPathologicalId(String pathologicalId) {
        this.pathologicalId = pathologicalId;
    }

    /**
     * The cycle count is a String, so no numeric range is checked here.
     */
    public String getRadiotherapyCycle() {
        return radiotherapyCycle;
    }

    public void setRadiotherapyCycle(String radiotherapyCycle) {
        this.radiotherapyCycle = radiotherapyCycle;
    }

    public String getRadiotherapyDate() {
        return radiotherapyDate;
    }

    public void setRadiotherapyDate(String radiotherapyDate) {
        this.radiotherapyDate = radiotherapyDate;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<DrugsListEntity.DrugsListBean> getMedicationDTOList() {
        return medicationDTOList;
    }

    /**
     * Keeps the caller's list by reference; changes to it later show up here.
     */
    public void setMedicationDTOList(List<DrugsListEntity.DrugsListBean> medicationDTOList) {
        this.medicationDTOList = medicationDTOList;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }
}
