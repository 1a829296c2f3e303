/*
 * Tests the collected-courses flow from the class list, through a class's collected lessons, to
 * playing or removing one. The first test answers the collection, lesson and replay-list
 * endpoints. It follows the Intent each screen starts, builds the next activity from it, and
 * checks request parameters and what is saved to shared preferences on the way. The second test
 * starts with no answer to reach the failure state, then sends an empty list, and checks that the
 * same retry view changes its label and action.
 */
package io.dcloud.youxue.activity.ycourse;

import static io.dcloud.youxue.Harness.clickText;
import static io.dcloud.youxue.Harness.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 6: the course tab's "收藏" button (a plain Intent, as goTo sends it). */
@RunWith(RobolectricTestRunner.class)
public class YCollectCourseTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // Only the token and a one-project pro_list are stored; the project id and course id the
        // flow needs are written by the class click.
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit().clear()
                .putString("token", "tok-1").putString("pro_list", "[{\"id\":12,\"name\":\"2025年一级建造师\"}]").commit();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    /**
     * Builds the class list from a plain Intent with no extras, as the course tab sends it.
     */
    private static YCollectCourseActiity open() {
        return Robolectric.buildActivity(YCollectCourseActiity.class,
                new Intent(RuntimeEnvironment.getApplication(), YCollectCourseActiity.class)).setup().get();
    }

    @Test
    public void collectedClassesOpenTheirLessonsWhichPlayOrAreRemoved() throws Exception {
        // Class 6101 has year 2025 and is expected as 2025基础精讲班. Class 6102 has year 0 and is
        // looked for by its bare name.
        backend.answer("/stu-center/collect_course/coll_class_list", "{\"code\":0,\"data\":[{\"id\":12,\"name\":\"2025年一级建造师\","
                + "\"coll_class_list\":[{\"id\":6101,\"name\":\"基础精讲班\",\"year\":2025},{\"id\":6102,\"name\":\"习题班\",\"year\":0}]}]}");
        // The collected lesson is linked to its class by kc_id and to its replay entry by coll_sid
        // 4410. The replay list gives the player both lessons of the class.
        backend.answer("/stu-center/collect_course/co_list", "{\"code\":0,\"data\":["
                + "{\"type\":1,\"kc_id\":6101,\"coll_url\":\"VID3\",\"coll_name\":\"第3讲 资金时间价值\",\"coll_lecture_at\":\"600\",\"coll_sid\":4410}]}");
        backend.answer("/stu-center/live_stream/replay_list", "{\"code\":0,\"data\":{\"list\":["
                + "{\"id\":4409,\"title\":\"第2讲\",\"video_id\":\"VID2\",\"duration\":2400,\"watching_at\":0,\"years\":2025,\"is_coll\":false},"
                + "{\"id\":4410,\"title\":\"第3讲 资金时间价值\",\"video_id\":\"VID3\",\"duration\":2760,\"watching_at\":600,\"years\":2025,\"is_coll\":true}]}}");
        backend.answer("/stu-center/collect_course/del", "{\"code\":0,\"msg\":\"删除成功\"}");

        YCollectCourseActiity classes = open();
        View root = classes.getWindow().getDecorView();
        waitShown(() -> Harness.texts(root).contains("2025基础精讲班"));
        assertTrue(Harness.texts(root).contains("2025年一级建造师"));
        assertTrue(Harness.texts(root).contains("习题班"));
        assertEquals("tok-1", backend.last("/stu-center/collect_course/coll_class_list").getHeader("Authorization"));

        // The class click starts the lesson list and also stores the project id and class id in
        // shared preferences; both are checked below.
        assertTrue(clickText(root, "2025基础精讲班"));
        Intent next = shadowOf(classes).getNextStartedActivity();
        assertEquals(YCollectCourseListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6101", next.getStringExtra("coll_id"));
        assertEquals("2025基础精讲班", next.getStringExtra("name"));
        assertEquals(2025, next.getIntExtra("year", 0));
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("12", app.getSharedPreferences("test", Context.MODE_PRIVATE).getString("downloadingProId", ""));
        assertEquals("6101", app.getSharedPreferences("test", Context.MODE_PRIVATE).getString("courseId", ""));

        // the collected lessons of that class
        YCollectCourseListActivity lessons = Robolectric.buildActivity(YCollectCourseListActivity.class, next).setup().get();
        RecyclerView rows = lessons.findViewById(R.id.collect_course_list_recycler_view);
        waitShown(() -> Harness.texts(rows).contains("第3讲 资金时间价值"));
        assertEquals("6101", backend.last("/stu-center/collect_course/co_list").getRequestUrl().queryParameter("course_id"));
        rows.getChildAt(0).findViewById(R.id.li_collect_courst_rela).performClick();
        // The row click first fetches the class's replay list and then starts the player.
        // peekNextStartedActivity leaves the Intent queued for getNextStartedActivity.
        waitShown(() -> shadowOf(lessons).peekNextStartedActivity() != null);
        RecordedRequest list = backend.last("/stu-center/live_stream/replay_list");
        assertEquals("6101", list.getRequestUrl().queryParameter("course_id"));
        assertEquals("1", list.getRequestUrl().queryParameter("type"));
        // The list is requested with type 1 and a limit of 100, so every lesson of the class is
        // passed on as videoDatas.
        assertEquals("100", list.getRequestUrl().queryParameter("limit"));
        Intent play = shadowOf(lessons).getNextStartedActivity();
        assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("VID3", play.getStringExtra("videoId"));
        // cid and sid are strings: coll_sid and kc_id turned to text.
        assertEquals("4410", play.getStringExtra("cid"));
        assertEquals("6101", play.getStringExtra("sid"));
        assertEquals("2025基础精讲班", play.getStringExtra("title"));
        assertEquals(2, play.getParcelableArrayListExtra("videoDatas").size());

        // edit → pick the lesson → delete: the server is told, the emptied screen closes
        lessons.findViewById(R.id.toolbar_right_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消", ((TextView) lessons.findViewById(R.id.toolbar_right_test)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.li_collect_courst_rela).performClick();
        // The bottom bar counts the selected rows, and clicking it deletes them.
        waitShown(() -> "删除(1)".contentEquals(((TextView) lessons.findViewById(R.id.collect_course_list_rl_alltext)).getText()));
        lessons.findViewById(R.id.collect_course_list_rl_alltext).performClick();
        // Removing the only collected lesson leaves the list empty, and the screen finishes
        // itself.
        waitShown(lessons::isFinishing);
        RecordedRequest del = backend.last("/stu-center/collect_course/del");
        assertEquals("POST", del.getMethod());
        assertEquals("tok-1", del.getHeader("Authorization"));
        assertEquals("{\"play_ids\":\"4410\"}", del.getBody().readUtf8());
    }

    @Test
    public void noCollectionsOffersToGoStudyAndAFailureOffersRetry() throws Exception {
        YCollectCourseActiity classes = open();
        View root = classes.getWindow().getDecorView();
        // With no answer set for coll_class_list, the load fails and the failure view offers 重试.
        waitShown(() -> Harness.texts(root).contains("数据加载失败"));
        TextView retry = classes.findViewById(R.id.retry);
        assertEquals("重试", retry.getText().toString());

        // After retrying against an empty data array, the same view switches to 去听课.
        backend.answer("/stu-center/collect_course/coll_class_list", "{\"code\":0,\"data\":[]}");
        retry.performClick();
        waitShown(() -> Harness.texts(root).contains("还没有收藏课程哦～"));
        assertEquals("去听课", retry.getText().toString());
        retry.performClick();
        Intent home = shadowOf(classes).getNextStartedActivity();
        assertEquals(UHomeActivity.class.getName(), home.getComponent().getClassName());
        // 去听课 opens the home screen with tab extra 2.
        assertEquals(2, home.getIntExtra("tab", 0));
    }
}
