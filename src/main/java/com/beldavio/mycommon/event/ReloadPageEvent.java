/*
 * RxBus event whose isForceReLoad flag is true unless the boolean constructor sets it otherwise;
 * tag 0.
 */
package com.beldavio.mycommon.event;

import unnamed.RxBus;

public class ReloadPageEvent implements RxBus.Event {

    public boolean isForceReLoad = true; // 是否要强制刷新

    public ReloadPageEvent(){
    }

    public ReloadPageEvent(boolean isForceReLoad){
        this.isForceReLoad = isForceReLoad;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
