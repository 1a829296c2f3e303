/*
 * Serves one YFeedActivity with two requests. postCode posts params to the u_list endpoint and
 * returns a MyPersonalBean. feed_add sends two maps to the f_add endpoint through getData and
 * returns a RegistBean. Both replies arrive through the activity's onScuess, and a failed body
 * read or request error reaches onFaile with the exception message.
 */
package io.dcloud.youxue.presenter.MyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.YFeedActivity;
import io.dcloud.youxue.bean.MyPersonalBean;
import io.dcloud.youxue.bean.RegistBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class MyfeedBackPresenter implements Contract.BasePresenter {
    private YFeedActivity adviceFeedBackActivity;
    private RxJavaDataImp rxJavaDataImp;

    /**
     * All callbacks use this activity without a null check, so it must be non-null before either
     * request is made.
     */
    public MyfeedBackPresenter(YFeedActivity adviceFeedBackActivity) {
        this.adviceFeedBackActivity = adviceFeedBackActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Uses the same endpoint and bean as MyPersonalPresenter.postCode, but reports to this
     * presenter's activity instead.
     */
    public void postCode(Map<String, Object> params) {
        rxJavaDataImp.postDatas("https://student.api.campus.example/blem/u_list", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();

                    MyPersonalBean myPersonalBean = new Gson().fromJson(json, MyPersonalBean.class);
                    adviceFeedBackActivity.onScuess(myPersonalBean);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    // Read failures skip onError, so they are not logged under the "error" tag;
                    // only the stack trace is printed.
                    adviceFeedBackActivity.onFaile(e1.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                adviceFeedBackActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Calls getData with h before params, the reverse of this method's parameter order. Callers
     * pass the request params first and h second, and what getData does with each map is decided
     * in RxJavaDataImp.
     */
    public void feed_add(Map<String, Object> params, Map<String,Object> h) {
        rxJavaDataImp.getData("https://student.api.campus.example/blem/f_add", h, params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    RegistBean feedBackBean =
                            new Gson().fromJson(json, RegistBean.class);
                    adviceFeedBackActivity.onScuess(feedBackBean);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    adviceFeedBackActivity.onFaile(e1.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                adviceFeedBackActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Required by Contract.BasePresenter and empty; nothing is fetched until the activity calls
     * postCode or feed_add.
     */
    @Override
    public void start() {

    }
}
