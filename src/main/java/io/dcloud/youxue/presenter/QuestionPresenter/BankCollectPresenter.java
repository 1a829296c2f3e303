/*
 * Sends a collect request to topic/c_add through RxJavaDataImp.getData and forwards either the
 * parsed RegistBean or the failure message to a ChaperAdapter or a PastExamFragment. The target is
 * whichever one the constructor received; the other reference stays null and is skipped by the
 * null checks. This class keeps no CompositeDisposable and has no stop(), so nothing in it cancels
 * a request once started.
 */
package io.dcloud.youxue.presenter.QuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.adapter.ChaperAdapter;
import io.dcloud.youxue.bean.RegistBean;
import io.dcloud.youxue.fragment.bank.PastExamFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class BankCollectPresenter implements Contract.BasePresenter {
    private ChaperAdapter chaperAdapter;
    private PastExamFragment pastExamFragment;
    private RxJavaDataImp rxJavaDataImp;

    public BankCollectPresenter(ChaperAdapter chaperAdapter) {
        this.chaperAdapter = chaperAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankCollectPresenter(PastExamFragment pastExamFragment) {
        this.pastExamFragment = pastExamFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Both maps go to getData with params1 first, and the whole body is parsed into a RegistBean.
     */
    public void addCollect(Map<String, Object> params, Map<String, Object> params1) {
        rxJavaDataImp.getData("https://student.api.edu-app.example/topic/c_add", params1, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // If reading the body throws IOException, the message goes straight to onFaile
                    // rather than through onError, so only the stack trace is printed and nothing
                    // is logged under "errors".
                    String s = responseBody.string();
                    RegistBean resistBean = new Gson().fromJson(s, RegistBean.class);
                    if (pastExamFragment != null) {
                        pastExamFragment.onScuess(resistBean);
                    }
                    if (chaperAdapter != null) {
                        chaperAdapter.onScuess(resistBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (pastExamFragment != null) {
                        pastExamFragment.onFaile(e.getMessage());
                    }
                    if (chaperAdapter != null) {
                        chaperAdapter.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Appends ten equals signs to the message; a message-less Throwable logs
                // "null==========" and hands null to onFaile.
                Log.i("errors", e.getMessage() + "==========");
                if (pastExamFragment != null) {
                    pastExamFragment.onFaile(e.getMessage());
                }
                if (chaperAdapter != null) {
                    chaperAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

}
