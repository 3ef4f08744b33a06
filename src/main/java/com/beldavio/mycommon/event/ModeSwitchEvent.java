package com.beldavio.mycommon.event;

import unnamed.Event;

/**
 * 模式切换消息
 */

public class ModeSwitchEvent implements Event.Base {
    /**
     * No payload; receivers can rely only on the type, tag 0.
     */
    @Override
    public int getTag() {
        return 0;
    }
}
