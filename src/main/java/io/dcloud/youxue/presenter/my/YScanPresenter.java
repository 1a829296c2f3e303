/*
 * Backs QR-code scanning: getScan posts to the scan endpoint and reports to captureActivity, and
 * getScanLogin posts to the confirm endpoint and reports to scannerSureActivity. Both add a fixed
 * "cid" entry to the caller's body map, then parse the response into GlobalBean with Gson without
 * any ErrorCodeUtill login check. Request errors and read or parse failures both reach the view's
 * onFaile.
 */
package io.dcloud.youxue.presenter.my;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.YFeedListActivity;
import io.dcloud.youxue.activity.zxing.activity.CaptureActivity;
import io.dcloud.youxue.activity.zxing.activity.ScannerSureActivity;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 扫码
 */

public class YScanPresenter implements Contract.BasePresenter {

    private CaptureActivity captureActivity;
    private ScannerSureActivity scannerSureActivity;
    private RxJavaDataImp rxJavaDataImp;
    private YFeedListActivity yFeedListActivity;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Only getScan reports to this view; getScanLogin results are dropped.
     */
    public YScanPresenter(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Only getScanLogin reports to this view; getScan results are dropped.
     */
    public YScanPresenter(ScannerSureActivity scannerSureActivity) {
        this.scannerSureActivity = scannerSureActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * 扫描
     */
    public void getScan(Map<String, Object> mHeadParams, Map<String, Object> mBodyParams) {

        // Writes into the caller's own map, replacing any "cid" already there, so the map still
        // holds the entry after the call returns.
        mBodyParams.put("cid", "1043");

        rxJavaDataImp.getData("https://student.api.learning-app.example/stu-center/account/qr_code_scan", mHeadParams, mBodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();

                    Gson gson = new Gson();
                    // There is no judgeCode check here, so any parsable body, whatever its code,
                    // reaches onScuess as a GlobalBean.
                    GlobalBean yLoginBean = gson.fromJson(result, GlobalBean.class);
                    if (captureActivity != null)
                        captureActivity.onScuess(yLoginBean);
                } catch (Exception e) {
                    // A read or parse failure is logged and reported to the view.
                    e.printStackTrace();
                    if (captureActivity != null)
                        captureActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {

                if (captureActivity != null)
                    captureActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 登陆
     */
    public void getScanLogin(Map<String, Object> mHeadParams, Map<String, Object> mBodyParams) {

        // Same fixed "cid" as getScan, written into the caller's map before the request.
        mBodyParams.put("cid", "1043");

        rxJavaDataImp.getData("https://student.api.learning-app.example/stu-center/account/qr_code_confirm", mHeadParams, mBodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();

                    Gson gson = new Gson();
                    // Parsed straight into GlobalBean with no login-code check, as in getScan.
                    GlobalBean yLoginBean = gson.fromJson(result, GlobalBean.class);
                    if (scannerSureActivity != null)
                        scannerSureActivity.onScuess(yLoginBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (scannerSureActivity != null)
                        scannerSureActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {

                // Reports only to scannerSureActivity; captureActivity never hears about confirm
                // failures.
                if (scannerSureActivity != null)
                    scannerSureActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
