/*
 * Splash screen that decides where a launch goes. initDU shows the consent dialog until the
 * "yinsi" preference is set. Otherwise, or once the user agrees, initPresenter resets the
 * observation keys, shows the hotline and starts a two-second timer. When the timer ends, haslogin
 * sends users with no stored token to login. Users with a token get a student-info request through
 * YLoginPresenter, and the reply arrives in onScuess or onFaile. onFaile routes the user from
 * cached preference values. setAppVersion reports the device only when the app version changed.
 */
package io.dcloud.youxue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.arialyy.frame.util.AndroidUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.dcloud.youxue.activity.UserAgreementActivity;
import io.dcloud.youxue.activity.WebViewActivity;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.ylogin.YInterestedActivity;
import io.dcloud.youxue.activity.ylogin.YLoginActivity;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.login.UserDataBean;
import io.dcloud.youxue.bean.login.UserInfoBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.main.YLoginPresenter;
import io.dcloud.youxue.util.GsonUtil;
import io.dcloud.youxue.util.OSUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.util.UserInfoUtill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * MainActivity 启动页
 */
public class MainActivity extends BaseActivity implements Contract.BaseView {


    /**
     * Hotline label bound from the layout; initPresenter fills it, so the view must be bound
     * before that runs.
     */
    @BindView(R.id.tv_main_phone)
    TextView phone;

    /**
     * Kept so onDestroy can cancel it; otherwise onFinish could start activities after the screen
     * is gone.
     */
    private CountDownTimer splashTimer;

    @Override
    protected void initVU() {
        // fitsSystemWindows(false) lets the layout draw under the transparent status and
        // navigation bars.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(false)
                .init();
    }

    /***
     * 允许安装第三方软件（解决引导用户去设置里开启 “允许安装未知来源应用”）
     */
    public static void allowUnKnowSrc(Context context) {
        try {
            // If the write throws SecurityException, the catch swallows it and the method returns
            // having changed nothing.
            Settings.Global.putInt(context.getContentResolver(), "install_non_market_apps", 1);
        } catch (SecurityException e) {
        }
    }

    /***
     * 运行时权限检查
     */
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted, so the request below asks for nothing
        // already held.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // 权限都已经有了，直接初始化
        if (lackedPermission.size() == 0) {
            initPresenter();
        } else {
            // 请求所缺少的权限，结果在onRequestPermissionsResult中处理
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is the value onRequestPermissionsResult checks.
            this.requestPermissions(requestPermissions, 1024);
        }
    }

    /****
     *隐私政策
     */
    @Override
    protected void initDU() {
        // 0 means consent has not been recorded, so the dialog must run before anything else
        // starts. Any other value skips it, and initPresenter(false) leaves out BaseApp.initAbs.
        if (SharePreferentionUtil.getInstance(this).getIntSP("yinsi") == 0) {
            getPop();
        } else {
            initPresenter(false);
        }
    }

    private void initPresenter() {
        // Calls without an argument come after consent or a permission result, so they pass true
        // and trigger BaseApp.initAbs.
        initPresenter(true);
    }

    private void initPresenter(boolean approve) {

        // BaseApp.initAbs runs only when this call follows consent or a permission result; the
        // plain preference path skips it.
        if (approve) {
            //同意隐私协议之后才初始化
            BaseApp.initAbs();
        }
        //观摩平台
        SharePreferentionUtil.getInstance(this).putSP("liketempcrmpid", 0);
        //观摩的班级ID
        SharePreferentionUtil.getInstance(this).putSP("liketemppid", 0);
        // These three keys are reset on every launch, so an observation platform or class chosen
        // in an earlier session does not carry over.
        SharePreferentionUtil.getInstance(this).putSP("liketemppname", "");

        String fourphone = SharePreferentionUtil.getInstance(this).getSP("fourphone");
        // A hotline number cached under "fourphone" takes priority; Constants.PHONES is used only
        // when none is stored.
        if (!TextUtils.isEmpty(fourphone)) {
            phone.setText("售后服务热线:" + fourphone);
        } else {
            phone.setText("售后服务热线:" + Constants.PHONES);
        }
        // Total 2000 ms with a 1000 ms tick. onTick does nothing, so the only effect is calling
        // haslogin about two seconds after start.
        splashTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                haslogin();
            }
        }.start();

    }

    public void getPop() {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_agreement, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(view);
            // Not cancelable, so the user can leave the dialog only through the agree or disagree
            // controls.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            Button btn_consent = view.findViewById(R.id.bt_dialog_agreement_consent);
            TextView btn_disagree = view.findViewById(R.id.login_Dialog_disagree_btn);
            btn_disagree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
            btn_disagree.getPaint().setAntiAlias(true);//抗锯齿
            TextView tt_content = view.findViewById(R.id.login_Dialog_text);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("亲爱的用户，感谢您信任并使用优学学员系统App,我们依据相关法律制定了《用户协议》和《隐私政策》，" +
                    "请您在点击同意之前仔细阅读并充分理解相关条款。");

            //设置指定位置文字的点击事件
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // The cast holds because the clicked view is tt_content, a TextView.
                    Log.e("------->", "点击了sss" + ((TextView) view).getText().toString());
                    Intent intent = new Intent(MainActivity.this, UserAgreementActivity.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Colours the link with R.color.dataApp and underlines it.
                    ds.setColor(MainActivity.this.getResources().getColor(R.color.dataApp));
                    ds.setUnderlineText(true);
                }
            }, 35, 41, 0);

            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Log.e("------->", "点击了xxx" + ((TextView) view).getText().toString());
                    startActivity(new Intent(MainActivity.this, WebViewActivity.class));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(MainActivity.this.getResources().getColor(R.color.dataApp));
                    ds.setUnderlineText(true);
                }
            }, 42, 48, 0);


            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
            // would render but not respond.
            tt_content.setMovementMethod(LinkMovementMethod.getInstance());
            tt_content.setText(ssb, TextView.BufferType.SPANNABLE);
            btn_disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining closes the dialog and ends the activity, so nothing is initialised
                    // and "yinsi" stays 0. The dialog appears again on the next launch.
                    dialog.dismiss();
                    finish();
                }
            });
            btn_consent.setOnClickListener(view1 -> {
                // The flag is stored before startup continues, so later launches skip the dialog
                // even if this one is interrupted.
                SharePreferentionUtil.getInstance(this).putSP("yinsi", 1);
                initPresenter();
                dialog.dismiss();
            });
            dialog.show();
            // The window exists only after show(), so the transparent background is set after
            // showing.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {

        }


    }

    /****
     * 判断是否登录
     */
    public void haslogin() {
        // An empty or missing token means no session. The login screen opens and finish() removes
        // the splash from the back stack.
        if (TextUtils.isEmpty(SharePreferentionUtil.getInstance(this).getSP("token"))) {
            startActivity(new Intent(MainActivity.this, YLoginActivity.class));
            finish();
        } else {
            getData();
        }
    }

    public void getData() {
        String token = SharePreferentionUtil.getInstance(MainActivity.this).getSP("token");
        Map<String, Object> head = new HashMap<>();
        head.put("Authorization", token);
        Map<String, Object> body = new HashMap<>();
        // term_type is 3 on a tablet and 4 otherwise. The same token goes both in the
        // Authorization header and in the body.
        if (OSUtil.isPad(MainActivity.this)) {
            body.put("term_type", 3);
        } else {
            body.put("term_type", 4);
        }
        body.put("is_agree_sign", 1);
        body.put("token", head.get("Authorization"));
        YLoginPresenter presenter = new YLoginPresenter(MainActivity.this);
        presenter.stuInfo(head, body);
    }

    /**
     * Returns true for an empty array, because the loop finds no denial.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches call initPresenter(), so startup continues, with BaseApp.initAbs, whether
        // or not the permissions were granted.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            initPresenter();
        } else {
            //如果用户没有授权，这里初始化一下，数据默认当前的
            initPresenter();
        }
    }

    @Override
    public int getActivityLayoutId() {
        // Android accepts requestWindowFeature only before the content view is added, so this
        // depends on being called before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_main;

    }

    @Override
    protected void onDestroy() {
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onFaile(String msg) {


        // Without a token the user always goes to login. With one, the cached "is_stu" value
        // decides the route.
        if (!TextUtils.isEmpty(SharePreferentionUtil.getInstance(this).getSP("token"))) {
            String isStu = SharePreferentionUtil.getInstance(MainActivity.this).getSP("is_stu");
            Log.e("tag", "onFaile: " + isStu);

            // "1" goes straight to the home screen. For "2" the cached user_info JSON decides. Any
            // other value matches no branch here and starts nothing.
            if (isStu.equals("1")) {
                startActivity(new Intent(MainActivity.this, UHomeActivity.class));
                finish();
            } else if (isStu.equals("2")) {
                String userInfo = SharePreferentionUtil.getInstance(MainActivity.this).getSP("user_info");
                if (!TextUtils.isEmpty(userInfo)) {
                    UserDataBean userDataBean = GsonUtil.toObj(userInfo, UserDataBean.class);
                    if (userDataBean != null) {
                        int countOrder = userDataBean.getCount_order();
                        int isSelect = userDataBean.getIs_select();
                        // Orders come first. For example, count_order 2 opens home on tab 3
                        // whatever is_select holds. Only with count_order 0 or less does is_select
                        // matter: 1 opens the interests screen with type 1, and 2 opens home.
                        if (countOrder > 0) {
                            Intent intent = new Intent(MainActivity.this, UHomeActivity.class);
                            intent.putExtra("tab", 3);
                            startActivity(intent);
                            finish();
                        } else {
                            if (isSelect == 1) {
                                Intent intent = new Intent(MainActivity.this, YInterestedActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                finish();
                            } else if (isSelect == 2) {
                                startActivity(new Intent(MainActivity.this, UHomeActivity.class));
                                finish();
                            }
                        }
                    }
                } else {
                    // A student-type user with no cached user_info goes back to login.
                    startActivity(new Intent(MainActivity.this, YLoginActivity.class));
                    finish();
                }
            }
        } else {
            startActivity(new Intent(MainActivity.this, YLoginActivity.class));
            finish();
        }
    }

    private void setAppVersion() {
        String oldversion = SharePreferentionUtil.getInstance(this).getSP("logappversion");
        String versionName = AndroidUtils.getPackageInfo(MainActivity.this).versionName;
        Log.i("LogInterceptor1", "oldversion:" + oldversion);
        Log.i("LogInterceptor1", "versionName:" + versionName);
        // The upload is skipped only when a stored version exists and equals the running
        // versionName. A first run, with nothing stored, always uploads.
        if (!TextUtils.isEmpty(oldversion) && oldversion.equals(versionName)) {
            Log.i("LogInterceptor1", "不需要上传");
        } else {
            Log.i("LogInterceptor1", "上传");
            Map<String, Object> head = returnToken(MainActivity.this);
            Map<String, Object> body = new HashMap<>();
            String phoneScale = String.valueOf(AndroidUtils.getDisplayMetrics(MainActivity.this).densityDpi);
            String phoneVersion = AndroidUtils.getSystemVersion();
            body.put("device_id", AndroidUtils.getAndroidId(MainActivity.this));
            body.put("device_type", AndroidUtils.getDeviceModel());
            // device_model carries the screen density in dpi as a string, for example "480", not a
            // model name. The model is sent in device_type.
            body.put("device_model", phoneScale);
            body.put("os_version", phoneVersion);
            body.put("old_app_version", oldversion);
            body.put("new_app_version", versionName);
            body.put("os_type", 0);
            new YLoginPresenter(MainActivity.this).setAppversion(head, body);
        }
    }

    @Override
    public void onScuess(Object result) {
        // Only UserInfoBean results are handled; any other result type is ignored.
        if (result instanceof UserInfoBean) {
            int code = ((UserInfoBean) result).getCode();
            String msg = ((UserInfoBean) result).getMsg();
            // Code 0 triggers the version check and hands the user data to UserInfoUtill. Any
            // other code just shows the server message as a toast.
            if (code == 0) {
                setAppVersion();
                UserDataBean data = ((UserInfoBean) result).getData();
                if (null != data) {
                    UserInfoUtill.userInfoGet(MainActivity.this, data);
                }
            } else {
                ToastUtil.showText(MainActivity.this, msg);
            }
        }
    }
}
