/*
 * Payment screen that reads an order id, a bill number and a price from its starting intent. The
 * user picks WeChat (zhifu 0, the default) or Alipay (zhifu 1). Submitting sends an authorized
 * request through OrderDetailPresenter, but only when bill_no has at least 20 characters. The
 * presenter calls back onScuess. A PayBean is Base64-decoded into an Alipay order string and run
 * by PayTask on a worker thread, and its result is posted to mHandler on the main thread. A
 * NewWXPayBean is turned into a PayReq and sent through the WeChat SDK. A successful Alipay
 * payment sets result code 100 and closes the screen.
 */
package io.dcloud.youxue.adapter.ymine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.NewWXPayBean;
import io.dcloud.youxue.bean.PayBean;
import io.dcloud.youxue.bean.PayResult;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.OrderDetailPresenter;
import io.dcloud.youxue.util.Base64Utils;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class YPayActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.lin_wx)
    LinearLayout linWx;
    @BindView(R.id.lin_zhi)
    LinearLayout linZhi;
    @BindView(R.id.ch_zhifu)
    ImageView chZhifu;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.tv_pay_submit)
    TextView submit;
    @BindView(R.id.zhifubao)
    ImageView zhifubao;
    /**
     * Read again in onResume. It is parsed with Integer.valueOf at submit, so a non-numeric value
     * throws NumberFormatException.
     */
    private String orderid;
    /**
     * 0 selects WeChat and 1 selects Alipay; it is set by the lin_wx and zhifubao clicks.
     */
    private int zhifu=0;
    private IWXAPI api;
    /**
     * Must be non-null at submit, because its length() is called there.
     */
    private String bill_no;

    @Override
    protected void initVU() {
        toolbarTitle.setText("安全支付");

    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        bill_no = intent.getStringExtra("bill_no");
        Log.e("tag", "initData: "+orderid );
        // Falls back to 0.0 when the extra is missing. String concatenation shows a double such as
        // 129.0 as "129.0".
        double price = intent.getDoubleExtra("price", 0.0);
        money.setText(price+"");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_pay;
    }

    @OnClick({R.id.im_back, R.id.lin_wx, R.id.tv_pay_submit, R.id.zhifubao, R.id.lin_zhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.lin_wx:
                zhifu=0;
                zhifubao.setBackgroundResource(R.drawable.iv_pay_moren);
                // Swaps the selection indicators so only the WeChat option shows as selected.
                chZhifu.setBackgroundResource(R.mipmap.iv_pay_select);
                break;
            case R.id.lin_zhi:
                break;
            case R.id.tv_pay_submit:
                //付款
                String token = SharePreferentionUtil.getInstance(this).getSP("token");
                Map<String, Object> headers = new HashMap<>();
                headers.put("Authorization", token);
                Map<String, Object> payParam = new HashMap<>();
                // Created with this activity as its view, so the server's reply arrives in
                // onScuess or onFaile.
                OrderDetailPresenter mPresenter = new OrderDetailPresenter(this);

                //如果bill_no长度》=20  走新支付方式 否则提示不能用旧支付了 联系老师

                if (bill_no.length()>=20){
                    payParam.put("order_id", Integer.valueOf(orderid));
                    if (zhifu == 1) {
                        // The request uses pay_type 2 for Alipay and 1 for WeChat.
                        payParam.put("pay_type", 2);
                        //支付宝
                        mPresenter.newAlpay(headers,payParam);
                    } else {
                        payParam.put("pay_type", 1);
                        mPresenter.newWXpay(headers,payParam);
                    }
                }else {
                    ToastUtil.showText(this,"请联系老师换用其他方式支付，该支付方式已弃用");
                }
                break;
            case R.id.zhifubao:
                zhifu=1;
                zhifubao.setBackgroundResource(R.mipmap.iv_pay_select);
                chZhifu.setBackgroundResource(R.drawable.iv_pay_moren);
                break;
        }
    }

    @Override
    public void onScuess(Object bean) {
        if (bean instanceof PayBean) {
            PayBean bean1 = (PayBean) bean;
            int code = bean1.getCode();
            if (code == 0) {
                //调用支付宝支付
                String data = bean1.getData();
                String orderInfo = Base64Utils.decodeToString(data);
                SharePreferentionUtil.getInstance(this).putSP("refsh","1");
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
                // map is handed to mHandler, because the toast and finish() have to run on the
                // main thread.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = mHandler.obtainMessage();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtil.showText(this, bean1.getMsg());
            }
        } else if (bean instanceof NewWXPayBean) {
            NewWXPayBean bean1 = (NewWXPayBean) bean;
            int code = bean1.getCode();
            NewWXPayBean.DataBean data= bean1.getData();
            String msg = bean1.getMsg();
            int isError = bean1.getCode();
            if (code == 0) {
                if(isError==1&&!TextUtils.isEmpty(msg)){
                    ToastUtil.showText(this,msg);
                }else{
                    // The shared Constants.WX_APP_ID is overwritten with the appid from the server
                    // before the API is created and registered.
                    Constants.WX_APP_ID=data.getAppid();
                    api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
                    api.registerApp(Constants.WX_APP_ID);
                    boolean isPaySupported = api.isWXAppInstalled();
                    // Stops with a toast when WeChat is not installed, before any PayReq is built.
                    if (!isPaySupported) {
                        Toast.makeText(this, "您还未安装微信，无法进行支付。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (data != null) {
                        Log.e("tag", "onScuess: "+ Constants.WX_APP_ID );
                        PayReq request = new PayReq();
                        request.appId =data.getAppid();
                        request.partnerId = data.getPartnerid();
                        request.prepayId = data.getPrepayid();
                        // "Sign=WXPay" is the fixed package value that the WeChat app-pay request
                        // uses. All other fields come from the server response.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr =  data.getNoncestr();
                        request.timeStamp = data.getTimestamp();
                        request.sign = data.getSign();
                        api.sendReq(request);
                    }
                }
               // 调用微信支付
            } else {
                ToastUtil.showText(this, msg);
            }
        }
    }

    @Override
    public void onFaile(String faile) {
    }

    /**
     * Marks a message as carrying the Alipay result map built in the payment thread.
     */
    private static final int SDK_PAY_FLAG = 10;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(YPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Log.e("tag", "handleMessage: 成功" );
                        // The "type" extra goes onto this activity's own starting intent, so the
                        // caller receives only result code 100, with no data.
                        getIntent().putExtra("type",2);
                        setResult(100);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(YPayActivity.this, "您已取消支付", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

}
