package io.dcloud.youxue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * Does the host's part of a start: launches the manifest's launcher activity, lets the splash timer run,
 * follows the screens the app starts, then prints the screen reached and writes its PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The data folder comes from the start.data property, defaulting to stubs/backend/data.
        Backend backend = new Backend(new File(System.getProperty("start.data", "stubs/backend/data")));
        System.setProperty("youxue.api", backend.start());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup takes the activity through create, start and resume so its views are laid out.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // At most 20 hops, so screens that keep starting each other can't loop forever.
        for (int step = 0; step < 20; step++) {
            settle();
            // Only the last screen built is asked, and getNextStartedActivity takes the Intent off
            // its queue.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
        }
        System.out.println("screen: " + activity.getClass().getName());
        System.out.println("requests: " + backend.requests().size());
        View root = activity.getWindow().getDecorView();
        System.out.println("texts:\n" + Harness.texts(root));
        if (dialog != null) {
            System.out.println("dialog:\n" + Harness.texts(dialog.getWindow().getDecorView()));
        }
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            // Dims the screen behind the dialog with black at 0x99 alpha, about 60%.
            canvas.drawColor(0x99000000);
            // Centers the dialog, e.g. a 600 px dialog on a 720 px screen is shifted right by 60
            // px.
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File out = new File("target/start.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("png: " + out.getAbsolutePath());
        backend.shutdown();
    }

    /** Lets timers and the answers of the backend stand-in run their course. */
    private static void settle() throws InterruptedException {
        // Thirty rounds move the paused clock by 15 s in total and sleep 1.5 s of real time so
        // answers from other threads can arrive.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }
}
