/*
 * Fetches a playback course list and delivers it to PlaybackCourseNewChlidActivity.
 * livePlayBackCourse passes head and map to getData. If ErrorCodeUtill flags the response text,
 * the text goes to the activity's login flow; otherwise it is parsed into
 * PlaybackCourseSubjectChildBean and passed to onScuess. Subscriptions are collected in one
 * CompositeDisposable, and stop() clears it, which disposes any request still pending.
 */
package io.dcloud.youxue.presenter.live;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.dcloud.youxue.bean.ylive.PlaybackCourseSubjectChildBean;
import io.dcloud.youxue.fragment.ylivestreaming.PlaybackCourseNewChlidActivity;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 功课 回看分消息
 */
public class LivesPlayCourseNewChlidPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Set once by the constructor and null-checked before every callback. A null activity means
     * responses are read and then ignored.
     */
    private PlaybackCourseNewChlidActivity activity;
    public LivesPlayCourseNewChlidPresenter(PlaybackCourseNewChlidActivity activity) {
        this.activity=activity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    @Override

    public void start() {

    }

    /**
     * After clear() the field is nulled, so the next request creates a new composite. Calling
     * stop() when nothing was requested does nothing.
     */
    public void stop() {
        if (mCompositeDisposable!=null){
            mCompositeDisposable.clear();
            mCompositeDisposable=null;
        }

    }


    public void livePlayBackCourse(Map<String,Object> head,Map<String, Object> map){
        rxJavaDataImp.getData("https://student.api.learning-platform.example/stu-center/live_stream_v2/get_course", head, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Created once and shared, so stop() cancels every pending call.
                if (mCompositeDisposable==null){
                    mCompositeDisposable=new CompositeDisposable();
                }
                if (mCompositeDisposable!=null && !mCompositeDisposable.isDisposed()){
                    mCompositeDisposable.add(d);
                }
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    //如果是错误码则走登录接口
                    if(!TextUtils.isEmpty(string) && ErrorCodeUtill.judgeCode(string)){
                        String error = ErrorCodeUtill.returnString(string);
                        if (activity!=null){
                            activity.startLogin(activity, error);
                        }
                        // Returning here means neither onScuess nor onFaile runs for a flagged
                        // response. The activity hears only startLogin.
                        return;
                    }
                    // Parsing runs only after the error-code check, so a body that judgeCode flags
                    // is never delivered as data.
                    PlaybackCourseSubjectChildBean playbackCouresSubjectBean=new Gson().fromJson(string, PlaybackCourseSubjectChildBean.class);
                    if (activity!=null){
                        activity.onScuess(playbackCouresSubjectBean);
                    }

                }catch (Exception e){
                    // A read or parse failure is printed and reported to the activity.
                    e.printStackTrace();
                    if (activity!=null){
                        activity.onFaile(e.getMessage());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // Network and subscription failures arrive here. Unlike the catch block in onNext,
                // nothing is printed first, and the message may be null.
                if (activity!=null){
                    activity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
