/*
 * Shows a settings menu whose rows open the feedback, about and account cancellation screens, and
 * closes itself once no login token is stored. The layout, bound views and title are set up
 * through BaseActivity's hooks. Every click is handled in onViewClicked, which switches on the
 * view id.
 */
package io.dcloud.youxue.activity.ymy;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.AboutActivity;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.util.SharePreferentionUtil;

/**
 * 设置：意见反馈、关于我们、注销账号
 */
public class YSettingtsActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.lin_set_feed)
    LinearLayout linSetFeed;
    @BindView(R.id.lin_set_about)
    LinearLayout linSetAbout;
    @BindView(R.id.lin_set_cancel)
    LinearLayout linSetCancel;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_settings;
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("设置");
    }

    @Override
    protected void initDU() {

    }

    /**
     * The stored token is read again each time the activity restarts; TextUtils.isEmpty treats a
     * null and an empty value alike, so either one counts as logged out.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // 注销账号后登录信息已清除，回到这里时直接关闭，不再停留在旧账号的设置页
        if (TextUtils.isEmpty(SharePreferentionUtil.getInstance(this).getSP("token"))) {
            finish();
        }
    }

    @OnClick({R.id.im_back, R.id.lin_set_feed, R.id.lin_set_about, R.id.lin_set_cancel})
    public void onViewClicked(View view) {
        // An id outside the four cases matches no branch and does nothing.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.lin_set_feed://意见反馈
                goTo(YFeedActivity.class);
                break;
            case R.id.lin_set_about://关于我们
                goTo(AboutActivity.class);
                break;
            case R.id.lin_set_cancel://注销账号
                goTo(AccountCancellationActivity.class);
                break;
        }
    }
}
