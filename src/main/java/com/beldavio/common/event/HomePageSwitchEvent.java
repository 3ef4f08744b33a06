/*
 * RxBus event carrying a public int type set at construction; the field stays writable.
 */
package com.beldavio.common.event;

import unnamed.RxBus;

public class HomePageSwitchEvent implements RxBus.Event  {
    public int type;
    public HomePageSwitchEvent(int type){
        this.type=type;
    }
    @Override
    public int getTag() {
        return 0;
    }
}
