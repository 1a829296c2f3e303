/*
 * Drives a password reset screen: the user enters a phone number, requests a verification code,
 * then types a new password twice and submits. Text watchers on the four inputs keep four
 * has-flags in step and enable the submit button only when every field has text, while two eye
 * checkboxes toggle whether each password field is masked. Clicks are routed through
 * onViewClicked, which validates input and hands request maps to the YLoginPresenter created in
 * initDU, so initDU must run before any click sends a request. Results come back through onScuess
 * or onFaile, where a NewRegistBean answer starts a 61-second resend countdown held in mTimer and
 * a UserInfoBean answer reports the reset outcome.
 */
package io.dcloud.youxue.activity.ylogin;

import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.frame.util.AndroidUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.NewRegistBean;
import io.dcloud.youxue.bean.login.UserDataBean;
import io.dcloud.youxue.bean.login.UserInfoBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.main.YLoginPresenter;
import io.dcloud.youxue.util.NetTwoUtil;
import io.dcloud.youxue.util.PasswordUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.util.UserInfoUtill;

import java.util.HashMap;
import java.util.Map;

public class YPwsForgetActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.iv_pwd_forget_left_arrows)
    ImageView loginForgetPasswordLeftarrows;
    @BindView(R.id.rl_pwd_forget)
    RelativeLayout rl;
    @BindView(R.id.tv_pwd_forget_t)
    TextView loginText;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.iv_inclue_account_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.etCheckCode)
    EditText etCheckCode;
    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;
    @BindView(R.id.bt_pwd_forget_submit)
    Button btSubmit;
    @BindView(R.id.ll_pwd_forget)
    LinearLayout lin;
    @BindView(R.id.tv_pwd_forget_get_verification_code)
    TextView loginCantGetVerificationCode;
    @BindView(R.id.et_pwd_forghet_new_pws)
    EditText newPws;
    @BindView(R.id.cb_pws_forget_eye)
    CheckBox chPws;
    @BindView(R.id.et_pwd_forget_pws)
    EditText sureNewPws;
    @BindView(R.id.cb_pwd_forget_sure_ch_pws)
    CheckBox sureChPws;
    /**
     * Created in initDU; every request from this screen goes through it, so a click handled before
     * initDU would reach a null presenter.
     */
    private YLoginPresenter yLoginPresenter;
    /**
     * Resend countdown for tvCheckCode; replaced on each successful NewRegistBean result and
     * cancelled in onDestroy.
     */
    private CountDownTimer mTimer;
    /**
     * Each flag is true while its matching field holds at least one character. They start false,
     * only afterTextChanged changes them, and the submit button state is recomputed from all four
     * together.
     */
    private boolean hasAccount;
    private boolean hasCheckCode;
    private boolean hasNewPws;
    private boolean hasSureNewPws;


    @Override
    protected void initVU() {
        // Transparent bars with fitsSystemWindows keep content below the status bar, and the dark
        // status-bar font stays readable on the white bar colour.
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).fullScreen(false).init();

        // One watcher per field; listener() tells them apart by the view reference it closes over.
        etAccount.addTextChangedListener(listener(etAccount));
        etCheckCode.addTextChangedListener(listener(etCheckCode));
        newPws.addTextChangedListener(listener(newPws));
        sureNewPws.addTextChangedListener(listener(sureNewPws));
        // Checked shows the new password as plain text and swaps the icon; unchecked masks it
        // again.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    //如果被选中的话，就显示为普通文本
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.iv_pwd_yans);
                }else {
                    //如果没有选中的话，就显示为密文
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.iv_pwd_eye);
                }
                //选中不改变位置
                newPws.setSelection(newPws.getText().length());
            }
        });
        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    //如果被选中的话，就显示为普通文本
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.iv_pwd_yans);
                }else {
                    //如果没有选中的话，就显示为密文
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.iv_pwd_eye);
                }
                //选中不改变位置
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });
    }

    /**
     * Builds a watcher bound to one input. After every edit it updates only that input's flag, and
     * for the two password fields shows the eye checkbox only while the field is non-empty, then
     * re-evaluates all four flags. Example: with phone, code and new password filled but the
     * confirmation empty, hasSureNewPws stays false, so the button stays disabled at half alpha.
     */
    private TextWatcher listener(final View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Identity comparison, so the watcher must be built with the exact field instance
                // that was bound to the view.
                if (view == etAccount) {
                    if (s.length() > 0) {
                        hasAccount = true;
                    } else {
                        hasAccount = false;
                    }
                    String account = etAccount.getText().toString();
                } else if (view == etCheckCode) {
                    if (s.length() > 0) {
                        hasCheckCode = true;
                    } else {
                        hasCheckCode = false;
                    }
                    String checkCode = etCheckCode.getText().toString();
                } else if (view == newPws) {
                    if (s.length() > 0) {
                        hasNewPws = true;
                        // Hiding the checkbox while the field is empty means it cannot be toggled
                        // when there is nothing to reveal.
                        chPws.setVisibility(View.VISIBLE);
                    } else {
                        hasNewPws = false;
                        chPws.setVisibility(View.GONE);
                    }
                    String pws = newPws.getText().toString();
                } else if (view == sureNewPws) {
                    if (s.length() > 0) {
                        hasSureNewPws = true;
                        sureChPws.setVisibility(View.VISIBLE);
                    } else {
                        hasSureNewPws = false;
                        sureChPws.setVisibility(View.GONE);
                    }
                    String pws = sureNewPws.getText().toString();
                }
                // Enabled only when every flag is true; clearing any single field disables it
                // again at alpha 0.5 with the grey background.
                if (hasAccount && hasCheckCode && hasNewPws && hasSureNewPws) {
                    btSubmit.setEnabled(true);
                    btSubmit.setAlpha(1);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    btSubmit.setEnabled(false);
                    btSubmit.setAlpha(0.5f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }

            }

        };
    }

    @Override
    protected void initDU() {
        yLoginPresenter = new YLoginPresenter(this);
    }

    /**
     * Sends the reset request. All four text fields go in as typed, plus device details: device_id
     * is the Android ID, device_type is the device model, device_model carries the screen
     * densityDpi as a string (for example "480"), os_version the system version and app_version
     * the package versionName. It is reached only after the submit checks in onViewClicked pass.
     */
    public void submitData() {
        Map<String, Object> map = new HashMap<>();
        DisplayMetrics displayMetrics = AndroidUtils.getDisplayMetrics(YPwsForgetActivity.this);
        String s = String.valueOf(displayMetrics.densityDpi);
        String systemVersion = AndroidUtils.getSystemVersion();
        PackageInfo packageInfo = AndroidUtils.getPackageInfo(YPwsForgetActivity.this);
        String versionName = packageInfo.versionName;
        map.put("phone", etAccount.getText().toString());
        map.put("code", etCheckCode.getText().toString());
        map.put("pass", newPws.getText().toString());
        map.put("pass1", sureNewPws.getText().toString());
        map.put("device_id", AndroidUtils.getAndroidId(YPwsForgetActivity.this));
        map.put("device_type", AndroidUtils.getDeviceModel());
        map.put("device_model", s);
        map.put("os_version", systemVersion);

        map.put("app_version", versionName);
        yLoginPresenter.newPwsForget(map);

    }

    /**
     * Requests a code for the typed phone number with case set to 0; the answer arrives in
     * onScuess.
     */
    public void getVerf() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());
        map.put("case", 0);
        yLoginPresenter.getNewVerf(map);
    }

    /**
     * Single click handler wired by the binding class for the five ids listed here; each case
     * finishes the screen, clears the account, requests a code, validates and submits, or shows a
     * dialog.
     */
    @OnClick({R.id.iv_inclue_account_eliminate, R.id.tvCheckCode, R.id.rl_pwd_forget, R.id.bt_pwd_forget_submit, R.id.tv_pwd_forget_get_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pwd_forget:
                finish();
                break;
            // Clearing the text fires the account watcher, which drops hasAccount and disables
            // submit.
            case R.id.iv_inclue_account_eliminate:
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
            case R.id.tvCheckCode:
                //获取验证码
                String phoneNum = etAccount.getText().toString();
                // Only the length is checked: an empty number and any length other than 11 are
                // rejected with a toast before any request is sent.
                if (phoneNum.length() == 0) {
                    ToastUtil.showText(YPwsForgetActivity.this, "请输入手机号");
                    return;
                }
                if (phoneNum.length() != 11) {
                    ToastUtil.showText(YPwsForgetActivity.this, "手机号格式不正确");
                    return;
                }
                getVerf();
                break;
            case R.id.bt_pwd_forget_submit:

                // NETWORK_NONE only shows a toast. NETWORK_WIFI and NETWORK_MOBILE go on to
                // validation. Any other value does nothing at all, with no toast.
                int netWorkStart = NetTwoUtil.getNetWorkStart(this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == NetTwoUtil.NETWORK_NONE) {//网络不可用
                    ToastUtil.showText(this, "网络不可用，请检查网络");
                } else if (netWorkStart == NetTwoUtil.NETWORK_WIFI || netWorkStart == NetTwoUtil.NETWORK_MOBILE) {//网络可用
                    String phoneNum1 = etAccount.getText().toString();

                    String checkCode1 = etCheckCode.getText().toString();
                    String newPassword = newPws.getText().toString();
                    String surePassword = sureNewPws.getText().toString();
                    // Checks run in this order and stop at the first failure, so only one toast
                    // appears: the PasswordUtil.isNum test on the new password comes first, before
                    // even the phone length, then the empty code, then PasswordUtil.isValid on
                    // each password, and finally equality. Example: "abc123" as new and "abc124"
                    // as confirmation, if isValid accepts both, fails only at the last step with
                    // the mismatch toast.
                    if (PasswordUtil.isNum(newPassword)) {
                        ToastUtil.showText(YPwsForgetActivity.this, "密码不安全请修改密码");
                        return;
                    }
                    if (phoneNum1.length() != 11) {
                        ToastUtil.showText(YPwsForgetActivity.this, "手机号格式不正确");
                        return;
                    }
                    if (TextUtils.isEmpty(checkCode1)) {
                        ToastUtil.showText(YPwsForgetActivity.this, "验证码不能为空");
                        return;
                    }
                    if (!PasswordUtil.isValid(newPassword)) {
                        ToastUtil.showText(YPwsForgetActivity.this, "请输入6-16位数字+字母组合密码");
                        return;
                    }
                    if (!PasswordUtil.isValid(surePassword)) {
                        ToastUtil.showText(YPwsForgetActivity.this, "请输入6-16位数字+字母组合密码");
                        return;
                    }
                    if (!newPassword.equals(surePassword)) {
                        ToastUtil.showText(YPwsForgetActivity.this, "两次输入的密码不一致");
                        return;
                    }

                    submitData();
                }

                break;
            case R.id.tv_pwd_forget_get_verification_code:
                // Inflated with a null parent, so no container layout params are applied to the
                // dialog layout's root.
                View inflate = LayoutInflater.from(YPwsForgetActivity.this).inflate(R.layout.layout_dialog_verification_code, null);
                AlertDialog.Builder build = new AlertDialog.Builder(YPwsForgetActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                build.setView(inflate);
                // Not cancelable, so back and outside taps do nothing; only logen_btn dismisses
                // it.
                build.setCancelable(false);
                final AlertDialog dialog = build.create();
                inflate.findViewById(R.id.logen_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // A transparent window background leaves the inflated layout to supply everything
                // visible in the dialog.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks once the activity is gone; nulling lets later checks see
        // that no timer exists.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onScuess(Object data) {
        // Results are told apart by type; any other object is ignored.
        if (data instanceof NewRegistBean) {
            NewRegistBean newRegistBean = (NewRegistBean) data;
            int code = newRegistBean.getCode();
            String msg = newRegistBean.getMsg();
            // A nonzero code shows the server message and leaves the resend label untouched.
            if (code != 0) {
                ToastUtil.showText(YPwsForgetActivity.this, msg);
            } else {
                // Cancel any running countdown first so two timers never update the same label.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                // 61 seconds ticking each second. The first tick arrives almost at once with
                // millisUntilFinished just under 61000, so l is 60; if it were exactly 61000, l
                // would be 61 and that branch still shows 60, so the label never reads 61s.
                mTimer = new CountDownTimer(61 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The binding's unbind sets tvCheckCode to null, so this check makes a
                        // tick after bindings are cleared do nothing instead of throwing.
                        if (tvCheckCode != null) {
                            // Disabled for the whole countdown so the code cannot be requested
                            // again until onFinish re-enables it.
                            tvCheckCode.setClickable(false);
                            tvCheckCode.setEnabled(false);
                            long l = millisUntilFinished / 1000;
                            if (l == 61) {
                                tvCheckCode.setText("60s后重新获取");
                            } else {
                                tvCheckCode.setText(l + "s后重新获取");
                            }
                            tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                        }

                    }

                    @Override
                    public void onFinish() {
                        if (tvCheckCode != null) {
                            tvCheckCode.setText("获取验证码");
                            tvCheckCode.setTextColor(Color.parseColor("#00c8b6"));
                            tvCheckCode.setClickable(true);
                            tvCheckCode.setEnabled(true);
                        }

                        // Stops the timer; mTimer still references it until the next success or
                        // onDestroy.
                        this.cancel();

                    }
                }.start();
            }
        } else if (data instanceof UserInfoBean) {
            UserInfoBean userInfoBean = (UserInfoBean) data;
            int code = userInfoBean.getCode();
            String msg = userInfoBean.getMsg();
            // On success the returned user data, when present, is saved through UserInfoUtill; the
            // screen itself stays open.
            if (code == 0) {
                ToastUtil.showText(YPwsForgetActivity.this, "密码修改成功");
                UserDataBean data1 = userInfoBean.getData();
                if (data1 != null) {
                    UserInfoUtill.userInfoGet(YPwsForgetActivity.this, data1);
                }
            } else {
                ToastUtil.showText(YPwsForgetActivity.this, msg);
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // Any failed request ends here: the loading indicator is dismissed and the error text goes
        // to netError.
        dismissLoading();
        netError(error);
        Log.e("tag", "onFaile: " + error);
    }

    @Override
    public int getActivityLayoutId() {
        // Layout for this screen; it must contain every id the binding class requires, since
        // findRequiredView fails otherwise.
        return R.layout.layout_activity_pwd_forget;
    }
}
