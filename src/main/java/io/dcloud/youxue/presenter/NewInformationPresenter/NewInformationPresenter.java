/*
 * Presenter that fetches message data for two screens and hands the parsed result back to
 * whichever screen created it. Each constructor stores one screen and a new RxJavaDataImp, and
 * leaves the other screen field null. starts() parses its response into a YInformationBean and can
 * reach either screen. information() parses into a YInformationListBean and only ever reaches the
 * list screen. Body-read failures and stream errors are both reported through the screen's
 * onFaile.
 */
package io.dcloud.youxue.presenter.NewInformationPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.YInformationActivity;
import io.dcloud.youxue.activity.ymy.YInformationListActivity;
import io.dcloud.youxue.bean.mine.YInformationBean;
import io.dcloud.youxue.bean.mine.YInformationListBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewInformationPresenter implements Contract.BasePresenter {
    /**
     * Set only by the first constructor and never reassigned, so it stays null when the presenter
     * is built for the list screen.
     */
    private YInformationActivity newInformationActivity;
    /**
     * Created fresh in each constructor, so every presenter instance has its own data layer
     * object.
     */
    private RxJavaDataImp rxJavaDataImp;
    private YInformationListActivity newInformationListActivity;

    public NewInformationPresenter(YInformationActivity newInformationActivity) {
        this.newInformationActivity = newInformationActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewInformationPresenter(YInformationListActivity newInformationListActivity) {
        this.newInformationListActivity = newInformationListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public void starts(Map<String, Object> map) {
        // If the body is empty, neither onScuess nor onFaile is called and the screen hears
        // nothing back.
        rxJavaDataImp.getDatas("https://api.school.example/person/msg_type", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body in one go, so the text is captured once here
                    // and reused for logging and parsing.
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSONObject.parseObject(string);
                        YInformationBean newInformationBean = new Gson().fromJson(string, YInformationBean.class);
                        // Each constructor sets exactly one screen field, so at most one branch
                        // runs: a presenter built from YInformationListActivity delivers here and
                        // never reaches the second screen.
                        if (newInformationListActivity != null) {
                            newInformationListActivity.onScuess(newInformationBean);
                        } else if (newInformationActivity != null) {
                            newInformationActivity.onScuess(newInformationBean);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (newInformationListActivity != null) {
                        newInformationListActivity.onFaile(e.getMessage());
                    } else if (newInformationActivity != null) {
                        newInformationActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // If the throwable has no message, string concatenation logs the text null
                // followed by the marker.
                Log.i("error", e.getMessage() + "==========");

                if (newInformationListActivity != null) {
                    newInformationListActivity.onFaile(e.getMessage());
                } else if (newInformationActivity != null) {
                    newInformationActivity.onFaile(e.getMessage());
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


    public void information(Map<String, Object> map, Map<String, Object> map2) {
        // The two maps go straight to getData; their roles are decided by the data layer.
        rxJavaDataImp.getData("https://api.school.example/person/msg_list", map, map2, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSONObject.parseObject(string);
                        YInformationListBean newInformationBean = new Gson().fromJson(string, YInformationListBean.class);
                        // Only the list screen is checked, so a presenter built from
                        // YInformationActivity gets no success or failure callback from this
                        // request.
                        if (newInformationListActivity != null) {
                            newInformationListActivity.onScuess(newInformationBean);
                        }



                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (newInformationListActivity != null) {
                        newInformationListActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                if (newInformationListActivity != null) {
                    newInformationListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
