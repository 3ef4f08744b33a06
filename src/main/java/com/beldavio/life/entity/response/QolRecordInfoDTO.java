/*
 * Holds one QoL questionnaire record as plain fields, each with a getter and a setter and no other
 * logic. It carries the record's answers, detail list and next question, its title and quota,
 * timestamps and user numbers as strings, completion and enablement flags, and two string lists
 * named x and y. The three nested types have no members.
 */
package com.beldavio.life.entity.response;

import java.util.List;

public class QolRecordInfoDTO {
    /**
     * Null until setAnswers is called; the getter returns this same list, so a caller's changes to
     * it alter the record.
     */
    private List<AnswersDTO> answers;
    /**
     * Times and dates are kept as strings; nothing here parses or checks their format.
     */
    private String createTime;
    private String createUserNo;
    private List<DetailListDTO> detailList;
    /**
     * Primitive fields start at false or 0 when no setter is called, so an unset value reads the
     * same as a real false or 0.
     */
    private boolean enable;
    private String finishDate;
    /**
     * finished is an int, not a boolean, so getFinished returns the raw number as stored.
     */
    private int finished;
    private boolean hasUnFinishedQol;
    /**
     * id and patientId are long, so values beyond the int range fit.
     */
    private long id;
    private int initY;
    private int isDefault;
    /**
     * Null until setNextQuestion is called, so callers check for null before reading it.
     */
    private NextQuestionDTO nextQuestion;
    private long patientId;
    private String qolTitle;
    private int quota;
    private String quotaName;
    private String updateTime;
    private String updateUserNo;
    /**
     * x and y are held as separate lists; no code here keeps their sizes in step.
     */
    private List<String> x;
    private List<String> y;

    public List<AnswersDTO> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswersDTO> answers) {
        this.answers = answers;
    }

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

    public List<DetailListDTO> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListDTO> detailList) {
        this.detailList = detailList;
    }

    /**
     * The boolean getters use the is prefix, so the fields appear as isEnable and
     * isHasUnFinishedQol.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public boolean isHasUnFinishedQol() {
        return hasUnFinishedQol;
    }

    public void setHasUnFinishedQol(boolean hasUnFinishedQol) {
        this.hasUnFinishedQol = hasUnFinishedQol;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getInitY() {
        return initY;
    }

    public void setInitY(int initY) {
        this.initY = initY;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public NextQuestionDTO getNextQuestion() {
        return nextQuestion;
    }

    public void setNextQuestion(NextQuestionDTO nextQuestion) {
        this.nextQuestion = nextQuestion;
    }

    public long getPatientId() {
        return patientId;
    }

    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }

    public String getQolTitle() {
        return qolTitle;
    }

    public void setQolTitle(String qolTitle) {
        this.qolTitle = qolTitle;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public String getQuotaName() {
        return quotaName;
    }

    public void setQuotaName(String quotaName) {
        this.quotaName = quotaName;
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

    public List<String> getX() {
        return x;
    }

    public void setX(List<String> x) {
        this.x = x;
    }

    public List<String> getY() {
        return y;
    }

    public void setY(List<String> y) {
        this.y = y;
    }


    /** One answer of the record's question (no member is read). */
    public static class AnswersDTO {
    }

    /** One entry of the record's detail list (no member is read). */
    public static class DetailListDTO {
    }

    /** The record's next question (no member is read). */
    public static class NextQuestionDTO {
    }
}
