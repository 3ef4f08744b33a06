package com.beldavio.common.event;

import unnamed.EventBus;

/**
 * type is public and mutable. Its tag is 0, like the others.
 */
public class HomePageSwitchEvent implements EventBus.Event  {
    public int type;
    public HomePageSwitchEvent(int type){
        this.type=type;
    }
    @Override
    public int getTag() {
        return 0;
    }
}
