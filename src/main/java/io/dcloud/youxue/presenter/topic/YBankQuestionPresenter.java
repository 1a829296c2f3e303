/*
 * Runs the question-bank requests for a TopicFragment and hands each reply back to it as a parsed
 * bean, or as a login prompt. Every public request method gives RxJavaDataImp its own Observer.
 * That Observer reads the body as a string, asks ErrorCodeUtill whether it carries an error code,
 * and then calls either startLogin or the matching onScuess overload on the fragment. All requests
 * share one CompositeDisposable, which is created when a request subscribes and emptied by stop().
 * Only getStatistics also reports failures back to the fragment, through onFaile.
 */
package io.dcloud.youxue.presenter.topic;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.FirstTopBean;
import io.dcloud.youxue.bean.SettingInfoBean;
import io.dcloud.youxue.bean.topic.ProjectCountDownBean;
import io.dcloud.youxue.bean.topic.StatisticsBean;
import io.dcloud.youxue.bean.topic.SubjectContinueBean;
import io.dcloud.youxue.fragment.TopicFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class YBankQuestionPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Collects the subscription of every request this presenter starts so that stop() can cancel
     * them together; it stays null until the first onSubscribe.
     */
    private CompositeDisposable mCompositeDisposable;
    private TopicFragment topicFragment;

    /**
     * Disposes every request still in flight, so no callback reaches the fragment afterwards, then
     * drops the collection; the next request's onSubscribe builds a new one.
     */
    public void stop() {
        if (mCompositeDisposable != null){
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public YBankQuestionPresenter(TopicFragment topicFragment) {
        this.topicFragment = topicFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Loads settings info; the caller's map is the second argument and a locally built map holding
     * only "cid" is the third, the slot the other methods fill with a header map.
     */
    public void getSettingInfo(Map<String, Object> map){
        Map<String,Object> map1 = new HashMap<>();
        map1.put("cid","1043");
        rxJavaDataImp.getData("https://api.example/stu-center/basic_set/info",map,map1, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Creates the collection on demand, which also rebuilds it after stop() has set it
                // to null.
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
                    String result = value.string();
                    // An empty body skips the error check and, because of the next test, is never
                    // parsed either, so the fragment gets no callback at all.
                    if (!TextUtils.isEmpty(result) && ErrorCodeUtill.judgeCode(result)){
                        String message = ErrorCodeUtill.returnString(result);
                        if (topicFragment != null){
                            // Unlike the other methods, this one takes the context from the
                            // fragment's own getActivity() rather than BaseApp.activity.
                            topicFragment.startLogin(topicFragment.getActivity(),message);
                        }
                        return;
                    }
                    if (!TextUtils.isEmpty(result)){
                        SettingInfoBean infoBean = new Gson().fromJson(result,SettingInfoBean.class);
                        if (topicFragment != null){
                            topicFragment.onScuess(infoBean);
                        }
                    }
                } catch (Exception e) {
                    // Read and parse failures are only printed, and the fragment is not told.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==getPhone");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Fetches the first-topic data with getDatas, which takes only one map and no header map.
     */
    public void getFirst(Map<String, Object> map){
        rxJavaDataImp.getDatas("https://api.example/stu-center/account/first_topic",map, new Observer<ResponseBody>() {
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
                    // ResponseBody.string() reads and consumes the body, so it is read only once
                    // here and the text is reused for both the error check and parsing.
                    String json = value.string();
                    boolean errorCode = ErrorCodeUtill.judgeCode(json);
                    if (errorCode) {
                        String errorMessage = ErrorCodeUtill.returnString(json);
                        if (topicFragment != null) {
                            topicFragment.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }
                    // The body is parsed without an emptiness check, so an empty reply reaches
                    // Gson.
                    FirstTopBean firstTopBean = new Gson().fromJson(json,FirstTopBean.class);
                    if (topicFragment != null){
                        topicFragment.onScuess(firstTopBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Error codes go to startLogin with BaseApp.activity. Other bodies are parsed as
     * ProjectCountDownBean.
     */
    public void getProjectCoutDown(Map<String, Object> map, Map<String, Object> headMap){
        rxJavaDataImp.getData("https://api.example/stu-center/index/get_by_pid",map,headMap, new Observer<ResponseBody>() {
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
                    String json = value.string();
                    boolean errorCode = ErrorCodeUtill.judgeCode(json);
                    if (errorCode) {
                        String errorMessage = ErrorCodeUtill.returnString(json);
                        if (topicFragment != null) {
                            topicFragment.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }
                    ProjectCountDownBean projectCountDownBean = new Gson().fromJson(json,ProjectCountDownBean.class);
                    if (topicFragment != null){
                        topicFragment.onScuess(projectCountDownBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==getProject");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asks whether there is an exam to continue and delivers a SubjectContinueBean through the
     * same error-code and parse path as the other requests.
     */
    public void getcontinue(Map<String, Object> map, Map<String, Object> headMap){
        rxJavaDataImp.getData("https://api.example/stu-center/question/continue_exam", map, headMap, new Observer<ResponseBody>() {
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
                    String json = value.string();
                    boolean errorCode = ErrorCodeUtill.judgeCode(json);
                    if (errorCode) {
                        String errorMessage = ErrorCodeUtill.returnString(json);
                        if (topicFragment != null) {
                            topicFragment.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }
                    SubjectContinueBean subjectContinueBean = new Gson().fromJson(json,SubjectContinueBean.class);
                    if (topicFragment != null){
                        topicFragment.onScuess(subjectContinueBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors are logged only; the fragment gets no callback.
                Log.e("YBankQuestionPresenter", "getcontinue:error:" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The only request here sent through postDatas; the others go through getData or getDatas.
     */
    public void getStatistics(Map<String, Object> map, Map<String, Object> headmap) {
        rxJavaDataImp.postDatas("https://api.example/stu-center/question/statistics",map,headmap, new Observer<ResponseBody>() {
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
                    String json = value.string();
                    boolean errorCode = ErrorCodeUtill.judgeCode(json);
                    if (errorCode) {
                        String errorMessage = ErrorCodeUtill.returnString(json);
                        if (topicFragment != null) {
                            topicFragment.startLogin(BaseApp.activity, errorMessage);
                        }
                        return;
                    }
                    StatisticsBean statisticsBean = new Gson().fromJson(json,StatisticsBean.class);
                    if (topicFragment != null){
                        topicFragment.onScuess(statisticsBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Calling this Observer's own onError sends read and parse failures to the
                    // fragment by the same route as stream errors, so the fragment sees onFaile in
                    // both cases.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (topicFragment != null) {
                    // The fragment receives only the exception's message, which may be null.
                    topicFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
