/*
 * Drives the open-class page of the home screen's live tab through Robolectric against a recording
 * HTTP backend from Harness. Each test queues JSON answers for the public-class and replay-list
 * endpoints, builds the home activity and walks to the open-class pager page. It then reads the
 * rendered nested lists, the requests the page sent and the activities it started. openClassPage
 * must run before showLookBack, because it stores openPage, which showLookBack, child and the
 * later tab taps all read. Rows come from openClass, coming and open, with times in epoch seconds
 * relative to now and today.
 */
package io.dcloud.youxue.fragment.yliveopen;

import static io.dcloud.youxue.Harness.prefs;
import static io.dcloud.youxue.Harness.startOfToday;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.youxue.fragment.ylivestreaming.YLiveForeshowFragment;
import okhttp3.mockwebserver.RecordedRequest;

/** Home tab 3, page 公开课: live and coming open classes, and the look-back replays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class OpenClassTest {
    /**
     * This endpoint serves the live and coming list and, with a different rule value, the past
     * classes shown in look-back.
     */
    private static final String PUBLIC = "/stu-center/live_stream/public_live";
    private static final String REPLAY_LIST = "/stu-center/live_stream/replay_list";
    /**
     * One day in seconds, 86400, used to shift start times relative to today.
     */
    private static final long DAY = 24 * 3600;

    private Backend backend;
    private UHomeActivity home;
    private Fragment openPage;
    /**
     * Epoch seconds, the same unit as the start_at and end_at fields. It is fixed per test
     * instance, so a row built with now + 3600 ends an hour after the test starts.
     */
    private final long now = System.currentTimeMillis() / 1000;
    private final long today = startOfToday();

    @Before
    public void setUp() throws Exception {
        // Shared app state is reset before the backend is created and the preferences are written,
        // so one test's login data cannot carry into the next.
        Harness.freshState();
        backend = Harness.backend();
        // Login state the page reads: a student (is_stu 1) whose token tok-1 comes back as the
        // Authorization header, and a project list whose ids 12 and 15 become project_ids [12,15].
        prefs().edit().putString("token", "tok-1").putString("is_stu", "1").putString("stu_id", "55")
                .putString("stu_name", "王小明").putString("phone", "13812345678").putString("stuProId", "12")
                .putString("pro_list", "[{\"id\":12,\"name\":\"一建\"},{\"id\":15,\"name\":\"二建\"}]").commit();
    }

    @After
    public void tearDown() throws Exception {
        // Stops this test's backend, so each setUp gets a new one.
        backend.shutdown();
    }

    @Test
    public void openClassesShowLiveAndComingClassesByDayAndJoinTheLiveOne() throws Exception {
        // 10:00 two days after today, that is 2 * 86400 + 36000 seconds after today's start.
        long coming = today + 2 * DAY + 36000;
        // Two rows start today, end an hour from now and have is_live 0. One row starts on the
        // coming day with is_live 1. The page therefore draws two day groups: today with two rows,
        // and the coming day with one.
        backend.answer(PUBLIC, open(openClass(9101, "备考规划", "王立新", today + 60, now + 3600, 0, 0),
                openClass(9103, "真题串讲", "赵敏", today + 120, now + 3600, 0, 0),
                openClass(9102, "案例题技巧", "李娟", coming, coming + 5400, 1, 0)));
        YOpenClassFragment classes = openClassPage();
        List<View> groups = rows(classes.courseRecordRecyclerView, 2);
        RecordedRequest req = backend.last(PUBLIC);
        assertEquals("POST", req.getMethod());
        assertEquals("tok-1", req.getHeader("Authorization"));
        JSONObject body = body(req);
        assertEquals(1, body.getInt("page"));
        assertEquals(10, body.getInt("count"));
        // The open-class list is requested with rule 1 and a page size field named count set to
        // 10. The look-back request uses rule 0 and limit 100 instead.
        assertEquals(1, body.getInt("rule"));
        assertEquals("[12,15]", body.getJSONArray("project_ids").toString());

        assertEquals("今日直播", header(groups.get(0), R.id.tv_u_list));
        assertEquals(dayTitle(coming), header(groups.get(1), R.id.tv_u_list));
        View live = inner(groups.get(0), R.id.rv_u_list).get(0);
        assertTrue(Harness.texts(inner(groups.get(0), R.id.rv_u_list).get(1)).contains("赵敏"));
        String text = Harness.texts(live);
        assertTrue(text, text.contains("正在直播") && text.contains("备考规划") && text.contains("王立新"));
        assertTrue(Harness.texts(inner(groups.get(1), R.id.rv_u_list).get(0)).contains("敬请期待"));

        // Tapping the state area of the live row starts the player. Idling the main looper lets
        // posted work run before the started intent is read.
        live.findViewById(R.id.rl_live_two_state).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("王立新", intent.getStringExtra("name"));
        assertEquals("备考规划", intent.getStringExtra("class_type"));
        assertEquals(url(9101), intent.getStringExtra("class_url"));
        // The live SDK singleton keeps the room id R9101, taken from the row's client_url, and the
        // viewer name, taken from stu_name.
        assertEquals("R9101", DWLive.getInstance().getRoomInfo().getId());
        assertEquals("王小明", DWLive.getInstance().getViewer().getName());
    }

    @Test
    public void lookBackListsPastOpenClassesAndPlaysOneInThePlayer() throws Exception {
        // The empty first answer leaves the open-class page on its empty panel. The look-back
        // answers are queued only after that request is done.
        backend.answer(PUBLIC, open());
        YOpenClassFragment classes = openClassPage();
        Harness.waitFor(() -> classes.courseRecordEmptyRl.getVisibility() == View.VISIBLE);
        long past = today - 3 * DAY + 36000;
        // Both rows fall on the same past day, giving one group. The first row (is_live 3,
        // duration 5400) shows its length as 01:30:00. The second row (is_live 2) is still being
        // made into a replay.
        backend.answer(PUBLIC, open(openClass(9001, "备考规划", "王立新", past, past + 5400, 3, 5400),
                openClass(9002, "真题串讲", "李娟", past + 60, past + 5400, 2, 0)));
        // In this replay list answer, video_id is the value the player receives.
        backend.answer(REPLAY_LIST, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":[{\"id\":1,\"title\":\"备考规划\","
                + "\"video_id\":\"LV9001\",\"teacher\":\"王立新\",\"duration\":5400,\"watching_at\":0,\"years\":2025,"
                + "\"subject_id\":101,\"course_id\":6201,\"platform\":1,\"status\":3}]}}");
        YLookBackFragment lookBack = showLookBack();
        List<View> groups = rows(lookBack.courseRecordRecyclerView, 1);
        JSONObject body = body(backend.last(PUBLIC));
        assertEquals(0, body.getInt("rule"));
        assertEquals(1, body.getInt("page"));
        assertEquals(100, body.getInt("limit"));
        assertEquals("[12,15]", body.getJSONArray("project_ids").toString());
        assertEquals(dayTitle(past), header(groups.get(0), R.id.tv_play_back_time));
        List<View> rows = inner(groups.get(0), R.id.rv_play_back_time);
        assertTrue(Harness.texts(rows.get(0)).contains("时长:01:30:00"));
        assertTrue(Harness.texts(rows.get(1)).contains("回放生成中"));

        // a replay still being made only asks for patience
        rows.get(1).findViewById(R.id.re_no).performClick();
        assertEquals("回放生成中，请耐心等待", ShadowToast.getTextOfLatestToast());
        rows.get(0).findViewById(R.id.re_no).performClick();
        Intent play = waitForStart(NewSpeedPlayActivity.class);
        RecordedRequest req = backend.last(REPLAY_LIST);
        // There must be exactly one replay-list request, so the tap on the row still being made
        // never reaches the backend.
        assertEquals(1, backend.requests().stream().filter(r -> r.getPath().startsWith(REPLAY_LIST)).count());
        assertEquals("tok-1", req.getHeader("Authorization"));
        // The query sends course_id 6201, taken from the row, along with type 2 and is_public 1.
        assertEquals("6201", req.getRequestUrl().queryParameter("course_id"));
        assertEquals("2", req.getRequestUrl().queryParameter("type"));
        assertEquals("1", req.getRequestUrl().queryParameter("is_public"));
        assertEquals("LV9001", play.getStringExtra("videoId"));
        assertEquals("公开课", play.getStringExtra("title"));
        assertEquals(1, play.getIntExtra("playback", 0));
        // cid carries the open-class row id 9001 as a string. videoId comes from the replay list,
        // not from the row's own video_id.
        assertEquals("9001", play.getStringExtra("cid"));
    }

    @Test
    public void openClassesPageTenAtATimeAndLookBackReloadsWithoutDuplicates() throws Exception {
        // The first page is full with 10 rows on one coming day, and the second is short with 3.
        // The page counter reaches 2 and then stops.
        backend.answer(PUBLIC, open(coming(1, 10)));
        YOpenClassFragment classes = openClassPage();
        Harness.waitFor(() -> innerCount(classes.courseRecordRecyclerView, R.id.rv_u_list) == 10);
        backend.answer(PUBLIC, open(coming(11, 3)));
        classes.courseRecordRefreshLayout.autoLoadMore();
        Harness.waitFor(() -> innerCount(classes.courseRecordRecyclerView, R.id.rv_u_list) == 13);
        assertEquals(2, body(backend.last(PUBLIC)).getInt("page"));
        // Moves the main looper clock forward three seconds so delayed work from the finished load
        // runs before load-more is tried again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(classes.courseRecordRefreshLayout.autoLoadMore()); // a short page was the last

        // Twelve past classes on the same day, one second apart, so look-back draws a single group
        // of 12.
        String[] past = new String[12];
        for (int i = 0; i < 12; i++) {
            past[i] = openClass(9000 + i, "回放" + i, "李娟", today - 3 * DAY + i, today - 3 * DAY + 5400, 3, 5400);
        }
        backend.answer(PUBLIC, open(past));
        YLookBackFragment lookBack = showLookBack();
        Harness.waitFor(() -> innerCount(lookBack.courseRecordRecyclerView, R.id.rv_play_back_time) == 12);
        int sent = backend.requests().size();
        // Load-more on look-back sends a new request with page 1. The list still holds 12 rows in
        // one group, so the reload replaces the rows instead of appending a second copy.
        lookBack.courseRecordRefreshLayout.autoLoadMore();
        Harness.waitFor(() -> backend.requests().size() > sent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Harness.waitFor(() -> lookBack.courseRecordRecyclerView.getChildCount() == 1);
        assertEquals(1, body(backend.last(PUBLIC)).getInt("page"));
        assertEquals(12, innerCount(lookBack.courseRecordRecyclerView, R.id.rv_play_back_time));

        // back on the live list: it starts over from page 1
        openPage.getView().findViewById(R.id.tv_u_live_open_live).performClick();
        Harness.waitFor(() -> {
            JSONObject b = body(backend.last(PUBLIC));
            return b.optInt("rule") == 1 && b.optInt("page") == 1;
        });
    }

    @Test
    public void failedAndEmptyOpenClassPages() throws Exception {
        // A non-zero code puts the page on its failure panel. Retry then gets the empty answer and
        // shows the empty panel instead.
        backend.answer(PUBLIC, "{\"code\":1,\"msg\":\"服务繁忙\"}");
        YOpenClassFragment classes = openClassPage();
        Harness.waitFor(() -> classes.netLin.getVisibility() == View.VISIBLE);
        assertEquals("数据加载失败", classes.textOne.getText().toString());
        assertEquals("请点击重试", classes.textTwo.getText().toString());

        backend.answer(PUBLIC, open());
        classes.retry.performClick();
        Harness.waitFor(() -> classes.courseRecordEmptyRl.getVisibility() == View.VISIBLE);
        assertEquals("暂无公开课哦～", classes.courseRecordEmptyText.getText().toString());

        // With no rows, look-back shows its own empty text, which differs from the open-class one.
        YLookBackFragment lookBack = showLookBack();
        Harness.waitFor(() -> lookBack.courseRecordEmptyRl.getVisibility() == View.VISIBLE);
        assertEquals("暂时还没有往期回顾哦～", lookBack.courseRecordEmptyText.getText().toString());
    }

    @Test
    public void nonStudentSeesOpenClassesOfTheProjectsTheyLike() throws Exception {
        // A non-student (is_stu 2) sends the like_list ids 20 and 21 instead of the pro_list ids.
        prefs().edit().putString("is_stu", "2").putString("like_list", "[{\"id\":20},{\"id\":21}]").commit();
        backend.answer(PUBLIC, open(openClass(9101, "备考规划", "王立新", today + 60, now + 3600, 0, 0)));
        rows(openClassPage().courseRecordRecyclerView, 1);
        assertEquals("[20,21]", body(backend.last(PUBLIC))
                .getJSONArray("project_ids").toString());
    }

    // ---- helpers ----

    private YOpenClassFragment openClassPage() {
        home = Robolectric.buildActivity(UHomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tb_home)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof YLiveForeshowFragment) {
                ((TabLayout) f.getView().findViewById(R.id.tab_live_foreshow)).getTabAt(2).select();
                shadowOf(Looper.getMainLooper()).idle();
                ViewPager pager = f.getView().findViewById(R.id.viewpager);
                openPage = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
                return child(YOpenClassFragment.class);
            }
        }
        throw new AssertionError("no live tab");
    }

    private YLookBackFragment showLookBack() {
        openPage.getView().findViewById(R.id.tv_u_live_open_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return child(YLookBackFragment.class);
    }

    /**
     * Searches only openPage's child fragments, so openClassPage must have run first. Returns the
     * first fragment of the given type.
     */
    private <T extends Fragment> T child(Class<T> type) {
        for (Fragment f : openPage.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("not shown: " + type.getSimpleName());
    }

    private static List<View> rows(RecyclerView rv, int n) {
        Harness.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            rows.add(rv.getLayoutManager().findViewByPosition(i));
        }
        return rows;
    }

    /**
     * Reads the nested list inside one day group, using that list's own item count as the number
     * of rows to wait for.
     */
    private static List<View> inner(View group, int listId) {
        RecyclerView rv = group.findViewById(listId);
        return rows(rv, rv.getAdapter().getItemCount());
    }

    /**
     * Sums the nested list sizes across the attached day groups. A missing outer or inner adapter
     * counts as 0, so this can be polled while loading. For 10 rows on one day it returns 10.
     */
    private static int innerCount(RecyclerView outer, int listId) {
        int n = 0;
        for (int i = 0; outer.getAdapter() != null && i < outer.getChildCount(); i++) {
            RecyclerView rv = outer.getChildAt(i).findViewById(listId);
            n += rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
        }
        return n;
    }

    /**
     * Reads a clone of the recorded body buffer, so a later call can parse the same request again.
     */
    private static JSONObject body(RecordedRequest request) {
        try {
            return new JSONObject(request.getBody().clone().readUtf8());
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static String header(View group, int id) {
        return ((TextView) group.findViewById(id)).getText().toString();
    }

    /**
     * Polls the started-activity queue until an intent for the given screen appears, dropping
     * intents for other screens along the way.
     */
    private Intent waitForStart(Class<?> screen) {
        Intent[] found = new Intent[1];
        Harness.waitFor(() -> {
            Intent i = shadowOf(home).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(screen.getName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A day's title in the app's rule: "M月dd日" this year, the full date in another year. */
    private static String dayTitle(long seconds) {
        Date date = new Date(seconds * 1000);
        // Compares the four-digit year of the date with that of the present moment. A date in the
        // current year formats with an unpadded month and a padded day, such as 3月05日.
        boolean thisYear = new SimpleDateFormat("yyyy").format(date).equals(new SimpleDateFormat("yyyy").format(new Date()));
        return new SimpleDateFormat(thisYear ? "M月dd日" : "yyyy年MM月dd日").format(date);
    }

    /**
     * Row i of a batch gets id 9100 + from + i and starts i seconds after 10:00 two days ahead. So
     * coming(11, 3) yields ids 9111 to 9113, on the same day as coming(1, 10).
     */
    private String[] coming(int from, int n) {
        String[] rows = new String[n];
        for (int i = 0; i < n; i++) {
            long start = today + 2 * DAY + 36000 + i;
            rows[i] = openClass(9100 + from + i, "公开课" + (from + i), "李娟", start, start + 5400, 1, 0);
        }
        return rows;
    }

    /**
     * Builds the client link naming room R plus the id. openClass embeds it, and the first test
     * expects the same string in the player intent.
     */
    private static String url(int id) {
        return "https://live.example/api/view/index?roomid=R" + id + "&userid=U1 密码:651203&viewername=学员";
    }

    /**
     * Builds one open-class row with course 6201 and subject 101 fixed. isLive and duration decide
     * the state shown, and the video id is LV plus the id.
     */
    private static String openClass(int id, String name, String teacher, long start, long end, int isLive, int duration) {
        return "{\"id\":" + id + ",\"course_id\":6201,\"subject_id\":101,\"course_name\":\"一建公开课\",\"subject_name\":\"建设工程经济\","
                + "\"video_name\":\"" + name + "\",\"video_id\":\"LV" + id + "\",\"teacher_name\":\"" + teacher + "\",\"client_url\":\""
                + url(id) + "\",\"start_at\":" + start + ",\"end_at\":" + end + ",\"is_live\":" + isLive + ",\"duration\":" + duration + "}";
    }

    /**
     * Builds a success envelope (code 0) with the rows as a JSON array under data. With no
     * arguments it gives an empty array.
     */
    private static String open(String... rows) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":[" + String.join(",", rows) + "]}";
    }
}
