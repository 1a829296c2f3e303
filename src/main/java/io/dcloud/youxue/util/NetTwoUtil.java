/*
 * Classifies the current connection into one of three codes by asking ConnectivityManager for the
 * active network.
 */
package io.dcloud.youxue.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型
 */
public class NetTwoUtil {

    public static final int NETWORK_WIFI = 0;
    public static final int NETWORK_NONE = 1;
    public static final int NETWORK_MOBILE = 2;

    /**
     * 0 = wifi，1 = 无网络，2 = 手机网络（其他有线等也算 2）
     */
    public static int getNetWorkStart(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as offline rather than thrown.
        if (cm == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // An active network that is still connecting counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        return NETWORK_MOBILE;
    }
}
