/*
 * Loads the trial-class list with a GET through RxJavaDataImp.getData and delivers it to
 * AuditionIndexCourseFragment. The reply is first read as a fastjson object to spot a
 * login-required code; otherwise Gson parses it into IndexAuditionListBean. Each of the two
 * constructors sets one view field. Every callback reports only to auditionIndexCourseFragment,
 * which the second constructor supplies.
 */
package io.dcloud.youxue.presenter.course;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.bean.ycourse.IndexAuditionListBean;
import io.dcloud.youxue.fragment.ycourse.AuditionIndexCourseFragment;
import io.dcloud.youxue.fragment.ycourse.YCourseFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class AuditionCoursePresenter implements Contract.BasePresenter {

    private YCourseFragment auditionCourseActivity;
    private RxJavaDataImp rxJavaDataImp;

    private AuditionIndexCourseFragment auditionIndexCourseFragment;

    public AuditionCoursePresenter(YCourseFragment auditionCourseActivity) {
        this.auditionCourseActivity = auditionCourseActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public AuditionCoursePresenter(AuditionIndexCourseFragment  auditionIndexCourseFragment) {
        this.auditionIndexCourseFragment = auditionIndexCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }


    @Override
    public void start() {
    }

    public void subjectList( Map<String, Object> header , Map<String, Object> params) {
        rxJavaDataImp.getData("https://api.edu-platform.example/stu-center/trial_class/list", header,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {

                    String str = value.string();
                    // An empty body ends here silently: neither onScuess nor onFaile is called, so
                    // the fragment hears nothing from this request.
                    if (TextUtils.isEmpty(str)){
                        return;
                    }

                    JSONObject object = JSONObject.parseObject(str);
                    if (object.containsKey("code")){
                        // The cast unboxes the parsed value; a code that fastjson reads as a
                        // non-Integer type, or as null, throws here and goes to the catch, ending
                        // in onFaile.
                        int code = (int)object.get("code");
                        String msg = object.getString("msg");
                        // -5: login required
                        if (code == -5){
                            if (auditionIndexCourseFragment != null){
                                // startLogin gets the hosting activity and the server's msg, and
                                // the list is not parsed; under the YCourseFragment constructor
                                // nothing happens at all.
                                auditionIndexCourseFragment.startLogin(auditionIndexCourseFragment.getActivity(),msg);
                            }
                            return;
                        }
                    }

                        // Any reply without code -5, including one with no code key, falls through
                        // to the full Gson parse.
                        IndexAuditionListBean buyCodeCourseSubjectBean = new Gson().fromJson(str, IndexAuditionListBean.class);

                        if (auditionIndexCourseFragment != null) {
                            auditionIndexCourseFragment.onScuess(buyCodeCourseSubjectBean);
                        }


                } catch (Exception e) {
                    // Failures are printed and passed to onError, which tells the view.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (auditionIndexCourseFragment != null) {
                    auditionIndexCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
