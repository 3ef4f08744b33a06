/*
 * Lets other modules switch push on or off through the route "/jpush/push", acting on the
 * BaseApplication instance; init does nothing.
 */
package com.beldavio.jpush.service;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavio.base.base.BaseApplication;
import com.beldavio.mycommon.service.JpushService;
import com.orhanobut.logger.Logger;

@Route(path = "/jpush/push")
public class JpushServiceImpl implements JpushService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void setPushEnabled(boolean isOpen) {
        if (isOpen) {
            JPushInterface.resumePush(BaseApplication.getInstance());
        } else {
            JPushInterface.stopPush(BaseApplication.getInstance());
        }
        // The logged value comes from isPushStopped, so true here means push is stopped.
        Logger.i("JpushServiceImpl: isPushOpened: "+ JPushInterface.isPushStopped(BaseApplication.getInstance()));
    }
}
