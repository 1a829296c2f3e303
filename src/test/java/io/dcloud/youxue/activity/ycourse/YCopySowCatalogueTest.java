/*
 * Drives the course replay catalogue screen against a mock backend. Each test answers the
 * replay-list path with canned JSON and opens the activity with the extras a subject page passes.
 * It then waits for the rows to appear and checks the request sent, plus the toasts or intents
 * that row and toolbar clicks produce. setUp clears the test preferences and stores the token that
 * must come back as the Authorization header. The tall screen qualifier keeps every row laid out,
 * so getChildAt can reach each one.
 */
package io.dcloud.youxue.activity.ycourse;

import static io.dcloud.youxue.Harness.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.HuodeVideoInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 11: a course's replay catalogue, opened as the subject page opens a class row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class YCopySowCatalogueTest {
    /**
     * Mock server made fresh in setUp and shut down in tearDown; re-answering a path, as the
     * second test does, changes what the next request to it receives.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit().clear()
                .putString("token", "tok-1").commit();
    }

    @After
    public void tearDown() throws Exception {
        // Runs tasks still queued on the main thread first, so callbacks from the test's last
        // requests finish before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    @Test
    public void catalogueListsTheReplaysAndOpensThePlayerAndTheHandouts() throws Exception {
        // Three rows: a watched-out lesson (watching_at equals its 2400 s duration), one watched
        // to 600 s of 2760 and flagged is_coll, and one with status 2 and an empty video_id, which
        // has nothing to play yet.
        backend.answer("/stu-center/live_stream/replay_list", "{\"code\":0,\"data\":{\"list\":["
                + "{\"id\":4409,\"title\":\"第2讲 现金流量\",\"video_id\":\"VID2\",\"duration\":2400,\"watching_at\":2400,\"watched_percent\":100,"
                + "\"years\":2025,\"subject_id\":6101,\"teacher\":\"王立新\",\"status\":1,\"platform\":1},"
                + "{\"id\":4410,\"title\":\"第3讲 资金时间价值\",\"video_id\":\"VID3\",\"duration\":2760,\"watching_at\":600,\"watched_percent\":21,"
                + "\"years\":2025,\"subject_id\":6101,\"teacher\":\"李娟\",\"status\":1,\"platform\":1,\"is_coll\":true},"
                + "{\"id\":4411,\"title\":\"第4讲 直播回放\",\"video_id\":\"\",\"duration\":0,\"watching_at\":0,"
                + "\"years\":2025,\"subject_id\":6101,\"teacher\":\"李娟\",\"status\":2,\"platform\":1}]}}");
        // s_id goes in as a string, yet it is expected back as the course_id query parameter and
        // later as the int sid 6101 of the handouts intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YCopySowCatalogueActivity.class)
                .putExtra("stype", 1).putExtra("s_id", "6101").putExtra("s_name", "2025基础精讲班").putExtra("years", 2025);
        YCopySowCatalogueActivity catalogue = Robolectric.buildActivity(YCopySowCatalogueActivity.class, intent).setup().get();
        RecyclerView rows = catalogue.findViewById(R.id.copy_sow_catalogue_recycler_view);
        // The last row's title is the signal that the whole list has been bound.
        waitShown(() -> Harness.texts(rows).contains("第4讲 直播回放"));
        RecordedRequest asked = backend.last("/stu-center/live_stream/replay_list");
        assertEquals("6101", asked.getRequestUrl().queryParameter("course_id"));
        // stype 1 is expected to come back as both the type and the rule parameters.
        assertEquals("1", asked.getRequestUrl().queryParameter("type"));
        assertEquals("1", asked.getRequestUrl().queryParameter("rule"));
        assertEquals("tok-1", asked.getHeader("Authorization"));
        String shown = Harness.texts(catalogue.getWindow().getDecorView());
        assertTrue(shown, shown.contains("2025基础精讲班"));
        // watched_percent 21 of the second row is shown as a percentage label.
        assertTrue(shown, shown.contains("已看21%"));
        assertTrue(shown, shown.contains("李娟"));

        // a replay still being made only says so
        rows.getChildAt(2).performClick();
        assertEquals("回放生成中,请耐心等待", ShadowToast.getTextOfLatestToast());
        // Only a toast: no activity is queued for a row still being generated.
        assertNull(shadowOf(catalogue).getNextStartedActivity());

        rows.getChildAt(1).performClick();
        // Row 1 opens the player with its video, title, the class name, watching_at 600 as the
        // start time and its id 4410 as the string cid.
        Intent play = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("VID3", play.getStringExtra("videoId"));
        assertEquals("第3讲 资金时间价值", play.getStringExtra("videoTitle"));
        assertEquals("2025基础精讲班", play.getStringExtra("title"));
        assertEquals(600, play.getIntExtra("time", 0));
        assertEquals("4410", play.getStringExtra("cid"));
        assertEquals(1, play.getIntExtra("type", 0));
        assertTrue(play.getBooleanExtra("is_coll", false));
        // Two playlist entries for three rows, so the row without a video is left out; the first
        // entry's times string is the first row's watched_percent, 100.
        ArrayList<HuodeVideoInfo> playlist = play.getParcelableArrayListExtra("videoDatas");
        assertEquals(2, playlist.size());
        assertEquals("100", playlist.get(0).getStrTimes());

        // the watched-out lesson starts from the beginning
        rows.getChildAt(0).performClick();
        // Row 0 has watching_at equal to its 2400 s duration, so the player is expected to start
        // at 0 rather than at the end.
        assertEquals(0, shadowOf(catalogue).getNextStartedActivity().getIntExtra("time", -1));

        // The right toolbar text opens handouts with the catalogue's s_id parsed to an int.
        catalogue.findViewById(R.id.tv_copy_sow_catalogue_right).performClick();
        Intent handouts = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(NewJiangYiActivity.class.getName(), handouts.getComponent().getClassName());
        assertEquals(6101, handouts.getIntExtra("sid", 0));
    }

    @Test
    public void anEmptyCatalogueAndAServerErrorAreShown() throws Exception {
        // An empty list must bring up the empty placeholder rather than an empty list view.
        backend.answer("/stu-center/live_stream/replay_list", "{\"code\":0,\"data\":{\"list\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YCopySowCatalogueActivity.class)
                .putExtra("stype", 1).putExtra("s_id", "6102").putExtra("s_name", "习题班").putExtra("years", 0);
        YCopySowCatalogueActivity catalogue = Robolectric.buildActivity(YCopySowCatalogueActivity.class, intent).setup().get();
        View empty = catalogue.findViewById(R.id.rl_copy_sow_catalogue_null);
        waitShown(() -> empty.getVisibility() == View.VISIBLE);

        // Code 1 makes the retry fail at the response level; its msg is expected as a toast and
        // the net_lin area shows the load-failure text.
        backend.answer("/stu-center/live_stream/replay_list", "{\"code\":1,\"msg\":\"课程不存在\"}");
        catalogue.findViewById(R.id.retry).performClick();
        // String.valueOf turns a still-missing toast into the text null, so the polled check does
        // not throw before the toast arrives.
        waitShown(() -> "课程不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(Harness.texts(catalogue.findViewById(R.id.net_lin)).contains("数据加载失败"));
    }
}
