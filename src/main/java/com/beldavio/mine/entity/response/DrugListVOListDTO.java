/*
 * Response item that groups a list of drug entries under a numeric drug type and its type name.
 * PatientTreatmentPlanInfoDTO holds a list of these groups.
 */
package com.beldavio.mine.entity.response;

import java.util.List;

public class DrugListVOListDTO {
    //药物类型
    private Integer drugType;
    //药物列表
    private List<DrugsListDTO> drugsList;
    //药物类型名称
    private String type;

    /**
     * Boxed Integer, so it is null when the response left it out.
     */
    public Integer getDrugType() {
        return drugType;
    }

    public void setDrugType(Integer drugType) {
        this.drugType = drugType;
    }

    /**
     * Null until setDrugsList is called, because the field has no initial value.
     */
    public List<DrugsListDTO> getDrugsList() {
        return drugsList;
    }

    public void setDrugsList(List<DrugsListDTO> drugsList) {
        this.drugsList = drugsList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
