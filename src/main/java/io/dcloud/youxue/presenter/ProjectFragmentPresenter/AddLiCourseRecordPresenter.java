/*
 * Re-sends a video-progress record for UploadErrorRecordsService to the same endpoint the playback
 * presenter uses, and reports the parsed reply or the failed record back to the service. The
 * request body comes only from params, while record is attached to the reply or returned on
 * failure and is not sent itself.
 */
package io.dcloud.youxue.presenter.ProjectFragmentPresenter;

import com.google.gson.Gson;

import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.ycourse.CourseRecord;
import io.dcloud.youxue.bean.ycourse.VideoRecordingBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.service.UploadErrorRecordsService;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class AddLiCourseRecordPresenter implements Contract.BasePresenter {

    private UploadErrorRecordsService uploadErrorRecordsService;
    private RxJavaDataImp rxJavaDataImp;

    public AddLiCourseRecordPresenter(UploadErrorRecordsService uploadErrorRecordsService) {
        this.uploadErrorRecordsService = uploadErrorRecordsService;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }


    public void addlistenerCourse(Map<String, Object> titleparams, Map<String, Object> params, final CourseRecord record) {


        rxJavaDataImp.postDatas("https://api.edu-platform.example/stu-center/record/video_add_v2", titleparams, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String str = value.string();
                    VideoRecordingBean videoRecordingBean = new Gson().fromJson(str, VideoRecordingBean.class);
                    // Gson yields null on an empty body, which makes this call throw; the catch
                    // then treats the record as not uploaded.
                    videoRecordingBean.setCourseRecord(record);
                    if (uploadErrorRecordsService != null) {
                        uploadErrorRecordsService.onScuess(videoRecordingBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                    if (uploadErrorRecordsService != null) {
                        uploadErrorRecordsService.addListenerFail(record);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the activity presenter, this path passes no error message on; the service
                // only gets the record back.
                if (uploadErrorRecordsService != null) {
                    uploadErrorRecordsService.addListenerFail(record);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
