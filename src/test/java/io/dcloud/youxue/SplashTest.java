/*
 * Drives the launcher MainActivity under Robolectric against a local HTTP backend. It covers the
 * consent dialog, the timed routing to login, home or the interest picker, and the values the
 * splash writes to preferences. setUp gives each test a fresh Harness state and a new Backend, and
 * tearDown shuts that backend down. A test seeds preferences through sp() and scripts endpoint
 * answers with backend.answer. It then launches through start(), which advances the main looper
 * past the splash timer, and reads the started intent and the recorded requests. The user helper
 * builds the JSON whose is_stu, is_select and count_order choose the route.
 */
package io.dcloud.youxue;

import static io.dcloud.youxue.Harness.sp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.activity.UserAgreementActivity;
import io.dcloud.youxue.activity.WebViewActivity;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.ylogin.YInterestedActivity;
import io.dcloud.youxue.activity.ylogin.YLoginActivity;

/** The launcher: privacy consent (job 1) and the splash routing by the saved login (job 2). */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Request paths as the backend records them; tests use them to script answers, to fetch the
     * last matching request, and to compare against RecordedRequest.getPath().
     */
    private static final String STU_INFO = "/stu-center/index/stu_info";
    private static final String UPDATE_RECORD = "/stu-center/app/update_record";

    /**
     * Built anew in setUp; offlineRoutesFromTheSavedUser shuts it down early so its requests fail,
     * and tearDown calls shutdown on it too.
     */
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

    /** A student as stu_info / login answer it. */
    static String user(int isStu, int isSelect, int countOrder) {
        // token is always tk-new and like_pid is "12"; the three arguments are spliced in
        // unquoted, so they arrive as JSON numbers. For example, user(2, 1, 0) yields is_stu 2,
        // is_select 1 and count_order 0, which is the mix that opens YInterestedActivity.
        return "{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"tk-new\",\"is_stu\":" + isStu
                + ",\"is_select\":" + isSelect + ",\"count_order\":" + countOrder + ",\"like_pid\":\"12\","
                + "\"user\":{\"stu_id\":7,\"stu_name\":\"张明\",\"stu_phone\":\"13912345678\"},"
                + "\"p_list\":[{\"crm_id\":305,\"id\":12,\"name\":\"一级建造师\"}],\"projList\":[]}}";
    }

    /** Launches the splash and lets its 2 s timer run. */
    private static MainActivity start() {
        // Uses the package manager's real launch intent, so the activity starts the way the home
        // screen would start it instead of through a bare component intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Three seconds is one more than the 2 s timer, so the routing step fires here; network
        // answers can still land later, which is why next() waits instead of reading at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return main;
    }

    /** The screen the splash opened once the answers arrived. */
    private static Intent next(MainActivity main) {
        // The one-slot array lets the lambda pass the intent out, since a lambda may only capture
        // effectively final locals; assigning inside the condition keeps the intent that made it
        // true.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each poll sees only newer
        // starts, and the found intent is not handed out twice.
        Harness.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Intent launch() {
        // Start plus routing, for tests that only need the destination.
        return next(start());
    }

    @Test
    public void firstStartConsentIsRememberedInitsAndOpensLogin() throws Exception {
        // Clears the static dbContext by reflection so that a later assertSame can prove consent
        // is what fills it with the Application.
        Field db = Class.forName("com.bokecc.vod.data.DataSet").getDeclaredField("dbContext");
        db.setAccessible(true);
        db.set(null, null);
        // There is no launch intent and no saved yinsi, so the consent dialog shows instead of
        // routing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String texts = Harness.texts(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.contains("用户协议和隐私政策"));

        // the two links in the text
        TextView content = dialog.findViewById(R.id.login_Dialog_text);
        Spanned text = (Spanned) content.getText();
        // Two ClickableSpans are expected; the test relies on the first returned span covering the
        // agreement title and the second covering the privacy title.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        // Calling onClick directly runs each link's handler without touch dispatch, and each
        // handler starts its page activity.
        spans[0].onClick(content);
        assertEquals(UserAgreementActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        spans[1].onClick(content);
        assertEquals(WebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // nothing routes before consent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds pass with the dialog still open and nothing is started, so routing waits
        // for consent.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Consent must close the dialog, store yinsi as 1, and run the deferred app init, which
        // shows up as dbContext now holding the Application.
        dialog.findViewById(R.id.bt_dialog_agreement_consent).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, sp().getIntSP("yinsi"));
        assertSame(RuntimeEnvironment.getApplication(), db.get(null)); // BaseApp.initAbs() ran
        // With no fourphone saved, the hotline label falls back to Constants.PHONES.
        assertEquals("售后服务热线:" + Constants.PHONES, ((TextView) main.findViewById(R.id.tv_main_phone)).getText().toString());
        // Only now does the timer route; with no token saved it goes to login and finishes the
        // splash, and the backend records no request at all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(YLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void disagreeClosesTheAppAndAsksAgainNextTime() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Disagree finishes the activity and leaves yinsi at 0, the unconsented value, so the
        // dialog comes again on the next start; the later idle shows that no route fires.
        dialog.findViewById(R.id.login_Dialog_disagree_btn).performClick();
        assertTrue(main.isFinishing());
        assertEquals(0, sp().getIntSP("yinsi"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void leavingTheSplashBeforeTheTimerOpensNothing() {
        // Consent is already stored, so only the timer stands between start and routing.
        sp().putSP("yinsi", 1);
        // The activity is destroyed before the looper advances; after the idle nothing may start,
        // so the pending route must not outlive the activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void savedTokenAsksStuInfoReportsTheVersionAndOpensHome() throws Exception {
        sp().putSP("yinsi", 1);
        sp().putSP("token", "tk-old");
        // A saved fourphone takes the place of Constants.PHONES in the hotline label.
        sp().putSP("fourphone", "400-123-4567");
        // is_stu 1, is_select 2 and count_order 1 route to UHomeActivity.
        backend.answer(STU_INFO, user(1, 2, 1));
        backend.answer(UPDATE_RECORD, "{\"code\":0,\"msg\":\"ok\"}");
        MainActivity main = start();
        assertEquals("售后服务热线:400-123-4567", ((TextView) main.findViewById(R.id.tv_main_phone)).getText().toString());
        assertEquals(UHomeActivity.class.getName(), next(main).getComponent().getClassName());

        // stu_info is a POST whose Authorization header is the raw saved token with no scheme
        // prefix; the JSON body repeats that token and adds term_type 4 and is_agree_sign 1.
        RecordedRequest info = backend.last(STU_INFO);
        assertEquals("POST", info.getMethod());
        assertEquals("tk-old", info.getHeader("Authorization"));
        JsonObject body = JsonParser.parseString(info.getBody().readUtf8()).getAsJsonObject();
        assertEquals("tk-old", body.get("token").getAsString());
        assertEquals(4, body.get("term_type").getAsInt());
        assertEquals(1, body.get("is_agree_sign").getAsInt());
        // the user is stored
        assertEquals("tk-new", sp().getSP("token"));
        assertEquals("13912345678", sp().getSP("phone"));
        assertEquals("12", sp().getSP("trialPid"));

        // the app-version report: old "" -> 1.6.2, then remembered
        Harness.waitFor(() -> "1.6.2".equals(sp().getSP("logappversion")));
        // The version report comes after routing, so the test first waits for logappversion. The
        // update_record body then has old_app_version as the empty earlier value, new_app_version
        // 1.6.2 and os_type 0, and its Authorization is still tk-old although stu_info returned
        // tk-new.
        RecordedRequest version = backend.last(UPDATE_RECORD);
        assertEquals("tk-old", version.getHeader("Authorization"));
        JsonObject v = JsonParser.parseString(version.getBody().readUtf8()).getAsJsonObject();
        assertEquals("", v.get("old_app_version").getAsString());
        assertEquals("1.6.2", v.get("new_app_version").getAsString());
        assertEquals(0, v.get("os_type").getAsInt());

        // next start: same version, no report
        Harness.freshState();
        // On a second launch exactly one more request arrives, and it is stu_info; since
        // logappversion already equals 1.6.2, no update_record is sent.
        int before = backend.requests().size();
        launch();
        assertEquals(before + 1, backend.requests().size());
        assertEquals(STU_INFO, backend.requests().get(before).getPath());
    }

    @Test
    public void notYetBuyingUserWhoMustPickGoesToTheInterestPicker() throws Exception {
        sp().putSP("yinsi", 1);
        sp().putSP("token", "tk-old");
        // is_stu 2, is_select 1 and count_order 0 open YInterestedActivity with type 1, and is_stu
        // is saved as the string "2".
        backend.answer(STU_INFO, user(2, 1, 0));
        Intent next = launch();
        assertEquals(YInterestedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("2", sp().getSP("is_stu"));
    }

    @Test
    public void expiredTokenAndServerErrorCodes() throws Exception {
        sp().putSP("yinsi", 1);
        sp().putSP("token", "tk-old");
        // Code -5 toasts the server msg, sets token to an empty string, keeps yinsi at 1 and opens
        // login.
        backend.answer(STU_INFO, "{\"code\":-5,\"msg\":\"登录已过期\"}");
        Intent next = launch();
        assertEquals(YLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        assertEquals("", sp().getSP("token"));
        assertEquals(1, sp().getIntSP("yinsi"));

        // a plain error code: the message, and the splash stays
        sp().putSP("token", "tk-old");
        // Any other nonzero code only toasts msg; the splash neither starts a screen nor finishes.
        backend.answer(STU_INFO, "{\"code\":1,\"msg\":\"服务繁忙\"}");
        MainActivity main = start();
        // The toast follows the network answer, which comes after the timer, so the test waits for
        // it instead of checking right after start().
        Harness.waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void offlineRoutesFromTheSavedUser() throws Exception {
        // With the server down, each stu_info call fails and routing falls back to the saved
        // preferences: is_stu 1 goes straight home.
        backend.shutdown(); // requests fail
        sp().putSP("yinsi", 1);
        sp().putSP("token", "tk-old");
        sp().putSP("is_stu", "1");
        assertEquals(UHomeActivity.class.getName(), launch().getComponent().getClassName());

        sp().putSP("is_stu", "2");
        // For is_stu 2 the saved user_info decides the route. count_order 2 opens home on tab 3,
        // count_order 0 with is_select 1 opens the picker with type 1, and an empty user_info
        // opens login.
        sp().putSP("user_info", "{\"count_order\":2,\"is_select\":1}");
        Intent next = launch();
        assertEquals(UHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("tab", 0));

        sp().putSP("user_info", "{\"count_order\":0,\"is_select\":1}");
        next = launch();
        assertEquals(YInterestedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));

        // Even with the token still saved, an empty user_info leads to login.
        sp().putSP("user_info", "");
        assertEquals(YLoginActivity.class.getName(), launch().getComponent().getClassName());
    }
}
