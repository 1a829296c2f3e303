/*
 * Writes verbose Android log lines; a null message prints as "null".
 */
package io.dcloud.youxue.util;

import android.util.Log;

/**
 * 日志
 */
public class MyLog {

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
