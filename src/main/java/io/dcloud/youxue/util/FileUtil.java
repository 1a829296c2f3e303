package io.dcloud.youxue.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        return dir.delete();
    }

    /**
     * 手机内部存储可用空间，如 "3.50 GB"
     */
    public static String getInternalAvailSize(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long available = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        return Formatter.formatFileSize(context, available);
    }
}
