/*
 * Follows videos from the download picker through the download centre to offline playback. The
 * picker is built from an intent like the one the player sends, holding lesson objects and course
 * fields. Its choices add rows to DataSet and operators to VodDownloadManager, both reached
 * through static calls, so setUp and tearDown clear the manager's queue and listeners. The
 * centre's sync service, run by hand through runStartedService, moves finished downloads into
 * DataSet's finished list, which the "已下载" tab groups by course and then by class. Other tests
 * seed DataSet directly to check grouping, duplicate picks, and pause, resume and delete on the
 * "下载中" tab against a throttled MockWebServer.
 */
package io.dcloud.youxue.activity.video;

import static io.dcloud.youxue.Harness.clickText;
import static io.dcloud.youxue.Harness.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.download.DownloadService;
import com.bokecc.vod.utils.MultiUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ycourse.YDownloadCourseActivity;
import io.dcloud.youxue.activity.ycourse.YDownloadCourseListActivity;
import io.dcloud.youxue.bean.ycourse.CourseRecord;
import io.dcloud.youxue.util.record.CourseRecordDAO;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * Job 8: the download picker opened by the player, the download centre's two tabs, the downloaded
 * lessons of a class played offline; with the download stand-in fetching the lessons' addresses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DownloadTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit().clear()
                .putString("token", "tok-1").putString("stu_id", "208731").commit();
        clearQueue();
    }

    @After
    public void tearDown() throws Exception {
        clearQueue();
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    /** The stand-in's queue lives as long as the JVM. */
    private static void clearQueue() {
        // The listener is cleared before the deletions, so they report to no activity left over
        // from an earlier test.
        VodDownloadManager.getInstance().setOnUpdateDownload(null);
        for (DownloadOperator op : VodDownloadManager.getInstance().getDownloadOperators()) {
            VodDownloadManager.getInstance().deleteDownloadInfo(op);
        }
        // The service's downloaded-view callback is cleared too, so no screen from an earlier test
        // receives updates.
        DownloadService.setOnUpdateDownloadedView(null);
    }

    private static HuodeVideoInfo lesson(String title, String videoId, int seconds, int id) {
        // The id goes into both cid and colId, and the queued row's getCourseNewId returns it,
        // such as 4410. The year string "2025" comes back from getYears as the int 2025.
        HuodeVideoInfo info = new HuodeVideoInfo(title, videoId, seconds + "", "", "王立新");
        info.setCid(id + "");
        info.setColId(id + "");
        info.setSid("6101");
        info.setYear("2025");
        info.setType(1);
        info.setVideoTime(seconds + "");
        return info;
    }

    /** The Intent the player sends for its download button (lessons of class 6101). */
    private static Intent pickerIntent(HuodeVideoInfo... lessons) {
        ArrayList<HuodeVideoInfo> list = new ArrayList<>();
        for (HuodeVideoInfo l : lessons) {
            list.add(l);
        }
        // These extras give every queued row its project, student, course and class fields,
        // checked in the first test: proId "12", subjectId "6101", course "建设工程经济".
        return new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class)
                .putParcelableArrayListExtra("videoDatas", list)
                .putExtra("proTitle", "2025年一级建造师").putExtra("stu_id", "208731").putExtra("proId", "12")
                .putExtra("subject", "2025基础精讲班").putExtra("subjectId", "6101")
                .putExtra("course", "建设工程经济").putExtra("courseId", "6101");
    }

    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** YDownloadCourseActivity starts the sync service on resume; run it as the system would. */
    private static void runStartedService(Activity activity) {
        // getNextStartedService takes the oldest recorded start, so this expects the sync service
        // to be the first one the centre started.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void pickedLessonsDownloadAndPlayOfflineFromTheDownloadCentre() throws Exception {
        String base = System.getProperty("youxue.api");
        // Here each lesson's videoId is a full backend URL, so the downloads fetch these answered
        // paths and save their bodies.
        backend.answer("/video/v2.mp4", "VIDEO-TWO-0123456789");
        backend.answer("/video/v3.mp4", "VIDEO-THREE-0123456789-0123456789");
        DownloadActivity picker = Robolectric.buildActivity(DownloadActivity.class, pickerIntent(
                lesson("第2讲 现金流量", base + "/video/v2.mp4", 2400, 4409),
                lesson("第3讲 资金时间价值", base + "/video/v3.mp4", 2760, 4410))).setup().get();
        ListView list = picker.findViewById(R.id.download_list);
        assertTrue(Harness.texts(list).contains("第3讲 资金时间价值"));

        // all, in high definition
        picker.findViewById(R.id.select_all).performClick();
        assertEquals("取消全选", ((TextView) picker.findViewById(R.id.check_all)).getText().toString());
        picker.findViewById(R.id.download_rl).performClick();
        // The definition choices appear in a popup window, fetched as the latest popup the
        // application showed.
        PopupWindow definitions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        definitions.getContentView().findViewById(R.id.high_distinct).performClick();
        assertEquals("高清", ((TextView) picker.findViewById(R.id.download_distinct_text)).getText().toString());
        picker.findViewById(R.id.download_btn).performClick();
        assertEquals("文件已加入下载队列", ShadowToast.getTextOfLatestToast());
        // The toolbar shows the number of newly queued items followed by a space: "2 " for two
        // lessons.
        assertEquals("2 ", ((TextView) picker.findViewById(R.id.tv_toolbar_right_read)).getText().toString());
        List<DownloadInfo> rows = DataSet.getDownloadInfos();
        assertEquals(2, rows.size());
        // Rows are kept in the order they were added, so index 1 is the second lesson, 4410.
        DownloadInfo row = rows.get(1);
        assertEquals(base + "/video/v3.mp4", row.getVideoId());
        // Choosing "高清" is stored as definition 20.
        assertEquals(20, row.getDefinition());
        assertEquals("12", row.getProId());
        assertEquals("208731", row.getStuId());
        assertEquals("建设工程经济", row.getCourse());
        assertEquals("2025基础精讲班", row.getSubject());
        assertEquals("6101", row.getSubjectId());
        assertEquals("4410", row.getCourseNewId());
        assertEquals(2025, row.getYears());
        assertEquals(2, VodDownloadManager.getInstance().getDownloadOperators().size());

        // the download centre on its "下载中" tab; the sync service files the finished lessons
        picker.findViewById(R.id.tv_toolbar_right).performClick();
        Intent centreIntent = shadowOf(picker).getNextStartedActivity();
        // "downing" 1 opens the centre on its downloading tab, which is page 1.
        assertEquals(1, centreIntent.getIntExtra("downing", 0));
        YDownloadCourseActivity centre = (YDownloadCourseActivity) start(centreIntent);
        ViewPager pager = centre.findViewById(R.id.download_course_question_pager);
        assertEquals(1, pager.getCurrentItem());
        runStartedService(centre);
        // The wait ends only when both lessons are in the finished list and the queue is empty, so
        // the file is complete before it is read.
        waitShown(() -> DataSet.getDownloadOverInfos().size() == 2 && VodDownloadManager.getInstance().getDownloadOperators().isEmpty());
        DownloadInfo done = DataSet.getDownloadInfo(base + "/video/v3.mp4");
        assertEquals(".mp4", done.getFormat());
        // The end offset is the body's length in bytes: the 33-character ASCII body gives 33.
        assertEquals("VIDEO-THREE-0123456789-0123456789".length(), done.getEnd());
        // The saved file is named from the lesson title plus ".mp4" in the download folder.
        File file = new File(MultiUtils.createDownloadPath(), "第3讲 资金时间价值.mp4");
        assertEquals("VIDEO-THREE-0123456789-0123456789", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        // "已下载": course → class with its count
        pager.setCurrentItem(0);
        View downloaded = centre.findViewById(R.id.rv_already_download);
        waitShown(() -> Harness.texts(downloaded).contains("2个视频"));
        String shown = Harness.texts(downloaded);
        assertTrue(shown, shown.contains("建设工程经济") && shown.contains("2025基础精讲班"));
        assertTrue(clickText(downloaded, "2025基础精讲班"));
        Intent classIntent = shadowOf(centre).getNextStartedActivity();
        assertEquals(YDownloadCourseListActivity.class.getName(), classIntent.getComponent().getClassName());

        // the class's downloaded lessons; one plays offline from its file
        YDownloadCourseListActivity lessons = (YDownloadCourseListActivity) start(classIntent);
        RecyclerView lessonRows = lessons.findViewById(R.id.rv_download_course_list);
        waitShown(() -> Harness.texts(lessonRows).contains("第3讲 资金时间价值"));
        // The lesson's 2760 seconds are shown as 46 minutes: "时长:46:00".
        assertTrue(Harness.texts(lessonRows).contains("时长:46:00"));
        assertTrue(clickText(lessonRows, "第3讲 资金时间价值"));
        Intent offline = shadowOf(lessons).getNextStartedActivity();
        assertTrue(offline.getBooleanExtra("isLocalPlay", false));
        assertEquals(".mp4", offline.getStringExtra("format"));
        // The path extra is the folder; the file inside it is found by the title and format.
        assertEquals(file.getParent(), offline.getStringExtra("path"));
        // This registers the file with a 2,760,000 ms duration and a 100 ms preparation delay, so
        // the player can prepare it and show 46:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2760_000, 100));
        NewSpeedPlayActivity player = (NewSpeedPlayActivity) start(offline);
        waitShown(() -> "暂停".contentEquals(((TextView) player.findViewById(R.id.tv_speed_play_start)).getText()));
        assertEquals("46:00", ((TextView) player.findViewById(R.id.tv_speed_play_duration)).getText().toString());
        // Playing a local file hides the collect and download buttons.
        assertEquals(View.GONE, player.findViewById(R.id.tv_speed_play_collect).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.tv_speed_play_download).getVisibility());
        // offline, the watched time is kept in the record store for the retry service to upload
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        player.findViewById(R.id.tv_speed_play_start).performClick();
        CourseRecordDAO dao = new CourseRecordDAO(RuntimeEnvironment.getApplication());
        dao.open();
        List<CourseRecord> kept = dao.getAllRecords();
        dao.close();
        assertEquals(1, kept.size());
        assertEquals("offline", kept.get(0).status);
        assertEquals(12, kept.get(0).rate_dur);
        assertEquals(12, kept.get(0).lecture_at);
        // cc_id comes from the lesson id 4410, course_id from class 6101, and project_id from
        // proId 12.
        assertEquals(4410, kept.get(0).cc_id);
        assertEquals(6101, kept.get(0).course_id);
        assertEquals(12, kept.get(0).project_id);
        // Offline, nothing is sent to the record upload endpoint.
        assertNull(backend.last("/stu-center/record/video_add_v2"));

        // edit → pick → delete: the row and its file go
        lessons.findViewById(R.id.toolbar_right_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clickText(lessonRows, "第3讲 资金时间价值"));
        lessons.findViewById(R.id.tv_download_course_list_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertEquals(1, DataSet.getDownloadInfos().size());
        waitShown(() -> !Harness.texts(lessonRows).contains("第3讲 资金时间价值"));
        assertTrue(Harness.texts(lessonRows).contains("第2讲 现金流量"));
    }

    private static DownloadInfo downloaded(String title, String course, String subject, String subjectId, int status) {
        // Rows with status 400 count as downloaded in the grouped tab, and the status 100 row
        // "第9讲" does not. That is why class 6101 shows "2个视频" from three rows.
        DownloadInfo info = new DownloadInfo("VID-" + title, title, status, 1000L, 1000L, new Date(), "2025年一级建造师", "208731",
                "12", subject, subjectId, course, subjectId, "1800", MultiUtils.createDownloadPath(), 1, 2025, "1");
        info.setFormat(".mp4");
        DataSet.addDownloadInfo(info);
        return info;
    }

    @Test
    public void downloadedLessonsAreGroupedByCourseThenClassAndRowsWithoutClassAreDropped() throws Exception {
        downloaded("第1讲", "建设工程经济", "2025基础精讲班", "6101", 400);
        downloaded("第2讲", "建设工程经济", "2025基础精讲班", "6101", 400);
        downloaded("第9讲", "建设工程经济", "2025基础精讲班", "6101", 100);
        downloaded("习题1", "建设工程经济", "2025习题班", "6102", 400);
        downloaded("串讲1", "建设工程项目管理", "2025考点串讲", "6201", 400);
        // An empty class name marks a row that the centre drops, together with its file.
        downloaded("旧课", "建设工程经济", "", "6101", 400);
        File old = new File(MultiUtils.createDownloadPath(), "旧课.mp4");
        // A real file is written so that its deletion can be checked.
        Files.write(old.toPath(), new byte[]{1, 2, 3});

        YDownloadCourseActivity centre = Robolectric.buildActivity(YDownloadCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YDownloadCourseActivity.class)).setup().get();
        RecyclerView courses = centre.findViewById(R.id.rv_already_download);
        waitShown(() -> Harness.texts(courses).contains("2025考点串讲"));
        String economy = null;
        String management = null;
        for (int i = 0; i < courses.getChildCount(); i++) {
            View row = courses.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_already_download);
            // Course rows are matched by name, and each holds a nested list of its classes with
            // their counts.
            if (name != null && "建设工程经济".contentEquals(name.getText())) {
                economy = Harness.texts(row.findViewById(R.id.rv_item_already_download));
            } else if (name != null && "建设工程项目管理".contentEquals(name.getText())) {
                management = Harness.texts(row.findViewById(R.id.rv_item_already_download));
            }
        }
        // Texts are joined with newlines, so each class name is followed by its video count.
        assertTrue(economy, economy.contains("2025基础精讲班\n2个视频") && economy.contains("2025习题班\n1个视频"));
        assertFalse(economy, economy.contains("考点串讲"));
        assertEquals("2025考点串讲\n1个视频\n", management);
        // the row without a class is deleted with its file
        assertFalse(old.exists());
        // Six rows were seeded and only the classless one is removed; the status 100 row stays in
        // DataSet.
        assertEquals(5, DataSet.getDownloadInfos().size());

        assertTrue(clickText(courses, "2025习题班"));
        Intent classIntent = shadowOf(centre).getNextStartedActivity();
        YDownloadCourseListActivity lessons = (YDownloadCourseListActivity) start(classIntent);
        RecyclerView lessonRows = lessons.findViewById(R.id.rv_download_course_list);
        waitShown(() -> Harness.texts(lessonRows).contains("习题1"));
        // The class screen lists only the lessons of the tapped class, 6102.
        assertFalse(Harness.texts(lessonRows).contains("第1讲"));
    }

    @Test
    public void aLessonAlreadyQueuedOrDownloadedIsNotQueuedAgain() throws Exception {
        // A status 400 row for VID2 is seeded before the picker opens, so that lesson counts as
        // already downloaded.
        DownloadInfo done = new DownloadInfo("VID2", "第2讲 现金流量", 400, 20L, 20L, new Date(), "2025年一级建造师", "208731", "12",
                "2025基础精讲班", "6101", "建设工程经济", "6101", "2400", MultiUtils.createDownloadPath(), 1, 2025, "4409");
        DataSet.addDownloadInfo(done);
        DownloadActivity picker = Robolectric.buildActivity(DownloadActivity.class, pickerIntent(
                lesson("第2讲 现金流量", "VID2", 2400, 4409), lesson("第3讲 资金时间价值", "VID3", 2760, 4410))).setup().get();
        picker.findViewById(R.id.select_all).performClick();
        picker.findViewById(R.id.download_btn).performClick();
        // Only VID3 is newly queued, so the count reads "1 " and DataSet now holds two rows.
        assertEquals("1 ", ((TextView) picker.findViewById(R.id.tv_toolbar_right_read)).getText().toString());
        assertEquals(2, DataSet.getDownloadInfos().size());
        assertEquals(1, VodDownloadManager.getInstance().getDownloadOperators().size());
        assertEquals("第3讲 资金时间价值", VodDownloadManager.getInstance().getDownloadOperators().get(0).getVodDownloadBean().getFileName());

        // the same pick again: each lesson says where it is, nothing is added
        picker.findViewById(R.id.download_btn).performClick();
        // When nothing new is queued, the count view is hidden.
        assertEquals(View.GONE, picker.findViewById(R.id.tv_toolbar_right_read).getVisibility());
        assertEquals(2, DataSet.getDownloadInfos().size());
        assertEquals(1, VodDownloadManager.getInstance().getDownloadOperators().size());
        assertTrue(ShadowToast.showedToast("第2讲 现金流量，该视频已下载，请在离线课程-已下载查看"));
        // Either toast is accepted, because the queued lesson may be paused or waiting when the
        // button is pressed.
        assertTrue(ShadowToast.showedToast("第3讲 资金时间价值，该视频已暂停下载，请在离线课程-下载中查看")
                || ShadowToast.showedToast("第3讲 资金时间价值，该视频等待下载，请在离线课程-下载中查看"));
    }

    @Test
    public void downloadingTabShowsProgressPausesResumesAndDeletes() throws Exception {
        MockWebServer slow = new MockWebServer();
        byte[] video = new byte[400_000];
        // 400,000 bytes at 20,000 bytes per second take about 20 seconds, long enough to watch
        // progress and pause. The second response, 206 with 100,000 bytes, answers the resumed
        // request.
        slow.enqueue(new MockResponse().setBody(new Buffer().write(video)).throttleBody(20_000, 1, TimeUnit.SECONDS));
        slow.enqueue(new MockResponse().setResponseCode(206).setBody(new Buffer().write(new byte[100_000]))
                .throttleBody(20_000, 1, TimeUnit.SECONDS));
        slow.start();
        try {
            String url = slow.url("/v4.mp4").toString();
            DownloadActivity picker = Robolectric.buildActivity(DownloadActivity.class,
                    pickerIntent(lesson("第4讲 现值计算", url, 1800, 4411))).setup().get();
            picker.findViewById(R.id.select_all).performClick();
            picker.findViewById(R.id.download_btn).performClick();
            picker.findViewById(R.id.tv_toolbar_right).performClick();
            YDownloadCourseActivity centre = (YDownloadCourseActivity) start(shadowOf(picker).getNextStartedActivity());
            ListView rows = centre.findViewById(R.id.lv_download);
            TextView all = centre.findViewById(R.id.btn_all_pause_or_start);

            // running: its speed and progress
            waitShown(() -> Harness.texts(rows).contains("下载中") && Harness.texts(rows).contains("kB/400 kB")
                    && Harness.texts(rows).contains("kB/s"));
            assertTrue(Harness.texts(rows), Harness.texts(rows).contains("第4讲 现值计算"));
            assertEquals("全部暂停", all.getText().toString());
            // a tap pauses, another resumes from where it stopped
            rows.getChildAt(0).findViewById(R.id.lin_all).performClick();
            waitShown(() -> Harness.texts(rows).contains("已暂停"));
            assertEquals("全部开始", all.getText().toString());
            rows.getChildAt(0).findViewById(R.id.lin_all).performClick();
            waitShown(() -> slow.getRequestCount() == 2 && Harness.texts(rows).contains("下载中"));
            // The first recorded request is the initial fetch and is skipped; the second is the
            // resume.
            slow.takeRequest();
            String range = slow.takeRequest().getHeader("Range");
            assertNotNull(range);
            // The Range starts past byte 0, so the download resumes from the bytes it already had.
            assertTrue(range, range.startsWith("bytes=") && !range.equals("bytes=0-"));

            // edit → pick → delete: the download and its row go
            TextView edit = centre.findViewById(R.id.toolbar_right_test);
            assertEquals("编辑", edit.getText().toString());
            edit.performClick();
            rows.getChildAt(0).findViewById(R.id.lin_all).performClick();
            TextView delete = centre.findViewById(R.id.collect_course_list_rl_alltext);
            // The delete button shows how many rows are picked.
            assertEquals("删除(1)", delete.getText().toString());
            delete.performClick();
            // The wait ends once already_download_rl becomes visible after the only row is
            // removed.
            waitShown(() -> centre.findViewById(R.id.already_download_rl).getVisibility() == View.VISIBLE);
            assertTrue(VodDownloadManager.getInstance().getDownloadOperators().isEmpty());
            assertTrue(DataSet.getDownloadInfos().isEmpty());
        } finally {
            // The queue is cleared and the server stopped even when an assertion fails, so the
            // throttled download does not carry on into later tests.
            clearQueue();
            slow.shutdown();
        }
    }
}
