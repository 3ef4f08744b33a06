package com.beldavio.mycommon.event;

import unnamed.Event;

/**
 * 完善用户信息之后刷新页面
 */

public class UpdateResumeEvent implements Event.Base {

    /**
     * No payload; the tag is 0, the same as every other event here.
     */
    @Override
    public int getTag() {
        return 0;
    }
}
