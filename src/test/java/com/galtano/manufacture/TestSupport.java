package com.galtano.manufacture;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galtano.manufacture.account.AppConfig;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import appserver.ReplacementServer;

/** Shared by the tests: the replacement server on 127.0.0.1, and waiting for answers that arrive on the main thread. */
public final class TestSupport {
    private static ReplacementServer server;

    private TestSupport() {
    }

    public static synchronized ReplacementServer server() throws Exception {
        if (server == null) {
            server = ReplacementServer.start();
        }
        AppConfig.baseUrl = server.url();
        return server;
    }

    /** Runs the main looper until the condition holds (network answers come from another thread). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }
}
