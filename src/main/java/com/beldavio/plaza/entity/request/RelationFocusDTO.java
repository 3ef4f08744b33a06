/*
 * Holds staredPatientId and status as two strings, both set by the constructor and changeable by
 * setters.
 */
package com.beldavio.plaza.entity.request;

public class RelationFocusDTO {

    /**
     * 点赞的患者id
     */
    private String staredPatientId;
    /**
     * A free-form string; nothing here limits which status values are accepted.
     */
    private String status;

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
