/*
 * Presenter shared by two screens. One constructor binds a YReportActivity that posts a new
 * feedback entry through addfeed. The other binds a YReportListActivity that fetches the feedback
 * list through getFeed. Each method sends the caller's maps through RxJavaDataImp and reads the
 * body as text. It first asks ErrorCodeUtill.judgeCode about that text; when that returns true,
 * the extracted message goes to startLogin and nothing is parsed. Otherwise Gson maps the text to
 * a bean for onScuess, and exceptions or request errors reach onFaile.
 */
package io.dcloud.youxue.presenter.my;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.YReportActivity;
import io.dcloud.youxue.activity.ymy.YReportListActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.RegistBean;
import io.dcloud.youxue.bean.mine.YReportListBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YReportPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    /**
     * This field has the same name as its type, so inside this class YReportActivity refers to the
     * field and not to the class.
     */
    private YReportActivity YReportActivity;
    private YReportListActivity yFeedListActivity;

    /**
     * Each constructor sets only one activity field and leaves the other null. As a result,
     * addfeed reports only when this one was used, and getFeed only when the list constructor was
     * used.
     */
    public YReportPresenter(YReportActivity YReportActivity) {
        this.YReportActivity = YReportActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YReportPresenter(YReportListActivity yFeedListActivity) {
        this.yFeedListActivity = yFeedListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {
    }



    /**
     * 添加反馈
     *
     * @param headers
     * @param parms
     */
    public void addfeed(Map<String, Object> headers, Map<String, Object> parms) {
        rxJavaDataImp.postData("https://student.api.edu-platform.example/blem/comp_add", headers, parms, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + json);
                    // When judgeCode returns true, the message from returnString is passed to
                    // startLogin together with BaseApp.activity. The method then returns early, so
                    // onScuess is not called for that reply.
                    if (ErrorCodeUtill.judgeCode(json)) {
                        String errormsg = ErrorCodeUtill.returnString(json);
                        if (YReportActivity != null) {
                            YReportActivity.startLogin(BaseApp.activity,errormsg);
                        }
                        return;
                    }
                    RegistBean bean = new Gson().fromJson(json, RegistBean.class);
                    if (YReportActivity != null) {
                        YReportActivity.onScuess(bean);
                    }
                } catch (Exception e) {
                    // Parse failures go straight to onFaile here rather than through onError, so
                    // no error log line is written for them.
                    e.printStackTrace();
                    if (YReportActivity != null) {
                        YReportActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YReportActivity != null) {
                    YReportActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 获取反馈的js
     *
     * @param headers
     */
    public void getFeed(Map<String, Object> headers) {
        // getDatas takes only headers and no parameter map, unlike the postData call in addfeed.
        rxJavaDataImp.getDatas("https://student.api.edu-platform.example/blem/comp_stulist", headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + json);
                    if (ErrorCodeUtill.judgeCode(json)) {
                        String errormsg = ErrorCodeUtill.returnString(json);
                        if (yFeedListActivity != null) {
                            yFeedListActivity.startLogin(BaseApp.activity,errormsg);
                        }
                        return;
                    }
                    YReportListBean bean = new Gson().fromJson(json, YReportListBean.class);
                    if (yFeedListActivity != null) {
                        yFeedListActivity.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (yFeedListActivity != null) {
                        yFeedListActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null, which is logged and passed on to onFaile as it is.
                Log.i("error", e.getMessage() + "==========");
                if (yFeedListActivity != null) {
                    yFeedListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
