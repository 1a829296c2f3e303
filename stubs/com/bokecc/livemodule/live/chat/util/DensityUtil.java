/*
 * Stand-in for com.bokecc.livemodule.live.chat.util.DensityUtil (the live-video vendor's demo
 * module), which no registry serves: dp to px by the screen density.
 */
package com.bokecc.livemodule.live.chat.util;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
