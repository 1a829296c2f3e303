/*
 * Drives a sign-up screen: four text fields, a password-visibility toggle for each password field,
 * an agreement checkbox, and buttons to request an SMS code or submit. initVU attaches one
 * TextWatcher per field, and each watcher updates a shared set of flags that decide whether the
 * submit button is enabled. Clicks arrive in onViewClicked, which validates input and then calls
 * getVerf or submitData, both of which hand a parameter map to the YLoginPresenter built in
 * initDU. The presenter answers through onScuess or onFaile. A NewRegistBean with code 0 starts a
 * 61-second CountDownTimer that locks the code button, and onDestroy cancels that timer.
 */
package io.dcloud.youxue.activity.ylogin;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.frame.util.AndroidUtils;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.UserAgreementActivity;
import io.dcloud.youxue.activity.WebViewActivity;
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

/**
 * Acts as the presenter's view: results come back as an untyped Object in onScuess, and the
 * activity picks its handling by the runtime class of that object.
 */
public class YRegisterActivity extends BaseActivity implements Contract.BaseView {
    //BindView标注的是xml布局视图中的id，可以方便在java中找到id的组件。跟findViewById原理一样
    @BindView(R.id.iv_regist_left_arrows)
    ImageView loginForgetPasswordLeftarrows;
    @BindView(R.id.rl_register)
    RelativeLayout rl;
    @BindView(R.id.tv_regist_t)
    TextView loginText;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.iv_inclue_account_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.etCheckCode)
    EditText etCheckCode; //验证码
    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;
    @BindView(R.id.tv_regist_submit)
    TextView btSubmit;
    @BindView(R.id.ll_register)
    LinearLayout lin;
    @BindView(R.id.tv_regist_get_verification_code)
    TextView loginCantGetVerificationCode;
    @BindView(R.id.regist_request)
    TextView loginRequest;
    @BindView(R.id.regist_protocol)
    TextView loginProtocol;
    @BindView(R.id.tv_regist_sum)
    TextView loginSum;
    @BindView(R.id.regist_policy)
    TextView loginPolicy;
    @BindView(R.id.et_regist_sure_new_pws)
    EditText sureNewPws;
    @BindView(R.id.cb_regist_sure_ch_pws)
    CheckBox sureChPws;
    @BindView(R.id.et_regist_new_pws)
    EditText newPws;
    @BindView(R.id.cb_regist_eye)
    CheckBox chPws;
    @BindView(R.id.cb_regist_xiyi)   //协议勾选框
    CheckBox checkbox;
    /**
     * Created in initDU; getVerf and submitData dereference it, so it must exist before any click
     * reaches them.
     */
    private YLoginPresenter yLoginPresenter;
    /**
     * Holds at most one live countdown; onScuess cancels the old one before replacing it, and
     * onDestroy cancels it and sets it to null.
     */
    private CountDownTimer mTimer;
    private int pid;   //默认的pid是0
    private String pname;  //默认的pname是null
    private boolean isverf=false;
    @Override
    protected void initVU() {
        //设置文本改变侦听器
        etAccount.addTextChangedListener(listener(etAccount));  //手机号
        etCheckCode.addTextChangedListener(listener(etCheckCode));
        newPws.addTextChangedListener(listener(newPws));  //密码
        sureNewPws.addTextChangedListener(listener(sureNewPws));  //二次密码确认
        //添加密码显示勾选框的check事件
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果isChecked为true的为显示，如果isChecked为false为隐藏
                if (isChecked) {
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.iv_pwd_yans);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.iv_pwd_eye);
                }
                // Moves the cursor back to the end of the text after the display mode changes.
                newPws.setSelection(newPws.getText().length());

            }
        });
        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//确认密码显示勾选框的check事件
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.iv_pwd_yans);
                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.iv_pwd_eye);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });
    }

    /**
     * Shared by all four watchers: each watcher sets only its own flag, then tests all four
     * together. All start false, so the submit button stays disabled until every field has
     * received text.
     */
    private boolean hasAccount, hasCheckCode, hasNewPws, hasSureNewPws;

    /**
     * Returns a watcher bound to one field; afterTextChanged tells fields apart by comparing the
     * view reference. A view that matches none of the four changes no flag but still re-evaluates
     * the submit button.
     */
    private TextWatcher listener(View view) {

        //TextWatcher包含了beforeTextChanged方法、onTextChanged方法、afterTextChanged方法
        // beforeTextChanged方法：在editText改变文字之前调用。
        // onTextChanged方法：在editText的文字发生改变时调用。
        // afterTextChanged方法：在文字改变之后调用
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == etAccount) {
                    // The clear button is shown only while the account field holds at least one
                    // character.
                    hasAccount = s.length() > 0;
                    String loginPhone = etAccount.getText().toString();
                    if (hasAccount) {
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (view == etCheckCode) {
                    hasCheckCode = s.length() > 0;
                    String loginCheck = etCheckCode.getText().toString();
                } else if (view == newPws) {
                    hasNewPws = s.length() > 0;
                    // Each eye toggle is hidden while its password field is empty, so it can't be
                    // tapped with nothing to reveal.
                    if (hasNewPws) {
                        chPws.setVisibility(View.VISIBLE);

                    } else {
                        chPws.setVisibility(View.GONE);
                    }
                    String loginNewPhone = newPws.getText().toString();
                } else if (view == sureNewPws) {
                    hasSureNewPws = s.length() > 0;
                    if (hasSureNewPws) {
                        sureChPws.setVisibility(View.VISIBLE);
                    } else {
                        sureChPws.setVisibility(View.GONE);
                    }

                    String loginSureNewPhone = sureNewPws.getText().toString();
                }
                // Emptiness is the only test here; format rules are applied later in
                // onViewClicked. For example, with three fields filled and the confirm field
                // cleared, hasSureNewPws becomes false, and the button is disabled and drawn at
                // half opacity.
                if (hasAccount && hasCheckCode && hasNewPws && hasSureNewPws) {
                    btSubmit.setEnabled(true);
                    btSubmit.setAlpha((float) 1);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    btSubmit.setEnabled(false);
                    btSubmit.setAlpha((float) 0.5);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));

                }
            }
        };
    }

    /**
     * 获取短信验证码
     */
    public void getVerf() {
        isverf=true;
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());
        map.put("case", 1);
        yLoginPresenter.getNewVerf(map);
    }

    /**
     * Every id in this list is wired to this method by the ViewBinding class, so the switch must
     * have a case for each id that should do something.
     */
    @OnClick({R.id.iv_inclue_account_eliminate, R.id.tv_regist_get_verification_code, R.id.regist_protocol, R.id.regist_policy, R.id.rl_register, R.id.tv_regist_submit, R.id.tvCheckCode})
    //是给我们绑定的控件添加监听事件的,然后去处理点击事件 onViewClicked这个方法就是然后在需要的时候去执行的方法
    public void onViewClicked(View view) {
        switch (view.getId()) {   //通过switch（int型）获取ID来开始判断是哪个控件被按下
            case R.id.iv_inclue_account_eliminate:  //注册界面“X”按钮
                // Clearing the text also fires the account watcher, which resets hasAccount and
                // disables the submit button.
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);

                break;
            case R.id.tv_regist_get_verification_code://无法获得验证码
                View view1 = LayoutInflater.from(this).inflate(R.layout.layout_dialog_verification_code, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(view1);              //设置上面定义的xml布局为弹框显示的内容
                // With cancel disabled, only the dialog's own button can close it.
                builder.setCancelable(false);        //点击弹框外侧及点击某键时弹框是否消失
                final AlertDialog dialog = builder.create();
                Button button = view1.findViewById(R.id.logen_btn);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Clears the default window background so only the inflated layout is drawn.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//弹框背景设置透明
                break;
            case R.id.tvCheckCode:   //获取验证码
                String phone = etAccount.getText().toString();
                // Only the length is checked here, so any 11-character text passes, digits or not.
                if (phone.length() == 0) {
                    ToastUtil.showText(YRegisterActivity.this, "请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtil.showText(YRegisterActivity.this, "手机号格式不正确");
                    return;
                }
                /**
                 获取验证码
                 */
                getVerf();
                // The countdown that locks this button starts only when a NewRegistBean with code
                // 0 comes back, so it stays clickable until then.
                break;
            case R.id.rl_register:
                // Tapping the root layout closes the screen.
                finish();
                break;
            case R.id.regist_protocol:
                goTo(UserAgreementActivity.class);  //用户协议
                break;
            case R.id.regist_policy:
                goTo(WebViewActivity.class);//隐私权协议
                break;
            case R.id.tv_regist_submit:
                // 按下注册按钮时
                if (checkbox.isChecked()) { //勾选框选中
                    // NETWORK_NONE means no network and NETWORK_WIFI or NETWORK_MOBILE allow
                    // submitting. Any other value shows no message and submits nothing.
                    int net = NetTwoUtil.getNetWorkStart(YRegisterActivity.this); //当前的网络类型
                    Log.e("TAG", "onViewClicked: ==-=-=" + net);
                    if (net == NetTwoUtil.NETWORK_NONE) {         //没网

                        ToastUtil.showText(YRegisterActivity.this, "网络不可用，请检查网络");
                    } else if (net == NetTwoUtil.NETWORK_WIFI || net == NetTwoUtil.NETWORK_MOBILE) {   //有网

                        String phone1 = etAccount.getText().toString();
                        String checkCode = etCheckCode.getText().toString();
                        String newPws1 = newPws.getText().toString();
                        String sureNewPws1 = sureNewPws.getText().toString();

                        // The checks run in a fixed order, and only the toast of the first one
                        // that fails is shown. A password for which PasswordUtil.isNum is true is
                        // rejected before the phone is even checked. After that come the phone
                        // length of 11, a non-empty code, PasswordUtil.isValid on both passwords,
                        // and finally equality.
                        if (!PasswordUtil.isNum(newPws1)) {

                            if (phone1.length() == 11) {

                                if (!TextUtils.isEmpty(checkCode)) {
                                    if (PasswordUtil.isValid(newPws1)) {
                                        if (PasswordUtil.isValid(sureNewPws1)) {
                                            // Equality is compared only after both values have
                                            // passed isValid, so a mismatch message never appears
                                            // for a malformed password.
                                            if (newPws1.equals(sureNewPws1)) {
                                                submitData();
                                            } else {
                                                ToastUtil.showText(YRegisterActivity.this, "两次输入的密码不一致");
                                            }
                                        } else {
                                            ToastUtil.showText(YRegisterActivity.this, "请输入6-16位数字+字母组合密码");
                                        }
                                    } else {
                                        ToastUtil.showText(YRegisterActivity.this, "请输入6-16位数字+字母组合密码");
                                    }
                                } else {
                                    ToastUtil.showText(YRegisterActivity.this, "验证码不能为空");
                                }

                            } else {
                                ToastUtil.showText(YRegisterActivity.this, "请输入正确的手机号");
                            }
                        } else {
                            ToastUtil.showText(YRegisterActivity.this, "密码不安全请修改密码");
                        }


                    }

                } else {
                    // When the agreement box is unchecked, nothing else is validated or sent.
                    Toast.makeText(YRegisterActivity.this, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交用户注册信息
     */
    public void submitData() {
        String phone = etAccount.getText().toString();
        String code = etCheckCode.getText().toString();
        String pass = newPws.getText().toString();
        String pass1 = sureNewPws.getText().toString();
        // Fixed at 2 for every request built here.
        int type = 2;// 注册类型
        String deviceId = AndroidUtils.getAndroidId(this);
        String deviceModel = AndroidUtils.getDeviceModel();
        int densityDpI = AndroidUtils.getDisplayMetrics(this).densityDpi;
        String density = String.valueOf(densityDpI);
        String version = AndroidUtils.getSystemVersion();
        String versionName = AndroidUtils.getPackageInfo(this).versionName;
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("pass", pass);
        map.put("pass1", pass1);
        map.put("type", type);

        map.put("pid", pid);
        // Null when the launching Intent had no pname extra.
        map.put("p_name", pname);

        map.put("device_id", deviceId);
        map.put("device_type", deviceModel);
        map.put("device_model", density);
        map.put("os_version", version);
        map.put("app_version", versionName);
        yLoginPresenter.newRegist(map);
    }

    @Override
    protected void initDU() {
        // pid and pname are read once here and kept for submitData.
        Intent mIntent = getIntent();
        pid = mIntent.getIntExtra("pid", 0);            //根据获取的Intent中是否有编号为pid的信息 将获取的数值存入pid中
        pname = mIntent.getStringExtra("pname");        //根据获取的Intent中是否有编号为pname的信息 将获取的数值存入pname中

        yLoginPresenter = new YLoginPresenter(this);
    }

    @Override
    public void onScuess(Object object) {
        // Two result types are handled, each carrying a code and a msg; code 0 counts as success,
        // and any other code shows msg as a toast.
        if (object instanceof NewRegistBean) {
            NewRegistBean bean = ((NewRegistBean) object);
            int code = bean.getCode();//状态码
            String msg = bean.getMsg();
            if (code == 0) {
                // Cancelling the previous timer keeps two countdowns from writing to the same
                // label.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                // Ticks every 1000 ms for 61000 ms in total. Each tick turns the remaining
                // milliseconds into whole seconds.
                mTimer = new CountDownTimer(61000, 1000) { //创建倒计时器 CountDownTimer
                    @Override                         //millisInFuture 倒计时的总时长,由秒转为毫秒传入
                    public void onTick(long millisUntilFinished) {  //countDownInterval 间隔
                        // tvCheckCode becomes null once the binding's unbind has run, so later
                        // ticks do nothing.
                        if (tvCheckCode == null) {
                            return;
                        }
                        tvCheckCode.setClickable(false);
                        tvCheckCode.setEnabled(false);
                        // Integer division rounds down: 45300 ms left gives 45. A value of exactly
                        // 61 is shown as 60, so the label never reads above 60.
                        long time = millisUntilFinished / 1000;
                        if (time == 61) {
                            tvCheckCode.setText("60s后重新获取");
                        } else {
                            tvCheckCode.setText(time + "s后重新获取");
                        }
                        tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                    }

                    @Override
                    public void onFinish() {
                        // Re-enables the button and restores its text and colour, so a new code
                        // can be requested.
                        if (tvCheckCode != null) {
                            tvCheckCode.setText("获取验证码");
                            tvCheckCode.setTextColor(Color.parseColor("#00c8b6"));
                            tvCheckCode.setClickable(true);
                            tvCheckCode.setEnabled(true);
                        }
                        cancel();  //取消倒计时
                    }
                }.start();   //启动倒计时

            } else {
                ToastUtil.showText(YRegisterActivity.this, msg);

            }

        } else if (object instanceof UserInfoBean) {
            UserInfoBean userInfoBean = ((UserInfoBean) object);
            int code = userInfoBean.getCode();
            String msg = userInfoBean.getMsg();
            // On success the user data, when present, goes to UserInfoUtill.userInfoGet. The
            // activity itself stays open.
            if (code == 0) {
                ToastUtil.showText(this,"注册成功！");
                UserDataBean data = userInfoBean.getData();
                if (data != null) {
                    UserInfoUtill.userInfoGet(YRegisterActivity.this, data);
                }
            } else {
                ToastUtil.showText(this, msg);
            }


        }

    }

    @Override
    public void onFaile(String msg) {
        // Hides any loading indicator first, then passes the message to netError for display.
        dismissLoading();
        netError(msg);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so no tick runs against a screen that is
        // being torn down.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_register;
    }

}
