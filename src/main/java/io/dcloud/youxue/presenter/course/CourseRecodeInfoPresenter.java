/*
 * Loads the calendar statistics for CourseRecodeInfoFragment with one GET request. The reply goes
 * through ErrorCodeUtill first. When judgeCode accepts a non-empty body, startLogin is called with
 * returnString's message and nothing else happens. Otherwise Gson parses the body into
 * ClassRecodeBean for onScuess. Transport and parse errors both end in onFaile.
 */
package io.dcloud.youxue.presenter.course;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.dcloud.youxue.bean.ycourse.ClassRecodeBean;
import io.dcloud.youxue.fragment.ycourse.recode.CourseRecodeInfoFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CourseRecodeInfoPresenter implements Contract.BasePresenter {

    private CourseRecodeInfoFragment courseRecordActivity;
    private RxJavaDataImp rxJavaDataImp;

    public CourseRecodeInfoPresenter(CourseRecodeInfoFragment courseRecordActivity) {
        this.courseRecordActivity = courseRecordActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {
    }

    public void getCalendar(Map<String, Object> header, Map<String, Object> params) {
        rxJavaDataImp.getData("https://api.edu-platform.example/stu-center/statistics/calendar", header,params, new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseBody value) {
                    try {
                        String str = value.string();
                        // The order matters: isEmpty runs first so judgeCode only sees text; an
                        // empty body passes on to Gson, which returns null, and the fragment gets
                        // onScuess(null).
                        if (!TextUtils.isEmpty(str) && ErrorCodeUtill.judgeCode(str)){
                            String msg = ErrorCodeUtill.returnString(str);
                            if (courseRecordActivity != null){
                                // getActivity() can be null once the fragment is detached;
                                // startLogin receives it as it is.
                                courseRecordActivity.startLogin(courseRecordActivity.getActivity(),msg);
                            }
                            return;
                        }
                        // Malformed JSON throws here, and the catch routes it to onFaile.
                        ClassRecodeBean dataBean = new Gson().fromJson(str, ClassRecodeBean.class);
                        if (courseRecordActivity != null) {
                            courseRecordActivity.onScuess(dataBean);
                        }

                    } catch (Exception e) {
                        // Errors here are printed and passed to onError, as transport failures
                        // are.
                        e.printStackTrace();
                        onError(e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The fragment gets only the exception text; a null message is passed on as
                    // null.
                    if (courseRecordActivity != null) {
                        courseRecordActivity.onFaile(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
    }
}
