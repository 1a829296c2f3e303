package io.dcloud.youxue.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.UpdateBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.main.MainFragmentPresenter;
import io.dcloud.youxue.util.UpdateAppUtill;

import java.util.Calendar;

public class AboutActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.iv_about_head)
    ImageView loginHead;
    @BindView(R.id.tv_about_yuxue)
    TextView yuxue;
    @BindView(R.id.tv_about_jiancha)
    TextView jiancha;
    @BindView(R.id.rl_about)
    RelativeLayout re;
    @BindView(R.id.str_copyright)
    TextView str_copyright;

    @Override
    public void onScuess(Object obj) {
        // Results of any other type are dropped, so only update replies reach the updater.
        if(obj instanceof UpdateBean){
            UpdateBean resultBean= (UpdateBean) obj;
            UpdateBean.InfoBean data=resultBean.getData();
            // The data goes on only when the code is 0 and the data is present; the false argument
            // is handed to uploadInfo unchanged.
            if (resultBean.getCode()==0&&data!=null){
                UpdateAppUtill.getInstance().uploadInfo(this,data,false);
            }
        }
    }

    @Override
    public void onFaile(String message) {

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("关于优学学员系统app");

    }

    @Override
    protected void initDU() {
        // The range ends at getYear(), so the end year follows the device clock rather than a
        // fixed value.
        str_copyright.setText("Copyright @ 2019-"+getYear());
    }
    /**
     * Calendar.getInstance uses the default time zone and locale, so this returns the device's
     * local calendar year.
     */
    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    @OnClick({R.id.im_back, R.id.rl_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.rl_about:
                // Each tap builds a new presenter, so repeated taps each start their own update
                // request.
                new MainFragmentPresenter(this).update();
                break;
        }
    }
}
