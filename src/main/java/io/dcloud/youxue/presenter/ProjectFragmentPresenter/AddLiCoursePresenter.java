/*
 * Handles course-collection add and delete requests and video-record uploads for the playback
 * activity, sending each through RxJavaDataImp.postDatas with its own Observer. Replies are read
 * as text, parsed with Gson where a result is needed, and handed to the activity's onScuess;
 * transport errors reach its onFaile. The activity reference is the only shared state, and every
 * use of it is null-checked. Video-record uploads also hand the original CourseRecord back through
 * addListenerFail when the request or the parsing fails.
 */
package io.dcloud.youxue.presenter.ProjectFragmentPresenter;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.ycourse.CourseRecord;
import io.dcloud.youxue.bean.ycourse.VideoRecordingBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class AddLiCoursePresenter implements Contract.BasePresenter {

    private NewSpeedPlayActivity newSpeedPlayActivity;
    private RxJavaDataImp rxJavaDataImp;

    public AddLiCoursePresenter(NewSpeedPlayActivity newSpeedPlayActivity) {
        this.newSpeedPlayActivity = newSpeedPlayActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Takes params before titleparams, yet hands titleparams to postDatas first, so call sites
     * must keep this order.
     */
    public void deleteColl(Map<String, Object> params, Map<String, Object> titleparams) {
        rxJavaDataImp.postDatas("https://api.edu-platform.example/stu-center/collect_course/del", titleparams, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // The reply body is read and dropped, so a successful delete produces no
                    // callback to the activity; only a read failure or onError is reported.
                    value.string();
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (newSpeedPlayActivity != null) {
                    newSpeedPlayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void addColl(Map<String, Object> params, Map<String, Object> titleparams) {
        rxJavaDataImp.postDatas("https://api.edu-platform.example/stu-center/collect_course/add", titleparams, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String str = value.string();
                    // Gson returns null for an empty body, so onScuess may receive null here; a
                    // malformed body throws instead and ends in BaseApp.netErrors() with no view
                    // callback.
                    GlobalBean globalBean = new Gson().fromJson(str, GlobalBean.class);
                    if (newSpeedPlayActivity != null) {
                        newSpeedPlayActivity.onScuess(globalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (newSpeedPlayActivity != null) {
                    newSpeedPlayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void addlistenerCourse(Map<String, Object> titleparams, final CourseRecord params) {


        // The request body is built from the record by toMap(), and the same final record is kept
        // so the callbacks can attach it to the reply or hand it back on failure.
        rxJavaDataImp.postDatas("https://api.edu-platform.example/stu-center/record/video_add_v2", titleparams, params.toMap(), new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String str = value.string();
                    VideoRecordingBean videoRecordingBean = new Gson().fromJson(str, VideoRecordingBean.class);
                    // Attaching the sent record lets the activity match this reply to the entry it
                    // uploaded; if Gson returned null for an empty body, this line throws and the
                    // catch reports the record as failed.
                    videoRecordingBean.setCourseRecord(params);
                    if (newSpeedPlayActivity != null) {
                        newSpeedPlayActivity.onScuess(videoRecordingBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                    if (newSpeedPlayActivity != null) {
                        newSpeedPlayActivity.addListenerFail(params);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (newSpeedPlayActivity != null) {

                    // Both are called, message first, so the activity shows the error and also
                    // gets the unsent record back.
                    newSpeedPlayActivity.onFaile(e.getMessage());
                    newSpeedPlayActivity.addListenerFail(params);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
