/*
 * Holds a patient's base profile and lets it travel between Android components as a Parcel.
 * writeToParcel writes the twelve fields in one fixed order. The Parcel constructor, used by
 * CREATOR, and readFromParcel read them back in that same order, so all three sequences must
 * change together. Boxed fields go through writeValue/readValue and strings through
 * writeString/readString, so null values survive the round trip.
 */
package com.beldavio.mine.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 患者信息
 */
public class PatientBaseInfoVODTO implements Parcelable {
    /**
     * Boxed Integer and Boolean fields are null until set, rather than 0 or false.
     */
    private Integer age;
    private String avatar;
    private Boolean buy;
    private Integer id;
    private String identityCard;
    private String identityCardBack;
    private String identityCardFront;
    private String name;
    private String nickName;
    private String patientNo;
    private String phone;
    private Integer sex;

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Boolean getBuy() {
        return buy;
    }

    public void setBuy(Boolean buy) {
        this.buy = buy;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getIdentityCardBack() {
        return identityCardBack;
    }

    public void setIdentityCardBack(String identityCardBack) {
        this.identityCardBack = identityCardBack;
    }

    public String getIdentityCardFront() {
        return identityCardFront;
    }

    public void setIdentityCardFront(String identityCardFront) {
        this.identityCardFront = identityCardFront;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout: age, avatar, buy, id, the three identity card
        // strings, name, nickName, patientNo, phone, sex. Add a new field at the same position in
        // both readers.
        dest.writeValue(this.age);
        dest.writeString(this.avatar);
        dest.writeValue(this.buy);
        dest.writeValue(this.id);
        dest.writeString(this.identityCard);
        dest.writeString(this.identityCardBack);
        dest.writeString(this.identityCardFront);
        dest.writeString(this.name);
        dest.writeString(this.nickName);
        dest.writeString(this.patientNo);
        dest.writeString(this.phone);
        dest.writeValue(this.sex);
    }

    /**
     * Refills an existing instance with the same read sequence as the Parcel constructor. The
     * parcel must be positioned at the start of data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        // readValue needs a class loader. The cast throws if the value read is not an Integer, for
        // example after reading out of order.
        this.age = (Integer) source.readValue(Integer.class.getClassLoader());
        this.avatar = source.readString();
        this.buy = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.identityCard = source.readString();
        this.identityCardBack = source.readString();
        this.identityCardFront = source.readString();
        this.name = source.readString();
        this.nickName = source.readString();
        this.patientNo = source.readString();
        this.phone = source.readString();
        this.sex = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    /**
     * Leaves every field null.
     */
    public PatientBaseInfoVODTO() {
    }

    /**
     * Reads in writeToParcel's order; any reordering shifts every later field onto the wrong
     * value.
     */
    public PatientBaseInfoVODTO(Parcel in) {
        this.age = (Integer) in.readValue(Integer.class.getClassLoader());
        this.avatar = in.readString();
        this.buy = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.identityCard = in.readString();
        this.identityCardBack = in.readString();
        this.identityCardFront = in.readString();
        this.name = in.readString();
        this.nickName = in.readString();
        this.patientNo = in.readString();
        this.phone = in.readString();
        this.sex = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<PatientBaseInfoVODTO> CREATOR = new Parcelable.Creator<PatientBaseInfoVODTO>() {
        @Override
        public PatientBaseInfoVODTO createFromParcel(Parcel source) {
            return new PatientBaseInfoVODTO(source);
        }

        @Override
        public PatientBaseInfoVODTO[] newArray(int size) {
            // Array elements start as null.
            return new PatientBaseInfoVODTO[size];
        }
    };
}
