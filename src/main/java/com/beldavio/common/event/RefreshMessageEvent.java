/*
 * RxBus event that stores the given ChatDTO reference, possibly null, in a public field without
 * copying it; tag 0.
 */
package com.beldavio.common.event;

import com.beldavio.common.entity.ChatDTO;

import unnamed.RxBus;

public class RefreshMessageEvent implements RxBus.Event {

    public ChatDTO chatDTO;

    public RefreshMessageEvent(ChatDTO chatDTO) {
        this.chatDTO = chatDTO;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
