/*
 * An RxBus event with no fields; only its class matters; tag 0.
 */
package com.beldavio.mycommon.event;

import unnamed.RxBus;

/**
 * 模式切换消息
 */

public class ModeSwitchEvent implements RxBus.Event {
    @Override
    public int getTag() {
        return 0;
    }
}
