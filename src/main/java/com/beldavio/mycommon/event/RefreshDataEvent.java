/*
 * RxBus event carrying a public refreshType, which stays 2 when the no-argument constructor is
 * used; tag 0.
 */
package com.beldavio.mycommon.event;

import unnamed.RxBus;

public class RefreshDataEvent implements RxBus.Event {

    /**
     * 刷新类型
     */
    public int refreshType = 2;

    public RefreshDataEvent() {

    }

    public RefreshDataEvent(int refreshType) {
        this.refreshType = refreshType;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
