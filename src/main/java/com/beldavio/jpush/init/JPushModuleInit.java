/*
 * Sets up push when the module framework reaches the after-authorization stage; the ahead, low and
 * sign-out hooks do nothing and return false. Setup turns SDK debug output on or off from
 * AppConfig.debug and initializes the SDK. It then publishes the device id to MMKV and to the
 * shared HttpClient2 headers, and finally resumes or stops push from a stored preference.
 */
package com.beldavio.jpush.init;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.beldavio.base.base.BaseApplication;
import com.orhanobut.logger.Logger;

import unnamed.AppConfig;
import unnamed.HttpClient2;
import unnamed.ModuleInit;
import unnamed.MMKVHelper;

/**
 * @desc JPush初始化器
 */
public class JPushModuleInit implements ModuleInit {
    public JPushModuleInit() {
    }

    @Override
    public boolean onInitAhead(BaseApplication application) {
        return false;
    }

    @Override
    public boolean onInitLow(BaseApplication application) {
        return false;
    }

    @Override
    public boolean onInitAfterAuthorization(BaseApplication application) {

        //初始化 JPush 极光推送渠道
        JPushInterface.setDebugMode(AppConfig.debug);

        JPushInterface.init(application);

        String deviceId = JPushInterface.getUdid(application);
        // An empty id gets one more read; if that is empty too, the empty value is still stored
        // and sent as the header.
        if (TextUtils.isEmpty(deviceId))
            deviceId = JPushInterface.getUdid(application);
        MMKVHelper.getInstance().getKV().encode("deviceId", deviceId);
        HttpClient2.getInstance().getHeaders().put("deviceId", deviceId);
        //从MMKV里读取是否开启通知, 默认true
        boolean isOpen = MMKVHelper.getInstance().getKV().decodeBool("isJpushNoticeEnable", true);
        // The preference defaults to true when never stored, so push is resumed unless it was
        // turned off.
        if (isOpen) {
            JPushInterface.resumePush(application);
        } else {
            JPushInterface.stopPush(application);
        }
        Logger.e("onInitAfterAuthorization: JPush模块初始化完成" + deviceId);
        Logger.i("onInitAfterAuthorization: isPushStopped: "+ JPushInterface.isPushStopped(application));

        return false;
    }

    @Override
    public boolean signOut(BaseApplication application) {
        return false;
    }
}
