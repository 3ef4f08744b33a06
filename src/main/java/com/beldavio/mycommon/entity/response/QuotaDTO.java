/*
 * Carries three strings, quota, quotaName and value, and moves them through an Android Parcel in
 * that order. writeToParcel, readFromParcel and the Parcel constructor must keep the same order,
 * or the values swap.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class QuotaDTO implements Parcelable {
    private String quota;
    private String quotaName;
    private String value;

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getQuotaName() {
        return quotaName;
    }

    public void setQuotaName(String quotaName) {
        this.quotaName = quotaName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public QuotaDTO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString keeps null, so a missing value reads back as null, not an empty string.
        dest.writeString(this.quota);
        dest.writeString(this.quotaName);
        dest.writeString(this.value);
    }

    /**
     * Refills an existing instance. CREATOR uses the Parcel constructor instead.
     */
    public void readFromParcel(Parcel source){
        this.quota = source.readString();
        this.quotaName = source.readString();
        this.value = source.readString();
    }

    public QuotaDTO(Parcel in){
        this.quota = in.readString();
        this.quotaName = in.readString();
        this.value = in.readString();
    }
    /**
     * Android looks up this static field by name to rebuild QuotaDTO objects from a Parcel.
     */
    public static final Creator<QuotaDTO> CREATOR = new Creator<QuotaDTO>() {
        @Override
        public QuotaDTO createFromParcel(Parcel source) {
            return new QuotaDTO(source);
        }
        @Override
        public QuotaDTO[] newArray(int size) {
            return new QuotaDTO[size];
        }
    };
}
