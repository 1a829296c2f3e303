/*
 * Checks for an app update for either the home screen or the about screen. update() sends a GET
 * with a fixed cid through rxJavaDataImp, maps the reply to UpdateBean with Gson and hands it to
 * whichever activity is set, preferring the home one. Each subscription is kept in a lazily
 * created CompositeDisposable, and stop() cancels pending requests.
 */
package io.dcloud.youxue.presenter.main;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.AboutActivity;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.bean.UpdateBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class MainFragmentPresenter implements Contract.BasePresenter{

    private UHomeActivity mainActivity;
    private AboutActivity aboutActivity;
    private RxJavaDataImp rxJavaDataImp;

    /**
     * Null until the first update() subscribes, and set back to null by stop(); onSubscribe
     * rebuilds it on demand.
     */
    private CompositeDisposable mCompositeDisposable;

    public MainFragmentPresenter(UHomeActivity mainActivity) {
        this.mainActivity = mainActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public MainFragmentPresenter(AboutActivity activity) {
        this.aboutActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    @Override
    public void start() {

    }

    /**
     * Call when the screen goes away so a late reply does not reach a finished activity; calling
     * it twice or before any update() does nothing.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            // clear() cancels the held requests, and dropping the reference makes the next
            // update() start with a fresh container.
            mCompositeDisposable = null;
        }
    }

    //更新
    public void update() {
        Map<String,Object>params = new HashMap<>();
        // The cid value is fixed here and is the only query parameter sent.
        params.put("cid","1043");
        rxJavaDataImp.getData(
                "https://edu-api.example/stu-center/basic_set/android_version_uu", params,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //获取订阅关系对象，再添加到订阅中去
                        if (mCompositeDisposable == null) {
                            mCompositeDisposable = new CompositeDisposable();
                        }
                        // Because clear() does not dispose the container, this check passes on the
                        // normal path and the new Disposable is tracked so stop() can cancel it.
                        if (mCompositeDisposable != null && mCompositeDisposable.isDisposed() == false) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String result = value.string();
                            Gson gson =new Gson();
                            UpdateBean updateBean = gson.fromJson(result, UpdateBean.class);
                            // The home activity takes priority; a presenter built for the about
                            // screen falls to the else branch.
                            if(mainActivity != null) {
                                mainActivity.onScuess(updateBean);
                            }else if(aboutActivity != null ) {
                                aboutActivity.onScuess(updateBean);
                            }
                        } catch (Exception e) {
                            // Read or parse failures are only printed; neither activity is
                            // notified, and BaseApp.netErrors() is not called here.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged, so the screen gets no update result in
                        // that case.
                        Log.e("tag", e.getMessage() + "更新==========");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }





}
