/*
 * Drives the password-reset screen under Robolectric against a scripted Backend. The first test
 * reaches it from the login screen, requests a code, submits a new password and lands on the home
 * screen with the new token stored. The second opens the screen directly and walks each
 * client-side rejection, a server refusal and the no-network path. Each test gets its own Backend
 * in setUp and shuts it in tearDown. Request bodies are read back from the Backend to check
 * exactly what the screen sent.
 */
package io.dcloud.youxue.activity.ylogin;

import static io.dcloud.youxue.Harness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.util.SharePreferentionUtil;

/** Forgotten password (job 6): the login's "忘记密码？" → YPwsForgetActivity → reset and logged in. */
@RunWith(RobolectricTestRunner.class)
public class PwsForgetTest {

    /**
     * These paths key both backend.answer and backend.last, so they must match the request paths
     * exactly.
     */
    private static final String SEND_CODE = "/stu-center/account/sign_send_code";
    private static final String RESET = "/stu-center/account/retrieve_pwd_v2";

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
     * All four fields are set at once, so each later check starts from a whole, known form instead
     * of whatever the previous step left behind.
     */
    private static void fill(YPwsForgetActivity f, String phone, String code, String pass, String pass1) {
        f.etAccount.setText(phone);
        f.etCheckCode.setText(code);
        f.newPws.setText(pass);
        f.sureNewPws.setText(pass1);
    }

    /** The reset screen as the login's password mode opens it. */
    private static YPwsForgetActivity fromLogin() throws Exception {
        YLoginActivity login = Robolectric.buildActivity(YLoginActivity.class).setup().get();
        Harness.allowClick();
        click(login.verfLogin);
        Harness.allowClick();
        click(login.loginForgetPassword);
        // Robolectric records the Intent the login tried to start but does not launch it, so the
        // reset screen is built from that Intent to carry whatever extras the login adds.
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(YPwsForgetActivity.class, intent).setup().get();
    }

    @Test
    public void getACodeResetThePasswordAndLogIn() throws Exception {
        backend.answer(SEND_CODE, "{\"code\":0,\"msg\":\"ok\"}");
        // The reset reply carries token "tk-new"; the last assertion of the test finds exactly
        // that value saved in shared preferences.
        backend.answer(RESET, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"tk-new\",\"is_stu\":1,\"is_select\":2,"
                + "\"count_order\":1,\"like_pid\":\"12\",\"user\":{\"stu_id\":7,\"stu_phone\":\"13912345678\"},"
                + "\"p_list\":[{\"crm_id\":305,\"id\":12,\"name\":\"一级建造师\"}],\"projList\":[]}}");
        YPwsForgetActivity f = fromLogin();
        f.etAccount.setText("13912345678");
        click(f.tvCheckCode);
        // The code request finishes off the click, so the test polls for the countdown label
        // rather than checking it right after the click.
        Harness.waitFor(() -> "60s后重新获取".equals(f.tvCheckCode.getText().toString()));
        JsonObject code = JsonParser.parseString(backend.last(SEND_CODE).getBody().readUtf8()).getAsJsonObject();
        // The reset flow sends case 0 in its JSON body, while the register flow in RegisterTest
        // sends case 1 to the same path.
        assertEquals(0, code.get("case").getAsInt());

        fill(f, "13912345678", "314159", "newpass99", "newpass99");
        // Submit is enabled only with all four fields filled; the second test shows an empty
        // confirmation keeps it off.
        assertTrue(f.btSubmit.isEnabled());
        click(f.btSubmit);
        // A one-element array lets the lambda hand back the Intent it found, since locals captured
        // by a lambda must be effectively final.
        Intent[] home = new Intent[1];
        Harness.waitFor(() -> (home[0] = shadowOf(f).getNextStartedActivity()) != null);
        assertEquals(UHomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The reset body is form-encoded, so a dummy URL is prefixed to parse it as a query string
        // and let HttpUrl decode each parameter.
        HttpUrl sent = HttpUrl.parse("http://x/?" + backend.last(RESET).getBody().readUtf8());
        assertEquals("13912345678", sent.queryParameter("phone"));
        assertEquals("314159", sent.queryParameter("code"));
        assertEquals("newpass99", sent.queryParameter("pass"));
        assertEquals("newpass99", sent.queryParameter("pass1"));
        // The user never types cid; the screen adds it itself.
        assertEquals("1043", sent.queryParameter("cid"));
        assertEquals("tk-new", SharePreferentionUtil.getInstance(f).getSP("token"));
    }

    @Test
    public void theFormsChecksServerRefusalAndNoNetwork() throws Exception {
        // Opened directly here, with no Intent from the login.
        YPwsForgetActivity f = Robolectric.buildActivity(YPwsForgetActivity.class).setup().get();
        click(f.tvCheckCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        f.etAccount.setText("1391234567");
        click(f.tvCheckCode);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        fill(f, "13912345678", "314159", "newpass99", "");
        assertFalse(f.btSubmit.isEnabled());
        // Each fill breaks one rule in turn: eight digits are refused as unsafe, a ten-digit phone
        // as malformed, "newpass" (letters only) as the wrong format, then two differing
        // passwords.
        fill(f, "13912345678", "314159", "12345678", "12345678");
        click(f.btSubmit);
        assertEquals("密码不安全请修改密码", ShadowToast.getTextOfLatestToast());
        fill(f, "1391234567", "314159", "newpass99", "newpass99");
        click(f.btSubmit);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        fill(f, "13912345678", "314159", "newpass", "newpass");
        click(f.btSubmit);
        assertEquals("请输入6-16位数字+字母组合密码", ShadowToast.getTextOfLatestToast());
        fill(f, "13912345678", "314159", "newpass99", "newpass98");
        click(f.btSubmit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // No rejection above reached the Backend, so all these checks run before any request is
        // made.
        assertTrue(backend.requests().isEmpty());

        // A reply with code 1 shows its msg as a toast and starts no activity.
        backend.answer(RESET, "{\"code\":1,\"msg\":\"验证码已失效\"}");
        fill(f, "13912345678", "314159", "newpass99", "newpass99");
        click(f.btSubmit);
        Harness.waitFor(() -> "验证码已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(f).getNextStartedActivity());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen refuses before sending: the count stays at 1, the
        // refused reset above.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(f.btSubmit);
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.requests().size());
    }
}
