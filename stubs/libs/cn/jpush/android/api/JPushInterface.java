// Stand-in for JPush (cn.jpush.android.api), which no registry here serves and whose native code can't load here: only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Push client without a push channel. The device id (a UUID made on first use) and the stopped state
 * are kept per install in the app's SharedPreferences file "jpush".
 */
public class JPushInterface {
    private static final String PREFS = "jpush";
    private static final String KEY_UDID = "udid";
    private static final String KEY_STOPPED = "pushStopped";

    private static boolean debugMode;

    public static void setDebugMode(boolean debugMode) {
        JPushInterface.debugMode = debugMode;
    }

    public static void init(Context context) {
        getUdid(context);
    }

    public static synchronized String getUdid(Context context) {
        SharedPreferences prefs = prefs(context);
        String udid = prefs.getString(KEY_UDID, null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UDID, udid).apply();
        }
        return udid;
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /** Accepts the report of an opened notification; there is no server to send it to. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
