/*
 * Exercises the course record screen, opened with a project id, whose header shows learning totals
 * and whose two fragments list history and the learning route. setUp stores the token and a
 * one-project list and answers the learn-hour path. Each test answers the history and route paths,
 * opens the activity through open, and waits on rendered text. It then checks the requests, the
 * grouping by day and any intent a click produces. Timestamps come from at and day headings from
 * dayLabel, both counted back from the current date, so the grouping checks hold on whatever day
 * the tests run. Paging and pull-to-refresh on the track tab are driven through its
 * SmartRefreshLayout.
 */
package io.dcloud.youxue.activity.ycourse;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 5: the course record (history and track tabs), opened from the course tab with its "pid". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class YCourseRecordTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit().clear()
                .putString("token", "tok-1").putString("pro_list", "[{\"id\":12,\"name\":\"2025年一级建造师\"}]").commit();
        // Totals behind the header: 7200 total seconds is expected as 120 minutes, 1800 today as
        // 30, and continue_duration 5 as 5.
        backend.answer("/stu-center/statistics/learn_hour",
                "{\"code\":0,\"data\":{\"continue_duration\":5,\"total_second\":7200,\"today_second\":1800}}");
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    /**
     * Starts the record screen with pid 12, the id of the single project stored in setUp.
     */
    private static YCourseRecordActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YCourseRecordActivity.class).putExtra("pid", 12);
        return Robolectric.buildActivity(YCourseRecordActivity.class, intent).setup().get();
    }

    /** Seconds at the given hour, days before today. */
    private static long at(int daysAgo, int hour) {
        // Minutes and seconds are zeroed but milliseconds are not; dividing by 1000 drops them, so
        // at(3, 10) is the epoch second of 10:00:00 local time three days back.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static String dayLabel(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // Calendar.MONTH is zero-based, hence the +1; the day is padded to two digits but the
        // month is not, so MONTH 2 with day 5 gives 3月05日.
        return (c.get(Calendar.MONTH) + 1) + "月" + String.format("%02d", c.get(Calendar.DAY_OF_MONTH)) + "日";
    }

    private static String track(String name, long at) {
        // Only name and time vary; total_time 1500 s is what the track tab shows as 本次学习25分钟,
        // since 1500 / 60 = 25.
        return "{\"record_name\":\"" + name + "\",\"course_name\":\"基础精讲班\",\"subject_name\":\"建设工程经济\",\"years\":2025,"
                + "\"is_live\":1,\"total_time\":1500,\"last_learn_at\":" + at + "}";
    }

    @Test
    public void headerHistoryRowsOpenTheLessonAndTrackTabShowsTheRoute() throws Exception {
        // Two history rows: one today at 01:00, watched to 600 s of 2760 (21%), and one three days
        // back at 10:00 from another subject with years 0.
        backend.answer("/stu-center/lecturen_notes/history_v2", "{\"code\":0,\"data\":{\"list\":["
                + "{\"id\":4410,\"project_id\":12,\"subject_id\":101,\"course_id\":6101,\"subject_name\":\"建设工程经济\","
                + "\"course_name\":\"基础精讲班\",\"years\":2025,\"record_name\":\"第3讲 资金时间价值\",\"record_url\":\"VID3\","
                + "\"record_lecture_at\":600,\"total_time\":2760,\"watched_percent\":21,\"is_live\":1,\"last_learn_at\":" + at(0, 1) + "},"
                + "{\"id\":4301,\"project_id\":12,\"subject_id\":102,\"course_id\":6201,\"subject_name\":\"项目管理\","
                + "\"course_name\":\"习题班\",\"years\":0,\"record_name\":\"第1讲 组织论\",\"record_url\":\"VID9\","
                + "\"record_lecture_at\":0,\"total_time\":1800,\"watched_percent\":0,\"is_live\":1,\"last_learn_at\":" + at(3, 10) + "}]}}");
        // The course check answers true, and the player is still expected to open after it.
        backend.answer("/stu-center/public/course_disables", "{\"code\":0,\"data\":true}");
        backend.answer("/stu-center/live_stream/replay_list", "{\"code\":0,\"data\":{\"list\":["
                + "{\"id\":4410,\"title\":\"第3讲 资金时间价值\",\"video_id\":\"VID3\",\"duration\":2760,\"watching_at\":600,\"years\":2025,\"subject_id\":6101}]}}");
        backend.answer("/stu-center/lecturen_notes/route_v2", "{\"code\":0,\"data\":{\"list\":["
                + track("第3讲 资金时间价值", at(0, 1)) + "," + track("第1讲 组织论", at(3, 10)) + "]}}");

        YCourseRecordActivity record = open();
        // contentEquals compares with the CharSequence from getText; 30 is today_second 1800 in
        // minutes, so seeing it means the learn-hour reply has been applied.
        waitShown(() -> "30".contentEquals(((TextView) record.findViewById(R.id.tv_course_record_eo_day)).getText()));
        // total_second 7200 / 60 = 120.
        assertEquals("120", ((TextView) record.findViewById(R.id.tv_course_record_count)).getText().toString());
        assertEquals("5", ((TextView) record.findViewById(R.id.tv_course_record_day_co)).getText().toString());
        // The pid extra is expected back as project_id on the learn-hour request.
        assertEquals("12", backend.last("/stu-center/statistics/learn_hour").getRequestUrl().queryParameter("project_id"));

        // history: grouped by day, today first
        View history = record.yCourseHistoryFragment.getView();
        waitShown(() -> Harness.texts(history).contains("第1讲 组织论"));
        RecordedRequest asked = backend.last("/stu-center/lecturen_notes/history_v2");
        assertEquals("12", asked.getRequestUrl().queryParameter("project_id"));
        assertEquals("tok-1", asked.getHeader("Authorization"));
        String shown = Harness.texts(history);
        // indexOf order in the gathered text stands for display order: the today heading, then
        // today's row, then the heading for three days back.
        assertTrue(shown, shown.indexOf("今天") < shown.indexOf("第3讲 资金时间价值"));
        assertTrue(shown, shown.indexOf("第3讲 资金时间价值") < shown.indexOf(dayLabel(3)));
        // The course line is the subject name, a bar, then years put before the course name: 2025
        // followed by 基础精讲班.
        assertTrue(shown, shown.contains("建设工程经济 |  2025基础精讲班"));
        assertTrue(shown, shown.contains("已看21%"));

        RecyclerView groups = history.findViewById(R.id.rv_course_history);
        // Each child of the outer list is one day group holding its own inner list; child 0 is
        // today's group and its first row is lesson 4410.
        RecyclerView today = groups.getChildAt(0).findViewById(R.id.rv_item_course_history);
        today.getChildAt(0).performClick();
        // The click posts to course_disables before the player starts, so the start is polled;
        // that request's body must name course 6101 and type 1.
        waitShown(() -> shadowOf(record).peekNextStartedActivity() != null);
        String check = backend.last("/stu-center/public/course_disables").getBody().readUtf8();
        assertTrue(check, check.contains("\"course_id\":6101") && check.contains("\"type\":1"));
        Intent play = shadowOf(record).getNextStartedActivity();
        assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("VID3", play.getStringExtra("videoId"));
        assertEquals(600, play.getIntExtra("time", 0));
        assertEquals("2025基础精讲班", play.getStringExtra("title"));
        // sid is the row's course_id as a string, while the start time is record_lecture_at 600.
        assertEquals("6101", play.getStringExtra("sid"));

        // track: first page, grouped by day
        record.findViewById(R.id.tv_u_coyrse_record_trk).performClick();
        // The track fragment's view may be null until its tab is shown, so the wait checks it
        // before reading text.
        waitShown(() -> record.yCourseTrackFragment.getView() != null
                && Harness.texts(record.yCourseTrackFragment.getView()).contains("第1讲 组织论"));
        View route = record.yCourseTrackFragment.getView();
        RecordedRequest page = backend.last("/stu-center/lecturen_notes/route_v2");
        // The first page asks for page 1 with 20 entries per page.
        assertEquals("1", page.getRequestUrl().queryParameter("page"));
        assertEquals("20", page.getRequestUrl().queryParameter("limit"));
        shown = Harness.texts(route);
        // The older row sits under the heading for three days back, and 1500 s total_time shows as
        // 25 minutes.
        assertTrue(shown, shown.contains(dayLabel(3)) && shown.contains("本次学习25分钟"));
    }

    @Test
    public void trackLoadsTheNextPageIntoItsDayGroupsAndRefreshStartsOver() throws Exception {
        // An empty history list, so the history fragment should show its empty view.
        backend.answer("/stu-center/lecturen_notes/history_v2", "{\"code\":0,\"data\":{\"list\":[]}}");
        backend.answer("/stu-center/lecturen_notes/route_v2", "{\"code\":0,\"data\":{\"list\":["
                + track("页一 甲", at(1, 20)) + "," + track("页一 乙", at(2, 9)) + "]}}");
        YCourseRecordActivity record = open();
        View history = record.yCourseHistoryFragment.getView();
        waitShown(() -> history.findViewById(R.id.ll_course_history_null).getVisibility() == View.VISIBLE);
        record.findViewById(R.id.tv_u_coyrse_record_trk).performClick();
        waitShown(() -> record.yCourseTrackFragment.getView() != null
                && Harness.texts(record.yCourseTrackFragment.getView()).contains("页一 乙"));
        View route = record.yCourseTrackFragment.getView();

        // page 2: one more on day 2 (joins its group) and one older day
        backend.answer("/stu-center/lecturen_notes/route_v2", "{\"code\":0,\"data\":{\"list\":["
                + track("页二 丙", at(2, 8)) + "," + track("页二 丁", at(5, 8)) + "]}}");
        // autoLoadMore on the track fragment's refresh layout asks for the next page, expected as
        // page 2.
        SmartRefreshLayout refresh = route.findViewById(R.id.srl_course_track);
        refresh.autoLoadMore();
        waitShown(() -> Harness.texts(route).contains("页二 丁"));
        assertEquals("2", backend.last("/stu-center/lecturen_notes/route_v2").getRequestUrl().queryParameter("page"));
        RecyclerView days = route.findViewById(R.id.rv_course_track);
        // Three day groups: one day back, day two shared by both pages, and day five; the page-two
        // 08:00 row joins the day-two group instead of adding a fourth.
        assertEquals(3, days.getAdapter().getItemCount());
        List<String> order = new ArrayList<>();
        String shown = Harness.texts(route);
        // Expected order: within day two, the 09:00 row from page one stays ahead of the 08:00 row
        // merged in from page two, so merged rows come after those already in the group.
        for (String s : new String[]{"页一 甲", dayLabel(2), "页一 乙", "页二 丙", dayLabel(5), "页二 丁"}) {
            order.add(s);
            assertTrue(shown, shown.contains(s));
        }
        // Each adjacent pair is compared by first index in the gathered text.
        for (int i = 1; i < order.size(); i++) {
            assertTrue(shown, shown.indexOf(order.get(i - 1)) < shown.indexOf(order.get(i)));
        }

        // pull to refresh asks for page 1 again and drops the loaded pages
        backend.answer("/stu-center/lecturen_notes/route_v2", "{\"code\":0,\"data\":{\"list\":[" + track("新 戊", at(0, 1)) + "]}}");
        // Waits for the load-more to settle back to idle, so autoRefresh starts from a state in
        // which the layout takes a new refresh.
        waitShown(() -> refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        refresh.autoRefresh();
        // Page-two rows vanish and the single new row appears, so a refresh replaces the loaded
        // groups instead of adding to them.
        waitShown(() -> !Harness.texts(route).contains("页二 丁") && Harness.texts(route).contains("新 戊"));
        assertEquals("1", backend.last("/stu-center/lecturen_notes/route_v2").getRequestUrl().queryParameter("page"));
    }
}
