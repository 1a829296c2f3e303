/*
 * Shows an agreement or contract page in a web view. initDU reads the agreement id, type and
 * course id from the launching intent, plus the stored token, and then calls setWebViews, which
 * builds the page URL from them and loads it. Links stay inside the web view only for https on the
 * same host; other links go to the system as an ACTION_VIEW intent. The activity is exposed to
 * page scripts as "javatojs", and its getData returns datas as JSON. In this class, datas is
 * filled only when onScuess receives a YAgreementBean with err 0.
 */
package io.dcloud.youxue.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.Bridge;
import io.dcloud.youxue.bean.ycourse.YAgreementBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.EncodingUtils;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.LollipopFixedWebView;

import java.io.InputStream;
import java.util.List;

@Deprecated
public class AgreementActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.lwv_agreement)
    LollipopFixedWebView webview;
    /**
     * Stays null until onScuess stores a list, so getData before that returns the JSON text null.
     */
    private List<YAgreementBean.DataBean> datas;
    /**
     * URL query values. The int extras default to 0 when the intent does not carry them.
     */
    private int agreeId;
    private int cId;
    private String local;
    private int agree_type;
    private String token;

    @Override
    protected void initVU() {
        toolbarTitle.setText("");
    }

    @Override
    protected void initDU() {
        // These fields must be set before setWebViews, because the URL is built from them once; a
        // later change does not reach the loaded page.
        Intent intent = getIntent();
        agreeId = intent.getIntExtra("agreeId", 0);
        agree_type = intent.getIntExtra("agree_type", 0);
        cId = intent.getIntExtra("cId", 0);
        // The stored token is appended to the page query unchanged.
        token = SharePreferentionUtil.getInstance(this).getSP("token");
        setWebViews();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_agreement;
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onScuess(Object response) {
        // A response of another type, or one with a non-zero err, leaves datas as it was, so
        // getData keeps returning the previous list or null.
        if (response instanceof YAgreementBean) {
            if (((YAgreementBean) response).getErr() == 0) {
                datas = ((YAgreementBean) response).getData();
            }
        }
    }


    @Override
    public void onFaile(String ResultStr) {
    }


    public void setWebViews() {
        WebSettings settings = webview.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setBuiltInZoomControls(true);
        // JavaScript must be on for the page scripts and for the javatojs bridge to run at all.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        boolean javaScriptCanOpenWindowsAutomatically = settings.getJavaScriptCanOpenWindowsAutomatically();
        // agree_type 1 picks index.html (agreement), and any other value, including the default 0,
        // picks Hindex.html (contract). Both get the same query: agreeId 7, type 1 and cId 3 give
        // agr_id=7&type=1&token=…&c_id=3.
        if (agree_type == 1) {
            //协议
            local = "https://student.school.example/xieyiH5/index.html?agr_id="
                    + agreeId
                    + "&type=" + agree_type + "&token=" + token+"&c_id="+cId;

        } else {
            //合同
            local = "https://student.school.example/xieyiH5/Hindex.html?agr_id="
                    + agreeId
                    + "&type=" + agree_type + "&token=" + token+"&c_id="+cId;

        }
        // the url carries the token, so it is not logged as a whole
        Log.e("tag", "setWebViews: agr_id=" + agreeId + "&type=" + agree_type + "&c_id=" + cId);
        webview.loadUrl(local);
        // Only methods annotated @JavascriptInterface, such as getData, are reachable from page
        // script through this name.
        webview.addJavascriptInterface(this, "javatojs");

        webview.setWebViewClient(new WebViewClient() {
            private String json;

            // Every branch returns true, so the web view never follows a link on its own. https
            // links to the page's own host are loaded again with loadUrl, and any other scheme or
            // host goes to an external app. If no app can handle it, the exception is logged and
            // the click has no effect.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.e("tag", "shouldOverrideUrlLoading: " + url);
                Uri uri = Uri.parse(url);
                // The host is compared exactly, so an http link or a subdomain of the same host is
                // sent to an external app.
                if ("https".equals(uri.getScheme()) && "student.school.example".equals(uri.getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        Log.e("tag", "shouldOverrideUrlLoading: " + e);
                    }
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // The default implementation cancels the request, so a page that asks for a client
            // certificate gets none; the extra line only logs it.
            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                Log.e("tag", "onReceivedClientCertRequest: ");


            }


            // The request-based overload logs the error description; the int-code overload below
            // only defers to the default.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("tag", "onReceivedError: " + error.getDescription());

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }


        });
        webview.setWebChromeClient(new WebChromeClient() {


            @Override

            public void onReceivedTitle(WebView view, String title) {

                super.onReceivedTitle(view, title);

                Log.e("tag", "onReceivedTitle: " + title);

            }

            // Confirms at once without showing a dialog, so page script continues as if OK was
            // pressed.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                Log.e("tag", "onReceiveValuessss: " + message.toString());
                result.confirm();

                return true;
            }

            // Cancelling makes window.confirm return false, so every confirm on the page counts as
            // declined.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnn: " + message.toString());
                result.cancel();

                return true;
            }

            // Cancelling makes window.prompt return null, and defaultValue is never used.
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnndddd: " + message.toString());
                result.cancel();

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                super.onProgressChanged(view, newProgress);
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // Passing true also removes cached disk files, so the next visit fetches the page
            // again. Nulling the field after destroy keeps later code from reaching the destroyed
            // view through it.
            webview.clearCache(true);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        Log.e("TAG", "finish: hahahahaha+0=1111111111");
        ((ViewGroup)getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    /**
     * WebView calls this on a background thread, not the UI thread. position is not used, and the
     * whole datas list comes back as a JSON array.
     */
    @android.webkit.JavascriptInterface
    public String getData(int position) {
        Gson gson = new Gson();
        String json = gson.toJson(datas);
        Log.e("tag", "getData: "+json);
        return json;
    }

    /**
     * 定义js需要调用的方法
     * 被调用的方法必须加入@android.webkit.JavascriptInterface注解
     */
    private class JsInterface {
        /**
         * A malformed string makes Gson throw JsonSyntaxException back into this call.
         */
        @android.webkit.JavascriptInterface
        public void nativeShare(String json) {
            Gson gson = new Gson();
            Bridge bridge = gson.fromJson(json, Bridge.class);

        }
    }



    /**
     * Stores the list reference it is given, not a copy, together with the context.
     */
    public class MyObject {
        public final String TAG = MyObject.class.getSimpleName();
        private Context mContext;
        private List<YAgreementBean.DataBean> data;
        public MyObject(Context context, List<YAgreementBean.DataBean> beans) {
            this.data = beans;
            this.mContext = context;
        }
    }

    /**
     * 将assets下的本地资源转成字符串
     *
     * @param fileName 资源文件名称
     * @return 转化的字符串
     */
    public String getFromAssets(String fileName) {
        String res = "";
        try (InputStream in = getResources().getAssets().open(fileName)) {
            // available() is treated as the whole asset size, and one read fills the buffer. On
            // any exception, including a missing file, the trace is printed and res keeps its
            // initial value.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            res = EncodingUtils.getString(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

}
