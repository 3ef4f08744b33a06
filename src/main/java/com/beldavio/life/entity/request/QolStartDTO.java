/*
 * Request for the QoL questionnaire, built one of two ways: with just a type, or with an answer id
 * and record id; fields the chosen constructor skips stay null.
 */
package com.beldavio.life.entity.request;

/**
 * @desc QoL问卷 开始答题request
 */
public class QolStartDTO {
    //问卷类型
    private String qolType;
    //答案ID
    private String answerId;
    //问卷记录ID
    private String qolRecordId;
    //问卷记录ID
    private String gadRecordId;

    public QolStartDTO(String qolType) {
        this.qolType = qolType;
    }

    public QolStartDTO(String answerId, String qolRecordId) {
        this.answerId = answerId;
        this.qolRecordId = qolRecordId;
        // The record id is also copied into gadRecordId, which has no accessor and is set only
        // here.
        this.gadRecordId = qolRecordId;
    }

    public String getQolType() {
        return qolType;
    }

    public void setQolType(String qolType) {
        this.qolType = qolType;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getQolRecordId() {
        return qolRecordId;
    }

    public void setQolRecordId(String qolRecordId) {
        this.qolRecordId = qolRecordId;
    }
}
