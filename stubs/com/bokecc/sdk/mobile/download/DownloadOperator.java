/*
 * Stand-in for com.bokecc.sdk.mobile.download.DownloadOperator (the video vendor's SDK), which no
 * registry serves: one queued download as VodDownloadManager runs it, with the status (100 waiting,
 * 200 downloading, 300 paused, 400 done), speed and progress the download list shows.
 */
package com.bokecc.sdk.mobile.download;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

import okhttp3.Call;

public class DownloadOperator {
    final VodDownloadBean bean;
    final File file;
    volatile int status = VodDownloadManager.WAIT;
    // Bytes per second over the last stretch of the transfer.
    volatile long speed;
    // The transfer running now; null when none. Set and cleared under the manager's lock.
    volatile Call call;

    DownloadOperator(VodDownloadBean bean, File file) {
        this.bean = bean;
        this.file = file;
    }

    public int getStatus() {
        return status;
    }

    public VodDownloadBean getVodDownloadBean() {
        return bean;
    }

    /** E.g. "256 kB/s". */
    public String getSpeed(Context context) {
        return Formatter.formatFileSize(context, speed) + "/s";
    }

    /** E.g. "1.20 MB/10.50 MB"; the size shows once the server has given it. */
    public String getDownloadProgressText(Context context) {
        long end = bean.end;
        return Formatter.formatFileSize(context, bean.start) + "/"
                + (end > 0 ? Formatter.formatFileSize(context, end) : "--");
    }

    /** 0 to 100. */
    public long getDownloadProgressBarValue() {
        long end = bean.end;
        return end > 0 ? Math.min(100, bean.start * 100 / end) : 0;
    }
}
