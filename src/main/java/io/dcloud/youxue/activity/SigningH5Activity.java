/*
 * Overrides only the page title; the page address comes from WebViewActivity's own pageUrl.
 */
package io.dcloud.youxue.activity;

import android.content.Intent;

/**
 * 电子合同签署 / 签署进度：显示服务端返回的 url
 */
public class SigningH5Activity extends WebViewActivity {

    @Override
    protected String pageTitle(Intent intent) {
        return "合同签署";
    }
}
