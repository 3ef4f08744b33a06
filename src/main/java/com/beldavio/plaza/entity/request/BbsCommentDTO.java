/*
 * Carries the four string fields of a comment request, all set through one constructor and
 * readable or replaceable through plain getters and setters.
 */
package com.beldavio.plaza.entity.request;

public class BbsCommentDTO {

    /**
     * 帖子id
     */
    private String bbsCommentId;
    /**
     * 评论内容
     */
    private String comment;
    /**
     * 关联评论Id
     */
    private String refSubCommentId;
    /**
     * 评论类别
     */
    private String type;

    /**
     * All four parameters are Strings, so passing them out of order still compiles; the order is
     * bbsCommentId, comment, refSubCommentId, type. Any of them may be null, since nothing here
     * checks.
     */
    public BbsCommentDTO(String bbsCommentId, String comment, String refSubCommentId, String type) {
        this.bbsCommentId = bbsCommentId;
        this.comment = comment;
        this.refSubCommentId = refSubCommentId;
        this.type = type;
    }

    public String getBbsCommentId() {
        return bbsCommentId;
    }

    public void setBbsCommentId(String bbsCommentId) {
        this.bbsCommentId = bbsCommentId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRefSubCommentId() {
        return refSubCommentId;
    }

    public void setRefSubCommentId(String refSubCommentId) {
        this.refSubCommentId = refSubCommentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
