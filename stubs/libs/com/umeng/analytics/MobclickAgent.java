// Stand-in for Umeng analytics (com.umeng.analytics): the served umsdk common 9.5.6 jar is Java 7
// bytecode without stack map frames, so MobclickAgent fails to load on JDK 17 (VerifyError), also
// under Robolectric. Only the members this app calls.
package com.umeng.analytics;

import android.content.Context;

/** Page session hooks; there is no analytics server here, so the calls are accepted and dropped. */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
