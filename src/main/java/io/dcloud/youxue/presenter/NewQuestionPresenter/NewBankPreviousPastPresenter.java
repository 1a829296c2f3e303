/*
 * Requests the past-paper list from the t_list endpoint and gives the Gson-mapped PreviousPastBean
 * to the PreviousPastActivity supplied at construction. The request's Disposable is collected in a
 * CompositeDisposable that stop() clears and nulls, and the next onSubscribe recreates it. Success
 * goes to onScuess and failures go to onFaile, with no check of the reply's content before
 * mapping.
 */
package io.dcloud.youxue.presenter.NewQuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ydoexeces.PreviousPastActivity;
import io.dcloud.youxue.bean.topic.PreviousPastBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewBankPreviousPastPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Final and set once by the constructor; the null checks in the callbacks guard against a null
     * activity being passed in.
     */
    private final PreviousPastActivity previousPastActivity;
    @Override
    public void start() {

    }

    /**
     * clear() disposes every collected subscription; nulling the field makes the next request
     * start a new container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }



    public NewBankPreviousPastPresenter(PreviousPastActivity previousPastActivity) {
        this.previousPastActivity = previousPastActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * headMap and paramsMap go straight to RxJavaDataImp; start() is empty, so this is the only
     * way a request begins.
     */
    public void getData( Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.getData("https://api.school-portal.example/newtopic/t_list", headMap, paramsMap,new Observer<ResponseBody>(){

            @Override
            public void onSubscribe(Disposable d) {
                // Lazy creation covers both the first request and requests made after stop().
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null&&!mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() consumes the body, so it is read once into a local before mapping.
                    String  responseBody=value.string();
                    PreviousPastBean previousPastBean=new Gson().fromJson(responseBody,PreviousPastBean.class);
                    if (previousPastActivity!=null){
                        previousPastActivity.onScuess(previousPastBean);
                    }
                } catch (IOException e) {
                    // Only a failure to read the body lands here; the activity gets the exception
                    // message.
                    e.printStackTrace();
                    if (previousPastActivity!=null){
                        previousPastActivity.onFaile(e.getMessage());
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                // The activity is told of network or upstream errors with the throwable's message.
                Log.i("error",e.getMessage()+"==========");
                if (previousPastActivity!=null){
                    previousPastActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

}
