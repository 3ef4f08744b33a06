/*
 * Holds one notice from the server, with getters only, and passes it between components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the seven fields in one fixed order,
 * so they must change together.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/** A notice to the patient: its id, its list row (name, time, type 5 = message, isRead 1 = read) and its detail text. */
public class NoticeDTO implements Parcelable {
    private String relationId;
    private String name;
    private String title;
    private String content;
    private String createTime;
    /**
     * Boxed, so a missing type stays null instead of becoming 0.
     */
    private Integer type;
    private Integer isRead;

    public String getRelationId() { return relationId; }
    public String getName() { return name; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getCreateTime() { return createTime; }
    public Integer getType() { return type; }
    public Integer getIsRead() { return isRead; }

    public NoticeDTO() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    protected NoticeDTO(Parcel in) {
        relationId = in.readString();
        name = in.readString();
        title = in.readString();
        content = in.readString();
        createTime = in.readString();
        // readValue restores a boxed Integer or null to match writeValue below; readInt could not
        // carry null.
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        isRead = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(relationId);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(createTime);
        // writeValue records a type tag before the value, so a null type or isRead survives the
        // round trip.
        dest.writeValue(type);
        dest.writeValue(isRead);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoticeDTO> CREATOR = new Creator<NoticeDTO>() {
        @Override
        public NoticeDTO createFromParcel(Parcel in) {
            return new NoticeDTO(in);
        }

        @Override
        public NoticeDTO[] newArray(int size) {
            return new NoticeDTO[size];
        }
    };
}
