package com.beldavio.mycommon.event;

import unnamed.Event;

public class AppStatusEvent implements Event.Base {

    public boolean isFront;
    public AppStatusEvent(boolean isFront) {
        this.isFront = isFront;
    }

    /**
     * The tag is fixed at 0, the same as every event here.
     */
    @Override
    public int getTag() {
        return 0;
    }
}
