/*
 * Serves a YDoRecodeActivity with two requests, a paged exam-record list and test statistics
 * charts. Both use a shared CompositeDisposable that stop() clears. Each one sends flagged error
 * codes to startLogin, and sends read or parse failures and stream errors to onFaile. The record
 * request tags itself with the activity's list generation when it is issued and drops a successful
 * reply once that generation has moved on. A flag chooses between the weekly and the other
 * statistics bean.
 */
package io.dcloud.youxue.presenter.topic;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ydoexeces.YDoRecodeActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.topic.YChartBean;
import io.dcloud.youxue.bean.topic.YChartWeekBean;
import io.dcloud.youxue.bean.topic.YRecodeBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YDoRecodePresenter implements Contract.BasePresenter {
    private YDoRecodeActivity yDoRecodeActivity;

    /**
     * Disposes both kinds of in-flight request at once; a new collection is made on the next
     * subscribe.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
    private CompositeDisposable mCompositeDisposable;
    private RxJavaDataImp rxJavaDataImp;

    public YDoRecodePresenter(YDoRecodeActivity yDoRecodeActivity) {
        this.yDoRecodeActivity = yDoRecodeActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }

    @Override
    public void start() {

    }

    public void getData(Map<String,Object> map, Map<String,Object> map1){
        // Reading the generation before the request captures the list state at call time; this
        // call has no null check, so the activity must be non-null here. For example, if 3 is
        // captured and the activity moves to 4 while the reply is in transit, the later comparison
        // 3 == 4 fails and the bean is dropped.
        final int listGen = yDoRecodeActivity.getListGen();
        rxJavaDataImp.getData("https://api.example/stu-center/question/exam_record",map,map1, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json_info = value.string();
                    boolean errorCode = ErrorCodeUtill.judgeCode(json_info);
                    if (errorCode) {
                        String errorMessage = ErrorCodeUtill.returnString(json_info);
                        // The generation check applies only to successful replies; an error-code
                        // reply still triggers startLogin even if the list has changed since.
                        if (yDoRecodeActivity != null) {
                            yDoRecodeActivity.startLogin(BaseApp.activity, errorMessage);
                        }

                    } else {
                        YRecodeBean yRecodeBean = new Gson().fromJson(json_info,YRecodeBean.class);
                        // A reply sent before the list was last cleared is dropped.
                        if (yDoRecodeActivity != null && listGen == yDoRecodeActivity.getListGen()){
                            yDoRecodeActivity.onScuess(yRecodeBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read and parse failures go to onFaile through this Observer's own onError,
                    // with no generation check.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (yDoRecodeActivity != null) {
                    yDoRecodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * The first two arguments are passed on, in order, as the second and third arguments of
     * getData. isweek is captured by the Observer and chooses which chart bean the reply is parsed
     * into.
     */
    public void getDatas(Map<String,Object> headmap, Map<String, Object> map,boolean isweek) {
        rxJavaDataImp.getData("https://api.example/stu-center/index/test_statisics",headmap,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    boolean errorCode = ErrorCodeUtill.judgeCode(json);
                    if (errorCode) {
                        String errorMessage = ErrorCodeUtill.returnString(json);
                        if (yDoRecodeActivity != null) {
                            yDoRecodeActivity.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    // true parses a YChartWeekBean and false a YChartBean, and each goes to its
                    // own onScuess overload; there is no generation check, so a late reply is
                    // still delivered.
                    if (isweek){
                        YChartWeekBean yChartWeekBean = gson.fromJson(json,YChartWeekBean.class);
                        if (yDoRecodeActivity != null){
                            yDoRecodeActivity.onScuess(yChartWeekBean);
                        }
                    }else {
                        YChartBean yChartBean = gson.fromJson(json,YChartBean.class);
                        if (yDoRecodeActivity != null){
                            yDoRecodeActivity.onScuess(yChartBean);
                        }
                    }
                } catch (Exception e) {
                    // Read or parse failures are printed and passed to onError.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (yDoRecodeActivity != null){
                    yDoRecodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
