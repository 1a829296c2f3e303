/*
 * Tests a live class's lesson screen, opened with an int s_id and a class name, which holds a
 * preview list of lives and a replay tab. setUp stores the token plus a student id and phone. Each
 * test answers the live list with entries built by live(). The first test follows one path through
 * the screen: button labels per row, booking a future live, entering the running one through the
 * live SDK, switching to replays, playing one and opening handouts from the toolbar. The second
 * checks that a row still renders when the lecturer key is missing.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 10: a live class's lessons, opened as the subject page opens a live row (typ 2). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class YLiveLessonTest {
    /**
     * Mock server made fresh in setUp and shut down in tearDown.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit().clear()
                .putString("token", "tok-1").putString("stu_id", "208731").putString("phone", "13912345678").commit();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    private static String live(int id, String name, long start, int isLive, int isMark) {
        // Builds one live-list entry that ends 7200 s after its start; client_url carries a roomid
        // of ROOM followed by the id, later expected as the live SDK's room id.
        return "{\"live_id\":" + id + ",\"live_name\":\"" + name + "\",\"live_lecturer\":\"陈志强\",\"live_type\":1,"
                + "\"live_at_start\":" + start + ",\"live_at_end\":" + (start + 7200) + ",\"is_live\":" + isLive
                + ",\"is_mark\":" + isMark + ",\"years\":2025,\"client_url\":"
                + "\"https://live.example/api/view/index?roomid=ROOM" + id + "&userid=U77 密码:651203&viewername=学员\"}";
    }

    @Test
    public void previewEntersTheLiveAndBooksReplaysPlayAndHandoutsOpen() throws Exception {
        // Epoch seconds, the unit live_at_start is given in.
        long now = System.currentTimeMillis() / 1000;
        // The first live began 600 s ago and ends 6600 s from now; the second starts 90000 s
        // ahead, a day plus an hour.
        backend.answer("/stu-center/live_stream/list", "{\"code\":0,\"data\":{\"list\":["
                + live(7301, "第5讲 网络计划", now - 600, 0, 0) + "," + live(7302, "第6讲 质量控制", now + 86400 + 3600, 1, 0) + "]}}");
        backend.answer("/stu-center/live_stream/mark_live", "{\"code\":0,\"msg\":\"ok\"}");
        backend.answer("/stu-center/live_stream/replay_list", "{\"code\":0,\"data\":{\"list\":["
                + "{\"id\":7299,\"title\":\"第3讲 进度控制\",\"video_id\":\"VID7299\",\"duration\":5400,\"watching_at\":0,\"years\":2025,"
                + "\"subject_id\":6103,\"course_id\":6103,\"status\":3,\"teacher\":\"陈志强\"},"
                + "{\"id\":7300,\"title\":\"第4讲 施工进度\",\"video_id\":\"\",\"duration\":0,\"watching_at\":0,\"years\":2025,"
                + "\"subject_id\":6103,\"course_id\":6103,\"status\":2,\"teacher\":\"陈志强\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YLiveLessonActivity.class)
                .putExtra("s_id", 6103).putExtra("s_name", "2025考点直播串讲");
        YLiveLessonActivity lessons = Robolectric.buildActivity(YLiveLessonActivity.class, intent).setup().get();
        assertEquals("2025考点直播串讲", ((TextView) lessons.findViewById(R.id.toolbar_title)).getText().toString());

        // "直播预告": the class's lives
        RecyclerView previews = lessons.findViewById(R.id.course_audition_recycler_view);
        waitShown(() -> Harness.texts(previews).contains("第6讲 质量控制"));
        RecordedRequest asked = backend.last("/stu-center/live_stream/list");
        // The int s_id 6103 comes back as the subject_id query parameter.
        assertEquals("6103", asked.getRequestUrl().queryParameter("subject_id"));
        assertEquals("tok-1", asked.getHeader("Authorization"));
        TextView enter = previews.getChildAt(0).findViewById(R.id.course_live_btn);
        TextView book = previews.getChildAt(1).findViewById(R.id.course_live_btn);
        // The running live's button reads 直播中 and the future one's reads 预约.
        assertEquals("直播中", enter.getText().toString());
        assertEquals("预约", book.getText().toString());

        book.performClick();
        // The label changes to 已预约 at once on click, while the success toast is awaited because it
        // follows the mark_live reply.
        assertEquals("已预约", book.getText().toString());
        waitShown(() -> "预约成功,请注意开播提醒".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The booking posts a JSON body whose live_id is the second live's 7302.
        assertEquals(7302, JSONObject.parseObject(backend.last("/stu-center/live_stream/mark_live").getBody().readUtf8()).getIntValue("live_id"));

        // entering the live room: the live service's login (a stand-in) with the room from the address
        enter.performClick();
        // The room starts only after the SDK login, so the start is polled; the room id comes from
        // roomid in client_url.
        waitShown(() -> shadowOf(lessons).peekNextStartedActivity() != null);
        Intent room = shadowOf(lessons).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), room.getComponent().getClassName());
        // class_type carries the live's name.
        assertEquals("第5讲 网络计划", room.getStringExtra("class_type"));
        assertEquals("ROOM7301", DWLive.getInstance().getRoomInfo().getId());

        // "直播回放": ready replays play, one still being made says so
        com.google.android.material.tabs.TabLayout tabs = lessons.findViewById(R.id.course_livelesson_tab_layout);
        assertEquals("直播回放", tabs.getTabAt(1).getText().toString());
        // Selecting the second tab loads the replay list with course_id 6103 and type 2.
        tabs.getTabAt(1).select();
        RecyclerView replays = lessons.findViewById(R.id.course_livelesson_recycler_view);
        waitShown(() -> Harness.texts(replays).contains("第4讲 施工进度"));
        RecordedRequest list = backend.last("/stu-center/live_stream/replay_list");
        assertEquals("6103", list.getRequestUrl().queryParameter("course_id"));
        assertEquals("2", list.getRequestUrl().queryParameter("type"));
        replays.getChildAt(1).performClick();
        // Row 1 has status 2 and no video, so it only toasts and starts nothing.
        assertEquals("回放生成中，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lessons).getNextStartedActivity());
        replays.getChildAt(0).performClick();
        Intent play = shadowOf(lessons).getNextStartedActivity();
        assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        // Row 0, status 3 with a video, opens the player with the class name as its title and type
        // 2.
        assertEquals("VID7299", play.getStringExtra("videoId"));
        assertEquals("2025考点直播串讲", play.getStringExtra("title"));
        assertEquals(2, play.getIntExtra("type", 0));
        // One playlist entry for two rows: only the replay with a video is included.
        assertEquals(1, play.getParcelableArrayListExtra("videoDatas").size());

        // The toolbar's right button stays visible and opens handouts with sid 6103.
        lessons.findViewById(R.id.toolbar_right_test).performClick();
        Intent handouts = shadowOf(lessons).getNextStartedActivity();
        assertEquals(NewJiangYiActivity.class.getName(), handouts.getComponent().getClassName());
        assertEquals(6103, handouts.getIntExtra("sid", 0));
        assertTrue(handouts.hasExtra("sid"));
        assertEquals(View.VISIBLE, lessons.findViewById(R.id.toolbar_right_test).getVisibility());
    }

    @Test
    public void aLiveWithoutLecturerStillShows() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        backend.answer("/stu-center/live_stream/list", "{\"code\":0,\"data\":{\"list\":["
                + live(7303, "第7讲 安全管理", now - 600, 0, 0).replace("\"live_lecturer\":\"陈志强\",", "") + "]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YLiveLessonActivity.class)
                .putExtra("s_id", 6103).putExtra("s_name", "2025考点直播串讲");
        YLiveLessonActivity lessons = Robolectric.buildActivity(YLiveLessonActivity.class, intent).setup().get();

        RecyclerView previews = lessons.findViewById(R.id.course_audition_recycler_view);
        waitShown(() -> Harness.texts(previews).contains("第7讲 安全管理"));
        // Still started 600 s ago, so the button is expected to read 直播中 even without a lecturer.
        assertEquals("直播中", ((TextView) previews.getChildAt(0).findViewById(R.id.course_live_btn)).getText().toString());
    }
}
