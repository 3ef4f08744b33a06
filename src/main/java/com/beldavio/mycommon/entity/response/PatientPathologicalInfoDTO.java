/*
 * Holds the patient's case info, four id strings plus the confirm date, and carries it between
 * components as a Parcelable. All five fields are Strings, so writeToParcel and the Parcel
 * constructor use writeString and readString in one shared order.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/** The patient's case info inside PatientInfoDetailsEntityV1 (what the second profile step fills in). */
public class PatientPathologicalInfoDTO implements Parcelable {
    private String diseaseId;
    private String pathologicalClassificationId;
    private String clinicalStageId;
    private String tumorStageId;
    /**
     * Kept as the received string; nothing here parses it as a date.
     */
    private String confirmDate;

    public String getDiseaseId() { return diseaseId; }
    public String getPathologicalClassificationId() { return pathologicalClassificationId; }
    public String getClinicalStageId() { return clinicalStageId; }
    public String getTumorStageId() { return tumorStageId; }
    public String getConfirmDate() { return confirmDate; }

    public PatientPathologicalInfoDTO() {
    }

    /**
     * The order must match writeToParcel exactly. Every field is a String, so a swap would not
     * fail; it would silently put values into the wrong fields.
     */
    protected PatientPathologicalInfoDTO(Parcel in) {
        diseaseId = in.readString();
        pathologicalClassificationId = in.readString();
        clinicalStageId = in.readString();
        tumorStageId = in.readString();
        confirmDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(diseaseId);
        dest.writeString(pathologicalClassificationId);
        dest.writeString(clinicalStageId);
        dest.writeString(tumorStageId);
        dest.writeString(confirmDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PatientPathologicalInfoDTO> CREATOR = new Creator<PatientPathologicalInfoDTO>() {
        @Override
        public PatientPathologicalInfoDTO createFromParcel(Parcel source) {
            return new PatientPathologicalInfoDTO(source);
        }

        @Override
        public PatientPathologicalInfoDTO[] newArray(int size) {
            return new PatientPathologicalInfoDTO[size];
        }
    };
}
