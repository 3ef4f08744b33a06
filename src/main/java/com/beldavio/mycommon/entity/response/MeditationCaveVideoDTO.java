/*
 * Holds two boolean flags alongside a VideoListEntity held in pages, with plain getters and
 * setters and no Parcel support, so it is filled and read only through its accessors.
 */
package com.beldavio.mycommon.entity.response;

public class MeditationCaveVideoDTO {

    private boolean audioFlag;
    private VideoListEntity pages;
    private boolean videoFlag;

    public boolean isAudioFlag() {
        return audioFlag;
    }

    public void setAudioFlag(boolean audioFlag) {
        this.audioFlag = audioFlag;
    }

    public VideoListEntity getPages() {
        return pages;
    }

    public void setPages(VideoListEntity pages) {
        this.pages = pages;
    }

    public boolean isVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(boolean videoFlag) {
        this.videoFlag = videoFlag;
    }
}
