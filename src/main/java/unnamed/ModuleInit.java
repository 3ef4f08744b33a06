package unnamed;

import com.beldavio.base.base.BaseApplication;

/** One module's start-up hooks; BaseApplication runs onInitAhead, StartupInitializer onInitAfterAuthorization. */
public interface ModuleInit {
    boolean onInitAhead(BaseApplication application);

    boolean onInitAfterAuthorization(BaseApplication application);

    boolean onInitLow(BaseApplication application);

    boolean signOut(BaseApplication application);
}
