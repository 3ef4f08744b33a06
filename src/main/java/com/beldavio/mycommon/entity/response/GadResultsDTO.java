/*
 * Holds one anxiety result read from the server and carries it between screens as a Parcelable.
 * The Parcel constructor reads the four fields in the order writeToParcel writes them, and CREATOR
 * builds instances through that constructor.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/** An anxiety (GAD) result: its record, score (0-21), the day it was taken and the text for its level. */
public class GadResultsDTO implements Parcelable {
    private String gadRecordId;
    private int score;
    private String day;
    private String desc;

    public String getGadRecordId() {
        return gadRecordId;
    }

    public int getScore() {
        return score;
    }

    public String getDay() {
        return day;
    }

    public String getDesc() {
        return desc;
    }

    public GadResultsDTO() {
    }

    /**
     * The read order must match writeToParcel, so a new field must be added at the same position
     * in both.
     */
    protected GadResultsDTO(Parcel in) {
        gadRecordId = in.readString();
        score = in.readInt();
        day = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gadRecordId);
        dest.writeInt(score);
        dest.writeString(day);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<GadResultsDTO> CREATOR = new Creator<GadResultsDTO>() {
        @Override
        public GadResultsDTO createFromParcel(Parcel in) {
            return new GadResultsDTO(in);
        }

        @Override
        public GadResultsDTO[] newArray(int size) {
            return new GadResultsDTO[size];
        }
    };
}
