/*
 * Sends the user's feedback, lists earlier feedback and uploads an attachment file, passing each
 * parsed reply to a feedback screen. One constructor ties the presenter to the feedback form and
 * the other to the feedback list; the unset view stays null, and each callback checks for it.
 * addfeed and UploadFile both report to the form, and getFeed reports to the list. Unlike the
 * address requests, these callbacks parse the body without first checking whether it is empty.
 */
package io.dcloud.youxue.presenter.NewMinePresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.YFeedActivity;
import io.dcloud.youxue.activity.ymy.YFeedListActivity;
import io.dcloud.youxue.bean.mine.YFeedListBean;
import io.dcloud.youxue.bean.RegistBean;
import io.dcloud.youxue.bean.UploadFileBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class NewFeedPresenter implements Contract.BasePresenter {
    /**
     * Reassigned inside UploadFile's onSubscribe on every upload, so it only ever holds the most
     * recent upload's subscription.
     */
    private CompositeDisposable mCompositeDisposable;
    private YFeedActivity newFeedActivity;
    /**
     * Created by both constructors and shared by all three request methods.
     */
    private RxJavaDataImp rxJavaDataImp;
    private YFeedListActivity newFeedListActivity;

    public NewFeedPresenter(YFeedActivity newFeedActivity) {
        this.newFeedActivity = newFeedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewFeedPresenter(YFeedListActivity newFeedListActivity) {
        this.newFeedListActivity = newFeedListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Posts feedback through postData with separate parameter and header maps, and hands a
     * RegistBean to the form.
     */
    public void addfeed(Map<String, Object> parameters, Map<String, Object> headers) {

        String url = "https://api.learning.example/person/f_add";

        Observer<ResponseBody> subscriber = new Observer<ResponseBody>() {


            @Override
            public void onSubscribe(Disposable disposable) {
            }

            //发出Observable的非错误非完成通知后调用
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + json);
                    // Gson returns null for an empty body, so in that case the form can receive
                    // null in onScuess.
                    Gson gson = new Gson();
                    RegistBean registBean = gson.fromJson(json, RegistBean.class);
                    if (newFeedActivity != null)
                        newFeedActivity.onScuess(registBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (newFeedActivity != null)
                        newFeedActivity.onFaile(e.getMessage());
                }

            }

            //观察者Observer物质等待Observable发出通知时，
            //将先前发出的异常信息分发到Observer的onError方法,
            //接收或处理错误，防止程序异常终止
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newFeedActivity != null)
                    newFeedActivity.onFaile(e.getMessage());
            }

            //正确完成
            @Override
            public void onComplete() {

            }
        };

        rxJavaDataImp.postData(url, parameters, headers, subscriber);

    }

    /**
     * Loads past feedback by passing a single map to getDatas, and delivers a YFeedListBean to the
     * list screen only.
     */
    public void getFeed(Map<String, Object> map) {

        String url = "https://api.learning.example/person/f_list";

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
                    YFeedListBean classBean = gson.fromJson(json, YFeedListBean.class);
                    if (newFeedListActivity != null)
                        newFeedListActivity.onScuess(classBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (newFeedListActivity != null)
                        newFeedListActivity.onFaile(e.getMessage());
                }

            }

            //观察者Observer物质等待Observable发出通知时，
            //将先前发出的异常信息分发到Observer的onError方法,
            //接收或处理错误，防止程序异常终止
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newFeedListActivity != null)
                    newFeedListActivity.onFaile(e.getMessage());
            }

            //正确完成
            @Override
            public void onComplete() {

            }
        };


        rxJavaDataImp.getDatas(url, map, subscriber);

    }

    /**
     * Uploads one multipart part; the fixed first argument is passed through to
     * RxJavaDataImp.uploadFile as given.
     */
    public void UploadFile(MultipartBody.Part parts) {

        Observer<ResponseBody> observer = new Observer<ResponseBody>() {


            @Override
            public void onSubscribe(Disposable disposable) {
                // A new container is made on each subscription and replaces any earlier one, so
                // the check that follows always passes for this fresh instance.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(disposable);
                }
            }

            //发出Observable的非错误非完成通知后调用
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("tag", "onNext: " + json);
                    Gson gson = new Gson();
                    UploadFileBean uploadFileBean = gson.fromJson(json, UploadFileBean.class);
                    // The form gets an UploadFileBean here and a RegistBean from addfeed through
                    // the same onScuess name, so it has to handle both types.
                    if (newFeedActivity != null)
                        newFeedActivity.onScuess(uploadFileBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (newFeedActivity != null)
                        newFeedActivity.onFaile(e.getMessage());
                }

            }

            //观察者Observer物质等待Observable发出通知时，
            //将先前发出的异常信息分发到Observer的onError方法,
            //接收或处理错误，防止程序异常终止
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newFeedActivity != null)
                    newFeedActivity.onFaile(e.getMessage());
            }

            //正确完成
            @Override
            public void onComplete() {

            }
        };

        // The upload starts here; the Observer above holds the only route back to the form.
        rxJavaDataImp.uploadFile("1", parts, observer);

    }

    /**
     * Required by Contract.BasePresenter but empty; nothing is loaded until a request method is
     * called.
     */
    @Override
    public void start() {

    }
}
