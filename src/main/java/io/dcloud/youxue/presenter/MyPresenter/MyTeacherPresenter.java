/*
 * Posts params to the t_list endpoint on behalf of one MyTeacherActivity. The JSON reply is parsed
 * with Gson into a YTeacherBean and handed to the activity's onScuess, and a failed body read or
 * request error reaches onFaile with the exception message.
 */
package io.dcloud.youxue.presenter.MyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.MyTeacherActivity;
import io.dcloud.youxue.bean.mine.YTeacherBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class MyTeacherPresenter implements Contract.BasePresenter {
    private MyTeacherActivity mMyTeacherActivity;
    private RxJavaDataImp rxJavaDataImp;

    /**
     * Every callback uses this activity directly without a null check, so it must be non-null when
     * postCode is called.
     */
    public MyTeacherPresenter(MyTeacherActivity mMyTeacherActivity) {
        this.mMyTeacherActivity = mMyTeacherActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public void postCode(Map<String, Object> params) {
        rxJavaDataImp.postDatas("https://student.api.campus.example/blem/t_list", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    // The raw JSON is logged at error level before parsing.
                    Log.e("tag", "onNext: " + json);
                    YTeacherBean myTeacherBean = new Gson().fromJson(json, YTeacherBean.class);
                    mMyTeacherActivity.onScuess(myTeacherBean);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    // A failed body read goes straight to onFaile rather than through onError. It
                    // is reported the same way, but without the "error" log line.
                    mMyTeacherActivity.onFaile(e1.getMessage());
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                mMyTeacherActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void start() {

    }
}
