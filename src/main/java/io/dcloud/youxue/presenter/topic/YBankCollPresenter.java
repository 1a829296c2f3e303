/*
 * Fetches data from the collect_list and before_answer endpoints through RxJavaDataImp.postDatas
 * and hands the parsed beans to a YDoCollActivity or a YDoCollAdapter. Which receiver exists
 * depends on the constructor used. getData reports only to the activity and getNidData only to the
 * adapter, so the other pairing delivers nothing. Both requests add their Disposable to one
 * CompositeDisposable that stop() clears. Each response is screened by fastjson for a data field
 * before Gson maps the full body to a bean.
 */
package io.dcloud.youxue.presenter.topic;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.activity.ydoexeces.YDoCollActivity;
import io.dcloud.youxue.adapter.topic.YDoCollAdapter;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.topic.CollSubjectInfoBean;
import io.dcloud.youxue.bean.topic.YCollBankBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

//收藏的数据
public class YBankCollPresenter implements Contract.BasePresenter {
    /**
     * Created in both constructors and shared by the two requests.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set only by the adapter constructor. It is the sole receiver of getNidData results.
     */
    private YDoCollAdapter yDoCollAdapter;
    /**
     * Shared by getData and getNidData, so one stop() disposes whichever of their requests are
     * still running.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Set only by the activity constructor. It is the sole receiver of getData results and login
     * prompts.
     */
    private YDoCollActivity yDoCollActivity;
    /**
     * This disposes the tracked requests and drops the container. The next request's onSubscribe
     * creates a new one, so the presenter can still be used after stop().
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public YBankCollPresenter(YDoCollAdapter yDoCollAdapter) {
        this.yDoCollAdapter = yDoCollAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public YBankCollPresenter(YDoCollActivity yDoCollActivity) {
        this.yDoCollActivity = yDoCollActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Posts params to collect_list. There is no empty-body check before the login test and the
     * fastjson parse.
     */
    public void getData(Map<String, Object> header, Map<String, Object> params) {
        rxJavaDataImp.postDatas("https://learning-service.example/stu-center/question/collect_list", header,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A container is created only when none exists, so stop() disposes every
                // request tracked since the last stop().
                if (mCompositeDisposable == null)
                    mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed())
                    mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                    try {
                        final String s = responseBody.string();
                        if(ErrorCodeUtill.judgeCode(s)){
                            String string = ErrorCodeUtill.returnString(s);
                            if(yDoCollActivity!=null){
                                // The login prompt uses BaseApp.activity as its context rather
                                // than yDoCollActivity.
                                yDoCollActivity.startLogin(BaseApp.activity,string);
                            }
                            return;
                        }
                        // fastjson parses the trimmed body only to look up data. The bean itself
                        // is built by Gson below from the untrimmed string.
                        JSONObject jsonObject = JSONObject.parseObject(s.trim());
                        Object data = jsonObject.get("data");
                        // A missing data key and a JSON null both give null here, and both end in
                        // onFaile with a fixed message.
                        if(data==null){
                            if (yDoCollActivity != null)
                               yDoCollActivity. onFaile("失败");
                            return;
                        }
                        Gson gson = new Gson();
                        YCollBankBean yHistoryBankBean = gson.fromJson(s, YCollBankBean.class);
                        if (yDoCollActivity != null)
                            yDoCollActivity.onScuess(yHistoryBankBean);
                    }catch (Exception e){
                        e.printStackTrace();
                        // Read and parse failures go to BaseApp.netErrors instead of onFaile, so
                        // the activity's failure handler sees only errors from the observable.
                        BaseApp.netErrors();
                    }

            }

            @Override
            public void onError(Throwable e) {
                if (yDoCollActivity != null)
                    yDoCollActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same shape as getData against before_answer, but with no judgeCode login check. Results go
     * to the adapter as a CollSubjectInfoBean.
     */
    public void getNidData(Map<String, Object> header, Map<String, Object> params) {
        rxJavaDataImp.postDatas("https://learning-service.example/stu-center/question/before_answer", header,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null)
                    mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed())
                    mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    final String s = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(s.trim());
                    Object data = jsonObject.get("data");
                    if(data==null){
                        if (yDoCollAdapter != null)
                            yDoCollAdapter.onFaile("失败");
                        return;
                    }
                    Gson gson = new Gson();
                    CollSubjectInfoBean collSubjectInfoBean  = gson.fromJson(s, CollSubjectInfoBean.class);
                    if (yDoCollAdapter != null)
                        yDoCollAdapter.onScuess(collSubjectInfoBean);
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                if (yDoCollAdapter != null)
                    yDoCollAdapter.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
