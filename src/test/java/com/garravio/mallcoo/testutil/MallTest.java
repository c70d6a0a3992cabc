package com.garravio.mallcoo.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garravio.mallcoo.stub.MallStubServer;
import com.garravio.mallcoo.util.Constant;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the stub mall server at the app's server setting, and waits for its replies.
 */
public final class MallTest {
    private static MallStubServer server;

    /** Starts the server once per run; every call gives it fresh data. */
    public static synchronized MallStubServer startServer() {
        if (server == null) {
            try {
                server = new MallStubServer(URI.create(Constant.SERVER).getPort());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        } else {
            server.resetData();
        }
        return server;
    }

    /** Runs the main looper (its clock too) until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
