/*
 * RxBus event carrying isRefresh and isFinish. The one-argument constructor always sets isFinish
 * to true, while the two-argument one takes both values as given. Tag is 0.
 */
package com.beldavio.mycommon.event;

import unnamed.RxBus;

/**
 * 任务完成返回消息监听
 */

public class TaskCompletedEvent implements RxBus.Event {

    public boolean isRefresh;
    public boolean isFinish;


    public TaskCompletedEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
        this.isFinish = true;
    }

    public TaskCompletedEvent(boolean isRefresh, boolean isFinish) {
        this.isRefresh = isRefresh;
        this.isFinish = isFinish;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
