/*
 * Stand-in for com.arialyy.frame.util.AndroidUtils (AriaFrame), which no registry serves: the
 * device and app facts that login, register and password screens send, read from the Android API.
 */
package com.arialyy.frame.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

public class AndroidUtils {

    /** This app's package info (versionName, versionCode). */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Android release, e.g. "13". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Settings.Secure.ANDROID_ID, or "" where the device has none. */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Device model, e.g. "Pixel 7". */
    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
