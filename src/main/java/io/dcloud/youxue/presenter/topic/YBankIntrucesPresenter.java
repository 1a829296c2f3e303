/*
 * Loads IntroduceBean data from the misc_type endpoint for one PaperIntroduceActivity. getData
 * adds the request's Disposable to a CompositeDisposable that stop() clears, then maps the body
 * straight onto the bean. Errors from the observable go to onFaile, while read and parse errors go
 * to BaseApp.netErrors.
 */
package io.dcloud.youxue.presenter.topic;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ydoexeces.PaperIntroduceActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.mine.IntroduceBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

//试卷介绍的数据
public class YBankIntrucesPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private PaperIntroduceActivity paperIntroduceActivity;

    /**
     * Disposes the tracked requests and nulls the container. The next onSubscribe creates a fresh
     * one, so getData still works after stop().
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * The activity is the only receiver.
     */
    public YBankIntrucesPresenter(PaperIntroduceActivity paperIntroduceActivity) {
        this.paperIntroduceActivity = paperIntroduceActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Created lazily in onSubscribe rather than with the other fields, and reset to null by
     * stop().
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void start() {

    }

    public void getData(Map<String, Object> header, Map<String, Object> params) {
        rxJavaDataImp.getData("https://learning-service.example/stu-center/question/misc_type", header, params, new Observer<ResponseBody>() {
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
                    // No empty-body or judgeCode check comes before Gson, so any body that parses
                    // is delivered as a success. An empty body gives null from Gson, and onScuess
                    // receives that null.
                    Gson gson = new Gson();
                    IntroduceBean introduceBean = gson.fromJson(s, IntroduceBean.class);
                    if (paperIntroduceActivity != null)
                        paperIntroduceActivity.onScuess(introduceBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (paperIntroduceActivity != null)
                    paperIntroduceActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
