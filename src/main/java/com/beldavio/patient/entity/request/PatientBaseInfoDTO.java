/*
 * Mutable request body for the first profile step. The screen fills it through the setters, and
 * PatientViewModel.addPatientBaseInfo turns it into JSON with GsonUtils.toJson and posts it.
 */
package com.beldavio.patient.entity.request;

/** The base info the first profile step submits (patient/addPatientBaseInfo). */
public class PatientBaseInfoDTO {
    private String name;
    private String identityCard;
    private String nickName;
    /**
     * The front and back ID-card values are plain strings. Nothing here checks their content, so
     * whatever the screen sets is sent as is.
     */
    private String identityCardFront;
    private String identityCardBack;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIdentityCard() { return identityCard; }
    public void setIdentityCard(String identityCard) { this.identityCard = identityCard; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getIdentityCardFront() { return identityCardFront; }
    public void setIdentityCardFront(String identityCardFront) { this.identityCardFront = identityCardFront; }
    public String getIdentityCardBack() { return identityCardBack; }
    public void setIdentityCardBack(String identityCardBack) { this.identityCardBack = identityCardBack; }
}
