/*
 * Handles the QR-code login flow: it reports a scanned code and then confirms the login, parsing
 * each reply as a RegistBean. The presenter is built for either the capture screen or the
 * confirmation screen, and only that one view field is ever set. getScan answers whichever of the
 * two screens built the presenter, while getScanLogin answers only the confirmation screen. Both
 * send parameters and headers through getData.
 */
package io.dcloud.youxue.presenter.NewMinePresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.YFeedListActivity;
import io.dcloud.youxue.activity.zxing.activity.CaptureActivity;
import io.dcloud.youxue.activity.zxing.activity.ScannerSureActivity;
import io.dcloud.youxue.bean.RegistBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewScanPresenter implements Contract.BasePresenter {
    private CompositeDisposable mCompositeDisposable;
    private YFeedListActivity newFeedListActivity;
    private CaptureActivity captureActivity;
    private RxJavaDataImp rxJavaDataImp;
    private ScannerSureActivity scannerSureActivity;

    public NewScanPresenter(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewScanPresenter(ScannerSureActivity scannerSureActivity) {
        this.scannerSureActivity = scannerSureActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Reports the scanned code; success and failure go to the capture screen if it built the
     * presenter, otherwise to the confirmation screen.
     */
    public void getScan(Map<String, Object> parameters, Map<String, Object> headers) {

        String url = "https://api.learning.example/loginnew/qr_login_scan";

        Observer<ResponseBody> subscriber = new Observer<ResponseBody>() {


            // The Disposable is not kept, so nothing in this presenter can cancel the request.
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            //发出Observable的非错误非完成通知后调用
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + json);
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(json, RegistBean.class);
                    // At most one of the two views is non-null, so the else branch only matters
                    // for a presenter built from ScannerSureActivity.
                    if (captureActivity != null)
                        captureActivity.onScuess(registBean);
                    else if (scannerSureActivity != null)
                        scannerSureActivity.onScuess(registBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Routes a body read failure through onError, so it gets the same logging and
                    // the same capture-or-confirm choice as a network error.
                    onError(e);
                }

            }

            //观察者Observer物质等待Observable发出通知时，
            //将先前发出的异常信息分发到Observer的onError方法,
            //接收或处理错误，防止程序异常终止
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (captureActivity != null)
                    captureActivity.onFaile(e.getMessage());
                else if (scannerSureActivity != null)
                    scannerSureActivity.onFaile(e.getMessage());
            }

            //正确完成
            @Override
            public void onComplete() {

            }
        };

        rxJavaDataImp.getData(url, parameters, headers, subscriber);

    }

    /**
     * Confirms the login; a presenter built from CaptureActivity gets no callback here, because
     * only the confirmation screen is checked.
     */
    public void getScanLogin(Map<String, Object> parameters, Map<String, Object> headers) {

        String url = "https://api.learning.example/person/qr_login_cfmd";

        Observer<ResponseBody> subscriber = new Observer<ResponseBody>() {


            @Override
            public void onSubscribe(Disposable disposable) {
            }

            //发出Observable的非错误非完成通知后调用
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + json);
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(json, RegistBean.class);
                    if (scannerSureActivity != null)
                        scannerSureActivity.onScuess(registBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (scannerSureActivity != null)
                        scannerSureActivity.onFaile(e.getMessage());
                }

            }

            //观察者Observer物质等待Observable发出通知时，
            //将先前发出的异常信息分发到Observer的onError方法,
            //接收或处理错误，防止程序异常终止
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (scannerSureActivity != null)
                    scannerSureActivity.onFaile(e.getMessage());
            }

            //正确完成
            @Override
            public void onComplete() {

            }
        };

        // The confirmation request starts here, with the headers map sent alongside the
        // parameters.
        rxJavaDataImp.getData(url, parameters, headers, subscriber);

    }

    /**
     * Required by Contract.BasePresenter but empty; the scan flow is driven by the caller invoking
     * getScan and then getScanLogin.
     */
    @Override
    public void start() {

    }
}
