/*
 * Backs the message-push screens: it loads the message home data, marks messages read and loads
 * the message list, each through RxJavaDataImp. Each response is read as a string; results flagged
 * by ErrorCodeUtill go to startLogin, and the others are parsed with Gson and passed to onScuess.
 * Request errors reach the view's onFaile through onError. Read or parse exceptions inside onNext
 * instead call BaseApp.netErrors() and never reach onFaile. starts reports to
 * yInformationActivity, while write_read and information report to yInformationListActivity, and
 * each constructor sets just one of the two.
 */
package io.dcloud.youxue.presenter.my;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.YInformationActivity;
import io.dcloud.youxue.activity.ymy.YInformationListActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.mine.YInformationBean;
import io.dcloud.youxue.bean.mine.YInformationListBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 消息推送列表
 */

public class YInformationPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private YInformationActivity yInformationActivity;
    private YInformationListActivity yInformationListActivity;

    /**
     * Only starts reports to this view; the other two methods find yInformationListActivity null.
     */
    public YInformationPresenter(YInformationActivity yInformationActivity) {
        this.yInformationActivity = yInformationActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Only write_read and information report to this view.
     */
    public YInformationPresenter(YInformationListActivity yInformationListActivity) {
        this.yInformationListActivity = yInformationListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * 消息首页数据接口
     * @param mBodyParams
     */
    public void starts(Map<String, Object> mBodyParams) {

        // Uses getDatas with a body map only, while the other two methods pass head and body maps
        // to getData.
        rxJavaDataImp.getDatas("https://student.api.learning-app.example/stu-center/msg_push/first_layer", mBodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // The emptiness check keeps an empty body away from judgeCode; an empty result
                    // skips the login branch and goes straight to the Gson parse.
                    if (!TextUtils.isEmpty(result) && ErrorCodeUtill.judgeCode(result)) {
                        String msg = ErrorCodeUtill.returnString(result);
                        if (yInformationActivity != null)
                            yInformationActivity.startLogin(yInformationActivity, msg);
                        return;
                    }
                    Gson gson = new Gson();
                    YInformationBean yInformationBean = gson.fromJson(result, YInformationBean.class);
                    if (yInformationActivity != null)
                        yInformationActivity.onScuess(yInformationBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures inside onNext go to BaseApp.netErrors() rather than onFaile, so the
                    // view gets no failure callback.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {

                if (yInformationActivity != null)
                    yInformationActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 设置消息已读
     *
     * @param mHeadParams 头部参数
     * @param mBodyParams 参数
     */
    public void write_read(Map<String, Object> mHeadParams, Map<String, Object> mBodyParams) {

        // Only the login check runs on this response; a normal result is never parsed and the view
        // gets no onScuess call.
        rxJavaDataImp.getData("https://student.api.learning-app.example/stu-center/msg_push/write_read", mHeadParams, mBodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // An empty body ends the callback with nothing done.
                    if (!TextUtils.isEmpty(result)) {
                        if (ErrorCodeUtill.judgeCode(result)) {
                            String msg = ErrorCodeUtill.returnString(result);
                            if (yInformationListActivity != null)
                                yInformationListActivity.startLogin(yInformationListActivity, msg);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {

                if (yInformationListActivity != null)
                    yInformationListActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 消息列表
     * @param mHeadParams
     * @param mBodyParams
     */
    public void information(Map<String, Object> mHeadParams, Map<String, Object> mBodyParams) {

        // Results go to yInformationListActivity; with a presenter built from
        // YInformationActivity, nothing is reported.
        rxJavaDataImp.getData("https://student.api.learning-app.example/stu-center/msg_push/list", mHeadParams, mBodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // Parsing runs only for a non-empty body, so an empty response produces no
                    // callback at all.
                    if (!TextUtils.isEmpty(result)) {
                        if (ErrorCodeUtill.judgeCode(result)) {
                            String msg = ErrorCodeUtill.returnString(result);
                            if (yInformationListActivity != null)
                                yInformationListActivity.startLogin(BaseApp.activity, msg);
                            return;
                        }
                        Gson gson = new Gson();
                        YInformationListBean yInformationListBean = gson.fromJson(result, YInformationListBean.class);
                        if (yInformationListActivity != null)
                            yInformationListActivity.onScuess(yInformationListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {

                if (yInformationListActivity != null)
                    yInformationListActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
