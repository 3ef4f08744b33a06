/*
 * Posts one isFront flag, set in the constructor, over RxBus with tag 0.
 */
package com.beldavio.mycommon.event;

import unnamed.RxBus;

public class AppStatusEvent implements RxBus.Event {

    public boolean isFront;
    public AppStatusEvent(boolean isFront) {
        this.isFront = isFront;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
