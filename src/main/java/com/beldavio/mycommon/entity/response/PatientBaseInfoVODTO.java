/*
 * Holds the patient's base profile from the server, with getters only, and moves it between
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the eight fields in
 * the same order, and CREATOR delegates to that constructor.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/** The patient's base info inside PatientInfoDetailsEntityV1 (what the first profile step fills in). */
public class PatientBaseInfoVODTO implements Parcelable {
    private String id;
    private String name;
    private String identityCard;
    /**
     * Boxed, so an absent sex stays null rather than reading as 0.
     */
    private Integer sex;
    private String age;
    private String nickName;
    private String identityCardFront;
    private String identityCardBack;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getIdentityCard() { return identityCard; }
    public Integer getSex() { return sex; }
    public String getAge() { return age; }
    public String getNickName() { return nickName; }
    public String getIdentityCardFront() { return identityCardFront; }
    public String getIdentityCardBack() { return identityCardBack; }

    public PatientBaseInfoVODTO() {
    }

    /**
     * Each read must stay at the position of its write below; with id, name and identityCard
     * first, moving sex would shift age and every later field onto the wrong values.
     */
    protected PatientBaseInfoVODTO(Parcel in) {
        id = in.readString();
        name = in.readString();
        identityCard = in.readString();
        // readValue pairs with writeValue in writeToParcel and can return null.
        sex = (Integer) in.readValue(Integer.class.getClassLoader());
        age = in.readString();
        nickName = in.readString();
        identityCardFront = in.readString();
        identityCardBack = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(identityCard);
        // writeValue writes a type tag ahead of the value, which lets null through.
        dest.writeValue(sex);
        dest.writeString(age);
        dest.writeString(nickName);
        dest.writeString(identityCardFront);
        dest.writeString(identityCardBack);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PatientBaseInfoVODTO> CREATOR = new Creator<PatientBaseInfoVODTO>() {
        @Override
        public PatientBaseInfoVODTO createFromParcel(Parcel source) {
            return new PatientBaseInfoVODTO(source);
        }

        @Override
        public PatientBaseInfoVODTO[] newArray(int size) {
            return new PatientBaseInfoVODTO[size];
        }
    };
}
