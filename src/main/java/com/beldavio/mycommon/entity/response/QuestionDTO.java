/*
 * Holds one question entry as a set of strings, boxed integers and a boxed Boolean, plus four
 * primitive boolean flags, and converts it to and from an Android Parcel. writeToParcel writes the
 * fields in a fixed sequence, which the Parcel constructor (reached via CREATOR) and
 * readFromParcel read back in the same sequence. QolQuestionDTO embeds these objects in its lists
 * and its nextQuestion field. This layout is therefore part of that class's parcel layout too, and
 * a change here shifts every QolQuestionDTO field written after them.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionDTO implements Parcelable {

    private String content;
    private String createTime;
    private String createUserNo;
    private Boolean enable;
    private String gadRecordId;
    private String id;
    private String parentIds;
    private String qaAudio;
    private Integer qaIndex;
    private Integer qaType;
    private Integer qolType;
    private Integer score;
    private String updateTime;
    private String updateUserNo;
    private String patientId;
    private String qolRecordId;
    private String templateId;
    /**
     * The four primitive flags default to false. They are parceled too, so their current values
     * survive a round trip rather than being reset.
     */
    private boolean isPlaying;
    private boolean isAnimator;
    private boolean isPlayerLoading;
    private boolean selectedStatus;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getParentIds() {
        return parentIds;
    }

    public void setParentIds(String parentIds) {
        this.parentIds = parentIds;
    }

    public String getQaAudio() {
        return qaAudio;
    }

    public void setQaAudio(String qaAudio) {
        this.qaAudio = qaAudio;
    }

    public Integer getQaIndex() {
        return qaIndex;
    }

    public void setQaIndex(Integer qaIndex) {
        this.qaIndex = qaIndex;
    }

    public Integer getQaType() {
        return qaType;
    }

    public void setQaType(Integer qaType) {
        this.qaType = qaType;
    }

    public Integer getQolType() {
        return qolType;
    }

    public void setQolType(Integer qolType) {
        this.qolType = qolType;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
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

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getQolRecordId() {
        return qolRecordId;
    }

    public void setQolRecordId(String qolRecordId) {
        this.qolRecordId = qolRecordId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getGadRecordId() {
        return gadRecordId;
    }

    public void setGadRecordId(String gadRecordId) {
        this.gadRecordId = gadRecordId;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isAnimator() {
        return isAnimator;
    }

    public void setAnimator(boolean animator) {
        isAnimator = animator;
    }

    public boolean isPlayerLoading() {
        return isPlayerLoading;
    }

    public void setPlayerLoading(boolean playerLoading) {
        isPlayerLoading = playerLoading;
    }

    public boolean isSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(boolean selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    public QuestionDTO() {
    }

    /**
     * Returns 0 because none of the fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, which keeps null. A null content reads back as null, not
        // as an empty string.
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeString(this.createUserNo);
        // enable uses writeValue so that a null Boolean stays distinct from false after reading.
        dest.writeValue(this.enable);
        dest.writeString(this.gadRecordId);
        dest.writeString(this.id);
        dest.writeString(this.parentIds);
        dest.writeString(this.qaAudio);
        // qaIndex, qaType, qolType and score are boxed, and writeValue tags each one with its
        // type. A score of 5 reads back as Integer 5, and a null score reads back as null.
        dest.writeValue(this.qaIndex);
        dest.writeValue(this.qaType);
        dest.writeValue(this.qolType);
        dest.writeValue(this.score);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateUserNo);
        dest.writeString(this.patientId);
        dest.writeString(this.qolRecordId);
        dest.writeString(this.templateId);
        // The flags are written as one byte each in the order isPlayerLoading, isPlaying,
        // isAnimator, selectedStatus, which differs from their declaration order. Both readers
        // follow this write order, so any reordering must be made in all three methods.
        dest.writeByte(this.isPlayerLoading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAnimator ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selectedStatus ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites every field of this existing instance from source. CREATOR never calls it; it
     * uses the Parcel constructor instead. The sequence of reads must equal the writes in
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.content = source.readString();
        this.createTime = source.readString();
        this.createUserNo = source.readString();
        this.enable = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.gadRecordId = source.readString();
        this.id = source.readString();
        this.parentIds = source.readString();
        this.qaAudio = source.readString();
        this.qaIndex = (Integer) source.readValue(Integer.class.getClassLoader());
        this.qaType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.qolType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.score = (Integer) source.readValue(Integer.class.getClassLoader());
        this.updateTime = source.readString();
        this.updateUserNo = source.readString();
        this.patientId = source.readString();
        this.qolRecordId = source.readString();
        this.templateId = source.readString();
        // Each flag becomes true when its byte is nonzero: a stored 1 reads as true and a stored 0
        // as false.
        this.isPlayerLoading = source.readByte() != 0;
        this.isPlaying = source.readByte() != 0;
        this.isAnimator = source.readByte() != 0;
        this.selectedStatus = source.readByte() != 0;
    }

    /**
     * Called by CREATOR, and by QolQuestionDTO's createTypedArrayList through that CREATOR, to
     * rebuild each question. Its reads must mirror writeToParcel exactly.
     */
    public QuestionDTO(Parcel in) {
        this.content = in.readString();
        this.createTime = in.readString();
        this.createUserNo = in.readString();
        this.enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.gadRecordId = in.readString();
        this.id = in.readString();
        this.parentIds = in.readString();
        this.qaAudio = in.readString();
        this.qaIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.qaType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.qolType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.score = (Integer) in.readValue(Integer.class.getClassLoader());
        this.updateTime = in.readString();
        this.updateUserNo = in.readString();
        this.patientId = in.readString();
        this.qolRecordId = in.readString();
        this.templateId = in.readString();
        this.isPlayerLoading = in.readByte() != 0;
        this.isPlaying = in.readByte() != 0;
        this.isAnimator = in.readByte() != 0;
        this.selectedStatus = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild QuestionDTO objects. QolQuestionDTO
     * passes it directly when reading its answer and detail lists.
     */
    public static final Creator<QuestionDTO> CREATOR = new Creator<QuestionDTO>() {
        @Override
        public QuestionDTO createFromParcel(Parcel source) {
            return new QuestionDTO(source);
        }

        @Override
        public QuestionDTO[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new QuestionDTO[size];
        }
    };
}
