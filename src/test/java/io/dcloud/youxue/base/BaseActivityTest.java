/*
 * Checks the shared behaviour of BaseActivity and BaseFragment through minimal subclasses whose
 * init hooks do nothing, so only base-class code runs. setUp resets state, builds the Probe
 * activity through its full lifecycle and commits ProbeFragment into its content view
 * synchronously. That way both have a live context and a host before any test calls them. The
 * tests cover the token header map, the network-error toast, the loading dialog's lifecycle, and
 * the expired-login path, which clears the saved login keys, opens YLoginActivity and finishes the
 * host.
 */
package io.dcloud.youxue.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.youxue.Harness;
import io.dcloud.youxue.activity.ylogin.YLoginActivity;
import io.dcloud.youxue.util.SharePreferentionUtil;

/** 页面基类的公共规则：token 请求头、网络错误提示、加载框、登录失效 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** 只有基类行为的页面与 Fragment */
    public static class Probe extends BaseActivity {
        @Override
        public int getActivityLayoutId() {
            // A framework layout is enough, since the probes bind no views.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initVU() {
        }

        @Override
        protected void initDU() {
        }
    }

    public static class ProbeFragment extends BaseFragment {
        @Override
        public int getFragmentLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView(View view) {
        }

        @Override
        protected void initData() {
        }
    }

    /**
     * Has the shape of a DNS failure message. netError must map it to the no-network text, while
     * any other message is toasted as it stands.
     */
    private static final String HOST_ERROR = "Unable to resolve host \"student.api.learning.example\": No address associated with hostname";
    private Application app;
    private Probe activity;
    private ProbeFragment fragment;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Probe.class).setup().get();
        fragment = new ProbeFragment();
        // commitNow attaches the fragment at once, so the tests can call its methods without
        // idling the looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void returnTokenIsAFreshMapOfTheSavedToken() {
        SharePreferentionUtil.getInstance(app).putSP("token", "tok-1");
        Map<String, Object> head = BaseActivity.returnToken(activity);
        assertEquals(Collections.singletonMap("Authorization", "tok-1"), head);
        // 调用方会往里加参数，下一次拿到的仍只有 token
        head.put("project_id", 12);
        Map<String, Object> next = BaseFragment.returnToken(activity);
        // returnToken builds a new map on each call, so a key a caller adds (project_id here)
        // never reaches later requests. BaseFragment's version returns the same saved token.
        assertNotSame(head, next);
        assertEquals(Collections.singletonMap("Authorization", "tok-1"), next);
        // 每次读取当前保存的 token
        SharePreferentionUtil.getInstance(app).putSP("token", "tok-2");
        // The token is read at call time, so a newly saved value is used straight away.
        assertEquals("tok-2", BaseActivity.returnToken(activity).get("Authorization"));
    }

    @Test
    public void netErrorShowsNoNetworkForHostErrorElseTheMessage() {
        activity.netError(HOST_ERROR);
        assertEquals("网络不可用,请检查网络", ShadowToast.getTextOfLatestToast());
        activity.netError("HTTP 500 Internal Server Error");
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());
        fragment.netError(HOST_ERROR);
        assertEquals("网络不可用,请检查网络", ShadowToast.getTextOfLatestToast());
        fragment.netError("timeout");
        assertEquals("timeout", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dismissLoadingIsSafeWithoutShow() {
        // Dismissing before any show must not throw. The activity and the fragment each use their
        // own pair of loading methods.
        activity.dismissLoading();
        fragment.dismissLoading();
        activity.showLoading();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.dismissLoading();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        fragment.showLoadings();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        fragment.dismissLoadings();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startLoginClearsLoginKeepsConsentAndOpensLogin() {
        SharePreferentionUtil sp = SharePreferentionUtil.getInstance(app);
        sp.putSP("yinsi", 1);
        sp.putSP("token", "tok-1");
        sp.putSP("stu_id", "208731");
        // 页面里的 Fragment 收到登录失效（presenter 传 BaseApp.activity）
        fragment.startLogin(BaseApp.activity, "登录已过期，请重新登录");

        // startLogin toasts the message, clears token and stu_id to empty strings and keeps the
        // yinsi consent flag. It then starts the login screen and finishes the activity passed in,
        // which here is the probe.
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", sp.getSP("token"));
        assertEquals("", sp.getSP("stu_id"));
        assertEquals(1, sp.getIntSP("yinsi"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(YLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
