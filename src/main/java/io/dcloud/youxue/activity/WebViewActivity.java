/*
 * Shows a web page in an in-app WebView under a title bar, and takes both the page address and the
 * title from the launching Intent's extras. initVU finds the views and sets up the WebView. initDU
 * then passes the Intent through pageTitle and pageUrl and loads the result, so initVU has to run
 * first or the fields are still null. The hardware back key walks the WebView's history before it
 * closes the activity.
 */
package io.dcloud.youxue.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.UrlUtils;
import io.dcloud.youxue.view.LollipopFixedWebView;

/**
 * 网页：不带参数时显示隐私政策；type 3 显示 url（标题 title 或 name）；type 4 显示消息 msgid 的详情
 */
public class WebViewActivity extends BaseActivity {
    /** 隐私政策 */
    public static final String PRIVACY_URL = "https://student.school.example/yinsiH5/index.html";
    /** 消息详情 */
    public static final String MESSAGE_URL = "https://student.school.example/msgH5/index.html";

    RelativeLayout imBack;
    TextView toolbarTitle;
    LollipopFixedWebView webView;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initVU() {
        imBack = findViewById(R.id.im_back);
        toolbarTitle = findViewById(R.id.toolbar_title);
        webView = findViewById(R.id.webview);
        // The toolbar back button closes the activity at once, unlike the hardware back key, which
        // first steps back through the page history.
        imBack.setOnClickListener(v -> finish());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Loading the URL into the same view and returning true keeps link navigation inside this
        // WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initDU() {
        toolbarTitle.setText(pageTitle(getIntent()));
        webView.loadUrl(pageUrl(getIntent()));
    }

    /**
     * The title extra wins over name. An Intent with only type 4 and no title gets an empty title,
     * while an Intent with no extras at all gets the privacy-policy title.
     */
    protected String pageTitle(Intent intent) {
        String title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = intent.getStringExtra("name");
        }
        // 默认标题只给隐私政策页；带 url 或消息的页面用调用方给的标题（可为空）
        boolean privacy = TextUtils.isEmpty(intent.getStringExtra("url")) && intent.getIntExtra("type", 0) != 4;
        return TextUtils.isEmpty(title) ? (privacy ? "优学学员系统隐私政策" : "") : title;
    }

    protected String pageUrl(Intent intent) {
        // Type 4 ignores any url extra: msgid and the stored token are added to MESSAGE_URL as
        // query parameters, and how a null value is written depends on UrlUtils.addUrlParameter.
        if (intent.getIntExtra("type", 0) == 4) {
            String url = UrlUtils.addUrlParameter(MESSAGE_URL, "msg_id", intent.getStringExtra("msgid"));
            return UrlUtils.addUrlParameter(url, "token", SharePreferentionUtil.getInstance(this).getSP("token"));
        }
        String url = intent.getStringExtra("url");
        // Every other type, 3 included, falls back to PRIVACY_URL when the url extra is missing or
        // empty.
        return TextUtils.isEmpty(url) ? PRIVACY_URL : url;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while the WebView has history to go back to; otherwise the
        // default handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
