package io.dcloud.youxue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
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

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.ydoexeces.YDoExActivity;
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

    public static SharePreferentionUtil sp() {
        return SharePreferentionUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A tap; ButterKnife takes the next one only after the main looper ran. */
    /** Login state plus the project/subject choice that the question-bank tab saves (SharedPreferences "test"). */
    public static void saveChoice() {
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit()
                .putString("token", "tok-1").putString("is_stu", "1")
                .putString("new_pid", "3").putString("new_pname", "一级建造师").putString("stuProId", "3")
                .putString("new_class_type", "一级建造师").putString("new_sid", "7").putString("new_name", "建筑实务")
                .commit();
    }

    /** Calls window.jsInterface.nativeShare(json) as the page does. */
    public static void pageSays(WebView web, String json) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("jsInterface");
        Method nativeShare = bridge.getClass().getMethod("nativeShare", String.class);
        nativeShare.setAccessible(true);
        nativeShare.invoke(bridge, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String loadedUrl(YDoExActivity exercise) {
        WebView web = exercise.findViewById(R.id.lfw_do_ex);
        return shadowOf(web).getLastLoadedUrl();
    }

    public static JsonObject body(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE);
    }

    /** Clicks the nearest clickable view holding the text. */
    public static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View v = view;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays the list out and returns its row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clearNextStartedActivities();
        return next;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** Waits for a new adapter with n rows laid out and returns the row views. */
    public static List<View> rows(RecyclerView rv, RecyclerView.Adapter<?> old, int n) {
        Harness.waitFor(() -> rv.getAdapter() != null && rv.getAdapter() != old
                && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            rows.add(rv.getLayoutManager().findViewByPosition(i));
        }
        return rows;
    }

    /** The sticky header texts, one per group, in list order. */
    public static List<String> headers(RecyclerView rv) throws Exception {
        assertEquals(1, rv.getItemDecorationCount());
        Field f = PowerfulStickyDecoration.class.getDeclaredField("listener");
        f.setAccessible(true);
        PowerGroupListener groups = (PowerGroupListener) f.get(rv.getItemDecorationAt(0));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (i == 0 || !groups.getGroupName(i).equals(groups.getGroupName(i - 1))) {
                out.add(((TextView) groups.getGroupView(i).findViewById(R.id.tv_u_time)).getText().toString());
            }
        }
        return out;
    }
}
