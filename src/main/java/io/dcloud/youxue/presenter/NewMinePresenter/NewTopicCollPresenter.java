/*
 * Loads the user's saved items: collected question topics, collected classes and a collected
 * course list, each parsed into its own bean. Each of the four constructors binds one fragment or
 * activity and leaves the other three view fields null, so every callback checks its target first.
 * colltopic serves the topic fragment, collPro serves the class fragment or else the
 * collected-course activity, and co_list serves the course list activity. The first two pass one
 * map to getDatas, while co_list passes parameters and headers to getData.
 */
package io.dcloud.youxue.presenter.NewMinePresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ycourse.YCollectCourseActiity;
import io.dcloud.youxue.activity.ycourse.YCollectCourseListActivity;
import io.dcloud.youxue.bean.mine.YCollListBean;
import io.dcloud.youxue.bean.mine.YCollProBean;
import io.dcloud.youxue.bean.mine.YTopicColl;
import io.dcloud.youxue.fragment.ymy.UCollClassFragment;
import io.dcloud.youxue.fragment.ymy.UTopicCollFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewTopicCollPresenter implements Contract.BasePresenter {
    private CompositeDisposable mCompositeDisposable;
    private UTopicCollFragment newTopicCollFragment;
    /**
     * Created by every constructor; each request method hands it its own Observer.
     */
    private RxJavaDataImp rxJavaDataImp;
    private UCollClassFragment newCollClassFragment;
    private YCollectCourseActiity newCollectCourseActiity;
    private YCollectCourseListActivity newCollectCourseListActivity;

    public NewTopicCollPresenter(UTopicCollFragment newTopicCollFragment) {
        this.newTopicCollFragment = newTopicCollFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewTopicCollPresenter(UCollClassFragment newCollClassFragment) {
        this.newCollClassFragment = newCollClassFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewTopicCollPresenter(YCollectCourseActiity newCollectCourseActiity) {
        this.newCollectCourseActiity = newCollectCourseActiity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewTopicCollPresenter(YCollectCourseListActivity newCollectCourseListActivity) {
        this.newCollectCourseListActivity = newCollectCourseListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Fetches collected topics and delivers a YTopicColl; only a presenter built from
     * UTopicCollFragment receives the result.
     */
    public void colltopic(Map<String, Object> map) {

        String url = "https://api.learning.example/newtopic/t_subject_list";

        Observer<ResponseBody> subscriber = new Observer<ResponseBody>() {

            //订阅开始时调用
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            //发出Observable的非错误非完成通知后调用
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + json);
                    // There is no empty check before parsing, so an empty body makes Gson yield
                    // null, and that null is passed on to onScuess.
                    Gson gson = new Gson();
                    YTopicColl classBean = gson.fromJson(json, YTopicColl.class);
                    if (newTopicCollFragment != null)
                        newTopicCollFragment.onScuess(classBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (newTopicCollFragment != null)
                        newTopicCollFragment.onFaile(e.getMessage());
                }

            }

            //观察者Observer物质等待Observable发出通知时，
            //将先前发出的异常信息分发到Observer的onError方法,
            //接收或处理错误，防止程序异常终止
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newTopicCollFragment != null)
                    newTopicCollFragment.onFaile(e.getMessage());
            }

            //正确完成
            @Override
            public void onComplete() {

            }
        };


        // The request starts here and the reply reaches the fragment only through the Observer
        // above.
        rxJavaDataImp.getDatas(url, map, subscriber);


    }

    /**
     * Fetches collected classes as a YCollProBean for either the class fragment or the
     * collected-course activity, whichever built the presenter.
     */
    public void collPro(Map<String, Object> map) {

        String url = "https://api.learning.example/person/coll_class_list";

        Observer<ResponseBody> subscriber = new Observer<ResponseBody>() {

            //订阅开始时调用
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            //发出Observable的非错误非完成通知后调用
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + json);
                    Gson gson = new Gson();
                    YCollProBean classBean = gson.fromJson(json, YCollProBean.class);
                    // The fragment is checked first, but each constructor sets only one field, so
                    // the two branches never compete; failures below use the same order.
                    if (newCollClassFragment != null)
                        newCollClassFragment.onScuess(classBean);
                    else if (newCollectCourseActiity != null)
                        newCollectCourseActiity.onScuess(classBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (newCollClassFragment != null)
                        newCollClassFragment.onFaile(e.getMessage());
                    else if (newCollectCourseActiity != null)
                        newCollectCourseActiity.onFaile(e.getMessage());
                }

            }

            //观察者Observer物质等待Observable发出通知时，
            //将先前发出的异常信息分发到Observer的onError方法,
            //接收或处理错误，防止程序异常终止
            @Override
            public void onError(Throwable e) {
                // The error message, possibly null, is forwarded unchanged to whichever of the two
                // views is present.
                Log.i("error", e.getMessage() + "==========");
                if (newCollClassFragment != null)
                    newCollClassFragment.onFaile(e.getMessage());
                else if (newCollectCourseActiity != null)
                    newCollectCourseActiity.onFaile(e.getMessage());
            }

            //正确完成
            @Override
            public void onComplete() {

            }
        };


        rxJavaDataImp.getDatas(url, map, subscriber);


    }

    /**
     * Unlike the other two requests, this sends separate parameter and header maps through
     * getData, and it reports a YCollListBean to the course list activity only.
     */
    public void co_list(Map<String, Object> parameters, Map<String, Object> headers) {

        String url = "https://api.learning.example/person/co_list";

        Observer<ResponseBody> subscriber = new Observer<ResponseBody>() {

            //订阅开始时调用
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            //发出Observable的非错误非完成通知后调用
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + json);
                    Gson gson = new Gson();
                    YCollListBean classBean = gson.fromJson(json, YCollListBean.class);
                    // Presenters built from the two fragments or from YCollectCourseActiity get no
                    // result from this request.
                    if (newCollectCourseListActivity != null)
                        newCollectCourseListActivity.onScuess(classBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (newCollectCourseListActivity != null)
                        newCollectCourseListActivity.onFaile(e.getMessage());
                }

            }

            //观察者Observer物质等待Observable发出通知时，
            //将先前发出的异常信息分发到Observer的onError方法,
            //接收或处理错误，防止程序异常终止
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newCollectCourseListActivity != null)
                    newCollectCourseListActivity.onFaile(e.getMessage());
            }

            //正确完成
            @Override
            public void onComplete() {

            }
        };


        rxJavaDataImp.getData(url, parameters, headers, subscriber);


    }


    /**
     * Required by Contract.BasePresenter but empty; each screen starts its own load by calling the
     * matching request method.
     */
    @Override
    public void start() {

    }
}
