/*
 * Drives the learning-manager screen, MyTeacherActivity, against the local Backend. Each test
 * saves a token and an is_stu flag in prefs, scripts the teacher endpoint's JSON, starts the
 * screen and polls until it has rendered. The first test checks the card's fields, both copy
 * buttons through the clipboard, the long-press QR save through the shadow ContentResolver, and
 * the hotline's dial intent. The second starts with no scripted answer, so the first load fails,
 * then replays a refused answer and an empty answer through the retry view. setUp must run first,
 * because it resets shared state and supplies the server that every request goes to; tearDown
 * shuts that server down.
 */
package io.dcloud.youxue.activity.ymy;

import static io.dcloud.youxue.Harness.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.base.Constants;

/** The learning manager's card (MyTeacherActivity). */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {
    /**
     * Path of the teacher endpoint. It is used both to script the answer and to read back the
     * request the screen sent.
     */
    private static final String TEACHER = "/stu-center/learn_helper/get";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Reads the first item of the primary clip as text. It fails when nothing has been copied yet,
     * so call it only after a copy click.
     */
    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void cardShowsTheTeacherCopiesPhoneAndQqSavesTheQrCodeAndDialsTheHotline() throws Exception {
        // The token has to be saved before the screen starts, because the request's Authorization
        // header is read back as "tk" below.
        prefs().edit().putString("token", "tk").putString("is_stu", "2").commit();
        // The QR URL points at the same Backend through the youxue.api property, so the download
        // on long press is answered by the "/files/qr.png" script below.
        String qr = System.getProperty("youxue.api") + "/files/qr.png";
        backend.answer(TEACHER, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"name\":\"王老师\",\"phone\":\"13700001111\","
                + "\"qq\":\"12345\",\"avatar\":\"cdn.example/t.png\",\"wechat\":\"" + qr + "\",\"note\":\"工作日在线\"}}");
        backend.answer("/files/qr.png", "QR");
        MyTeacherActivity teacher = Harness.start(Harness.clickOnHome(3, R.id.teacher_lin));
        RecyclerView list = teacher.findViewById(R.id.rv_my_teacher);
        // The adapter is set only after the answer has been parsed, so this wait puts every later
        // assertion after the load.
        Harness.waitFor(() -> list.getAdapter() != null);
        assertEquals("tk", backend.last(TEACHER).getHeader("Authorization"));
        // The RecyclerView is measured and laid out by hand at 720x4000 px, so that the first card
        // exists as a child and its texts can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        View card = list.getChildAt(0);
        String texts = Harness.texts(card);
        for (String shown : new String[]{"王老师", "13700001111", "12345", "工作日在线"}) {
            assertTrue(texts, texts.contains(shown));
        }
        // kong is the empty-state view. It stays hidden when a teacher is returned.
        assertEquals(View.GONE, teacher.findViewById(R.id.kong).getVisibility());

        card.findViewById(R.id.tv_teacher_copy_phone).performClick();
        assertEquals("13700001111", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.tv_teacher_copy_qq).performClick();
        assertEquals("12345", clipboard());

        // a long press on the WeChat QR code saves it to the gallery
        ContentResolver resolver = teacher.getApplicationContext().getContentResolver();
        card.findViewById(R.id.iv_teacher_qr).performLongClick();
        // The save is checked by polling for the success-toast prefix rather than right after the
        // click, because the download has to finish first.
        Harness.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存成功"));
        assertEquals("Pictures/youxue", shadowOf(resolver).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        // the first row the gallery gets holds the downloaded image
        try (InputStream saved = resolver.openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1))) {
            // Row id 1 is the first row inserted into the shadow gallery. Its stream must hold the
            // "QR" bytes the backend served, which shows that the downloaded file itself was
            // written.
            assertEquals("QR", new String(saved.readAllBytes(), "UTF-8"));
        }

        // The hotline text comes from Constants.PHONES. Clicking it starts ACTION_DIAL with a tel:
        // URI built from the same constant, rather than placing a call.
        assertEquals(Constants.PHONES, ((TextView) teacher.findViewById(R.id.phones)).getText().toString());
        teacher.findViewById(R.id.phones).performClick();
        Intent dial = shadowOf(teacher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + Constants.PHONES, dial.getDataString());
    }

    @Test
    public void aFailedLoadOffersRetryAndAStudentWithoutATeacherIsToldOneIsComing() throws Exception {
        prefs().edit().putString("token", "tk").putString("is_stu", "1").commit();
        // No answer is scripted for the teacher path, so the first load fails. The screen is
        // started directly, not through the home tab.
        MyTeacherActivity teacher = Harness.start(new Intent(RuntimeEnvironment.getApplication(), MyTeacherActivity.class));
        TextView retry = teacher.findViewById(R.id.tv_my_teacher_retry);
        Harness.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("数据加载失败", ((TextView) teacher.findViewById(R.id.class_teacher)).getText().toString());

        // a retry the server refuses keeps the failure and its retry
        backend.answer(TEACHER, "{\"code\":1,\"msg\":\"稍后再试\"}");
        // Retry shows a loading dialog. Waiting for that dialog to close makes sure the refused
        // answer (code 1) has been handled before the checks run.
        retry.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        Harness.waitFor(() -> !loading.isShowing());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("数据加载失败", ((TextView) teacher.findViewById(R.id.class_teacher)).getText().toString());

        // Code 0 with null data is a success that has no teacher. Retry hides, class_teacher
        // switches to the on-its-way message, the empty view shows and the hotline hides.
        backend.answer(TEACHER, "{\"code\":0,\"msg\":\"ok\",\"data\":null}");
        retry.performClick();
        // Idling the main looper runs the work the click posted before the poll starts.
        shadowOf(Looper.getMainLooper()).idle();
        Harness.waitFor(() -> retry.getVisibility() == View.GONE);
        assertEquals("学管师正在快马加鞭的赶来!", ((TextView) teacher.findViewById(R.id.class_teacher)).getText().toString());
        assertEquals(View.VISIBLE, teacher.findViewById(R.id.kong).getVisibility());
        assertEquals(View.GONE, teacher.findViewById(R.id.phones).getVisibility());
    }
}
