/*
 * Sends the order requests (order list, two payment-order requests and the agreement list) through
 * RxJavaDataImp, passing header and query maps. Each response is parsed with Gson and handed to
 * the view bound by the constructor, chosen by null-testing the view fields in a fixed order.
 * Subscriptions go into one lazily created CompositeDisposable that stop() clears. start() sends
 * nothing, so each request runs only when its method is called.
 */
package io.dcloud.youxue.presenter.MyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.my.OrderDetailActivity;
import io.dcloud.youxue.adapter.newmine.NewPayActivity;
import io.dcloud.youxue.bean.NewOrderListBean;
import io.dcloud.youxue.bean.PayBean;
import io.dcloud.youxue.bean.WXPayBean;
import io.dcloud.youxue.bean.newlive.LookOrderBean;
import io.dcloud.youxue.fragment.newmy.NewOrderFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

//订单详情
public class OrderDetailPresenter implements Contract.BasePresenter {

    /**
     * One of these three view fields is set per instance, by the matching constructor; the other
     * two stay null.
     */
    private OrderDetailActivity orderDetailActivity;
    private NewOrderFragment newOrderActivity;
    private NewPayActivity newPayActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Created on the first subscription and reset to null by stop(), so a later request creates a
     * new one.
     */
    private CompositeDisposable mCompositeDisposable; //订阅
    int count = 15;
    private Map<String, Object> paramp;

    public OrderDetailPresenter(OrderDetailActivity orderDetailActivity) {
        this.orderDetailActivity = orderDetailActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public OrderDetailPresenter(NewPayActivity newPayActivity) {
        this.newPayActivity = newPayActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public OrderDetailPresenter(NewOrderFragment newOrderActivity) {
        this.newOrderActivity = newOrderActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Does nothing; callers trigger each request directly.
     */
    @Override
    public void start() {

    }

    /**
     * Disposes all requests registered so far. The null check makes repeated or early calls
     * harmless.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    //订单
    public void getOrder(Map<String, Object> headers, Map<String, Object> params) {
        // Fetches the user's orders as a NewOrderListBean. A presenter built with NewPayActivity
        // gets neither result nor error from this request.
        rxJavaDataImp.getData("https://student.api.eduapp.example/person/my_order", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Lazy creation on one line; the isDisposed guard that follows keeps a disposed
                // container from cancelling d on add.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String s = o.string();
                    Log.e("tag", "onNext: " + s);
                    NewOrderListBean orderListBean = new Gson().fromJson(s, NewOrderListBean.class);
                    // OrderDetailActivity is tested before NewOrderFragment. With one view per
                    // instance, the order only matters if both fields were set.
                    if (orderDetailActivity != null) {
                        orderDetailActivity.onScuess(orderListBean);
                    } else if (newOrderActivity != null) {
                        newOrderActivity.onScuess(orderListBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.i("error", e.getMessage() + "==========");
                if (orderDetailActivity != null) {
                    orderDetailActivity.onFaile(e.getMessage());
                } else if (newOrderActivity != null) {
                    newOrderActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //支付宝
    public void pay(Map<String, Object> headers, Map<String, Object> params) {
        // Requests payment-order data as a PayBean. This is the only request here that can notify
        // all three views, tested in the order detail, order list, pay.
        rxJavaDataImp.getData("https://student.api.eduapp.example/order/apppay_order", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String s = o.string();
                    PayBean payBean = new Gson().fromJson(s, PayBean.class);
                    // else-if chain: for a NewPayActivity presenter the first two fields are null,
                    // so newPayActivity.onScuess is the call made.
                    if (orderDetailActivity != null) {
                        orderDetailActivity.onScuess(payBean);
                    } else if (newOrderActivity != null) {
                        newOrderActivity.onScuess(payBean);
                    } else if (newPayActivity != null) {
                        newPayActivity.onScuess(payBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.i("error", e.getMessage() + "==========");
                if (orderDetailActivity != null) {
                    orderDetailActivity.onFaile(e.getMessage());
                } else if (newOrderActivity != null) {
                    newOrderActivity.onFaile(e.getMessage());
                } else if (newPayActivity != null) {
                    newPayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //微信支付
    public void WXpay(Map<String, Object> headers, Map<String, Object> params) {
        // Requests the second payment type's order data as a WXPayBean, logging the raw body
        // first.
        rxJavaDataImp.getData("https://student.api.eduapp.example/order/appwxpay_order", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String s = o.string();
                    Log.e("tag", "onNext: " + s);
                    WXPayBean wxPayBean = new Gson().fromJson(s, WXPayBean.class);
                    // NewOrderFragment is not in this chain, so a presenter built with it gets no
                    // callback for this request, on success or failure.
                    if (orderDetailActivity != null) {
                        orderDetailActivity.onScuess(wxPayBean);
                    } else if (newPayActivity != null) {
                        newPayActivity.onScuess(wxPayBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.i("error", e.getMessage() + "==========");
                if (orderDetailActivity != null) {
                    orderDetailActivity.onFaile(e.getMessage());
                } else if (newPayActivity != null) {
                    newPayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //查看协议
    public void getLookOrder(Map<String, Object> headers, Map<String, Object> params) {
        // Fetches the signed-agreement list as a LookOrderBean. The callbacks call
        // newOrderActivity without a null test, so only a presenter built with NewOrderFragment
        // may call this method.
        rxJavaDataImp.getData("https://student.api.eduapp.example/agreement/agree_sign_list", headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The container is only ever cleared here, never disposed, so the add goes through
                // without the isDisposed guard the other methods use.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String s = o.string();
                    Log.e("tag", "onNext:查看协议 " + s);
                    LookOrderBean lookOrderBean = new Gson().fromJson(s, LookOrderBean.class);
                    // Delivered without the fallback chain used elsewhere.
                    newOrderActivity.onScuess(lookOrderBean);

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.i("error", e.getMessage() + "==========");
                newOrderActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
