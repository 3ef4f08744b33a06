/*
 * Models a group of drugs. The outer object has a group type, a drug type, a group selection flag,
 * a select count and a list of DrugsListBean entries. Each bean is a single drug with ids,
 * schedule strings and its own select and enable flags. Both levels are Parcelable: the outer
 * writeToParcel nests the beans with writeTypedList, and its Parcel constructor reads them back
 * through the bean CREATOR. Each level's write and read code must list fields in the same order,
 * or every later field comes back wrong.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DrugsListEntity implements Parcelable {

    private String type;
    private String drugType;
    /**
     * Selection flag for the whole group, separate from each bean's own isSelect; nothing in this
     * class keeps the two in step.
     */
    private boolean isSelect;
    /**
     * Kept by callers and not computed from drugsList here, so it can differ from the number of
     * selected beans.
     */
    private int selectNumber;

    public List<DrugsListBean> getDrugsList() {
        return drugsList;
    }

    public void setDrugsList(List<DrugsListBean> drugsList) {
        this.drugsList = drugsList;
    }

    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list across a parcel as
     * null.
     */
    private List<DrugsListBean> drugsList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getDrugType() {
        return drugType;
    }

    public void setDrugType(String drugType) {
        this.drugType = drugType;
    }

    public int getSelectNumber() {
        return selectNumber;
    }

    public void setSelectNumber(int selectNumber) {
        this.selectNumber = selectNumber;
    }

    /**
     * One drug entry in the group. It is Parcelable itself so that writeTypedList can write each
     * element, and its CREATOR can rebuild it.
     */
    public static class DrugsListBean implements Parcelable{
        private String cycle;
        private String drugName;
        private String id;
        private String drugId;
        private String type;
        private boolean isSelect;
        /**
         * Kept apart from isSelect, so an entry can be selected and disabled at the same time; no
         * rule here links the two.
         */
        private boolean isEnable;
        private String startTime;
        private String attention;
        private String preAlarm;

        public String getDrugName() {
            return drugName;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public String getDrugId() {
            return drugId;
        }

        public void setDrugId(String drugId) {
            this.drugId = drugId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isEnable() {
            return isEnable;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        public String getCycle() {
            return cycle;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public String getPreAlarm() {
            return preAlarm;
        }

        public void setPreAlarm(String preAlarm) {
            this.preAlarm = preAlarm;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes cycle, drugName, id, drugId, type, isSelect, isEnable, startTime, attention, then
         * preAlarm. readFromParcel and the Parcel constructor below must read in exactly this
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cycle);
            dest.writeString(this.drugName);
            dest.writeString(this.id);
            dest.writeString(this.drugId);
            dest.writeString(this.type);
            // Each flag takes one byte, 1 for true and 0 for false, and reads back as true for any
            // non-zero byte.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
            dest.writeString(this.startTime);
            dest.writeString(this.attention);
            dest.writeString(this.preAlarm);
        }

        /**
         * Refills an existing bean from a parcel in the write order. The outer class has no such
         * method, so only beans can be reused this way.
         */
        public void readFromParcel(Parcel source) {
            this.cycle = source.readString();
            this.drugName = source.readString();
            this.id = source.readString();
            this.drugId = source.readString();
            this.type = source.readString();
            this.isSelect = source.readByte() != 0;
            this.isEnable = source.readByte() != 0;
            this.startTime = source.readString();
            this.attention = source.readString();
            this.preAlarm = source.readString();
        }

        public DrugsListBean() {
        }

        /**
         * Same read order as readFromParcel; change both together with writeToParcel.
         */
        public DrugsListBean(Parcel in) {
            this.cycle = in.readString();
            this.drugName = in.readString();
            this.id = in.readString();
            this.drugId = in.readString();
            this.type = in.readString();
            this.isSelect = in.readByte() != 0;
            this.isEnable = in.readByte() != 0;
            this.startTime = in.readString();
            this.attention = in.readString();
            this.preAlarm = in.readString();
        }

        /**
         * The outer Parcel constructor passes this to createTypedArrayList to rebuild each list
         * element.
         */
        public static final Parcelable.Creator<DrugsListBean> CREATOR = new Parcelable.Creator<DrugsListBean>() {
            @Override
            public DrugsListBean createFromParcel(Parcel source) {
                return new DrugsListBean(source);
            }

            @Override
            public DrugsListBean[] newArray(int size) {
                return new DrugsListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes type, drugType, the bean list, isSelect, then selectNumber. That is not the field
     * declaration order, so the Parcel constructor must read in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.drugType);
        // Writes the list size and then each bean through its own writeToParcel.
        dest.writeTypedList(this.drugsList);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.selectNumber);
    }

    /**
     * Leaves the strings and drugsList null, isSelect false and selectNumber 0.
     */
    public DrugsListEntity() {
    }

    /**
     * This class has no readFromParcel, so this constructor and CREATOR are the only way back from
     * a parcel.
     */
    public DrugsListEntity(Parcel in) {
        this.type = in.readString();
        this.drugType = in.readString();
        // Builds a fresh ArrayList through the bean CREATOR. For example, a group written with 3
        // beans reads back as a new list of 3 new bean objects, not the originals.
        this.drugsList = in.createTypedArrayList(DrugsListBean.CREATOR);
        this.isSelect = in.readByte() != 0;
        this.selectNumber = in.readInt();
    }

    public static final Parcelable.Creator<DrugsListEntity> CREATOR = new Parcelable.Creator<DrugsListEntity>() {
        @Override
        public DrugsListEntity createFromParcel(Parcel source) {
            return new DrugsListEntity(source);
        }

        @Override
        public DrugsListEntity[] newArray(int size) {
            return new DrugsListEntity[size];
        }
    };
}
