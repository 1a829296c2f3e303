/*
 * Account-cancellation screen: tapping the cancel entry opens a confirmation dialog, and
 * confirming sends the stored token to MyPersonalPresenter, which is given this activity as its
 * Contract.BaseView. The outcome arrives in onScuess or onFaile. On a GlobalBean with code 0, the
 * "cache2" folder and the shared preferences are wiped, the login screen is started, and both this
 * screen and any activity held in Constants.Activity are finished. Any other code, or a failure,
 * only shows a toast.
 */
package io.dcloud.youxue.activity.ymy;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ylogin.YLoginActivity;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.MyPersonalPresenter;
import io.dcloud.youxue.util.FileUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.io.File;

public class AccountCancellationActivity extends BaseActivity implements Contract.BaseView{

    @BindView(R.id.account_cancel)
    TextView account_cancel;

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private int action = -1;
    private boolean isAliasAction = false;

    @Override
    protected void initVU() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //状态栏透明
                .transparentNavigationBar()  //导航栏透明
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.dataSelect)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void initDU() {
        toolbarTitle.setText("账号注销");

    }

    /**
     * Both clicks arrive here through the view binding's debounced listeners.
     */
    @OnClick({R.id.im_back, R.id.account_cancel})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.account_cancel:
                getPopAgreement("确定要注销账号吗?","取消","确定",1,"注销账号");
                break;
        }
    }

    //账号注销
    public void getPopAgreement(String tvTitle, String tvUnSure, String tvSure, final int type, final String name) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.diaglog_web, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(contentView);
        // The dialog is not cancelable, so the back key and taps outside it do nothing; only its
        // two buttons close it.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        TextView tvYesBtn = contentView.findViewById(R.id.tv_web_diaglog_yes_btn);
        TextView tvNoBtn = contentView.findViewById(R.id.no_btn);
        TextView tvtitle = contentView.findViewById(R.id.tv_web_diaglog_title);
        TextView tvName = contentView.findViewById(R.id.tv_web_diaglog_name);
        tvtitle.setText(tvTitle);
        tvYesBtn.setText(tvUnSure);
        tvNoBtn.setText(tvSure);
        tvName.setText(name);
        // The view with id tv_web_diaglog_yes_btn carries the tvUnSure label and only dismisses
        // the dialog.
        tvYesBtn.setOnClickListener(view -> alertDialog.dismiss());
        // The no_btn view carries the tvSure label. It dismisses the dialog first, then builds a
        // fresh presenter for each confirmation and sends the token from returnToken.
        tvNoBtn.setOnClickListener(view -> {
            alertDialog.dismiss();
           new MyPersonalPresenter(AccountCancellationActivity.this).accountCancel(returnToken(AccountCancellationActivity.this));
        });
        alertDialog.show();
        // A transparent window background leaves only the inflated layout's own drawing visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onScuess(Object bean) {
        // A bean of any other type is ignored and shows no message.
        if(bean instanceof GlobalBean){
            GlobalBean globalBean = (GlobalBean) bean;
            if(globalBean.getCode() == 0){
                Toast.makeText(this,"账号注销成功",Toast.LENGTH_SHORT).show();
                FileUtil.deleteDir(new File(this.getExternalFilesDir(""),"cache2"));
                // clear() removes every preference. The "yinsi" flag is written back as 1 straight
                // after, so it survives the wipe.
                SharePreferentionUtil.getInstance(this).clear();
                SharePreferentionUtil.getInstance(this).putSP("yinsi", 1);
                startActivity(new Intent(this,YLoginActivity.class));
                // The static reference may be null, so it is checked before finishing.
                if(Constants.Activity!=null)
                {
                    Constants.Activity.finish();
                }
                finish();
            }else{
                Toast.makeText(this,"账号注销失败",Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Every failure ends in the same toast; msg is not shown.
     */
    @Override
    public void onFaile(String msg) {
        Toast.makeText(this,"账号注销失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_account_cancellation;
    }

}
