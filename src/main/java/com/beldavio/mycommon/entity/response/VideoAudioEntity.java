package com.beldavio.mycommon.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/** A meditation audio handed to /gsyevideo/AcceptanceTherapyDetailActivity as "mVideoAudio". */
public class VideoAudioEntity implements Parcelable {
    private String id;
    private String title;
    private String content;
    private int duration;
    private String url;

    public VideoAudioEntity() {
    }

    protected VideoAudioEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        duration = in.readInt();
        url = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(duration);
        dest.writeString(url);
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
}
