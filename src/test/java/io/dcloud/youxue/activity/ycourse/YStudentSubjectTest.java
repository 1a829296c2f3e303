/*
 * Walks the course tab's subject picker across three activities: home opened on its course tab,
 * the subject list started for a result, and the project list started from it. Robolectric does
 * not run started activities, so each one is built by hand from the intent the previous screen
 * recorded. Results are read with getResultCode and passed back with receiveResult. Preferences
 * read through prefs() carry the choice between screens; the test checks the stored project and
 * subject ids. It then pauses and resumes home so the course tab rebuilds its tabs and requests
 * for the new project and subject.
 */
package io.dcloud.youxue.activity.ycourse;

import static io.dcloud.youxue.Harness.prefs;
import static io.dcloud.youxue.Harness.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.fragment.ycourse.YCourseFragment;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 3: the course tab's "全部" → pick a subject, or change the project first. */
@RunWith(RobolectricTestRunner.class)
public class YStudentSubjectTest {
    /**
     * Two projects with two subjects each; project ids 12 and 21 and subject ids 201 and 202 are
     * what the test later expects in preferences and request bodies.
     */
    private static final String PRO_LIST = "[{\"id\":12,\"name\":\"2025年一级建造师\",\"exam_at\":1820624400,"
            + "\"subject_list\":[{\"s_id\":101,\"s_name\":\"建设工程经济\",\"s_pid\":12},{\"s_id\":102,\"s_name\":\"建设工程项目管理\",\"s_pid\":12}],"
            + "\"class_list\":[]},"
            + "{\"id\":21,\"name\":\"2025年一级消防工程师\",\"exam_at\":1820624400,"
            + "\"subject_list\":[{\"s_id\":201,\"s_name\":\"消防安全技术实务\",\"s_pid\":21},{\"s_id\":202,\"s_name\":\"消防安全案例分析\",\"s_pid\":21}],"
            + "\"class_list\":[]}]";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // The tab names expected on opening are the subject names of the first project stored
        // here.
        prefs().edit().clear().putString("token", "tok-1").putString("stu_id", "208731").putString("is_stu", "1")
                .putString("pro_list", PRO_LIST).commit();
        // Paths the home screen calls on opening are answered up front, get_buyer_class with an
        // empty list.
        backend.answer("/stu-center/index/add_record", "{\"code\":0}");
        backend.answer("/stu-center/statistics/learn_hour",
                "{\"code\":0,\"data\":{\"continue_duration\":1,\"total_second\":600,\"today_second\":60}}");
        backend.answer("/stu-center/index/get_buyer_class", "{\"code\":0,\"data\":{\"list\":[]}}");
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    /**
     * Depth-first search that clicks the first TextView whose text matches; performClick returns
     * true only when a click listener ran, so a match without one does not end the search, and the
     * callers' assertTrue also checks a listener was attached.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null when home holds no course fragment.
     */
    private static YCourseFragment courseTab(UHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof YCourseFragment) {
                return (YCourseFragment) f;
            }
        }
        return null;
    }

    private static String tabTexts(TabLayout tabs) {
        // Each tab text followed by a comma, so two tabs read as A,B, with a trailing comma.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            sb.append(tabs.getTabAt(i).getText()).append(',');
        }
        return sb.toString();
    }

    @Test
    public void changingTheProjectAndPickingASubjectRebuildsTheCourseTab() throws Exception {
        // tab 2 opens home on the course tab.
        Intent homeIntent = new Intent(RuntimeEnvironment.getApplication(), UHomeActivity.class).putExtra("tab", 2);
        ActivityController<UHomeActivity> homeController = Robolectric.buildActivity(UHomeActivity.class, homeIntent).setup();
        UHomeActivity home = homeController.get();
        YCourseFragment course = courseTab(home);
        View root = course.getView();
        TabLayout tabs = root.findViewById(R.id.tab_course);
        waitShown(() -> tabTexts(tabs).equals("建设工程经济,建设工程项目管理,"));

        root.findViewById(R.id.tv_course_tab_all).performClick();
        // The 全部 button starts the subject list for a result, with a size extra of 2.
        ShadowActivity.IntentForResult forSubject = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(YStudentSubjectActivity.class.getName(), forSubject.intent.getComponent().getClassName());
        assertEquals(2, forSubject.intent.getIntExtra("size", 0));

        // Built from the recorded intent, since the started activity is not run by itself.
        YStudentSubjectActivity subjects = Robolectric.buildActivity(YStudentSubjectActivity.class, forSubject.intent).setup().get();
        View list = subjects.findViewById(R.id.rv_buy);
        waitShown(() -> Harness.texts(list).contains("建设工程项目管理"));
        assertTrue(Harness.texts(list).contains("2025年一级建造师"));

        // change the project
        list.findViewById(R.id.change).performClick();
        ShadowActivity.IntentForResult forProject = shadowOf(subjects).getNextStartedActivityForResult();
        assertEquals(YStudentProjectActivity.class.getName(), forProject.intent.getComponent().getClassName());
        YStudentProjectActivity projects = Robolectric.buildActivity(YStudentProjectActivity.class, forProject.intent).setup().get();
        // Picking the second project sets result code 201 and finishes the project list.
        assertTrue(clickText(projects.getWindow().getDecorView(), "2025年一级消防工程师"));
        assertEquals(201, shadowOf(projects).getResultCode());
        assertTrue(projects.isFinishing());
        // receiveResult hands that result to the subject list, which is expected to show project
        // 21's subjects and to store its id and data.
        shadowOf(subjects).receiveResult(forProject.intent, 201, shadowOf(projects).getResultIntent());
        waitShown(() -> Harness.texts(list).contains("消防安全案例分析"));
        assertEquals("21", prefs().getString("stuProId", ""));
        assertTrue(prefs().getString("stu", "").contains("2025年一级消防工程师"));

        // pick its second subject
        assertTrue(clickText(list, "消防安全案例分析"));
        // Picking a subject sets result code 200, finishes the list and stores 202 as the chosen
        // subject.
        assertEquals(200, shadowOf(subjects).getResultCode());
        assertTrue(subjects.isFinishing());
        assertEquals("202", prefs().getString("stuSelectId", ""));

        // back on the tab: the pages of the new project, on the picked subject
        homeController.pause().resume();
        waitShown(() -> tabTexts(tabs).equals("消防安全技术实务,消防安全案例分析,"));
        ViewPager2 pager = root.findViewById(R.id.vp_course);
        waitShown(() -> pager.getCurrentItem() == 1);
        waitShown(() -> {
            RecordedRequest r = backend.last("/stu-center/index/get_buyer_class");
            // clone reads a copy, because readUtf8 consumes the buffer and this condition may be
            // run several times.
            String body = r.getBody().clone().readUtf8();
            return body.contains("\"subject_id\":202") && body.contains("\"project_id\":21");
        });
        assertNotNull(backend.last("/stu-center/statistics/learn_hour"));
        // The header totals are fetched again, now for project 21.
        assertEquals("21", backend.last("/stu-center/statistics/learn_hour").getRequestUrl().queryParameter("project_id"));
    }
}
