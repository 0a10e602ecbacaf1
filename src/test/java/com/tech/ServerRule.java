package com.tech;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.data.UserSession;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Starts the server stand-in on a free port for each test and points the app at it through api.host;
 * where api.host is given (-Dapi.host=…), the tests talk to that server instead.
 */
public class ServerRule extends ExternalResource {
    public AppServer server;

    @Override
    protected void before() throws Throwable {
        if (System.getProperty("api.host") == null) {
            server = AppServer.start(0, "stubs/server/data.json");
            System.setProperty("api.host", "http://127.0.0.1:" + server.getPort());
        }
        // The session is a process-wide singleton; each test starts signed out.
        UserSession.getInstance().token = null;
        UserSession.getInstance().userInfo = null;
    }

    @Override
    protected void after() {
        if (server != null) {
            server.stop();
            System.clearProperty("api.host");
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
