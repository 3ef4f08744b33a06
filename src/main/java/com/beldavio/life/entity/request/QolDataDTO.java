package com.beldavio.life.entity.request;

/** One answered question of a quality-of-life record, as committed. */
public class QolDataDTO {
    private String qolRecordId;
    private String questionId;
    private String answerId;

    public QolDataDTO(String qolRecordId, String questionId, String answerId) {
        this.qolRecordId = qolRecordId;
        this.questionId = questionId;
        this.answerId = answerId;
    }
}
