/*
 * Shows the user agreement in WebViewActivity, with a fixed title and a fixed address that ignore
 * the incoming intent.
 */
package io.dcloud.youxue.activity;

import android.content.Intent;

/**
 * 用户协议
 */
public class UserAgreementActivity extends WebViewActivity {
    /**
     * Returned by pageUrl for every intent.
     */
    public static final String AGREEMENT_URL = "https://student.school.example/xieyiH5/user.html";

    @Override
    protected String pageTitle(Intent intent) {
        return "优学学员系统用户协议";
    }

    @Override
    protected String pageUrl(Intent intent) {
        return AGREEMENT_URL;
    }
}
