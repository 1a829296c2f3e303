/*
 * Runs UploadErrorRecordsService under Robolectric against records stored through CourseRecordDAO
 * and replies that Backend serves for the upload path. Each test seeds a token and student id,
 * stores two abnormal records, starts the service, then waits until the table empties or the
 * service stops itself, and inspects what the backend received via uploads(). The cases are
 * success, a refusal, an expired login, no network and no token. tearDown idles the main looper
 * before shutting the backend so posted work runs first.
 */
package io.dcloud.youxue.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.bean.ycourse.CourseRecord;
import io.dcloud.youxue.util.record.CourseRecordDAO;
import io.dcloud.youxue.util.record.CourseRecordDBHelper;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The retry of watch-progress records that the player kept when their upload failed; UHomeActivity
 * starts the service with a plain Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadErrorRecordsServiceTest {
    /**
     * The path every record is posted to; tests answer on it and uploads() filters the recorded
     * requests by it.
     */
    private static final String UPLOAD = "/stu-center/record/video_add_v2";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // The service reads token and stu_id from the "test" preferences; clearing first drops
        // values from earlier tests, and commit writes them before start() runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit().clear()
                .putString("token", "tok-1").putString("stu_id", "208731").commit();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    /** Two failed uploads, stored as the player stores them (NewSpeedPlayActivity.addListenerFail). */
    private static void keepTwoRecords() {
        // Open before inserting and close after, so the rows are written when the service reads
        // the table.
        CourseRecordDAO dao = new CourseRecordDAO(RuntimeEnvironment.getApplication());
        dao.open();
        // record() splits the id on underscores, taking cc_id from the second part and study_at
        // from the third, so this id gives cc_id 4410.
        dao.insertRecord(record("208731_4410_1797381600", 1, 630, 30));
        dao.insertRecord(record("208731_4409_1797385200", 1, 120, 120));
        dao.close();
    }

    private static CourseRecord record(String id, int version, int at, int dur) {
        CourseRecord r = new CourseRecord();
        r.name = "第3讲 资金时间价值";
        r.total_at = 2760;
        r.typ = 1;
        r.project_id = 12;
        r.cc_id = Integer.parseInt(id.split("_")[1]);
        r.url = "VID3";
        r.years = 2025;
        r.course_id = 6101;
        r.record_id = id;
        r.version = version;
        r.study_at = Long.parseLong(id.split("_")[2]);
        r.lecture_at = at;
        r.rate = 1.0f;
        r.rate_dur = dur;
        // STATUS_ABNORMAL is the status the service retries; the refusal test checks it is still
        // set on records that stay.
        r.status = CourseRecordDBHelper.STATUS_ABNORMAL;
        return r;
    }

    /**
     * Opens a fresh DAO on each call, so each poll reads the table as it is now.
     */
    private static List<CourseRecord> kept() {
        CourseRecordDAO dao = new CourseRecordDAO(RuntimeEnvironment.getApplication());
        dao.open();
        List<CourseRecord> all = dao.getAllRecords();
        dao.close();
        return all;
    }

    private static ServiceController<UploadErrorRecordsService> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadErrorRecordsService.class);
        // startCommand(0, 1) passes no flags and start id 1, as a first start would, so the work
        // must begin from onStartCommand.
        return Robolectric.buildService(UploadErrorRecordsService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Every upload must carry the saved token as Authorization; the body buffer is cloned before
     * reading because readUtf8 consumes it, and a later call to uploads() must still see it.
     */
    private List<JSONObject> uploads() {
        List<JSONObject> list = new ArrayList<>();
        for (RecordedRequest r : backend.requests()) {
            if (r.getRequestUrl().encodedPath().equals(UPLOAD)) {
                assertEquals("tok-1", r.getHeader("Authorization"));
                list.add(JSONObject.parseObject(r.getBody().clone().readUtf8()));
            }
        }
        return list;
    }

    @Test
    public void keptRecordsAreUploadedOneByOneAndRemoved() throws Exception {
        backend.answer(UPLOAD, "{\"code\":0,\"msg\":\"ok\"}");
        keepTwoRecords();
        ServiceController<UploadErrorRecordsService> service = start();
        // The table empties only after both uploads were answered with code 0 and each row was
        // removed.
        Harness.waitFor(() -> kept().isEmpty());
        List<JSONObject> sent = uploads();
        assertEquals(2, sent.size());
        // The two uploads can arrive in either order, so the first record is picked out by its id
        // suffix.
        JSONObject first = sent.get(0).getString("record_id").endsWith("1797381600") ? sent.get(0) : sent.get(1);
        assertEquals(630, first.getIntValue("lecture_at"));
        assertEquals(30, first.getIntValue("rate_dur"));
        assertEquals(4410, first.getIntValue("cc_id"));
        assertEquals(6101, first.getIntValue("course_id"));
        assertEquals(12, first.getIntValue("project_id"));
        assertEquals(1, first.getIntValue("version"));
        // The local status column is left out of the upload body.
        assertFalse(first.containsKey("status"));
        Harness.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aRefusedUploadStaysKeptAndAnExpiredLoginStopsTheRetry() throws Exception {
        // Code 1 is a refusal: each record is sent once, both stay stored and abnormal, and the
        // service still stops itself.
        backend.answer(UPLOAD, "{\"code\":1,\"msg\":\"记录失败\"}");
        keepTwoRecords();
        ServiceController<UploadErrorRecordsService> refused = start();
        Harness.waitFor(() -> shadowOf(refused.get()).isStoppedBySelf());
        assertEquals(2, uploads().size());
        assertEquals(2, kept().size());
        for (CourseRecord r : kept()) {
            assertEquals(CourseRecordDBHelper.STATUS_ABNORMAL, r.status);
        }
        // Destroyed so the next start builds a new service instance.
        refused.destroy();

        // A negative code means an expired login: the service stops after the first refused
        // upload, so the count goes from 2 to 3 rather than 4, and both records stay.
        backend.answer(UPLOAD, "{\"code\":-5,\"msg\":\"登录已过期\"}");
        ServiceController<UploadErrorRecordsService> expired = start();
        Harness.waitFor(() -> shadowOf(expired.get()).isStoppedBySelf());
        assertEquals(3, uploads().size());
        assertEquals(2, kept().size());
    }

    @Test
    public void withoutNetworkItWaitsAndWithoutLoginItSendsNothing() throws Exception {
        backend.answer(UPLOAD, "{\"code\":0}");
        keepTwoRecords();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        android.net.Network network = cm.getActiveNetwork();
        // The current info and network are saved first so they can be restored; null info makes
        // the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ServiceController<UploadErrorRecordsService> service = start();
        // The sleep and idle give the worker and main threads time to act; nothing may be sent,
        // and the service keeps running to wait for the network.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(uploads().isEmpty());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        // the network comes back
        shadowOf(cm).setActiveNetworkInfo(online);
        // The callback list is copied before calling out, so a callback that changes the
        // registered list cannot break the loop.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onAvailable(network);
        }
        Harness.waitFor(() -> kept().isEmpty());
        assertEquals(2, uploads().size());
        service.destroy();

        // logged out: nothing to send with
        keepTwoRecords();
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit().remove("token").commit();
        ServiceController<UploadErrorRecordsService> loggedOut = start();
        // Without a token the service stops itself during start(), before any upload is sent.
        assertTrue(shadowOf(loggedOut.get()).isStoppedBySelf());
        Thread.sleep(300);
        // Still 2, the uploads from the network step; the two new records stay stored.
        assertEquals(2, uploads().size());
        assertEquals(2, kept().size());
    }
}
