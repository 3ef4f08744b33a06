/*
 * Runs on ARouter navigations as a priority-1 interceptor. While AppStateManager reports low
 * battery, only the low-battery page continues and every other route is interrupted with an
 * exception. Otherwise every route continues, and the home main page and the jsbridge web page
 * first have their target class recorded.
 */
package com.beldavio.mycommon.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.beldavio.mycommon.router.RouterActivityPath;
import com.orhanobut.logger.Logger;

import unnamed.AppStateManager;

@Interceptor(name = "登录状态拦截器",priority = 1)
public class LoginInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Logger.e("拦截器生效LoginInterceptor");

        // 电量过低时只放行低电量页面
        if (AppStateManager.isLowBattery()){
            if (postcard.getPath().equals(RouterActivityPath.Main.PAGER_LOW_BATTERY)){
                callback.onContinue(postcard);
            }else{
                callback.onInterrupt(new RuntimeException("电量低于5"));
            }
        }else {
            if (postcard.getPath().equals(RouterActivityPath.Main.PAGER_HOMEMAIN) || postcard.getPath().equals(RouterActivityPath.Web.PAGER_WEB_JSBRIDGE)){
                // The record is made before onContinue, so it is stored even if a later
                // interceptor interrupts this navigation.
                AppStateManager.getInstance().saveDestination(postcard.getDestination());
            }
            // ARouter waits for a callback on each process call; every branch here makes exactly
            // one, continue or interrupt.
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        Logger.e("登录拦截器被初始化了init");
    }
}
