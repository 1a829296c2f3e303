/*
 * Stand-in for com.bokecc.sdk.mobile.download.VodDownloadManager (the video vendor's SDK), which no
 * registry serves. It keeps the queue of downloads (DownloadOperator) and downloads each video over
 * HTTP with OkHttp, one at a time in queue order, into <app external files>/CCDownload/<title>.mp4,
 * resuming a paused file with a Range request. It tells its listener of every change of status and,
 * while a file downloads, of its progress about twice a second, from whatever thread made the change.
 *
 * The vendor's SDK turns a video id into a file URL through the vendor's service, which is not
 * rebuilt: a video id that is itself an http(s) URL is fetched as it is; any other cannot be fetched and
 * stays paused (300), as does one whose fetch fails; resuming tries again.
 * The queue lives as long as the process, as the app's own rows (DataSet) keep what is done.
 */
package com.bokecc.sdk.mobile.download;

import android.content.Context;
import android.text.TextUtils;

import com.bokecc.dwlivedemo.DWApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class VodDownloadManager {
    static final int WAIT = 100;
    static final int DOWNLOADING = 200;
    static final int PAUSE = 300;
    static final int FINISH = 400;

    private static final String DOWNLOAD_DIR = "CCDownload";
    private static final long NOTIFY_INTERVAL_NS = 500_000_000L;
    private static final VodDownloadManager INSTANCE = new VodDownloadManager();

    private final CopyOnWriteArrayList<DownloadOperator> operators = new CopyOnWriteArrayList<>();
    private final OkHttpClient client = new OkHttpClient();
    private volatile OnUpdateDownload onUpdateDownload;

    private VodDownloadManager() {
    }

    public static VodDownloadManager getInstance() {
        return INSTANCE;
    }

    public interface OnUpdateDownload {
        void updateDownload();
    }

    public void setOnUpdateDownload(OnUpdateDownload listener) {
        onUpdateDownload = listener;
    }

    /** The queue itself (not a copy): it changes as downloads are added and deleted. */
    public CopyOnWriteArrayList<DownloadOperator> getDownloadOperators() {
        return operators;
    }

    public int getDownloadingCount() {
        int count = 0;
        for (DownloadOperator op : operators) {
            if (op.status == DOWNLOADING) {
                count++;
            }
        }
        return count;
    }

    public int getPauseAndWaitCount() {
        int count = 0;
        for (DownloadOperator op : operators) {
            if (op.status == PAUSE || op.status == WAIT) {
                count++;
            }
        }
        return count;
    }

    /** Whether a queued download has this title (its file name). */
    public boolean isExistDownloadInfo(String title) {
        for (DownloadOperator op : operators) {
            if (TextUtils.equals(op.bean.getFileName(), title)) {
                return true;
            }
        }
        return false;
    }

    /** Queues each video not queued yet, as waiting (100), and starts the next one. */
    public void insertBatchDownload(List<DownloadConfig> configs) {
        boolean added = false;
        synchronized (this) {
            File dir = downloadDir();
            for (DownloadConfig config : configs) {
                if (find(config.videoId) == null) {
                    VodDownloadBean bean = new VodDownloadBean(config.videoId, config.title);
                    operators.add(new DownloadOperator(bean, new File(dir, config.title + VodDownloadBean.FORMAT)));
                    added = true;
                }
            }
            schedule();
        }
        if (added) {
            notifyUpdate();
        }
    }

    /** Subtitles come from the vendor's service, which is not rebuilt, so none is fetched. */
    public void setDownloadSubtitle(boolean downloadSubtitle) {
    }

    public void pauseDownload(DownloadOperator op) {
        synchronized (this) {
            pause(op);
            schedule();
        }
        notifyUpdate();
    }

    public void resumeDownload(DownloadOperator op) {
        synchronized (this) {
            if (op.status == PAUSE) {
                op.status = WAIT;
            }
            schedule();
        }
        notifyUpdate();
    }

    public void pauseAllDownload() {
        synchronized (this) {
            for (DownloadOperator op : operators) {
                pause(op);
            }
        }
        notifyUpdate();
    }

    public void resumeAllDownload() {
        synchronized (this) {
            for (DownloadOperator op : operators) {
                if (op.status == PAUSE) {
                    op.status = WAIT;
                }
            }
            schedule();
        }
        notifyUpdate();
    }

    /** Drops the download from the queue; the file of an unfinished one is deleted, a finished one kept. */
    public void deleteDownloadInfo(DownloadOperator op) {
        synchronized (this) {
            if (!operators.remove(op)) {
                return;
            }
            boolean finished = op.status == FINISH;
            pause(op);
            if (!finished) {
                op.file.delete();
            }
            schedule();
        }
        notifyUpdate();
    }

    private DownloadOperator find(String videoId) {
        for (DownloadOperator op : operators) {
            if (TextUtils.equals(op.bean.getVideoId(), videoId)) {
                return op;
            }
        }
        return null;
    }

    private static File downloadDir() {
        Context context = DWApplication.getContext();
        File dir = context.getExternalFilesDir(DOWNLOAD_DIR);
        return dir != null ? dir : new File(context.getFilesDir(), DOWNLOAD_DIR);
    }

    private static String urlOf(String videoId) {
        if (videoId == null) {
            return null;
        }
        if (videoId.startsWith("http://") || videoId.startsWith("https://")) {
            return videoId;
        }
        return null;
    }

    // Callers hold the lock.
    private void pause(DownloadOperator op) {
        if (op.status == WAIT || op.status == DOWNLOADING) {
            op.status = PAUSE;
        }
        Call call = op.call;
        op.call = null;
        op.speed = 0;
        if (call != null) {
            call.cancel();
        }
    }

    // Callers hold the lock. Starts waiting downloads while none is running.
    private void schedule() {
        for (DownloadOperator op : operators) {
            if (op.status == DOWNLOADING) {
                return;
            }
        }
        for (DownloadOperator op : operators) {
            if (op.status == WAIT && start(op)) {
                return;
            }
        }
    }

    // Callers hold the lock. False when the video cannot be fetched; it is then paused.
    private boolean start(final DownloadOperator op) {
        String url = urlOf(op.bean.getVideoId());
        Request.Builder request;
        try {
            request = new Request.Builder().url(url);
        } catch (RuntimeException e) {
            // No URL, or not a valid one.
            op.status = PAUSE;
            return false;
        }
        // A paused file goes on from the bytes it holds.
        final long offset = Math.min(op.bean.start, op.file.length());
        if (offset > 0) {
            request.header("Range", "bytes=" + offset + "-");
        }
        final Call call = client.newCall(request.build());
        op.call = call;
        op.status = DOWNLOADING;
        op.speed = 0;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                stopped(op, call, false, 0);
            }

            @Override
            public void onResponse(Call c, Response response) {
                transfer(op, call, response, offset);
            }
        });
        return true;
    }

    // On OkHttp's thread: writes the body to the file until it ends, or the call is no longer the operator's.
    private void transfer(DownloadOperator op, Call call, Response response, long offset) {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                stopped(op, call, false, 0);
                return;
            }
            // HTTP_PARTIAL (206) answers the Range; a plain 200 sends the whole file again.
            boolean append = offset > 0 && response.code() == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? offset : 0;
            long length = body.contentLength();
            synchronized (this) {
                if (op.call != call) {
                    return;
                }
                op.bean.start = done;
                op.bean.end = length < 0 ? 0 : done + length;
            }
            File dir = op.file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(op.file, append)) {
                // Drops any bytes past those counted, so the file goes on exactly from the offset.
                out.getChannel().truncate(done);
                byte[] buffer = new byte[8192];
                long lastTime = System.nanoTime();
                long lastDone = done;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (op.call != call) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    op.bean.start = done;
                    long now = System.nanoTime();
                    if (now - lastTime >= NOTIFY_INTERVAL_NS) {
                        op.speed = (done - lastDone) * 1_000_000_000L / (now - lastTime);
                        lastTime = now;
                        lastDone = done;
                        notifyUpdate();
                    }
                }
            }
            stopped(op, call, true, done);
        } catch (IOException e) {
            stopped(op, call, false, 0);
        }
    }

    // The transfer ended: done (400) or failed (300). Ignored when the operator was paused or deleted meanwhile.
    private void stopped(DownloadOperator op, Call call, boolean finished, long size) {
        synchronized (this) {
            if (op.call != call) {
                return;
            }
            op.call = null;
            op.speed = 0;
            if (finished) {
                op.bean.start = size;
                op.bean.end = size;
                op.status = FINISH;
            } else {
                op.status = PAUSE;
            }
            schedule();
        }
        notifyUpdate();
    }

    private void notifyUpdate() {
        OnUpdateDownload listener = onUpdateDownload;
        if (listener != null) {
            listener.updateDownload();
        }
    }
}
