/*
 * Lists orders that can still be invoiced, lets the user tick some or all of them, and passes the
 * ticked orders to the invoice application screen. Each onResume asks PendingInvoicePresenter for
 * the list using the user's token. The presenter answers through onScuess or onFaile, which switch
 * between the list with its select-all bar and a placeholder panel for an empty list or a failed
 * load. A new PendingInvoiceAdapter is built for each non-empty result, and its item-click
 * callback ends in updateSelect, which redraws the select-all icon and the apply button from the
 * adapter's selection map.
 */
package io.dcloud.youxue.activity.ymy.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ymine.PendingInvoiceAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.mine.PendingInvoiceListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.invoice.PendingInvoicePresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：待开票订单，勾选（或全选）后去申请发票；右上角查看发票状态
 */
public class PendingInvoiceActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.rv_pending_invoice)
    RecyclerView mRecyclerView;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.rl_select_all)
    RelativeLayout rl_select_all;
    @BindView(R.id.iv_pending_invoice_all)
    ImageView iv_select_all;
    @BindView(R.id.tv_pending_invoice_apply)
    TextView tv_apply;

    /**
     * The last list received with code 0; isAllSelected compares its size with the number of
     * selected entries.
     */
    private List<PendingInvoiceListBean.DataBean> dataBeans;
    /**
     * Null until a non-empty list arrives and reset to null on an empty list or a failure, so the
     * click handler checks it before use.
     */
    private PendingInvoiceAdapter adapter;
    /**
     * Created in initDU and stopped in onDestroy; getData needs it to exist already.
     */
    private PendingInvoicePresenter presenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_pending_invoice;
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("开发票");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("发票状态");
        netLin.setVisibility(View.GONE);
        // The select-all bar stays hidden until a non-empty list arrives.
        rl_select_all.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initDU() {
        presenter = new PendingInvoicePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 申请开票回来后已申请的订单不再是待开票，所以每次回到本页都重新加载
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is assigned only in initDU.
        if (presenter != null) presenter.stop();
    }

    /**
     * The result does not come back as a return value; it arrives later through onScuess or
     * onFaile.
     */
    public void getData() {
        presenter.getList(returnToken(this));
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.retry, R.id.ll_pending_invoice_all, R.id.tv_pending_invoice_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:      //返回
                finish();
                break;
            case R.id.toolbar_right_test:       //发票状态
                goTo(InvoiceListActivity.class);
                break;
            case R.id.retry:
                // Only retry shows a loading indicator, because the onResume reload does not; both
                // callbacks dismiss it.
                showLoading();
                getData();
                break;
            case R.id.ll_pending_invoice_all:   //全选 / 取消全选
                if (adapter == null) {
                    break;
                }
                // A tap clears every selection when all rows are already selected, and otherwise
                // selects all, even if some rows are already ticked. For example, with 3 rows and
                // 2 selected, the tap selects all 3.
                if (isAllSelected()) {
                    adapter.clearAll();
                } else {
                    adapter.selectAll();
                }
                break;
            case R.id.tv_pending_invoice_apply: //申请开票
                // When nothing is selected, or there is no adapter because the list was empty or
                // failed, a toast is shown instead of opening the next screen.
                if (adapter == null || adapter.getSelectMap().isEmpty()) {
                    ToastUtil.showText(this, "请选择要开票的订单");
                    break;
                }
                // TreeMap 按行号排序，订单顺序与列表一致
                ArrayList<PendingInvoiceListBean.DataBean> list = new ArrayList<>(adapter.getSelectMap().values());
                Intent intent = new Intent(this, ApplyInvoiceActivity.class);
                intent.putParcelableArrayListExtra("list", list);
                startActivity(intent);
                break;
        }
    }

    /**
     * True only for a non-empty list whose selection count equals its size: with 5 rows and 5
     * selected it returns true, and with 0 rows it returns false. When dataBeans is non-empty,
     * adapter must be non-null.
     */
    private boolean isAllSelected() {
        return dataBeans != null && dataBeans.size() > 0 && adapter.getSelectMap().size() == dataBeans.size();
    }

    /**
     * 勾选变化后刷新全选图标和申请按钮
     */
    private void updateSelect() {
        iv_select_all.setImageResource(isAllSelected() ? R.mipmap.collect_course_list_checked_img : R.mipmap.collect_course_list_unchecked_img);
        // hasSelect picks the apply button's look: origin_submit when at least one order is
        // ticked, and no_origin_submit otherwise. The click handler repeats the same check.
        boolean hasSelect = adapter != null && !adapter.getSelectMap().isEmpty();
        tv_apply.setBackground(getResources().getDrawable(hasSelect ? R.drawable.origin_submit : R.drawable.no_origin_submit));
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // 页面已关闭
        if (mRecyclerView == null) {
            return;
        }
        // Any other data type is ignored. A non-zero code shows the server message and leaves the
        // current list or panel as it was.
        if (data instanceof PendingInvoiceListBean) {
            PendingInvoiceListBean listBean = (PendingInvoiceListBean) data;
            if (listBean.getCode() == 0) {
                dataBeans = listBean.getData();
                // A null or empty list is shown as the empty panel rather than as an empty
                // RecyclerView.
                if (dataBeans != null && dataBeans.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.GONE);
                    rl_select_all.setVisibility(View.VISIBLE);
                    // 新列表从未勾选开始
                    adapter = new PendingInvoiceAdapter(this, dataBeans);
                    // 适配器点击时直接调用监听器，必须在显示前设置
                    adapter.setOnItemClickListener(new PendingInvoiceAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick() {
                            updateSelect();
                        }
                    });
                    mRecyclerView.setAdapter(adapter);
                    // Runs once after the adapter is set so the icon and button match the fresh,
                    // unselected state.
                    updateSelect();
                } else {
                    noData();
                }
            } else {
                ToastUtil.showText(this, listBean.getMsg());
            }
        }
    }

    /**
     * Also drops the adapter so the select-all and apply clicks see no list; textTwo and retry are
     * hidden because there is nothing to retry.
     */
    private void noData() {
        adapter = null;
        mRecyclerView.setVisibility(View.GONE);
        rl_select_all.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无可开票的订单");
        textOne.setTextColor(getResources().getColor(R.color.dataTextHint));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.u_no_elc_tea);
        retry.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        if (mRecyclerView == null) {
            return;
        }
        // The old adapter is dropped on failure so orders from the hidden list cannot still be
        // applied for.
        adapter = null;
        mRecyclerView.setVisibility(View.GONE);
        rl_select_all.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        // The panel's image and text depend on whether a network is available at the moment of
        // failure; msg is not used.
        if (!NetUtil.isNetworkAvailable(this)) {
            imgNet.setBackgroundResource(R.mipmap.u_no_net);
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
        } else {
            imgNet.setBackgroundResource(R.mipmap.u_no_load_fail);
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Color and visibility are reset because noData may have changed them on an earlier load.
        textOne.setTextColor(getResources().getColor(R.color.use_black));
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
    }
}
