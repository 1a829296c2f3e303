/*
 * Checks that external storage is mounted and that the app's external files directory has at least
 * the given number of free bytes.
 */
package io.dcloud.youxue.util;

import android.os.Environment;
import android.os.StatFs;

import io.dcloud.youxue.base.BaseApp;

/**
 * SD卡相关
 */
public class SDCardUtil {
    /**
     * 判断SDCard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     */
    public static boolean isSCardAvailable(long size) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        return sdCardExist && getSDCardAvilable(BaseApp.app.getExternalFilesDir("").getAbsolutePath()) >= size;
    }

    private static long getSDCardAvilable(String path) {
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        // Free bytes are available blocks times block size. For example, 1000 blocks of 4096 bytes
        // give 4,096,000 bytes.
        return stat.getAvailableBlocks() * blockSize;
    }
}
