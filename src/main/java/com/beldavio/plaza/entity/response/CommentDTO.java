/*
 * Holds one comment record of 22 fields and moves it between components as a Parcelable.
 * writeToParcel writes every field in a fixed order. Both the Parcel constructor (used by CREATOR)
 * and readFromParcel read the fields back in that same order, since a Parcel carries no field
 * names. Adding, removing or reordering a field means changing all three together; a mismatch
 * shifts every later read onto the wrong value. Boxed Integer and Boolean fields go through
 * writeValue and readValue, so null survives the round trip.
 */
package com.beldavio.plaza.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentDTO implements Parcelable {
    /**
     * 头像
     */
    private String avatar;
    /**
     * 评论数量
     */
    private Integer commentCount;
    /**
     * 内容
     */
    private String content;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 创建人
     */
    private String createUserNo;
    /**
     * 是否可用
     */
    private Boolean enable;
    /**
     * 状态
     */
    private Integer flag;
    /**
     * Written and read as a plain string, so a null id stays null after parceling.
     */
    private String id;
    /**
     * 图片
     */
    private String images;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 发布者 id
     */
    private String publishPatientId;
    /**
     * 发布时间
     */
    private String publishTime;
    /**
     * 点赞数量
     */
    private Integer starCount;
    /**
     * 是否点赞
     */
    private Integer stared;
    /**
     * Boxed like the other counters, so null stays distinct from 0 across a parcel.
     */
    private Integer staredPatient;
    /**
     * 模板
     */
    private String templateNo;
    /**
     * 类型
     */
    private Integer type;
    /**
     * 修改时间
     */
    private String updateTime;
    /**
     * 修改人
     */
    private String updateUserNo;

    /**
     * 是否展开 true-展开 false-关闭
     */
    private boolean isOpen;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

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

    /**
     * Returns the boxed value, which may be null; unboxing it to boolean without a null check
     * throws NullPointerException.
     */
    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPublishPatientId() {
        return publishPatientId;
    }

    public void setPublishPatientId(String publishPatientId) {
        this.publishPatientId = publishPatientId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public Integer getStarCount() {
        return starCount;
    }

    public void setStarCount(Integer starCount) {
        this.starCount = starCount;
    }

    public Integer getStared() {
        return stared;
    }

    public void setStared(Integer stared) {
        this.stared = stared;
    }

    public Integer getStaredPatient() {
        return staredPatient;
    }

    public void setStaredPatient(Integer staredPatient) {
        this.staredPatient = staredPatient;
    }

    public String getTemplateNo() {
        return templateNo;
    }

    public void setTemplateNo(String templateNo) {
        this.templateNo = templateNo;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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

    /**
     * The accessor pair isOpen/setOpen follows the JavaBean boolean convention, so JavaBean
     * introspection sees a property named open rather than isOpen.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * Declared after the accessors but serialized near the end, after isOpen. The read side must
     * match the parcel order, not the declaration order.
     */
    private Integer sex;

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    private String thumbnails;

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which fits since every field is a string,
        // a boxed number or a flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        // writeValue tags each value with its type, including a null tag, so a null commentCount
        // reads back as null rather than 0.
        dest.writeValue(this.commentCount);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeString(this.createUserNo);
        dest.writeValue(this.enable);
        dest.writeValue(this.flag);
        dest.writeString(this.id);
        dest.writeString(this.images);
        dest.writeString(this.nickname);
        dest.writeString(this.publishPatientId);
        dest.writeString(this.publishTime);
        dest.writeValue(this.starCount);
        dest.writeValue(this.stared);
        dest.writeValue(this.staredPatient);
        dest.writeString(this.templateNo);
        dest.writeValue(this.type);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateUserNo);
        // The primitive flag is packed into one byte: true writes 1 and false writes 0, and the
        // readers turn any non-zero byte back into true.
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
        dest.writeValue(this.sex);
        dest.writeString(this.thumbnails);
    }

    /**
     * Overwrites every field of an existing instance from the parcel, in the same order as the
     * Parcel constructor. CREATOR does not call it, so it runs only when code invokes it directly.
     * The parcel must be positioned at the start of this object's data.
     */
    public void readFromParcel(Parcel source) {
        this.avatar = source.readString();
        // Integer's class loader is passed so readValue can resolve the boxed type. A null written
        // by writeValue comes back as null, so the cast does not fail.
        this.commentCount = (Integer) source.readValue(Integer.class.getClassLoader());
        this.content = source.readString();
        this.createTime = source.readString();
        this.createUserNo = source.readString();
        this.enable = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.flag = (Integer) source.readValue(Integer.class.getClassLoader());
        this.id = source.readString();
        this.images = source.readString();
        this.nickname = source.readString();
        this.publishPatientId = source.readString();
        this.publishTime = source.readString();
        this.starCount = (Integer) source.readValue(Integer.class.getClassLoader());
        this.stared = (Integer) source.readValue(Integer.class.getClassLoader());
        this.staredPatient = (Integer) source.readValue(Integer.class.getClassLoader());
        this.templateNo = source.readString();
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.updateTime = source.readString();
        this.updateUserNo = source.readString();
        // Example: a stored byte 1 gives 1 != 0, so isOpen becomes true; a stored byte 0 gives
        // false.
        this.isOpen = source.readByte() != 0;
        this.sex = (Integer) source.readValue(Integer.class.getClassLoader());
        this.thumbnails = source.readString();
    }

    /**
     * Leaves every reference field null and isOpen false.
     */
    public CommentDTO() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel wrote them. It duplicates
     * readFromParcel's body, so a change to one must be copied to the other.
     */
    public CommentDTO(Parcel in) {
        this.avatar = in.readString();
        this.commentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.content = in.readString();
        this.createTime = in.readString();
        this.createUserNo = in.readString();
        this.enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.flag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = in.readString();
        this.images = in.readString();
        this.nickname = in.readString();
        this.publishPatientId = in.readString();
        this.publishTime = in.readString();
        this.starCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stared = (Integer) in.readValue(Integer.class.getClassLoader());
        this.staredPatient = (Integer) in.readValue(Integer.class.getClassLoader());
        this.templateNo = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.updateTime = in.readString();
        this.updateUserNo = in.readString();
        this.isOpen = in.readByte() != 0;
        this.sex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.thumbnails = in.readString();
    }

    /**
     * Required by Parcelable so the framework can rebuild CommentDTO objects; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<CommentDTO> CREATOR = new Parcelable.Creator<CommentDTO>() {
        @Override
        public CommentDTO createFromParcel(Parcel source) {
            return new CommentDTO(source);
        }

        @Override
        public CommentDTO[] newArray(int size) {
            // Returns an array of the given size whose slots all start as null.
            return new CommentDTO[size];
        }
    };


}
