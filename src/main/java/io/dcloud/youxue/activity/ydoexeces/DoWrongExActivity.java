/*
 * Loads a remote exercise page into a WebView and switches the screen between that page, the dong
 * loading image and an error layout. initVU builds the page URL from an Android-version flag and
 * the intent's content extra, configures the WebView and installs a WebViewClient and a
 * WebChromeClient. Their callbacks share isSuccess and isLoadOver, and they toggle the visibility
 * of webView, dong and errorLayout. Page script calls back through nativeShare on the jsInterface
 * bridge, which stores type1 and may close the screen, show the error panel or open
 * MyTeacherActivity. onKeyDown later reads type1 and isSuccess to decide what the back key does.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ymy.MyTeacherActivity;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.Bridge;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.view.LollipopFixedWebView;

public class DoWrongExActivity extends BaseActivity {

    @BindView(R.id.lfw_wrong_ex)
    LollipopFixedWebView webView;
    @BindView(R.id.iv_do_wrong_ex_dong)
    ImageView dong;
    private AnimationDrawable anim;
    @BindView(R.id.img_net)
    ImageView imgNet;
    /**
     * Set once in initVU. isAppPage compares link hosts against it, so links that arrive before it
     * is set are all treated as external.
     */
    private String url;
    // ----没网显示的错误布局
    @BindView(R.id.iv_doex_back)
    ImageView iv_doex_back;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.rl_do_wrong_ex)
    RelativeLayout reWebs;
    @BindView(R.id.fl_do_wrong_ex)
    FrameLayout errorLayout;
    @BindView(R.id.im_back)
    RelativeLayout imBack;

    /**
     * A main-frame load error sets this to false, and nothing shown here sets it back to true. After
     * one error, every later onPageFinished takes the error branch.
     */
    private boolean isSuccess = true;
    private static final int COMPLETED = 0;
    /**
     * Becomes true on the first onPageFinished that runs while isSuccess holds. Until then, a
     * main-frame error reveals iv_doex_back, so the user can leave a page that never loaded.
     */
    private boolean isLoadOver = false;
    private String name;
    private WebView mweb;
    private boolean isRetry = false;
    /**
     * Back-key mode sent by the page through nativeShare. It stays 0 until the page sends one, so
     * by default the back key is handed to the page's getAndroidback.
     */
    private int type1;
    /**
     * Ends as 0 for Android release 6 and later, and 1 for earlier releases. It is sent to the
     * page as the handSetInfo query value.
     */
    private int version = 0;
    /**
     * Created with the activity on the main thread, so runnables posted here touch views on the UI
     * thread. Bridge calls arrive on another thread.
     */
    final Handler myHandler = new Handler();

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_do_wrong_ex;
    }

    @Override
    protected void initVU() {
        // Appended directly after the version digit, so any separator the page needs must be
        // inside content itself.
        String content = getIntent().getStringExtra("content");
        iv_doex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Takes the major number from the release string. "5.1.1" splits into ["5","1","1"], so
        // version is 5 and is then mapped to 1. "10" splits into ["10"], so version is 10 and is
        // then mapped to 0. When the release is empty, version stays 0.
        String release = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(release)) {
            String[] splite = release.split("\\.");
            if (splite.length != 0) {
                for (int i = 0; i < splite.length; i++) {
                    version = Integer.valueOf(splite[0]);
                }
            } else {
                version = Integer.valueOf(release);
            }
            if (version >= 6) {
                version = 0;
            } else {
                version = 1;
            }
        }
        // For release "9" and content "X", the query ends with handSetInfo=0X.
        url = "https://topics.studysite.example/?handSetInfo=" + version + content;
        Log.e("doexactivityUrl", "initView: " + url);

        webView.loadUrl(url);
        //web显示网页
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes nativeShare to page script under the name jsInterface.
        webView.addJavascriptInterface(new DoWrongExActivity.JsInterface(), "jsInterface");

        webSettings.getJavaScriptCanOpenWindowsAutomatically();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e("tag", "shouldInterceptRequest: " + url);
                // A request is blanked with an empty response only when its URL contains both
                // substrings. All other requests load normally.
                if (url.contains("meituan") && url.contains("ele")) {
                    // 返回空响应,屏蔽该请求
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An https link on the same host as url stays in this WebView. Any other link is
                // handed to another app via ACTION_VIEW, and is only logged when no app can open
                // it. Returning true means the WebView never navigates on its own.
                if (isAppPage(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e("tag", "shouldOverrideUrlLoading: " + e);
                    }
                }
                Log.e("tag", "shouldOverrideUrlLoading: ");
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                mweb = view;
                // A page that finished without a main-frame error is shown, and the error layout
                // is hidden.
                if (isSuccess) {
                    isLoadOver = true;
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    if (anim != null) {
                        anim.stop();
                    }
                    dong.setVisibility(View.GONE);
                    // The image and message are chosen by connectivity at the moment of failure:
                    // one set for no network, another for a load failure.
                    if (!NetUtil.isNetworkAvailable(DoWrongExActivity.this)) {
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击返回再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请返回重试");
                    }
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                    // The WebView is destroyed here, so it cannot load anything again in this
                    // activity instance; leaving the screen is the only way out.
                    view.destroy();
                }

            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                Log.e("tag", "onReceivedClientCertRequest: ");
            }

            // This overload also fires for failed subresources, such as images or scripts. Only a
            // failed main-frame request marks the whole page as failed.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("tag", "onReceivedError: " + error);
                if (!request.isForMainFrame()) {
                    return;
                }
                isSuccess = false;
                if (isLoadOver == false) {
                    iv_doex_back.setVisibility(View.VISIBLE);
                }
            }

            // Older platform versions call this overload directly. On API 23 and later, the
            // request-based overload above reaches it through its super call for main-frame
            // errors.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isSuccess = false;
                if (isLoadOver == false) {
                    iv_doex_back.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("tag", "onReceivedTitle: " + title);
            }

            // Alerts are confirmed at once without showing a dialog, so page script continues as
            // if the user had tapped OK.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("tag", "onReceiveValuessss: " + message.toString());
                result.confirm();
                return true;

            }

            // Confirm and prompt dialogs are cancelled without being shown, so page script always
            // receives a negative answer.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnn: " + message.toString());
                result.cancel();
                return true;

            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnndddd: " + message.toString());
                result.cancel();
                return true;

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 percent, the loader is hidden and the page is shown, and NoNet then swaps
                // in the error layout if connectivity is gone.
                if (newProgress == 100) {
                    if (anim != null) {
                        anim.stop();
                    }
                    dong.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    NoNet();
                } else {
                    // Progress below 100 brings the dong image back, unless isRetry is set.
                    if (false == isRetry) {
                        dong.setVisibility(View.VISIBLE);
                    } else {
                    }
                }
            }
        });
    }

    @Override
    protected void initDU() {


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * Stops the animation and destroys the WebView before the base class tears down. The null
     * check and the reset keep this from running twice on the same view.
     */
    @Override
    protected void onDestroy() {
        if (anim != null) {
            anim.stop();
        }
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Both im_back and retry are routed here by the binding class. Only im_back has a case, and it
     * closes the screen.
     */
    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }


    public void getUrl() {

    }

    /**
     * Returns true only when target uses https and its host matches the host of url, ignoring
     * case. Ports and paths are not compared. A target on the same host but over http returns
     * false, and so does a null target or a null url.
     */
    private boolean isAppPage(String target) {
        if (target == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri uri = Uri.parse(target);
        return "https".equalsIgnoreCase(uri.getScheme())
                && base.getHost() != null
                && base.getHost().equalsIgnoreCase(uri.getHost());
    }

    /**
     * Does nothing while the network is available. Otherwise it posts the view swap to the main
     * thread: the page is hidden and the no-network panel is shown.
     */
    public void NoNet() {
        final boolean networkAvailable = NetUtil.isNetworkAvailable(DoWrongExActivity.this);
        if (!networkAvailable) {
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    if (!networkAvailable) {
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请返回重试");
                    }
                }
            });
        }
    }

    /**
     * The back key is always consumed. With type1 0 the page decides, by receiving
     * getAndroidback(1,2). With 1 nothing happens. With 2 the activity closes. After a failed
     * load the activity closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("tag", "onKeyDown: " + type1);
            if (!isSuccess) {
                finish();
            } else if (type1 == 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("back", "back");
                // KitKat and later run the script with evaluateJavascript and only log its result.
                // Older versions load it as a javascript: URL and then reload the page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("tag", "onKeyDown:ddddd ");
                            webView.evaluateJavascript("javascript:getAndroidback(1,2)", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.e("tag", "onReceiveValue: " + value);
                                }
                            });
                        }
                    });
                } else {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getAndroidback(1,2)");
                            webView.reload();
                        }
                    });
                }
            } else if (type1 == 1) {
            } else if (type1 == 2) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bridge methods run on a WebView thread rather than the main thread, which is why the error
     * branch posts its view changes through myHandler.
     */
    private class JsInterface {
        @JavascriptInterface
        public void nativeShare(String name1) {
            Bridge bridge = new Gson().fromJson(name1, Bridge.class);
            name = bridge.getName();
            // type1 is overwritten on every call, before name is checked, so any message from the
            // page also resets the back-key mode.
            type1 = bridge.getType();
            // name selects the action: "back" closes the screen, "error" shows the load-failed
            // panel, "askTeacher" opens MyTeacherActivity, and "onKeyDown" is only logged.
            if (name.equals("back")) {
                finish();
            } else if (name.equals("error")) {
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请返回重试");
                    }
                });
            } else if (name.equals("askTeacher")) {
                Intent intent = new Intent(DoWrongExActivity.this, MyTeacherActivity.class);
                startActivity(intent);
            } else if (name.equals("onKeyDown")) {
                Log.e("tag", "nativeShare: " + name);
            }
        }
    }

}
