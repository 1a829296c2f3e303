/*
 * Loads a student's order list and a contract preview for YOrderActivity, and sends payment
 * requests for YPayActivity; each constructor sets only one of these screen fields. Every request
 * adds its Disposable to one CompositeDisposable. onSubscribe creates it on first use, and stop()
 * clears and drops it, so running requests are cancelled together and later ones start a fresh
 * composite. Replies are checked for a login signal, then parsed with Gson into the bean for that
 * call and handed to the screen's onScuess. Parse errors go to BaseApp.netErrors() and transport
 * errors to onFaile.
 */
package io.dcloud.youxue.presenter.my;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.YOrderActivity;
import io.dcloud.youxue.adapter.ymine.YPayActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.NewWXPayBean;
import io.dcloud.youxue.bean.PayBean;
import io.dcloud.youxue.bean.mine.ContractLookPreviewBean;
import io.dcloud.youxue.bean.mine.YOrderListBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class OrderDetailPresenter implements Contract.BasePresenter {
    /**
     * Null until the first request subscribes and again after stop(); each onSubscribe recreates
     * it when null.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Receives order list and contract preview results; null when the presenter was built for
     * YPayActivity.
     */
    private YOrderActivity newOrderActivity;
    private RxJavaDataImp rxJavaDataImp;
    private Map<String, Object> paramp;
    /**
     * Receives payment results; null when the presenter was built for YOrderActivity.
     */
    private YPayActivity yPayActivity;


    public OrderDetailPresenter(YOrderActivity newOrderActivity) {
        this.newOrderActivity = newOrderActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public OrderDetailPresenter(YPayActivity yPayActivity) {
        this.yPayActivity = yPayActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Clears the composite shared by all requests started since it was created. Nulling it is
     * harmless because the next subscribe creates a new one.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }


    int count = 15;


    /**
     * A GET through getDataH with the caller's map. The reply is a YOrderListBean for the order
     * screen, so a presenter built for YPayActivity sends this request but reports nothing.
     */
    public void getOrder(Map<String, Object> paramp) {
        rxJavaDataImp.getDataH("https://student.api.school.example/stu-center/my_order/list_v2",paramp,  new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // One composite is shared by all requests until stop() releases it.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    // judgeCode decides whether the body is a login signal. When it is true,
                    // returnString gives the message and the list is not parsed.
                    if (ErrorCodeUtill.judgeCode(s)) {
                        String msg = ErrorCodeUtill.returnString(s);
                        if (newOrderActivity != null) {
                            newOrderActivity.startLogin(BaseApp.activity, msg);
                        }
                        return;
                    }

                    Gson gson = new Gson();
                    YOrderListBean orderListBean = gson.fromJson(s, YOrderListBean.class);
                    if (newOrderActivity != null)
                        newOrderActivity.onScuess(orderListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (newOrderActivity != null)
                    newOrderActivity.onFaile(e.getMessage());
            }


            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Calls getData with separate head and query maps, against a different host from the other
     * requests here. An empty body skips the judgeCode check and reaches Gson, which returns null,
     * so onScuess may receive null.
     */
    public void getOrderLookPreview(Map<String, Object> head, Map<String, Object> paramp) {
        rxJavaDataImp.getData("https://contract.sign.example/ca/student/template/preview",head,paramp, new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String s = value.string();
                            if (!TextUtils.isEmpty(s)) {
                                if (ErrorCodeUtill.judgeCode(s)) {
                                    String msg = ErrorCodeUtill.returnString(s);
                                    if (newOrderActivity != null) {
                                        // startLogin gets the order screen itself as its context
                                        // here, while getOrder passes BaseApp.activity.
                                        newOrderActivity.startLogin(newOrderActivity, msg);
                                    }
                                    return;
                                }
                            }
                            Gson gson = new Gson();
                            ContractLookPreviewBean orderListBean = gson.fromJson(s, ContractLookPreviewBean.class);
                            if (newOrderActivity != null)
                                newOrderActivity.onScuess(orderListBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    // Failures are reported to the order screen through onFaile.
                    @Override
                    public void onError(Throwable e) {
                        if (newOrderActivity != null)
                            newOrderActivity.onFaile(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts headsl ahead of paramp to the same address that newWXpay uses. Only the reply type
     * differs between the two, so any difference in the request comes from the caller's maps.
     */
    public void newAlpay(Map<String, Object> headsl, Map<String, Object> paramp) {

        rxJavaDataImp.postDatas("https://crm1.api.school.example/new_crm/pay/gen_qr_mobile_stu",headsl,paramp, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    // trim() strips whitespace around the body. A non-JSON body makes parseObject
                    // throw, and the catch calls BaseApp.netErrors().
                    JSONObject json = JSONObject.parseObject(s.trim());
                    if (json.containsKey("code")) {
                        // getIntValue converts a numeric code of any JSON number type to an int,
                        // so this check does not depend on fastjson producing an Integer.
                        int code = json.getIntValue("code");
                        String msg = json.getString("msg");
                        // Any negative code is a login signal. For example, {"code":-1,"msg":"m"}
                        // calls startLogin with "m" and returns, while code 0 or a missing code
                        // falls through to the PayBean parse.
                        if (code < 0) {
                            if (yPayActivity != null) {
                                yPayActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    // A reply whose code is non-negative or missing is parsed even when it
                    // describes a failure, so such details reach the screen only inside the bean.
                    PayBean scoreCashBean = gson.fromJson(s, PayBean.class);
                    if (yPayActivity != null) {
                        yPayActivity.onScuess(scoreCashBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (yPayActivity != null) {
                    yPayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Same request, headers-then-body order and negative-code login check as newAlpay, but the
     * body is read as a NewWXPayBean.
     */
    public void newWXpay(Map<String, Object> headsl, Map<String, Object> paramp) {
        rxJavaDataImp.postDatas("https://crm1.api.school.example/new_crm/pay/gen_qr_mobile_stu",headsl,paramp, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(s.trim());
                    if (jsonObject.containsKey("code")){
                        int code =  jsonObject.getIntValue("code");
                        String msg =jsonObject.getString("msg");
                        if (code<0){
                            if (yPayActivity!=null) {
                                yPayActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    NewWXPayBean wxPayBean = gson.fromJson(s, NewWXPayBean.class);
                    if (yPayActivity!=null) {
                        yPayActivity.onScuess(wxPayBean);
                    }
                } catch (Exception e) {
                    // As in newAlpay, a body that fails to parse, including one that is not JSON,
                    // is reported only through BaseApp.netErrors() and never through the pay
                    // screen's onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                // The throwable's message may be null and is passed to the pay screen unchanged.
                if (yPayActivity!=null) {
                    yPayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
