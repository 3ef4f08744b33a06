/*
 * RxBus event with no fields; getTag returns the constant 0.
 */
package com.beldavio.common.event;

import unnamed.RxBus;

public class AvtivityFinishEvent implements RxBus.Event{

    @Override
    public int getTag() {
        return 0;
    }
}
