package unnamed;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/** App-wide set-up the main module needs first: the log output. */
public class AppInitializer {
    private static boolean logReady;

    public static void init(Application application) {
        if (!logReady) {
            Logger.addLogAdapter(new AndroidLogAdapter());
            logReady = true;
        }
    }
}
