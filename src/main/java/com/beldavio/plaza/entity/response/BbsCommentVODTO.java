/*
 * One comment with its replies nested as the same type. Only stared and starCount have setters, so
 * a like toggled on screen can be written into this same object and the row redrawn from it. The
 * Integer fields are boxed, so a value the data leaves out is null rather than 0.
 */
package com.beldavio.plaza.entity.response;

import java.util.List;

/**
 * A comment on a post (or, in bbsSubCommentVOList, a reply to one; a reply names its main comment
 * in mainCommentId). stared 1 = liked by me, 0 = not; staredPatient 1 = I follow the author.
 */
public class BbsCommentVODTO {
    private String id;
    private String mainCommentId;
    private String comment;
    private String nickname;
    private String avatar;
    /**
     * Passed with the avatar when the avatar is loaded, and may be null.
     */
    private Integer sex;
    private String createTime;
    private String publishPatientId;
    /**
     * Read as an Integer, so null is possible alongside 0 and 1.
     */
    private Integer staredPatient;
    /**
     * PlazaInputView.showStar treats any value other than 1, including null, as not liked.
     */
    private Integer stared;
    /**
     * showStar prints the number only when it is above 0. Null or 0 shows the "like" word instead.
     */
    private Integer starCount;
    private List<BbsCommentVODTO> bbsSubCommentVOList;

    public String getId() {
        return id;
    }

    public String getMainCommentId() {
        return mainCommentId;
    }

    public String getComment() {
        return comment;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getSex() {
        return sex;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPublishPatientId() {
        return publishPatientId;
    }

    public Integer getStaredPatient() {
        return staredPatient;
    }

    public Integer getStared() {
        return stared;
    }

    public void setStared(Integer stared) {
        this.stared = stared;
    }

    public Integer getStarCount() {
        return starCount;
    }

    public void setStarCount(Integer starCount) {
        this.starCount = starCount;
    }

    public List<BbsCommentVODTO> getBbsSubCommentVOList() {
        return bbsSubCommentVOList;
    }
}
