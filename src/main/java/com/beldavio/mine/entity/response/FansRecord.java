/*
 * Holds one follow relation from a response. It keeps one side's nickname, avatar, register date
 * and day count next to matching stared-prefixed fields for the other side. It also carries flags
 * and create/update audit fields. The class only stores values: every date and time stays a string
 * and nothing is derived between fields.
 */
package com.beldavio.mine.entity.response;

/**
 * 粉丝记录
 */
public class FansRecord {
    /**
     * Time and date fields here are plain strings with no format enforced.
     */
    private String createTime;
    private String createUserNo;
    /**
     * Boxed Boolean, so it is null when absent, unlike the primitive flags below, which read
     * false.
     */
    private Boolean enable;
    private String id;
    private String nickname;
    private String patientId;
    private String registerDate;
    private String staredNickname;
    /**
     * Read and written through getStaredParentId and setStaredParentId; any serializer that
     * matches on property names must use this exact spelling.
     */
    private String staredParentId;
    private String staredRegisterDate;
    private String updateTime;
    private String updateUserNo;
    private String avatar;
    private String staredAvatar;
    /**
     * Primitive boolean, so a missing value cannot be told apart from false.
     */
    private boolean starEachOther;
    private boolean takeOff;
    /**
     * Primitive int fields default to 0 when never set, so 0 days and a missing value look the
     * same.
     */
    private int registerDays;
    private int staredRegisterDays;
    //性别
    private int sex;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserNo() {
        return createUserNo;
    }

    public void setCreateUserNo(String createUserNo) {
        this.createUserNo = createUserNo;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getStaredNickname() {
        return staredNickname;
    }

    public void setStaredNickname(String staredNickname) {
        this.staredNickname = staredNickname;
    }

    public String getStaredParentId() {
        return staredParentId;
    }

    public void setStaredParentId(String staredParentId) {
        this.staredParentId = staredParentId;
    }

    public String getStaredRegisterDate() {
        return staredRegisterDate;
    }

    public void setStaredRegisterDate(String staredRegisterDate) {
        this.staredRegisterDate = staredRegisterDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserNo() {
        return updateUserNo;
    }

    public void setUpdateUserNo(String updateUserNo) {
        this.updateUserNo = updateUserNo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStaredAvatar() {
        return staredAvatar;
    }

    public void setStaredAvatar(String staredAvatar) {
        this.staredAvatar = staredAvatar;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean; it returns false when never
     * set.
     */
    public boolean isStarEachOther() {
        return starEachOther;
    }

    public void setStarEachOther(boolean starEachOther) {
        this.starEachOther = starEachOther;
    }

    public boolean isTakeOff() {
        return takeOff;
    }

    public void setTakeOff(boolean takeOff) {
        this.takeOff = takeOff;
    }

    /**
     * Returns the stored count as given; no day count is computed from registerDate.
     */
    public int getRegisterDays() {
        return registerDays;
    }

    public void setRegisterDays(int registerDays) {
        this.registerDays = registerDays;
    }

    public int getStaredRegisterDays() {
        return staredRegisterDays;
    }

    public void setStaredRegisterDays(int staredRegisterDays) {
        this.staredRegisterDays = staredRegisterDays;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
