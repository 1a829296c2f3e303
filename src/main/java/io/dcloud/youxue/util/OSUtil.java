/*
 * Treats a device as a tablet when its screen-size class is large or above.
 */
package io.dcloud.youxue.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 设备类型
 */
public class OSUtil {

    /** 是否平板（屏幕尺寸为 large 及以上） */
    public static boolean isPad(Context context) {
        // The mask isolates the size bits before comparing.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
