package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of PatientInfoDetailsEntityV1, which parcels it; no code in the build reads its members yet,
 * so it carries none.
 */
public class PatientTreatmentPlanInfoDTO implements Parcelable {
    public PatientTreatmentPlanInfoDTO() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PatientTreatmentPlanInfoDTO> CREATOR = new Creator<PatientTreatmentPlanInfoDTO>() {
        @Override
        public PatientTreatmentPlanInfoDTO createFromParcel(Parcel source) {
            return new PatientTreatmentPlanInfoDTO();
        }

        @Override
        public PatientTreatmentPlanInfoDTO[] newArray(int size) {
            return new PatientTreatmentPlanInfoDTO[size];
        }
    };
}
