/*
 * Wraps one bbsId string given at construction; there is no no-argument constructor.
 */
package com.beldavio.plaza.entity.request;

public class BbsDTO {
    /**
     * bbsId
     */
    private String bbsId;

    public BbsDTO(String bbsId) {
        this.bbsId = bbsId;
    }

    public String getBbsId() {
        return bbsId;
    }

    public void setBbsId(String bbsId) {
        this.bbsId = bbsId;
    }
}
