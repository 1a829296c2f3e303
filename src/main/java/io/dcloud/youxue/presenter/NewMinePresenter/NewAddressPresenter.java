/*
 * Issues the address-book requests for the profile screens and hands each parsed reply back to the
 * screen that built the presenter. Each constructor stores one view and a fresh RxJavaDataImp, and
 * the other view fields stay null, which is why every callback checks its view before calling it.
 * getAddress fetches the list with a single parameter map and reports a YAddressListBean to
 * MyAddressActivity. add, update and delete send parameters plus headers, and each reports a
 * RegistBean to EditAddressActivity. No call order is needed, because each method builds its own
 * Observer for each request.
 */
package io.dcloud.youxue.presenter.NewMinePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ylogin.YInterestedActivity;
import io.dcloud.youxue.activity.ylogin.YRegisterActivity;
import io.dcloud.youxue.activity.ymy.EditAddressActivity;
import io.dcloud.youxue.activity.ymy.MyAddressActivity;
import io.dcloud.youxue.bean.mine.YAddressListBean;
import io.dcloud.youxue.bean.RegistBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewAddressPresenter implements Contract.BasePresenter {

    /**
     * Network helper used by every request in this presenter; each constructor creates it, so it
     * is never null once the presenter exists.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Only the field set by the chosen constructor is non-null, and the rest stay null for the
     * presenter's whole life.
     */
    private MyAddressActivity myAddressActivity;
    private EditAddressActivity editAddressActivity;
    private YRegisterActivity newRegistActivity;
    private YInterestedActivity newInterestedActivity;

    public NewAddressPresenter(MyAddressActivity myAddressActivity) {
        this.myAddressActivity = myAddressActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewAddressPresenter(EditAddressActivity editAddressActivity) {
        this.editAddressActivity = editAddressActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * A presenter built this way gets no callbacks from the request methods below, because they
     * only ever target the address-list and edit-address screens.
     */
    public NewAddressPresenter(YInterestedActivity newInterestedActivity) {
        this.newInterestedActivity = newInterestedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewAddressPresenter(YRegisterActivity newRegistActivity) {
        this.newRegistActivity = newRegistActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Fetches the address list by passing map as the only argument to getDatas, with no separate
     * header map, and delivers a YAddressListBean to MyAddressActivity.
     */
    public void getAddress(Map<String, Object> map) {

        String url = "https://api.learning.example/person/my_address";

        // A new Observer is made on each call, so overlapping requests keep separate callbacks;
        // onSubscribe keeps no handle, so this presenter cannot cancel the request.
        Observer<ResponseBody> subscriber = new Observer<ResponseBody>() {

            //订阅开始时调用
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            //发出Observable的非错误非完成通知后调用
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body at once; a read failure lands in the catch
                    // below and is reported to the screen as a failure carrying the exception
                    // message.
                    String json = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + json);
                    // An empty body gives neither success nor failure, so in that case the screen
                    // receives no callback at all.
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        YAddressListBean uploadFileBean = gson.fromJson(json, YAddressListBean.class);
                        if (myAddressActivity != null)
                            myAddressActivity.onScuess(uploadFileBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (myAddressActivity != null)
                        myAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null; the log then shows null followed by the marker, and
                // the view receives null as its failure text.
                Log.i("error", e.getMessage() + "==========");
                if (myAddressActivity != null)
                    myAddressActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };

        // The request starts here, and the view is reached only through the Observer built above.
        rxJavaDataImp.getDatas(url, map, subscriber);
    }

    /**
     * Sends the new address through getData with a separate parameter map and header map, and
     * parses the reply as a RegistBean rather than as an address type.
     */
    public void addAddress(Map<String, Object> parameters, Map<String, Object> headers) {

        String url = "https://api.learning.example/person/add_address";

        Observer<ResponseBody> subscriber = new Observer<ResponseBody>() {


            @Override
            public void onSubscribe(Disposable disposable) {
            }

            //发出Observable的非错误非完成通知后调用
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("tag", "onNext: " + json);
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        RegistBean registBean = gson.fromJson(json, RegistBean.class);
                        // add, update and delete all report the same bean type to the same
                        // onScuess, so the edit screen cannot tell from the argument which of the
                        // three finished.
                        if (editAddressActivity != null)
                            editAddressActivity.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (editAddressActivity != null)
                        editAddressActivity.onFaile(e.getMessage());
                }

            }

            //观察者Observer物质等待Observable发出通知时，
            //将先前发出的异常信息分发到Observer的onError方法,
            //接收或处理错误，防止程序异常终止
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (editAddressActivity != null)
                    editAddressActivity.onFaile(e.getMessage());
            }

            //正确完成
            @Override
            public void onComplete() {

            }
        };

        rxJavaDataImp.getData(url, parameters, headers, subscriber);

    }

    /**
     * Same flow and callbacks as addAddress; only the endpoint differs.
     */
    public void updateAddress(Map<String, Object> parameters, Map<String, Object> headers) {

        String url = "https://api.learning.example/person/update_address";

        Observer<ResponseBody> subscriber = new Observer<ResponseBody>() {


            @Override
            public void onSubscribe(Disposable disposable) {
            }

            //发出Observable的非错误非完成通知后调用
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("tag", "onNext: " + json);
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        RegistBean registBean = gson.fromJson(json, RegistBean.class);
                        if (editAddressActivity != null)
                            editAddressActivity.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (editAddressActivity != null)
                        editAddressActivity.onFaile(e.getMessage());
                }

            }

            //观察者Observer物质等待Observable发出通知时，
            //将先前发出的异常信息分发到Observer的onError方法,
            //接收或处理错误，防止程序异常终止
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (editAddressActivity != null)
                    editAddressActivity.onFaile(e.getMessage());
            }

            //正确完成
            @Override
            public void onComplete() {

            }
        };

        rxJavaDataImp.getData(url, parameters, headers, subscriber);

    }

    /**
     * Same flow and callbacks as addAddress against the delete endpoint, with results going to
     * EditAddressActivity and not to the list screen.
     */
    public void deleteAddress(Map<String, Object> parameters, Map<String, Object> headers) {

        String url = "https://api.learning.example/person/del_address";

        Observer<ResponseBody> subscriber = new Observer<ResponseBody>() {


            @Override
            public void onSubscribe(Disposable disposable) {
            }

            //发出Observable的非错误非完成通知后调用
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("tag", "onNext: " + json);
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        RegistBean registBean = gson.fromJson(json, RegistBean.class);
                        if (editAddressActivity != null)
                            editAddressActivity.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (editAddressActivity != null)
                        editAddressActivity.onFaile(e.getMessage());
                }

            }

            //观察者Observer物质等待Observable发出通知时，
            //将先前发出的异常信息分发到Observer的onError方法,
            //接收或处理错误，防止程序异常终止
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (editAddressActivity != null)
                    editAddressActivity.onFaile(e.getMessage());
            }

            //正确完成
            @Override
            public void onComplete() {

            }
        };

        rxJavaDataImp.getData(url, parameters, headers, subscriber);

    }

    /**
     * Required by Contract.BasePresenter but empty, so requests start only when one of the methods
     * above is called.
     */
    @Override
    public void start() {

    }
}
