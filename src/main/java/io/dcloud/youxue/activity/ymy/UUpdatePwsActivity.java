/*
 * Lets a user change the password for the phone number saved in shared preferences, using a
 * verification code. The get-code button sends the stored phone through YLoginPresenter.getVerf,
 * and a successful SingleGetCodeBean reply in onScuess starts a 60-second countdown that locks
 * that button. Three text watchers keep submit enabled only while the code field and both password
 * fields are non-empty. Submit runs updatepws, which validates locally and then calls
 * YLoginPresenter.forgetPws. A successful SingleLoginBean reply shows a dialog whose only button
 * closes the screen, and failures go to netError.
 */
package io.dcloud.youxue.activity.ymy;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.frame.util.AndroidUtils;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.login.SingleGetCodeBean;
import io.dcloud.youxue.bean.login.SingleLoginBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.main.YLoginPresenter;
import io.dcloud.youxue.util.KeyboardUtil;
import io.dcloud.youxue.util.PasswordUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.util.UserInfoUtill;

import java.util.HashMap;
import java.util.Map;

public class UUpdatePwsActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    //验证
    @BindView(R.id.tv_update_pws_phone)
    TextView phone;
    @BindView(R.id.ed_verf)
    EditText edVerf;
    @BindView(R.id.tv_update_pws_get_verf)
    TextView getVerf;
    @BindView(R.id.et_update_pws_pws)
    EditText newPws;
    @BindView(R.id.et_update_pws_plus)
    EditText sureNewPws;
    @BindView(R.id.tv_update_pws_submit)
    TextView submit;
    @BindView(R.id.cb_update_pws_eye)
    CheckBox chPws;
    @BindView(R.id.cb_update_pws_sure_ch_pws)
    CheckBox sure_ch_pws;

    /**
     * Set by the text watchers; submit is enabled only while all three are true, that is, while
     * the code, new password and confirmation fields each hold at least one character.
     */
    private boolean hasVerf, hasNewPws, hasSureNewPws;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_update_pws;
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("修改密码");
    }

    @Override
    protected void initDU() {
        SharePreferentionUtil sp = SharePreferentionUtil.getInstance(this);
        // The phone is read from shared preferences, not typed, so getVerf and updatepws both send
        // this same stored number.
        phone.setText("当前手机号:" + sp.getSP("phone"));

        // Each field gets its own watcher; listener compares the passed view by identity to decide
        // which flag to update.
        edVerf.addTextChangedListener(listener(edVerf));
        newPws.addTextChangedListener(listener(newPws));
        sureNewPws.addTextChangedListener(listener(sureNewPws));
        //password的小眼睛
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the new password as plain text and swaps the icon; unchecked masks
                // it again.
                if (isChecked) {
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.iv_pwd_yans);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.iv_pwd_eye);
                }
                // Puts the cursor back at the end of the text after the transformation is swapped,
                // so typing continues where it left off.
                newPws.setSelection(newPws.getText().length());
            }

        });
        // The same toggle as above, for the confirmation field and its own checkbox.
        sure_ch_pws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sure_ch_pws.setBackgroundResource(R.mipmap.iv_pwd_yans);
                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sure_ch_pws.setBackgroundResource(R.mipmap.iv_pwd_eye);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());
            }

        });
    }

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
                if (view == edVerf) {
                    hasVerf = s.length() > 0;
                    String s2 = edVerf.getText().toString();
                } else if (view == newPws) {
                    hasNewPws = s.length() > 0;
                    // The eye checkbox appears as soon as its field is edited; the branch below
                    // hides it again only once the field is empty.
                    chPws.setVisibility(View.VISIBLE);
                    String s1 = newPws.getText().toString();
                } else if (view == sureNewPws) {
                    hasSureNewPws = s.length() > 0;
                    sure_ch_pws.setVisibility(View.VISIBLE);
                    String s1 = sureNewPws.getText().toString();
                }
                // Example: code "1234", new password "abc123" and an empty confirmation leave
                // hasSureNewPws false, so submit stays disabled with the no_origin_submit
                // background and the confirmation eye is hidden.
                if (hasVerf && hasNewPws && hasSureNewPws) {
                    submit.setEnabled(true);
                    submit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                    if (!hasNewPws) {
                        chPws.setVisibility(View.GONE);
                    }
                    if (!hasSureNewPws) {
                        sure_ch_pws.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * Checks run in this order and only the first failure is toasted: a confirmation that
     * PasswordUtil.isNum flags, an empty code, a new or confirmation password rejected by
     * PasswordUtil.isValid, then two passwords that differ. A request is built only when every
     * check passes.
     */
    public void updatepws() {
        String newPassword = newPws.getText().toString();
        //第二次确认输入密码
        String surePassword = sureNewPws.getText().toString();
        boolean num = PasswordUtil.isNum(surePassword);
        //验证码
        String code = edVerf.getText().toString();
        if (num) {
            ToastUtil.showText(this, "密码不安全请修改密码");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showText(this, "验证码不能为空");
        } else if (!PasswordUtil.isValid(newPassword)) {
            ToastUtil.showText(this, "请输入6-16位数字+字母组合密码");
        } else if (!PasswordUtil.isValid(surePassword)) {
            ToastUtil.showText(this, "请输入6-16位数字+字母组合密码");
        } else if (!newPassword.equals(surePassword)) {
            ToastUtil.showText(this, "两次输入的密码不一致");

        } else {
            //上传到后台修改
            Map<String, Object> map = new HashMap<String, Object>();
            String phone = SharePreferentionUtil.getInstance(this).getSP("phone");
            String densityDpi = String.valueOf(AndroidUtils.getDisplayMetrics(this).densityDpi);
            String systemVersion = AndroidUtils.getSystemVersion();
            String versionName = AndroidUtils.getPackageInfo(this).versionName;
            map.put("phone",phone);
            map.put("code", code);
            map.put("pass", newPassword);
            map.put("pass1", surePassword);
            map.put("type", 1);
            map.put("device_id",AndroidUtils.getAndroidId(this));
            map.put("device_type",AndroidUtils.getDeviceModel());
            map.put("device_model",densityDpi);
            map.put("os_version",systemVersion);
            map.put("app_version",versionName);
            //发送网络请求
            YLoginPresenter yLoginPresenter = new YLoginPresenter(this);
            yLoginPresenter.forgetPws(map);
        }

    }

    @OnClick({R.id.im_back, R.id.tv_update_pws_get_verf, R.id.tv_update_pws_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_update_pws_get_verf://获取验证码
                getVerf();
                break;
            case R.id.tv_update_pws_submit://提交
                updatepws();
                // The keyboard closes after every submit tap, whether or not validation passed.
                KeyboardUtil.closeKeybord(submit, this);
                break;
        }
    }

    /**
     * Shared by onScuess, which starts it, and onDestroy, which cancels it; only one countdown is
     * kept, because starting a new one cancels the last.
     */
    private CountDownTimer mTimer;

    public void getUp() {

        View popView = LayoutInflater.from(this).inflate(R.layout.pop_diaglog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(popView);
        // Back presses and outside taps can't dismiss the dialog, so the confirm button is the
        // only way out, and that button also finishes the activity.
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();


        // 点击确认按钮事件

        TextView btn_version_update_id_ok = popView.findViewById(R.id.tv_pop_diaglog_yes_btn);
        TextView tv_pop_diaglog_title = popView.findViewById(R.id.tv_pop_diaglog_title);

        btn_version_update_id_ok.setOnClickListener(view1 -> {
            dialog.dismiss();
            finish();
        });

        dialog.show();
        // Makes the dialog window's background transparent so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from touching the screen once it is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

    }

    /**
     * Asks for a code for the stored phone with case 0; onScuess handles the SingleGetCodeBean
     * reply.
     */
    public void getVerf() {
        YLoginPresenter yLoginPresenter = new YLoginPresenter(this);
        SharePreferentionUtil sp = SharePreferentionUtil.getInstance(this);
        String sp_phone = sp.getSP("phone");
        Map<String, Object> map = new HashMap<>();
        map.put("phone", sp_phone);
        map.put("case", 0);
        yLoginPresenter.getVerf(map);
    }

    @Override
    public void onScuess(Object o) {
        // Replies are told apart by type: SingleLoginBean for the password change,
        // SingleGetCodeBean for a code request; any other object is ignored.
        if (o instanceof SingleLoginBean) {
            SingleLoginBean singleLoginBean = (SingleLoginBean) o;
            int code = singleLoginBean.getCode();
            String msg = singleLoginBean.getMsg();
            // Code 0 means success: the dialog is shown, then UserInfoUtill stores the returned
            // user data; any other code shows the server's message.
            if (code == 0) {
                getUp();
                SingleLoginBean.DataBean data = singleLoginBean.getData();
                UserInfoUtill.userInfoGet(this, data, false);

            } else {
                ToastUtil.showText(this, msg);
            }
        } else if (o instanceof SingleGetCodeBean) {
            SingleGetCodeBean singleGetCodeBean = (SingleGetCodeBean) o;
            int code = singleGetCodeBean.getCode();
            String data = singleGetCodeBean.getData();
            String msg = singleGetCodeBean.getMsg();
            // 999 gets a fixed not-registered message and 0 starts the countdown; otherwise the
            // data text is shown if it is non-empty, else msg.
            if (code == 999) {
                ToastUtil.showText(this, "该账号未注册，请先注册");
            } else if (code == 0) {
                //验证码倒计时
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // getVerf may be null once the views are unbound, so each tick and the
                        // finish step check it first.
                        if (getVerf != null) {
                            getVerf.setClickable(false);
                            getVerf.setEnabled(false);
                            // A tick with the full 60000 ms left gives 60000/1000+1 = 61, which is
                            // shown as 60s; a tick at 58999 ms gives 58+1 = 59s.
                            long second = millisUntilFinished / 1000 + 1;
                            if (second == 61) {
                                getVerf.setText("60s后重新获取");
                            } else {
                                getVerf.setText(second + "s后重新获取");
                            }
                            getVerf.setTextColor(Color.parseColor("#9E9FA9"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Restores the label, the colour and clickability so another code can be
                        // requested.
                        if (getVerf != null) {
                            getVerf.setText("获取验证码");
                            getVerf.setTextColor(Color.parseColor("#00c8b6"));
                            getVerf.setClickable(true);
                            getVerf.setEnabled(true);
                        }
                        cancel();
                    }
                }.start();
            } else if (!TextUtils.isEmpty(data)) {
                ToastUtil.showText(this, data);
            } else {
                ToastUtil.showText(this, msg);
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // Failures are passed unchanged to netError from BaseActivity.
        netError(error);
    }
}
