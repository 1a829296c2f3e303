/*
 * Checks the SDK's download list once a second on the main thread and copies each task's status
 * into the matching DataSet record. A task is handled only if DataSet has a record with its
 * videoId. A finished task is written, removed from the SDK list and reported to the static
 * listener. On the first pass that leaves the SDK list empty, the loop ends and the service stops
 * itself.
 */
package com.bokecc.vod.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.sdk.mobile.download.VodDownloadBean;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;

/**
 * 下载进度同步：定时查看 SDK 的下载任务，把状态写进 DataSet。下载完成的记录补上
 * 扩展名和文件大小、改为已下载（400），任务移出下载列表（文件保留），并通知已下载页面。
 * 没有下载任务时停止。
 */
public class DownloadService extends Service {

    public interface OnUpdateDownloadedView {
        void updateDownloadedView(DownloadInfo downloadInfo);
    }

    /**
     * Static, so the downloaded page can register without binding. It is called on the main thread
     * from inside the poll.
     */
    private static OnUpdateDownloadedView onUpdateDownloadedView;

    /** 已下载页面显示时设置，离开时置 null */
    public static void setOnUpdateDownloadedView(OnUpdateDownloadedView view) {
        onUpdateDownloadedView = view;
    }

    private static final long INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guards against a second poll loop, so repeated startService calls start only one chain of
     * checkTask posts.
     */
    private boolean running;

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            if (syncDownloads()) {
                // Each pass reposts itself, so there is one pending run until the list is empty or
                // the service is destroyed.
                handler.postDelayed(this, INTERVAL);
            } else {
                running = false;
                stopSelf();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!running) {
            running = true;
            handler.post(checkTask);
        }
        // The system does not restart the service after killing it; the next startService begins
        // polling again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removes the pending run, so no sync happens after the service is gone.
        handler.removeCallbacks(checkTask);
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 同步一次，返回是否还有下载任务
     */
    private boolean syncDownloads() {
        VodDownloadManager manager = VodDownloadManager.getInstance();
        for (DownloadOperator operator : manager.getDownloadOperators()) {
            VodDownloadBean bean = operator.getVodDownloadBean();
            DownloadInfo info = bean != null ? DataSet.getDownloadInfo(bean.getVideoId()) : null;
            // A task with no bean or no matching record is skipped here, but it still keeps the
            // loop alive through the final check.
            if (info == null) {
                continue;
            }
            int status = operator.getStatus();
            if (status == DataSet.STATUS_FINISH) {
                info.setFormat(bean.getFormat());
                // Setting start to the bean's end size makes the record read as complete, e.g.
                // 5,000,000 of 5,000,000 bytes.
                info.setStart(bean.getEnd());
                info.setEnd(bean.getEnd());
                info.setStatus(status);
                DataSet.updateDownloadInfo(info);
                // 已下载的移出下载中列表
                manager.deleteDownloadInfo(operator);
                if (onUpdateDownloadedView != null) {
                    onUpdateDownloadedView.updateDownloadedView(info);
                }
            } else if (status != info.getStatus()) {
                info.setStatus(status);
                DataSet.updateDownloadInfo(info);
            }
        }
        // Reads the list again after the deletions, so tasks that just finished no longer count.
        return !manager.getDownloadOperators().isEmpty();
    }
}
