/*
 * Loads practice records and chart data for the record screen and delivers the parsed beans to the
 * YDoRecodeActivity passed in. getData reads the record list into a YRecodeBean. getDatas and
 * getDatasWeek call the same t_examlog_ex URL; they differ only in the parameters the caller
 * supplies and the bean they parse into, YChartBean or YChartWeekBean. Every request adds its
 * Disposable to one shared CompositeDisposable, which stop() clears and releases.
 */
package io.dcloud.youxue.presenter.NewQuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ydoexeces.YDoRecodeActivity;
import io.dcloud.youxue.bean.topic.YChartBean;
import io.dcloud.youxue.bean.topic.YChartWeekBean;
import io.dcloud.youxue.bean.topic.YRecodeBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewDoRecodePresenter implements Contract.BasePresenter {

    /**
     * The only view this presenter reports to; each callback null-checks it before use.
     */
    private YDoRecodeActivity newDoRecodeActivity;

    private RxJavaDataImp rxJavaDataImp;

    /**
     * Created by the first onSubscribe, cleared and set to null by stop(), then recreated by the
     * next request, so calling stop() does not block later requests.
     */
    private CompositeDisposable mCompositeDisposable;
    @Override
    public void start() {

    }

    /**
     * Call this when the activity is torn down. clear() disposes each pending request registered
     * so far.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();//切断所有
            mCompositeDisposable = null;
        }
    }

    public NewDoRecodePresenter(YDoRecodeActivity newDoRecodeActivity) {
        this.newDoRecodeActivity = newDoRecodeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Fetches the record list from t_examlog using the caller's header and query maps and delivers
     * a YRecodeBean.
     */
    public void getData(Map<String, Object> headmap, Map<String, Object> map) {
        rxJavaDataImp.getData("https://student.api.edu-service.example/newtopic/t_examlog", headmap, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                //创建对象
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                //添加到容器中
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String resul_json = responseBody.string();
                    YRecodeBean newRecodeBean = new Gson().fromJson(resul_json, YRecodeBean.class);
                    if (newDoRecodeActivity != null) {
                        newDoRecodeActivity.onScuess(newRecodeBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Read failures go straight to onFaile, without the log line that onError
                    // writes.
                    if (newDoRecodeActivity != null) newDoRecodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                if (newDoRecodeActivity != null) {
                    newDoRecodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Requests chart data from t_examlog_ex and logs the full body before Gson reads it into a
     * YChartBean. This method uses the same URL as getDatasWeek, so anything that tells the two
     * requests apart must be in the caller's map.
     */
    public void getDatas(Map<String, Object> headmap, Map<String, Object> map) {
        rxJavaDataImp.getData("https://student.api.edu-service.example/newtopic/t_examlog_ex", headmap, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                //创建对象
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                //添加到容器中
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String resul_json = responseBody.string();
                    Log.e("tag", "onNext: " + resul_json);
                    YChartBean chartBean = new Gson().fromJson(resul_json, YChartBean.class);
                    if (newDoRecodeActivity != null) {
                        newDoRecodeActivity.onScuess(chartBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (newDoRecodeActivity != null) newDoRecodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() may be null; the log then shows "null==========" and onFaile
                // receives null.
                Log.i("error", e.getMessage()+"==========");
                if (newDoRecodeActivity != null) {
                    newDoRecodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Same URL and flow as getDatas, but the body is parsed into YChartWeekBean. Fields absent
     * from the body keep their default values.
     */
    public void getDatasWeek(Map<String, Object> headmap, Map<String, Object> map) {
        rxJavaDataImp.getData("https://student.api.edu-service.example/newtopic/t_examlog_ex", headmap, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                //创建对象
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                //添加到容器中
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String resul_json = responseBody.string();
                    YChartWeekBean chartBean = new Gson().fromJson(resul_json, YChartWeekBean.class);
                    if (newDoRecodeActivity != null) {
                        newDoRecodeActivity.onScuess(chartBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (newDoRecodeActivity != null) newDoRecodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                if (newDoRecodeActivity != null) {
                    newDoRecodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
