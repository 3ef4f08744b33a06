/*
 * An RxBus event with no fields; only its class matters; tag 0.
 */
package com.beldavio.mycommon.event;

import unnamed.RxBus;

/**
 * 刷新心灵广场post列表事件
 */

public class RefreshPostEvent implements RxBus.Event {
    @Override
    public int getTag() {
        return 0;
    }
}
