/*
 * Shows the user's invoice list fetched through a presenter using the stored token. The same fetch
 * runs on first load and on each pull-to-refresh, and load-more is disabled. A successful response
 * with entries builds a fresh adapter. An empty or null list, or a transport failure, swaps the
 * list for the placeholder panel. A non-zero response code only shows its message.
 */
package io.dcloud.youxue.activity.ymy.invoice;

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
import io.dcloud.youxue.adapter.ymine.InvoiceAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.mine.InvoiceListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.invoice.InvoiceListPresenter;
import io.dcloud.youxue.util.ToastUtil;

import java.util.List;

/**
 * 描述：发票列表
 */
public class InvoiceListActivity extends BaseActivity implements Contract.BaseView{

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.sr_invoice_list)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.foot_invoice_list)
    ClassicsFooter foot;
    @BindView(R.id.rv_invoice_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_select_all)
    RelativeLayout rl_select_all;

    /**
     * Replaced on each successful response; the adapter receives this same list.
     */
    private List<InvoiceListBean.DataBean> dataBeans;

    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;

    /**
     * Recreated on every successful load rather than updated in place.
     */
    private InvoiceAdapter invoiceAdapter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.acticity_invoice_list;
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("发票状态");
        // This is a static field of the footer class, so the text is set for the class rather than
        // on the bound footer alone.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        rl_select_all.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);


        // Load-more is switched off and marked as exhausted, so only pull-down refresh can trigger
        // a new fetch.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        // Each pull starts a new request and ends the spinner after a fixed 2000 ms, whether or
        // not the response has arrived.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getData();
            if (mRecyclerView == null) {
                return;
            }
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may be gone by the time the delayed task runs, so the task stops
                    // when there is no layout to finish.
                    if (refreshLayout == null) return;
                    refreshLayout.finishRefresh();
                }
            }, 2000);
        });


    }

    @Override
    protected void initDU() {
        getData();
    }

    @OnClick({R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:      //返回
                finish();
                break;
        }
    }

    /**
     * A new presenter per call; results come back through onScuess or onFaile.
     */
    public void getData(){
        InvoiceListPresenter presenter = new InvoiceListPresenter(this);
        presenter.getList(returnToken(this));
    }


    @Override
    public void onScuess(Object data) {
        // Only an InvoiceListBean is handled; code 0 with entries shows the list, while a null or
        // empty list shows the placeholder.
        if (data instanceof InvoiceListBean){
            InvoiceListBean listBean = (InvoiceListBean) data;
            int code = listBean.getCode();
            String msg = listBean.getMsg();
            if (code == 0){
                dataBeans = listBean.getData();
                if (dataBeans != null){
                    if (dataBeans.size() > 0){
                        mRecyclerView.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);

                        invoiceAdapter = new InvoiceAdapter(this,dataBeans);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        mRecyclerView.setAdapter(invoiceAdapter);

                    }else{
                        noData();
                    }
                }else{
                    noData();
                }
            }else{
                // A non-zero code shows the server message and leaves whatever list or placeholder
                // is currently displayed.
                ToastUtil.showText(this,msg);
            }
        }
    }

    /**
     * Hides the list and reuses the network panel as an empty-state view, hiding its second line
     * and retry button.
     */
    private void noData() {
        mRecyclerView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);

        textOne.setText("暂无开票信息");
        textOne.setTextColor(getResources().getColor(R.color.dataTextHint));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.u_no_elc_tea);
        retry.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String msg) {
        // A failed request shows the same empty-state panel; the failure message itself is not
        // displayed.
        noData();
    }
}
