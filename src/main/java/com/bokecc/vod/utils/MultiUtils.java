/*
 * Small helpers for the video download feature: the download directory, toasts and dp-to-pixel
 * conversion.
 */
package com.bokecc.vod.utils;

import android.content.Context;
import android.widget.Toast;

import com.bokecc.dwlivedemo.DWApplication;

import java.io.File;

/**
 * 点播下载用的工具
 */
public class MultiUtils {

    /** 下载目录名，在应用的外部文件目录下 */
    private static final String DOWNLOAD_DIR = "CCDownload";

    /**
     * 授权播放验证码。应用不使用授权验证播放，为空
     */
    public static String getVerificationCode() {
        return "";
    }

    /**
     * 视频下载目录（不存在时创建），文件名为 标题+扩展名
     */
    public static String createDownloadPath() {
        Context context = DWApplication.getContext();
        File dir = context.getExternalFilesDir(DOWNLOAD_DIR);
        // Falls back to the internal files directory when getExternalFilesDir returns null because
        // external storage is unavailable.
        if (dir == null) {
            dir = new File(context.getFilesDir(), DOWNLOAD_DIR);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int dipToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }
}
