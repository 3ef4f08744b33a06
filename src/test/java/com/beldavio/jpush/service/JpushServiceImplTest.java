/*
 * Gets the push service through the "/jpush/push" route, the way the notice settings do, and
 * checks that setPushEnabled toggles the push SDK's stopped state, read back with
 * JPushInterface.isPushStopped. Turning push off and then on again checks both directions in one
 * test.
 */
package com.beldavio.jpush.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.mycommon.service.JpushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** The push switch, looked up by route as the notice settings do, stops and resumes push. */
@RunWith(RobolectricTestRunner.class)
public class JpushServiceImplTest {
    @Test
    public void theSwitchStopsAndResumesPush() {
        Context app = RuntimeEnvironment.getApplication();
        // navigation() returns the route's service instance, cast to its interface.
        JpushService push = (JpushService) ARouter.getInstance().build("/jpush/push").navigation();
        push.setPushEnabled(false);
        assertTrue(JPushInterface.isPushStopped(app));
        push.setPushEnabled(true);
        // Re-enabling clears the stopped state set just before.
        assertFalse(JPushInterface.isPushStopped(app));
    }
}
