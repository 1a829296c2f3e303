/*
 * Application subclass that publishes itself and its context in static fields and tracks the
 * foreground screen through lifecycle callbacks. Third-party setup is deferred until the stored
 * "yinsi" flag is 1.
 */
package io.dcloud.youxue.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.DataSet;

import io.dcloud.youxue.util.SharePreferentionUtil;

/**
 * 应用入口：保存当前页面与全局上下文，同意隐私政策后初始化第三方服务
 */
public class BaseApp extends DWApplication {
    /** 当前显示的页面 */
    public static Activity activity;
    public static Context mContext;
    public static BaseApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initAbs can run, since initAbs passes app to DataSet.init.
        app = this;
        mContext = this;
        // activity is set on create and on resume but not cleared on pause or destroy, so it holds
        // the last such screen.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                activity = a;
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
                activity = a;
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
        // 已同意过隐私政策的再次启动，直接初始化
        if (SharePreferentionUtil.getInstance(this).getIntSP("yinsi") == 1) {
            initAbs();
        }
    }

    /**
     * 同意隐私政策之后初始化
     */
    public static void initAbs() {
        // 离线视频下载记录库
        DataSet.init(app);
        // 推送 SDK（util.temp 只是它的替身类）不在本工程里，没有可注册的推送服务；
        // 系统通知列表点击时直接交给 PushHelper.notificationClickHandler 处理
    }

    /**
     * Uses the application context, so it can be called where no screen is at hand.
     */
    public static void netErrors() {
        Toast.makeText(mContext, "网络异常,请检查网络", Toast.LENGTH_SHORT).show();
    }
}
