/*
 * Periodically saves the playback state of one CourseRecord through OfflineRecordDAO, using a
 * single background thread. The page sets the record with setCourseRecord, calls startRecording on
 * play and pauseRecording on pause. That writes once at once, again every five seconds, and once
 * more on stop. Before each write the UploadBean callback lets the page refresh the record.
 * updatePlaybackRate saves under the old rate and restarts under the new one, and cleanup stops
 * the timer and closes the database.
 */
package io.dcloud.youxue.util.record;

import android.content.Context;
import android.util.Log;

import io.dcloud.youxue.bean.ycourse.CourseRecord;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 离线视频时长记录管理器
 * 以5秒为间隔记录离线学习数据
 *
 * 主要功能：
 * 1. 定时记录离线学习数据
 * 2. 提供生命周期管理方法
 *
 */
public class OfflineRecordManager {
    private static final String TAG = "OfflineRecord时长统计";

    // 单例实例
    private static OfflineRecordManager instance;

    private ScheduledExecutorService scheduler;
    private OfflineRecordDAO recordDAO;

    // 记录间隔时间(秒)
    private static final int RECORD_INTERVAL = 5;

    // 是否正在记录
    private boolean isRecording = false;
    // 定时任务Future
    private ScheduledFuture<?> recordingTask;


    //记录前补全数据的回调
    private UploadBean uploadBean;

    //务必由调用页面赋值
    private CourseRecord courseRecord;

    public CourseRecord getCourseRecord() {
        return courseRecord;
    }

    public void setCourseRecord(CourseRecord courseRecord) {
        this.courseRecord = courseRecord;
    }

    /**
     * The DAO is opened here so writes work at once, and one thread serves every scheduled write.
     */
    public OfflineRecordManager(Context context, UploadBean uploadBean) {
        this.uploadBean = uploadBean;
        this.recordDAO = new OfflineRecordDAO(context);
        this.recordDAO.open();

        // 初始化调度器
        this.scheduler = Executors.newScheduledThreadPool(1);
    }

    /**
     * 开始定时记录
     *
     * 在播放视频时调用
     */
    public void startRecording() {
        // Restarting through pauseRecording writes one extra sample before the new schedule
        // begins.
        if (isRecording) {
            Log.w(TAG, "已经在录制中，先停止之前的录制");
            pauseRecording();
        }

        // courseRecord must already be set, because a null record throws here.
        Log.d(TAG, "开始定时记录，record_id: " + courseRecord.record_id);

        //务必统一改为离线
        courseRecord.status = "offline";
        // 立即记录一次
        recordSessionData();
        // 启动定时任务，每5秒记录一次
        recordingTask = scheduler.scheduleAtFixedRate(
                new RecordingTask(),
                RECORD_INTERVAL,
                RECORD_INTERVAL,
                TimeUnit.SECONDS
        );

        isRecording = true;
        Log.i(TAG, "定时记录已启动，每5秒记录一次");
    }

    /**
     * 停止定时记录
     * 在暂停或退出页面时调用
     */
    public void pauseRecording() {
        if (!isRecording) {
            Log.w(TAG, "当前没有在录制");
            return;
        }

        Log.d(TAG, "停止定时记录");

        // 停止定时任务
        if (recordingTask != null) {
            // Passing false lets a write already in progress finish instead of interrupting it.
            recordingTask.cancel(false);
            recordingTask = null;
        }

        // 停止前再记录一次最终状态
        if (courseRecord != null) {
            recordSessionData();
            Log.d(TAG, "已记录最后一次数据");
        }

        isRecording = false;
        Log.i(TAG, "定时记录已停止");
    }

    /**
     * 更新播放速率，速率变更时都要向recorder更新
     *
     * @param rate 新的速率
     */
    public void updatePlaybackRate(float rate) {
        //先存一次数据
        recordSessionData();
        // While recording, startRecording then pauses and writes under the new rate, which opens a
        // new version, then writes once more. A rate change therefore gives three writes, or two
        // when not recording.
        Log.d(TAG, "播放速率改变: " + courseRecord.rate + " -> " + rate);
        // 速率改变需要重新开始记录
        courseRecord.rate= rate;
        //重新开始记录，正在记录时会先停止
        startRecording();
    }


    /**
     * 检查是否正在记录
     *
     * @return 是否正在记录
     */
    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 清理资源
     * 在退出应用或Activity销毁时调用
     */
    public void cleanup() {
        Log.d(TAG, "开始清理OfflineRecordManager资源");

        // 停止记录
        if (isRecording) {
            pauseRecording();
        }

        // 关闭定时器，添加超时机制
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
            try {
                // 最多等待3秒
                if (!scheduler.awaitTermination(3, TimeUnit.SECONDS)) {
                    scheduler.shutdownNow();
                }
            } catch (InterruptedException e) {
                scheduler.shutdownNow();
                // Restores the interrupt flag that the caught exception cleared.
                Thread.currentThread().interrupt();
            }
        }

        // 关闭DAO
        if (recordDAO != null) {
            recordDAO.close();
        }

        // 清理单例实例
        instance = null;

        Log.d(TAG, "OfflineRecordManager资源清理完成");
    }

    /**
     * 记录离线视频数据到数据库
     */
    private synchronized void recordSessionData() {
        //这里要补数据，这里因为数据还没请求完成，所以不得不从外面调进来
        try {
            // The method is synchronized, so the timer thread and calls from the page never run
            // the DAO at the same time. The callback runs first so the page can fill fields in
            // before the write.
            uploadBean.getUploadBean();
            long result = recordDAO.insertOrUpdateRecord(courseRecord);
            // Only -1 counts as failure; a -66 from legacy data or an update count of 0 both log
            // as recorded.
            if (result != -1) {
                Log.d(TAG, "记录离线视频数据: " + courseRecord.record_id);
            } else {
                Log.e(TAG, "记录离线视频数据失败: " + courseRecord.record_id);
            }
        } catch (Exception e) {
            Log.e(TAG, "记录离线视频数据异常", e);
        }
    }

    // 定时记录任务
    private class RecordingTask implements Runnable {
        @Override
        public void run() {
            try {
                // Catching here keeps the schedule alive, because an exception escaping a
                // scheduleAtFixedRate task cancels all later runs.
                recordSessionData();
            } catch (Exception e) {
                Log.e(TAG, "定时记录任务异常", e);
            }
        }
    }

    // 更新参数bean的回调接口
    public interface UploadBean {
        /**
         * Called before every write on the thread doing it, and it takes no arguments and returns
         * nothing.
         */
        void getUploadBean();
    }

}
