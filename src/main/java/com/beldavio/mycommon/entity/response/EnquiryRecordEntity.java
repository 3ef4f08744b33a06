/*
 * Holds one enquiry record and its list of detail entries, and carries both across Android Parcels
 * so they can be passed between components. EnquiryRecordEntity writes its scalar fields and its
 * detail list in one fixed order, and both its Parcel constructor and readFromParcel read them
 * back in that same order. The nested DetailListDTO does the same for its own fields, and it is
 * reached through its CREATOR when the list is rebuilt. Apart from alreadyStartedStatus, the
 * accessors only get and set fields, with no checks. A field added or moved must be changed in
 * writeToParcel, readFromParcel and the Parcel constructor together, or every later field is read
 * from the wrong position.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EnquiryRecordEntity implements Parcelable {

    /**
     * Compared against 2 by alreadyStartedStatus; any other value is stored and returned as given.
     */
    private int alreadyStarted;
    private int created;
    /**
     * May be null, and the parcel code keeps null distinct from an empty list.
     */
    private ArrayList<DetailListDTO> detailList;
    private String enquiryStartTime;
    private String finishTime;
    private int finished;
    private int id;
    private String patientId;
    private String subType;
    private String templateType;
    private int enquiryType;
    private int lessonNumber;

    public int getAlreadyStarted() {
        return alreadyStarted;
    }

    public void setAlreadyStarted(int alreadyStarted) {
        this.alreadyStarted = alreadyStarted;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public ArrayList<DetailListDTO> getDetailList() {
        return detailList;
    }

    public void setDetailList(ArrayList<DetailListDTO> detailList) {
        this.detailList = detailList;
    }

    public String getEnquiryStartTime() {
        return enquiryStartTime;
    }

    public void setEnquiryStartTime(String enquiryStartTime) {
        this.enquiryStartTime = enquiryStartTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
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

    public int getEnquiryType() {
        return enquiryType;
    }

    public void setEnquiryType(int enquiryType) {
        this.enquiryType = enquiryType;
    }

    public int getLessonNumber() {
        return lessonNumber;
    }

    public void setLessonNumber(int lessonNumber) {
        this.lessonNumber = lessonNumber;
    }

    /**
     * True only when alreadyStarted is exactly 2; values such as 0, 1 or 3 all give false.
     */
    public boolean alreadyStartedStatus () {
        return alreadyStarted==2;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special contents are flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor and readFromParcel read them;
     * a Parcel stores no field names, so values are matched only by position. flags is not used
     * because nothing is written with writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.alreadyStarted);
        dest.writeInt(this.created);
        // writeTypedList writes -1 for a null list, which createTypedArrayList turns back into
        // null; otherwise it writes the size and then each entry through that entry's own
        // writeToParcel.
        dest.writeTypedList(this.detailList);
        dest.writeString(this.enquiryStartTime);
        dest.writeString(this.finishTime);
        dest.writeInt(this.finished);
        dest.writeInt(this.id);
        dest.writeString(this.patientId);
        dest.writeString(this.subType);
        dest.writeString(this.templateType);
        dest.writeInt(this.enquiryType);
        dest.writeInt(this.lessonNumber);
    }

    /**
     * Refills this existing object from a Parcel positioned at the start of data produced by
     * writeToParcel; it mirrors the Parcel constructor line for line, so the two must be kept in
     * step.
     */
    public void readFromParcel(Parcel source) {
        this.alreadyStarted = source.readInt();
        this.created = source.readInt();
        // Uses DetailListDTO.CREATOR to build each entry, so a new ArrayList replaces the old one
        // rather than being merged into it.
        this.detailList = source.createTypedArrayList(DetailListDTO.CREATOR);
        this.enquiryStartTime = source.readString();
        this.finishTime = source.readString();
        this.finished = source.readInt();
        this.id = source.readInt();
        this.patientId = source.readString();
        this.subType = source.readString();
        this.templateType = source.readString();
        this.enquiryType = source.readInt();
        this.lessonNumber = source.readInt();
    }

    /**
     * Leaves every int at 0, and every String and the detail list at null, until the setters are
     * called.
     */
    public EnquiryRecordEntity() {
    }

    /**
     * Used by CREATOR and reads in writeToParcel order; a Parcel written in any other order yields
     * mixed-up fields or a read failure.
     */
    public EnquiryRecordEntity(Parcel in) {
        this.alreadyStarted = in.readInt();
        this.created = in.readInt();
        this.detailList = in.createTypedArrayList(DetailListDTO.CREATOR);
        this.enquiryStartTime = in.readString();
        this.finishTime = in.readString();
        this.finished = in.readInt();
        this.id = in.readInt();
        this.patientId = in.readString();
        this.subType = in.readString();
        this.templateType = in.readString();
        this.enquiryType = in.readInt();
        this.lessonNumber = in.readInt();
    }

    /**
     * The Android framework looks this up under the name CREATOR when a Parcel holds this type;
     * newArray returns an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<EnquiryRecordEntity> CREATOR = new Parcelable.Creator<EnquiryRecordEntity>() {
        @Override
        public EnquiryRecordEntity createFromParcel(Parcel source) {
            return new EnquiryRecordEntity(source);
        }

        @Override
        public EnquiryRecordEntity[] newArray(int size) {
            return new EnquiryRecordEntity[size];
        }
    };

    /**
     * One entry in the record's detail list, with boxed Integer and Boolean fields that may be
     * null and primitive flags that default to false; it parcels itself in its own fixed order.
     */
    public static class DetailListDTO implements Parcelable {

        private String content;
        private Integer contentType;
        private Boolean enable;
        private String extParam;
        private String extParamN;
        private Boolean isSelect; // 选择项
        private Integer id;
        private String nextTemplate;
        private Integer patientId;
        private Integer recordId;
        private String subType;
        private Integer templateId;
        private String templateType;
        private Integer type;
        private boolean isPlayer; // 是否播放声音
        private boolean isPlayerLoading; // 声音是否加载中
        private String txtAudio; // audio
        private boolean isAnimator; // 播放文字动画
        private String nextContentType;
        private String recordDetailId;
        private boolean showTime;
        private String enquiryStartTime;

        /**
         * Sets isSelect to false so that getSelect on a freshly built entry returns false rather
         * than null; isPlayer and isPlayerLoading are primitives that already default to false,
         * and isAnimator and showTime are left at that default.
         */
        public DetailListDTO() {
            this.isSelect = false;
            this.isPlayer = false;
            this.isPlayerLoading = false;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Integer getContentType() {
            return contentType;
        }

        public void setContentType(Integer contentType) {
            this.contentType = contentType;
        }

        public Boolean getEnable() {
            return enable;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }

        public String getExtParam() {
            return extParam;
        }

        public void setExtParam(String extParam) {
            this.extParam = extParam;
        }

        public String getExtParamN() {
            return extParamN;
        }

        public void setExtParamN(String extParamN) {
            this.extParamN = extParamN;
        }

        /**
         * Can still return null after setSelect(null), or on an entry read from a Parcel whose
         * writer had isSelect null.
         */
        public Boolean getSelect() {
            return isSelect;
        }

        public void setSelect(Boolean select) {
            isSelect = select;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getNextTemplate() {
            return nextTemplate;
        }

        public void setNextTemplate(String nextTemplate) {
            this.nextTemplate = nextTemplate;
        }

        public Integer getPatientId() {
            return patientId;
        }

        public void setPatientId(Integer patientId) {
            this.patientId = patientId;
        }

        public Integer getRecordId() {
            return recordId;
        }

        public void setRecordId(Integer recordId) {
            this.recordId = recordId;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public Integer getTemplateId() {
            return templateId;
        }

        public void setTemplateId(Integer templateId) {
            this.templateId = templateId;
        }

        public String getTemplateType() {
            return templateType;
        }

        public void setTemplateType(String templateType) {
            this.templateType = templateType;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public boolean isPlayer() {
            return isPlayer;
        }

        public void setPlayer(boolean player) {
            isPlayer = player;
        }

        public boolean isPlayerLoading() {
            return isPlayerLoading;
        }

        public void setPlayerLoading(boolean playerLoading) {
            isPlayerLoading = playerLoading;
        }

        public String getTxtAudio() {
            return txtAudio;
        }

        public void setTxtAudio(String txtAudio) {
            this.txtAudio = txtAudio;
        }

        public boolean isAnimator() {
            return isAnimator;
        }

        public void setAnimator(boolean animator) {
            isAnimator = animator;
        }

        public String getNextContentType() {
            return nextContentType;
        }

        public void setNextContentType(String nextContentType) {
            this.nextContentType = nextContentType;
        }

        public String getRecordDetailId() {
            return recordDetailId;
        }

        public void setRecordDetailId(String recordDetailId) {
            this.recordDetailId = recordDetailId;
        }

        public boolean isShowTime() {
            return showTime;
        }

        public void setShowTime(boolean showTime) {
            this.showTime = showTime;
        }

        public String getEnquiryStartTime() {
            return enquiryStartTime;
        }

        public void setEnquiryStartTime(String enquiryStartTime) {
            this.enquiryStartTime = enquiryStartTime;
        }

        /**
         * Returns 0 because nothing written is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Boxed fields go through writeValue, which records a type tag so that null survives the
         * round trip, while primitive booleans are packed into one byte each. isSelect is written
         * after type rather than in field declaration order, and both readers follow this write
         * order, not the declarations.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeValue(this.contentType);
            dest.writeValue(this.enable);
            dest.writeString(this.extParam);
            dest.writeString(this.extParamN);
            dest.writeValue(this.id);
            dest.writeString(this.nextTemplate);
            dest.writeValue(this.patientId);
            dest.writeValue(this.recordId);
            dest.writeString(this.subType);
            dest.writeValue(this.templateId);
            dest.writeString(this.templateType);
            dest.writeValue(this.type);
            dest.writeValue(this.isSelect);
            // Read back as readByte() != 0, so true travels as 1 and false as 0.
            dest.writeByte(this.isPlayer ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isPlayerLoading ? (byte) 1 : (byte) 0);
            dest.writeString(this.txtAudio);
            dest.writeByte(this.isAnimator ? (byte) 1 : (byte) 0);
            dest.writeString(this.nextContentType);
            dest.writeString(this.recordDetailId);
            dest.writeByte(this.showTime ? (byte) 1 : (byte) 0);
            dest.writeString(this.enquiryStartTime);
        }

        /**
         * Overwrites this entry from a Parcel in writeToParcel order and duplicates the Parcel
         * constructor, so a change to one must be made to the other and to writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            this.content = source.readString();
            // readValue gives back null when null was written, and the cast to Integer keeps it;
            // the class loader lets the stored value's class be resolved.
            this.contentType = (Integer) source.readValue(Integer.class.getClassLoader());
            this.enable = (Boolean) source.readValue(Boolean.class.getClassLoader());
            this.extParam = source.readString();
            this.extParamN = source.readString();
            this.id = (Integer) source.readValue(Integer.class.getClassLoader());
            this.nextTemplate = source.readString();
            this.patientId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.recordId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.subType = source.readString();
            this.templateId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.templateType = source.readString();
            this.type = (Integer) source.readValue(Integer.class.getClassLoader());
            this.isSelect = (Boolean) source.readValue(Boolean.class.getClassLoader());
            this.isPlayer = source.readByte() != 0;
            this.isPlayerLoading = source.readByte() != 0;
            this.txtAudio = source.readString();
            this.isAnimator = source.readByte() != 0;
            this.nextContentType = source.readString();
            this.recordDetailId = source.readString();
            this.showTime = source.readByte() != 0;
            this.enquiryStartTime = source.readString();
        }

        /**
         * Reached through CREATOR, including when EnquiryRecordEntity rebuilds its detail list
         * with createTypedArrayList.
         */
        public DetailListDTO(Parcel in) {
            this.content = in.readString();
            this.contentType = (Integer) in.readValue(Integer.class.getClassLoader());
            this.enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.extParam = in.readString();
            this.extParamN = in.readString();
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.nextTemplate = in.readString();
            this.patientId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.recordId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.subType = in.readString();
            this.templateId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.templateType = in.readString();
            this.type = (Integer) in.readValue(Integer.class.getClassLoader());
            this.isSelect = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.isPlayer = in.readByte() != 0;
            this.isPlayerLoading = in.readByte() != 0;
            this.txtAudio = in.readString();
            this.isAnimator = in.readByte() != 0;
            this.nextContentType = in.readString();
            this.recordDetailId = in.readString();
            this.showTime = in.readByte() != 0;
            this.enquiryStartTime = in.readString();
        }

        /**
         * Referenced both by the framework and directly by EnquiryRecordEntity, so it must stay
         * public, static and named CREATOR.
         */
        public static final Parcelable.Creator<DetailListDTO> CREATOR = new Parcelable.Creator<DetailListDTO>() {
            @Override
            public DetailListDTO createFromParcel(Parcel source) {
                return new DetailListDTO(source);
            }

            @Override
            public DetailListDTO[] newArray(int size) {
                return new DetailListDTO[size];
            }
        };
    }
}
