/*
 * Implements the four module lifecycle hooks as no-ops: each one ignores the application it is
 * given and returns false, so this module does no setup or sign-out work.
 */
package com.beldavio.mine.init;

import com.beldavio.base.base.BaseApplication;

import unnamed.ModuleInit;

public class MineModuleInit implements ModuleInit {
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
        return false;
    }

    @Override
    public boolean signOut(BaseApplication application) {
        return false;
    }

}
