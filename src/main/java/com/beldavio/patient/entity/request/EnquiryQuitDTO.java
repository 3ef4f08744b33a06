/*
 * Holds one consultation-exit request as a finish status, a record id and a template type, all
 * supplied together to the constructor and each replaceable later through its setter.
 */
package com.beldavio.patient.entity.request;

public class EnquiryQuitDTO {
    /**
     * 完成状态
     */
    private int finishStatus;
    /**
     * 问诊记录id
     */
    private String recordId;

    /**
     * 问诊类型
     */
    private String templateType;

    /**
     * There is no no-argument constructor, so every instance starts with all three values given;
     * null strings are stored as they are.
     */
    public EnquiryQuitDTO(int finishStatus, String recordId, String templateType) {
        this.finishStatus = finishStatus;
        this.recordId = recordId;
        this.templateType = templateType;
    }

    public int getFinishStatus() {
        return finishStatus;
    }

    public void setFinishStatus(int finishStatus) {
        this.finishStatus = finishStatus;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }
}
