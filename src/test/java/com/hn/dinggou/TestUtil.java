package com.hn.dinggou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

public class TestUtil {
    // the clock of the last tap: it outlives a test, as FastClickUtil's does
    private static long sLastTap;

    // the stand-in backend with the sample data, on the port of the app's setting
    public static StubBackend startBackend(Context context) throws Exception {
        int port = URI.create(context.getString(R.string.server_url)).getPort();
        return StubBackend.start(port, new File("stubs/backend/home.json"));
    }

    public static void login(Context context) {
        context.getSharedPreferences("dinggou", Context.MODE_PRIVATE).edit().putString("sp_token", "t1").commit();
    }

    // runs the main looper until the condition holds: the backend and Glide answer from other threads
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    // a tap a second after the last one, so that FastClickUtil lets it through
    public static void tap(View view) {
        afterLastTap();
        view.performClick();
    }

    public static void afterLastTap() {
        long next = Math.max(SystemClock.elapsedRealtime(), sLastTap) + 1000;
        ShadowSystemClock.advanceBy(Duration.ofMillis(next - SystemClock.elapsedRealtime()));
        sLastTap = next;
    }
}
