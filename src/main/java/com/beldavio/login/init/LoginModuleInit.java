/*
 * Implements the module init hooks for login, but does no work in any of them: the ahead,
 * after-authorization, low and sign-out callbacks each return false immediately.
 */
package com.beldavio.login.init;

import com.beldavio.base.base.BaseApplication;

import unnamed.ModuleInit;

/**
 * <pre>
 *     desc   : 登录模块初始化
 * </pre>
 */
public class LoginModuleInit implements ModuleInit {

    @Override
    public boolean onInitAhead(BaseApplication application) {
        return false;
    }

    @Override
    public boolean onInitAfterAuthorization(BaseApplication application) {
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
