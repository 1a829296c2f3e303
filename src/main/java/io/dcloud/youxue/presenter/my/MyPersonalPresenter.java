/*
 * Serves three screens from one class. Whichever constructor runs sets only its own activity field
 * and leaves the other two null, and each callback uses those null checks to decide who, if
 * anyone, hears the result. UploadFile sends a multipart file for the info screen, upload posts
 * base profile info for the info or nickname screen, and accountCancel issues a GET to the
 * cancel_account endpoint. Each reply is checked for a login signal, then parsed with Gson and
 * passed to onScuess. Parse failures go to BaseApp.netErrors() and transport failures to onFaile.
 */
package io.dcloud.youxue.presenter.my;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.AccountCancellationActivity;
import io.dcloud.youxue.activity.ymy.UpdateInfoActivity;
import io.dcloud.youxue.activity.ymy.YNickActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.UploadFileBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class MyPersonalPresenter implements Contract.BasePresenter {
    /**
     * Set only by the UpdateInfoActivity constructor; for that instance the other two screen
     * fields stay null.
     */
    private UpdateInfoActivity updateInfoActivity;
    private AccountCancellationActivity accountCancellationActivity;
    private RxJavaDataImp rxJavaDataImp;
    private YNickActivity yNickActivity;
    @Override
    public void start() {

    }


    /**
     * Each constructor fills exactly one screen field plus a fresh RxJavaDataImp.
     */
    public MyPersonalPresenter(AccountCancellationActivity accountCancellationActivity) {
        this.accountCancellationActivity = accountCancellationActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public MyPersonalPresenter(UpdateInfoActivity updateInfoActivity) {
        this.updateInfoActivity = updateInfoActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public MyPersonalPresenter(YNickActivity yNickActivity) {
        this.yNickActivity = yNickActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Uploads through RxJavaDataImp.uploadFile with the fixed first argument "1". Results reach
     * only updateInfoActivity, so a presenter built for another screen gets no callback.
     */
    public void UploadFile(MultipartBody.Part file){
        rxJavaDataImp.uploadFile("1", file, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    // trim() drops whitespace around the body before fastjson parses it. A body
                    // that is not JSON throws and ends in BaseApp.netErrors().
                    JSONObject json = JSONObject.parseObject(s.trim());
                    if (json.containsKey("code")) {
                        int code = json.getIntValue("code");
                        String msg = json.getString("msg");
                        // Any negative code counts as a login signal, with BaseApp.activity as
                        // startLogin's context rather than the screen itself. For example, code -3
                        // with msg "m" calls startLogin with "m" and skips the parse.
                        if (code < 0) {
                            if (updateInfoActivity != null) {
                                updateInfoActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    UploadFileBean scoreCashBean = gson.fromJson(s, UploadFileBean.class);
                    if (updateInfoActivity != null) {
                        updateInfoActivity.onScuess(scoreCashBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (updateInfoActivity!=null){
                updateInfoActivity.onFaile(e.getMessage());
            }}

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * The header map is handed to postDatas before the body map. The same GlobalBean reply type
     * serves both the info and the nickname screens.
     */
    public void upload(Map<String,Object> paramp,Map<String,Object> header){
        rxJavaDataImp.postDatas("https://student.api.school.example/stu-center/student_info/set_base_info",header,paramp, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    // When judgeCode is true, returnString supplies the message and the GlobalBean
                    // parse is skipped.
                    if (ErrorCodeUtill.judgeCode(s)) {
                        String msg = ErrorCodeUtill.returnString(s);
                        if (updateInfoActivity != null) {
                            updateInfoActivity.startLogin(BaseApp.activity, msg);
                        }
                        // Both screens are checked separately, but at most one is non-null because
                        // each constructor sets a single field.
                        if (yNickActivity != null) {
                            yNickActivity.startLogin(BaseApp.activity, msg);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    GlobalBean scoreCashBean = gson.fromJson(s, GlobalBean.class);
                    // The else-if prefers the info screen. Under the AccountCancellationActivity
                    // constructor both fields are null and the result is dropped.
                    if (updateInfoActivity != null) {
                        updateInfoActivity.onScuess(scoreCashBean);
                    }else if (yNickActivity != null){
                        yNickActivity.onScuess(scoreCashBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (updateInfoActivity!=null){
                updateInfoActivity.onFaile(e.getMessage());}
                if (yNickActivity != null){
                yNickActivity.onFaile(e.getMessage());}
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A GET carrying only the header map; the reply is read as a GlobalBean for the cancellation
     * screen.
     */
    public void accountCancel(Map<String, Object> header) {
        rxJavaDataImp.getDataH("https://student.api.school.example/stu-center/account/cancel_account",header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s = value.string();
                    if (ErrorCodeUtill.judgeCode(s)) {
                        String msg = ErrorCodeUtill.returnString(s);
                        if (accountCancellationActivity != null) {
                            accountCancellationActivity.startLogin(BaseApp.activity, msg);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    GlobalBean scoreCashBean = gson.fromJson(s, GlobalBean.class);
                    if (accountCancellationActivity != null) {
                        accountCancellationActivity.onScuess(scoreCashBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors are logged and passed to the cancellation screen's onFaile. A
                // null message logs as "null==========".
                Log.i("errors",e.getMessage()+"==========");
                if (accountCancellationActivity != null) {
                    accountCancellationActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
