/*
 * Confirms a web login for a code scanned by CaptureActivity. initDU reads the code from the
 * intent, and the confirm button sends it through a new YScanPresenter; the reply is handled by
 * onScuess or onFaile. The confirm button stays disabled while a request is out and is enabled
 * again after an error reply. Success closes the screen, and a negative code goes to startLogin.
 */
package io.dcloud.youxue.activity.zxing.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YScanPresenter;
import io.dcloud.youxue.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码后确认网页登录：确认请求 qr_code_confirm，取消直接关闭
 */
public class ScannerSureActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_scanner_sure)
    TextView tvScannerSure;
    @BindView(R.id.tv_scanner_cancel)
    TextView tvScannerCancel;

    /** CaptureActivity 识别到的二维码内容 */
    private String qrCode;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_scanner_sure;
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("扫码登录");
    }

    @Override
    protected void initDU() {
        // This may be null if the screen was started without the extra; a confirm click then sends
        // an empty qr_code.
        qrCode = getIntent().getStringExtra("qr_code");
    }

    @OnClick({R.id.im_back, R.id.tv_scanner_sure, R.id.tv_scanner_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
            // Back and cancel both only close the screen; nothing is sent from here.
            case R.id.tv_scanner_cancel:
                finish();
                break;
            case R.id.tv_scanner_sure:
                // 请求结束前不能再点
                tvScannerSure.setEnabled(false);
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("qr_code", qrCode == null ? "" : qrCode);
                // Each click makes a new presenter. The disabled button stops a second request
                // from starting before the first reply comes.
                new YScanPresenter(this).getScanLogin(returnToken(this), map);
                break;
        }
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // 页面已关闭
        if (tvScannerSure == null) {
            return;
        }
        if (object instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) object;
            // Code 0 means the login was confirmed, so the screen closes after the toast.
            if (bean.getCode() == 0) {
                ToastUtil.showText(this, "登录成功");
                finish();
            } else if (bean.getCode() < 0) {
                // 登录失效
                startLogin(this, bean.getMsg());
            } else {
                ToastUtil.showText(this, bean.getMsg());
                // A positive error code shows the server message and lets the user try again.
                tvScannerSure.setEnabled(true);
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        if (tvScannerSure == null) {
            return;
        }
        netError(msg);
        // A network failure also makes the button clickable again.
        tvScannerSure.setEnabled(true);
    }
}
