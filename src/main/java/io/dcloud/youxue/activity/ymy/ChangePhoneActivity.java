/*
 * Changes the phone number in two steps. In state 0 only the old-number sections are visible: the
 * user requests a code for the number from the "phone" extra and submits it with the login token
 * through ChangePhonePresenter.submit. A successful ChangePhoneBean sets submitState to 1, hides
 * those sections and shows the new-number ones, where the new number and its code go to submitNew.
 * Code requests share one success path, which starts a 61-second countdown on the code button for
 * the current state. TextWatchers enable the submit button only once the fields for that step are
 * filled.
 */
package io.dcloud.youxue.activity.ymy;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.login.ChangePhoneNewBean;
import io.dcloud.youxue.bean.login.SingleGetCodeBean;
import io.dcloud.youxue.bean.mine.ChangePhoneBean;
import io.dcloud.youxue.presenter.my.ChangePhonePresenter;
import io.dcloud.youxue.util.LoginJumpUtill;
import io.dcloud.youxue.util.NetTwoUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.etOldAccount)
    TextView tvOldAccount;

    @BindView(R.id.et_rp_old_code)
    EditText etRpOldCode;
    @BindView(R.id.tv_rp_old_code)
    TextView tvRpOldCode;

    @BindView(R.id.et_new_account)
    EditText etNewAccount;
    @BindView(R.id.iv_rp_new_colse)
    ImageView ivNewClose;

    @BindView(R.id.et_rp_new_code)
    EditText etRpNewCode;
    @BindView(R.id.tv_rp_new_code)
    TextView tvRpNewCode;

    @BindView(R.id.bt_rp_submit)
    TextView btSubmit;
    /**
     * mTimer counts down on the old-code button and mTimer1 on the new-code one. On each
     * successful code request the matching timer is cancelled and replaced.
     */
    private CountDownTimer mTimer, mTimer1;
    /**
     * Non-empty flags for the old code, new number and new code fields. hasOldCode is only written
     * in state 0, so in state 1 it keeps whatever it held when step one was passed.
     */
    private boolean hasOldCode, hasNewPhone, hasNewCode;
    /**
     * Each flag is set on the first tick of its timer and cleared in onFinish. While it is true,
     * getCode shows a toast instead of requesting another code.
     */
    private boolean oldTimerState, newTimerState;

    @BindView(R.id.im_back)
    RelativeLayout rl;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.ll_cp_old_phone)
    LinearLayout ll_cp_old_phone;
    @BindView(R.id.ll_cp_old_code)
    LinearLayout ll_cp_old_code;
    @BindView(R.id.tv_rp_tip)
    TextView loginCantGetVerificationCode;

    /**
     * This value is sent with the old-code request. tvOldAccount instead shows the "phones1"
     * extra, so the shown text and the sent number come from different extras.
     */
    private String oldPhones;
    private String newPhone;
    private String phone_code;
    private ChangePhonePresenter basePresenter;
    @BindView(R.id.ll_change_phone)
    LinearLayout lin;
    // 提交状态 0是提交旧手机号 1是提交新手机号
    private int submitState = 0;
    @BindView(R.id.ll_cp_new_phone)
    LinearLayout ll_cp_new_phone;
    @BindView(R.id.ll_cp_new_code)
    LinearLayout ll_cp_new_code;

    @Override
    protected void initVU() {
        toolbarTitles.setText("修改手机号");
        btSubmit.setText("验证");
        // Only the old-number sections are shown in state 0. onScuess swaps the sections once the
        // old code is accepted.
        ll_cp_new_phone.setVisibility(View.GONE);
        ll_cp_new_code.setVisibility(View.GONE);
        Intent intent = getIntent();
        // getCode(true) calls trim() on this value, so the launching Intent must carry the "phone"
        // extra.
        oldPhones = intent.getStringExtra("phone");
        String sting = intent.getStringExtra("phones1");
        tvOldAccount.setText(sting);
        // One factory builds all three watchers. Each watcher tells its field apart by comparing
        // against the view it was created for.
        etRpOldCode.addTextChangedListener(listener(etRpOldCode));
        etNewAccount.addTextChangedListener(listener(etNewAccount));
        etRpNewCode.addTextChangedListener(listener(etRpNewCode));
    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        basePresenter = new ChangePhonePresenter(this);
    }


    @OnClick({R.id.im_back, R.id.tv_rp_old_code, R.id.tv_rp_new_code, R.id.iv_rp_new_colse, R.id.bt_rp_submit,R.id.tv_rp_tip})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            // 获取旧手机验证码
            case R.id.tv_rp_old_code:
                getCode(true);
                break;
            // 获取新手机验证码
            case R.id.tv_rp_new_code:
                // Only emptiness and length are checked. For example, a 10-digit entry gets the
                // format toast and no request is sent.
                String newAccount = etNewAccount.getText().toString();
                if (newAccount.length() == 0) {
                    ToastUtil.showText(this, "请输入新手机号");
                    return;
                }
                if (newAccount.length() != 11) {
                    ToastUtil.showText(this, "新手机号格式不正确");
                    return;
                }
                getCode(false);
                break;
            case R.id.iv_rp_new_colse:
                etNewAccount.getText().clear();
                ivNewClose.setVisibility(View.GONE);
                break;
            case R.id.bt_rp_submit:
                int netType = NetTwoUtil.getNetWorkStart(this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netType);
                // NETWORK_NONE shows the no-network message; only NETWORK_WIFI or NETWORK_MOBILE go
                // on to validate; any other value does nothing.
                if (netType == NetTwoUtil.NETWORK_NONE) {
                    ToastUtil.showText(this, "网络不可用，请检查网络");
                } else if (netType == NetTwoUtil.NETWORK_WIFI || netType == NetTwoUtil.NETWORK_MOBILE) {
                    String code = etRpOldCode.getText().toString();
                    String newAccount1 = etNewAccount.getText().toString();
                    String newCode = etRpNewCode.getText().toString();
                    // The checks follow the step. In state 0 only the old code must have 4
                    // characters, so "123" is rejected. In state 1 the new number must have 11 and
                    // its code 4. The watchers enable the button on any non-empty text, so an
                    // enabled button can still be refused here.
                    if (submitState == 0) {
                        if (code.length() != 4) {
                            ToastUtil.showText(this, "验证码格式不正确");
                            return;
                        }
                    } else if (submitState == 1) {
                        if (newAccount1.length() != 11) {
                            ToastUtil.showText(this, "手机号格式不正确");
                            return;
                        }
                        if (newCode.length() != 4) {
                            ToastUtil.showText(this, "验证码格式不正确");
                            return;
                        }
                    }
                    submitData();
                }
                break;
            case R.id.tv_rp_tip:
                // A help dialog whose single button closes it; the dialog is not cancelable, so
                // that button is the only way out.
                View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_verification_code, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(contentView);
                builder.setCancelable(false);
                final AlertDialog alertDialog = builder.create();
                Button button = contentView.findViewById(R.id.logen_btn);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
        }
    }

    /**
     * 提交数据：0 校验旧手机验证码，1 提交新手机号和验证码
     */
    public void submitData() {
        // newPhone is refreshed from the field on every submit, including state 0 while that field
        // is still hidden.
        Map<String, Object> parm = new HashMap<>();
        newPhone = etNewAccount.getText().toString();
        if (submitState == 0) {
            String code = etRpOldCode.getText().toString();
            parm.put("code", code);
            // Step one sends only the old code with the token; a ChangePhoneBean with code 0 in
            // onScuess then moves the screen to state 1.
            basePresenter.submit(returnToken(this), parm);
        } else if (submitState == 1) {
            newPhone = etNewAccount.getText().toString();
            String code = etRpNewCode.getText().toString();
            parm.put("new_phone", newPhone);
            parm.put("code", code);
            basePresenter.submitNew(returnToken(this), parm);
        }
    }

    /**
     * isOld picks the number and the "case" value: 0 with the old number from the Intent, 1 with
     * the trimmed new-number field. The timer flag turns true only once a success reply has
     * started the countdown, so taps before that reply still send requests.
     */
    public void getCode(boolean isOld) {
        Map<String, Object> parm = new HashMap<>();
        if (isOld) {
            if (!oldTimerState){
                parm.put("phone", oldPhones.trim());
                parm.put("case", 0);
                basePresenter.getCode(parm);
            }else {
                ToastUtil.showText(this, "旧手机号倒计时未过期");
            }
        } else {
            if (!newTimerState){
                parm.put("phone", etNewAccount.getText().toString().trim());
                parm.put("case", 1);
                basePresenter.getCode(parm);
            }else {
                ToastUtil.showText(this, "新手机号倒计时未过期");
            }
        }
    }

    /**
     * 数据返回方法
     */
    public void onScuess(Object bean) {
        // Success moves to state 1 and disables the button; the watchers enable it again once all
        // three flags are true.
        if (bean instanceof ChangePhoneBean) {    //  验证手机是第一个流程
            ChangePhoneBean changePhoneBean = (ChangePhoneBean) bean;
            if (changePhoneBean.getCode() == 0) {
                submitState = 1;
                btSubmit.setText("提交");
                btSubmit.setEnabled(false);
                btSubmit.setAlpha(0.5f);
                btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                // 旧手机号界面控件隐藏  新手机号展示
                ll_cp_old_phone.setVisibility(View.GONE);
                ll_cp_old_code.setVisibility(View.GONE);
                ll_cp_new_phone.setVisibility(View.VISIBLE);
                ll_cp_new_code.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.showText(this, changePhoneBean.getMsg());
            }
        } else if (bean instanceof ChangePhoneNewBean) {    //  提交新手机号
            ChangePhoneNewBean changePhoneNewBean = (ChangePhoneNewBean) bean;
            if (changePhoneNewBean.getCode() == 0) {
                ToastUtil.showText(this, "修改成功");
                // Only code 0 leads on to LoginJumpUtill.startLogin1. Otherwise the message from
                // the bean is shown and the form stays open.
                LoginJumpUtill.startLogin1(this);
            } else {
                ToastUtil.showText(this, changePhoneNewBean.getMsg());
            }
        } else if (bean instanceof SingleGetCodeBean) {    //  获取验证码
            SingleGetCodeBean data = (SingleGetCodeBean) bean;
            if (data.getCode() == 0) {
                // The code reply does not say which number it was for, so submitState picks the
                // timer. This matches the request because only that step's code button is visible.
                if (submitState == 0) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    // The timer runs 61000 ms with 1000 ms ticks, and onFinish resets the button
                    // afterwards.
                    mTimer = new CountDownTimer(1000 * 60 + 1000, 1000) {
                        @Override
                        public void onTick(long l) {
                            oldTimerState = true;
                            // The null check covers a tick that arrives after the bound views are
                            // gone.
                            if (tvRpOldCode != null) {
                                //设置不可点击
                                tvRpOldCode.setClickable(false);
                                tvRpOldCode.setEnabled(false);
                                // A tick can report 61000 ms, which is 61 whole seconds. That
                                // value is shown as "60s", so the label never starts above 60.
                                // Other ticks show their own whole seconds.
                                if ((l / 1000) == 61) {
                                    tvRpOldCode.setText("60s后重新获取");
                                } else {
                                    tvRpOldCode.setText((l / 1000) + "s后重新获取");
                                }
                                tvRpOldCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            oldTimerState = false;
                            if (tvRpOldCode != null) {
                                tvRpOldCode.setText("获取验证码");
                                tvRpOldCode.setTextColor(Color.parseColor("#FF8440"));
                                tvRpOldCode.setClickable(true);
                                tvRpOldCode.setEnabled(true);
                            }
                            cancel();
                        }
                    }.start();
                } else if (submitState == 1) {
                    if (mTimer1 != null) {
                        mTimer1.cancel();
                    }
                    mTimer1 = new CountDownTimer(1000 * 60 + 1000, 1000) {
                        @Override
                        public void onTick(long l) {
                            newTimerState = true;
                            if (tvRpNewCode != null) {
                                //设置不可点击
                                tvRpNewCode.setClickable(false);
                                tvRpNewCode.setEnabled(false);
                                // Same rule as on the old-code button: a reading of 61 whole
                                // seconds is shown as 60.
                                if ((l / 1000) == 61) {
                                    tvRpNewCode.setText("60s后重新获取");
                                } else {
                                    tvRpNewCode.setText((l / 1000) + "s后重新获取");
                                }
                                tvRpNewCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            newTimerState = false;
                            if (tvRpNewCode != null) {
                                tvRpNewCode.setText("获取验证码");
                                tvRpNewCode.setTextColor(Color.parseColor("#FF8440"));
                                tvRpNewCode.setClickable(true);
                                tvRpNewCode.setEnabled(true);
                            }
                            cancel();
                        }
                    }.start();
                }
            } else {
                // A failed code request leaves the timer flags unchanged, so the button can be
                // tapped again at once.
                ToastUtil.showText(this, data.getMsg());
            }
        }
    }


    /**
     * 请求失败
     *
     * @param error
     */
    public void onFaile(String error) {
        // This hands off to the base class's loading and error handling. submitState and the
        // timers are untouched, so the user can retry the same step.
        dismissLoading();
        netError(error);
    }


    /**
     * 输入监听，根据输入内容控制提交按钮状态  [2：旧手机验证码， 3：新手机号码， 4：新手机验证码]
     *
     * @param view
     * @return
     */
    private TextWatcher listener(final View view) {
        // Only afterTextChanged does work; the other two callbacks are empty.
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each branch checks both the state and the view, so edits to fields of the other
                // step are ignored.
                if (submitState == 0) {
                    if (view == etRpOldCode) { // 旧手机验证码
                        hasOldCode = s.length() > 0;
                        String newCodes = etRpOldCode.getText().toString();
                        // Any non-empty old code enables submit; its exact length is checked on
                        // click.
                        if (hasOldCode) {
                            btSubmit.setEnabled(true);
                            btSubmit.setAlpha(1.0f);
                            btSubmit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                        } else {
                            btSubmit.setEnabled(false);
                            btSubmit.setAlpha(0.5f);
                            btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                        }
                    }
                } else if (submitState == 1) {
                    if (view == etNewAccount) { // 新手机号码
                        // The clear icon follows the field: it shows while the new number has text
                        // and hides when the field is empty.
                        hasNewPhone = s.length() > 0;
                        if (hasNewPhone) {
                            ivNewClose.setVisibility(View.VISIBLE);
                        } else {
                            ivNewClose.setVisibility(View.GONE);
                        }
                        String newCode = etNewAccount.getText().toString();
                    } else if (view == etRpNewCode) {
                        hasNewCode = s.length() > 0;
                        String invitationCode = etRpNewCode.getText().toString();
                    }
                    // Needs hasOldCode from step one as well. The old-code field is hidden by then,
                    // so hasOldCode only changes if that field is edited again.
                    if (hasOldCode && hasNewPhone && hasNewCode) {
                        btSubmit.setEnabled(true);
                        btSubmit.setAlpha(1.0f);
                        btSubmit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                    } else {
                        btSubmit.setEnabled(false);
                        btSubmit.setAlpha(0.5f);
                        btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                    }
                }
            }

        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy(). The countdown timers are cancelled here; their
        // callbacks check the views for null before touching them.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        // basePresenter is created in initDU, so this call needs initDU to have run.
        basePresenter.stop();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_change_phone;
    }
}
