/*
 * RxBus event holding one public boolean status, set by the constructor; tag 0.
 */
package com.beldavio.common.event;

import unnamed.RxBus;

public class NetWorkEvent implements RxBus.Event  {
    public boolean status;
    public NetWorkEvent(boolean status){
        this.status=status;
    }
    @Override
    public int getTag() {
        return 0;
    }
}
