/*
 * ARouter provider contract exposing one no-argument connect call for chat.
 */
package com.beldavio.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ChatManagerService extends IProvider {
    public void connect();
}
