/*
 * Wraps a NoticeDTO and a VersionDataDTO so that both travel together in one Android Parcel.
 * writeToParcel writes the notice first and the version data second, and the Parcel constructor
 * and readFromParcel read them back in that same order.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageInfoDTO implements Parcelable {

    private NoticeDTO noticeData;
    private VersionDataDTO versionData;

    public NoticeDTO getNoticeData() {
        return noticeData;
    }

    public void setNoticeData(NoticeDTO noticeData) {
        this.noticeData = noticeData;
    }

    public VersionDataDTO getVersionData() {
        return versionData;
    }

    public void setVersionData(VersionDataDTO versionData) {
        this.versionData = versionData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each object's class name before its contents; a null field is
        // written as a null marker, which readParcelable returns as null.
        dest.writeParcelable(this.noticeData, flags);
        dest.writeParcelable(this.versionData, flags);
    }

    public void readFromParcel(Parcel source) {
        // The order must match writeToParcel, notice first and then version data, and each class
        // loader lets the stored class name be resolved.
        this.noticeData = source.readParcelable(NoticeDTO.class.getClassLoader());
        this.versionData = source.readParcelable(VersionDataDTO.class.getClassLoader());
    }

    public MessageInfoDTO() {
    }

    public MessageInfoDTO(Parcel in) {
        this.noticeData = in.readParcelable(NoticeDTO.class.getClassLoader());
        this.versionData = in.readParcelable(VersionDataDTO.class.getClassLoader());
    }

    public static final Parcelable.Creator<MessageInfoDTO> CREATOR = new Parcelable.Creator<MessageInfoDTO>() {
        @Override
        public MessageInfoDTO createFromParcel(Parcel source) {
            return new MessageInfoDTO(source);
        }

        @Override
        public MessageInfoDTO[] newArray(int size) {
            return new MessageInfoDTO[size];
        }
    };
}
