/*
 * Template base for screens. onCreate sets the layout from getActivityLayoutId, binds views with
 * ButterKnife, then calls initVU and then initDU. onDestroy tears down both loading indicators
 * before unbinding. There are two indicators: a lazily made dialog, and showLoading1, which lays a
 * click-blocking spinner over a given window. Static helpers build the token header and the
 * loading dialog that BaseFragment reuses, and netError and startLogin hold the shared toasts for
 * network failure and expired login.
 */
package io.dcloud.youxue.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.dcloud.youxue.R;
import io.dcloud.youxue.util.LoginJumpUtill;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面基类：设置布局、绑定控件，然后 initVU()、initDU()
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private Dialog loadingDialog;
    /** showLoading1 盖在弹窗上的加载层 */
    private View loadingView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivityLayoutId 里可能 requestWindowFeature，所以必须在 setContentView 之前调用
        setContentView(getActivityLayoutId());
        // Binding needs the views from setContentView, and initVU relies on the bound fields.
        unbinder = ButterKnife.bind(this);
        initVU();
        initDU();
    }

    public abstract int getActivityLayoutId();

    /** 初始化控件 */
    protected abstract void initVU();

    /** 初始化数据，在 initVU 之后 */
    protected abstract void initDU();

    @Override
    protected void onDestroy() {
        // Both indicators are removed before the activity dies, so no dialog stays attached to its
        // window.
        dismissLoading();
        dismissLoading1();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 请求头：{"Authorization": token}，每次返回新的可修改的 map
     */
    public static Map<String, Object> returnToken(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", SharePreferentionUtil.getInstance(context).getSP("token"));
        return map;
    }

    public void showLoading() {
        // Showing a dialog on a finishing activity can fail, so the call is ignored then. Only one
        // dialog is created, and it is reused.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** 没有 showLoading 过也可以调用 */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 在指定窗口（如弹窗的 decorView）上显示加载层，用于弹窗盖住页面时
     */
    public void showLoading1(View decorView) {
        // Removing any earlier layer first keeps at most one overlay. A null or non-ViewGroup view
        // falls back to the normal dialog.
        dismissLoading1();
        if (!(decorView instanceof ViewGroup)) {
            showLoading();
            return;
        }
        FrameLayout layer = new FrameLayout(this);
        // 拦截点击，加载中不能操作弹窗
        layer.setClickable(true);
        ProgressBar progressBar = new ProgressBar(this);
        layer.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((ViewGroup) decorView).addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView1 = layer;
    }

    public void dismissLoading1() {
        if (loadingView1 != null) {
            if (loadingView1.getParent() instanceof ViewGroup) {
                ((ViewGroup) loadingView1.getParent()).removeView(loadingView1);
            }
            loadingView1 = null;
        }
        // showLoading1 没拿到窗口时用的是普通加载框
        dismissLoading();
    }

    /**
     * 网络错误提示：域名解析失败（无网络）显示统一文字，其余显示原信息
     */
    public void netError(String msg) {
        // A null message, or one containing Constants.hostError, shows the generic offline text.
        // Any other text is shown as is.
        if (TextUtils.isEmpty(msg) || msg.contains(Constants.hostError)) {
            ToastUtil.showText(this, "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(this, msg);
        }
    }

    public void goTo(Class<?> to) {
        startActivity(new Intent(this, to));
    }

    /**
     * 登录失效：提示，清除登录信息，回到登录页
     */
    public void startLogin(Context context, String msg) {
        Context ctx = context != null ? context : this;
        ToastUtil.showText(ctx, TextUtils.isEmpty(msg) ? "登录已失效，请重新登录" : msg);
        // The login jump is given an Activity: the passed context if it is one, otherwise this
        // screen.
        LoginJumpUtill.startLogin1(ctx instanceof Activity ? ctx : this);
    }

    /** 加载框：透明背景上的一个转圈 */
    static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(new ProgressBar(context));
        // Touches outside do not close it, but the back key still can, since a Dialog is
        // cancelable by default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
