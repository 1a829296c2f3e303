/*
 * Robolectric tests for the course tab of the home screen. Each test seeds shared preferences and
 * registers canned JSON answers per request path on the local Backend stub, then opens
 * UHomeActivity on tab 2 and finds the resumed YCourseFragment. It waits for views to fill, then
 * checks three things: the recorded requests (headers, query parameters, bodies), the texts shown
 * and the intents started. Student mode (is_stu "1" with pro_list) and trial mode (is_stu "2" with
 * like_list) take different paths through the fragment. The helpers locate fragments, drain
 * started intents and count requests.
 */
package io.dcloud.youxue.fragment.ycourse;

import static io.dcloud.youxue.Harness.prefs;
import static io.dcloud.youxue.Harness.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.youxue.activity.ycourse.CourseRecodeInfoActivity;
import io.dcloud.youxue.activity.ycourse.YCollectCourseActiity;
import io.dcloud.youxue.activity.ycourse.YCopySowCatalogueActivity;
import io.dcloud.youxue.activity.ycourse.YCourseRecordActivity;
import io.dcloud.youxue.activity.ycourse.YDownloadCourseActivity;
import io.dcloud.youxue.activity.ycourse.YLiveLessonActivity;
import io.dcloud.youxue.activity.ylogin.YInterestedActivity;
import io.dcloud.youxue.activity.ylogin.YLoginActivity;
import io.dcloud.youxue.presenter.course.YCourseLivePresenter;
import okhttp3.mockwebserver.RecordedRequest;

/** Home tab 2 (courses) as UHomeActivity shows it when asked for tab=2. */
@RunWith(RobolectricTestRunner.class)
public class YCourseFragmentTest {
    /**
     * One project, id 12, with two subjects and one class. The tests expect one tab per subject (2
     * tabs), and project_id 12 and subject_id 101 in the requests.
     */
    static final String PRO_LIST = "[{\"id\":12,\"name\":\"2025年一级建造师\",\"exam_at\":1820624400,"
            + "\"subject_list\":[{\"s_id\":101,\"s_name\":\"建设工程经济\",\"s_pid\":12},"
            + "{\"s_id\":102,\"s_name\":\"建设工程项目管理\",\"s_pid\":12}],"
            + "\"class_list\":[{\"class_id\":5021,\"class_name\":\"全程无忧班\"}]}]";
    /**
     * Two class rows plus data1, the last-studied lesson. Row 0 (typ 1, live_type 0) opens a
     * catalogue and row 1 (typ 2, live_type 1) opens live lessons. Each row's title is its year
     * followed by its name, e.g. 2025 + 基础精讲班.
     */
    private static final String CLASSES = "{\"code\":0,\"msg\":\"success\",\"data\":{\"list\":["
            + "{\"id\":6101,\"name\":\"基础精讲班\",\"tNames\":\"王立新,李娟\",\"count\":36,\"year\":2025,\"typ\":1,\"live_type\":0},"
            + "{\"id\":6103,\"name\":\"考点直播串讲\",\"tNames\":\"陈志强\",\"count\":8,\"year\":2025,\"typ\":2,\"live_type\":1}]},"
            + "\"data1\":[{\"cord_id\":880123,\"cord_name\":\"第3讲 资金时间价值\",\"cord_url\":\"VID3\",\"cord_typ\":1,"
            + "\"cord_s_id\":6101,\"cord_cc_id\":4410,\"cord_dur\":2760,\"cord_lecture_at\":1380,\"cord_total_at\":2760,"
            + "\"cord_years\":2025,\"watched_percent\":50,\"subject_list\":[{\"subject_name\":\"建设工程经济\"}]}]}";
    /**
     * Two lessons. The second matches data1's cord_cc_id 4410 and video VID3, and both are handed
     * to the player as videoDatas.
     */
    private static final String LESSONS = "{\"code\":0,\"msg\":\"success\",\"data\":{\"list\":["
            + "{\"id\":4409,\"title\":\"第2讲\",\"video_id\":\"VID2\",\"duration\":2400,\"watching_at\":2400,\"years\":2025,\"subject_id\":6101,\"teacher\":\"王立新\"},"
            + "{\"id\":4410,\"title\":\"第3讲 资金时间价值\",\"video_id\":\"VID3\",\"duration\":2760,\"watching_at\":1380,\"years\":2025,\"subject_id\":6101,\"teacher\":\"王立新\"}]}}";

    /**
     * Recreated in setUp for every test and shut down in tearDown, so answers and recorded
     * requests never carry over between tests.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // clear() drops keys left by earlier tests. The token is what the study-time request must
        // send as Authorization. commit() writes synchronously, so the activity sees these values
        // when it starts.
        prefs().edit().clear().putString("token", "tok-1").putString("stu_id", "208731").commit();
    }

    @After
    public void tearDown() throws Exception {
        // ButterKnife's click debouncer is re-armed by a posted task
        shadowOf(Looper.getMainLooper()).idle();
        // Runs after the idle above, so the posted tasks execute while the backend is still up.
        backend.shutdown();
    }

    /** What the app does for "去听课" and push type 5: the home screen on tab=2. */
    private static UHomeActivity openCourseTab() {
        // The "tab" extra 2 selects the course tab. setup() drives the activity through resume, so
        // its fragments are resumed by the time find() looks for them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UHomeActivity.class).putExtra("tab", 2);
        return Robolectric.buildActivity(UHomeActivity.class, intent).setup().get();
    }

    /**
     * Returns the first fragment of the type that is also resumed, or null if there is none.
     * Callers either assert non-null or poll through waitShown until it appears.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The next started activity of the given class (others, such as services' screens, are skipped). */
    private static Intent started(FragmentActivity activity, Class<?> type) {
        // Each call consumes intents from the shadow's queue. Non-matching ones are discarded, so
        // a later call for a skipped class returns null. Null is also returned when the queue runs
        // empty, and intents without a component never match.
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Okio's readUtf8 consumes the buffer, so each recorded request's body can be read only once.
     */
    private static String body(RecordedRequest request) {
        return request.getBody().readUtf8();
    }

    @Test
    public void studentHomeShowsStudyTimeSubjectPagesAndResumesTheLastLesson() throws Exception {
        // Registers the student prefs and answers before the activity opens, because the fragment
        // requests them during startup.
        student();
        backend.answer("/stu-center/index/get_buyer_class", CLASSES);
        // data true lets the last-lesson strip go on to the lesson list and the player.
        backend.answer("/stu-center/public/course_disables", "{\"code\":0,\"msg\":\"\",\"data\":true}");
        backend.answer("/stu-center/live_stream/replay_list", LESSONS);

        UHomeActivity home = openCourseTab();
        YCourseFragment course = find(home.getSupportFragmentManager().getFragments(), YCourseFragment.class);
        assertNotNull(course);
        // Total minutes are total_second divided by 60: 186300 / 60 = 3105.
        waitShown(() -> "3105".contentEquals(course.counts.getText()));
        // Today's minutes are today_second / 60: 2700 / 60 = 45.
        assertEquals("45", course.eoDay.getText().toString());
        // Taken from continue_duration 12.
        assertEquals("12", course.dayCo.getText().toString());
        RecordedRequest hours = backend.last("/stu-center/statistics/learn_hour");
        assertEquals("tok-1", hours.getHeader("Authorization"));
        // project_id comes from PRO_LIST's project id 12.
        assertEquals("12", hours.getRequestUrl().queryParameter("project_id"));

        // one page per subject of the project
        assertEquals(2, course.tabLayout.getTabCount());
        assertEquals("建设工程经济", course.tabLayout.getTabAt(0).getText().toString());
        assertEquals("建设工程项目管理", course.tabLayout.getTabAt(1).getText().toString());
        // The first page fills asynchronously, so this polls until the class row (year 2025 +
        // name) appears.
        waitShown(() -> {
            YCourseTabFragment page = find(course.getChildFragmentManager().getFragments(), YCourseTabFragment.class);
            return page != null && Harness.texts(page.getView()).contains("2025基础精讲班");
        });
        YCourseTabFragment page = find(course.getChildFragmentManager().getFragments(), YCourseTabFragment.class);
        String shown = Harness.texts(page.getView());
        // 共36课次 is built from the class count 36, and 已看50% from watched_percent 50.
        assertTrue(shown, shown.contains("共36课次"));
        assertTrue(shown, shown.contains("第3讲 资金时间价值"));
        assertTrue(shown, shown.contains("已看50%"));
        RecordedRequest classes = backend.last("/stu-center/index/get_buyer_class");
        assertEquals("POST", classes.getMethod());
        String sent = body(classes);
        // The class list is posted with the first subject (101) and the project (12).
        assertTrue(sent, sent.contains("\"subject_id\":101") && sent.contains("\"project_id\":12"));

        // "上次学习" → allowed? → the lesson list → the player at the saved position
        RecyclerView list = page.getView().findViewById(R.id.rv_course_tab);
        // findViewById returns the first matching view under the list, which is the last-lesson
        // strip.
        list.findViewById(R.id.course_coll_ques_rl).performClick();
        waitShown(() -> backend.last("/stu-center/live_stream/replay_list") != null);
        // peekNextStartedActivity does not consume the intent, so started() below can still take
        // it.
        waitShown(() -> shadowOf(home).peekNextStartedActivity() != null
                && NewSpeedPlayActivity.class.getName().equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));
        String check = body(backend.last("/stu-center/public/course_disables"));
        // course_id 6101 is data1's cord_s_id. type is 1, and rule is sent as the string "1".
        assertTrue(check, check.contains("\"course_id\":6101") && check.contains("\"type\":1") && check.contains("\"rule\":\"1\""));
        assertEquals("6101", backend.last("/stu-center/live_stream/replay_list").getRequestUrl().queryParameter("course_id"));
        Intent play = started(home, NewSpeedPlayActivity.class);
        assertEquals("VID3", play.getStringExtra("videoId"));
        // The saved position 1380 is cord_lecture_at, which matches lesson 4410's watching_at.
        assertEquals(1380, play.getIntExtra("time", 0));
        // The title joins cord_years 2025 and the subject name. cid is cord_cc_id as a string.
        assertEquals("2025建设工程经济", play.getStringExtra("title"));
        assertEquals("4410", play.getStringExtra("cid"));
        assertEquals(2, play.getParcelableArrayListExtra("videoDatas").size());

        // a class row opens its catalogue, a live row its live lessons
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent catalogue = started(home, YCopySowCatalogueActivity.class);
        assertEquals("6101", catalogue.getStringExtra("s_id"));
        // stype carries row 0's typ 1, and s_id is passed as a string here but as an int for the
        // live screen.
        assertEquals(1, catalogue.getIntExtra("stype", 0));
        assertEquals("2025基础精讲班", catalogue.getStringExtra("s_name"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent live = started(home, YLiveLessonActivity.class);
        assertEquals(6103, live.getIntExtra("s_id", 0));

        // the buttons below the header
        View root = course.getView();
        clickAndExpect(home, root, R.id.tv_course_learning_data, CourseRecodeInfoActivity.class);
        clickAndExpect(home, root, R.id.rl_course_collection, YDownloadCourseActivity.class);
        clickAndExpect(home, root, R.id.rl_course_wrong, YCollectCourseActiity.class);
        Intent record = clickAndExpect(home, root, R.id.rl_course_recode, YCourseRecordActivity.class);
        // pid is the project id 12 from PRO_LIST.
        assertEquals(12, record.getIntExtra("pid", 0));
    }

    @Test
    public void trialHomeShowsTheAuditionTabsAndPlaysATrialLesson() throws Exception {
        // In trial mode the project comes from like_list. Requests send its crm_id 305 as pid, not
        // its id 12.
        prefs().edit().putString("is_stu", "2")
                .putString("like_list", "[{\"crm_id\":305,\"id\":12,\"name\":\"2025年一级建造师\"}]").commit();
        backend.answer("/stu-center/trial_class/sid",
                "{\"code\":0,\"data\":[{\"sid\":101,\"name\":\"建设工程经济\"},{\"sid\":102,\"name\":\"项目管理\"}]}");
        backend.answer("/stu-center/trial_class/list", "{\"code\":0,\"data\":["
                + "{\"id\":901,\"name\":\"试听 第1讲\",\"teacher\":\"王立新\",\"video_id\":\"T1\",\"img_url\":\"\"},"
                + "{\"id\":902,\"name\":\"试听 第2讲\",\"teacher\":\"李娟\",\"video_id\":\"T2\",\"img_url\":\"\"}]}");

        UHomeActivity home = openCourseTab();
        YCourseFragment course = find(home.getSupportFragmentManager().getFragments(), YCourseFragment.class);
        // The header title is the like_list project name.
        assertEquals("2025年一级建造师", course.tvAuditionDataTitle.getText().toString());
        // One audition tab per sid returned, two here.
        waitShown(() -> course.llCourseAuditionTab.getChildCount() == 2);
        assertTrue(Harness.texts(course.llCourseAuditionTab).contains("项目管理"));
        assertEquals("305", backend.last("/stu-center/trial_class/sid").getRequestUrl().queryParameter("pid"));
        Fragment first = ((FragmentStatePagerAdapter) course.vp_audition.getAdapter()).getItem(0);
        // The page for the first sid (101) shows both trial lessons and each teacher.
        waitShown(() -> first.getView() != null && Harness.texts(first.getView()).contains("试听 第2讲"));
        assertTrue(Harness.texts(first.getView()).contains("讲师:李娟"));
        List<String> asked = new ArrayList<>();
        // Every trial list request must carry pid 305. The sids asked for are collected so the
        // check below can find 101.
        for (RecordedRequest r : backend.requests()) {
            if (r.getRequestUrl().encodedPath().equals("/stu-center/trial_class/list")) {
                assertEquals("305", r.getRequestUrl().queryParameter("pid"));
                asked.add(r.getRequestUrl().queryParameter("sid"));
            }
        }
        assertTrue(asked.toString(), asked.contains("101"));

        RecyclerView rows = first.getView().findViewById(R.id.rv_course_audition_index);
        // Clicking the play button on row 1 plays its video T2.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_course_audition_immediately).performClick();
        Intent play = started(home, NewSpeedPlayActivity.class);
        assertEquals("T2", play.getStringExtra("videoId"));
        // The title is the fixed 试听课, sid is the first tab's 101, type is 0, and both lessons go
        // along as videoDatas.
        assertEquals("试听课", play.getStringExtra("title"));
        assertEquals("101", play.getStringExtra("sid"));
        assertEquals(0, play.getIntExtra("type", -1));
        assertEquals(2, play.getParcelableArrayListExtra("videoDatas").size());
    }

    @Test
    public void trialLessonsAskForTheSameSubjectAfterTheHomeScreenIsRebuilt() throws Exception {
        prefs().edit().putString("is_stu", "2")
                .putString("like_list", "[{\"crm_id\":305,\"id\":12,\"name\":\"2025年一级建造师\"}]").commit();
        backend.answer("/stu-center/trial_class/sid",
                "{\"code\":0,\"data\":[{\"sid\":101,\"name\":\"建设工程经济\"},{\"sid\":102,\"name\":\"项目管理\"}]}");
        backend.answer("/stu-center/trial_class/list", "{\"code\":0,\"data\":["
                + "{\"id\":901,\"name\":\"试听 第1讲\",\"teacher\":\"王立新\",\"video_id\":\"T1\",\"img_url\":\"\"}]}");
        ActivityController<UHomeActivity> controller = Robolectric.buildActivity(UHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UHomeActivity.class).putExtra("tab", 2)).setup();
        YCourseFragment course = find(controller.get().getSupportFragmentManager().getFragments(), YCourseFragment.class);
        waitShown(() -> course.llCourseAuditionTab.getChildCount() == 2);
        // Marks the request count before the rebuild, so only requests made afterwards are
        // inspected.
        int before = backend.requests().size();

        // a configuration change rebuilds the home screen and restores the trial pages
        controller.recreate();
        waitShown(() -> {
            YCourseFragment rebuilt = find(controller.get().getSupportFragmentManager().getFragments(), YCourseFragment.class);
            return rebuilt != null && rebuilt.llCourseAuditionTab.getChildCount() == 2;
        });
        List<String> asked = new ArrayList<>();
        // Pairs are recorded as pid/sid. After the rebuild at least one must be 305/101, and none
        // may be 0/0.
        for (RecordedRequest r : backend.requests().subList(before, backend.requests().size())) {
            if (r.getRequestUrl().encodedPath().equals("/stu-center/trial_class/list")) {
                asked.add(r.getRequestUrl().queryParameter("pid") + "/" + r.getRequestUrl().queryParameter("sid"));
            }
        }
        assertTrue(asked.toString(), asked.contains("305/101"));
        assertTrue(asked.toString(), !asked.contains("0/0"));
    }

    @Test
    public void trialHomeWithoutProjectOpensThePickerAndWithoutAuditionsSaysSo() throws Exception {
        // With no like_list saved, opening the tab starts the project picker with type 3.
        prefs().edit().putString("is_stu", "2").commit();
        UHomeActivity home = openCourseTab();
        Intent picker = started(home, YInterestedActivity.class);
        assertNotNull(picker);
        assertEquals(3, picker.getIntExtra("type", 0));

        // Second open: a project is now chosen but its sid list is empty, so the empty-audition
        // view shows instead of tabs.
        prefs().edit().putString("like_list", "[{\"crm_id\":306,\"id\":13,\"name\":\"2025年二级建造师\"}]").commit();
        backend.answer("/stu-center/trial_class/sid", "{\"code\":0,\"data\":[]}");
        UHomeActivity again = openCourseTab();
        YCourseFragment course = find(again.getSupportFragmentManager().getFragments(), YCourseFragment.class);
        waitShown(() -> course.rlAuditionNullMain.getVisibility() == View.VISIBLE);
        assertEquals("暂无试听课，可尝试切换项目", course.courseAuditionNullTexta.getText().toString());
        // No picker this time, because a project exists.
        assertNull(started(again, YInterestedActivity.class));
        // the project title opens the picker
        course.tvAuditionDataTitle.performClick();
        assertEquals(3, started(again, YInterestedActivity.class).getIntExtra("type", 0));
    }

    /** A student who bought PRO_LIST; the header's answers. */
    @Test
    public void theLivePresentersStudyTimeReachesTheCourseHomeItServes() throws Exception {
        // a student whose own study-time request finds nothing
        prefs().edit().putString("is_stu", "1").putString("pro_list", PRO_LIST).commit();
        // No learn_hour answer is registered, so the fragment's own request returns nothing to
        // show.
        UHomeActivity home = openCourseTab();
        YCourseFragment course = find(home.getSupportFragmentManager().getFragments(), YCourseFragment.class);
        // Registered after the tab opens, so only the presenter's analyse call below gets this
        // answer.
        backend.answer("/newclass/analyse", "{\"code\":0,\"data\":{\"continue_duration\":2,\"total_second\":600,\"today_second\":60}}");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "tok-1");
        new YCourseLivePresenter(course).analyse(headers);
        // 600 / 60 = 10 total minutes. dayCo takes continue_duration 2.
        Harness.waitFor(() -> "10".contentEquals(course.counts.getText()));
        assertEquals("2", course.dayCo.getText().toString());
    }

    private void student() throws Exception {
        prefs().edit().putString("is_stu", "1").putString("pro_list", PRO_LIST).commit();
        // add_record and learn_hour answers shared by the student tests. Tests may override either
        // before opening the tab.
        backend.answer("/stu-center/index/add_record", "{\"code\":0,\"msg\":\"success\"}");
        backend.answer("/stu-center/statistics/learn_hour",
                "{\"code\":0,\"data\":{\"continue_duration\":12,\"total_second\":186300,\"today_second\":2700}}");
    }

    /** The student page with its rows shown. */
    private YCourseTabFragment studentPage(UHomeActivity home) {
        // Waits for the list to have any child. That also covers the error row shown when the
        // class list fails.
        YCourseFragment course = find(home.getSupportFragmentManager().getFragments(), YCourseFragment.class);
        waitShown(() -> {
            YCourseTabFragment page = find(course.getChildFragmentManager().getFragments(), YCourseTabFragment.class);
            return page != null && page.getView() != null
                    && ((RecyclerView) page.getView().findViewById(R.id.rv_course_tab)).getChildCount() > 0;
        });
        return find(course.getChildFragmentManager().getFragments(), YCourseTabFragment.class);
    }

    @Test
    public void aDisabledLastLessonShowsTheServersAnswerAndDoesNotPlay() throws Exception {
        student();
        backend.answer("/stu-center/index/get_buyer_class", CLASSES);
        backend.answer("/stu-center/live_stream/replay_list", LESSONS);
        UHomeActivity home = openCourseTab();
        View strip = studentPage(home).getView().findViewById(R.id.course_coll_ques_rl);

        // code 1: the server's msg is toasted and playback stops.
        backend.answer("/stu-center/public/course_disables", "{\"code\":1,\"msg\":\"该课程已过有效期\",\"data\":false}");
        strip.performClick();
        waitShown(() -> "该课程已过有效期".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // code 0 but data false is still refused, and the msg is toasted.
        backend.answer("/stu-center/public/course_disables", "{\"code\":0,\"msg\":\"该课程已被禁用\",\"data\":false}");
        strip.performClick();
        waitShown(() -> "该课程已被禁用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Exactly the two checks were sent. Since both were refused, the lesson list was never
        // fetched and the player never started.
        assertEquals(2, count("/stu-center/public/course_disables"));
        assertNull(backend.last("/stu-center/live_stream/replay_list"));
        assertNull(started(home, NewSpeedPlayActivity.class));
    }

    @Test
    public void aFailedClassListShowsRetryAndAnExpiredTokenGoesToLogin() throws Exception {
        // No get_buyer_class answer is registered, so the first load fails and the page shows
        // 数据加载失败 with a retry button.
        student();
        UHomeActivity home = openCourseTab();
        YCourseTabFragment page = studentPage(home);
        String shown = Harness.texts(page.getView());
        assertTrue(shown, shown.contains("数据加载失败"));
        backend.answer("/stu-center/index/get_buyer_class", CLASSES);
        // The retry button reloads using the answer registered just before.
        page.getView().findViewById(R.id.retry).performClick();
        waitShown(() -> Harness.texts(page.getView()).contains("2025基础精讲班"));

        // code -5 on add_record clears the saved token, toasts msg, and opens login on the next
        // home screen.
        backend.answer("/stu-center/index/add_record", "{\"code\":-5,\"msg\":\"登录已过期，请重新登录\"}");
        UHomeActivity again = openCourseTab();
        waitShown(() -> "登录已过期，请重新登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", prefs().getString("token", ""));
        assertNotNull(started(again, YLoginActivity.class));
    }

    @Test
    public void anExpiredTokenOnTheClassListGoesToLogin() throws Exception {
        student();
        // The same code -5 on the class list leads to the same logout and login screen.
        backend.answer("/stu-center/index/get_buyer_class", "{\"code\":-5,\"msg\":\"登录已过期，请重新登录\"}");
        UHomeActivity home = openCourseTab();
        waitShown(() -> "登录已过期，请重新登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", prefs().getString("token", ""));
        assertNotNull(started(home, YLoginActivity.class));
    }

    /**
     * Counts recorded requests whose encoded path equals the given path exactly, so query strings
     * do not affect the match.
     */
    private int count(String path) {
        int n = 0;
        for (RecordedRequest r : backend.requests()) {
            if (r.getRequestUrl().encodedPath().equals(path)) {
                n++;
            }
        }
        return n;
    }

    private static Intent clickAndExpect(FragmentActivity home, View root, int id, Class<?> screen) {
        // Idles the main looper first, so the click debouncer is re-armed and consecutive clicks
        // from the same test register.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        Intent next = started(home, screen);
        // The screen's simple name is the failure message when no matching intent was started.
        assertNotNull(screen.getSimpleName(), next);
        return next;
    }
}
