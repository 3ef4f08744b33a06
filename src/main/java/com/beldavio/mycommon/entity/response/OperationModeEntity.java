/*
 * Holds one operation mode with a mutable selection flag and carries it across screens as a
 * Parcelable. Setters let a screen build entries or toggle them. CREATOR rebuilds an instance
 * through the no-arg constructor and fills the fields in the order writeToParcel writes them.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/** An operation mode of PatientInfoDetailsEntityV1's operationList; isSelect is the treatment plan screen's chip state. */
public class OperationModeEntity implements Parcelable {
    private String id;
    private String name;
    private boolean isSelect;

    public OperationModeEntity() {
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public boolean isSelect() { return isSelect; }

    public void setSelect(boolean select) { isSelect = select; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // The boolean is stored as one byte: 1 for true and 0 for false.
        dest.writeByte(isSelect ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This builds the entity field by field instead of through a Parcel constructor, so the read
     * order here must follow writeToParcel.
     */
    public static final Creator<OperationModeEntity> CREATOR = new Creator<OperationModeEntity>() {
        @Override
        public OperationModeEntity createFromParcel(Parcel source) {
            OperationModeEntity e = new OperationModeEntity();
            e.id = source.readString();
            e.name = source.readString();
            // Any non-zero byte reads back as true.
            e.isSelect = source.readByte() != 0;
            return e;
        }

        @Override
        public OperationModeEntity[] newArray(int size) {
            return new OperationModeEntity[size];
        }
    };
}
