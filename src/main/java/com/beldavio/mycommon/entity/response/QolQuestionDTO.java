/*
 * Holds one questionnaire record from a response, with its answer list, its detail list and an
 * optional next question, and moves it between Android components through a Parcel. writeToParcel
 * writes the fields in a fixed sequence. The Parcel constructor, which CREATOR uses, and
 * readFromParcel both read them back in that same sequence, so all three must change together.
 * Nested QuestionDTO values are written and rebuilt by QuestionDTO's own parcel code. Any change
 * to that class's layout therefore also changes the bytes this class produces and expects.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Boxed fields such as enable, finished, quota or noticeId may be null and stay null across a
 * parcel round trip. The primitive fields hasNextQuestion, select and isDefault fall back to false
 * or 0 when never set.
 */
public class QolQuestionDTO implements Parcelable {
    /**
     * answers and detailList hold QuestionDTO elements and are parceled with QuestionDTO.CREATOR,
     * so their element type must stay Parcelable.
     */
    private List<QuestionDTO> answers;
    private String createTime;
    private String createUserNo;
    private List<QuestionDTO> detailList;
    private Boolean enable;
    private String finishDate;
    private Integer finished;
    private Boolean hasUnFinishedQol;
    private Boolean hasUnFinishedGad;
    private String id;
    private String initY;
    private QuestionDTO nextQuestion;
    private String patientId;
    private Integer qolType;
    private Integer quota;
    private String quotaName;
    private String updateTime;
    private String updateUserNo;
    /**
     * x and y go through writeStringList and createStringArrayList, so after a round trip they
     * come back as new ArrayList instances, or null if they were null.
     */
    private List<String> x;
    private List<String> y;
    private Integer remainQuestionCount;
    /**
     * Because this is a primitive, a record that never had it set reports false, not null. Its
     * getter is isHasNextQuestion, not getHasNextQuestion.
     */
    private boolean hasNextQuestion;
    private boolean select;
    private Integer alreadyStarted;
    private String enquiryStartTime;
    private Integer enquiryType;
    private String finishTime;
    private Integer lessonNumber;
    private Long noticeId;
    private String subType;
    private String templateType;

    /**
     * isDefault is a primitive int, written with writeInt as the final value, so an unset record
     * round-trips as 0.
     */
    private int isDefault;

    public List<QuestionDTO> getAnswers() {
        return answers;
    }

    public void setAnswers(List<QuestionDTO> answers) {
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

    public List<QuestionDTO> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<QuestionDTO> detailList) {
        this.detailList = detailList;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public Integer getFinished() {
        return finished;
    }

    public void setFinished(Integer finished) {
        this.finished = finished;
    }

    public Boolean getHasUnFinishedQol() {
        return hasUnFinishedQol;
    }

    public void setHasUnFinishedQol(Boolean hasUnFinishedQol) {
        this.hasUnFinishedQol = hasUnFinishedQol;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInitY() {
        return initY;
    }

    public void setInitY(String initY) {
        this.initY = initY;
    }

    public QuestionDTO getNextQuestion() {
        return nextQuestion;
    }

    public void setNextQuestion(QuestionDTO nextQuestion) {
        this.nextQuestion = nextQuestion;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public Integer getQolType() {
        return qolType;
    }

    public void setQolType(Integer qolType) {
        this.qolType = qolType;
    }

    public Integer getQuota() {
        return quota;
    }

    public void setQuota(Integer quota) {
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

    public boolean isHasNextQuestion() {
        return hasNextQuestion;
    }

    public void setHasNextQuestion(boolean hasNextQuestion) {
        this.hasNextQuestion = hasNextQuestion;
    }

    public Boolean getHasUnFinishedGad() {
        return hasUnFinishedGad;
    }

    public void setHasUnFinishedGad(Boolean hasUnFinishedGad) {
        this.hasUnFinishedGad = hasUnFinishedGad;
    }

    public Integer getRemainQuestionCount() {
        return remainQuestionCount;
    }

    public void setRemainQuestionCount(Integer remainQuestionCount) {
        this.remainQuestionCount = remainQuestionCount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Integer getAlreadyStarted() {
        return alreadyStarted;
    }

    public void setAlreadyStarted(Integer alreadyStarted) {
        this.alreadyStarted = alreadyStarted;
    }

    public String getEnquiryStartTime() {
        return enquiryStartTime;
    }

    public void setEnquiryStartTime(String enquiryStartTime) {
        this.enquiryStartTime = enquiryStartTime;
    }

    public Integer getEnquiryType() {
        return enquiryType;
    }

    public void setEnquiryType(Integer enquiryType) {
        this.enquiryType = enquiryType;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public Integer getLessonNumber() {
        return lessonNumber;
    }

    public void setLessonNumber(Integer lessonNumber) {
        this.lessonNumber = lessonNumber;
    }

    public Long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Leaves every boxed and reference field null and every primitive at false or 0. Callers fill
     * the record through the setters.
     */
    public QolQuestionDTO() {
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
        // writeTypedList writes the element count and then each QuestionDTO through its own
        // writeToParcel. A null list is written as length -1 and reads back as null. An empty list
        // reads back as an empty ArrayList.
        dest.writeTypedList(this.answers);
        dest.writeString(this.createTime);
        dest.writeString(this.createUserNo);
        dest.writeTypedList(this.detailList);
        // writeValue writes a type tag before the value, so a null Boolean is kept as null.
        // writeBoolean-style byte encoding could not represent null.
        dest.writeValue(this.enable);
        dest.writeString(this.finishDate);
        dest.writeValue(this.finished);
        dest.writeValue(this.hasUnFinishedQol);
        dest.writeValue(this.hasUnFinishedGad);
        dest.writeString(this.id);
        dest.writeString(this.initY);
        // writeParcelable writes the class name first and then the object, and it also handles a
        // null nextQuestion. The reading side loads QuestionDTO through its class loader and then
        // calls its CREATOR.
        dest.writeParcelable(this.nextQuestion, flags);
        dest.writeString(this.patientId);
        dest.writeValue(this.qolType);
        dest.writeValue(this.quota);
        dest.writeString(this.quotaName);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateUserNo);
        dest.writeStringList(this.x);
        dest.writeStringList(this.y);
        dest.writeValue(this.remainQuestionCount);
        // Each primitive boolean takes one byte, 1 for true and 0 for false. The reader maps any
        // nonzero byte to true, so true becomes 1 and reads back as true.
        dest.writeByte(this.hasNextQuestion ? (byte) 1 : (byte) 0);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeValue(this.alreadyStarted);
        dest.writeString(this.enquiryStartTime);
        dest.writeValue(this.enquiryType);
        dest.writeString(this.finishTime);
        dest.writeValue(this.lessonNumber);
        dest.writeValue(this.noticeId);
        dest.writeString(this.subType);
        dest.writeString(this.templateType);
        // isDefault is the last value written, and both readers take it last with readInt. A new
        // field added at the end must follow it in all three methods.
        dest.writeInt(this.isDefault);
    }

    /**
     * Overwrites every field of this existing instance from source, in the same sequence the
     * constructor uses. CREATOR never calls it, so only code that already holds an instance
     * reaches it. If one read is out of place, every later field reads the wrong bytes: reading
     * quota before qolType, for example, swaps their values.
     */
    public void readFromParcel(Parcel source) {
        // createTypedArrayList builds a fresh ArrayList by calling QuestionDTO.CREATOR for each
        // element, or returns null when the stored length is -1.
        this.answers = source.createTypedArrayList(QuestionDTO.CREATOR);
        this.createTime = source.readString();
        this.createUserNo = source.readString();
        this.detailList = source.createTypedArrayList(QuestionDTO.CREATOR);
        // The cast must match the type written by writeValue at this position. A stored null comes
        // back as null, so enable can be null after reading.
        this.enable = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.finishDate = source.readString();
        this.finished = (Integer) source.readValue(Integer.class.getClassLoader());
        this.hasUnFinishedQol = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.hasUnFinishedGad = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.id = source.readString();
        this.initY = source.readString();
        // readParcelable first reads the class name written by writeParcelable and resolves it
        // with the given class loader. A stored null yields a null nextQuestion.
        this.nextQuestion = source.readParcelable(QuestionDTO.class.getClassLoader());
        this.patientId = source.readString();
        this.qolType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.quota = (Integer) source.readValue(Integer.class.getClassLoader());
        this.quotaName = source.readString();
        this.updateTime = source.readString();
        this.updateUserNo = source.readString();
        this.x = source.createStringArrayList();
        this.y = source.createStringArrayList();
        this.remainQuestionCount = (Integer) source.readValue(Integer.class.getClassLoader());
        // These two bytes are read in the same order hasNextQuestion then select as they were
        // written. Swapping them would swap the two flags silently, because both are single bytes.
        this.hasNextQuestion = source.readByte() != 0;
        this.select = source.readByte() != 0;
        this.alreadyStarted = (Integer) source.readValue(Integer.class.getClassLoader());
        this.enquiryStartTime = source.readString();
        this.enquiryType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.finishTime = source.readString();
        this.lessonNumber = (Integer) source.readValue(Integer.class.getClassLoader());
        // noticeId was written as a Long through writeValue, so it reads back as a Long. Casting
        // it to Integer would throw ClassCastException.
        this.noticeId = (Long) source.readValue(Long.class.getClassLoader());
        this.subType = source.readString();
        this.templateType = source.readString();
        this.isDefault = source.readInt();
    }

    /**
     * Used by CREATOR to rebuild an instance from a Parcel. It performs the same reads as
     * readFromParcel, and the two must stay identical to each other and to writeToParcel.
     */
    public QolQuestionDTO(Parcel in) {
        this.answers = in.createTypedArrayList(QuestionDTO.CREATOR);
        this.createTime = in.readString();
        this.createUserNo = in.readString();
        this.detailList = in.createTypedArrayList(QuestionDTO.CREATOR);
        this.enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.finishDate = in.readString();
        this.finished = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hasUnFinishedQol = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasUnFinishedGad = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.id = in.readString();
        this.initY = in.readString();
        this.nextQuestion = in.readParcelable(QuestionDTO.class.getClassLoader());
        this.patientId = in.readString();
        this.qolType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.quota = (Integer) in.readValue(Integer.class.getClassLoader());
        this.quotaName = in.readString();
        this.updateTime = in.readString();
        this.updateUserNo = in.readString();
        this.x = in.createStringArrayList();
        this.y = in.createStringArrayList();
        this.remainQuestionCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hasNextQuestion = in.readByte() != 0;
        this.select = in.readByte() != 0;
        this.alreadyStarted = (Integer) in.readValue(Integer.class.getClassLoader());
        this.enquiryStartTime = in.readString();
        this.enquiryType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.finishTime = in.readString();
        this.lessonNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.noticeId = (Long) in.readValue(Long.class.getClassLoader());
        this.subType = in.readString();
        this.templateType = in.readString();
        this.isDefault = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild QolQuestionDTO objects, for
     * example inside a Bundle or a typed list.
     */
    public static final Creator<QolQuestionDTO> CREATOR = new Creator<QolQuestionDTO>() {
        @Override
        public QolQuestionDTO createFromParcel(Parcel source) {
            return new QolQuestionDTO(source);
        }

        @Override
        public QolQuestionDTO[] newArray(int size) {
            // Returns an array of the given size with every slot null, for Parcel code that reads
            // arrays of this type.
            return new QolQuestionDTO[size];
        }
    };
}
