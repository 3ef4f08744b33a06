/*
 * Carries one event record as plain strings, and each of its three constructors fills a different
 * subset of fields. The subsets are a playback record (media id, start and end times, play type,
 * duration, source), a login record (terminal, login time, patient id) and a logout record (logout
 * time, patient id). Fields that a constructor does not set stay null until a setter fills them.
 * That lets one class hold any of the three shapes.
 */
package com.beldavio.mycommon.entity.request;

public class BuriedDTO {

    private String loginTerminal;

    private String loginTime;
    private String logoutTime;

    /**
     * Playback fields, filled by the first constructor or by setters.
     */
    private String audioOrVideoId;
    private String playEndTime;
    private String playStartTime;

    private String processDuration;
    private String source;
    private String patientId;
    private String playType;

    /**
     * Fills only the playback fields; loginTerminal, loginTime, logoutTime and patientId stay
     * null. The end time comes before the start time in this parameter list, so callers must pass
     * them in that order. Times and duration are stored as given, with no parsing or checks.
     */
    public BuriedDTO(String audioOrVideoId, String playEndTime, String playStartTime, String playType, String processDuration, String source) {
        this.audioOrVideoId = audioOrVideoId;
        this.playEndTime = playEndTime;
        this.playStartTime = playStartTime;
        this.playType = playType;
        this.processDuration = processDuration;
        this.source = source;
    }

    /**
     * Login record: the playback fields and logoutTime stay null.
     */
    public BuriedDTO(String loginTerminal, String loginTime, String patientId) {
        this.loginTerminal = loginTerminal;
        this.loginTime = loginTime;
        this.patientId = patientId;
    }

    /**
     * Logout record: only logoutTime and patientId are set, and every other field stays null.
     */
    public BuriedDTO(String logoutTime, String patientId) {
        this.logoutTime = logoutTime;
        this.patientId = patientId;
    }

    public String getLoginTerminal() {
        return loginTerminal;
    }

    public void setLoginTerminal(String loginTerminal) {
        this.loginTerminal = loginTerminal;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getLogoutTime() {
        return logoutTime;
    }

    public void setLogoutTime(String logoutTime) {
        this.logoutTime = logoutTime;
    }

    public String getAudioOrVideoId() {
        return audioOrVideoId;
    }

    public void setAudioOrVideoId(String audioOrVideoId) {
        this.audioOrVideoId = audioOrVideoId;
    }

    public String getPlayEndTime() {
        return playEndTime;
    }

    public void setPlayEndTime(String playEndTime) {
        this.playEndTime = playEndTime;
    }

    public String getPlayStartTime() {
        return playStartTime;
    }

    public void setPlayStartTime(String playStartTime) {
        this.playStartTime = playStartTime;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getProcessDuration() {
        return processDuration;
    }

    public void setProcessDuration(String processDuration) {
        this.processDuration = processDuration;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
