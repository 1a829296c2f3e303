/*
 * Requests the paper introduction from the t_type_num endpoint and hands the Gson-mapped
 * IntroduceBean to the PaperIntroduceActivity given at construction. The subscription is kept in a
 * CompositeDisposable that stop() clears, and start() is empty, so the activity must call getData
 * itself. The body is mapped directly, with no check for a "data" field.
 */
package io.dcloud.youxue.presenter.NewQuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ydoexeces.PaperIntroduceActivity;
import io.dcloud.youxue.bean.mine.IntroduceBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 试卷简介
 */
public class NewBankIntrucesPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Created on the first onSubscribe and reset to null by stop().
     */
    private CompositeDisposable mCompositeDisposable;
    private PaperIntroduceActivity paperIntroduceActivity;

    @Override
    public void start() {

    }

    /**
     * Disposes the outstanding request via clear() and drops the container; the null check makes
     * repeated calls harmless.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public NewBankIntrucesPresenter(PaperIntroduceActivity paperIntroduceActivity) {
        this.paperIntroduceActivity = paperIntroduceActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * headMap and paramsMap are passed unchanged to RxJavaDataImp, which sends them as the request
     * headers and parameters.
     */
    public void getData( Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.getData("https://api.school-portal.example/newtopic/t_type_num", headMap, paramsMap,new Observer<ResponseBody>(){

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null&&!mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // The body stream can be read only once, so its text is taken here before
                    // mapping.
                    String  responseBody=value.string();
                   IntroduceBean introduceBean=new Gson().fromJson(responseBody,IntroduceBean.class);
                    if (paperIntroduceActivity!=null){
                        paperIntroduceActivity.onScuess(introduceBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (paperIntroduceActivity!=null){
                        paperIntroduceActivity.onFaile(e.getMessage());
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                // The activity learns of network or upstream failures through onFaile with the
                // throwable's message.
                Log.i("error",e.getMessage()+"==========");
                if (paperIntroduceActivity!=null){
                    paperIntroduceActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

}
