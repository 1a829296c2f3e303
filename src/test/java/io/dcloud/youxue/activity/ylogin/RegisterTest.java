/*
 * Drives registration under Robolectric against a scripted Backend. The first test starts at the
 * interest picker in type 2. It checks that the picker clears the stored token but keeps consent,
 * that a project tag leads to YRegisterActivity with pid and pname, and then requests a code,
 * registers and lands on the home screen. The second test builds the register screen directly and
 * walks each form rejection, a server refusal, the help dialog and the no-network path. Each test
 * gets its own Backend in setUp and shuts it in tearDown.
 */
package io.dcloud.youxue.activity.ylogin;

import static io.dcloud.youxue.Harness.sp;
import static io.dcloud.youxue.Harness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import io.dcloud.youxue.activity.home.UHomeActivity;

/** Register (job 5): the interest picker (type 2, from the login's "立即注册") → YRegisterActivity → logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * These paths key both backend.answer and backend.last, so they must match the request paths
     * exactly.
     */
    private static final String SEND_CODE = "/stu-center/account/sign_send_code";
    private static final String REGISTER = "/stu-center/account/register_v2";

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

    /** The register screen as the picker opens it. */
    private static YRegisterActivity register() {
        // The extras pid 13 and pname "二级建造师" are the ones the picker passes in the first test, so
        // this screen starts the same way without going through the picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YRegisterActivity.class);
        intent.putExtra("pid", 13);
        intent.putExtra("pname", "二级建造师");
        return Robolectric.buildActivity(YRegisterActivity.class, intent).setup().get();
    }

    private static void fill(YRegisterActivity r, String phone, String code, String pass, String pass1) {
        r.etAccount.setText(phone);
        r.etCheckCode.setText(code);
        r.newPws.setText(pass);
        r.sureNewPws.setText(pass1);
    }

    /**
     * Clicks submit through Harness.click, the same way the first test does.
     */
    private static void submit(YRegisterActivity r) {
        click(r.btSubmit);
    }

    @Test
    public void pickAProjectGetACodeRegisterAndLogIn() throws Exception {
        sp().putSP("yinsi", 1); // consent was given on the splash
        // A stale token is planted so the picker's clearing of it can be seen.
        sp().putSP("token", "tk-stale");
        // One group holding project id 13; the tag the test clicks comes from this entry.
        backend.answer("/stu-center/project/list", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"name\":\"建筑工程\","
                + "\"project_list\":[{\"id\":13,\"name\":\"二级建造师\",\"crm_id\":306}]}]}");
        backend.answer(SEND_CODE, "{\"code\":0,\"msg\":\"ok\"}");
        backend.answer(REGISTER, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"tk-new\",\"is_stu\":2,"
                + "\"is_select\":2,\"count_order\":0,\"like_pid\":\"13\",\"user\":{\"stu_id\":8,\"stu_phone\":\"13700000000\"},"
                + "\"p_list\":[{\"crm_id\":306,\"id\":13,\"name\":\"二级建造师\"}],\"projList\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YInterestedActivity.class);
        intent.putExtra("type", 2);
        YInterestedActivity picker = Robolectric.buildActivity(YInterestedActivity.class, intent).setup().get();
        assertEquals("", sp().getSP("token")); // the old login is dropped
        assertEquals(1, sp().getIntSP("yinsi")); // the consent is not
        // The project list loads after setup, so the test waits until the RecyclerView has rows.
        Harness.waitFor(() -> picker.recyclerView.getChildCount() > 0);
        // The tag is the first child of the mcl_subject container in the first row, which is
        // project 13 here.
        View tag = ((ViewGroup) picker.recyclerView.getChildAt(0).findViewById(R.id.mcl_subject)).getChildAt(0);
        assertEquals("二级建造师", ((TextView) tag).getText().toString());
        tag.performClick();
        picker.submit.performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(YRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(13, next.getIntExtra("pid", 0));
        assertEquals("二级建造师", next.getStringExtra("pname"));
        assertTrue(picker.isFinishing());
        // Choosing a project in this mode sends no like_project request; the choice travels only
        // in the Intent extras.
        assertNull(backend.last("/stu-center/my_info/like_project"));

        YRegisterActivity r = Robolectric.buildActivity(YRegisterActivity.class, next).setup().get();
        r.etAccount.setText("13700000000");
        click(r.tvCheckCode);
        Harness.waitFor(() -> "60s后重新获取".equals(r.tvCheckCode.getText().toString()));
        // The code button stays disabled while the countdown runs.
        assertFalse(r.tvCheckCode.isEnabled());
        JsonObject code = JsonParser.parseString(backend.last(SEND_CODE).getBody().readUtf8()).getAsJsonObject();
        // Registration sends case 1, while the reset flow sends case 0 to the same path.
        assertEquals(1, code.get("case").getAsInt());
        assertEquals("13700000000", code.get("phone").getAsString());

        fill(r, "13700000000", "556677", "abc12345", "abc12345");
        assertTrue(r.btSubmit.isEnabled());
        // The agreement box must be ticked first; the second test shows that an unticked box stops
        // submit with a toast.
        r.checkbox.setChecked(true);
        submit(r);
        Intent[] home = new Intent[1];
        Harness.waitFor(() -> (home[0] = shadowOf(r).getNextStartedActivity()) != null);
        assertEquals(UHomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        RecordedRequest reg = backend.last(REGISTER);
        // The body is form-encoded, so a dummy URL is prefixed to let HttpUrl decode each
        // parameter.
        HttpUrl sent = HttpUrl.parse("http://x/?" + reg.getBody().readUtf8());
        assertEquals("13700000000", sent.queryParameter("phone"));
        assertEquals("556677", sent.queryParameter("code"));
        assertEquals("abc12345", sent.queryParameter("pass"));
        assertEquals("abc12345", sent.queryParameter("pass1"));
        // type, pid and p_name come from the picker's Intent (type 2, pid 13, pname); cid is added
        // by the screen.
        assertEquals("2", sent.queryParameter("type"));
        assertEquals("13", sent.queryParameter("pid"));
        assertEquals("二级建造师", sent.queryParameter("p_name"));
        assertEquals("1043", sent.queryParameter("cid"));
        // The stale token from the start of the test is replaced by the one in the register reply.
        assertEquals("tk-new", sp().getSP("token"));
    }

    @Test
    public void theFormsChecksServerRefusalAndNoNetwork() throws Exception {
        YRegisterActivity r = register();
        click(r.tvCheckCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        r.etAccount.setText("1370000000");
        click(r.tvCheckCode);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        fill(r, "13700000000", "", "abc12345", "abc12345");
        // An empty code field alone is enough to keep submit disabled.
        assertFalse(r.btSubmit.isEnabled()); // an empty field
        fill(r, "13700000000", "556677", "abc12345", "abc12345");
        submit(r);
        // With the box unticked, the agreement toast comes first even though every field is valid,
        // so this check runs before the password and phone checks.
        assertEquals("同意用户协议，隐私协议后方可登录", ShadowToast.getTextOfLatestToast());
        r.checkbox.setChecked(true);
        fill(r, "13700000000", "556677", "12345678", "12345678");
        submit(r);
        // Eight digits are refused as unsafe before the format check is reached.
        assertEquals("密码不安全请修改密码", ShadowToast.getTextOfLatestToast());
        fill(r, "1370000000", "556677", "abc12345", "abc12345");
        submit(r);
        // On submit a ten-digit phone gives this message, while the code button gives "手机号格式不正确"
        // for the same input.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill(r, "13700000000", "556677", "abcdefgh", "abcdefgh");
        submit(r);
        assertEquals("请输入6-16位数字+字母组合密码", ShadowToast.getTextOfLatestToast());
        fill(r, "13700000000", "556677", "abc12345", "abc123456");
        submit(r);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // None of these rejections reached the Backend.
        assertTrue(backend.requests().isEmpty());

        // A reply with code 1 shows its msg and starts no activity.
        backend.answer(REGISTER, "{\"code\":1,\"msg\":\"该手机号已注册\"}");
        fill(r, "13700000000", "556677", "abc12345", "abc12345");
        submit(r);
        Harness.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(r).getNextStartedActivity());

        // "收不到验证码？": the help dialog, closed by its button
        click(r.loginCantGetVerificationCode);
        // The help dialog is found as the latest dialog Robolectric recorded.
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // The logen_btn inside the dialog is what dismisses it.
        help.findViewById(R.id.logen_btn).performClick();
        assertFalse(help.isShowing());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, submit refuses before sending: the count stays at 1, the refused
        // register above, and the help dialog sent nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(r);
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.requests().size());
    }
}
