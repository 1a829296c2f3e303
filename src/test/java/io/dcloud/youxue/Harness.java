package io.dcloud.youxue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.dcloud.youxue.util.SharePreferentionUtil;

/** Test helpers: the backend stand-in, fresh app state, waiting for the app's background work. */
public final class Harness {
    private Harness() {
    }

    /** Starts the backend stand-in on an empty data folder and points the app at it. */
    public static Backend backend() throws Exception {
        File data = Files.createTempDirectory("backend").toFile();
        Backend backend = new Backend(data);
        System.setProperty("youxue.api", backend.start());
        return backend;
    }

    /** Forgets the SharedPreferences that a former test's application left cached. */
    public static void freshState() throws Exception {
        Field f = SharePreferentionUtil.class.getDeclaredField("mSharePreferentionUtil");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** The texts of all visible TextViews under the view, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
