/*
 * Holds one chat-step answer as plain strings with getters and setters. Every field stays null
 * until set, and nothing here checks or converts a value.
 */
package com.beldavio.patient.entity.request;

/** The answer to one chat step, sent to enquiryRecord/next (and through the elf-dialogue service). */
public class EnquiryRecordDTO {
    /**
     * All eight fields are strings, so ids and types are sent as text, never as numbers.
     */
    private String content;
    private String nextContentType;
    private String templateId;
    private String type;
    private String recordId;
    private String extParam;
    private String contentType;
    private String recordDetailId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNextContentType() {
        return nextContentType;
    }

    public void setNextContentType(String nextContentType) {
        this.nextContentType = nextContentType;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getExtParam() {
        return extParam;
    }

    public void setExtParam(String extParam) {
        this.extParam = extParam;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getRecordDetailId() {
        return recordDetailId;
    }

    public void setRecordDetailId(String recordDetailId) {
        this.recordDetailId = recordDetailId;
    }
}
