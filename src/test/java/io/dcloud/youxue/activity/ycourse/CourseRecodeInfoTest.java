/*
 * Tests the study-record screen opened by a plain Intent, whose class choices come from the
 * pro_list stored in shared preferences. The test answers the calendar, data-panel and
 * question-log endpoints. It checks that each request carries the token and the selected class and
 * project, and that returned second counts show as hours and minutes. Picking another class in the
 * filter popup reloads the shown page with that class id. The watched-lessons link opens a list
 * screen, built here from the Intent it starts.
 */
package io.dcloud.youxue.activity.ycourse;

import static io.dcloud.youxue.Harness.clickText;
import static io.dcloud.youxue.Harness.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 4: study records from the course tab's "学习数据" (a plain Intent, as goTo sends it). */
@RunWith(RobolectricTestRunner.class)
public class CourseRecodeInfoTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // stuProId 12 becomes the project_id query parameter. The first entry of class_list, 5021,
        // is the class the screen starts with.
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit().clear()
                .putString("token", "tok-1").putString("stuProId", "12")
                .putString("pro_list", "[{\"id\":12,\"name\":\"2025年一级建造师\",\"subject_list\":[],\"class_list\":["
                        + "{\"class_id\":5021,\"class_name\":\"全程无忧班\"},{\"class_id\":5022,\"class_name\":\"考前冲刺班\"}]}]")
                .commit();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    /**
     * Copies the calendar so the caller's month start is left unchanged, sets the day and time,
     * and returns epoch seconds. Day 3 at 9:00 and at 10:30 are 5400 s apart.
     */
    private static long seconds(Calendar c, int day, int hour, int minute) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.DAY_OF_MONTH, day);
        d.set(Calendar.HOUR_OF_DAY, hour);
        d.set(Calendar.MINUTE, minute);
        d.set(Calendar.SECOND, 0);
        return d.getTimeInMillis() / 1000;
    }

    @Test
    public void calendarDayDataBoardClassFilterAndLessonList() throws Exception {
        // The start of the current month in the default time zone; its epoch seconds are expected
        // as the calendar's start_time.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        // Turns the formatted first-of-month date into the third day's by replacing "-01", so the
        // answer names day 3 of the shown month.
        String day3 = new java.text.SimpleDateFormat("yyyy-MM-dd").format(month.getTime()).replace("-01", "-03");
        backend.answer("/stu-center/statistics/calendar", "{\"code\":0,\"data\":{\"month_list\":[{\"date\":\"" + day3
                + "\",\"data\":{\"duration\":5400,\"today_start_at\":" + seconds(month, 3, 9, 0)
                + ",\"today_end_at\":" + seconds(month, 3, 10, 30) + "}}]}}");
        // The shown values are derived from these numbers: 36000 s is 10 hours, learn_day 12 shows
        // as 12天, and done rates arrive as strings that gain a percent sign.
        backend.answer("/stu-center/statistics/data_panel", "{\"code\":0,\"data\":{\"learn_day\":12,\"today_second\":5400,"
                + "\"total_second\":36000,\"live_valid_duration\":7200,\"live_back_count\":3,\"live_done_rate\":\"85\","
                + "\"estimate_count\":8,\"estimate_done_rate\":\"40\",\"lessons\":["
                + "{\"name\":\"第1讲 工程经济\",\"done_rate\":\"90\",\"seconds\":3000},{\"name\":\"第2讲 资金时间价值\",\"done_rate\":\"60\",\"seconds\":1800}]}}");
        backend.answer("/stu-center/statistics/question_log", "{\"code\":0,\"data\":{\"valid_count\":84,\"total\":360}}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseRecodeInfoActivity.class);
        CourseRecodeInfoActivity screen = Robolectric.buildActivity(CourseRecodeInfoActivity.class, intent).setup().get();
        // With no class in the Intent, the screen starts on the first class of the stored
        // pro_list.
        assertEquals("全程无忧班", screen.tv_recode_info_class.getText().toString());

        // the calendar page: this month of the first class; a studied day shows its time
        waitShown(() -> backend.last("/stu-center/statistics/calendar") != null);
        RecordedRequest calendar = backend.last("/stu-center/statistics/calendar");
        assertEquals("tok-1", calendar.getHeader("Authorization"));
        assertEquals("5021", calendar.getRequestUrl().queryParameter("class_id"));
        assertEquals(String.valueOf(month.getTimeInMillis() / 1000), calendar.getRequestUrl().queryParameter("start_time"));
        View calendarView = screen.findViewById(R.id.cv_recode_info);
        // The day cells appear only after the calendar answer is applied, so clicking "3" is
        // retried until it succeeds and the duration shows 5400 s as 1小时30分钟.
        waitShown(() -> clickText(calendarView, "3")
                && ((TextView) screen.findViewById(R.id.tv_recode_info_duration)).getText().toString().contains("1小时30分钟"));
        assertEquals("09:00开始学习，最晚学习到10:30",
                ((TextView) screen.findViewById(R.id.tv_recode_info_time)).getText().toString());

        // the data page
        screen.findViewById(R.id.rl_recode_data).performClick();
        // The data page loads the panel and the question log separately. 84 is valid_count from
        // the question log, and 360 further down is its total.
        waitShown(() -> "84".contentEquals(((TextView) screen.findViewById(R.id.tv_meaningful_drill_count)).getText()));
        RecordedRequest panel = backend.last("/stu-center/statistics/data_panel");
        assertEquals("5021", panel.getRequestUrl().queryParameter("class_id"));
        assertEquals("12", panel.getRequestUrl().queryParameter("project_id"));
        assertEquals("12", backend.last("/stu-center/statistics/question_log").getRequestUrl().queryParameter("project_id"));
        waitShown(() -> "12天".contentEquals(((TextView) screen.findViewById(R.id.tv_recode_data_day)).getText()));
        assertEquals("10小时", ((TextView) screen.findViewById(R.id.tv_recode_data_all_duration)).getText().toString());
        assertEquals("85%", ((TextView) screen.findViewById(R.id.tv_recode_data_live_updated_complete)).getText().toString());
        assertEquals("360", ((TextView) screen.findViewById(R.id.tv_overall_exercise_volume)).getText().toString());

        // the class filter popup: another class reloads the shown page
        int panels = backend.requests().size();
        screen.tv_recode_info_class.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // The popup's class list fills in before it can be clicked; the choice applies only when
        // the commit button is pressed.
        waitShown(() -> clickText(content, "考前冲刺班"));
        content.findViewById(R.id.bt_pop_data_filter_menu_bottom_commit).performClick();
        assertEquals("考前冲刺班", screen.tv_recode_info_class.getText().toString());
        waitShown(() -> backend.requests().size() > panels
                && "5022".equals(backend.last("/stu-center/statistics/data_panel").getRequestUrl().queryParameter("class_id")));

        // the watched lessons
        screen.findViewById(R.id.tv_recode_data_look_live).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveRecodeListActivity.class.getName(), next.getComponent().getClassName());
        LiveRecodeListActivity lessons = Robolectric.buildActivity(LiveRecodeListActivity.class, next).setup().get();
        View list = lessons.findViewById(R.id.rv_live_recode_list);
        // Lesson names and the done rate from the data-panel answer (90 shown as 完播率：90%) appear
        // as texts in the list.
        waitShown(() -> Harness.texts(list).contains("第2讲 资金时间价值"));
        assertTrue(Harness.texts(list).contains("完播率：90%"));
        assertNotNull(lessons);
    }
}
