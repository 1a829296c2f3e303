/*
 * Keeps Aria's download callbacks alive outside any page: it registers with Aria in onCreate and
 * unregisters in onDestroy, and the public onTask methods receive task events while it is
 * registered. Only completion and failure reach the user, as a toast plus a call to the static
 * listener; the other events are only logged.
 */
package com.example.aria_jiandan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * 讲义下载服务：向 Aria 注册（回调经 DownloadService$$DownloadListenerProxy 到这里），
 * 页面关掉后下载继续；下载结束时提示，并告诉讲义页
 */
public class DownloadService extends Service {
    private static final String TAG = "AriaDownloadService";

    /** 讲义页关心下载结果 */
    public interface OnHandoutDownload {
        void onComplete(String filePath);

        void onFail(String filePath);
    }

    /**
     * Static and optional; when it is null, completion and failure still show a toast.
     */
    private static OnHandoutDownload onHandoutDownload;

    public static void setOnHandoutDownload(OnHandoutDownload listener) {
        onHandoutDownload = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Aria.init(getApplicationContext());
        // Registration must come after Aria.init; without it, none of the onTask methods are
        // called.
        Aria.download(this).register();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregisters so that Aria stops calling into a destroyed service.
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTaskStart(DownloadTask task) {
        Log.d(TAG, "start " + task.getFilePath());
    }

    public void onTaskRunning(DownloadTask task) {
        Log.d(TAG, task.getPercent() + "% " + task.getFilePath());
    }

    public void onTaskStop(DownloadTask task) {
        Log.d(TAG, "stop " + task.getFilePath());
    }

    public void onTaskCancel(DownloadTask task) {
        Log.d(TAG, "cancel " + task.getFilePath());
    }

    /**
     * The toast uses the service context, so it shows even when no page is open; the listener
     * receives the file path.
     */
    public void onTaskComplete(DownloadTask task) {
        Toast.makeText(this, task.getTaskName() + " 下载完成", Toast.LENGTH_SHORT).show();
        if (onHandoutDownload != null) {
            onHandoutDownload.onComplete(task.getFilePath());
        }
    }

    public void onTaskFail(DownloadTask task) {
        Toast.makeText(this, task.getTaskName() + " 下载失败", Toast.LENGTH_SHORT).show();
        if (onHandoutDownload != null) {
            onHandoutDownload.onFail(task.getFilePath());
        }
    }

    public void onNoSupportBreakPoint(DownloadTask task) {
        Log.d(TAG, "no break point " + task.getFilePath());
    }
}
