/*
 * Tests YLoginActivity, which setUp builds from a plain Intent before every test. The screen has
 * two modes, SMS code and password, toggled by verfLogin. Each tap goes through tap(), which
 * clears the screen's repeat-click guard and idles the looper. Checks on phone format, agreement
 * and password shape run before any request. The tests read the request bodies, either JSON or
 * form-encoded, and check the saved token afterwards. Server refusals and the offline state show
 * toasts and start no screen.
 */
package io.dcloud.youxue.activity.ylogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import okhttp3.HttpUrl;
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
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.UserAgreementActivity;
import io.dcloud.youxue.activity.WebViewActivity;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.util.SharePreferentionUtil;

/** YLoginActivity: SMS-code login (job 3) and password login (job 4), as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String SEND_CODE = "/stu-center/account/sign_send_code";
    private static final String SMS_LOGIN = "/stu-center/account/sms_login";
    private static final String ACC_LOGIN = "/stu-center/account/acc_login_v2";
    /**
     * A user who is a student with a selected project and one order; a login that gets this answer
     * goes to home.
     */
    private static final String USER = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"tk-new\",\"is_stu\":1,"
            + "\"is_select\":2,\"count_order\":1,\"like_pid\":\"12\",\"user\":{\"stu_id\":7,\"stu_phone\":\"13912345678\"},"
            + "\"p_list\":[{\"crm_id\":305,\"id\":12,\"name\":\"一级建造师\"}],\"projList\":[]}}";

    private Backend backend;
    private YLoginActivity login;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // the splash's intent
        login = Robolectric.buildActivity(YLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YLoginActivity.class)).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** A tap; the screen drops taps less than 1 s apart (wall clock), so the last one is forgotten. */
    private static void tap(View v) throws Exception {
        // Clears the repeat-click guard first, and idles afterwards so posted work runs before the
        // asserts.
        Harness.allowClick();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private Intent started() {
        Intent[] next = new Intent[1];
        // Polls until the login screen has started another activity.
        Harness.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void smsCodeLoginWithCountdownOpensHome() throws Exception {
        backend.answer(SEND_CODE, "{\"code\":0,\"msg\":\"ok\"}");
        backend.answer(SMS_LOGIN, USER);
        login.loginEd.setText("13912345678");
        tap(login.getVerf);
        // A successful send starts a 60-second countdown on the button and disables it.
        Harness.waitFor(() -> "60s后重新获取".equals(login.getVerf.getText().toString()));
        assertFalse(login.getVerf.isEnabled());
        RecordedRequest code = backend.last(SEND_CODE);
        // The send-code body is JSON with phone, case 0 and cid 1043; the App-Version header goes
        // with it.
        JsonObject body = JsonParser.parseString(code.getBody().readUtf8()).getAsJsonObject();
        assertEquals("13912345678", body.get("phone").getAsString());
        assertEquals(0, body.get("case").getAsInt());
        assertEquals("1043", body.get("cid").getAsString());
        assertEquals("1.6.2", code.getHeader("App-Version"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 s of looper time the label reads 30 or 31, depending on how the ticks line up.
        assertTrue(login.getVerf.getText().toString(), login.getVerf.getText().toString().matches("(30|31)s后重新获取"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // At 61 s in total the countdown has ended, so the label resets and the button is on
        // again.
        assertEquals("获取验证码", login.getVerf.getText().toString());
        assertTrue(login.getVerf.isEnabled());

        assertFalse(login.loginBtn.isEnabled()); // no code yet
        login.loginCodeDemoEd.setText("482913");
        // The login button turns on once the code field has text.
        assertTrue(login.loginBtn.isEnabled());
        login.checkbox.setChecked(true);
        tap(login.loginBtn);
        Intent home = started();
        assertEquals(UHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        RecordedRequest sms = backend.last(SMS_LOGIN);
        assertEquals("POST", sms.getMethod());
        // The body is form-encoded, so prefixing a dummy URL with "?" lets HttpUrl parse its
        // fields.
        HttpUrl sent = HttpUrl.parse("http://x/?" + sms.getBody().readUtf8()); // the form fields
        assertEquals("13912345678", sent.queryParameter("phone"));
        assertEquals("482913", sent.queryParameter("code"));
        assertEquals("1043", sent.queryParameter("cid"));
        assertEquals("1.6.2", sent.queryParameter("app_version"));
        // The token in the answer replaces whatever was saved.
        assertEquals("tk-new", SharePreferentionUtil.getInstance(login).getSP("token"));
    }

    @Test
    public void smsChecksAndServerAnswers() throws Exception {
        tap(login.getVerf);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login.loginEd.setText("1391234567");
        tap(login.getVerf);
        // Ten digits is rejected locally, and no code request goes out.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        // the server refuses to send: its message, no countdown
        backend.answer(SEND_CODE, "{\"code\":1,\"msg\":\"发送过于频繁\"}");
        login.loginEd.setText("13912345678");
        tap(login.getVerf);
        Harness.waitFor(() -> "发送过于频繁".equals(ShadowToast.getTextOfLatestToast()));
        // Without a successful send, no countdown starts.
        assertEquals("获取验证码", login.getVerf.getText().toString());

        // agreement not ticked: nothing sent
        login.loginCodeDemoEd.setText("482913");
        tap(login.loginBtn);
        // The agreement check fires before the phone check, because the phone here is still the
        // valid one.
        assertEquals("同意用户协议，隐私协议后方可登录", ShadowToast.getTextOfLatestToast());
        login.checkbox.setChecked(true);
        login.loginEd.setText("1391234567");
        tap(login.loginBtn);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // None of the failed local checks reached the server.
        assertNull(backend.last(SMS_LOGIN));

        // wrong code (-10) keeps the SMS mode; an empty code field keeps the button off
        backend.answer(SMS_LOGIN, "{\"code\":-10,\"msg\":\"验证码错误\"}");
        login.loginEd.setText("13912345678");
        login.loginCodeDemoEd.setText("000000");
        tap(login.loginBtn);
        Harness.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号密码登录", login.verfLogin.getText().toString());
        assertFalse(login.loginBtn.isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login leaves the saved token empty.
        assertEquals("", SharePreferentionUtil.getInstance(login).getSP("token"));

        offline();
        login.loginEd.setText("13912345678");
        tap(login.getVerf);
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        // The only send-code request in this test is the refused one; the offline tap and the
        // earlier bad-input taps sent nothing.
        assertEquals(1, backend.requests().stream().filter(r -> r.getPath().equals(SEND_CODE)).count());
    }

    @Test
    public void passwordLoginOpensHome() throws Exception {
        backend.answer(ACC_LOGIN, USER);
        tap(login.verfLogin);
        // Password mode changes the hint and the toggle label, shows the forgot-password link and
        // hides the code button.
        assertEquals("请输入密码", login.loginCodeDemoEd.getHint().toString());
        assertEquals("验证码登录", login.verfLogin.getText().toString());
        assertEquals(View.VISIBLE, login.loginForgetPassword.getVisibility());
        assertEquals(View.GONE, login.getVerf.getVisibility());
        login.loginEd.setText("13912345678");
        login.loginCodeDemoEd.setText("abc12345");
        assertEquals(View.VISIBLE, login.chPws.getVisibility()); // the eye
        login.checkbox.setChecked(true);
        tap(login.loginBtn);
        assertEquals(UHomeActivity.class.getName(), started().getComponent().getClassName());
        RecordedRequest acc = backend.last(ACC_LOGIN);
        HttpUrl sent = HttpUrl.parse("http://x/?" + acc.getBody().readUtf8());
        assertEquals("13912345678", sent.queryParameter("phone"));
        // The password is sent as typed in the form field.
        assertEquals("abc12345", sent.queryParameter("password"));
        assertEquals("1043", sent.queryParameter("cid"));
        assertEquals("tk-new", SharePreferentionUtil.getInstance(login).getSP("token"));

        // back to SMS mode
        tap(login.verfLogin);
        // Toggling again restores SMS mode.
        assertEquals("请输入验证码", login.loginCodeDemoEd.getHint().toString());
        assertEquals(View.VISIBLE, login.getVerf.getVisibility());
    }

    @Test
    public void passwordChecksAndTheAllDigitDialog() throws Exception {
        tap(login.verfLogin);
        login.checkbox.setChecked(true);
        login.loginEd.setText("13912345678");
        // Seven letters with no digit fail the 6–16 letters-plus-digits rule.
        login.loginCodeDemoEd.setText("abcdefg");
        tap(login.loginBtn);
        assertEquals("请输入6-16位数字+字母组合密码", ShadowToast.getTextOfLatestToast());
        login.loginEd.setText("1391234567");
        login.loginCodeDemoEd.setText("abc12345");
        tap(login.loginBtn);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        // an all-digit password: the dialog, "取消" just closes it, the other leads to the reset screen
        login.loginCodeDemoEd.setText("123456");
        tap(login.loginBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Harness.texts(dialog.getWindow().getDecorView()).contains("纯数字"));
        dialog.findViewById(R.id.btn_timer_dialog_proceed).performClick();
        assertFalse(dialog.isShowing());
        // Cancel starts nothing, and the next tap shows the dialog again.
        assertNull(shadowOf(login).getNextStartedActivity());
        tap(login.loginBtn);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_confirm_sure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(YPwsForgetActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Every case here was stopped before any request.
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void linksOpenTheAgreementPagesAndTheHotline() throws Exception {
        tap(login.loginProtocol);
        assertEquals(UserAgreementActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        tap(login.loginPolicy);
        assertEquals(WebViewActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        tap(login.registLin);
        Intent reg = shadowOf(login).getNextStartedActivity();
        assertEquals(YInterestedActivity.class.getName(), reg.getComponent().getClassName());
        // Registration opens the interest picker with type 2.
        assertEquals(2, reg.getIntExtra("type", 0));
        TextView hotline = login.call_phone;
        Spanned text = (Spanned) hotline.getText();
        // The hotline text's first clickable span dials the number.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(hotline);
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        offline();
        tap(login.loginPolicy);
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        // Offline, the policy link shows a toast and opens nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
