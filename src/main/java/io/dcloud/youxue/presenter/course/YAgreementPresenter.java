/*
 * Requests the agreement signing info using the caller's header and parameter maps through
 * RxJavaDataImp, then reports the result to the AgreementActivity given at construction. The
 * response body is read as text, checked as JSON, mapped to YAgreementBean with Gson and passed to
 * onScuess. Any exception along the way is sent into onError, so parse failures and request
 * failures both reach onFaile with the exception message.
 */
package io.dcloud.youxue.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.activity.AgreementActivity;
import io.dcloud.youxue.bean.ycourse.YAgreementBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YAgreementPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private final AgreementActivity agreementActivity;

    public YAgreementPresenter(AgreementActivity agreementActivity) {
        this.agreementActivity = agreementActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public void starts(Map<String, Object> headers, Map<String, Object> parms) {
        rxJavaDataImp.getData("https://student.api.edu-platform.example/agreement/agree_sign_info", headers, parms, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // OkHttp's string() consumes the body, so it is read once here and the same
                    // text is used for logging and for both parsers.
                    String json = responseBody.string();
                    Log.e("tag", "onNext: " + json);
                    // An empty or null body triggers no callback at all, so neither onScuess nor
                    // onFaile is called and the activity gets no reply.
                    if (!TextUtils.isEmpty(json)) {
                        // throws on malformed JSON before it reaches Gson
                        JSONObject.parseObject(json);
                        YAgreementBean bean = new Gson().fromJson(json, YAgreementBean.class);
                        if (agreementActivity != null) {
                            agreementActivity.onScuess(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Calling onError directly makes a parse failure reach the activity the same
                    // way a request failure does, including the error log line.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null; string concatenation then logs the text null.
                Log.i("error", e.getMessage() + "==========");
                if (agreementActivity != null) {
                    agreementActivity.onFaile(e.getMessage());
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

}
