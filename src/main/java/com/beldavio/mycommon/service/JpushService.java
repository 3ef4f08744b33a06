/*
 * ARouter provider contract with a single call that switches push on or off.
 */
package com.beldavio.mycommon.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface JpushService extends IProvider {
    void setPushEnabled(boolean isEnable);

}
