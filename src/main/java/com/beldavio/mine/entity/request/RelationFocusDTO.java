/*
 * Request body pairing the id of the patient being followed with a status string, both supplied
 * through the constructor without checks.
 */
package com.beldavio.mine.entity.request;

/**
 * 关注
 */
public class RelationFocusDTO {
    //被关注人ID
    private String staredPatientId;
    //关注状态
    private String status;

    /**
     * Both parameters are strings, so passing them in swapped order still compiles and sends wrong
     * values.
     */
    public RelationFocusDTO(String staredPatientId, String status) {
        this.staredPatientId = staredPatientId;
        this.status = status;
    }

    public String getStaredPatientId() {
        return staredPatientId;
    }

    public void setStaredPatientId(String staredPatientId) {
        this.staredPatientId = staredPatientId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
