/*
 * Holds one response: a list of PsychologicalEntity audio courses plus the booleans audioFlag and
 * videoFlag. Each is exposed through a plain getter and setter with no checks, so the list stays
 * null until it is set.
 */
package com.beldavio.video.entity.response;

import java.util.List;

public class MeditationCourseEntity {

    private List<PsychologicalEntity> audioCourseVOList;
    private boolean audioFlag;
    private boolean videoFlag;

    public List<PsychologicalEntity> getAudioCourseVOList() {
        return audioCourseVOList;
    }

    public void setAudioCourseVOList(List<PsychologicalEntity> audioCourseVOList) {
        this.audioCourseVOList = audioCourseVOList;
    }

    public boolean isAudioFlag() {
        return audioFlag;
    }

    public void setAudioFlag(boolean audioFlag) {
        this.audioFlag = audioFlag;
    }

    public boolean isVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(boolean videoFlag) {
        this.videoFlag = videoFlag;
    }
}
