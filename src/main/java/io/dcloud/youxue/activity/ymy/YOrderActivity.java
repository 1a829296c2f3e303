/*
 * Shows the signed-in user's order list and handles taps on it: paying for an order, previewing a
 * contract as a PDF, or opening the invoice screen. Each onResume asks OrderDetailPresenter for
 * the orders using the stored token. Results arrive in onScuess, which branches on the bean type,
 * while onFaile switches to the error panel. The order list and the netLin status panel are
 * toggled so that one is visible and the other hidden. getPopAgreement builds a dialog listing
 * agreement links, and initPopList fills that dialog, relying on getPopAgreement to have assigned
 * the recycler field first.
 */
package io.dcloud.youxue.activity.ymy;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.WebViewActivity;
import io.dcloud.youxue.activity.jiangyi.ShowPdfActivity;
import io.dcloud.youxue.activity.ymy.invoice.PendingInvoiceActivity;
import io.dcloud.youxue.adapter.ymine.YLookOrderListAdapter;
import io.dcloud.youxue.adapter.ymine.YOrderListAdapter;
import io.dcloud.youxue.adapter.ymine.YPayActivity;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.mine.ContractLookPreviewBean;
import io.dcloud.youxue.bean.mine.YOrderListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.OrderDetailPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.ScreenListenerUtils;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.view.AuthorityDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class YOrderActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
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
    /**
     * The main order list. onScuess treats a null value here as a sign that the views are gone and
     * ignores the response.
     */
    @BindView(R.id.rv_order)
    RecyclerView dataQuestionBank;
    @BindView(R.id.srl_order)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.foot_order)
    ClassicsFooter foot;
    /**
     * These three dialog views stay null until getPopAgreement inflates its layout and assigns
     * them.
     */
    private RecyclerView recycler;
    private TextView content_text;
    private ImageView imgBtn;
    private OrderDetailPresenter orderDetailPresenter;
    /**
     * The original text colors of textOne, captured once so that errorData can undo the hint color
     * that noData applies.
     */
    private ColorStateList textOneColors;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_order;
    }

    @Override
    protected void initVU() {
        rl_toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbarTitle.setTextColor(getResources().getColor(R.color.black));
        img_back.setBackground(getResources().getDrawable(R.mipmap.iv_arrow_scanner_black));
        toolbarTitle.setText("我的订单");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("开发票");
        toolbarRightTest.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    protected void initDU() {
        orderDetailPresenter = new OrderDetailPresenter(this);
        textOneColors = textOne.getTextColors();
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user comes back from payment,
        // invoicing or a preview.
        getData();

    }

    public void getData() {
        orderDetailPresenter.getOrder(returnToken(this));
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.retry, R.id.net_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Shows the loading indicator before retrying. Both onScuess and onFaile dismiss
                // it.
                showLoading();
                getData();
                break;
            case R.id.toolbar_right_test:
                //点击开发票
                startActivity(new Intent(YOrderActivity.this, PendingInvoiceActivity.class));
                break;
        }
    }


    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // If the list view has already been released, the response is dropped and no view is
        // touched.
        if (dataQuestionBank == null) {
            return;
        }
        if (object instanceof YOrderListBean) {
            YOrderListBean bean = (YOrderListBean) object;
            Log.i("xxxxx", JSON.toJSONString(object));
            int code = bean.getCode();
            String msg = bean.getMsg();
            // Code 0 with a non-empty list installs a fresh adapter, and a null or empty list
            // shows the empty panel. Any other code only shows the server message in a toast.
            if (code == 0) {
                List<YOrderListBean.DataBean> data = bean.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        dataQuestionBank.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        YOrderListAdapter adapter = new YOrderListAdapter(YOrderActivity.this, data, new YOrderListAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position, double price) {
                                // Opens payment for the tapped order under request code 1002. It
                                // passes the order id as a string, the price reported by the
                                // adapter, and the order number as bill_no.
                                int order_id = data.get(position).getOrder_id();
                                Intent intent = new Intent(YOrderActivity.this, YPayActivity.class);
                                intent.putExtra("orderid", order_id + "");
                                intent.putExtra("price", price);
                                intent.putExtra("bill_no", data.get(position).getOrder_num());
                                startActivityForResult(intent, 1002);
                            }

                            @Override
                            public void OnItemClickLook(View view, int position, int section, int classId) {
                                YOrderListBean.DataBean dataBean = data.get(position);
                                HashMap<String, Object> map = new HashMap<>();
                                //传班级id
                                map.put("class_id", classId);
                                // Only the class id is sent, and the reply arrives later in
                                // onScuess as a ContractLookPreviewBean.
                                orderDetailPresenter.getOrderLookPreview(BaseActivity.returnToken(YOrderActivity.this), map);
                            }
                        });
                        dataQuestionBank.setLayoutManager(new LinearLayoutManager(YOrderActivity.this));
                        dataQuestionBank.setAdapter(adapter);
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                ToastUtil.showText(YOrderActivity.this, msg);
            }
        } else if (object instanceof ContractLookPreviewBean) {
            ContractLookPreviewBean bean = (ContractLookPreviewBean) object;
            int code = bean.getCode();
            String msg = bean.getMsg();
            if (code == 0) {
                // For a preview, the data is a document URL, handed to the PDF viewer under a
                // fixed title.
                String data = bean.getData();
                //跳转pdf
                Intent intent = new Intent(YOrderActivity.this, ShowPdfActivity.class);
                intent.putExtra("url", data);
                intent.putExtra("name", "预览合同");
                startActivity(intent);
            } else {
                ToastUtil.showText(YOrderActivity.this, msg);
            }
        }
    }

    /**
     * 填充签订协议
     */
    private void initPopList(List<String> datas) {
        // This must run first: it creates and shows the dialog and assigns recycler, which the
        // following lines use.
        getPopAgreement();
        YLookOrderListAdapter adapter = new YLookOrderListAdapter(YOrderActivity.this, datas);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new YLookOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Links open only when both storage permissions are granted. Otherwise
                // AuthorityDialog is shown and nothing opens. Empty entries are ignored.
                if (ContextCompat.checkSelfPermission(YOrderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(YOrderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (!TextUtils.isEmpty(datas.get(position))) {
                        Log.e("TAG", "OnItemClick: 0000009999" + datas.get(position));
                        Intent intent;
                        // URLs ending in ".pdf" go to the PDF viewer and all others go to the web
                        // view. Both receive type 3 and an empty name.
                        if (datas.get(position).endsWith(".pdf")) {
                            intent = new Intent(YOrderActivity.this, ShowPdfActivity.class);
                        } else {
                            intent = new Intent(YOrderActivity.this, WebViewActivity.class);
                        }
                        intent.putExtra("url", datas.get(position));
                        intent.putExtra("type", 3);
                        intent.putExtra("name", "");
                        YOrderActivity.this.startActivity(intent);
                    }
                } else {
                    AuthorityDialog dialog = new AuthorityDialog("查看签署协议", YOrderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    dialog.show();
                }
            }
        });
    }

    public void errorData() {
        if (textOne == null) {
            return;
        }
        // Tells a missing connection apart from a failed request, giving each its own image and
        // text. Both cases show the retry button.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Restores the original color, in case noData had switched textOne to the hint color.
        textOne.setTextColor(textOneColors);
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        dataQuestionBank.setVisibility(View.GONE);
    }

    public void noData() {
        // Empty state: shows the panel with a no-orders message in the hint color, and hides the
        // second line and the retry button.
        dataQuestionBank.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无订单");
        textOne.setTextColor(getResources().getColor(R.color.dataTextHint));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.u_no_elc_tea);
        retry.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        errorData();
    }

    /**
     * 点击签订协议弹出的自定义对话框
     */
    public void getPopAgreement() {
        // 创建弹窗
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_look_order_content, null);
        // The dialog is not cancelable, so back or an outside tap does not close it. Only the
        // close image or a screen event does.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setView(view);
        dialog.setCancelable(false);
        final AlertDialog alertDialog = dialog.create();
        Window window = alertDialog.getWindow();
        // Replaces the window animation with the NullAnimationDialog style.
        window.setWindowAnimations(R.style.NullAnimationDialog);
        imgBtn = (ImageView) view.findViewById(R.id.look_order_content_dialog_imgBtn);
        recycler = (RecyclerView) view.findViewById(R.id.look_order_content_Recycler);
        content_text = (TextView) view.findViewById(R.id.look_order_content_text);
        //屏幕状态变化时关闭弹窗
        ScreenListenerUtils screenListenerUtils = new ScreenListenerUtils(this);
        // Any screen-on, screen-off or unlock event closes the dialog.
        screenListenerUtils.begin(new ScreenListenerUtils.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 屏幕打开了");
            }

            @Override
            public void onScreenOff() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 解锁了");
            }
        });
        // Stops the screen listener whenever the dialog is dismissed, whatever closed it, so the
        // listener does not outlive the dialog.
        alertDialog.setOnDismissListener(d -> screenListenerUtils.end());
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // 显示弹窗
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        // Sets the dialog window background to transparent after showing it, leaving only the
        // inflated layout's own drawing visible.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }
}
