/*
 * Holds the three strings of a like or unlike request. They are fixed at construction, and the
 * getters let the caller read back what it sent.
 */
package com.beldavio.plaza.entity.request;

/**
 * Body of bbs/star: status "1" like / "2" unlike, type "1" post / "2" comment.
 */
public class BbsStarDTO {
    private String bbsCommentId;
    private String status;
    private String type;

    public BbsStarDTO(String bbsCommentId, String status, String type) {
        this.bbsCommentId = bbsCommentId;
        this.status = status;
        this.type = type;
    }

    public String getBbsCommentId() {
        return bbsCommentId;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
