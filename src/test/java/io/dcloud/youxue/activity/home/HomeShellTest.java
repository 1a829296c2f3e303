/*
 * Drives the home activity under Robolectric against a local backend, with a token and phone
 * number stored first so that the start-up calls carry them. Each test builds the activity through
 * home(), which adds an optional "tab" extra, runs the activity through setup and drains the main
 * looper. icon() and label() read a tab's custom footer view, so tests can check which drawable
 * resource and text colour each tab shows. The tests cover tab switching and the start-up
 * requests, how the "tab" extra maps to pager pages (also on a new intent), and the exit dialog on
 * back.
 */
package io.dcloud.youxue.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.service.UploadErrorRecordsService;
import io.dcloud.youxue.util.SharePreferentionUtil;

/** The home shell UHomeActivity (job 8): four tabs from UTabDb, the "tab" extra, the back-key dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend(); // the tabs' own requests get 404s: empty tabs
        // The token comes back as the Authorization header and the phone as the user_phone form
        // field of the contract-list request checked in the first test.
        SharePreferentionUtil sp = SharePreferentionUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.putSP("token", "tk");
        sp.putSP("phone", "13912345678");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** Home as the login (UserInfoUtill) or the push routing opens it. */
    static ActivityController<UHomeActivity> home(Integer tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UHomeActivity.class);
        if (tab != null) {
            intent.putExtra("tab", tab);
        }
        // setup() takes the activity through create, start and resume. The idle that follows runs
        // the messages those steps posted, so the initial page and tab state are settled before
        // callers read them.
        ActivityController<UHomeActivity> c = Robolectric.buildActivity(UHomeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private static int icon(UHomeActivity home, int i) {
        // Each tab carries a custom view, and the footer image and text are found inside it.
        ImageView iv = home.tbHome.getTabAt(i).getCustomView().findViewById(R.id.footer_iv);
        // getCreatedFromResId gives the resource the drawable was loaded from, which is how a
        // selected "_pre" icon is told apart from an unselected "_nor" one.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    private static TextView label(UHomeActivity home, int i) {
        return home.tbHome.getTabAt(i).getCustomView().findViewById(R.id.footer_tv);
    }

    @Test
    public void fourTabsSwitchWithTheirIconsAndAskTheServerOnStart() throws Exception {
        UHomeActivity home = home(null).get();
        assertEquals(4, home.tbHome.getTabCount());
        String[] names = {"首页", "课程", "直播", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], label(home, i).getText().toString());
        }
        assertEquals(0, home.vpHome.getCurrentItem());
        assertEquals(R.mipmap.u_tab_shouye_pre, icon(home, 0));
        assertEquals(R.mipmap.u_tab_zhibo_nor, icon(home, 2));
        // Swiping the pager is off, so only tab clicks change the page.
        assertFalse(home.vpHome.isUserInputEnabled());
        assertEquals(4, home.getAllFragments().size());

        // Clicking the tab's view goes through the same listener as a user tap. The idle lets the
        // page change and the icon and colour swap finish.
        home.tbHome.getTabAt(2).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.vpHome.getCurrentItem());
        assertEquals(R.mipmap.u_tab_zhibo_pre, icon(home, 2));
        assertEquals(R.mipmap.u_tab_shouye_nor, icon(home, 0));
        assertEquals(Color.parseColor("#00c8b6"), label(home, 2).getCurrentTextColor());
        assertEquals(Color.parseColor("#9E9FA9"), label(home, 0).getCurrentTextColor());
        // Once page 2 is shown, the live tab's fragment text is part of the pager's view tree.
        assertTrue(Harness.texts(home.vpHome).contains("直播预告"));

        // on start: the update check, the contract list, the error-record upload service
        RecordedRequest update = backend.last("/stu-center/basic_set/android_version_uu");
        assertEquals("1043", update.getRequestUrl().queryParameter("cid"));
        RecordedRequest contracts = backend.last("/ca/student/self/sign_state_list");
        assertEquals("tk", contracts.getHeader("Authorization"));
        // The contract list is sent as a form body. Prefixing the body with a dummy URL and "?"
        // lets HttpUrl parse its fields as query parameters, so "user_phone=13912345678&c_id=1043"
        // yields both values.
        HttpUrl form = HttpUrl.parse("http://x/?" + contracts.getBody().readUtf8());
        assertEquals("13912345678", form.queryParameter("user_phone"));
        assertEquals("1043", form.queryParameter("c_id"));
        // getNextStartedService hands out the oldest service start not yet taken, so this expects
        // the upload service to be the first one started.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadErrorRecordsService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void theTabExtraChoosesThePageAlsoOnANewIntent() {
        // The extra is a code, not a page index: 4 selects page 2, 2 selects page 1, 3 selects
        // page 3, and 1 selects page 0.
        assertEquals(2, home(4).get().vpHome.getCurrentItem()); // 4 = live
        assertEquals(1, home(2).get().vpHome.getCurrentItem()); // 2 = courses
        ActivityController<UHomeActivity> c = home(3); // 3 = mine
        assertEquals(3, c.get().vpHome.getCurrentItem());
        // newIntent delivers the intent to the running activity without recreating it, so this
        // page change comes through the new-intent path.
        c.newIntent(new Intent(RuntimeEnvironment.getApplication(), UHomeActivity.class).putExtra("tab", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, c.get().vpHome.getCurrentItem());
        // Here the pager was already on page 0, so this only shows that an intent without the
        // extra leaves it on page 0.
        c.newIntent(new Intent(RuntimeEnvironment.getApplication(), UHomeActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, c.get().vpHome.getCurrentItem());
    }

    @Test
    public void backAsksBeforeLeaving() {
        UHomeActivity home = home(null).get();
        // A true return means the back key was consumed and the activity does not finish on its
        // own.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String texts = Harness.texts(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.contains("温馨提示") && texts.contains("是否退出应用？"));
        // The negative button only closes the dialog; the activity keeps running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // A second back press shows a new dialog, so the latest dialog is fetched again instead of
        // reusing the closed one.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
