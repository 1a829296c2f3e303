/*
 * Tests the interest picker YInterestedActivity, whose "type" Intent extra selects where it goes
 * after saving: type 1 to home, type 3 back to the caller. The tests find project rows by their
 * exact text, click them, and read the picker's public view fields directly. A pick is sent to
 * LIKE and also stored in shared preferences. The first test reaches the picker through
 * MainActivity's splash routing. The last test covers the failure panel, retry, an expired token
 * and a device with no network.
 */
package io.dcloud.youxue.activity.ylogin;

import static io.dcloud.youxue.Harness.sp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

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
import io.dcloud.youxue.MainActivity;
import io.dcloud.youxue.activity.home.UHomeActivity;

/** YInterestedActivity, the interest picker (job 7): type 1 after login, type 3 from the course tab. */
@RunWith(RobolectricTestRunner.class)
public class InterestTest {

    private static final String LIST = "/stu-center/project/list";
    private static final String LIKE = "/stu-center/my_info/like_project";
    /**
     * Package-visible so other tests here can reuse it: one category with three projects. The
     * third has crm_id 0, and it is the one the picker refuses.
     */
    static final String PROJECTS = "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"name\":\"建筑工程\",\"project_list\":["
            + "{\"id\":12,\"name\":\"一级建造师\",\"crm_id\":305},{\"id\":13,\"name\":\"二级建造师\",\"crm_id\":306},"
            + "{\"id\":15,\"name\":\"一级造价工程师\",\"crm_id\":0}]}]}";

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
     * Depth-first; it returns the first TextView whose whole text equals the name, or null. The
     * match is the TextView itself, which is clicked as the project.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Waits until the picker shows the project. */
    static View project(YInterestedActivity picker, String name) {
        // A one-element array lets the lambda store the view it found while waitFor polls until
        // that view is non-null.
        View[] v = new View[1];
        Harness.waitFor(() -> (v[0] = find(picker.recyclerView, name)) != null);
        return v[0];
    }

    private static YInterestedActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YInterestedActivity.class);
        intent.putExtra("type", type);
        return Robolectric.buildActivity(YInterestedActivity.class, intent).setup().get();
    }

    @Test
    public void afterLoginPickAProjectAndGoHome() throws Exception {
        // the splash routes a user who has bought nothing and picked nothing yet (no like_pid)
        backend.answer("/stu-center/index/stu_info", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"tk-new\","
                + "\"is_stu\":2,\"is_select\":1,\"count_order\":0,\"user\":{\"stu_id\":7,\"stu_phone\":\"13912345678\"},"
                + "\"p_list\":[],\"projList\":[]}}");
        backend.answer(LIST, PROJECTS);
        backend.answer(LIKE, "{\"code\":0,\"msg\":\"ok\"}");
        // The privacy flag and an old token are saved before the splash runs; its user answer has
        // no like_pid, so it routes to the picker.
        sp().putSP("yinsi", 1);
        sp().putSP("token", "tk-old");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the looper by three seconds so the splash's delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent[] next = new Intent[1];
        Harness.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        YInterestedActivity picker = Robolectric.buildActivity(YInterestedActivity.class, next[0]).setup().get();

        assertEquals("选择感兴趣项目", picker.toolbarTitle.getText().toString());
        project(picker, "二级建造师").performClick();
        assertTrue(picker.submit.isEnabled());
        // One project is chosen out of a limit of one.
        assertEquals("选好了(1/1)", picker.submit.getText().toString());
        RecordedRequest list = backend.last(LIST);
        assertEquals("GET", list.getMethod());
        // The project list is fetched by GET with c_id 1043.
        assertEquals("1043", list.getRequestUrl().queryParameter("c_id"));

        picker.submit.performClick();
        Intent[] home = new Intent[1];
        Harness.waitFor(() -> (home[0] = shadowOf(picker).getNextStartedActivity()) != null);
        assertEquals(UHomeActivity.class.getName(), home[0].getComponent().getClassName());
        RecordedRequest like = backend.last(LIKE);
        // The header carries the token from the splash's user answer, not the old one saved before
        // it.
        assertEquals("tk-new", like.getHeader("Authorization"));
        // like_pid is sent as the string "13", the id of 二级建造师; preferences keep its crm_id 306,
        // id and name.
        assertEquals("{\"like_pid\":\"13\"}", like.getBody().readUtf8());
        assertEquals(306, sp().getIntSP("liketempcrmpid"));
        assertEquals(13, sp().getIntSP("liketemppid"));
        assertEquals("二级建造师", sp().getSP("liketemppname"));
        assertEquals("13", sp().getSP("inte_pid"));
    }

    @Test
    public void fromTheCourseTabItClosesAndALockedProjectCannotBePicked() throws Exception {
        sp().putSP("token", "tk");
        sp().putSP("inte_pid", "12");
        backend.answer(LIST, PROJECTS);
        backend.answer(LIKE, "{\"code\":0,\"msg\":\"ok\"}");
        // Type 3 with inte_pid 12 already saved, as when opened from the course tab.
        YInterestedActivity picker = open(3);
        project(picker, "一级造价工程师").performClick();
        assertEquals("请选择其他项目", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.submit.isEnabled());
        // The rejected pick leaves nothing selected, so the button is off and has no count.
        assertEquals("选好了", picker.submit.getText().toString());
        project(picker, "一级建造师").performClick();
        picker.submit.performClick();
        Harness.waitFor(picker::isFinishing);
        // Type 3 finishes without starting any screen, and the saved id is that of 一级建造师.
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(12, sp().getIntSP("liketemppid"));
    }

    @Test
    public void loadFailureRetryNoNetworkAndExpiredToken() throws Exception {
        sp().putSP("token", "tk");
        YInterestedActivity picker = open(1); // no answer: 404
        Harness.waitFor(() -> picker.netLin.getVisibility() == View.VISIBLE);
        assertEquals("数据加载失败", picker.textOne.getText().toString());
        // The list container stays hidden while the panel shows.
        assertEquals(View.GONE, picker.rl.getVisibility());
        backend.answer(LIST, PROJECTS);
        picker.retry.performClick();
        project(picker, "一级建造师");
        assertEquals(View.VISIBLE, picker.rl.getVisibility());
        assertEquals(View.GONE, picker.netLin.getVisibility());

        // an expired token when saving: back to login
        backend.answer(LIKE, "{\"code\":-5,\"msg\":\"登录已过期\"}");
        project(picker, "一级建造师").performClick();
        picker.submit.performClick();
        Intent[] next = new Intent[1];
        Harness.waitFor(() -> (next[0] = shadowOf(picker).getNextStartedActivity()) != null);
        assertEquals(YLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, and the backend is closed too, so the new picker shows the network
        // message instead of the load error.
        shadowOf(cm).setActiveNetworkInfo(null);
        backend.shutdown();
        YInterestedActivity offline = open(1);
        Harness.waitFor(() -> offline.netLin.getVisibility() == View.VISIBLE);
        assertEquals("您的网络好像出现了点问题", offline.textOne.getText().toString());
    }
}
