package unnamed;

import com.beldavio.base.base.BaseApplication;

/** Runs every module's after-authorization hook, once, as soon as the user has accepted the agreement. */
public class StartupInitializer {
    private static final StartupInitializer INSTANCE = new StartupInitializer();
    /** The application the hooks ran for: once per process. */
    private BaseApplication doneFor;

    public static StartupInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(BaseApplication application) {
        if (doneFor == application || SPManager.INSTANCE.isFirstOpen()) {
            return;
        }
        doneFor = application;
        for (ModuleInit init : application.moduleInits) {
            init.onInitAfterAuthorization(application);
        }
    }
}
