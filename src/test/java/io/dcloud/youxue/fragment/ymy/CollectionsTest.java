/*
 * Checks the collections screen: collected courses, their collected lessons with play and delete,
 * and the collected-question subjects, against canned answers from a local HTTP backend. The main
 * test walks one path from the home page through the course list, the lesson list, the player
 * intent, an edit-mode delete and the question tab, and checks each request's token, parameters or
 * body along the way. The second test covers the course list's shared failure and empty panel,
 * where one button either retries the load or leads to the course tab. Screens are reached by
 * replaying recorded intents, because Robolectric records started activities but does not launch
 * them.
 */
package io.dcloud.youxue.fragment.ymy;

import static io.dcloud.youxue.Harness.click;
import static io.dcloud.youxue.Harness.next;
import static io.dcloud.youxue.Harness.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.youxue.activity.ycourse.YCollectCourseListActivity;
import io.dcloud.youxue.activity.ydoexeces.YDoCollActivity;
import io.dcloud.youxue.activity.ymy.YCollActivity;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** Collections (YCollActivity): collected courses and their lessons, collected-question subjects. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    /**
     * Loaded on every visit to the collections screen, including after a pause and resume.
     */
    private static final String CLASSES = "/stu-center/collect_course/coll_class_list";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // Token tk must come back as the Authorization header, and new_pid 5 as the pid of the
        // question-subject request.
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit()
                .putString("token", "tk").putString("new_pid", "5").commit();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Reports 0 while no adapter is attached, so polling can begin before the first response is
     * bound.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void collectedCourseLessonsPlayAndAreDeletedAndCollectedQuestionSubjectsOpen() throws Exception {
        backend.answer(CLASSES, "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":5,\"name\":\"会计实务\","
                + "\"coll_class_list\":[{\"id\":31,\"name\":\"精讲班\",\"year\":2024}]}]}");
        YCollActivity coll = Harness.start(Harness.clickOnHome(3, R.id.coll_lin));
        RecyclerView courses = coll.findViewById(R.id.course_record_recycler_view);
        // One collected course gives two adapter items.
        Harness.waitFor(() -> count(courses) == 2);
        assertEquals("tk", backend.last(CLASSES).getHeader("Authorization"));
        View course = row(courses, 0);
        // The class row shows its year in front of its name, under the course name.
        assertTrue(Harness.texts(course).startsWith("会计实务\n2024精讲班\n"));
        RecyclerView classes = course.findViewById(R.id.rv_collect_course);
        click(classes.getChildAt(0));
        Intent lessonsIntent = next(coll);
        // The class id travels as a string while the year stays an int.
        assertEquals("31", lessonsIntent.getStringExtra("coll_id"));
        assertEquals(2024, lessonsIntent.getIntExtra("year", 0));

        // the class's collected lessons
        backend.answer("/stu-center/collect_course/co_list", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"type\":1,\"kc_id\":77,\"coll_url\":\"vid1\",\"coll_name\":\"第一讲 总论\",\"coll_sid\":501},"
                + "{\"type\":1,\"kc_id\":78,\"coll_url\":\"vid2\",\"coll_name\":\"第二讲 分论\",\"coll_sid\":502}]}");
        YCollectCourseListActivity lessons = Harness.start(lessonsIntent);
        RecyclerView list = lessons.findViewById(R.id.collect_course_list_recycler_view);
        // Two collected lessons give three adapter items.
        Harness.waitFor(() -> count(list) == 3);
        assertEquals("2024精讲班", ((TextView) lessons.findViewById(R.id.toolbar_title)).getText().toString());
        // The lesson request uses the class id 31 from the intent as course_id.
        assertEquals("31", backend.last("/stu-center/collect_course/co_list").getRequestUrl().queryParameter("course_id"));
        assertEquals("第一讲 总论", ((TextView) row(list, 0).findViewById(R.id.collect_course_list_text)).getText().toString());

        // play: the lesson's videos, then the player at the collected lesson
        backend.answer("/stu-center/live_stream/replay_list", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":["
                + "{\"id\":9,\"title\":\"第一讲 总论\",\"video_id\":\"vid1\",\"duration\":600,\"watching_at\":300,\"subject_id\":3}]}}");
        // Outside edit mode a row click plays; the request uses the lesson's kc_id 77 as
        // course_id.
        click(row(list, 0).findViewById(R.id.li_collect_courst_rela));
        Harness.waitFor(() -> shadowOf(lessons).peekNextStartedActivity() != null);
        HttpUrl videos = backend.last("/stu-center/live_stream/replay_list").getRequestUrl();
        assertEquals("77", videos.queryParameter("course_id"));
        Intent play = next(lessons);
        assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("vid1", play.getStringExtra("videoId"));
        // Only the one video returned for that course is handed to the player.
        assertEquals(1, play.getParcelableArrayListExtra("videoDatas").size());

        // edit: pick the first lesson and delete it
        backend.answer("/stu-center/collect_course/del", "{\"code\":0,\"msg\":\"ok\"}");
        // Entering edit mode relabels the same toolbar button, which then cancels.
        click(lessons.findViewById(R.id.toolbar_right_test));
        assertEquals("取消", ((TextView) lessons.findViewById(R.id.toolbar_right_test)).getText().toString());
        // In edit mode the same row click selects the lesson, and the delete label counts the
        // selection.
        click(row(list, 0).findViewById(R.id.li_collect_courst_rela));
        TextView delete = lessons.findViewById(R.id.collect_course_list_rl_alltext);
        assertEquals("删除(1)", delete.getText().toString());
        click(delete);
        Harness.waitFor(() -> count(list) == 2);
        RecordedRequest deleted = backend.last("/stu-center/collect_course/del");
        assertEquals("tk", deleted.getHeader("Authorization"));
        // play_ids holds the coll_sid 501 of the selected lesson, not its kc_id; parsing both
        // sides ignores key order and whitespace.
        assertEquals(JsonParser.parseString("{\"play_ids\":\"501\"}"), JsonParser.parseString(deleted.getBody().readUtf8()));

        // the question page: collected subjects of the chosen project
        backend.answer("/stu-center/index/topic_coll_subject_list", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"subject_id\":12,\"subject_name\":\"经济法\"}]}");
        // Switches the screen to the question tab, which loads subjects for the saved project.
        click(coll.findViewById(R.id.tv_u_coll_shiti));
        RecyclerView subjects = coll.findViewById(R.id.rv_topic_coll);
        Harness.waitFor(() -> count(subjects) == 2);
        RecordedRequest asked = backend.last("/stu-center/index/topic_coll_subject_list");
        assertEquals("tk", asked.getHeader("Authorization"));
        assertEquals("5", asked.getRequestUrl().queryParameter("pid"));
        View subject = row(subjects, 0);
        assertEquals("经济法", ((TextView) subject.findViewById(R.id.tv_topic_item_title)).getText().toString());
        click(subject);
        Intent exercise = next(coll);
        assertEquals(YDoCollActivity.class.getName(), exercise.getComponent().getClassName());
        // The subject id is passed as an int along with its name.
        assertEquals(12, exercise.getIntExtra("sid", 0));
        assertEquals("经济法", exercise.getStringExtra("s_name"));
    }

    @Test
    public void courseRetryReloadsAfterAFailureWhileAnEmptyListLeadsToTheCourses() throws Exception {
        // Started directly with no CLASSES answer, so the first load fails and the panel offers a
        // retry.
        ActivityController<YCollActivity> controller = Robolectric.buildActivity(YCollActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YCollActivity.class)).setup();
        YCollActivity coll = controller.get();
        TextView retry = coll.findViewById(R.id.retry);
        TextView failure = coll.findViewById(R.id.text_one);
        Harness.waitFor(() -> "数据加载失败".equals(failure.getText().toString()));
        assertEquals("重试", retry.getText().toString());

        backend.answer(CLASSES, "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        click(retry);
        // An empty list reuses the panel and turns the retry button into a link to the courses.
        Harness.waitFor(() -> "去听课".equals(retry.getText().toString()));
        assertEquals("还没有收藏课程哦～", ((TextView) coll.findViewById(R.id.text_one)).getText().toString());
        click(retry);
        Intent courses = next(coll);
        assertEquals(UHomeActivity.class.getName(), courses.getComponent().getClassName());
        // The link reopens the home page at tab 2.
        assertEquals(2, courses.getIntExtra("tab", 0));

        // the server is gone: coming back shows the failure, and retry reloads instead
        backend.shutdown();
        // Resuming reloads the list, which now fails because the server is gone.
        controller.pause().resume();
        Harness.waitFor(() -> "重试".equals(retry.getText().toString()));
        click(retry);
        // Once the label is back to retry, a click reloads instead of opening the home page.
        assertNull(next(coll));
    }
}
