/*
 * Shows the user's past reports in a list fetched from the server. initDU starts the fetch through
 * YReportPresenter with the stored token, and the reply comes back through onScuess or onFaile. A
 * reply with err 0 and a non-empty list shows the RecyclerView. An empty list shows an empty-state
 * panel without a retry button. A failure shows the same panel with a network or load-failure
 * message and a retry button, which shows loading and fetches again.
 */
package io.dcloud.youxue.activity.ymy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ymine.YReportListAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.mine.YReportListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YReportPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YReportListActivity extends BaseActivity implements Contract.BaseView {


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
    @BindView(R.id.recy_feed_back)
    RecyclerView recyFeedBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;


    @Override
    protected void initVU() {
        toolbarTitle.setText("举报记录");
    }


    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Only the retry path shows the loading indicator before fetching. Both callbacks
            // dismiss it.
            case R.id.retry:
                showLoading();
                getData();
                break;
        }
    }

    /**
     * Each call makes a new presenter and sends only the Authorization header, with no paging
     * parameters.
     */
    public void getData() {
        YReportPresenter yReportPresenter = new YReportPresenter(this);
        String token = SharePreferentionUtil.getInstance(this).getSP("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        yReportPresenter.getFeed(headers);
    }

    /**
     * The fetch starts as soon as this setup step runs. getData itself does not call showLoading.
     */
    @Override
    protected void initDU() {
        getData();
    }

    @Override
    public void onScuess(Object moudle) {
        dismissLoading();
        if (moudle instanceof YReportListBean) {
            YReportListBean body = (YReportListBean) moudle;
            int err = body.getErr();
            String msg = body.getMsg();
            if (err == 0) {
                List<YReportListBean.DataChildBean> list = body.getData().getList();
                // A null list and an empty list both lead to the empty-state panel. That panel
                // hides the retry button and the second line of text.
                if (list != null&&list.size()>0) {
                    netLin.setVisibility(View.GONE);
                    recyFeedBack.setVisibility(View.VISIBLE);
                    // Every successful reply builds a new adapter and layout manager, replacing
                    // the ones already there.
                    YReportListAdapter yReportListAdapter = new YReportListAdapter(this, list);
                    recyFeedBack.setLayoutManager(new LinearLayoutManager(this));
                    recyFeedBack.setAdapter(yReportListAdapter);
                } else {
                    netLin.setVisibility(View.VISIBLE);
                    recyFeedBack.setVisibility(View.GONE);
                    imgNet.setBackgroundResource(R.mipmap.u_no_kongqeu);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                    retry.setVisibility(View.GONE);
                }
            } else {
                // A reply with a non-zero err only shows a toast. The panel and the list keep
                // whatever visibility they had before.
                ToastUtil.showText(this, msg);
            }
        }
    }
    /**
     * Fills the error panel and hides the list. The retry button is always made visible here.
     */
    public void errorData() {
        // Returns early when the bindings are already cleared, so a failure that arrives after
        // teardown touches no views.
        if (textOne == null) {
            return;
        }
        // Uses the device's current connectivity to choose between the network message and the
        // load-failure message.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        recyFeedBack.setVisibility(View.GONE);
    }
    @Override
    public void onFaile(String message) {
        dismissLoading();
        errorData();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_feed_list;
    }
}
