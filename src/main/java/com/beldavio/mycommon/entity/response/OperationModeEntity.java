package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of PatientInfoDetailsEntityV1, which parcels it; no code in the build reads its members yet,
 * so it carries none.
 */
public class OperationModeEntity implements Parcelable {
    public OperationModeEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OperationModeEntity> CREATOR = new Creator<OperationModeEntity>() {
        @Override
        public OperationModeEntity createFromParcel(Parcel source) {
            return new OperationModeEntity();
        }

        @Override
        public OperationModeEntity[] newArray(int size) {
            return new OperationModeEntity[size];
        }
    };
}
