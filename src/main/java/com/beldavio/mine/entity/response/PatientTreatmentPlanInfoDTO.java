/*
 * Holds a patient's treatment plan: drug groups as DrugListVOListDTO items, medication and
 * radiotherapy cycles with their dates, and surgery date and type. Dates stay strings and cycles
 * are boxed Integers, so an unset cycle is null rather than 0. Callers that unbox
 * getMedicationCycle or getRadiotherapyCycle into an int must check for null first.
 */
package com.beldavio.mine.entity.response;

import java.util.List;

/**
 * 患者治疗方案信息
 */
public class PatientTreatmentPlanInfoDTO {
    /**
     * Kept as a string, as are all the date fields below.
     */
    private String createTime;
    //药物列表
    private List<DrugListVOListDTO> drugListVOList;
    //药物周期
    private Integer medicationCycle;
    //用药日期
    private String medicationDate;
    //手术日期
    private String operationDate;
    //手术方式
    private String operationType;
    /**
     * Boxed Integer, null when absent; it has the same type as the id in
     * PatientPathologicalInfoDTO.
     */
    private Integer pathologicalId;
    //放疗周期
    private Integer radiotherapyCycle;
    //放疗日期
    private String radiotherapyDate;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Each element groups drugs under one type. The list is null until set and the setter stores
     * the caller's reference.
     */
    public List<DrugListVOListDTO> getDrugListVOList() {
        return drugListVOList;
    }

    public void setDrugListVOList(List<DrugListVOListDTO> drugListVOList) {
        this.drugListVOList = drugListVOList;
    }

    /**
     * Unboxing this into an int throws a NullPointerException when the value was never set.
     */
    public Integer getMedicationCycle() {
        return medicationCycle;
    }

    public void setMedicationCycle(Integer medicationCycle) {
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

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public Integer getPathologicalId() {
        return pathologicalId;
    }

    public void setPathologicalId(Integer pathologicalId) {
        this.pathologicalId = pathologicalId;
    }

    public Integer getRadiotherapyCycle() {
        return radiotherapyCycle;
    }

    public void setRadiotherapyCycle(Integer radiotherapyCycle) {
        this.radiotherapyCycle = radiotherapyCycle;
    }

    public String getRadiotherapyDate() {
        return radiotherapyDate;
    }

    public void setRadiotherapyDate(String radiotherapyDate) {
        this.radiotherapyDate = radiotherapyDate;
    }
}
