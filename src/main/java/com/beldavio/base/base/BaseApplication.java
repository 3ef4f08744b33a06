package com.beldavio.base.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.jpush.init.JPushModuleInit;
import com.beldavio.login.init.LoginModuleInit;
import com.beldavio.main.init.MainModuleInit;
import com.beldavio.mine.init.MineModuleInit;
import com.beldavio.msc.init.MscModuleInit;
import com.beldavio.payment.init.PaymentModuleInit;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityLifecycle;
import unnamed.AppRuntime;
import unnamed.HttpClient2;
import unnamed.ModuleInit;
import unnamed.SPManager;

/**
 * The application: sets up what every screen needs before the first one opens, then runs each module's
 * onInitAhead. The after-authorization hooks run through StartupInitializer once the user has agreed.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    /**
     * ARouter's generated tables. On a device ARouter.init() finds them by scanning the dex; with no dex to scan
     * they are registered here, as ARouter's register plugin would. The two "arouterapi" tables ship in arouter-api.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
    };

    /** Every module's init, in the order their hooks run. */
    public final List<ModuleInit> moduleInits = Arrays.asList(new MainModuleInit(), new LoginModuleInit(),
            new MineModuleInit(), new PaymentModuleInit(), new MscModuleInit(), new JPushModuleInit());

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        registerRouteTables();
        ARouter.init(this);
        ActivityLifecycle.init(this);
        AppRuntime.init(this);
        HttpClient2.tokenSupplier = SPManager.INSTANCE::getToken;
        for (ModuleInit init : moduleInits) {
            init.onInitAhead(this);
        }
    }

    private static void registerRouteTables() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route registration failed", e);
        }
    }
}
