// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud), which no registry here serves and whose native code can't load here: only the members this app calls.
package com.iflytek.cloud;

/** SDK settings; the app sets only the log switch. */
public class Setting {
    private static boolean showLog;

    public static void setShowLog(boolean showLog) {
        Setting.showLog = showLog;
    }
}
