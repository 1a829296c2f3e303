/*
 * Sends one request through RxJavaDataImp and hands the parsed GlobalBean, or the failure message,
 * to the one adapter this presenter was built with. Each constructor stores a single adapter and a
 * new RxJavaDataImp. to_Order subscribes an observer whose Disposable goes into a
 * CompositeDisposable that is created when first needed. stop() clears that composite so pending
 * responses are dropped. Callbacks go to the first non-null adapter, checked in this order:
 * YLiveTwoAdapter, YLiveStreamAdapter, YLiveOpenTwoAdapter.
 */
package io.dcloud.youxue.presenter.live;

import com.google.gson.Gson;

import io.dcloud.youxue.adapter.ycourse.YLiveStreamAdapter;
import io.dcloud.youxue.adapter.ylive.YLiveOpenTwoAdapter;
import io.dcloud.youxue.adapter.ylive.YLiveTwoAdapter;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class LiveDirePresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Null until the first request subscribes, and null again after stop(); the next request then
     * builds a new composite.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Exactly one of these three adapters is set, by whichever constructor ran. The other two stay
     * null, and the callbacks use that to pick their target.
     */
    private YLiveOpenTwoAdapter yLiveOpenTwoAdapter;
    private YLiveTwoAdapter yLiveTwoAdapter;
    private YLiveStreamAdapter yLiveStreamAdapter;

    public LiveDirePresenter(YLiveOpenTwoAdapter yLiveOpenTwoAdapter) {
        this.yLiveOpenTwoAdapter = yLiveOpenTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public LiveDirePresenter(YLiveStreamAdapter yLiveStreamAdapter) {
        this.yLiveStreamAdapter = yLiveStreamAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public LiveDirePresenter(YLiveTwoAdapter yLiveTwoAdapter) {
        this.yLiveTwoAdapter = yLiveTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override

    public void start() {

    }

    /**
     * clear() disposes every request added so far. Nulling the field as well makes the next
     * onSubscribe start a fresh composite. Calling stop() before any request, or twice in a row,
     * does nothing.
     */
    public void stop() {
        if (mCompositeDisposable!=null){
            mCompositeDisposable.clear();
            mCompositeDisposable=null;
        }

    }

    /**
     * header and map are passed to postDatas as given. The outcome reaches the caller only through
     * the adapter's onScuess or onFaile, never as a return value.
     */
    public void to_Order(Map<String, Object> header, Map<String, Object> map) {
        rxJavaDataImp.postDatas("https://student.api.learning-platform.example/stu-center/live_stream/mark_live", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A composite is created only when none exists, so stop() cancels every pending
                // request.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // This endpoint has no error-code check. If reading or parsing fails, the stack
                // trace is printed and passed to onError.
                try {
                    // string() reads the whole body in one go, and the body can be read only once.
                    String string = responseBody.string();
                    GlobalBean listBean = new Gson().fromJson(string, GlobalBean.class);
                    if (yLiveTwoAdapter != null) {
                        yLiveTwoAdapter.onScuess(listBean);
                    } else if (yLiveStreamAdapter != null) {
                        yLiveStreamAdapter.onScuess(listBean);
                    }else if (yLiveOpenTwoAdapter!=null){
                        yLiveOpenTwoAdapter.onScuess(listBean);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }


            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() can be null, for example for an exception built without a
                // message, and the adapter then receives null.
                if (yLiveTwoAdapter != null) {
                    yLiveTwoAdapter.onFaile(e.getMessage());
                } else if (yLiveStreamAdapter != null) {
                    yLiveStreamAdapter.onFaile(e.getMessage());
                }else if (yLiveOpenTwoAdapter!=null){
                    yLiveOpenTwoAdapter.onFaile(e.getMessage());
                }


            }

            @Override
            public void onComplete() {

            }
        });
    }

}
