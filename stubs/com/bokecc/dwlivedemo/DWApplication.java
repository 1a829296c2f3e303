/*
 * Stand-in for the live-video vendor's demo Application (com.bokecc.dwlivedemo.DWApplication), which is
 * not served by any registry. It keeps the application context that the vendor code and the app read
 * through the static getContext(); the app's own Application (base.BaseApp) extends it.
 */
package com.bokecc.dwlivedemo;

import android.app.Application;
import android.content.Context;

public class DWApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
