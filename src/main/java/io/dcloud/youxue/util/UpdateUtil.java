/*
 * Lazily created singleton that reads the installed versionCode.
 */
package io.dcloud.youxue.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 当前安装的版本
 */
public class UpdateUtil {

    private static volatile UpdateUtil instance;

    /**
     * Double-checked locking: volatile makes the instance visible to other threads once
     * constructed, and the inner check stops two threads from each creating one.
     */
    public static UpdateUtil getInstance() {
        if (instance == null) {
            synchronized (UpdateUtil.class) {
                if (instance == null) {
                    instance = new UpdateUtil();
                }
            }
        }
        return instance;
    }

    /** versionCode，取不到为 0 */
    @SuppressWarnings("deprecation")
    public int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
