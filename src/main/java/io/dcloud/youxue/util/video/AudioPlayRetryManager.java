/*
 * Retries failed audio playback on a timer. startRetry posts a delayed runnable on a main-thread
 * handler; each run asks the callback to replay and schedules the next try. After six tries the
 * manager reports total failure and resets. One shared instance is used, and each getInstance call
 * replaces its callback, so only the latest caller is notified. Success, teardown or resetRetry
 * cancel any pending try and clear the counter, so a later startRetry begins again with the 2s
 * delay.
 */
package io.dcloud.youxue.util.video;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AudioPlayRetryManager {

    /**
     * Must not exceed the length of RETRY_DELAYS, because currentRetry indexes that array before
     * each post.
     */
    private static final int MAX_RETRY_COUNT = 6;
    private CallBack callBack;
    private static AudioPlayRetryManager audioPlayRetryManager;
    /**
     * The latest caller's callBack replaces any earlier one.
     */
    public static AudioPlayRetryManager getInstance(CallBack callBack){
        if (audioPlayRetryManager == null) {
            audioPlayRetryManager = new AudioPlayRetryManager(callBack);
        } else {
            audioPlayRetryManager.callBack = callBack;
        }
        return audioPlayRetryManager;
    }
    public AudioPlayRetryManager(CallBack callBack){
        this.callBack = callBack;
    }
    /**
     * 重试间隔（毫秒）
     * 第1次：2s
     * 第2次：4s
     * 第3次及以后：6s
     */
    private static final long[] RETRY_DELAYS = {
            2000,
            4000,
            6000,  6000,
            6000,
            6000
    };

    private int currentRetry = 0;
    /**
     * Stops a second startRetry from starting a parallel chain; only resetRetry clears it.
     */
    private boolean isRetrying = false;
    public interface CallBack{
        /**
         * 重试播放
         */
        void onRetryPlay();

        /**
         * 所有重试都播放失败
         */
        void onRetryAllFailed();
    }
    private String TAG = "NewSpeedPlaycc-AudioPlayRetryManager";

    /**
     * 开始重试（播放失败时调用）
     */
    public void startRetry() {
        Log.i(TAG, "startRetry1");
        if (isRetrying) {
            // 已经在重试中，不重复启动
            return;
        }
        Log.i(TAG, "startRetry2");
        isRetrying = true;
        currentRetry = 0;
        startNextRetry();
    }

    /**
     * 播放成功时调用，立即终止所有重试
     */
    public void onPlaySuccess() {
        Log.i(TAG, "onPlaySuccess11");
        resetRetry();
    }

    /**
     * Activity 销毁时调用
     */
    public void onDestroyRetry() {
        Log.i(TAG, "onDestroyRetry11");
        resetRetry();
    }

    /**
     * 主动重置重试状态
     */
    public void resetRetry() {
        Log.i(TAG, "resetRetry11");
        // Removing all pending messages drops the queued retryRunnable, so no onRetryPlay fires
        // after a reset.
        retryHandler.removeCallbacksAndMessages(null);
        isRetrying = false;
        currentRetry = 0;
    }

    /**
     * 启动下一次重试
     */
    private void startNextRetry() {
        Log.i(TAG, "startNextRetry11");
        long delay = RETRY_DELAYS[currentRetry];
        retryHandler.postDelayed(retryRunnable, delay);
    }

    /**
     * 重试执行逻辑
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "进入retryRunnable");
            Log.i(TAG,"onRetryPlay");
            callBack.onRetryPlay();
            currentRetry++;
            // Counting from startRetry, tries fire at 2, 6, 12, 18, 24 and 30 seconds. The sixth
            // run makes currentRetry 6, so onRetryAllFailed follows that run's onRetryPlay at
            // once.
            if (currentRetry < MAX_RETRY_COUNT) {
                Log.i(TAG,"startNextRetry");
                startNextRetry();
            } else {
                Log.i(TAG,"onRetryAllFailed");
                callBack.onRetryAllFailed();
                resetRetry();
            }
        }
    };
}
