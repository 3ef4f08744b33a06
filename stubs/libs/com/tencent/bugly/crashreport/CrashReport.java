// Stand-in for Tencent Bugly's CrashReport: the real SDK uploads to its own servers as soon as it starts,
// which no run here may reach. Only the members this app calls; crashes are logged on this device instead.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static class UserStrategy {
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }

        public boolean isUploadProcess() {
            return uploadProcess;
        }
    }

    /** Logs every uncaught exception under "CrashReport" (when the strategy reports this process), then lets it go on. */
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        if (!strategy.isUploadProcess()) {
            return;
        }
        Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("CrashReport", "crash in " + thread.getName() + " (app " + appId + ")", e);
            if (next != null) next.uncaughtException(thread, e);
        });
    }
}
