/*
 * Fetches the invoices still awaiting issue from the invoice/wait_list endpoint for
 * PendingInvoiceActivity. The flow matches the other invoice presenters: getList sends headers
 * through getDatas, onSubscribe collects each Disposable for stop, and onNext either redirects to
 * login on code -5 or parses a PendingInvoiceListBean for onScuess. Failures while parsing go to
 * BaseApp.netErrors, and request errors go to onFaile.
 */
package io.dcloud.youxue.presenter.my.invoice;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.invoice.PendingInvoiceActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.mine.PendingInvoiceListBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class PendingInvoicePresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    private PendingInvoiceActivity pendingInvoiceActivity;

    public PendingInvoicePresenter(PendingInvoiceActivity activity) {
        this.pendingInvoiceActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Only headParams are sent; any filtering of the pending list must therefore be carried in
     * those headers or decided by the server.
     */
    public void getList(Map<String, Object> headParams) {
        rxJavaDataImp.getDatas("https://student.api.edu-app.example/stu-center/invoice/wait_list", headParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The container exists only between the first subscription and the next stop, so
                // it is created here on demand.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Read once into string, because the body stream cannot be read again for the
                    // Gson step.
                    String string = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("code")) {
                        // If the code is stored as a type that cannot be cast to int, the cast
                        // throws and the catch below handles it.
                        int code = (int) jsonObject.get("code");
                        String message = jsonObject.getString("msg");
                        // -5: login expired
                        if (code == -5) {
                            if(pendingInvoiceActivity!=null){
                                pendingInvoiceActivity.startLogin(pendingInvoiceActivity, message);
                            }
                            return;
                        }
                    }
                    // This line is reached both for normal replies and for replies whose code is
                    // anything other than -5.
                    PendingInvoiceListBean invoiceListBean = new Gson().fromJson(string, PendingInvoiceListBean.class);
                    if(pendingInvoiceActivity!=null){
                        pendingInvoiceActivity.onScuess(invoiceListBean);
                    }
                } catch (Exception e) {
                    // The activity gets no onFaile call on this path; BaseApp.netErrors handles
                    // the report instead.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request errors reach the activity with getMessage text, which may be null.
                if(pendingInvoiceActivity!=null){
                    pendingInvoiceActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void start() {

    }

    /**
     * Clears all pending subscriptions and resets the field to null until the next getList.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
}
