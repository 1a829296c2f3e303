/*
 * Tests the lesson player as a course catalogue launches it, against a backend that answers set
 * paths with fixed JSON and records every request, and against Robolectric's media player shadow.
 * setUp stores login and course values in shared preferences and registers both lesson videos with
 * their lengths, so durations and progress can be checked as clock text. lessonIntent drives a
 * real catalogue screen to get the launching Intent. The first test follows playback, progress
 * uploads on pause, a speed change, switching lessons, collecting, and the download and handout
 * launches. The second checks which failed uploads end up in the local course-record database.
 * count, lastUpload and records read back what the player sent or kept.
 */
package io.dcloud.youxue.activity.video;

import static io.dcloud.youxue.Harness.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.youxue.activity.ycourse.YCopySowCatalogueActivity;
import io.dcloud.youxue.bean.ycourse.CourseRecord;
import io.dcloud.youxue.util.record.CourseRecordDAO;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 7: the lesson player, opened with the Intent a course catalogue sends for a lesson. */
@RunWith(RobolectricTestRunner.class)
public class NewSpeedPlayActivityTest {
    private Backend backend;
    /**
     * Full addresses of the two lesson videos, built in setUp from the youxue.api system property;
     * they are the video_id values in the replay list, the keys for the media info, and the url
     * the player uploads.
     */
    private String v2;
    private String v3;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // Every value stored here reappears in the checks: token as the Authorization header,
        // stu_id as the record_id prefix, downloadingProId 12 as project_id and proId, courseId
        // and course as extras for the download screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit().clear()
                .putString("token", "tok-1").putString("stu_id", "208731")
                .putString("downloadingProId", "12").putString("downloadingName", "2025年一级建造师")
                .putString("courseId", "6101").putString("course", "建设工程经济").commit();
        // the answers name the lessons by an address at the stand-in; the media player knows their length
        v2 = System.getProperty("youxue.api") + "/video/v2.mp4";
        v3 = System.getProperty("youxue.api") + "/video/v3.mp4";
        // MediaInfo takes a length in milliseconds and a preparation delay, so 2400_000 ms shows
        // as 40:00 and 2760_000 ms as 46:00 once the player is prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v2), new ShadowMediaPlayer.MediaInfo(2400_000, 200));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v3), new ShadowMediaPlayer.MediaInfo(2760_000, 200));
        // Lesson 4409 has watching_at equal to its duration, meaning it was watched to the end, so
        // it restarts at 00:00. Lesson 4410 resumes at 600 s, and 30 idled seconds then bring it
        // to 630 s, shown as 10:30.
        backend.answer("/stu-center/live_stream/replay_list", "{\"code\":0,\"data\":{\"list\":["
                + "{\"id\":4409,\"title\":\"第2讲 现金流量\",\"video_id\":\"" + v2 + "\",\"duration\":2400,\"watching_at\":2400,"
                + "\"years\":2025,\"subject_id\":6101,\"status\":1,\"platform\":1,\"is_coll\":false},"
                + "{\"id\":4410,\"title\":\"第3讲 资金时间价值\",\"video_id\":\"" + v3 + "\",\"duration\":2760,\"watching_at\":600,"
                + "\"years\":2025,\"subject_id\":6101,\"status\":1,\"platform\":1,\"is_coll\":false}]}}");
    }

    @After
    public void tearDown() throws Exception {
        // Runs tasks still queued on the main looper before the backend is shut down, so callbacks
        // from the finished test do not reach a closed server.
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    /** The Intent the catalogue of class 6101 sends for its second lesson. */
    private Intent lessonIntent() {
        // These extras make the catalogue load class 6101 of 2025, the same class as the course
        // values in shared preferences.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YCopySowCatalogueActivity.class)
                .putExtra("stype", 1).putExtra("s_id", "6101").putExtra("s_name", "2025基础精讲班").putExtra("years", 2025);
        Activity catalogue = Robolectric.buildActivity(YCopySowCatalogueActivity.class, intent).setup().get();
        RecyclerView rows = catalogue.findViewById(R.id.copy_sow_catalogue_recycler_view);
        // The catalogue rows fill in after its request is answered, so the test waits for a second
        // row. Row 1 is lesson 4410, which is why the player opens on the third lecture.
        waitShown(() -> rows.getChildCount() > 1);
        rows.getChildAt(1).performClick();
        return shadowOf(catalogue).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts recorded requests by exact encoded path, ignoring the query string. Uploads are sent
     * asynchronously, so callers poll this inside waitShown.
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

    private JSONObject lastUpload() {
        // The body is cloned before reading because reading an okio Buffer consumes it; without
        // the clone a second read of the same recorded request would come back empty.
        return JSONObject.parseObject(backend.last("/stu-center/record/video_add_v2").getBody().clone().readUtf8());
    }

    @Test
    public void playsUploadsProgressChangesSpeedAndLessonCollectsAndOpensDownloadsAndHandouts() throws Exception {
        backend.answer("/stu-center/record/video_add_v2", "{\"code\":0,\"msg\":\"ok\"}");
        backend.answer("/stu-center/collect_course/add", "{\"code\":0,\"msg\":\"ok\"}");
        backend.answer("/stu-center/collect_course/del", "{\"code\":0,\"msg\":\"ok\"}");
        // All three endpoints are answered before setup, because playback starts and uploads as
        // soon as the activity is created.
        ActivityController<NewSpeedPlayActivity> controller = Robolectric.buildActivity(NewSpeedPlayActivity.class, lessonIntent()).setup();
        NewSpeedPlayActivity player = controller.get();
        assertEquals("第3讲 资金时间价值", text(player, R.id.tv_speed_play_title));
        // "共2讲" counts the two entries of the replay list.
        assertEquals("2025基础精讲班（共2讲）", text(player, R.id.tv_speed_play_course));

        // the lesson plays from where it was left
        waitShown(() -> "暂停".equals(text(player, R.id.tv_speed_play_start)));
        assertEquals(View.GONE, player.findViewById(R.id.tv_speed_play_state).getVisibility());
        assertEquals("46:00", text(player, R.id.tv_speed_play_duration));
        // Idling the main looper for 30 s advances the shadow media player clock by the same
        // amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        // pausing uploads the watched part
        player.findViewById(R.id.tv_speed_play_start).performClick();
        assertEquals("播放", text(player, R.id.tv_speed_play_start));
        assertEquals("10:30", text(player, R.id.tv_speed_play_current));
        waitShown(() -> count("/stu-center/record/video_add_v2") == 1);
        RecordedRequest upload = backend.last("/stu-center/record/video_add_v2");
        assertEquals("POST", upload.getMethod());
        assertEquals("tok-1", upload.getHeader("Authorization"));
        JSONObject first = lastUpload();
        assertEquals("第3讲 资金时间价值", first.getString("name"));
        assertEquals(v3, first.getString("url"));
        assertEquals(4410, first.getIntValue("cc_id"));
        assertEquals(6101, first.getIntValue("course_id"));
        assertEquals(12, first.getIntValue("project_id"));
        assertEquals(1, first.getIntValue("typ"));
        assertEquals(2025, first.getIntValue("years"));
        assertEquals(2760, first.getIntValue("total_at"));
        // lecture_at is the position when paused (600 + 30 = 630). total_at is the lesson length
        // in seconds, and rate_dur is the 30 seconds played since the start.
        assertEquals(630, first.getIntValue("lecture_at"));
        assertEquals(30, first.getIntValue("rate_dur"));
        assertEquals(1.0, first.getDoubleValue("rate"), 0.001);
        assertEquals(1, first.getIntValue("version"));
        // record_id begins with stu_id and cc_id joined by underscores. The rest is not checked,
        // and the second upload must repeat the whole id.
        assertTrue(first.getString("record_id"), first.getString("record_id").startsWith("208731_4410_"));

        // another speed: the next part is uploaded at that rate, as the next version of the record
        player.findViewById(R.id.tv_speed_play_speed).performClick();
        // The speed choices appear as a list dialog; entry 3 reads 1.5X and is picked by position,
        // with no view passed.
        AlertDialog speeds = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = speeds.getListView();
        assertEquals("1.5X", items.getAdapter().getItem(3).toString());
        items.performItemClick(null, 3, 3);
        assertEquals("1.5X", text(player, R.id.tv_speed_play_speed));
        player.findViewById(R.id.tv_speed_play_start).performClick();
        // The player is paused for the speed change, then resumed, and paused again after 10 idled
        // seconds. rate_dur reports those 10 seconds, not scaled by the 1.5 rate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        player.findViewById(R.id.tv_speed_play_start).performClick();
        waitShown(() -> count("/stu-center/record/video_add_v2") == 2);
        JSONObject second = lastUpload();
        assertEquals(1.5, second.getDoubleValue("rate"), 0.001);
        assertEquals(2, second.getIntValue("version"));
        assertEquals(10, second.getIntValue("rate_dur"));
        assertEquals(first.getString("record_id"), second.getString("record_id"));

        // another lesson of the list: the watched-out one starts from 0
        RecyclerView lessons = player.findViewById(R.id.rv_speed_play);
        // Both lessons of the replay list appear as rows. Row 0 is lesson 4409, already watched to
        // the end, so it opens at 00:00 with its own 40:00 length.
        waitShown(() -> lessons.getChildCount() == 2);
        lessons.getChildAt(0).performClick();
        assertEquals("第2讲 现金流量", text(player, R.id.tv_speed_play_title));
        waitShown(() -> "暂停".equals(text(player, R.id.tv_speed_play_start)));
        assertEquals("40:00", text(player, R.id.tv_speed_play_duration));
        assertEquals("00:00", text(player, R.id.tv_speed_play_current));

        // collect, then uncollect
        TextView collect = player.findViewById(R.id.tv_speed_play_collect);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        // The label changes only after the add request is answered, so the test waits for it. The
        // add body names the playing lesson 4409 as play_id.
        waitShown(() -> "已收藏".contentEquals(collect.getText()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        JSONObject add = JSONObject.parseObject(backend.last("/stu-center/collect_course/add").getBody().readUtf8());
        assertEquals(4409, add.getIntValue("play_id"));
        assertEquals(6101, add.getIntValue("course_id"));
        assertEquals(1, add.getIntValue("type"));
        collect.performClick();
        // Uncollecting flips the label at once, before the del request is seen. The del body sends
        // the id as a JSON string, not a number.
        assertEquals("收藏", collect.getText().toString());
        waitShown(() -> backend.last("/stu-center/collect_course/del") != null);
        assertEquals("{\"play_ids\":\"4409\"}", backend.last("/stu-center/collect_course/del").getBody().readUtf8());

        // the download picker gets this class's lessons; the handouts this course
        player.findViewById(R.id.tv_speed_play_download).performClick();
        Intent download = shadowOf(player).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        // Both lessons of the class are passed to the download picker, along with project and
        // course values copied from shared preferences.
        assertEquals(2, download.getParcelableArrayListExtra("videoDatas").size());
        assertEquals("12", download.getStringExtra("proId"));
        assertEquals("2025年一级建造师", download.getStringExtra("proTitle"));
        assertEquals("208731", download.getStringExtra("stu_id"));
        assertEquals("2025基础精讲班", download.getStringExtra("subject"));
        assertEquals("6101", download.getStringExtra("courseId"));
        assertEquals("建设工程经济", download.getStringExtra("course"));
        player.findViewById(R.id.tv_speed_play_handout).performClick();
        Intent handouts = shadowOf(player).getNextStartedActivity();
        assertEquals(NewJiangYiActivity.class.getName(), handouts.getComponent().getClassName());
        assertEquals(6101, handouts.getIntExtra("sid", 0));
        // Runs the activity through pause, stop and destroy so it is torn down before the next
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aProgressUploadThatFailsIsKeptForLater() throws Exception {
        Intent intent = lessonIntent();
        NewSpeedPlayActivity player = Robolectric.buildActivity(NewSpeedPlayActivity.class, intent).setup().get();
        waitShown(() -> "暂停".equals(text(player, R.id.tv_speed_play_start)));
        // Plays 20 s from 600 s before pausing, so the upload carries lecture_at 620 and rate_dur
        // 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // no answer: the server is unreachable for this path (404)
        player.findViewById(R.id.tv_speed_play_start).performClick();
        waitShown(() -> count("/stu-center/record/video_add_v2") == 1);
        // No answer is set for the upload path yet, so the upload fails and one record is saved
        // locally.
        waitShown(() -> records().size() == 1);

        // an answer with an error code is kept as well; a good one is not
        backend.answer("/stu-center/record/video_add_v2", "{\"code\":1,\"msg\":\"记录失败\"}");
        player.findViewById(R.id.tv_speed_play_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        player.findViewById(R.id.tv_speed_play_start).performClick();
        waitShown(() -> records().size() == 2);
        backend.answer("/stu-center/record/video_add_v2", "{\"code\":0}");
        player.findViewById(R.id.tv_speed_play_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        player.findViewById(R.id.tv_speed_play_start).performClick();
        waitShown(() -> count("/stu-center/record/video_add_v2") == 3);
        // The third upload is counted when the request arrives, so the looper is drained to let
        // its success handling finish before the records are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<CourseRecord> kept = records();
        assertEquals(2, kept.size());
        // Picks whichever of the last and first records has version 1, so the checks do not depend
        // on the order the DAO returns them in.
        CourseRecord failed = kept.get(kept.size() - 1).version == 1 ? kept.get(kept.size() - 1) : kept.get(0);
        assertEquals(1, failed.version);
        assertEquals("abnormal", failed.status);
        assertEquals(20, failed.rate_dur);
        assertEquals(620, failed.lecture_at);
        assertEquals(4410, failed.cc_id);
        assertEquals(6101, failed.course_id);
        assertEquals(v3, failed.url);
        assertTrue(failed.record_id.startsWith("208731_4410_"));
    }

    /**
     * Opens a DAO on the application context, reads every stored record and closes it again; each
     * call sees the current database contents.
     */
    private static List<CourseRecord> records() {
        CourseRecordDAO dao = new CourseRecordDAO(RuntimeEnvironment.getApplication());
        dao.open();
        List<CourseRecord> all = dao.getAllRecords();
        dao.close();
        return all;
    }
}
