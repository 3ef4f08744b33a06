package com.beldavio.common.event;

import unnamed.EventBus;

/**
 * Carries no data. Its tag is 0, like every event here.
 */
public class HomePagerRefreshEvent implements EventBus.Event {
    @Override
    public int getTag() {
        return 0;
    }
}
