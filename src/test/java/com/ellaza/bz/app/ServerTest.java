package com.ellaza.bz.app;

import android.os.Looper;

import com.ellaza.bz.server.StubServer;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests that reach the stand-in server: a fresh server (seed state) per test, the app pointed at it. */
public abstract class ServerTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("app.server", server.url());
        // ButterKnife's click listeners share one static "enabled" flag that a click clears and a posted runnable
        // sets again; a test that ends right after a click leaves it cleared for the next one.
        java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("app.server");
    }

    /** Idles the main looper until the condition holds (the HTTP answer has been handled), or fails. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
