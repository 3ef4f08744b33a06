/*
 * An RxBus event with no fields; subscribers react to its type; tag 0.
 */
package com.beldavio.mycommon.event;

import unnamed.RxBus;

/**
 * 关闭所有弹窗事件
 */

public class CloseDialogEvent implements RxBus.Event {

    @Override
    public int getTag() {
        return 0;
    }
}
