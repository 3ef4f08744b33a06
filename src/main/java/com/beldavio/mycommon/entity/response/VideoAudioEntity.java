/*
 * Holds one meditation audio from the server and moves it between screens as a Parcelable, with
 * setters for the fields a list builds or changes. The status flag is transient, so Gson neither
 * reads nor writes it. The parcel still carries it, so a row's playing state survives passing the
 * entity to another screen. writeToParcel and the Parcel constructor handle all nine fields in one
 * order.
 */
package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One meditation audio with the patient's progress: duration and processDuration in seconds,
 * complateRate in percent, isFullyPlayed 1 once it was played to the end (else 0). status: whether
 * it is the one playing (list only, not sent).
 */
public class VideoAudioEntity implements Parcelable {
    private String id;
    private String title;
    private String content;
    private String url;
    private int duration;
    private int processDuration;
    /**
     * A whole percent, for example 30 for a processDuration of 60 out of a duration of 200; it is
     * read as given and not computed here.
     */
    private int complateRate;
    private int isFullyPlayed;
    /**
     * Gson skips transient fields by default, so every parsed entity starts with status false.
     */
    private transient boolean status;

    public VideoAudioEntity() {
    }

    protected VideoAudioEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        url = in.readString();
        duration = in.readInt();
        processDuration = in.readInt();
        complateRate = in.readInt();
        isFullyPlayed = in.readInt();
        // Read last to match the byte written last in writeToParcel; any non-zero byte is true.
        status = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeInt(duration);
        dest.writeInt(processDuration);
        dest.writeInt(complateRate);
        dest.writeInt(isFullyPlayed);
        dest.writeByte((byte) (status ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoAudioEntity> CREATOR = new Creator<VideoAudioEntity>() {
        @Override
        public VideoAudioEntity createFromParcel(Parcel in) {
            return new VideoAudioEntity(in);
        }

        @Override
        public VideoAudioEntity[] newArray(int size) {
            return new VideoAudioEntity[size];
        }
    };

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    /**
     * This field has no setter, so only Gson or the Parcel constructor fills it.
     */
    public int getProcessDuration() { return processDuration; }
    public int getComplateRate() { return complateRate; }
    public int getIsFullyPlayed() { return isFullyPlayed; }
    public boolean getStatus() { return status; }
    public void setStatus(boolean status) { this.status = status; }
}
