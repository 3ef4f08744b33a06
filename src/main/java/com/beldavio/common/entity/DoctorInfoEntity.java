/*
 * Holds a doctor's profile data as one mutable bean that can be passed between Android components
 * as a Parcelable and saved to an MMKV key-value store. Fields are filled through setters or
 * through the Parcel constructor. writeToParcel and that constructor form a pair that must agree
 * field for field, in an order that differs from the declaration order. saveInfo writes status,
 * avatar, identityCard, url and doctorName under separate keys, then hands the whole object to
 * putObject, so a reader can fetch a single value or the full entity.
 */
package com.beldavio.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.MMKVHelper;

public class DoctorInfoEntity implements Parcelable {

    /**
     * The only int field. It is 0 until set, is parcelled with writeInt between url and phone, and
     * saveInfo saves it under DoctorExamineStatus.
     */
    private int status;
    private String rejectReason;
    private String avatar;
    private String patientNum;
    private String url;
    private String doctorNo;
    private String phone;
    private String buyNum;
    private String birthday;
    private String deptName;
    private String hospitalName;
    private String doctorName;
    private String identityCard;
    private String areaCode;
    private String id;
    private String professionalName;
    private String phoneCaptcha;
    /**
     * The three certificate lists may be null. writeStringList and createStringArrayList keep null
     * distinct from an empty list across a parcel, and otherwise the read side builds a new
     * ArrayList.
     */
    private List<String> practiceCertificate;
    private List<String> qualificationCertificatep;
    private List<String> titleCertificate;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPatientNum() {
        return patientNum;
    }

    public void setPatientNum(String patientNum) {
        this.patientNum = patientNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDoctorNo() {
        return doctorNo;
    }

    public void setDoctorNo(String doctorNo) {
        this.doctorNo = doctorNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProfessionalName() {
        return professionalName;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
    }

    public String getPhoneCaptcha() {
        return phoneCaptcha;
    }

    public void setPhoneCaptcha(String phoneCaptcha) {
        this.phoneCaptcha = phoneCaptcha;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this entity and in
     * later parcels or saves.
     */
    public List<String> getPracticeCertificate() {
        return practiceCertificate;
    }

    public void setPracticeCertificate(List<String> practiceCertificate) {
        this.practiceCertificate = practiceCertificate;
    }

    public List<String> getQualificationCertificatep() {
        return qualificationCertificatep;
    }

    public void setQualificationCertificatep(List<String> qualificationCertificatep) {
        this.qualificationCertificatep = qualificationCertificatep;
    }

    public List<String> getTitleCertificate() {
        return titleCertificate;
    }

    public void setTitleCertificate(List<String> titleCertificate) {
        this.titleCertificate = titleCertificate;
    }



    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor; every field is a String, an int or a
        // String list.
        return 0;
    }

    /**
     * Writes twelve strings, then status as the thirteenth value, four more strings and finally
     * the three lists; the Parcel constructor must read the same sequence, so a new field goes at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.birthday);
        dest.writeString(this.buyNum);
        dest.writeString(this.deptName);
        dest.writeString(this.doctorName);
        dest.writeString(this.identityCard);
        dest.writeString(this.doctorNo);
        dest.writeString(this.hospitalName);
        dest.writeString(this.id);
        dest.writeString(this.patientNum);
        dest.writeString(this.professionalName);
        dest.writeString(this.url);
        dest.writeInt(this.status);
        dest.writeString(this.phone);
        dest.writeString(this.phoneCaptcha);
        dest.writeString(this.areaCode);
        dest.writeString(this.rejectReason);
        dest.writeStringList(this.practiceCertificate);
        dest.writeStringList(this.qualificationCertificatep);
        dest.writeStringList(this.titleCertificate);
    }

    public DoctorInfoEntity() {
    }

    /**
     * Reads values back by position, so a mismatch fails silently; swapping the first two reads
     * would put the birthday string into avatar.
     */
    public DoctorInfoEntity(Parcel in) {
        this.avatar = in.readString();
        this.birthday = in.readString();
        this.buyNum = in.readString();
        this.deptName = in.readString();
        this.doctorName = in.readString();
        this.identityCard = in.readString();
        this.doctorNo = in.readString();
        this.hospitalName = in.readString();
        this.id = in.readString();
        this.patientNum = in.readString();
        this.professionalName = in.readString();
        this.url = in.readString();
        this.status = in.readInt();
        this.phone = in.readString();
        this.phoneCaptcha = in.readString();
        this.areaCode = in.readString();
        this.rejectReason = in.readString();
        this.practiceCertificate = in.createStringArrayList();
        this.qualificationCertificatep = in.createStringArrayList();
        this.titleCertificate = in.createStringArrayList();
    }

    /**
     * Android calls CREATOR to rebuild instances from a Parcel; newArray returns an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<DoctorInfoEntity> CREATOR = new Parcelable.Creator<DoctorInfoEntity>() {
        @Override
        public DoctorInfoEntity createFromParcel(Parcel source) {
            return new DoctorInfoEntity(source);
        }

        @Override
        public DoctorInfoEntity[] newArray(int size) {
            return new DoctorInfoEntity[size];
        }
    };
    /**
     * Each single-key write goes through MMKVHelper.getInstance().getKV() and passes null Strings
     * as they are; readers must use these exact key literals, and url lives under
     * DoctorInfoQRSCode.
     */
    public void saveInfo(){
        MMKVHelper.getInstance().getKV().encode("DoctorExamineStatus", status);
        MMKVHelper.getInstance().getKV().encode("DoctorInfoAvatar", avatar);
        MMKVHelper.getInstance().getKV().encode("DoctorInfoIdCard",identityCard);
        MMKVHelper.getInstance().getKV().encode("DoctorInfoQRSCode", url);
        MMKVHelper.getInstance().getKV().encode("DoctorInfoName", doctorName);
        // Runs after the five single-key writes and passes the entire entity, including phone and
        // the certificate lists that have no key of their own, to putObject under DoctorInfoJson.
        MMKVHelper.getInstance().putObject("DoctorInfoJson",this);
    }
}
