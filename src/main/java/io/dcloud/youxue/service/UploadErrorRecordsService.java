/*
 * Runs one upload pass per service instance: startUpload loads the pending course records into an
 * in-memory queue, and uploadNext sends them one at a time. Each reply, through onScuess or
 * addListenerFail, updates that record's row and then sends the next, so only one upload is
 * outstanding at a time. The pass ends with stopSelf when no token is saved, when the queue runs
 * dry or when the server reports an invalid login. onDestroy releases the network callback and the
 * database.
 */
package io.dcloud.youxue.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.dcloud.youxue.base.NetworkStateManager;
import io.dcloud.youxue.bean.ycourse.CourseRecord;
import io.dcloud.youxue.bean.ycourse.VideoRecordingBean;
import io.dcloud.youxue.presenter.ProjectFragmentPresenter.AddLiCourseRecordPresenter;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.record.CourseRecordDAO;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 补传本地保存的听课记录（上传失败的、离线播放的）：逐条上传，成功的删除，
 * 失败的标为异常留到下次。没有网络时等网络恢复再传，传完停止。
 */
public class UploadErrorRecordsService extends Service {
    private static final String TAG = "UploadErrorRecords";

    /**
     * Posts to the main thread, where the queue and the database are used by everything else here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Deque<CourseRecord> queue = new ArrayDeque<>();
    private CourseRecordDAO recordDAO;
    private AddLiCourseRecordPresenter presenter;
    private NetworkStateManager networkStateManager;
    /**
     * Later start commands while the service is alive neither restart the pass nor duplicate the
     * queue.
     */
    private boolean started;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!started) {
            started = true;
            startUpload();
        }
        // If the process dies, the service is not restarted; unsent records remain in the database
        // for the next start.
        return START_NOT_STICKY;
    }

    private void startUpload() {
        // 未登录时没有可用的 token，也没有属于当前用户的记录
        if (TextUtils.isEmpty(SharePreferentionUtil.getInstance(this).getSP("token"))) {
            stopSelf();
            return;
        }
        recordDAO = new CourseRecordDAO(this);
        recordDAO.open();
        Map<String, List<CourseRecord>> records = recordDAO.getRecordsForRetry();
        // Every version of every record is queued; the order across records follows the map's
        // iteration.
        for (List<CourseRecord> versions : records.values()) {
            queue.addAll(versions);
        }
        Log.d(TAG, "待上传记录 " + queue.size() + " 条");
        if (queue.isEmpty()) {
            stopSelf();
            return;
        }
        presenter = new AddLiCourseRecordPresenter(this);
        networkStateManager = new NetworkStateManager(this);
        if (networkStateManager.isNetworkAvailable()) {
            uploadNext();
        } else {
            // 网络恢复后再上传（回调不在主线程）
            networkStateManager.registerNetworkCallback(new NetworkStateManager.NetworkStateListener() {
                @Override
                public void onNetworkAvailable() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // networkStateManager is nulled in onDestroy, so a task that runs
                            // after destruction does nothing.
                            if (networkStateManager != null) {
                                networkStateManager.unregisterNetworkCallback();
                                uploadNext();
                            }
                        }
                    });
                }

                @Override
                public void onNetworkLost() {
                }
            });
        }
    }

    private void uploadNext() {
        CourseRecord record = queue.poll();
        if (record == null) {
            stopSelf();
            return;
        }
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharePreferentionUtil.getInstance(this).getSP("token"));
        // The record travels with the request so the reply can name the row to delete or mark.
        presenter.addlistenerCourse(header, record.toMap(), record);
    }

    /**
     * 上传有了回复
     */
    public void onScuess(VideoRecordingBean bean) {
        CourseRecord record = bean.getCourseRecord();
        // recordDAO is null once the service is destroyed, so replies that arrive late are
        // ignored.
        if (recordDAO == null || record == null) {
            return;
        }
        int code = bean.getCode();
        if (code == 0) {
            recordDAO.deleteRecordByRecordIdAndVersion(record.record_id, record.version);
        } else if (code < 0) {
            // 登录失效：记录留着，重新登录后再传
            queue.clear();
            stopSelf();
            return;
        } else {
            // Any positive code keeps the record as an error and moves on: for example, code 1
            // marks the record and then uploads the next one.
            recordDAO.updateRecordStatusToError(record.record_id, record.version);
        }
        uploadNext();
    }

    /**
     * 上传失败（网络或返回内容错误），记录标为异常，下次再传
     */
    public void addListenerFail(CourseRecord record) {
        if (recordDAO == null || record == null) {
            return;
        }
        recordDAO.updateRecordStatusToError(record.record_id, record.version);
        uploadNext();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (networkStateManager != null) {
            networkStateManager.unregisterNetworkCallback();
            networkStateManager = null;
        }
        if (recordDAO != null) {
            recordDAO.close();
            recordDAO = null;
        }
        queue.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
