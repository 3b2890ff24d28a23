package com.hn.dinggou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.net.URI;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

public class TestUtil {

    // the stand-in backend with the sample data, on the port of the app's setting
    public static StubBackend startBackend(Context context) throws Exception {
        int port = URI.create(context.getString(R.string.server_url)).getPort();
        return StubBackend.start(port, new File("stubs/backend/home.json"));
    }

    // runs the main looper until the condition holds: the backend and Glide answer from other threads
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
