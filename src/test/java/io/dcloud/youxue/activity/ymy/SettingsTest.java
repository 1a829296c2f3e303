/*
 * Exercises the settings screen and the screens it leads to: about with its update check, feedback
 * with types, text and an image, the feedback records, and account cancellation. setUp resets
 * state, starts a new backend and writes the token, phone and yinsi flag, and tearDown shuts the
 * backend down. Screens are reached by clicks and started from the captured intent, and each
 * backend reply is registered before the click that triggers its request. version builds the
 * update-check reply, so each test varies only the version numbers and name.
 */
package io.dcloud.youxue.activity.ymy;

import static io.dcloud.youxue.Harness.click;
import static io.dcloud.youxue.Harness.next;
import static io.dcloud.youxue.Harness.prefs;
import static io.dcloud.youxue.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.AboutActivity;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.ylogin.YLoginActivity;
import okhttp3.mockwebserver.RecordedRequest;

/** Settings (YSettingtsActivity): about, feedback and its records, account cancellation. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The update check sends cid as a query parameter.
     */
    private static final String VERSION = "/stu-center/basic_set/android_version_uu";
    private static final String FEED = "/stu-center/feed_back/commit";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        prefs().edit().clear().putString("token", "tk").putString("phone", "13812345678").putInt("yinsi", 1).commit();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Builds a successful update-check reply with need_update and must_update both 0, a fixed
     * change note and an empty download URL. Only version, max_version and the version name vary.
     */
    private static String version(int version, int max, String name) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":{\"version\":" + version + ",\"max_version\":" + max
                + ",\"max_version_name\":\"" + name + "\",\"need_update\":0,\"must_update\":0,\"content\":\"修复问题\","
                + "\"download_url\":\"\"}}";
    }

    @Test
    public void settingsLeadToAboutWithItsUpdateCheckAndToFeedbackWithTypesTextAndAnImage() throws Exception {
        YSettingtsActivity settings = Harness.start(Harness.clickOnHome(3, R.id.set_lin));
        // The decor view's texts, joined by newlines and with the "›" arrows removed, give the
        // title and the three rows in order.
        assertEquals("设置\n意见反馈\n关于我们\n注销账号\n", Harness.texts(settings.getWindow().getDecorView()).replace("›\n", ""));
        click(settings.findViewById(R.id.lin_set_cancel));
        assertEquals(AccountCancellationActivity.class.getName(), next(settings).getComponent().getClassName());

        click(settings.findViewById(R.id.lin_set_about));
        AboutActivity about = Harness.start(next(settings));
        assertEquals("Copyright @ 2019-" + Calendar.getInstance().get(Calendar.YEAR),
                text(about.getWindow().getDecorView(), R.id.str_copyright));
        // With version 80 and max 81, the check ends in the "already the latest version" toast.
        // The last test uses max 90 and gets the update dialog instead.
        backend.answer(VERSION, version(80, 81, "1.6.2"));
        click(about.findViewById(R.id.rl_about));
        Harness.waitFor(() -> "当前版本为最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1043", backend.last(VERSION).getRequestUrl().queryParameter("cid"));

        // feedback: two types, a text and an image
        click(settings.findViewById(R.id.lin_set_feed));
        YFeedActivity feed = Harness.start(next(settings));
        View submit = feed.findViewById(R.id.tv_feed_submit);
        // Two types are selected, and they are sent comma-joined in this click order.
        click(feed.findViewById(R.id.product_recommendations));
        click(feed.findViewById(R.id.system_bug));
        ((EditText) feed.findViewById(R.id.et_u_feed_desc)).setText("播放时会卡顿");
        assertTrue(submit.isEnabled());
        shadowOf(feed.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The picker's last-click time is reset and the clock moved on one second, so the tap on
        // the photo cell is not dropped as a double click.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView photos = feed.findViewById(R.id.rv_feed);
        // The photo grid is measured and laid out by hand at 720x2000, so it has a first child to
        // tap, which opens the gallery for a result.
        photos.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 720, 2000);
        click(photos.getChildAt(0));
        ShadowActivity.IntentForResult gallery = shadowOf(feed).getNextStartedActivityForResult();
        // The picked image has to exist on disk, because it is uploaded under its file name,
        // bug.jpg.
        File image = new File(feed.getCacheDir(), "bug.jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.create();
        media.setPath(image.getPath());
        media.setRealPath(image.getPath());
        media.setMimeType("image/jpeg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(feed).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

        backend.answer("/stu-center/public/upload_qiniu", "{\"code\":0,\"msg\":\"ok\",\"data\":\"http://cdn.example/bug.png\"}");
        backend.answer(FEED, "{\"code\":0,\"msg\":\"ok\"}");
        // Submitting uploads the image first and then posts the types, the text and the uploaded
        // URLs.
        click(submit);
        Harness.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.last("/stu-center/public/upload_qiniu").getBody().readUtf8().contains("filename=\"bug.jpg\""));
        RecordedRequest sent = backend.last(FEED);
        assertEquals("tk", sent.getHeader("Authorization"));
        assertEquals(JsonParser.parseString("{\"type\":\"产品建议,系统故障\",\"content\":\"播放时会卡顿\","
                + "\"urls\":[\"http://cdn.example/bug.png\"]}"), JsonParser.parseString(sent.getBody().readUtf8()));
        // After success, the text is cleared and submit is disabled again.
        assertEquals("", ((EditText) feed.findViewById(R.id.et_u_feed_desc)).getText().toString());
        assertFalse(submit.isEnabled());

        // the feedback records
        backend.answer("/stu-center/feed_back/list", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"content\":\"播放时会卡顿\","
                + "\"at\":1700000000,\"type\":\"产品建议,系统故障\",\"urls\":[]}]}");
        click(feed.findViewById(R.id.toolbar_right_test));
        YFeedListActivity records = Harness.start(next(feed));
        RecyclerView list = records.findViewById(R.id.recy_feed_back);
        Harness.waitFor(() -> list.getAdapter() != null);
        assertEquals("tk", backend.last("/stu-center/feed_back/list").getHeader("Authorization"));
        // The list is laid out by hand so that its first row is bound and its text can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        String shown = Harness.texts(list.getChildAt(0));
        assertTrue(shown, shown.contains("播放时会卡顿") && shown.contains("产品建议") && shown.contains("系统故障"));
    }

    @Test
    public void cancellingTheAccountClearsTheLoginAndGoesBackToLogin() throws Exception {
        // A home activity on tab 3 is built first, so the test can check that a successful
        // cancellation finishes it.
        UHomeActivity home = Robolectric.buildActivity(UHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UHomeActivity.class).putExtra("tab", 3)).setup().get();
        AccountCancellationActivity cancel = Harness.start(new Intent(home, AccountCancellationActivity.class));
        backend.answer("/stu-center/account/cancel_account", "{\"code\":1,\"msg\":\"有未完成订单\"}");
        click(cancel.findViewById(R.id.account_cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要注销账号吗?", text(confirm.getWindow().getDecorView(), R.id.tv_web_diaglog_title));
        // "取消" only closes the dialog
        click(confirm.findViewById(R.id.tv_web_diaglog_yes_btn));
        assertFalse(confirm.isShowing());
        // No cancellation request is sent when the dialog is dismissed this way.
        assertNull(backend.last("/stu-center/account/cancel_account"));

        click(cancel.findViewById(R.id.account_cancel));
        // no_btn confirms the cancellation. Code 1 leads to a fixed "account cancellation failed"
        // toast rather than the server's msg, and the token is kept.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.no_btn));
        Harness.waitFor(() -> "账号注销失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("tk", prefs().getString("token", ""));

        backend.answer("/stu-center/account/cancel_account", "{\"code\":0,\"msg\":\"ok\"}");
        click(cancel.findViewById(R.id.account_cancel));
        // On success, a "cancelled" toast is shown, token and phone are cleared, and yinsi is
        // kept. The login screen opens, and both this screen and home are finishing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.no_btn));
        Harness.waitFor(cancel::isFinishing);
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("tk", backend.last("/stu-center/account/cancel_account").getHeader("Authorization"));
        assertEquals("", prefs().getString("token", ""));
        assertEquals("", prefs().getString("phone", ""));
        assertEquals(1, prefs().getInt("yinsi", 0));
        assertEquals(YLoginActivity.class.getName(), next(cancel).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedAndFeedbackNeedsATypeAndAText() throws Exception {
        // Max 90 over version 80 opens an update dialog showing "V" plus the version name and the
        // change note.
        AboutActivity about = Harness.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        backend.answer(VERSION, version(80, 90, "1.7.0"));
        click(about.findViewById(R.id.rl_about));
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V1.7.0", text(update.getWindow().getDecorView(), R.id.version_number));
        assertEquals("修复问题", text(update.getWindow().getDecorView(), R.id.tv_update_app));

        YFeedActivity feed = Harness.start(new Intent(RuntimeEnvironment.getApplication(), YFeedActivity.class));
        View submit = feed.findViewById(R.id.tv_feed_submit);
        ((EditText) feed.findViewById(R.id.et_u_feed_desc)).setText("建议增加夜间模式");
        // Text alone is not enough, because at least one type has to be selected.
        assertFalse(submit.isEnabled());
        click(feed.findViewById(R.id.study_recommendations));
        assertTrue(submit.isEnabled());
        // Tapping a selected type again deselects it, which disables submit.
        click(feed.findViewById(R.id.study_recommendations));
        assertFalse(submit.isEnabled());
        click(feed.findViewById(R.id.other));
        ((EditText) feed.findViewById(R.id.et_u_feed_desc)).setText("  ");
        assertFalse(submit.isEnabled());
    }
}
