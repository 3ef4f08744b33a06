package com.beldavio.mycommon.entity.response;

/**
 * The signed-in patient, as the server returns it and as SPManager keeps it. invite is 2 once an invite code was
 * accepted; isFilled counts the finished profile steps (1, 2); isBuy is true once the service is paid.
 */
public class PatientInfoEntity {
    private String patientId;
    private String avatar;
    private Integer sex;
    private String nickName;
    private String phone;
    private String createTime;
    private int invite;
    private int source;
    private String amount;
    private boolean isBuy;
    private int isFilled;

    public String getPatientId() { return patientId; }
    public void setPatientId(String patientId) { this.patientId = patientId; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public Integer getSex() { return sex; }
    public void setSex(Integer sex) { this.sex = sex; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public int getInvite() { return invite; }
    public void setInvite(int invite) { this.invite = invite; }
    public int getSource() { return source; }
    public void setSource(int source) { this.source = source; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public boolean isBuy() { return isBuy; }
    public void setBuy(boolean buy) { isBuy = buy; }
    public int getIsFilled() { return isFilled; }
    public void setIsFilled(int isFilled) { this.isFilled = isFilled; }
}
