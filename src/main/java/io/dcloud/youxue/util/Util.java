/*
 * Dims or restores the activity's window by editing its layout attributes.
 */
package io.dcloud.youxue.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 界面工具
 */
public class Util {

    /** 设置页面背景透明度（弹窗时变暗，1.0 恢复） */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // Only an exact 1.0 clears the dim flag; any other alpha adds it.
        if (alpha == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Setting the attributes back is what makes the window apply the change.
        activity.getWindow().setAttributes(lp);
    }
}
