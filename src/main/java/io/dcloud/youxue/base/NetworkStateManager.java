/*
 * Tracks device connectivity through ConnectivityManager in three ways: a system NetworkCallback
 * that passes available and lost events to one listener, a one-off isNetworkAvailable query, and
 * waitForNetwork, which blocks the caller until a network appears or 30 seconds pass.
 * registerNetworkCallback and unregisterNetworkCallback share the networkCallback and isRegistered
 * fields, so this manager keeps at most one callback registered and each new registration first
 * removes the old one. waitForNetwork reuses that registration path with a temporary listener and
 * unregisters on exit, which also drops any callback registered earlier.
 */
package io.dcloud.youxue.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

/**
 * 网络状态管理器
 */
public class NetworkStateManager {
    private static final String TAG = "NetworkStateManager";
    /**
     * Holds the application context set in the constructor, so keeping this manager does not keep
     * a passed-in Activity reachable.
     */
    private Context context;
    private ConnectivityManager connectivityManager;
    /**
     * Last listener passed to registerNetworkCallback; the system callback calls the listener
     * captured as the method parameter, not this field.
     */
    private NetworkStateListener listener;
    /**
     * True only from a registration on API 21+ until the next unregister, so
     * unregisterNetworkCallback never passes the same callback to the system twice.
     */
    private boolean isRegistered = false;
    
    /**
     * 网络状态监听器接口
     */
    public interface NetworkStateListener {
        void onNetworkAvailable();
        void onNetworkLost();
    }
    
    /**
     * A new instance is made on each registration and kept so the same instance can later be
     * handed to unregisterNetworkCallback.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    
    public NetworkStateManager(Context context) {
        this.context = context.getApplicationContext();
        this.connectivityManager = (ConnectivityManager) 
            context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    
    /**
     * 注册网络状态监听
     */
    public void registerNetworkCallback(NetworkStateListener listener) {
        this.listener = listener;
        
        // Below API 21 only the listener is stored: no callback is registered, isRegistered stays
        // false and the listener never receives events.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A request with two transport types matches a network having either one, so events
            // cover Wi-Fi or cellular networks with internet capability; Ethernet-only networks
            // are not matched, unlike in isNetworkAvailable.
            NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
            
            // Removes the previous callback first, so repeated calls do not leave several
            // callbacks registered.
            unregisterNetworkCallback();
            networkCallback = new ConnectivityManager.NetworkCallback() {
                // Fires once for each matching network that comes up, so with Wi-Fi and cellular
                // both up the listener can be told twice.
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    Log.d(TAG, "网络可用");
                    if (listener != null) {
                        listener.onNetworkAvailable();
                    }
                }
                
                // Fires when one matching network goes away even if another is still up, so a loss
                // event alone does not mean the device is offline.
                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    Log.d(TAG, "网络断开");
                    if (listener != null) {
                        listener.onNetworkLost();
                    }
                }
            };
            
            connectivityManager.registerNetworkCallback(request, networkCallback);
            isRegistered = true;
        }
    }
    
    /**
     * 取消网络状态监听
     */
    public void unregisterNetworkCallback() {
        // Does nothing unless a callback is currently registered; only the flag is reset,
        // networkCallback keeps its old instance until the next registration.
        if (isRegistered && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            isRegistered = false;
            Log.d(TAG, "取消网络状态监听");
        }
    }
    
    /**
     * 检查网络是否可用
     */
    public boolean isNetworkAvailable() {
        if (connectivityManager == null) {
            return false;
        }
        
        // On API 23+ the active network counts as available if it has a Wi-Fi, cellular or
        // Ethernet transport; internet capability and validation are not checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            android.net.Network network = connectivityManager.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            return capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            );
        } else {
            // Older versions use NetworkInfo, where a network that is still connecting also counts
            // as available.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
    }
    
    /**
     * 等待网络连接
     */
    public void waitForNetwork() {
        final Object lock = new Object();
        // One-element array so the anonymous listener can set the flag while the captured local
        // stays effectively final; lock guards both the flag and wait/notify.
        final boolean[] networkAvailable = {isNetworkAvailable()};
        
        if (networkAvailable[0]) {
            return; // 网络已可用，直接返回
        }
        
        // Sets the flag and notifies under the same lock the waiter holds, so an event arriving
        // before the waiter reaches wait is not lost: the while test already sees true.
        NetworkStateListener tempListener = new NetworkStateListener() {
            @Override
            public void onNetworkAvailable() {
                synchronized (lock) {
                    networkAvailable[0] = true;
                    lock.notifyAll();
                }
            }
            
            @Override
            public void onNetworkLost() {
                // 忽略网络断开事件
            }
        };
        
        // Goes through registerNetworkCallback, so it replaces the stored listener and any
        // callback this manager had registered.
        registerNetworkCallback(tempListener);
        
        synchronized (lock) {
            try {
                // The loop waits only once: if the flag is still false after waking, by timeout or
                // otherwise, it breaks, so an offline device returns after about 30 seconds with
                // no result reported; below API 21 no event can arrive, so that full wait always
                // happens.
                while (!networkAvailable[0]) {
                    Log.d(TAG, "等待网络连接...");
                    lock.wait(30000); // 等待30秒
                    if (!networkAvailable[0]) {
                        Log.w(TAG, "等待网络超时");
                        break;
                    }
                }
            } catch (InterruptedException e) {
                // Restores the interrupt status for the caller, then falls through to unregister.
                Thread.currentThread().interrupt();
            }
        }
        
        // Reached on every path after registration (available, timeout or interrupt), leaving no
        // callback registered by this manager.
        unregisterNetworkCallback();
    }
}
