/*
 * Simulates notification clicks by building a UMessage in click() and passing it to the click
 * handler of PushHelper, then reads the activity the application started. The first test maps
 * message version and type to a home tab and extras. The second opens the home activity from a
 * live message, sends type 7 and counts live-list requests recorded by Backend, once with the live
 * tab showing and once after another tab is selected. setUp stores the token, student flag and
 * project id that the live request carries.
 */
package io.dcloud.youxue.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.util.temp.UMessage;

/** Push and message routing in PushHelper (job 12): to the home tabs and the live refresh (type 7). */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    private static final String LIVE_LIST = "/stu-center/live_stream/list";

    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        SharePreferentionUtil sp = SharePreferentionUtil.getInstance(app);
        sp.putSP("token", "tk");
        sp.putSP("is_stu", "1");
        sp.putSP("stuProId", "12");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** A message click as the message list (YInformationListActivity) or the push SDK hands it over. */
    static Intent click(int msgVersion, int type) throws Exception {
        // The routing inputs msg_version and type sit under body.custom; msg_id appears both there
        // and at the top level.
        JSONObject custom = new JSONObject().put("msg_version", msgVersion).put("type", type).put("msg_id", "88");
        JSONObject raw = new JSONObject().put("msg_id", "88").put("after_open", "go_custom")
                .put("body", new JSONObject().put("custom", custom).put("title", "直播时间调整"));
        Application app = RuntimeEnvironment.getApplication();
        PushHelper.notificationClickHandler.dealWithCustomAction(app, new UMessage(raw));
        // The handler is given the application context, so the started intent is read from the
        // application shadow.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertHome(Intent intent, int tab) {
        assertEquals(UHomeActivity.class.getName(), intent.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing tab extra fails every tab checked here, since
        // none is 0.
        assertEquals(tab, intent.getIntExtra("tab", 0));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void messagesOpenTheirHomeTabs() throws Exception {
        // Version 2 types 1, 4 and 9 all open tab 1.
        assertHome(click(2, 1), 1);
        assertHome(click(2, 4), 1);
        assertHome(click(2, 9), 1);
        assertHome(click(3, 2), 1); // a newer message version than this app knows: home
        // Type 5 opens tab 2 with type extra "course"; type 6 opens tab 4 with "live".
        Intent course = click(2, 5);
        assertHome(course, 2);
        assertEquals("course", course.getStringExtra("type"));
        Intent live = click(2, 6);
        assertHome(live, 4);
        assertEquals("live", live.getStringExtra("type"));
    }

    @Test
    public void liveChangeRefreshesTheLiveTabWhileItShows() throws Exception {
        UHomeActivity home = Robolectric.buildActivity(UHomeActivity.class, click(2, 6)).setup().get();
        ViewPager2 pages = home.findViewById(R.id.vp_home);
        // The type-6 intent carries tab extra 4, and the pager shows it as item 2.
        assertEquals(2, pages.getCurrentItem());
        Harness.waitFor(() -> backend.last(LIVE_LIST) != null); // the tab's own first request
        // Idling a second of main-looper time lets delayed work from the first load run, so the
        // baseline count does not grow on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long before = count();

        // While the live tab shows, type 7 must add exactly one list request, carrying the stored
        // project id 12 and token tk.
        click(2, 7);
        Harness.waitFor(() -> count() == before + 1);
        assertEquals("12", backend.last(LIVE_LIST).getRequestUrl().queryParameter("project_id"));
        assertEquals("tk", backend.last(LIVE_LIST).getHeader("Authorization"));

        // another tab shows: nothing to refresh
        TabLayout tabs = home.findViewById(R.id.tb_home);
        tabs.selectTab(tabs.getTabAt(0));
        // Idling after selecting tab 0 lets the switch finish before the count is taken.
        shadowOf(Looper.getMainLooper()).idle();
        long after = count();
        click(2, 7);
        // The sleep and idle give any refresh time to be sent; the count must stay the same.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(after, count());
    }

    private long count() {
        // getPath includes the query string, so the match uses startsWith rather than equals.
        return backend.requests().stream().filter(r -> r.getPath().startsWith(LIVE_LIST)).count();
    }
}
