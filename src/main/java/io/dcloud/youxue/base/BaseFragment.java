/*
 * Fragment counterpart of BaseActivity. onCreateView inflates getFragmentLayoutId, binds with
 * ButterKnife, then runs initView and initData, and onDestroyView dismisses the loading dialog
 * before unbinding. The dialog is made once from the host activity through
 * BaseActivity.createLoadingDialog. The token header is delegated to BaseActivity, so both send
 * the same value. When the fragment has no host, netError and startLogin fall back to BaseApp's
 * static screen and context.
 */
package io.dcloud.youxue.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.dcloud.youxue.util.LoginJumpUtill;
import io.dcloud.youxue.util.ToastUtil;

import java.util.Map;

/**
 * Fragment 基类：加载布局、绑定控件，然后 initView()、initData()
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private Dialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    public abstract int getFragmentLayoutId();

    /** 初始化控件 */
    protected abstract void initView(View view);

    /** 初始化数据，在 initView 之后 */
    protected abstract void initData();

    @Override
    public void onDestroyView() {
        // Runs on every view teardown, including back-stack moves, so no spinner outlives the
        // view.
        dismissLoading();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 请求头：{"Authorization": token}，每次返回新的可修改的 map
     */
    public static Map<String, Object> returnToken(Context context) {
        return BaseActivity.returnToken(context);
    }

    public void showLoading() {
        Activity activity = getActivity();
        // Nothing is shown while the fragment is detached or its host is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // The dialog belongs to whichever activity hosted the fragment at the first
            // showLoading.
            loadingDialog = BaseActivity.createLoadingDialog(activity);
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

    /** 与 showLoading 相同的加载框 */
    public void showLoadings() {
        showLoading();
    }

    public void dismissLoadings() {
        dismissLoading();
    }

    public void netError(String msg) {
        // Falls back to the application context when the fragment is detached.
        Context context = getContext() != null ? getContext() : BaseApp.mContext;
        if (TextUtils.isEmpty(msg) || msg.contains(Constants.hostError)) {
            ToastUtil.showText(context, "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(context, msg);
        }
    }

    public void goTo(Class<?> to) {
        startActivity(new Intent(getContext(), to));
    }

    /**
     * 登录失效：提示，清除登录信息，回到登录页
     */
    public void startLogin(Context context, String msg) {
        // Fallback order: the given Activity, then the host, then BaseApp.activity, and the
        // application context only if all of these are null.
        Activity activity = context instanceof Activity ? (Activity) context : getActivity();
        if (activity == null) {
            activity = BaseApp.activity;
        }
        Context toastContext = activity != null ? activity : BaseApp.mContext;
        ToastUtil.showText(toastContext, TextUtils.isEmpty(msg) ? "登录已失效，请重新登录" : msg);
        LoginJumpUtill.startLogin1(toastContext);
    }
}
