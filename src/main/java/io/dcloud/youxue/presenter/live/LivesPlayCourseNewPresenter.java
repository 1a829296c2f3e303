/*
 * Loads the playback subject list for PlaybackCourseNewFragment. livePlayBackCourse sends head and
 * map through getData. A non-empty body flagged by ErrorCodeUtill is sent to the fragment's login
 * flow; anything else is parsed into PlaybackCourseSubjectBean and delivered through onScuess.
 * Every subscription joins one shared CompositeDisposable, and stop() clears it to drop late
 * responses.
 */
package io.dcloud.youxue.presenter.live;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.dcloud.youxue.bean.ylive.PlaybackCourseSubjectBean;
import io.dcloud.youxue.fragment.ylivestreaming.PlaybackCourseNewFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 功课回看
 */
public class LivesPlayCourseNewPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Set only by the constructor. Every callback checks it for null before use.
     */
    private PlaybackCourseNewFragment playbackCourseFragment;
    public LivesPlayCourseNewPresenter(PlaybackCourseNewFragment playbackCourseFragment) {
        this.playbackCourseFragment=playbackCourseFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    @Override

    public void start() {

    }

    /**
     * Nulling the field after clear() lets the next request start with a fresh composite. The
     * method does nothing when no request has subscribed yet.
     */
    public void stop() {
        if (mCompositeDisposable!=null){
            mCompositeDisposable.clear();
            mCompositeDisposable=null;
        }

    }


    public void livePlayBackCourse(Map<String,Object> head,Map<String, Object> map){
        rxJavaDataImp.getData("https://student.api.learning-platform.example/stu-center/live_stream_v2/get_subject", head, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Shared by every call, so stop() cancels all pending calls.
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
                        if (playbackCourseFragment!=null){
                            // getActivity() returns null while the fragment is not attached to an
                            // activity, and startLogin then receives null as its first argument.
                            playbackCourseFragment.startLogin(playbackCourseFragment.getActivity(), error);
                        }
                        // Skips parsing entirely, so onScuess and onFaile are not called for an
                        // error-code response.
                        return;
                    }
                    // This runs only when judgeCode did not flag the text, or when the text was
                    // empty.
                    PlaybackCourseSubjectBean playbackCouresSubjectBean=new Gson().fromJson(string, PlaybackCourseSubjectBean.class);
                    if (playbackCourseFragment!=null){
                        playbackCourseFragment.onScuess(playbackCouresSubjectBean);
                    }

                }catch (Exception e){
                    // A read or parse failure is reported to the fragment as a failure.
                    e.printStackTrace();
                    if (playbackCourseFragment!=null){
                        playbackCourseFragment.onFaile(e.getMessage());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // Reached for transport and subscription errors. e.getMessage() may be null, and
                // the fragment then receives null.
                if (playbackCourseFragment!=null){
                    playbackCourseFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
