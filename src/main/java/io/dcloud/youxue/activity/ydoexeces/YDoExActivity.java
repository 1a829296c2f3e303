/*
 * Shows an exercise web page in a WebView and passes it the learner's parameters. initVU reads
 * intent extras and shared preferences into fields, calls setJson to fill the url1 query suffix,
 * and loads the page with a handSetInfo flag taken from the Android release. When a page finishes
 * without a recorded error, onPageFinished picks setJson to setJson4 by tag and passes the JSON
 * text to the page's getDataByAndroid function. The page calls back through JsInterface to close
 * the screen, show the error panel or open MyTeacherActivity. The WebView callbacks and
 * onViewClicked share the isSuccess and isRetry flags to decide when the loading image and error
 * panel show.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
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

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ymy.MyTeacherActivity;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.Bridge;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.LollipopFixedWebView;

public class YDoExActivity extends BaseActivity {
    @BindView(R.id.lfw_do_ex)
    LollipopFixedWebView webView;
    @BindView(R.id.iv_do_ex_dong)
    ImageView dong;
    /**
     * Set to the finishing WebView in onPageFinished.
     */
    private WebView mweb;
    /**
     * url is the full address built once in initVU and reloaded as-is by the retry button; new_sid
     * and new_pid are kept as strings because they may come straight from shared preferences.
     */
    private String url,new_sid,new_pid;
    private AnimationDrawable anim;
    private String token;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.rl_u_do_ex)
    RelativeLayout reWebs;
    @BindView(R.id.fl_do_ex_error)
    FrameLayout errorLayout;
    /**
     * Cleared only by the older onReceivedError overload and set again by retry; onPageFinished
     * pushes data only while it is true.
     */
    private boolean isSuccess=true;
    /**
     * Once retry has been pressed this stays true, so onProgressChanged no longer shows the
     * loading image for partial progress.
     */
    private boolean isRetry = false;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    /**
     * Filled from intent extras in initVU; an absent int extra leaves 0. type1 is written by the
     * page bridge and only logged.
     */
    private int n_id,tq_id,is_do,t_dotype,type,tag,do_at,style,countinue,type1;
    private Object s_types;
    private String s_type;
    private String name,endurl,url1;
    private static final int COMPLETED = 0;
    private int version=0;
    private int exam_id;
    private int is_repair;
    /**
     * Created while the activity is constructed, so it posts to the main thread; bridge calls
     * arrive on another thread and use it for view changes.
     */
    final Handler myHandler = new Handler();
    @Override
    protected void initVU() {
        Intent intent = getIntent();
        n_id = intent.getIntExtra("n_id", 0);
        tq_id = intent.getIntExtra("tq_id", 0);
        s_type = intent.getStringExtra("s_type");
        is_do = intent.getIntExtra("is_do", 0);
        t_dotype = intent.getIntExtra("t_dotype", 0);
        // exam_id and is_repair are read only for t_dotype 4 as given in the intent, before any
        // override from content below, and otherwise stay 0.
        if(t_dotype==4){
            exam_id = intent.getIntExtra("exam_id", 0);
            is_repair = intent.getIntExtra("is_repair", 0);
        }
        type = intent.getIntExtra("type", 0);
        tag = intent.getIntExtra("tag", 0);
        do_at = intent.getIntExtra("do_at", 0);
        style = intent.getIntExtra("style", 0);
        intent.getIntExtra("h_type", 0);
        countinue = intent.getIntExtra("countinue", 0);
        String content = intent.getStringExtra("content");
         token = SharePreferentionUtil.getInstance(this).getSP("token");
        int s_id = intent.getIntExtra("s_id", 0);
        // A missing or zero s_id falls back to the value saved in preferences; s_id 12 gives "12".
        // p_id below follows the same rule.
        if(s_id==0){
            new_sid =  SharePreferentionUtil.getInstance(this).getSP("new_sid");
        }else {
            new_sid =  s_id+"";
        }
        int p_id = intent.getIntExtra("p_id", 0);
        if(p_id==0){
            new_pid =  SharePreferentionUtil.getInstance(this).getSP("new_pid");
        }else {
            new_pid =  p_id+"";
        }
        // Resuming overrides five values from the content JSON; each int cast needs that key to be
        // present as an integer, otherwise the cast throws, and content must be parseable.
        if (countinue == 1) {
            JSONObject jsonObject = JSONObject.parseObject(content);
             tq_id = (int) (jsonObject.get("tq_id"));
             is_do = (int) (jsonObject.get("is_do"));
             s_types = jsonObject.get("s_type");
             s_type = jsonObject.getString("s_type");
             t_dotype = (int) (jsonObject.get("t_dotype"));
             type = (int) (jsonObject.get("type"));
        }
        // Only the major number counts: "5.1.1" splits to 5, 1, 1, the loop reads split[0] every
        // time and gets 5, and since 5 is below 6 version becomes 1; "9" gives 9 and version 0.
        String release = Build.VERSION.RELEASE;
        if(!TextUtils.isEmpty(release)){
            String[] split = release.split("\\.");
            if(split.length==0){
                version = Integer.valueOf(release);
            }else {
                for (int i =0;i<split.length;i++){
                    version = Integer.valueOf(split[0]);
                }
            }
            if(version>=6){
                version = 0;
            }else {
                version = 1;
            }
        }
        // Called for its side effects: it fills url1 and, when type is not 2, copies n_id into
        // tq_id. The returned JSON is not used here.
        setJson();
        endurl = url1;
            // url1 already starts with '&', so it appends straight after the handSetInfo value.
            url = "https://exercises.sample-school.example/?handSetInfo="+version+endurl;
        webView.loadUrl(url);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        String appCachePath = this.getCacheDir().getAbsolutePath();
        settings.setAllowFileAccess(false);
        //启用数据库
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The page reaches JsInterface as window.jsInterface.
        webView.addJavascriptInterface(new JsInterface(), "jsInterface");
        settings.getJavaScriptCanOpenWindowsAutomatically();
        webView.setWebViewClient(new WebViewClient(){
            private String json;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e( "tag", "shouldInterceptRequest: "+url );
                // A URL containing both marker substrings gets an empty response with no MIME
                // type, encoding or body, so it is not fetched; any other URL loads normally.
                if(url.contains("meituan")&&url.contains("ele")){
                    return new WebResourceResponse(null, null, null);
                }else {
                    return super.shouldInterceptRequest(view, url);
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                Log.e("tag", "shouldOverrideUrlLoading: " );
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mweb = view;
                if (isSuccess){
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    if (tag == 1) {
                        json = setJson().toString();
                    } else if (tag == 2) {
                        json = setJson2().toString();
                    } else if (tag == 3) {
                        json = setJson3().toString();
                    }else if (tag == 4) {
                        json = setJson4().toString();
                    }
                    // evaluateJavascript needs API 19; older devices run the call as a javascript:
                    // URL and then reload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("javascript:getDataByAndroid("+json+")",null);
                    }else {
                        webView.loadUrl("javascript:getDataByAndroid("+json+")");
                        webView.reload();
                    }
                }else {
                    // On a recorded error only the loading image is stopped and hidden; this
                    // branch does not show the error panel.
                    if (anim != null) {
                            anim.stop();
                    }
                    dong.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                Log.e("tag", "onReceivedClientCertRequest: " );
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("tag", "onReceivedError: "+error );
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isSuccess = false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e( "tag", "onReceivedTitle: "+title );
            }
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e( "tag", "onReceiveValuessss: " + message.toString() );
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnn: " + message.toString() );
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e( "tag", "onReceiveValuessssnnnnnnndddd: " + message.toString());
                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    if (anim != null) {
                        anim.stop();
                    }
                    dong.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    NoNet();
                } else {
                    if (!isRetry) {
                        dong.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
    //得到json的参数
    public JSONObject setJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("t_dotype", t_dotype);
            jsonObject.put("is_do", is_do);
            jsonObject.put("type_id", type);
            jsonObject.put("do_at", do_at);
            jsonObject.put("pid", new_pid);
            jsonObject.put("sid", new_sid);
            if(t_dotype==4){
                jsonObject.put("exam_id", exam_id);
                jsonObject.put("is_repair", is_repair);
            }else {
                jsonObject.put("tq_id", tq_id);
                jsonObject.put("n_id", n_id);
            }
            jsonObject.put("token", token);
            if (type != 2) {
                tq_id = n_id;
            }
            if(t_dotype==4){
                jsonObject.put("s_type", s_type);
                // is_repair travels in the URL as show_err.
                url1= "&t_dotype=" + t_dotype +  "&type_id=" + type+"&exam_id="+exam_id+"&s_type=" +s_type+"&show_err=" +is_repair+"&pid="+new_pid+"&sid="+new_sid+"&token=" +token;
            }else{
                jsonObject.put("s_type", s_type);
                url1= "&t_dotype=" + t_dotype +"&is_do=" + is_do + "&type_id=" + type + "&tq_id=" + tq_id+"&s_type=" +s_type+"&do_at="+do_at+"&pid="+new_pid+"&sid="+new_sid+"&token=" +token;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * Tag 2 data, keyed by n_id with style. url was built in initVU, so the url1 written here does
     * not change the reloaded address.
     */
    public JSONObject setJson2() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("t_dotype", t_dotype);
            jsonObject.put("is_do", is_do);
            jsonObject.put("type", type);
            jsonObject.put("n_id", n_id);
            jsonObject.put("s_type", s_type);
            jsonObject.put("do_at", do_at);
            jsonObject.put("style", style);
            jsonObject.put("pid", new_pid);
            jsonObject.put("sid", new_sid);
            jsonObject.put("token", token);
            url1= "&t_dotype=" + t_dotype +"&is_do=" + is_do + "&type=" + type + "&n_id=" + n_id+"&s_type=" +s_type+"&do_at="+do_at+"&style="+style+"&pid="+new_pid+"&sid="+new_sid+"&token=" +token;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Tag 3 data, keyed by tq_id with style and without s_type.
     */
    public JSONObject setJson3() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("t_dotype", t_dotype);
            jsonObject.put("is_do", is_do);
            jsonObject.put("type", type);
            jsonObject.put("tq_id", tq_id);
            jsonObject.put("do_at", do_at);
            jsonObject.put("style", style);
            jsonObject.put("pid", new_pid);
            jsonObject.put("sid", new_sid);
            jsonObject.put("token", token);
            url1= "&t_dotype=" + t_dotype +"&is_do=" + is_do + "&type=" + type + "&tq_id=" + tq_id+"&do_at="+do_at+"&style="+style+"&pid="+new_pid+"&sid="+new_sid+"&token=" +token;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Tag 4 data, with no item or exam id.
     */
    public JSONObject setJson4() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("t_dotype", t_dotype);
            jsonObject.put("is_do", is_do);
            jsonObject.put("type", type);
            jsonObject.put("do_at", do_at);
            jsonObject.put("pid", new_pid);
            jsonObject.put("sid", new_sid);
            jsonObject.put("token", token);
            url1= "&t_dotype=" + t_dotype +"&is_do=" + is_do + "&type=" + type + "&do_at="+do_at+"&pid="+new_pid+"&sid="+new_sid+"&token=" +token;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * Same fields as setJson4, but it leaves url1 unchanged.
     */
    public JSONObject setJson5() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("t_dotype", t_dotype);
            jsonObject.put("is_do", is_do);
            jsonObject.put("type", type);
            jsonObject.put("do_at", do_at);
            jsonObject.put("pid", new_pid);
            jsonObject.put("sid", new_sid);
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void initDU() {

    }

    /**
     * The page calls nativeShare with JSON that Gson maps to Bridge. The name field must be
     * present, otherwise equals throws. "back" finishes the activity, "error" shows the failure
     * panel, "askTeacher" opens MyTeacherActivity, "onKeyDown" is only logged, and other names are
     * ignored.
     */
    private class JsInterface {
        @JavascriptInterface
        public void nativeShare(String jsonSring) {
            Gson gson = new Gson();
            Bridge bridge = gson.fromJson(jsonSring, Bridge.class);
            name = bridge.getName();
            type1 = bridge.getType();
            if(name.equals("back")){
                finish();
            }else if(name.equals("error")){
                // Bridge methods do not run on the main thread, so the panel changes are posted
                // through myHandler.
                myHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                        retry.setVisibility(View.VISIBLE);
                    }
                });
            }else if(name.equals("askTeacher")){
                Intent intent = new Intent(YDoExActivity.this, MyTeacherActivity.class);
                startActivity(intent);
            }else if(name.equals("onKeyDown")){
                Log.e( "tag", "nativeShare: "+name );
            }
        }
    }
    @OnClick({R.id.im_back,R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                if (webView != null) {
                    isRetry = true;
                    isSuccess = true;
                    errorLayout.setVisibility(View.GONE);
                    webView.loadUrl(url);
                    webView.reload();
                    if (anim != null) {
                        anim.start();
                        dong.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * Called when progress reaches 100%. If no network is available it posts the no-network panel,
     * covering the page that onProgressChanged has just shown.
     */
    public void NoNet() {
        boolean networkAvailable = NetUtil.isNetworkAvailable(YDoExActivity.this);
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
                        textTwo.setText("请点击重试");
                    }
                    retry.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("tag", "onKeyDown: "+type1);
            return true; //拦截返回键
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_do_ex;
    }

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
    public void getUrl() {
    }
}
