/*
 * Loads the user's invoice list from the invoice/list endpoint and hands it to
 * InvoiceListActivity. getList sends only header parameters through RxJavaDataImp.getDatas. Each
 * subscription is kept in a lazily created CompositeDisposable so that stop can dispose it. A
 * reply carrying code -5 is sent to startLogin, any other reply is parsed into an InvoiceListBean
 * for onScuess, and transport errors go to onFaile.
 */
package io.dcloud.youxue.presenter.my.invoice;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.invoice.InvoiceListActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.mine.InvoiceListBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class InvoiceListPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    private InvoiceListActivity invoiceListActivity;

    public InvoiceListPresenter(InvoiceListActivity activity) {
        this.invoiceListActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * A second call does not cancel the first. Both subscriptions sit in the same container, and
     * each reply that arrives reaches onScuess separately.
     */
    public void getList(Map<String, Object> headParams) {
        rxJavaDataImp.getDatas("https://student.api.edu-app.example/stu-center/invoice/list", headParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Created once and reused by later getList calls, so every list request still in
                // flight stays reachable from stop().
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is consumed here, and the same string feeds both the fastjson code
                    // check and the Gson parse below.
                    String string = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("code")) {
                        // For example, a reply of {"code":-5,"msg":"..."} stops here and reaches
                        // startLogin with msg, while {"code":0,...} goes on to the bean parse.
                        int code = (int) jsonObject.get("code");
                        String message = jsonObject.getString("msg");
                        // -5: login expired
                        if (code == -5) {
                            if(invoiceListActivity!=null){
                                invoiceListActivity.startLogin(invoiceListActivity, message);
                            }
                            return;
                        }
                    }
                    // Gson reads the untrimmed text; only the fastjson check above works on the
                    // trimmed copy.
                    InvoiceListBean invoiceListBean = new Gson().fromJson(string, InvoiceListBean.class);
                    if(invoiceListActivity!=null){
                        invoiceListActivity.onScuess(invoiceListBean);
                    }
                } catch (Exception e) {
                    // Parse and cast failures are shown as a network error through
                    // BaseApp.netErrors, not through onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only errors raised by the request itself reach here, and the message handed on
                // can be null.
                if(invoiceListActivity!=null){
                    invoiceListActivity.onFaile(e.getMessage());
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

    public void stop() {
        if (mCompositeDisposable != null) {
            // After this, any reply still on its way is dropped. Calling getList again starts
            // tracking in a new container.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
}
