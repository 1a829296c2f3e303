/*
 * Shows a live-stream item's page in an embedded WebView. The item arrives as a serializable
 * "listBean" intent extra. initDU reads its view URL and courseware name, loads the URL and
 * configures the WebView. The client it installs keeps link clicks inside the view and logs page
 * starts, finishes and errors. The hardware Back key steps back through WebView history before
 * leaving, while the toolbar back button finishes the activity at once. The fields come from the
 * ButterKnife binding class, so they are non-null only between binding and unbind.
 */
package io.dcloud.youxue.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.ylive.YLiveStreamBean;
import io.dcloud.youxue.view.LollipopFixedWebView;

import java.net.HttpURLConnection;
import java.net.URL;

public class LoadPlvActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    @BindView(R.id.pdfview)
    PDFView pdfview;

    private URL url;
    private HttpURLConnection urlConnection;
    private Uri imageUri;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private final static int PHOTO_REQUEST = 100;
    private final static int VIDEO_REQUEST = 120;
    private Intent intent;
    private int type;

    private boolean videoFlag = false;

    @Override
    public int getActivityLayoutId() {
        // The layout must contain every id that LoadPlvActivity_ViewBinding looks up, or binding
        // throws when the screen is created.
        return R.layout.activity_web_view;
    }

    @Override
    protected void initVU() {
        // A fixed title; initDU also sets the title, from the item's courseware name.
        toolbarTitle.setText("优学学员系统隐私政策");
    }


    @Override
    protected void initDU() {

        intent = getIntent();
        // The caller must put a ListBean under the key "listBean". If the extra is absent the cast
        // yields null, and the getter calls below throw NullPointerException.
        YLiveStreamBean.DataBean.ListBean listBean = (YLiveStreamBean.DataBean.ListBean) intent.getSerializableExtra("listBean");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String url = listBean.getLive_viewurl();

        webView.loadUrl(url);
        toolbarTitle.setText(listBean.getLive_courseware());

        // Uses a cached copy whenever one exists, even a stale one, and goes to the network only
        // when nothing is cached. A changed page may therefore keep showing its old content.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(true);
        // The view itself may read files, but pages loaded from file URLs may not read other files
        // or cross-origin content.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true); // 支持缩放

        webView.setWebViewClient(new WebViewClient() {
            private String json;

            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("tag", "shouldOverrideUrlLoading: " + url);
                // Loading the URL here and returning true keeps every followed link in this
                // WebView instead of an external browser. Each such load adds a history entry that
                // onKeyDown walks back through.
                view.loadUrl(url);
                return true;
            }

            //开始加载网页时要做的工作
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("tag", "onPageStarted: " + url);
            }

            //加载完成时要做的工作
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("tag", "onPageFinished: " + url);
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                // The default implementation cancels the request, so a page that needs a client
                // certificate fails; this override only adds a log line.
                super.onReceivedClientCertRequest(view, request);
                Log.e("tag", "onReceivedClientCertRequest: ");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Called for every failing resource, not only the main page, so one page can log
                // several errors.
                super.onReceivedError(view, request, error);
                Log.e("tag", "onReceivedError: " + error.getDescription());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older overload only delegates to the default and logs nothing.
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

    }


    @OnClick({R.id.im_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops one WebView page at a time. Only when there is no earlier page does the key go
        // to the default handling, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
