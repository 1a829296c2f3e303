/*
 * Drives the practice-records screen, YDoRecodeActivity, under Robolectric against a fake backend
 * that answers by request path. Each test queues JSON answers, opens the screen, waits until the
 * rows or the chart axis show, and then checks two things: the rendered text and the query
 * parameters of the requests the screen sent. The record list and the chart come from separate
 * requests, so each wait covers both. setUp resets shared state and saves a choice before any
 * screen is built. tearDown idles the main looper before it shuts the backend, so posted work
 * still runs while the server is up.
 */
package io.dcloud.youxue.activity.ydoexeces;

import static io.dcloud.youxue.Harness.saveChoice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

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
import io.dcloud.youxue.adapter.StripAdapter;
import io.dcloud.youxue.bean.topic.YChartBean;

/** Practice records: the activity chart, the filtered and paged record list, and reopening a record. */
@RunWith(RobolectricTestRunner.class)
public class PracticeRecordsTest {

    /**
     * sent() compares these against the encoded path alone, so they must match it exactly and
     * carry no query string.
     */
    private static final String RECORDS = "/stu-center/question/exam_record";
    private static final String CHART = "/stu-center/index/test_statisics";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        saveChoice();
        Harness.allowClick();
    }

    @After
    public void tearDown() throws Exception {
        // Runs queued main-thread work first, so callbacks that are still pending finish before
        // the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    /** n records of type typeId, ids from first, out of total. */
    private static String records(int first, int n, int total, int typeId) {
        // total does not depend on n, so a page can claim more records than it carries; records(1,
        // 15, 18, 2) gives ids 1 to 15, named 记录1 to 记录15, under a total of 18.
        StringBuilder sb = new StringBuilder("{\"code\":0,\"data\":{\"total\":" + total + ",\"t_tnlog_list\":[");
        for (int i = 0; i < n; i++) {
            // A comma goes only before the second and later entries; every record gets is_repair 1
            // and the same at value.
            sb.append(i > 0 ? "," : "").append("{\"id\":").append(first + i).append(",\"type_id\":").append(typeId)
                    .append(",\"is_repair\":1,\"at\":1700000000,\"sname\":\"记录").append(first + i).append("\"}");
        }
        // Closes the array, data and root objects; with n of 0 the list is empty, which is how the
        // empty-state test builds its answer.
        return sb.append("]}}").toString();
    }

    /** The Intent the question-bank tab's 做题记录 sends. */
    private static YDoRecodeActivity open() {
        // setup() takes the activity through create, start and resume, so its first requests go
        // out while it opens.
        return Robolectric.buildActivity(YDoRecodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YDoRecodeActivity.class)).setup().get();
    }

    private static RecyclerView list(YDoRecodeActivity screen) {
        return screen.findViewById(R.id.recy_zhen);
    }

    /**
     * Keeps the order of receipt and ignores query strings, so get(0) is the first request ever
     * sent to that path.
     */
    private static List<HttpUrl> sent(Backend backend, String path) {
        return backend.requests().stream().map(RecordedRequest::getRequestUrl)
                .filter(u -> u.encodedPath().equals(path)).collect(Collectors.toList());
    }

    @Test
    public void chartRecordsFilterAndReopenARecord() throws Exception {
        // Formatted in the default time zone, the same way as the chart's date key, so the count
        // of 53 lands on today's bar.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        backend.answer(RECORDS, "{\"code\":0,\"data\":{\"total\":2,\"t_tnlog_list\":["
                + "{\"id\":901,\"type_id\":2,\"is_repair\":1,\"at\":1700000000,\"sname\":\"第一章 总论\"},"
                + "{\"id\":902,\"type_id\":1,\"is_repair\":0,\"at\":1700003600,\"sname\":\"2023年真题\"}]}}");
        backend.answer(CHART, "{\"code\":0,\"data\":[{\"date\":\"" + today + "\",\"count\":53}]}");
        YDoRecodeActivity screen = open();
        // Waits for both sources: the second record row, and six children in the dates axis, which
        // is the unit label plus five steps.
        Harness.waitShown(() -> Harness.texts(list(screen)).contains("2023年真题")
                && ((ViewGroup) screen.findViewById(R.id.dates)).getChildCount() == 6);
        String rows = Harness.texts(list(screen));
        // at is in seconds; multiplying by 1000 gives the milliseconds that Date expects, shown in
        // the default zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1700000000L * 1000));
        // A row reads name, type label, subject and time, one per line; type_id 2 shows 章节练习题 and
        // type_id 1 shows 历年真题.
        assertTrue(rows, rows.contains("第一章 总论\n章节练习题\n建筑实务\n" + time + "\n"));
        assertTrue(rows, rows.contains("2023年真题\n历年真题\n建筑实务\n"));

        // The first load asks for page 1 of 15 records, with type_id 0 meaning no type filter.
        HttpUrl page = sent(backend, RECORDS).get(0);
        assertEquals("1", page.queryParameter("page"));
        assertEquals("15", page.queryParameter("limit"));
        assertEquals("7", page.queryParameter("sid"));
        assertEquals("3", page.queryParameter("pid"));
        assertEquals("0", page.queryParameter("type_id"));
        assertEquals("tok-1", backend.last(RECORDS).getHeader("Authorization"));
        // The day chart, besides the month-range request behind the encouragement line.
        HttpUrl chart = sent(backend, CHART).stream().filter(u -> "0".equals(u.queryParameter("time_type")))
                .findFirst().get();
        // The chart request uses the same subject as the record list, and topic_type 0 to match
        // the unfiltered list.
        assertEquals("7", chart.queryParameter("subject_id"));
        assertEquals("0", chart.queryParameter("topic_type"));
        assertTrue(Long.parseLong(chart.queryParameter("start_time")) < Long.parseLong(chart.queryParameter("end_time")));

        // Today's 53 sits on the last of 7 day bars; the axis rounds up to 80 in four steps.
        assertEquals("道\n80\n60\n40\n20\n0\n", Harness.texts(screen.findViewById(R.id.dates)));
        RecyclerView bars = screen.findViewById(R.id.rv_do_recode);
        // Index 6 is today. Days with no entry in the answer still get a bar with count 0, as
        // index 5 shows.
        List<YChartBean.DataBean> days = ((StripAdapter) bars.getAdapter()).getListChart();
        assertEquals(7, days.size());
        assertEquals(53, days.get(6).getCount());
        assertEquals(0, days.get(5).getCount());

        // 章节练习 shows only chapter records, from page 1.
        backend.answer(RECORDS, records(903, 1, 1, 2));
        screen.findViewById(R.id.zhangjie).performClick();
        Harness.waitShown(() -> Harness.texts(list(screen)).contains("记录903"));
        // The older row is gone, so the filter replaces the list rather than appending to it.
        assertTrue(!Harness.texts(list(screen)).contains("2023年真题"));
        HttpUrl filtered = backend.last(RECORDS).getRequestUrl();
        assertEquals("2", filtered.queryParameter("type_id"));
        assertEquals("1", filtered.queryParameter("page"));
        // The filter also reloads the chart with the same type, 2.
        assertEquals("2", backend.last(CHART).getRequestUrl().queryParameter("topic_type"));

        // A record reopens on the exercise page at that exam.
        Harness.allowClick();
        // The list now holds only the 记录903 row, so this finds that row's item view.
        list(screen).findViewById(R.id.ll_item_u_recode).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The exercise page built from the started Intent loads a URL carrying that record's
        // exam_id 903 and type_id 2, together with pid, sid and the token.
        YDoExActivity exercise = Robolectric.buildActivity(YDoExActivity.class, next).setup().get();
        assertEquals("https://exercises.sample-school.example/?handSetInfo=0"
                        + "&t_dotype=4&type_id=2&exam_id=903&s_type=[-1]&show_err=1&pid=3&sid=7&token=tok-1",
                shadowOf((WebView) exercise.findViewById(R.id.lfw_do_ex)).getLastLoadedUrl());
    }

    @Test
    public void failurePanelRetryReloadsListAndChartIntoTheEmptyState() throws Exception {
        // Nothing is queued, so the first records request fails.
        YDoRecodeActivity screen = open();
        View panel = screen.findViewById(R.id.net_lin);
        // Waiting for exactly one records request makes the count of 2 after retry exact.
        Harness.waitFor(() -> panel.getVisibility() == View.VISIBLE && sent(backend, RECORDS).size() == 1);
        assertEquals("数据加载失败\n请点击重试\n重新加载\n", Harness.texts(panel));
        // The list container stays hidden while the failure panel shows.
        assertEquals(View.GONE, screen.findViewById(R.id.lin_recode).getVisibility());

        backend.answer(RECORDS, records(1, 0, 0, 2));
        backend.answer(CHART, "{\"code\":0,\"data\":[]}");
        // Records the chart count before retry, to prove that retry reloads the chart as well as
        // the list.
        int charts = sent(backend, CHART).size();
        screen.findViewById(R.id.retry).performClick();
        View empty = screen.findViewById(R.id.ll_dorecode_null);
        Harness.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_recode).getVisibility());
        assertTrue(Harness.texts(empty).contains("还没有做题记录哦～\n去做题\n"));
        assertEquals(2, sent(backend, RECORDS).size());
        // Retry starts again from page 1.
        assertEquals("1", backend.last(RECORDS).getRequestUrl().queryParameter("page"));
        assertTrue(sent(backend, CHART).size() > charts);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPeriodsReloadOnlyTheChart() throws Exception {
        // A full first page of 15 out of 18 leaves three records for page 2.
        backend.answer(RECORDS, records(1, 15, 18, 2));
        backend.answer(CHART, "{\"code\":0,\"data\":[]}");
        YDoRecodeActivity screen = open();
        Harness.waitShown(() -> Harness.texts(list(screen)).contains("记录15"));

        backend.answer(RECORDS, records(16, 3, 18, 2));
        NestedScrollView scroll = screen.findViewById(R.id.nsv_u_do_recode);
        // The child's height minus the viewport's height is the largest scroll offset, so this
        // scrolls to the very end.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        Harness.waitShown(() -> Harness.texts(list(screen)).contains("记录18"));
        assertEquals("2", backend.last(RECORDS).getRequestUrl().queryParameter("page"));
        // Only two record requests went out, so reaching the end loaded page 2 once.
        assertEquals(2, sent(backend, RECORDS).size());

        // 周 asks for the chart by week; the list stays.
        int charts = sent(backend, CHART).size();
        screen.findViewById(R.id.lin_week).performClick();
        Harness.waitFor(() -> sent(backend, CHART).size() > charts);
        // time_type 1 is the week chart; the first test's day chart used 0.
        assertEquals("1", backend.last(CHART).getRequestUrl().queryParameter("time_type"));
        assertEquals(2, sent(backend, RECORDS).size());
        // The trailing newline keeps this from matching 记录15, so it proves the first page's rows
        // are still shown.
        assertTrue(Harness.texts(list(screen)).contains("记录1\n"));
    }
}
