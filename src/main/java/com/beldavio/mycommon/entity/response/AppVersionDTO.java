/*
 * Holds an app update answer (download link, whether an update exists, prompt text, an int type
 * and a version string) and can be passed between Android components as a Parcelable.
 * writeToParcel, readFromParcel and the Parcel constructor all move the five fields in one fixed
 * order: packageUrl, upgrade, upgradePrompt, upgradeType, version. CREATOR rebuilds instances
 * through the Parcel constructor.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class AppVersionDTO implements Parcelable {

    /**
     * 更新包地址
     */
    private String packageUrl;

    /**
     * 是否有更新
     */
    private boolean upgrade;

    /**
     * 更新提示
     */
    private String upgradePrompt;

    /**
     * 更新强制更新
     */
    private int upgradeType;

    private String version;

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public String getUpgradePrompt() {
        return upgradePrompt;
    }

    public void setUpgradePrompt(String upgradePrompt) {
        this.upgradePrompt = upgradePrompt;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageUrl);
        // The boolean travels as one byte, 1 for true and 0 for false; the readers treat any
        // non-zero byte as true.
        dest.writeByte(this.upgrade ? (byte) 1 : (byte) 0);
        dest.writeString(this.upgradePrompt);
        dest.writeInt(this.upgradeType);
        dest.writeString(this.version);
    }

    /**
     * Must read in the same order that writeToParcel writes. A mismatch shifts every later field,
     * for example reading an int where a string was written.
     */
    public void readFromParcel(Parcel source) {
        this.packageUrl = source.readString();
        this.upgrade = source.readByte() != 0;
        this.upgradePrompt = source.readString();
        this.upgradeType = source.readInt();
        this.version = source.readString();
    }

    /**
     * Leaves the fields at null, false and 0, for building the object field by field through
     * setters.
     */
    public AppVersionDTO() {
    }

    /**
     * Same read order as readFromParcel; change both together with writeToParcel.
     */
    public AppVersionDTO(Parcel in) {
        this.packageUrl = in.readString();
        this.upgrade = in.readByte() != 0;
        this.upgradePrompt = in.readString();
        this.upgradeType = in.readInt();
        this.version = in.readString();
    }

    public static final Parcelable.Creator<AppVersionDTO> CREATOR = new Parcelable.Creator<AppVersionDTO>() {
        @Override
        public AppVersionDTO createFromParcel(Parcel source) {
            return new AppVersionDTO(source);
        }

        @Override
        public AppVersionDTO[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new AppVersionDTO[size];
        }
    };
}
