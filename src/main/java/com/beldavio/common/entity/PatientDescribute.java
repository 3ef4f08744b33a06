/*
 * Pairs a text string with two int offsets, boldStrat and boldEnd, and lets the three values
 * travel as a Parcelable. writeToParcel, readFromParcel and the Parcel constructor all use the
 * order content, boldStrat, boldEnd and must keep it. Nothing checks that the offsets lie inside
 * content or that boldStrat is not past boldEnd.
 */
package com.beldavio.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PatientDescribute implements Parcelable {
    private String content;
    private int boldStrat;
    private int boldEnd;
    public PatientDescribute(String content, int boldStrat, int boldEnd){
        this.content=content;
        this.boldStrat=boldStrat;
        this.boldEnd=boldEnd;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBoldStrat() {
        return boldStrat;
    }

    public void setBoldStrat(int boldStrat) {
        this.boldStrat = boldStrat;
    }

    public int getBoldEnd() {
        return boldEnd;
    }

    public void setBoldEnd(int boldEnd) {
        this.boldEnd = boldEnd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeInt(this.boldStrat);
        dest.writeInt(this.boldEnd);
    }

    /**
     * Refills an existing instance from a Parcel and replaces all three fields; unlike CREATOR, it
     * allocates no new object.
     */
    public void readFromParcel(Parcel source) {
        this.content = source.readString();
        this.boldStrat = source.readInt();
        this.boldEnd = source.readInt();
    }

    /**
     * Leaves content null and both offsets at 0.
     */
    public PatientDescribute() {
    }

    public PatientDescribute(Parcel in) {
        this.content = in.readString();
        this.boldStrat = in.readInt();
        this.boldEnd = in.readInt();
    }

    public static final Parcelable.Creator<PatientDescribute> CREATOR = new Parcelable.Creator<PatientDescribute>() {
        @Override
        public PatientDescribute createFromParcel(Parcel source) {
            return new PatientDescribute(source);
        }

        @Override
        public PatientDescribute[] newArray(int size) {
            return new PatientDescribute[size];
        }
    };
}
