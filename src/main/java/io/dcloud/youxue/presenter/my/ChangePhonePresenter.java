/*
 * Drives the phone-number change screen with three POST requests and hands each parsed reply back
 * to the ChangePhoneActivity given at construction. getCode asks for a verification code, submit
 * checks a code, and submitNew posts the change. Each callback first looks for a server signal
 * that sends the user to login, then parses the body with Gson into a screen-specific bean for
 * onScuess. Transport failures go to onFaile. All three register their subscriptions in one
 * CompositeDisposable, which stop() disposes to cancel requests still running.
 */
package io.dcloud.youxue.presenter.my;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.ChangePhoneActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.login.ChangePhoneNewBean;
import io.dcloud.youxue.bean.login.SingleGetCodeBean;
import io.dcloud.youxue.bean.mine.ChangePhoneBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.dcloud.youxue.util.NetworkDecryptionHeadUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ChangePhonePresenter implements Contract.BasePresenter {
    /**
     * Receiver of every callback; set only by the constructor.
     */
    private ChangePhoneActivity changePhoneActivity;
    /**
     * Holds the Disposable of each request started before stop(). Once stop() disposes it,
     * isDisposed() stays true and later subscriptions are no longer added.
     */
    private CompositeDisposable mCompositeDisposable;
    private RxJavaDataImp rxJavaDataImp;

    public ChangePhonePresenter(ChangePhoneActivity changePhoneActivity) {
        this.changePhoneActivity = changePhoneActivity;
        mCompositeDisposable = new CompositeDisposable();
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Disposing cancels each tracked request. The composite stays disposed afterwards, so the
     * onSubscribe guards below skip adding any request started after this has run.
     */
    public void stop() {
        if (mCompositeDisposable != null){
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
        }
    }

    /**
     * Adds the cid entry to the caller's own map, so the caller sees that change too. The request
     * headers come from NetworkDecryptionHeadUtill for this activity, and the header map is passed
     * ahead of the body map.
     */
    public void getCode(Map<String, Object> paramp) {

        paramp.put("cid", "1043");
        Map<String, Object> getMap = NetworkDecryptionHeadUtill.getMap(changePhoneActivity);

        rxJavaDataImp.postDatas("https://student.api.school.example/stu-center/account/sign_send_code", getMap, paramp, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The guard keeps a subscription made after stop() out of an already disposed
                // composite, where RxJava would dispose the new request at once.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() consumes the body, which cannot be read a second time, so s1 serves
                    // both the fastjson check and the Gson parse.
                    String s1 = value.string();
                    if (!TextUtils.isEmpty(s1)) {
                        JSONObject json = JSONObject.parseObject(s1.trim());
                        if (json.containsKey("code")) {
                            // The cast expects fastjson to have parsed code as an Integer. Any
                            // other type throws ClassCastException, which ends in the catch and
                            // BaseApp.netErrors().
                            int code = (Integer) json.get("code");
                            String msg = json.getString("msg");
                            // Only -5 counts as a login signal here; every other code falls
                            // through and is parsed as a normal reply. For example,
                            // {"code":-5,"msg":"m"} calls startLogin with "m" and never reaches
                            // onScuess.
                            if (code == -5) {
                                changePhoneActivity.startLogin(changePhoneActivity, msg);
                                return;
                            }
                        }
                    }
                    // Also reached for an empty body, where Gson returns null and onScuess
                    // receives null.
                    Gson gson = new Gson();
                    SingleGetCodeBean singleBean = gson.fromJson(s1, SingleGetCodeBean.class);
                    if (changePhoneActivity != null) {
                        changePhoneActivity.onScuess(singleBean);
                    }

                } catch (Exception e) {
                    // Parse failures are not sent to the screen's onFaile; only
                    // BaseApp.netErrors() is told.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The throwable's message can be null and is passed on unchanged.
                changePhoneActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Delivers a result only when the body is non-empty and contains code: -5 opens login, 0
     * yields a ChangePhoneBean, and any other value hands msg to onFaile. A body without code
     * produces no callback at all.
     */
    public void submit(Map<String, Object> paramp, Map<String, Object> header) {
        rxJavaDataImp.postDatas("https://student.api.school.example/stu-center/account/verify_code", paramp, header, new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String s1 = value.string();
                            if (!TextUtils.isEmpty(s1)) {
                                JSONObject json = JSONObject.parseObject(s1);
                                if (json.containsKey("code")) {
                                    int code = (Integer) json.get("code");
                                    String msg = json.getString("msg");
                                    // For example, {"code":2,"msg":"wrong"} skips both earlier
                                    // branches and calls onFaile("wrong").
                                    if (code == -5) {
                                        changePhoneActivity.startLogin(changePhoneActivity, msg);
                                        return;
                                    } else if (code == 0) {
                                        Gson gson = new Gson();
                                        ChangePhoneBean changeBean = gson.fromJson(s1, ChangePhoneBean.class);
                                        if (changePhoneActivity != null) {
                                            changePhoneActivity.onScuess(changeBean);
                                        }
                                    } else {
                                        changePhoneActivity.onFaile(msg);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (changePhoneActivity != null) {
                            changePhoneActivity.onFaile(e.getMessage());
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Login detection is left to ErrorCodeUtill: when judgeCode returns true for the body,
     * returnString supplies the message for startLogin. Any other body, including an empty one, is
     * parsed as a ChangePhoneNewBean and passed to onScuess.
     */
    public void submitNew(Map<String, Object> paramp, Map<String, Object> header) {
        rxJavaDataImp.postDatas("https://student.api.school.example/stu-center/account/change_phone", paramp, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s1 = value.string();
                    if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s1)) {

                        if (ErrorCodeUtill.judgeCode(s1)) {
                            String msg = ErrorCodeUtill.returnString(s1);
                            if (changePhoneActivity != null) {
                                changePhoneActivity.startLogin(changePhoneActivity, msg);
                            }
                            return;
                        }
                    }
                        Gson gson = new Gson();
                        // An empty body makes Gson return null, so onScuess can receive null here.
                        ChangePhoneNewBean changeBean = gson.fromJson(s1, ChangePhoneNewBean.class);
                        if (changePhoneActivity != null) {
                            changePhoneActivity.onScuess(changeBean);
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (changePhoneActivity != null) {
                    changePhoneActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
