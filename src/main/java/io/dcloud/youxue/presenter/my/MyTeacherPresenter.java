/*
 * Loads learn_helper data for MyTeacherActivity with one GET through RxJavaDataImp.getDataH.
 * ErrorCodeUtill checks the reply for a login signal; otherwise Gson parses it into a YTeacherBean
 * for onScuess. Unlike the other presenters shown with it, parse failures reach the screen through
 * onFaile rather than BaseApp.netErrors().
 */
package io.dcloud.youxue.presenter.my;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.MyTeacherActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.mine.YTeacherBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class MyTeacherPresenter implements Contract.BasePresenter {
   private MyTeacherActivity mMyTeacherActivity;
    private RxJavaDataImp rxJavaDataImp;

    public MyTeacherPresenter(MyTeacherActivity mMyTeacherActivity) {
        this.mMyTeacherActivity = mMyTeacherActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * The caller's map is passed as getDataH's second argument, and nothing else is added to it
     * here. The Disposable is not kept, so there is no stop() for this request.
     */
    public void postCode(Map<String,Object> paramp) {
        rxJavaDataImp.getDataH("https://student.api.school.example/stu-center/learn_helper/get",paramp, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String s1 = value.string();
                    // When judgeCode is true, returnString supplies the message for startLogin and
                    // the YTeacherBean parse is skipped.
                    if (ErrorCodeUtill.judgeCode(s1)) {
                        String msg = ErrorCodeUtill.returnString(s1);
                        if (mMyTeacherActivity != null) {
                            mMyTeacherActivity.startLogin(BaseApp.activity, msg);
                        }
                        return;
                    }

                    Gson gson = new Gson();
                    // An empty body makes Gson return null, and that null is passed to onScuess as
                    // it is.
                    YTeacherBean yTeacherBean = gson.fromJson(s1, YTeacherBean.class);
                        mMyTeacherActivity.onScuess(yTeacherBean);
                } catch (Exception e) {
                    // Exceptions here are printed and reported to the screen as a failure.
                    e.printStackTrace();
                    if (mMyTeacherActivity != null) {
                        mMyTeacherActivity.onFaile(e.getMessage());
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() may be null and is forwarded unchanged.
                mMyTeacherActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
