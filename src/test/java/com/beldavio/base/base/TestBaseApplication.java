package com.beldavio.base.base;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Robolectric builds a new Application for each test, but ARouter keeps its state in statics shared by the
 * sandbox: reset it so each test's application is the one ARouter uses. Robolectric picks this class by name.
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
        super.onCreate();
    }
}
