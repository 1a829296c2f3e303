/*
 * Sets the Robolectric connectivity state through network() or direct shadow calls, then asks
 * NetTwoUtil, NetUtil and NetworkStateManager what they see. One sequence steps from wifi to
 * mobile, to a network that exists but is disconnected, to none, each step overriding the last.
 * NetworkStateManager is not asked in the disconnected step.
 */
package io.dcloud.youxue.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import io.dcloud.youxue.Harness;
import io.dcloud.youxue.base.NetworkStateManager;

/** 网络状态：NetTwoUtil 的 0 wifi / 1 无网络 / 2 手机网络，NetUtil 与 NetworkStateManager 的可用判断 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {
    private Application app;
    private ConnectivityManager cm;
    private ShadowConnectivityManager shadowCm;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        app = RuntimeEnvironment.getApplication();
        cm = app.getSystemService(ConnectivityManager.class);
        // The shadow wraps this same manager instance, so changes made through it are what the
        // helpers see when they ask the application for the service.
        shadowCm = shadowOf(cm);
    }

    /** 当前网络：NetworkInfo（旧接口）与 NetworkCapabilities（新接口）一致地设置 */
    private void network(int type, int transport) {
        // Both the legacy info and the capabilities are set, so a helper reading either API sees
        // the same network type.
        shadowCm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        // Capabilities are keyed by the network the shadow reports as active, so they attach to
        // the current network.
        shadowCm.setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Test
    public void wifiMobileAndNone() {
        network(ConnectivityManager.TYPE_WIFI, NetworkCapabilities.TRANSPORT_WIFI);
        // Wifi reads as 0.
        assertEquals(0, NetTwoUtil.getNetWorkStart(app));
        assertTrue(NetUtil.isNetworkAvailable(app));
        assertTrue(new NetworkStateManager(app).isNetworkAvailable());

        network(ConnectivityManager.TYPE_MOBILE, NetworkCapabilities.TRANSPORT_CELLULAR);
        // Mobile reads as 2.
        assertEquals(2, NetTwoUtil.getNetWorkStart(app));
        assertTrue(NetUtil.isNetworkAvailable(app));
        assertTrue(new NetworkStateManager(app).isNetworkAvailable());

        // 网络还在但已断开
        shadowCm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // A disconnected info object still gives 1, the no-network value, and NetUtil reports
        // unavailable.
        assertEquals(1, NetTwoUtil.getNetWorkStart(app));
        assertFalse(NetUtil.isNetworkAvailable(app));

        // 没有网络
        shadowCm.setActiveNetworkInfo(null);
        assertEquals(1, NetTwoUtil.getNetWorkStart(app));
        assertFalse(NetUtil.isNetworkAvailable(app));
        // With no info at all every helper reports unavailable.
        assertFalse(new NetworkStateManager(app).isNetworkAvailable());
    }
}
