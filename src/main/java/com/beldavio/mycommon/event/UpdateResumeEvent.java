/*
 * An RxBus event with no fields; only its class matters; tag 0.
 */
package com.beldavio.mycommon.event;

import unnamed.RxBus;

/**
 * 完善用户信息之后刷新页面
 */

public class UpdateResumeEvent implements RxBus.Event {

    @Override
    public int getTag() {
        return 0;
    }
}
