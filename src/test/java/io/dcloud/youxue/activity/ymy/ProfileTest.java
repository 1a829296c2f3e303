/*
 * Checks the profile screens against a scripted backend: avatar upload, nickname and email
 * editing, phone change and password change. setUp clears the preferences and writes a token,
 * phone, name, an empty email and avatar, and the yinsi flag, so every screen starts from the same
 * stored profile. Editors are started for a result: forResult captures the intent, the test starts
 * it, and receiveResult hands the editor's result back to the profile screen. Any save to SET_INFO
 * sends the whole profile (name, avatar, email), so the tests check that unchanged fields come
 * from the stored or latest values.
 */
package io.dcloud.youxue.activity.ymy;

import static io.dcloud.youxue.Harness.click;
import static io.dcloud.youxue.Harness.json;
import static io.dcloud.youxue.Harness.next;
import static io.dcloud.youxue.Harness.prefs;
import static io.dcloud.youxue.Harness.text;
import static io.dcloud.youxue.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ylogin.YLoginActivity;
import io.dcloud.youxue.view.AuthorityDialog;
import okhttp3.mockwebserver.RecordedRequest;

/** Profile: avatar and nickname (UpdateInfoActivity, YNickActivity), change phone, change password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Used for the current phone, the new phone and the password screen. The body's case field is
     * 0 for the current phone and 1 for a new one, as the tests assert.
     */
    private static final String SEND_CODE = "/stu-center/account/sign_send_code";
    private static final String SET_INFO = "/stu-center/student_info/set_base_info";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // clear() runs first so keys left by an earlier test cannot leak in. stu_email and
        // stu_file start empty, which is why saves send "" for email and avatar until they are
        // changed.
        prefs().edit().clear().putString("token", "tk").putString("phone", "13812345678").putString("stu_name", "小明")
                .putString("stu_email", "").putString("stu_file", "").putInt("yinsi", 1).commit();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Takes the next activity started for a result, then empties the started-activity queue. This
     * stops a later next() or forResult from picking up the same intent again.
     */
    private static ShadowActivity.IntentForResult forResult(Activity activity) {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).clearNextStartedActivities();
        return next;
    }

    /** PictureSelector ignores a pick within 600 ms of the last one (its clock: SystemClock). */
    private static void pickerClockReady() throws Exception {
        // Reflection resets the picker's static last-click time to 0, and the main looper's clock
        // is then moved on by one second. The next tap on the avatar is therefore not dropped as a
        // double click.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The profile screen from the tab's "lin_head" row. */
    private static UpdateInfoActivity profile() throws Exception {
        return Harness.start(Harness.clickOnHome(3, R.id.lin_head));
    }

    /**
     * Counts every recorded request whose encoded path equals path, because backend.last only
     * shows the latest one. It is used to wait for a second save and to prove that none was sent.
     */
    private int count(String path) {
        int n = 0;
        for (RecordedRequest r : backend.requests()) {
            n += r.getRequestUrl().encodedPath().equals(path) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void avatarIsPickedUploadedAndSavedThenTheNicknameIsChanged() throws Exception {
        UpdateInfoActivity info = profile();
        assertEquals("小明", text(info, R.id.nickname));
        // The empty stored email shows the hint "please enter email". The phone is masked to its
        // first three and last four digits: 13812345678 becomes 138****5678.
        assertEquals("请输入邮箱", text(info, R.id.email));
        assertEquals("138****5678", text(info, R.id.tv_update_info_phone));

        // without storage permission the app asks for it
        click(info, R.id.img_head);
        // The first tap, without storage permission, shows an AuthorityDialog instead of the
        // picker. Only after both permissions are granted does a second tap open the picker, with
        // request code 188.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthorityDialog);
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickerClockReady();
        click(info, R.id.img_head);
        ShadowActivity.IntentForResult picker = forResult(info);
        assertEquals(188, picker.requestCode);

        // the picker hands back the cropped and compressed image
        File image = new File(info.getCacheDir(), "head_compressed.jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.create();
        media.setPath("content://media/external/images/media/7");
        media.setMimeType("image/jpeg");
        media.setCutPath(new File(info.getCacheDir(), "head_cut.jpg").getPath());
        media.setCut(true);
        media.setCompressPath(image.getPath());
        media.setCompressed(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        backend.answer("/stu-center/public/upload_qiniu", "{\"code\":0,\"msg\":\"ok\",\"data\":\"http://cdn.example/new.png\"}");
        backend.answer(SET_INFO, "{\"code\":0,\"msg\":\"ok\"}");
        // Handing back the picked media triggers two requests. The first is the upload, whose
        // returned URL is stored as stu_file. The second is a profile save with that URL as avatar
        // plus the stored name and email.
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        Harness.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        RecordedRequest upload = backend.last("/stu-center/public/upload_qiniu");
        assertEquals("tk", upload.getHeader("Authorization"));
        assertTrue(upload.getBody().readUtf8().contains("name=\"file\"; filename=\"head_compressed.jpg\""));
        assertEquals("http://cdn.example/new.png", prefs().getString("stu_file", ""));
        RecordedRequest save = backend.last(SET_INFO);
        assertEquals("tk", save.getHeader("Authorization"));
        assertEquals(json("{\"name\":\"小明\",\"avatar\":\"http://cdn.example/new.png\",\"email\":\"\"}"), json(save.getBody().readUtf8()));

        // nickname: the editor gets the new avatar and saves the whole profile
        click(info, R.id.re_nick);
        ShadowActivity.IntentForResult edit = forResult(info);
        // The nickname editor is started with request code 1002 and comes prefilled with the
        // stored name.
        assertEquals(1002, edit.requestCode);
        YNickActivity nick = Harness.start(edit.intent);
        assertEquals("昵称", text(nick, R.id.toolbar_title));
        assertEquals("小明", text(nick, R.id.et_nike_name));
        type(nick, R.id.et_nike_name, "小红");
        click(nick, R.id.toolbar_right_test);
        Harness.waitFor(nick::isFinishing);
        // The save carries the avatar uploaded above, so the editor sends the whole profile with
        // its current values, not just the new name.
        assertEquals(json("{\"name\":\"小红\",\"avatar\":\"http://cdn.example/new.png\",\"email\":\"\"}"), json(backend.last(SET_INFO).getBody().readUtf8()));
        assertEquals(1001, shadowOf(nick).getResultCode());
        // The editor finishes with result code 1001. Passing its result intent back updates both
        // the nickname on screen and the stored stu_name.
        shadowOf(info).receiveResult(edit.intent, 1001, shadowOf(nick).getResultIntent());
        assertEquals("小红", text(info, R.id.nickname));
        assertEquals("小红", prefs().getString("stu_name", ""));
    }

    @Test
    public void aNewAvatarSavesTheRealNicknameNotTheMaskedOneNorTheEmail() throws Exception {
        // A name that looks like a phone number is masked on screen like one (13900001111 becomes
        // 139****1111). The stored value, though, is what gets saved.
        prefs().edit().putString("stu_name", "13900001111").commit();
        UpdateInfoActivity info = profile();
        assertEquals("139****1111", text(info, R.id.nickname));

        // the email is changed first
        backend.answer(SET_INFO, "{\"code\":0,\"msg\":\"ok\"}");
        // Changing the email is the first SET_INFO request here, and the avatar save later is the
        // second, hence the wait for a count of 2.
        click(info, R.id.re_email);
        ShadowActivity.IntentForResult edit = forResult(info);
        YNickActivity nick = Harness.start(edit.intent);
        // The email editor is the same YNickActivity, so the same text field id holds the email.
        type(nick, R.id.et_nike_name, "a@b.cn");
        click(nick, R.id.toolbar_right_test);
        Harness.waitFor(nick::isFinishing);
        shadowOf(info).receiveResult(edit.intent, 1001, shadowOf(nick).getResultIntent());
        assertEquals("a@b.cn", text(info, R.id.email));

        // then a new avatar saves the whole profile
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickerClockReady();
        click(info, R.id.img_head);
        ShadowActivity.IntentForResult picker = forResult(info);
        File image = new File(info.getCacheDir(), "head_compressed.jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.create();
        media.setPath("content://media/external/images/media/7");
        media.setMimeType("image/jpeg");
        media.setCompressPath(image.getPath());
        media.setCompressed(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        backend.answer("/stu-center/public/upload_qiniu", "{\"code\":0,\"msg\":\"ok\",\"data\":\"http://cdn.example/new.png\"}");
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The wait uses count rather than last, because last would already match the earlier email
        // save.
        Harness.waitFor(() -> count(SET_INFO) == 2);
        // The avatar save sends the real name rather than the masked text on screen. It also sends
        // the email set a moment ago rather than the empty stored value.
        assertEquals(json("{\"name\":\"13900001111\",\"avatar\":\"http://cdn.example/new.png\",\"email\":\"a@b.cn\"}"),
                json(backend.last(SET_INFO).getBody().readUtf8()));
    }

    @Test
    public void aNicknameIsCutTo15AnEmailNeedsAnAtAndAnExpiredTokenLeadsToLogin() throws Exception {
        UpdateInfoActivity info = profile();
        click(info, R.id.re_nick);
        YNickActivity name = Harness.start(forResult(info).intent);
        // Seventeen characters are typed and fifteen are kept, so the field stops at 15.
        type(name, R.id.et_nike_name, "一二三四五六七八九十一二三四五六七");
        assertEquals("一二三四五六七八九十一二三四五", text(name, R.id.et_nike_name));

        click(info, R.id.re_email);
        YNickActivity nick = Harness.start(forResult(info).intent);
        assertEquals("邮箱", text(nick, R.id.toolbar_title));
        // Text without "@" is refused with "email format is incorrect", and no request is sent.
        type(nick, R.id.et_nike_name, "abc.cn");
        click(nick, R.id.toolbar_right_test);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(SET_INFO));

        backend.answer(SET_INFO, "{\"code\":-5,\"msg\":\"登录已过期\"}");
        // A valid email now goes out. The body holds the stored name and the empty stored avatar
        // alongside the new email.
        type(nick, R.id.et_nike_name, "a@b.cn");
        click(nick, R.id.toolbar_right_test);
        // Code -5 shows the message, opens login and clears the token. The yinsi flag keeps its
        // value through this logout.
        Harness.waitFor(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(json("{\"name\":\"小明\",\"avatar\":\"\",\"email\":\"a@b.cn\"}"), json(backend.last(SET_INFO).getBody().readUtf8()));
        Intent login = next(nick);
        assertEquals(YLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", prefs().getString("token", ""));
        assertEquals(1, prefs().getInt("yinsi", 0));
    }

    @Test
    public void phoneIsChangedWithACodeToTheOldAndOneToTheNewPhoneThenTheUserLogsInAgain() throws Exception {
        UpdateInfoActivity info = profile();
        click(info, R.id.rl_ui_phone);
        ShadowActivity.IntentForResult next = forResult(info);
        ChangePhoneActivity change = Harness.start(next.intent);
        // The change screen shows the masked current phone.
        assertEquals("138****5678", text(change, R.id.etOldAccount));

        backend.answer(SEND_CODE, "{\"code\":0,\"msg\":\"ok\"}");
        // Asking for a code for the current phone sends case 0 and starts a 60-second countdown on
        // the button. The request also carries a Device-Id header.
        click(change, R.id.tv_rp_old_code);
        Harness.waitFor(() -> text(change, R.id.tv_rp_old_code).equals("60s后重新获取"));
        RecordedRequest code = backend.last(SEND_CODE);
        assertEquals(json("{\"phone\":\"13812345678\",\"case\":0,\"cid\":\"1043\"}"), json(code.getBody().readUtf8()));
        assertNotNull(code.getHeader("Device-Id"));

        backend.answer("/stu-center/account/verify_code", "{\"code\":0,\"msg\":\"ok\"}");
        type(change, R.id.et_rp_old_code, "1234");
        // Submit is enabled once the code field holds text.
        assertTrue(change.findViewById(R.id.bt_rp_submit).isEnabled());
        click(change, R.id.bt_rp_submit);
        // A verified code hides the old-code section, shows the new-phone section and relabels the
        // button "submit". The verify body holds only the code.
        Harness.waitFor(() -> change.findViewById(R.id.ll_cp_new_phone).getVisibility() == View.VISIBLE);
        RecordedRequest verify = backend.last("/stu-center/account/verify_code");
        assertEquals("tk", verify.getHeader("Authorization"));
        assertEquals(json("{\"code\":\"1234\"}"), json(verify.getBody().readUtf8()));
        assertEquals(View.GONE, change.findViewById(R.id.ll_cp_old_code).getVisibility());
        assertEquals("提交", text(change, R.id.bt_rp_submit));

        type(change, R.id.et_new_account, "13900001111");
        // The second code goes to the new number with case 1.
        click(change, R.id.tv_rp_new_code);
        Harness.waitFor(() -> text(change, R.id.tv_rp_new_code).equals("60s后重新获取"));
        assertEquals(json("{\"phone\":\"13900001111\",\"case\":1,\"cid\":\"1043\"}"), json(backend.last(SEND_CODE).getBody().readUtf8()));

        backend.answer("/stu-center/account/change_phone", "{\"code\":0,\"msg\":\"ok\"}");
        type(change, R.id.et_rp_new_code, "5678");
        // The final submit sends the new phone and the second code to change_phone. Success shows
        // "changed successfully", closes the screen, opens login and clears the token.
        click(change, R.id.bt_rp_submit);
        Harness.waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        RecordedRequest changed = backend.last("/stu-center/account/change_phone");
        assertEquals("tk", changed.getHeader("Authorization"));
        assertEquals(json("{\"new_phone\":\"13900001111\",\"code\":\"5678\"}"), json(changed.getBody().readUtf8()));
        assertEquals(YLoginActivity.class.getName(), next(change).getComponent().getClassName());
        assertEquals("", prefs().getString("token", ""));
    }

    @Test
    public void phoneChangeChecksTheCodeTheNewNumberTheNetworkAndTheServerAnswer() throws Exception {
        // Started directly with phone and phones1 extras, so the checks run without the profile
        // screen.
        ChangePhoneActivity change = Harness.start(new Intent(RuntimeEnvironment.getApplication(), ChangePhoneActivity.class)
                .putExtra("phone", "13812345678").putExtra("phones1", "138****5678"));
        // A two-digit code fails the format check before any request is made.
        type(change, R.id.et_rp_old_code, "12");
        click(change, R.id.bt_rp_submit);
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());

        type(change, R.id.et_rp_old_code, "1234");
        // The active network is removed here and later restored from the saved value. While it is
        // gone, the no-network toast appears and nothing at all reaches the backend.
        ConnectivityManager cm = (ConnectivityManager) change.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(change, R.id.bt_rp_submit);
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests().size());

        shadowOf(cm).setActiveNetworkInfo(network);
        // A server refusal shows its message, and the new-phone section stays hidden.
        backend.answer("/stu-center/account/verify_code", "{\"code\":1,\"msg\":\"验证码错误\"}");
        click(change, R.id.bt_rp_submit);
        Harness.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, change.findViewById(R.id.ll_cp_new_phone).getVisibility());
    }

    @Test
    public void passwordIsChangedWithAnSmsCode() throws Exception {
        UpdateInfoActivity info = profile();
        click(info, R.id.update_pws_re);
        // The password screen is started with a plain intent, not for a result, and shows the
        // full, unmasked number.
        UUpdatePwsActivity pws = Harness.start(next(info));
        assertEquals("当前手机号:13812345678", text(pws, R.id.tv_update_pws_phone));

        backend.answer(SEND_CODE, "{\"code\":0,\"msg\":\"ok\"}");
        click(pws, R.id.tv_update_pws_get_verf);
        Harness.waitFor(() -> text(pws, R.id.tv_update_pws_get_verf).equals("60s后重新获取"));
        assertEquals(json("{\"phone\":\"13812345678\",\"case\":0,\"cid\":\"1043\"}"), json(backend.last(SEND_CODE).getBody().readUtf8()));

        // A successful reset returns a new token and user record. The app then stores tk2 in place
        // of tk.
        backend.answer("/stu-center/account/retrieve_pwd_v2", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"tk2\",\"is_stu\":1,"
                + "\"user\":{\"stu_id\":9,\"stu_name\":\"小明\",\"stu_phone\":\"13812345678\"},\"p_list\":[]}}");
        type(pws, R.id.ed_verf, "1234");
        type(pws, R.id.et_update_pws_pws, "abc123");
        type(pws, R.id.et_update_pws_plus, "abc123");
        click(pws, R.id.tv_update_pws_submit);
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // This request is form-encoded rather than JSON, so each field is checked as name=value
        // somewhere in the body.
        String form = backend.last("/stu-center/account/retrieve_pwd_v2").getBody().readUtf8();
        for (String field : new String[]{"phone=13812345678", "code=1234", "pass=abc123", "pass1=abc123", "type=1", "cid=1043"}) {
            assertTrue(form, form.contains(field));
        }
        assertEquals("tk2", prefs().getString("token", ""));
        Dialog done = ShadowDialog.getLatestDialog();
        // The button on the success dialog closes the password screen.
        done.findViewById(R.id.tv_pop_diaglog_yes_btn).performClick();
        assertTrue(pws.isFinishing());
    }

    @Test
    public void passwordRulesAndAnUnregisteredPhone() throws Exception {
        // Started without extras. The code field is filled once, and the four password pairs are
        // then tried in turn.
        UUpdatePwsActivity pws = Harness.start(new Intent(RuntimeEnvironment.getApplication(), UUpdatePwsActivity.class));
        type(pws, R.id.ed_verf, "1234");
        // Each row is password, confirmation and expected toast. All digits is rejected as unsafe.
        // A too-short password, or a confirmation without digits, fails the 6-16
        // letters-and-digits rule. A well-formed mismatch fails only the equality check, so the
        // format of both fields is checked before they are compared.
        String[][] cases = {
                {"123456", "123456", "密码不安全请修改密码"},
                {"abc", "abc123", "请输入6-16位数字+字母组合密码"},
                {"abc123", "abcdef", "请输入6-16位数字+字母组合密码"},
                {"abc123", "abc124", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            type(pws, R.id.et_update_pws_pws, c[0]);
            type(pws, R.id.et_update_pws_plus, c[1]);
            click(pws, R.id.tv_update_pws_submit);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the four attempts reaches the backend.
        assertNull(backend.last("/stu-center/account/retrieve_pwd_v2"));

        // A non-zero code from the send-code call shows "this account is not registered, please
        // register first". The countdown text never appears.
        backend.answer(SEND_CODE, "{\"code\":999,\"msg\":\"no\"}");
        click(pws, R.id.tv_update_pws_get_verf);
        Harness.waitFor(() -> "该账号未注册，请先注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(text(pws, R.id.tv_update_pws_get_verf).endsWith("s后重新获取"));
    }
}
