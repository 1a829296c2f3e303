/*
 * Drives the home page's replay tab end to end under Robolectric against a local HTTP backend,
 * checking both the request parameters sent and the screens and intent extras that result. Each
 * test registers canned JSON answers for the four live-stream endpoints, then opens the replay
 * page through the real home activity and tab layout with openReplayPage. The replay, replays,
 * page and video helpers build that JSON, so row text such as the duration can be traced back to
 * the numbers passed in. setUp seeds the token and project preferences that every request and
 * saved preference is expected to echo, and tearDown shuts the backend down.
 */
package io.dcloud.youxue.fragment.ylivestreaming;

import static io.dcloud.youxue.Harness.headers;
import static io.dcloud.youxue.Harness.prefs;
import static io.dcloud.youxue.Harness.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.youxue.activity.ycourse.YCopySowCatalogueActivity;
import okhttp3.mockwebserver.RecordedRequest;

/** Home tab 3, page 直播回放: replays by time and by subject, watched in the player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class PlaybackTest {
    private static final String WITH_TIME = "/stu-center/live_stream/with_time";
    private static final String REPLAY_LIST = "/stu-center/live_stream/replay_list";
    private static final String SUBJECTS = "/stu-center/live_stream_v2/get_subject";
    private static final String COURSES = "/stu-center/live_stream_v2/get_course";

    /**
     * Recreated in setUp for each test, so answers registered in one test never reach another.
     */
    private Backend backend;
    /**
     * Set by openReplayPage; waitForStart reads the intents this activity launches.
     */
    private UHomeActivity home;
    /**
     * Epoch seconds, fixed once per test instance, so every replay built in a test shares one
     * reference time.
     */
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // The token is expected verbatim as the Authorization header, and stuProId 12 as the
        // project_id query parameter and the saved downloadingProId.
        prefs().edit().putString("token", "tok-1").putString("is_stu", "1").putString("stuProId", "12")
                .putString("new_class_type", "一建").putString("pro_list", "[{\"id\":12,\"name\":\"一建\"}]").commit();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void replayByTimeIsWatchedThroughReplayListInThePlayer() throws Exception {
        // The first replay has is_live 3 and duration 7080, so it is playable; the second has
        // is_live 2 and duration 0, which the fourth test shows as a replay still being produced.
        backend.answer(WITH_TIME, page(2, replay(7299, "第3讲", 3, 7080), replay(7300, "第4讲", 2, 0)));
        // Video V9 has watching_at 7080, equal to its duration, and the player is expected to
        // start it at 0.
        backend.answer(REPLAY_LIST, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":["
                + video(7298, "V8", "第2讲", 0) + "," + video(7299, "V9", "第3讲", 7080) + "]}}");
        YPlaybackTimeFragment byTime = openReplayPage().yPlaybackTimeFragment;
        // The page's count is 2 and both rows are sent, so exactly two rows are expected.
        List<View> rows = rows(byTime.courseRecordRecyclerView, null, 2);
        RecordedRequest req = backend.last(WITH_TIME);
        assertEquals("tok-1", req.getHeader("Authorization"));
        assertEquals("1", req.getRequestUrl().queryParameter("page"));
        assertEquals("20", req.getRequestUrl().queryParameter("limit"));
        assertEquals("12", req.getRequestUrl().queryParameter("project_id"));
        String first = Harness.texts(rows.get(0));
        assertTrue(first, first.contains("赵敏   主观课"));
        assertTrue(first, first.contains("建设工程经济 | 2025考点直播串讲"));
        // 7080 seconds is 1 h 58 min 0 s, which the row formats as 01:58:00.
        assertTrue(first, first.contains("时长01:58:00"));
        assertTrue(first, first.contains("点击观看"));
        assertEquals(1, headers(byTime.courseRecordRecyclerView).size());

        rows.get(0).findViewById(R.id.tv_item_u_playback_time_two_state).performClick();
        Intent play = waitForStart(home, NewSpeedPlayActivity.class);
        RecordedRequest list = backend.last(REPLAY_LIST);
        assertEquals("tok-1", list.getHeader("Authorization"));
        // 6103 is the course_id that replay() hardcodes, so the list request is built from the
        // clicked row's course.
        assertEquals("6103", list.getRequestUrl().queryParameter("course_id"));
        assertEquals("2", list.getRequestUrl().queryParameter("type"));
        assertEquals("1", list.getRequestUrl().queryParameter("rule"));
        assertEquals("V9", play.getStringExtra("videoId"));
        assertEquals("第3讲", play.getStringExtra("videoTitle"));
        assertEquals("2025考点直播串讲", play.getStringExtra("title"));
        assertEquals(0, play.getIntExtra("time", -1)); // watched to the end: starts over
        // Both videos from the replay list are handed to the player, not only the clicked one.
        assertEquals(2, play.getParcelableArrayListExtra("videoDatas").size());
        // Starting playback stores the project from setUp's preferences for later use.
        assertEquals("12", prefs().getString("downloadingProId", ""));
        assertEquals("一建", prefs().getString("downloadingName", ""));
    }

    @Test
    public void replayBySubjectGoesThroughCoursesAndCatalogueToThePlayer() throws Exception {
        backend.answer(SUBJECTS, "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"subject_id\":101,\"subject_name\":\"建设工程经济\"},"
                + "{\"subject_id\":104,\"subject_name\":\"实务\"}]}");
        backend.answer(COURSES, "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"course_id\":6201,\"course_name\":\"案例精讲\","
                + "\"year\":2025,\"live_type\":1,\"class_count\":12,\"teacher_name\":\"李娟\"}]}");
        backend.answer(REPLAY_LIST, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":[" + video(8801, "V1", "第1讲", 0) + "]}}");
        YPlaybackFragment replays = openReplayPage();
        // Switches the replay page from the by-time list to the by-subject list, which loads the
        // subjects for project 12.
        replays.tvXiaozu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView subjects = replays.yPlaybackCourseFragment.collectCourseRecyclerView;
        List<View> rows = rows(subjects, null, 2);
        assertEquals("12", backend.last(SUBJECTS).getRequestUrl().queryParameter("project_id"));
        assertEquals("tok-1", backend.last(SUBJECTS).getHeader("Authorization"));
        assertTrue(Harness.texts(rows.get(1)).contains("实务"));
        // Opens the second subject, so the next screen must carry subject 104 and its name.
        rows.get(1).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PlaybackCourseNewChlidActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is replayed by hand, because Robolectric only records started activities and
        // does not launch them.
        PlaybackCourseNewChlidActivity courses = Robolectric.buildActivity(PlaybackCourseNewChlidActivity.class, intent).setup().get();
        assertEquals("实务", courses.toolbarTitle.getText().toString());
        View course = rows(courses.collectCourseRecyclerView, null, 1).get(0);
        assertEquals("104", backend.last(COURSES).getRequestUrl().queryParameter("subject_id"));
        String text = Harness.texts(course);
        // The year 2025 is put in front of the course name, class_count 12 shows as the lesson
        // count, and live_type 1 gets the label 客观课; the last test shows live_type 2 with 主观课 and
        // no year prefix when year is 0.
        assertTrue(text, text.contains("2025案例精讲\n共12课次    客观课"));
        assertTrue(text, text.contains("李娟"));
        course.performClick();

        intent = shadowOf(courses).getNextStartedActivity();
        assertEquals(YCopySowCatalogueActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("stype", 0));
        assertEquals("6201", intent.getStringExtra("s_id"));
        assertEquals("12", prefs().getString("downloadingProId", ""));
        // Opening a course saves both the project and the course id before the catalogue starts.
        assertEquals("6201", prefs().getString("courseId", ""));
        YCopySowCatalogueActivity catalogue = Robolectric.buildActivity(YCopySowCatalogueActivity.class, intent).setup().get();
        RecyclerView lessons = catalogue.findViewById(R.id.copy_sow_catalogue_recycler_view);
        View lesson = rows(lessons, null, 2).get(0); // the lesson and the list's end row
        RecordedRequest req = backend.last(REPLAY_LIST);
        assertEquals("6201", req.getRequestUrl().queryParameter("course_id"));
        assertEquals("2", req.getRequestUrl().queryParameter("type"));
        // The catalogue asks for the replay list with the same type and rule values as the by-time
        // path, but with course 6201.
        assertEquals("1", req.getRequestUrl().queryParameter("rule"));
        assertEquals("2025案例精讲", ((TextView) catalogue.findViewById(R.id.copy_sow_catalogue_title)).getText().toString());
        lesson.performClick();
        Intent play = waitForStart(catalogue, NewSpeedPlayActivity.class);
        assertEquals("V1", play.getStringExtra("videoId"));
        // The type extra 2 tells the player the video came from a replay catalogue.
        assertEquals(2, play.getIntExtra("type", 0));
    }

    @Test
    public void replaysByTimeComeTwentyAPageUntilTheCountAndPullDownStartsOver() throws Exception {
        // The count of 25 exceeds the 20 rows sent, so the list must offer a second page.
        backend.answer(WITH_TIME, page(25, replays(1, 20)));
        YPlaybackTimeFragment byTime = openReplayPage().yPlaybackTimeFragment;
        RecyclerView rv = byTime.courseRecordRecyclerView;
        Harness.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);

        backend.answer(WITH_TIME, page(25, replays(21, 5)));
        // autoLoadMore triggers the same callback a user's swipe-up would, which should request
        // page 2 and append the five rows.
        byTime.courseRecordRefreshLayout.autoLoadMore();
        Harness.waitFor(() -> rv.getAdapter().getItemCount() == 25);
        assertEquals("2", backend.last(WITH_TIME).getRequestUrl().queryParameter("page"));
        // Advances the main looper's clock so delayed work from the finished load-more runs before
        // the next call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With 25 of 25 rows loaded, the layout refuses another load-more.
        assertFalse(byTime.courseRecordRefreshLayout.autoLoadMore()); // no more data

        backend.answer(WITH_TIME, page(25, replays(1, 20)));
        // A refresh goes back to page 1 and replaces the list, so the count returns to 20 instead
        // of growing to 45.
        byTime.courseRecordRefreshLayout.autoRefresh();
        Harness.waitFor(() -> "1".equals(backend.last(WITH_TIME).getRequestUrl().queryParameter("page"))
                && rv.getAdapter().getItemCount() == 20);
    }

    @Test
    public void replayBeingMadeIsNotPlayableEvenInARecycledRow() throws Exception {
        // The first load binds a playable row, with duration and click handler, into the only row
        // view.
        backend.answer(WITH_TIME, page(1, replay(7299, "第3讲", 3, 7080)));
        YPlaybackTimeFragment byTime = openReplayPage().yPlaybackTimeFragment;
        RecyclerView rv = byTime.courseRecordRecyclerView;
        rows(rv, null, 1);

        backend.answer(WITH_TIME, page(1, replay(7300, "第4讲", 2, 0)));
        // The refresh rebinds that same row view with an is_live 2 replay, so anything left over
        // from the previous binding would show up here.
        byTime.courseRecordRefreshLayout.autoRefresh();
        Harness.waitFor(() -> rv.getChildCount() == 1 && Harness.texts(rv.getChildAt(0)).contains("回放生成中"));
        // No duration text may survive from the earlier playable replay.
        assertFalse(Harness.texts(rv.getChildAt(0)).contains("时长"));
        rv.getChildAt(0).findViewById(R.id.tv_item_u_playback_time_two_state).performClick();
        Thread.sleep(500); // a request, if any, reaches the stand-in
        // No replay-list request means the click started nothing for a replay that is not ready.
        assertNull(backend.last(REPLAY_LIST));
    }

    @Test
    public void failedOrEmptyReplayPagesShowTheirPanels() throws Exception {
        // A nonzero code is treated as a failure even though the HTTP call succeeds, and the
        // failure panel is expected.
        backend.answer(WITH_TIME, "{\"code\":1,\"msg\":\"服务繁忙\"}");
        YPlaybackTimeFragment byTime = openReplayPage().yPlaybackTimeFragment;
        Harness.waitFor(() -> byTime.netLin.getVisibility() == View.VISIBLE);
        assertEquals("数据加载失败", byTime.textOne.getText().toString());
        // A successful page with count 0 and no rows must switch from the failure panel to the
        // empty panel.
        backend.answer(WITH_TIME, page(0));
        byTime.retry.performClick();
        Harness.waitFor(() -> byTime.courseRecordEmptyRl.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, byTime.netLin.getVisibility());
        assertEquals("暂无直播回放哦～", byTime.courseRecordEmptyText.getText().toString());
    }

    @Test
    public void subjectCoursesFailureRetryLoadsAndClosesTheSpinner() throws Exception {
        // The screen reads project and subject from these extras, so it can be opened without
        // going through the subject list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackCourseNewChlidActivity.class)
                .putExtra("proId", 12).putExtra("proName", "一建").putExtra("subid", 104).putExtra("subname", "实务");
        PlaybackCourseNewChlidActivity courses = Robolectric.buildActivity(PlaybackCourseNewChlidActivity.class, intent).setup().get();
        // No answer is registered for COURSES yet, so the first load is expected to end on the
        // failure panel.
        Harness.waitFor(() -> courses.netLin.getVisibility() == View.VISIBLE);
        assertEquals("数据加载失败", courses.textOne.getText().toString());

        backend.answer(COURSES, "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"course_id\":6201,\"course_name\":\"案例精讲\","
                + "\"year\":0,\"live_type\":2,\"class_count\":3,\"teacher_name\":\"李娟\"}]}");
        courses.retry.performClick();
        // The dialog is checked straight after the click, before the answer arrives, to show that
        // retry opens a loading dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View row = rows(courses.collectCourseRecyclerView, null, 1).get(0);
        // Year 0 gets no prefix, and live_type 2 gets 主观课 instead of 客观课.
        assertTrue(Harness.texts(row).contains("案例精讲\n共3课次    主观课"));
        assertEquals(View.GONE, courses.netLin.getVisibility());
        // The same dialog must be closed once the courses have loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- helpers ----

    private YPlaybackFragment openReplayPage() {
        // Builds a new home activity each time and stores it in the field, so intents are read
        // from the activity that actually ran the page.
        home = Robolectric.buildActivity(UHomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tb_home)).getTabAt(2).select();
        // Runs the pending fragment transactions so the live fragment exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof YLiveForeshowFragment) {
                ((YLiveForeshowFragment) f).tab.getTabAt(1).select();
                shadowOf(Looper.getMainLooper()).idle();
                // Returns the pager's second page, the one its second tab selects.
                return (YPlaybackFragment) ((FragmentPagerAdapter) ((YLiveForeshowFragment) f).viewpager.getAdapter()).getItem(1);
            }
        }
        // Fails the test if the third home tab does not host the live fragment.
        throw new AssertionError("no live tab");
    }

    /**
     * Pulls started intents until one targets the given screen, dropping others that were started
     * earlier, such as when several activities start on one click.
     */
    private static Intent waitForStart(Activity from, Class<?> screen) {
        List<Intent> seen = new ArrayList<>();
        Harness.waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null) {
                seen.add(i);
            }
            // The wait stops on the first match, so the last intent seen is always the match.
            return i != null && i.getComponent().getClassName().equals(screen.getName());
        });
        return seen.get(seen.size() - 1);
    }

    private String replay(int id, String name, int isLive, int duration) {
        // Starting three days back and one more second per id gives each replay a distinct start,
        // and the end is start plus duration.
        long start = now - 3 * 24 * 3600 - id;
        return "{\"live_id\":" + id + ",\"course_id\":6103,\"course_name\":\"考点直播串讲\",\"subject_name\":\"建设工程经济\","
                + "\"live_name\":\"" + name + "\",\"live_lecturer\":\"赵敏\",\"live_type\":2,\"live_at_start\":" + start
                + ",\"live_at_end\":" + (start + duration) + ",\"duration\":" + duration + ",\"is_live\":" + isLive + ",\"years\":2025}";
    }

    /**
     * Ids run from from to from plus n minus 1, each a finished replay of 3600 seconds with a
     * matching lesson name.
     */
    private String[] replays(int from, int n) {
        String[] rows = new String[n];
        for (int i = 0; i < n; i++) {
            rows[i] = replay(from + i, "第" + (from + i) + "讲", 3, 3600);
        }
        return rows;
    }

    /**
     * count is the server's total and is independent of the rows sent, which is what lets paging
     * end at a chosen total.
     */
    private static String page(int count, String... rows) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":{\"count\":" + count + ",\"list\":[" + String.join(",", rows) + "]}}";
    }

    /**
     * watched becomes watching_at, the position the player is expected to resume from.
     */
    private static String video(int id, String videoId, String title, int watched) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"video_id\":\"" + videoId + "\",\"teacher\":\"赵敏\","
                + "\"duration\":7080,\"watching_at\":" + watched + ",\"watched_percent\":0,\"years\":2025,\"subject_id\":101,"
                + "\"course_id\":6103,\"platform\":1,\"status\":3,\"describe_url\":\"\",\"is_coll\":false}";
    }
}
