/*
 * Carries audioFlag and videoFlag, both set in the constructor and publicly mutable, as an RxBus
 * event with tag 0.
 */
package com.beldavio.mycommon.event;

import unnamed.RxBus;

public class MeditationEvent implements RxBus.Event {

    public boolean audioFlag;
    public boolean videoFlag;

    public MeditationEvent(boolean audioFlag, boolean videoFlag) {
        this.audioFlag = audioFlag;
        this.videoFlag = videoFlag;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
