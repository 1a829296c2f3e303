/*
 * Base class whose custom-action hook does nothing until a subclass overrides it.
 */
package io.dcloud.youxue.util.temp;

import android.content.Context;

/**
 * 通知点击处理（代替推送 SDK 的同名类），自定义动作由子类实现
 */
public class UmengNotificationClickHandler {

    public UmengNotificationClickHandler() {
    }

    /** 点击了带自定义动作（after_open = go_custom）的通知 */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
