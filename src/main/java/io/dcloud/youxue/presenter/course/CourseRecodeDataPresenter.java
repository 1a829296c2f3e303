/*
 * Fetches two statistics panels for CourseRecodeDataFragment by GET: the course data panel and the
 * question log. Both requests follow one flow. The body is read first, and when
 * ErrorCodeUtill.judgeCode accepts it, the fragment's startLogin is called with the message from
 * returnString. Otherwise the body is parsed with Gson and passed to onScuess. Because both
 * results reach the same onScuess, they can only be told apart by type, ClassAllRecodeBean or
 * ExerciseStatisticsBean. Any failure, transport or parse, ends in onFaile.
 */
package io.dcloud.youxue.presenter.course;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.dcloud.youxue.bean.topic.ExerciseStatisticsBean;
import io.dcloud.youxue.bean.ycourse.ClassAllRecodeBean;
import io.dcloud.youxue.fragment.ycourse.recode.CourseRecodeDataFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CourseRecodeDataPresenter implements Contract.BasePresenter {

    private CourseRecodeDataFragment courseRecodeDataFragment;
    private RxJavaDataImp rxJavaDataImp;

    public CourseRecodeDataPresenter(CourseRecodeDataFragment courseRecodeDataFragment) {
        this.courseRecodeDataFragment = courseRecodeDataFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {
    }

    public void getData(Map<String, Object> header, Map<String, Object> params) {
            rxJavaDataImp.getData("https://api.edu-platform.example/stu-center/statistics/data_panel", header,params, new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String str = value.string();
                            // The emptiness check keeps judgeCode from seeing an empty body; an
                            // empty body goes on to Gson, which returns null, so onScuess gets
                            // null.
                            if (!TextUtils.isEmpty(str) && ErrorCodeUtill.judgeCode(str)){
                                String msg = ErrorCodeUtill.returnString(str);
                                if (courseRecodeDataFragment != null){
                                    // Returning after startLogin means no data callback, neither
                                    // onScuess nor onFaile, fires for this request.
                                    courseRecodeDataFragment.startLogin(courseRecodeDataFragment.getActivity(),msg);
                                }
                                return;
                            }
                            // A body that is not valid JSON for this bean makes Gson throw a
                            // JsonSyntaxException, which lands in the catch below.
                            ClassAllRecodeBean dataBean = new Gson().fromJson(str, ClassAllRecodeBean.class);
                            if (courseRecodeDataFragment != null) {
                                courseRecodeDataFragment.onScuess(dataBean);
                            }

                        } catch (Exception e) {
                            // Parse failures are printed and passed to onError; there is no
                            // BaseApp.netErrors() here.
                            e.printStackTrace();
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (courseRecodeDataFragment != null) {
                            courseRecodeDataFragment.onFaile(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getExData(Map<String, Object> header, Map<String, Object> params) {
        // Same flow as getData above, with a different endpoint and bean type; header and params
        // go to rxJavaDataImp.getData as given.
        rxJavaDataImp.getData("https://api.edu-platform.example/stu-center/statistics/question_log", header,params, new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseBody value) {
                    try {
                        String str = value.string();
                        // Checked before Gson so a body that judgeCode accepts is never parsed as
                        // statistics.
                        if (!TextUtils.isEmpty(str) && ErrorCodeUtill.judgeCode(str)){
                            String msg = ErrorCodeUtill.returnString(str);
                            if (courseRecodeDataFragment != null){
                                courseRecodeDataFragment.startLogin(courseRecodeDataFragment.getActivity(),msg);
                            }
                            return;
                        }
                        // Gson returns null for an empty body, so the fragment may receive null
                        // here.
                        ExerciseStatisticsBean dataBean = new Gson().fromJson(str, ExerciseStatisticsBean.class);
                        if (courseRecodeDataFragment != null) {
                            courseRecodeDataFragment.onScuess(dataBean);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // This calls the Observer's own onError directly, so the fragment gets
                        // onFaile with the exception message, while the RxJava stream itself is
                        // not ended by the call.
                        onError(e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (courseRecodeDataFragment != null) {
                        courseRecodeDataFragment.onFaile(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
    }
}
