/*
 * Wraps one runtime broadcast receiver for screen on, screen off and unlock events and routes each
 * to the listener given to begin; end unregisters it, and begin calls end first so only one
 * registration exists at a time.
 */
package io.dcloud.youxue.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * 监听屏幕亮、灭和解锁
 */
public class ScreenListenerUtils {

    private final Context context;
    private ScreenStateListener listener;
    private ScreenBroadcastReceiver receiver;

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public ScreenListenerUtils(Context context) {
        // The application context outlives any activity, so registering through it does not hold
        // on to the caller.
        this.context = context.getApplicationContext();
    }

    public void begin(ScreenStateListener listener) {
        end();
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        receiver = new ScreenBroadcastReceiver();
        // RECEIVER_NOT_EXPORTED limits senders to the system and this app.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void end() {
        // Nulling the receiver makes a second end, or end before begin, a no-op instead of an
        // unregister error.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        listener = null;
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast delivered after end has cleared the listener is dropped.
            if (listener == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    }
}
