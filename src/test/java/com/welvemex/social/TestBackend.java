package com.welvemex.social;


import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import backend.Backend;

import com.android.providers.calendar.CalendarProvider;

/** Test helper: starts the replacements in stubs/ and waits for the app's background work. */
public final class TestBackend {
    private TestBackend() {
    }

    /** Starts the replacements, and gives the app the device's calendar (the stand-in in stubs/android). */
    public static void start() {
        Backend.ensureStarted();
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
    }

    /** Runs the main looper and background tasks until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            if (ShadowLooper.looperMode() == LooperMode.Mode.LEGACY) {
                // Only the legacy looper runs AsyncTasks on this scheduler; the default (paused) one
                // runs them on real threads and refuses the call.
                Robolectric.flushBackgroundThreadScheduler();
            }
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in 10 s");
    }

    /** Lets AsyncTasks and posted work finish for a while, for checks that something did not happen. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        ShadowLooper.shadowMainLooper().idle();
    }

}
