package io.dcloud.youxue.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
    private static final String TAG = "youxue";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
