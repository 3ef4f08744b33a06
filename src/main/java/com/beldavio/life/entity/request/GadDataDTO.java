package com.beldavio.life.entity.request;

/** One answered question of an anxiety (GAD) record, as committed. */
public class GadDataDTO {
    private String gadRecordId;
    private String questionId;
    private String answerId;

    public GadDataDTO(String gadRecordId, String questionId, String answerId) {
        this.gadRecordId = gadRecordId;
        this.questionId = questionId;
        this.answerId = answerId;
    }
}
