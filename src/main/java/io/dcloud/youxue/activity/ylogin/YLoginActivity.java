/*
 * Runs the login screen, where a user signs in with a phone number plus either a verification code
 * or a password, and sets up the WeChat SDK. The field type holds the mode (1 password, 2 code).
 * startVerfCode and the verf_login click switch the mode and reset the inputs. Shared flags
 * hasPhone and hasCode, kept by one TextWatcher factory, decide whether the login button is
 * enabled. Clicks build request maps for YLoginPresenter; its results come back through onScuess
 * or onFaile, which branch on the bean type to start the resend countdown, store user data or show
 * a message. The timer and the broadcast receivers are released in onDestroy.
 */
package io.dcloud.youxue.activity.ylogin;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.frame.util.AndroidUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.UserAgreementActivity;
import io.dcloud.youxue.activity.WebViewActivity;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.NewRegistBean;
import io.dcloud.youxue.bean.login.UserDataBean;
import io.dcloud.youxue.bean.login.UserInfoBean;
import io.dcloud.youxue.bean.login.WxLogin;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.main.YLoginPresenter;
import io.dcloud.youxue.util.NetTwoUtil;
import io.dcloud.youxue.util.OtherUtils;
import io.dcloud.youxue.util.PasswordUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.util.UserInfoUtill;
import io.dcloud.youxue.view.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Contract.BaseView so the presenter created in initDU can hand its results to onScuess
 * and onFaile.
 */
public class YLoginActivity extends BaseActivity implements Contract.BaseView {

    private static final int NOT_NOTICE = 2;

    @BindView(R.id.call_phone)
    TextView call_phone;
    @BindView(R.id.login_policy)
    TextView loginPolicy;
    @BindView(R.id.login_request)
    TextView loginRequest;
    @BindView(R.id.login_wire)
    View loginWire;
    @BindView(R.id.login_user)
    TextView loginUser;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.cb_login_xieyi)
    CheckBox checkbox;
    @BindView(R.id.regist_lin)
    LinearLayout registLin;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_forget_password)
    TextView loginForgetPassword;
    @BindView(R.id.login_img)
    TextView loginImg;
    @BindView(R.id.login_ed)
    EditText loginEd;
    @BindView(R.id.iv_login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.login_sum)
    TextView loginSum;
    @BindView(R.id.login_imgs)
    TextView loginImgs;
    @BindView(R.id.login_codeDemo_ed)
    EditText loginCodeDemoEd;
    @BindView(R.id.login_wire_codeDemo)
    View loginWireCodeDemo;
    @BindView(R.id.bt_login_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_login_get_verf)
    TextView getVerf;
    @BindView(R.id.cb_pws_eye)
    CheckBox chPws;
    @BindView(R.id.verf_login)
    TextView verfLogin;
    private SpannableStringBuilder spannable;
    /**
     * Full hotline label: a 7-character prefix followed by the number; TextClicks relies on that
     * prefix length to cut out the number.
     */
    private String hotlineText;

    /**
     * Set by the text watcher: true while the phone field is non-empty. Together with hasCode it
     * gates the login button.
     */
    private boolean hasPhone;
    /**
     * True while the code or password field is non-empty, whichever mode is active.
     */
    private boolean hasCode;
    private YLoginPresenter yLoginPresenter;
    /**
     * Current login mode: 1 means password login and 2 means verification-code login. initVU calls
     * startVerfCode, so the screen actually opens in mode 2.
     */
    int type = 1;
    /**
     * Resend countdown started after a successful code request. A running one is cancelled before
     * a new one starts, and onDestroy cancels it too.
     */
    private CountDownTimer mTimer;
    /**
     * Set to true each time getVerf sends a code request.
     */
    private boolean isvef = false;
    /**
     * WeChat SDK handle created in regToWx; the refresh receiver calls registerApp on it again.
     */
    private IWXAPI api;
    private DynamicBroadcastReceiver dynamicBroadcastReceiver;
    /**
     * Kept in a field so onDestroy can unregister the receiver created in regToWx.
     */
    private BroadcastReceiver wxRefreshReceiver;
    //是否是别名登陆
    private boolean isAliasAction;
    private int action;

    @Override
    protected void initVU() {

        // Transparent bars with fitsSystemWindows keep content below a white status bar, and dark
        // font keeps the status icons readable on white.
        ImmersionBar.with(this)
                //透明状态栏和导航栏
                .transparentStatusBar()
                .transparentNavigationBar()
                //使用该属性,必须指定状态栏颜色
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .init();

        // Eye toggle for the password field: checked shows plain text, unchecked masks it, and the
        // icon follows the state.
        chPws.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                chPws.setBackgroundResource(R.mipmap.iv_pwd_yans);
            } else {
                loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                chPws.setBackgroundResource(R.mipmap.iv_pwd_eye);
            }
            // Puts the cursor after the last character so typing continues at the end after the
            // toggle.
            loginCodeDemoEd.setSelection(loginCodeDemoEd.getText().length());
        });

        // Both fields share one watcher factory; the watcher tells them apart by identity to
        // update hasPhone or hasCode.
        loginCodeDemoEd.addTextChangedListener(listener(loginCodeDemoEd));
        loginEd.addTextChangedListener(listener(loginEd));
        // A hotline stored under the preference key fourphone takes precedence; when it is empty
        // or absent, Constants.PHONES is used.
        String sp = SharePreferentionUtil.getInstance(this).getSP("fourphone");
        if (!TextUtils.isEmpty(sp)) {
            hotlineText = "售后服务热线:" + sp;
        } else {
            hotlineText = "售后服务热线:" + Constants.PHONES;
        }
        spannable = new SpannableStringBuilder(hotlineText);
        // LinkMovementMethod is what lets the ClickableSpan below receive taps.
        call_phone.setMovementMethod(LinkMovementMethod.getInstance());
        // The span starts at index 7, just past the 7-character prefix, so only the number is
        // clickable. With an 11-digit number the length is 7 + 11 = 18 and the span covers indices
        // 7 to 18.
        spannable.setSpan(new TextClicks(), 7, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        call_phone.setText(spannable);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    }
                }

            }
        });

        //默认验证码
        startVerfCode();

    }

    @Override
    protected void initDU() {
        // The presenter gets this activity as its view. getLogin and getLoginVerf skip their
        // request while it is still null.
        yLoginPresenter = new YLoginPresenter(this);

        regToWx();
    }

    @OnClick({R.id.call_phone, R.id.regist_lin, R.id.tv_login_get_verf, R.id.verf_login, R.id.iv_login_eliminate, R.id.login_btn, R.id.bt_login_wechat, R.id.login_forget_password,
            R.id.login_user, R.id.login_protocol, R.id.login_policy})
    public void onViewClicked(View view) {
        // A click is handled only when OtherUtils.isFastClick returns true; otherwise it is
        // ignored.
        if (OtherUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.verf_login://验证码登录&密码登录
                    // Toggle: from password mode (1) it switches to code mode through
                    // startVerfCode; from code mode it sets up password mode inline below.
                    if (type == 1) {
                        //验证码登录
                        startVerfCode();
                    } else {
                        // 密码登录
                        type = 1;
                        loginCodeDemoEd.setHint("请输入密码");
                        verfLogin.setText("验证码登录");
                        // Clearing both fields fires the watchers, which reset hasPhone and
                        // hasCode and disable the login button until the user types again.
                        loginEd.setText("");
                        loginCodeDemoEd.setText("");
                        loginEd.clearFocus();
                        loginCodeDemoEd.clearFocus();
                        loginForgetPassword.setVisibility(View.VISIBLE);
                        loginCodeDemoEd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        // Limits password input to ASCII letters and digits, while getInputType
                        // reports TYPE_CLASS_TEXT so a text keyboard is requested.
                        loginCodeDemoEd.setKeyListener(new DigitsKeyListener() {
                            @Override
                            protected char[] getAcceptedChars() {
                                char[] chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();//限制可用字符
                                return chars;
                            }

                            @Override
                            public int getInputType() {
                                return InputType.TYPE_CLASS_TEXT;
                            }
                        });
                        // The get-code button is hidden. The eye toggle stays hidden until the
                        // watcher sees password text in mode 1.
                        getVerf.setVisibility(View.GONE);
                        loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    }
                    break;
                case R.id.tv_login_get_verf://获取验证码
                    // A code is requested only on Wi-Fi or mobile data. With no network a toast is
                    // shown, and any other status does nothing.
                    int netWorkStart2 = NetTwoUtil.getNetWorkStart(this);
                    Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart2);
                    switch (netWorkStart2) {
                        case NetTwoUtil.NETWORK_NONE:
                            ToastUtil.showText(this, "网络不可用，请检查网络");
                            break;
                        case NetTwoUtil.NETWORK_WIFI:
                        case NetTwoUtil.NETWORK_MOBILE:

                            String trim = loginEd.getText().toString();
                            // Only the length is checked: an empty field and any length other than
                            // 11 give different messages, and neither sends a request.
                            if (trim.length() == 0) {
                                ToastUtil.showText(this, "请输入手机号");
                                return;
                            } else if (trim.length() != 11) {
                                ToastUtil.showText(this, "手机号格式不正确");
                                return;
                            }

                            getVerf();
                            break;
                        default:
                            break;
                    }

                    break;
                case R.id.regist_lin://立即注册
                    Intent intent = new Intent(this, YInterestedActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    break;
                // The agreement checkbox must be checked first. After that, mode 1 sends a
                // password login and mode 2 a code login.
                case R.id.login_btn://登录

                    //判断是否勾选
                    if (checkbox.isChecked()) {

                        if (type == 1) {
                            //账号密码登录
                            getLogin();
                        } else if (type == 2) {
                            //  验证码登录
                            getLoginVerf();
                        }

                    } else {
                        Toast.makeText(this, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                    }
                    break;
                //清空手机号
                case R.id.iv_login_eliminate:
                    // Clearing fires the watcher, which sets hasPhone false and disables the login
                    // button.
                    loginEd.getText().clear();
                    loginEliminate.setVisibility(View.GONE);
                    break;

                //忘记密码
                case R.id.login_forget_password:
                    goTo(YPwsForgetActivity.class);
                    break;

                //隐私政策
                case R.id.login_policy:
                    // The privacy policy opens only with a Wi-Fi or mobile connection. The user
                    // agreement below opens without this check.
                    int netWorkStart = NetTwoUtil.getNetWorkStart(this);
                    Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                    switch (netWorkStart) {
                        case NetTwoUtil.NETWORK_NONE:
                            ToastUtil.showText(this, "网络不可用，请检查网络");
                            break;
                        case NetTwoUtil.NETWORK_WIFI:
                        case NetTwoUtil.NETWORK_MOBILE:
                            goTo(WebViewActivity.class);
                            break;
                        default:
                            break;
                    }

                    break;
                //用户协议
                case R.id.login_protocol:
                    goTo(UserAgreementActivity.class);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Switches to code mode (type 2): it relabels the toggle to offer password login, clears and
     * unfocuses both fields, hides forgot-password and the eye toggle, and shows the get-code
     * button. It is called from initVU, from the toggle, and on login result code -10.
     */
    private void startVerfCode() {
        type = 2;
        loginCodeDemoEd.setHint("请输入验证码");
        verfLogin.setText("账号密码登录");
        loginEd.setText("");
        loginCodeDemoEd.setText("");
        loginEd.clearFocus();
        loginCodeDemoEd.clearFocus();
        loginForgetPassword.setVisibility(View.GONE);
        // setInputType also installs a number-class key listener, which replaces the
        // letters-and-digits listener set in password mode.
        loginCodeDemoEd.setInputType(InputType.TYPE_CLASS_NUMBER);
        getVerf.setVisibility(View.VISIBLE);
        chPws.setVisibility(View.GONE);
        // Code mode always shows the code in plain text, undoing any password masking.
        loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        if (obj instanceof NewRegistBean) {
            NewRegistBean bean = (NewRegistBean) obj;
            int code1 = bean.getCode();
            String msg = bean.getMsg();
            if (code1 == 0) {
                if (mTimer != null) {
                    mTimer.cancel();
                }
                // Runs 61 s in 1 s ticks. The first tick comes about 61000 ms out: 61000 / 1000 =
                // 61, which is shown as 60s. Later ticks count down from there, and onFinish
                // restores the button text, color and clickability.
                mTimer = new CountDownTimer(61000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (getVerf != null) {
                            getVerf.setClickable(false);
                            getVerf.setEnabled(false);
                            long l = millisUntilFinished / 1000;
                            if (l == 61L) {
                                getVerf.setText("60s后重新获取");
                            } else {
                                getVerf.setText(l + "s后重新获取");
                            }
                            getVerf.setTextColor(Color.parseColor("#9E9FA9"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (getVerf != null) {
                            getVerf.setText("获取验证码");
                            getVerf.setTextColor(Color.parseColor("#00c8b6"));
                            getVerf.setClickable(true);
                            getVerf.setEnabled(true);
                        }
                        cancel();
                    }
                }.start();

            } else {
                ToastUtil.showText(this, msg);
            }
        } else if (obj instanceof UserInfoBean) {
            UserInfoBean bean = (UserInfoBean) obj;
            int code = bean.getCode();
            String msg = bean.getMsg();
            // Code 0 hands the returned user data to UserInfoUtill.userInfoGet; a null data object
            // is skipped.
            if (code == 0) {//存储用户信息

                UserDataBean userDataBean = bean.getData();
                if (userDataBean != null) {
                    UserInfoUtill.userInfoGet(this, userDataBean);
                }

            } else if (code == -10) {
                startVerfCode();
                ToastUtil.showText(YLoginActivity.this, msg);
            } else {//错误提示
                ToastUtil.showText(YLoginActivity.this, msg);
            }


        } else if (obj instanceof WxLogin) {
            if (obj != null) {
                WxLogin wxLogin = (WxLogin) obj;
                // Only an errcode of 0 shows the returned openid.
                if (wxLogin.getErrcode() == 0) {
                    ToastUtil.showText(this, "openId:" + wxLogin.getOpenid());
                }
            }
        }


    }


    @Override
    public void onFaile(String msg) {
        dismissLoading();
        Log.e("tag", "onFaile: " + msg);
        netError(msg);
    }

    /**
     * Sends the phone field text with case 0 to the presenter. When the reply reaches onScuess as
     * a NewRegistBean with code 0, the resend countdown starts.
     */
    public void getVerf() {
        isvef = true;
        Map<String, Object> map = new HashMap<>();
        map.put("phone", loginEd.getText().toString());
        map.put("case", 0);
        //发送验证码
        yLoginPresenter.getNewVerf(map);
    }


    /**
     * 动态注册广播
     */
    private void registLoginBroadcasts() {
        // Listens for the wxauthlogin action. onDestroy unregisters this receiver when the field
        // has been set.
        dynamicBroadcastReceiver = new DynamicBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wxauthlogin");
        registerReceiver(dynamicBroadcastReceiver, intentFilter);
    }

    /**
     * 广播接收器
     */
    public class DynamicBroadcastReceiver extends BroadcastReceiver {
        private final static String TAG = "DynamicBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Takes the code from the logincode extra, asks the presenter for WeChat info with it,
            // and shows the code in a toast.
            if (intent.getAction().equals("wxauthlogin")) {
                String code = intent.getStringExtra("logincode");
                //发送微信登录网络请求
                yLoginPresenter.getWxInfo(code);
                Toast.makeText(context, "我是动态注册" + code, Toast.LENGTH_SHORT).show();
            }
        }
    }


    //注册wx
    private void regToWx() {
        //通过WXAPIFactory工厂获取IWXApI的示例
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        //将应用的appId注册到微信
        api.registerApp(Constants.WX_APP_ID);
        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(wxRefreshReceiver = new BroadcastReceiver() {

            // Each refresh broadcast registers the app id again through the same api handle
            // created in regToWx.
            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp(Constants.WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    //账号密码登录
    public void getLogin() {
        // Validation order matters: an all-digit password is caught first and opens a dialog whose
        // confirm starts YPwsForgetActivity. The phone-length and PasswordUtil.isValid checks come
        // after it. For example, a 10-digit phone with password 123456 gets the dialog, not the
        // phone-format toast.
        if (yLoginPresenter != null) {
            String userName = loginEd.getText().toString();
            String passWord = loginCodeDemoEd.getText().toString();
            int length = userName.length();


            //纯数字密码需先修改密码
            boolean num = PasswordUtil.isNum(passWord);
            if (num) {
                //跳转到修改密码页面
                PasswordUtil.getPopInvoiceIntention(this, new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doSure() {
                        Intent intent = new Intent(YLoginActivity.this, YPwsForgetActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void doProceed() {

                    }
                });
                return;
            }
            if (length != 11) {
                ToastUtil.showText(YLoginActivity.this, "手机号格式不正确");
                return;
            }
            //验证密码
            boolean aCase = PasswordUtil.isValid(passWord);
            if (!aCase) {
                ToastUtil.showText(YLoginActivity.this, "请输入6-16位数字+字母组合密码");
                return;
            }

            // The loading indicator shown here is dismissed in onScuess or onFaile.
            showLoading();
            Map<String, Object> map = new HashMap<>();
            // Device fields: device_model carries the screen density in dpi as a string (480
            // becomes "480"), device_type the model name, plus the Android id, the OS version and
            // the app versionName.
            DisplayMetrics display = AndroidUtils.getDisplayMetrics(this);
            int densityDpi = display.densityDpi;
            String densityDpi1 = String.valueOf(densityDpi);
            String systemVersion = AndroidUtils.getSystemVersion();
            PackageInfo packageInfo = AndroidUtils.getPackageInfo(this);
            String versionName = packageInfo.versionName;
            //当前版本号

            map.put("phone", userName);
            map.put("password", passWord);
            map.put("device_id", AndroidUtils.getAndroidId(this));
            map.put("device_type", AndroidUtils.getDeviceModel());
            map.put("device_model", densityDpi1);
            map.put("os_version", systemVersion);
            map.put("app_version", versionName);
            Log.i("获取device_id", AndroidUtils.getAndroidId(this));
            Log.i("获取device_type", AndroidUtils.getDeviceModel());
            yLoginPresenter.passwordLogin(map);
        }
    }


    //验证码登录
    public void getLoginVerf() {
        // Requires an 11-character phone and a non-empty code. It then sends the same device
        // fields as password login, with code in place of password.
        if (yLoginPresenter != null) {
            String phone = loginEd.getText().toString();
            String verf = loginCodeDemoEd.getText().toString();
            int length = phone.length();
            if (length != 11) {
                ToastUtil.showText(YLoginActivity.this, "手机号格式不正确");
                return;
            }
            if (TextUtils.isEmpty(verf)) {
                ToastUtil.showText(YLoginActivity.this, "验证码不能为空");
                return;
            }
            //获取设备信息及app版本号
            DisplayMetrics display = AndroidUtils.getDisplayMetrics(this);
            int densityDpi = display.densityDpi;
            String densityDpi1 = String.valueOf(densityDpi);
            String systemVersion = AndroidUtils.getSystemVersion();
            PackageInfo packageInfo = AndroidUtils.getPackageInfo(this);
            String versionName = packageInfo.versionName;

            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("code", verf);
            map.put("device_id", AndroidUtils.getAndroidId(this));
            map.put("device_type", AndroidUtils.getDeviceModel());
            Log.i("获取device_id", AndroidUtils.getAndroidId(this));
            Log.i("获取device_type", AndroidUtils.getDeviceModel());
            map.put("device_model", densityDpi1);
            map.put("os_version", systemVersion);
            map.put("app_version", versionName);

            yLoginPresenter.verfCodeLogin(map);
        }
    }


    /**
     * Dials the hotline. substring(7) drops the 7-character prefix so only the number goes into
     * the tel: URI; when no dialer exists, the stack trace is only printed.
     */
    private class TextClicks extends ClickableSpan {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            //拨打显示的热线号码（前缀之后的部分）
            intent.setData(Uri.parse("tel:" + hotlineText.substring(7)));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * Left empty so the span keeps the TextView's own color and draws no underline, instead of
         * the default link styling.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * Builds one watcher per field. The view argument is compared by identity with loginEd and
     * loginCodeDemoEd to pick which flag to update.
     */
    private TextWatcher listener(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Phone field: the clear button shows only while text is present.
                if (view == loginEd) {
                    hasPhone = s.length() > 0;
                    //内容
                    String loginEdContent = loginEd.getText().toString();
                    //实时监控是否显示手机号删除按钮
                    if (hasPhone) {
                        //显示
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        //不显示
                        loginEliminate.setVisibility(View.GONE);
                    }

                } else if (view == loginCodeDemoEd) {
                    hasCode = s.length() > 0;
                    //内容
                    String loginCodeContent = loginCodeDemoEd.getText().toString();
                    // The eye toggle appears only in password mode with text present; in code mode
                    // it stays hidden as set by startVerfCode.
                    if (type == 1) {
                        //密码登录,密码显示小眼睛
                        if (hasCode) {
                            chPws.setVisibility(View.VISIBLE);
                        } else {
                            chPws.setVisibility(View.GONE);
                        }

                    }
                }
                // Runs after either field changes, so the button follows both flags. For example,
                // a typed phone with an empty code field leaves it disabled with the
                // no_origin_submit background.
                if (hasPhone && hasCode) {
                    //登录
                    loginBtn.setEnabled(true);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    //不登录
                    loginBtn.setEnabled(false);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }


        };
    }


    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks after the screen is gone. Each receiver that was
        // registered is unregistered here so it does not outlive the activity.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Non-null only after registLoginBroadcasts has run.
        if (dynamicBroadcastReceiver != null) {
            unregisterReceiver(dynamicBroadcastReceiver);
        }
        if (wxRefreshReceiver != null) {
            unregisterReceiver(wxRefreshReceiver);
            wxRefreshReceiver = null;
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.layout_activity_login;
    }
}
