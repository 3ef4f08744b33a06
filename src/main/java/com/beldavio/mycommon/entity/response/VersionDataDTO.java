/*
 * Holds one app version record as mutable fields with plain getters and setters, and lets it cross
 * Android component boundaries as a Parcelable. writeToParcel flattens the twenty-one fields in a
 * fixed order. The Parcel constructor, reached through CREATOR, and readFromParcel read them back
 * in that same order and with the same types. Those three sequences form one contract: adding,
 * removing or reordering a field in one of them without the others shifts every later value.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionDataDTO implements Parcelable {

    /**
     * Dates and times are kept as raw strings with no parsing or format check, and version values
     * are strings too, so nothing here compares versions. Only enable, id, type, upgradeType and
     * versionType are primitives; they read as false or zero when never set, while the string
     * fields start as null.
     */
    private String appName;
    private String createTime;
    private String createUserNo;
    private String effectiveDate;
    private boolean enable;
    private long id;
    private String intactVersion;
    private String issueVersion;
    private String minimumVersion;
    private String packageUrl;
    private String producedTime;
    private String publishTime;
    private String releaseType;
    private String serialNumber;
    private int type;
    private String updateTime;
    private String updateUserNo;
    private String upgradePrompt;
    private int upgradeType;
    private String version;
    private int versionType;

    /**
     * Every accessor stores or returns the reference as is, with no validation, so null and empty
     * strings pass through to parceling unchanged.
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserNo() {
        return createUserNo;
    }

    public void setCreateUserNo(String createUserNo) {
        this.createUserNo = createUserNo;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIntactVersion() {
        return intactVersion;
    }

    public void setIntactVersion(String intactVersion) {
        this.intactVersion = intactVersion;
    }

    public String getIssueVersion() {
        return issueVersion;
    }

    public void setIssueVersion(String issueVersion) {
        this.issueVersion = issueVersion;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public String getProducedTime() {
        return producedTime;
    }

    public void setProducedTime(String producedTime) {
        this.producedTime = producedTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserNo() {
        return updateUserNo;
    }

    public void setUpdateUserNo(String updateUserNo) {
        this.updateUserNo = updateUserNo;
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

    public int getVersionType() {
        return versionType;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors or other special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, so the output is the same in every context. Each field is
     * written with its own primitive type, and the read side must use the matching method per
     * slot, for example readLong for id, or the bytes are misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns null for that slot, so null strings
        // survive the round trip.
        dest.writeString(this.appName);
        dest.writeString(this.createTime);
        dest.writeString(this.createUserNo);
        dest.writeString(this.effectiveDate);
        // A boolean is written as a single byte, 1 for true and 0 for false; both readers treat
        // any nonzero byte as true.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeString(this.intactVersion);
        dest.writeString(this.issueVersion);
        dest.writeString(this.minimumVersion);
        dest.writeString(this.packageUrl);
        dest.writeString(this.producedTime);
        dest.writeString(this.publishTime);
        dest.writeString(this.releaseType);
        dest.writeString(this.serialNumber);
        dest.writeInt(this.type);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateUserNo);
        dest.writeString(this.upgradePrompt);
        dest.writeInt(this.upgradeType);
        dest.writeString(this.version);
        dest.writeInt(this.versionType);
    }

    /**
     * Refills an existing instance from a parcel positioned at the start of this object's data,
     * overwriting every field. It repeats the constructor's read sequence, so both must change
     * together with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.appName = source.readString();
        this.createTime = source.readString();
        this.createUserNo = source.readString();
        this.effectiveDate = source.readString();
        this.enable = source.readByte() != 0;
        this.id = source.readLong();
        this.intactVersion = source.readString();
        this.issueVersion = source.readString();
        this.minimumVersion = source.readString();
        this.packageUrl = source.readString();
        this.producedTime = source.readString();
        this.publishTime = source.readString();
        this.releaseType = source.readString();
        this.serialNumber = source.readString();
        this.type = source.readInt();
        this.updateTime = source.readString();
        this.updateUserNo = source.readString();
        this.upgradePrompt = source.readString();
        this.upgradeType = source.readInt();
        this.version = source.readString();
        this.versionType = source.readInt();
    }

    /**
     * Leaves all fields at Java defaults so setters can fill them one by one.
     */
    public VersionDataDTO() {
    }

    /**
     * Consumes exactly the values writeToParcel produced, in its order, advancing the parcel past
     * this object's data.
     */
    public VersionDataDTO(Parcel in) {
        this.appName = in.readString();
        this.createTime = in.readString();
        this.createUserNo = in.readString();
        this.effectiveDate = in.readString();
        this.enable = in.readByte() != 0;
        this.id = in.readLong();
        this.intactVersion = in.readString();
        this.issueVersion = in.readString();
        this.minimumVersion = in.readString();
        this.packageUrl = in.readString();
        this.producedTime = in.readString();
        this.publishTime = in.readString();
        this.releaseType = in.readString();
        this.serialNumber = in.readString();
        this.type = in.readInt();
        this.updateTime = in.readString();
        this.updateUserNo = in.readString();
        this.upgradePrompt = in.readString();
        this.upgradeType = in.readInt();
        this.version = in.readString();
        this.versionType = in.readInt();
    }

    /**
     * Android locates this public static field by the name CREATOR when unparceling, so it must
     * keep that name and modifiers; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<VersionDataDTO> CREATOR = new Creator<VersionDataDTO>() {
        @Override
        public VersionDataDTO createFromParcel(Parcel source) {
            return new VersionDataDTO(source);
        }

        @Override
        public VersionDataDTO[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for the framework
            // to fill.
            return new VersionDataDTO[size];
        }
    };
}
