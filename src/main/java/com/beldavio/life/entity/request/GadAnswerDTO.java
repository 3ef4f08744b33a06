/*
 * Request body for answering the anxiety questionnaire: an answer id and the record id it belongs
 * to, both set at construction and replaceable through setters.
 */
package com.beldavio.life.entity.request;

/**
 * @desc 广泛焦虑问卷 答题request
 */
public class GadAnswerDTO {
    //答案ID
    private String answerId;
    //问卷记录ID
    private String gadRecordId;

    public GadAnswerDTO(String answerId, String gadRecordId) {
        this.answerId = answerId;
        this.gadRecordId = gadRecordId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getGadRecordId() {
        return gadRecordId;
    }

    public void setGadRecordId(String gadRecordId) {
        this.gadRecordId = gadRecordId;
    }
}
