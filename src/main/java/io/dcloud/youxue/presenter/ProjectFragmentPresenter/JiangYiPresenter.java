/*
 * Fetches the handout data for one subject for the handout activity, and stop() cancels a request
 * that is still pending. The request's Disposable is kept in a CompositeDisposable that is created
 * on first use. stop() disposes it and sets the field to null, and onNext reads that null as the
 * signal to drop a reply that still arrives. A later handouts() call creates a fresh container in
 * onSubscribe.
 */
package io.dcloud.youxue.presenter.ProjectFragmentPresenter;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.HandOutBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class JiangYiPresenter implements Contract.BasePresenter {

    private NewJiangYiActivity newJiangYiActivity;
    private RxJavaDataImp rxJavaDataImp;

    private CompositeDisposable mCompositeDisposable;

    public JiangYiPresenter(NewJiangYiActivity newJiangYiActivity) {
        this.newJiangYiActivity = newJiangYiActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {
    }

    public void stop() {
        if (mCompositeDisposable != null) {
            // clear() disposes every added request but keeps the container usable; setting the
            // field to null is what onNext checks.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public void handouts(int subid, Map<String, Object> header) {
        Map<String, Object> params = new HashMap<>();
        // For subid 12 the body is {subject_id: 12}; header goes to postDatas as given.
        params.put("subject_id", subid);

        rxJavaDataImp.postDatas("https://api.edu-platform.example/stu-center/live_stream/download_data", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {

                    // A null disposable container means stop() was called; ignore late results
                    if (mCompositeDisposable != null) {
                        String str = value.string();
                        HandOutBean globalBean = new Gson().fromJson(str, HandOutBean.class);
                        if (newJiangYiActivity != null) {
                            newJiangYiActivity.onScuess(globalBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // This path does not check mCompositeDisposable, so an error arriving after stop()
                // still reaches the activity.
                if (newJiangYiActivity != null) {
                    newJiangYiActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
