package io.dcloud.youxue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import io.dcloud.youxue.activity.home.UHomeActivity;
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

    /** Forgets what a former test's app left: the cached SharedPreferences, ButterKnife's click flag. */
    public static void freshState() throws Exception {
        Field f = SharePreferentionUtil.class.getDeclaredField("mSharePreferentionUtil");
        f.setAccessible(true);
        f.set(null, null);
        // ButterKnife ignores clicks until the main looper runs once after a click (a static flag);
        // a former test that ended right after a click left it off
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /** OtherUtils.isFastClick lets one click a second through, timed by the wall clock: forgets the last one. */
    public static void allowClick() throws Exception {
        Field last = io.dcloud.youxue.util.OtherUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Like waitFor, moving the paused clock a little each round so that posted frames draw. */
    public static void waitShown(BooleanSupplier shown) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return shown.getAsBoolean();
        });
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

    /**
     * Opens home (UHomeActivity) with the "tab" extra as the app sends it (3 = "我的"), clicks the view
     * with the id there and returns the Intent of the screen the app started, or null.
     */
    public static Intent clickOnHome(int tab, int viewId) {
        Activity home = Robolectric.buildActivity(UHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UHomeActivity.class).putExtra("tab", tab)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        shadowOf(home).clearNextStartedActivities();
        return next;
    }

    /** Builds and shows the screen that an Intent the app sent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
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
