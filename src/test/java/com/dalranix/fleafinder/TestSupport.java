/*
 * Helpers shared by the screen tests. launch resolves the launcher intent, checks it names
 * HomeActivity and builds that screen; next waits until a screen has started another, then builds
 * the new screen from its recorded intent; waitUntil drains the main looper between polls, so work
 * posted from other threads gets delivered.
 */
package com.dalranix.fleafinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the screen tests: start the launcher as the system does, follow the screen a
 * screen starts, and wait for work of other threads (tasks, feeds, the image loader).
 */
final class TestSupport {
    private TestSupport() {
    }

    static HomeActivity launch() {
        // The package manager gives the same intent a launcher would use, so a manifest whose
        // launcher entry is not HomeActivity fails the check below.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    /** The screen that from started last, built with its intent; waits for one started off the UI thread. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the intent queued for the get on the next line; the wait covers screens
        // started from work that reaches the main looper later.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    static void waitUntil(BooleanSupplier condition) {
        // 200 rounds of 100 ms give the 20 s limit; a condition already true returns after the
        // first idle, without sleeping.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }
}
