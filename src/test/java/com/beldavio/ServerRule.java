package com.beldavio;

import com.beldavio.stub.StubServer;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import unnamed.HttpClient2;

/** Runs the REST server stand-in on a free loopback port for one test, with the app pointed at it. */
public class ServerRule extends ExternalResource {
    public final StubServer server = new StubServer();

    @Override
    protected void before() throws Throwable {
        System.setProperty(HttpClient2.BASE_URL_PROPERTY, server.start());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(HttpClient2.BASE_URL_PROPERTY);
    }

    /** Lets the main thread take the server's answers until done (at most five seconds). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.shadowMainLooper().idle();
        }
    }
}
