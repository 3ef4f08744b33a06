package com.beldavio;

import com.beldavio.stub.StubServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the REST server stand-in on a free loopback port, points the app at it and starts
 * the app under Robolectric (LauncherSession), which reads typed commands from standard input.
 */
public class Launcher {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        StubServer server = new StubServer();
        System.setProperty("app.api.base", server.start());
        Result r = JUnitCore.runClasses(LauncherSession.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
