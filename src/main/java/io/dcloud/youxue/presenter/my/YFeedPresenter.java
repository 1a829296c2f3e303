/*
 * Backs the feedback screens: it submits feedback, fetches the feedback list and uploads a file,
 * each through RxJavaDataImp with an anonymous Observer that reads the whole response body as a
 * string. In addfeed and getFeed, a result flagged by ErrorCodeUtill.judgeCode has its message
 * passed to the view's startLogin and is not parsed; otherwise Gson turns it into a bean for
 * onScuess. Each constructor sets one of the two view fields and leaves the other null, and every
 * callback checks its own field first, so a result meant for the other screen is dropped. Read or
 * parse failures end in onFaile with the exception's message.
 */
package io.dcloud.youxue.presenter.my;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.YFeedActivity;
import io.dcloud.youxue.activity.ymy.YFeedListActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.UploadFileBean;
import io.dcloud.youxue.bean.mine.YFeedListBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * 我要反馈
 */

public class YFeedPresenter implements Contract.BasePresenter {

    /**
     * Created in each constructor; every request in this class goes through it.
     */
    private RxJavaDataImp rxJavaDataImp;
    private YFeedActivity yFeedActivity;
    private YFeedListActivity yFeedListActivity;
    /**
     * Assigned only inside UploadFile's onSubscribe.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * A presenter built here receives results from addfeed and UploadFile; getFeed results are
     * dropped because yFeedListActivity stays null.
     */
    public YFeedPresenter(YFeedActivity yFeedActivity) {
        this.yFeedActivity = yFeedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * A presenter built here receives results only from getFeed; addfeed and UploadFile results
     * are dropped because yFeedActivity stays null.
     */
    public YFeedPresenter(YFeedListActivity yFeedListActivity) {
        this.yFeedListActivity = yFeedListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Does nothing; requests start only when one of the methods below is called.
     */
    @Override
    public void start() {

    }

    /**
     * 添加反馈
     *
     * @param mHeadParams 头部参数
     * @param mBodyParams 参数
     */
    public void addfeed(Map<String, Object> mHeadParams, Map<String, Object> mBodyParams) {

        // Sends the head and body maps to the commit endpoint; every callback of this observer
        // reports to yFeedActivity.
        rxJavaDataImp.postDatas("https://student.api.learning-app.example/stu-center/feed_back/commit", mHeadParams, mBodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // OkHttp's string() consumes the body, so the text is kept in result and read
                    // from there afterwards.
                    String result = responseBody.string();
                    // A flagged result stops here: the message from returnString goes to
                    // startLogin and onScuess is not called.
                    if (ErrorCodeUtill.judgeCode(result)) {
                        String msg = ErrorCodeUtill.returnString(result);
                        if (yFeedActivity != null)
                            yFeedActivity.startLogin(BaseApp.activity, msg);
                        return;
                    }

                    Gson gson = new Gson();
                    GlobalBean key = gson.fromJson(result, GlobalBean.class);
                    if (yFeedActivity != null)
                        yFeedActivity.onScuess(key);
                } catch (Exception e) {
                    // A read or parse failure is logged and passed to onError.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.getMessage() may be null, so onFaile can receive null.
                if (yFeedActivity != null)
                    yFeedActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取反馈列表
     *
     * @param param 参数
     */
    public void getFeed(Map<String, Object> param) {

        // Unlike addfeed, this call takes a single parameter map and no separate head map; its
        // results go to yFeedListActivity.
        rxJavaDataImp.getDataH("https://student.api.learning-app.example/stu-center/feed_back/list", param, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (ErrorCodeUtill.judgeCode(result)) {
                        String msg = ErrorCodeUtill.returnString(result);
                        if (yFeedListActivity != null)
                            yFeedListActivity.startLogin(BaseApp.activity, msg);
                        return;
                    }

                    Gson gson = new Gson();
                    // The whole response is mapped onto YFeedListBean; fields Gson cannot match
                    // are left at their defaults.
                    YFeedListBean feedBean = gson.fromJson(result, YFeedListBean.class);
                    if (yFeedListActivity != null)
                        yFeedListActivity.onScuess(feedBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (yFeedListActivity != null)
                    yFeedListActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 上传文件
     *
     * @param file
     */
    public void UploadFile(MultipartBody.Part file) {
        rxJavaDataImp.uploadFile("1", file, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Every subscription builds a fresh CompositeDisposable and adds d to it, so the
                // field holds only the latest upload's Disposable, and the isDisposed check always
                // passes on the new instance.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed())
                    mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String result = responseBody.string();
                    // This method checks the code itself instead of using ErrorCodeUtill: the
                    // trimmed text is parsed with fastjson. For {"code":-1,"msg":"x"}, -1 is below
                    // zero, so "x" goes to startLogin. A code of 0, or no "code" key at all, falls
                    // through to the Gson parse.
                    JSONObject json = JSONObject.parseObject(result.trim());
                    if (json.containsKey("code")) {
                        int code = json.getIntValue("code");
                        if (code < 0) {
                            String msg = json.getString("msg");
                            if (yFeedActivity != null)
                                yFeedActivity.startLogin(BaseApp.activity, msg);
                            return;
                        }
                    }

                    Gson gson = new Gson();
                    // The same untrimmed result is parsed again with Gson, this time into
                    // UploadFileBean.
                    UploadFileBean uploadFileBean = gson.fromJson(result, UploadFileBean.class);
                    if (yFeedActivity != null)
                        yFeedActivity.onScuess(uploadFileBean);

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (yFeedActivity != null)
                    yFeedActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
