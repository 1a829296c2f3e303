/*
 * Checks the update check that home makes on start, where the backend's JSON answer decides
 * whether an update dialog appears, whether it can be dismissed, and what its button does.
 * update() builds that answer from four numbers. homeDialog() opens a fresh home activity and
 * polls the main looper until a newly shown dialog holding the update text view appears, or
 * returns null. The forced path is followed from the button click through the download to an
 * install intent for a content URI. A download that fails leads to the forced dialog being shown
 * again.
 */
package io.dcloud.youxue.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.util.SharePreferentionUtil;

/** The update check on home start (job 9): optional and forced dialogs, download, hand-over to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * This path prefix is used both to answer the check and to count the requests made for it.
     */
    private static final String CHECK = "/stu-center/basic_set/android_version_uu";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        SharePreferentionUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("token", "tk");
        // The downloaded apk is read back from getExternalFilesDir, so external storage is
        // reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** The answer; this app is versionCode 81. */
    private static String update(int version, int max, int need, int must) {
        // Each argument fills the field of the same name. The last segment of download_url,
        // "youxue-1.6.3.apk", is the file name the tests expect on disk and in the content URI.
        return "{\"code\":0,\"msg\":\"ok\",\"data\":{\"version\":" + version + ",\"max_version\":" + max
                + ",\"max_version_name\":\"1.6.3\",\"need_update\":" + need + ",\"must_update\":" + must
                + ",\"content\":\"修复已知问题\",\"download_url\":\"https://download.example/app/youxue-1.6.3.apk\"}}";
    }

    /** Opens home and returns the update dialog once the answer came, or null if none comes. */
    private Dialog homeDialog() throws InterruptedException {
        // Dialogs are read from this index on, so a dialog left over from an earlier homeDialog
        // call in the same test is never returned.
        int before = ShadowDialog.getShownDialogs().size();
        // This is the number of check requests so far; a rise above it in the loop means this
        // activity's request has gone out.
        long asked = backend.requests().stream().filter(r -> r.getPath().startsWith(CHECK)).count();
        Robolectric.buildActivity(UHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UHomeActivity.class)).setup();
        // the answer is handled within half a second of the request
        long end = System.currentTimeMillis() + 5000;
        // The loop polls for up to five seconds. Once the new check request has been seen, the
        // deadline shrinks to 500 ms after that moment, so a case with no dialog returns null
        // quickly: a request seen at 1.2 s ends the loop by about 1.7 s.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Only dialogs that are still showing and contain tv_update_app count, so other
            // dialogs home may open are skipped.
            for (Dialog d : ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size())) {
                if (d.isShowing() && d.findViewById(R.id.tv_update_app) != null) {
                    return d;
                }
            }
            if (backend.requests().stream().filter(r -> r.getPath().startsWith(CHECK)).count() > asked) {
                // Math.min keeps the earliest cutoff; without it, every later pass would push the
                // deadline forward again.
                end = Math.min(end, System.currentTimeMillis() + 500);
            }
            // The sleep gives the network thread time to deliver the answer between looper idles.
            Thread.sleep(20);
        }
        return null;
    }

    private static int shown(Dialog d, int id) {
        return d.findViewById(id).getVisibility();
    }

    @Test
    public void forcedUpdateDownloadsTheFileAndHandsItToTheInstaller() throws Exception {
        // With version 82 and max 82 against the app's 81, the dialog takes the forced form even
        // with need and must both 0: only update_center is visible.
        backend.answer(CHECK, update(82, 82, 0, 0));
        backend.answer("/app/youxue-1.6.3.apk", "PK-apk-bytes");
        Dialog dialog = homeDialog();
        assertEquals("V1.6.3", ((TextView) dialog.findViewById(R.id.version_number)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_update_app)).getText().toString());
        assertEquals(View.VISIBLE, shown(dialog, R.id.update_center));
        assertEquals(View.GONE, shown(dialog, R.id.cancel_update));
        assertEquals(View.GONE, shown(dialog, R.id.update));
        // Not cancelable, so neither the back key nor an outside touch can close the forced
        // dialog.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.update_center).performClick();
        assertEquals(View.VISIBLE, shown(dialog, R.id.pb_update_app));
        Intent[] install = new Intent[1];
        // waitFor polls until the condition holds. The one-element array lets the lambda pass out
        // the matched intent, since a lambda can only capture effectively final locals.
        Harness.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertFalse(dialog.isShowing());
        // The data is a content URI under the fileProvider authority with the "apk" path, and the
        // type is the package-archive MIME type, so the installer can open it.
        assertEquals("content://io.dcloud.youxue.fileProvider/apk/youxue-1.6.3.apk", install[0].getDataString());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The read-grant flag lets the receiving installer read that content URI.
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "youxue-1.6.3.apk");
        assertEquals("PK-apk-bytes", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals("GET", backend.last("/app/youxue-1.6.3.apk").getMethod());
    }

    @Test
    public void aFailedForcedDownloadShowsTheForcedDialogAgain() throws Exception {
        backend.answer(CHECK, update(82, 82, 0, 0)); // nothing answers the file: 404
        Dialog dialog = homeDialog();
        // The count is taken before the click, so waitFor only sees a dialog shown after the
        // failed download.
        int before = ShadowDialog.getShownDialogs().size();
        dialog.findViewById(R.id.update_center).performClick();
        Harness.waitFor(() -> ShadowDialog.getShownDialogs().size() > before);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertEquals(View.VISIBLE, shown(again, R.id.update_center));
        assertEquals(View.GONE, shown(again, R.id.cancel_update));
        // No activity is started, so no install intent was sent for the failed download.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void optionalUpdateCanBeDeclinedAndNoDialogWhenNotNeeded() throws Exception {
        // Version 80 is below the app's 81, with need_update 1 and must_update 0: the optional
        // form, with both update and cancel buttons.
        backend.answer(CHECK, update(80, 82, 1, 0));
        Dialog dialog = homeDialog();
        assertEquals(View.VISIBLE, shown(dialog, R.id.update));
        assertEquals(View.VISIBLE, shown(dialog, R.id.cancel_update));
        assertEquals(View.GONE, shown(dialog, R.id.update_center));
        dialog.findViewById(R.id.cancel_update).performClick();
        assertFalse(dialog.isShowing());

        backend.answer(CHECK, update(80, 82, 1, 1)); // must_update: forced
        assertEquals(View.GONE, shown(homeDialog(), R.id.cancel_update));
        backend.answer(CHECK, update(80, 82, 0, 0)); // newer exists, not needed: nothing on home
        assertNull(homeDialog());
        backend.answer(CHECK, update(81, 81, 1, 1)); // up to date
        assertNull(homeDialog());
    }
}
