/*
 * Loads the user's agreement-signing information for AgreementActivity. starts passes the query
 * and header maps to RxJavaDataImp.getData together with an anonymous Observer. The observer reads
 * the response body, maps it with Gson to a YAgreementBean and hands it to the activity's
 * onScuess. A failed body read and a stream error both reach the activity's onFaile with the
 * exception message. start does nothing, so loading begins only when starts is called.
 */
package io.dcloud.youxue.presenter.NewCoursePresenter;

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

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewAgreementPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * The only view this presenter reports to. It is fixed at construction, yet each callback
     * still checks it for null, so a presenter built with null sends requests but reports nothing.
     */
    private final AgreementActivity agreementActivity;

    public NewAgreementPresenter(AgreementActivity agreementActivity) {
        this.agreementActivity = agreementActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void starts(Map<String, Object> map, Map<String, Object> header) {
        rxJavaDataImp.getData("https://student.api.example/agreement/agree_sign_info", map,header, new Observer<ResponseBody>() {
            @Override
            public void onNext(ResponseBody user) {

                try {
                    // string() reads the whole body once. A failed read throws IOException, which
                    // the catch below turns into an onFaile call.
                    String string = user.string();
                    Log.e("tag", "onNext: "+string );

                    // An empty body is dropped silently: the activity gets neither onScuess nor
                    // onFaile.
                    if (!TextUtils.isEmpty(string)) {
                        // The parsed object is not kept. The call only makes malformed text throw
                        // fastjson's unchecked exception before Gson runs, and the IOException
                        // catch below does not handle that exception.
                        JSONObject.parseObject(string);
                        Gson gson = new Gson();
                        YAgreementBean gsopnBean = gson.fromJson(string, YAgreementBean.class);
                        if(agreementActivity!=null){
                            agreementActivity.onScuess(gsopnBean);
                        }

                    }


                } catch ( IOException e) {
                    e.printStackTrace();
                    if(agreementActivity!=null){
                        agreementActivity.onFaile(e.getMessage());
                    }
                }

            }



            @Override
            public void onError(Throwable e) {

                Log.i("error", e.getMessage()+"==========");

                if(agreementActivity!=null){
                    agreementActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }
}
