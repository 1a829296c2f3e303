/*
 * Opens the web-page and viewer activities with the intents their callers build, then checks the
 * toolbar title, the URL the WebView last loaded, and back handling. setUp saves token tk, which
 * message pages append to their URL. message() sends a built push payload through PushHelper's
 * click handler and reads the intent that handler started on the application. The last two tests
 * check PhotoViewActivity's page counter and the permission dialog behind the scan entry on home's
 * tab 3.
 */
package io.dcloud.youxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.util.PushHelper;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.temp.UMessage;

/**
 * Web pages and viewers (job 13): WebViewActivity, UserAgreementActivity, SigningH5Activity with the
 * extras their callers send, PhotoViewActivity's n/N counter, AuthorityDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // Message pages add this value to the URL they load as token=tk.
        SharePreferentionUtil.getInstance(app).putSP("token", "tk");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * The bound on WebViewActivity lets SigningH5Activity and UserAgreementActivity go through the
     * same helper.
     */
    private static <T extends WebViewActivity> T page(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String title(WebViewActivity page) {
        return ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static String loaded(WebViewActivity page) {
        // This is what the shadow WebView received through loadUrl; Robolectric fetches no page.
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The intent PushHelper sends for a message click of the type. */
    private Intent message(int type) throws Exception {
        // custom holds msg_version 2, the type, msg_id and the url, and it sits inside body next
        // to title, which the opened page shows as its toolbar title.
        JSONObject custom = new JSONObject().put("msg_version", 2).put("type", type).put("msg_id", "88")
                .put("url", "https://student.school.example/notice/7.html?from=push");
        JSONObject raw = new JSONObject().put("msg_id", "88").put("after_open", "go_custom")
                .put("body", new JSONObject().put("custom", custom).put("title", "开课通知"));
        PushHelper.notificationClickHandler.dealWithCustomAction(app, new UMessage(raw));
        // The handler is given the Application as its context, so the started intent is read from
        // the application's shadow.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void privacyPolicyAndUserAgreementAsTheSplashAndLoginOpenThem() {
        // A bare intent with no extras gives the privacy page, with its fixed title and
        // PRIVACY_URL.
        WebViewActivity privacy = page(WebViewActivity.class, new Intent(app, WebViewActivity.class));
        assertEquals("优学学员系统隐私政策", title(privacy));
        assertEquals(WebViewActivity.PRIVACY_URL, loaded(privacy));
        privacy.findViewById(R.id.im_back).performClick();
        assertTrue(privacy.isFinishing());

        UserAgreementActivity agreement = page(UserAgreementActivity.class, new Intent(app, UserAgreementActivity.class));
        assertEquals("优学学员系统用户协议", title(agreement));
        assertEquals(UserAgreementActivity.AGREEMENT_URL, loaded(agreement));
    }

    @Test
    public void messagePagesCarryTheTokenAndLinksGoBack() throws Exception {
        // Type 2 loads the pushed url and adds &token=tk after its existing query; type 3 ignores
        // that url and loads MESSAGE_URL with msg_id=88 and the token as a new query.
        Intent link = message(2);
        WebViewActivity notice = page(WebViewActivity.class, link);
        assertEquals("开课通知", title(notice));
        assertEquals("https://student.school.example/notice/7.html?from=push&token=tk", loaded(notice));

        WebViewActivity detail = page(WebViewActivity.class, message(3));
        assertEquals("开课通知", title(detail));
        assertEquals(WebViewActivity.MESSAGE_URL + "?msg_id=88&token=tk", loaded(detail));

        // a link inside the page stays in the page; back returns, then leaves
        WebView web = notice.findViewById(R.id.webview);
        // The shadow WebView keeps no history on its own, so entries are pushed by hand to give
        // the page somewhere to go back to.
        shadowOf(web).pushEntryToHistory(loaded(notice));
        // Returning true means the client handled the link itself, here by loading it in the same
        // WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://student.school.example/notice/8.html"));
        assertEquals("https://student.school.example/notice/8.html", loaded(notice));
        shadowOf(web).pushEntryToHistory(loaded(notice)); // as the page engine records it
        // With history present, back calls goBack once and keeps the activity open.
        notice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(notice.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void signingPageAndAnOrderAgreementShowTheServersUrl() {
        // The signing page loads the url extra exactly as given, with no token added.
        Intent sign = new Intent(app, SigningH5Activity.class).putExtra("url", "https://esign.example/h5/sign?flow=f3a1");
        SigningH5Activity signing = page(SigningH5Activity.class, sign);
        assertEquals("合同签署", title(signing));
        assertEquals("https://esign.example/h5/sign?flow=f3a1", loaded(signing));

        // YOrderActivity: url, type 3 and an empty name
        Intent order = new Intent(app, WebViewActivity.class).putExtra("url", "https://esign.example/file/9c7e.html")
                .putExtra("type", 3).putExtra("name", "");
        // With type 3 and an empty name, the page loads url unchanged and the title stays empty.
        WebViewActivity agreement = page(WebViewActivity.class, order);
        assertEquals("https://esign.example/file/9c7e.html", loaded(agreement));
        assertEquals("", title(agreement));
    }

    @Test
    public void photoViewerCountsItsPages() {
        // as the online-answer comments (CommentAdapters) open it
        Intent intent = new Intent(app, PhotoViewActivity.class);
        // Three images with currentPosition 1: the counter shows position plus one over the list
        // size, so 1 gives 2/3.
        intent.putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(
                "https://img.example/q/1.jpg", "https://img.example/q/2.jpg", "https://img.example/q/3.jpg")));
        intent.putExtra("currentPosition", 1);
        intent.putExtra("type", 1);
        PhotoViewActivity photos = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        TextView counter = photos.findViewById(R.id.toolbar_titles);
        ViewPager pager = photos.findViewById(R.id.view_pager_photo);
        assertEquals("2/3", counter.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // Each page change rewrites the counter: item 2 gives 3/3 and item 0 gives 1/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1/3", counter.getText().toString());
        photos.findViewById(R.id.im_back).performClick();
        assertTrue(photos.isFinishing());
    }

    @Test
    public void permissionDialogFromMinesScanExplainsAndAsks() {
        // tab 3 opens home on the page that holds scan_lin; the idles let posted work and then the
        // click's dialog run before the lookups.
        UHomeActivity home = Robolectric.buildActivity(UHomeActivity.class,
                new Intent(app, UHomeActivity.class).putExtra("tab", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.scan_lin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The tip names three permissions, and the request that follows must ask for the same
        // three in the same order.
        assertEquals("为了更好使用《扫一扫》功能需要使用到以下权限：读取文件权限、写入文件权限、相机权限。如您确认使用该功能，请点击确认按钮获取权限。",
                ((TextView) dialog.findViewById(R.id.tv_authority_tip)).getText().toString());
        // Confirm closes the dialog and only then asks for the permissions, with request code 0.
        dialog.findViewById(R.id.tv_authority_commit).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(0, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
    }
}
