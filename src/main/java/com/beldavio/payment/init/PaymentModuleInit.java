/*
 * Registers the WeChat pay app id with the WeChat open SDK when the after-authorization module
 * hook runs. The other three hooks do nothing, and all four return false.
 */
package com.beldavio.payment.init;

import com.beldavio.base.base.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ModuleInit;

public class PaymentModuleInit implements ModuleInit {

    /**
     * These fields are public, static and not final, so other code can reassign them. WXPAYAPPID
     * is read when onInitAfterAuthorization runs, so it must hold its real value by then.
     */
    public static String WXAPPID = "YOUR_WX_APP_ID";
    public static String WXSECRET = "YOUR_WX_SECRET";
    public static String WXPAYAPPID = "YOUR_WX_PAY_APP_ID";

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
        //1.通过WXAPIFactory工厂获得IWXApI的示例
        IWXAPI wxapi = WXAPIFactory.createWXAPI(application,WXPAYAPPID);
        //2.将应用的appid,注册到微信
        wxapi.registerApp(WXPAYAPPID);
        return false;
    }

    @Override
    public boolean signOut(BaseApplication application) {
        return false;
    }
}
