/*
 * Builds a fresh map of device and app fields, read at call time, for use as request headers;
 * getMap fills it and getVersionName supplies the installed version.
 */
package io.dcloud.youxue.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送短信验证码接口的请求头：设备与应用信息和请求时间
 */
public class NetworkDecryptionHeadUtill {

    public static Map<String, Object> getMap(Activity activity) {
        Map<String, Object> map = new HashMap<>();
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null system values are replaced with empty strings so every key is present.
        map.put("Device-Id", deviceId != null ? deviceId : "");
        map.put("Device-Model", Build.MODEL != null ? Build.MODEL : "");
        // 0 = Android，与上报版本接口的 os_type 一致
        map.put("Os-Type", 0);
        map.put("Os-Version", Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "");
        map.put("App-Version", getVersionName(activity));
        // Seconds since the epoch: integer division drops the milliseconds, e.g. 12345678 ms
        // becomes 12345; the value is boxed as a Long, while Os-Type is an Integer.
        map.put("Timestamp", System.currentTimeMillis() / 1000);
        return map;
    }

    private static String getVersionName(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
