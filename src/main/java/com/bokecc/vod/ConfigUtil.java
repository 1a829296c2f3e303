package com.bokecc.vod;

import android.app.Activity;

/**
 * 下载相关的全局状态
 */
public class ConfigUtil {

    /** 首页，下载页面需要时用 */
    public static Activity activity;

    /** 下载课程页当前的页签：1 = 已下载，2 = 下载中 */
    public static int DOWNLOADING = 1;
}
