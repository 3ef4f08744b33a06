/*
 * Sets up the iFlytek speech SDK once authorization has completed. onInitAfterAuthorization logs,
 * creates the SpeechUtility for the application with an appid parameter string, and turns SDK
 * logging on or off from MscConfig.showLog. The other three hooks do nothing, and every hook
 * returns false.
 */
package com.beldavio.msc.init;

import com.beldavio.base.base.BaseApplication;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.orhanobut.logger.Logger;

import unnamed.MscConfig;
import unnamed.ModuleInit;

public class MscModuleInit implements ModuleInit {
    @Override
    public boolean onInitAhead(BaseApplication application) {
        return false;
    }

    @Override
    public boolean onInitAfterAuthorization(BaseApplication application) {
        Logger.i("msc初始化");
        // 设置应用appid
        SpeechUtility.createUtility(application, "appid=YOUR_APP_ID");
        // 设置语音云SDK日志开关
        Setting.setShowLog(MscConfig.showLog);
        return false;
    }

    @Override
    public boolean onInitLow(BaseApplication application) {
        return false;
    }

    @Override
    public boolean signOut(BaseApplication application) {
        return false;
    }


}
