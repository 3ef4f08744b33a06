/*
 * Bundles the data for one dialogue: past and unread enquiry records, two fill-in counts and a
 * list of questions. The lists start null and are stored and returned as the same references, so
 * changing a list returned by a getter changes this object's data too. The int counts start at 0,
 * so an unset count looks the same as a real zero.
 */
package com.beldavio.mycommon.entity.response;

import java.util.List;

public class DeerDialogueInfoDTO {
    private List<EnquiryRecordEntity> historyData;
    private List<EnquiryRecordEntity> unReadData;
    // Csad 问卷填写次数
    private int csadCounts;
    // 疾病教育填写次数
    private int diseaseEduCounts;
    // 问题列表
    private List<QolQuestionDTO> gadData;

    public List<EnquiryRecordEntity> getHistoryData() {
        return historyData;
    }

    /**
     * Stores the given list itself, not a copy; null is accepted.
     */
    public void setHistoryData(List<EnquiryRecordEntity> historyData) {
        this.historyData = historyData;
    }

    public List<EnquiryRecordEntity> getUnReadData() {
        return unReadData;
    }

    public void setUnReadData(List<EnquiryRecordEntity> unReadData) {
        this.unReadData = unReadData;
    }

    public int getCsadCounts() {
        return csadCounts;
    }

    public void setCsadCounts(int csadCounts) {
        this.csadCounts = csadCounts;
    }

    public int getDiseaseEduCounts() {
        return diseaseEduCounts;
    }

    public void setDiseaseEduCounts(int diseaseEduCounts) {
        this.diseaseEduCounts = diseaseEduCounts;
    }

    public List<QolQuestionDTO> getGadData() {
        return gadData;
    }

    public void setGadData(List<QolQuestionDTO> gadData) {
        this.gadData = gadData;
    }
}
