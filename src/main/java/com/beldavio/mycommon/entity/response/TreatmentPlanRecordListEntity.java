/*
 * Holds a start time string, an int treatment and a treatment name, and writes them to an Android
 * Parcel as string, int, string. The Parcel constructor and readFromParcel read them back in that
 * order.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TreatmentPlanRecordListEntity implements Parcelable {
    private String startTime;
    /**
     * treatment is a primitive int, so it cannot be null. It stays 0 when never set and parcels as
     * 0.
     */
    private int treatment;
    private String treatmentName;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getTreatment() {
        return treatment;
    }

    public void setTreatment(int treatment) {
        this.treatment = treatment;
    }

    public String getTreatmentName() {
        return treatmentName;
    }

    public void setTreatmentName(String treatmentName) {
        this.treatmentName = treatmentName;
    }

    public TreatmentPlanRecordListEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startTime);
        // The int sits between two strings. Reading it in any other position would misread the
        // strings that surround it.
        dest.writeInt(this.treatment);
        dest.writeString(this.treatmentName);
    }

    /**
     * Refills an existing instance in the same sequence as the constructor. CREATOR does not call
     * it.
     */
    public void readFromParcel(Parcel source) {
        this.startTime = source.readString();
        this.treatment = source.readInt();
        this.treatmentName = source.readString();
    }

    public TreatmentPlanRecordListEntity(Parcel in) {
        this.startTime = in.readString();
        this.treatment = in.readInt();
        this.treatmentName = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild TreatmentPlanRecordListEntity objects.
     * newArray returns a null-filled array of the given size.
     */
    public static final Creator<TreatmentPlanRecordListEntity> CREATOR = new Creator<TreatmentPlanRecordListEntity>() {
        @Override
        public TreatmentPlanRecordListEntity createFromParcel(Parcel source) {
            return new TreatmentPlanRecordListEntity(source);
        }

        @Override
        public TreatmentPlanRecordListEntity[] newArray(int size) {
            return new TreatmentPlanRecordListEntity[size];
        }
    };
}
