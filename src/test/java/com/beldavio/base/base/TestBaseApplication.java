package com.beldavio.base.base;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;

import unnamed.ActivityLifecycle;
import unnamed.ActivityStackManager;

/**
 * Robolectric builds a new Application for each test, but ARouter, ActivityLifecycle and ActivityStackManager keep their state in
 * statics shared by the sandbox: reset them so each test's application is the one they use. Robolectric picks this class by name.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        try {
            ARouter.getInstance();
            ARouter.openDebug();
            ARouter.getInstance().destroy();
        } catch (InitException firstTestInThisSandbox) {
            // nothing to reset
        }
        try {
            // ActivityLifecycle registers its callbacks with the first application only
            Field initialized = ActivityLifecycle.class.getDeclaredField("initialized");
            initialized.setAccessible(true);
            initialized.setBoolean(null, false);
            // and the screens of earlier tests are no longer open
            Field screens = ActivityStackManager.class.getDeclaredField("activities");
            screens.setAccessible(true);
            ((java.util.List<?>) screens.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
