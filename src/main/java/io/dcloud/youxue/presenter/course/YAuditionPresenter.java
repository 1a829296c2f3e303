/*
 * Sends four requests through one RxJavaDataImp and hands each JSON reply to whichever screen the
 * presenter was built with. Each constructor stores one view and leaves the other two view fields
 * null, and every callback picks its receiver by testing those fields for null. Each onNext reads
 * the body as a string and runs it through ErrorCodeUtill.judgeCode. When that is true, the value
 * from returnString goes to the view's startLogin with BaseApp.activity. Otherwise Gson parses the
 * body into the method's bean, which goes to onScuess, and failures go to onFaile.
 */
package io.dcloud.youxue.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ycourse.YCourseRecordActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.ycourse.YAuditionBean;
import io.dcloud.youxue.bean.ycourse.YClassBean;
import io.dcloud.youxue.bean.ycourse.YCourseDurationBean;
import io.dcloud.youxue.fragment.ycourse.YCourseFragment;
import io.dcloud.youxue.fragment.ycourse.YCourseTabFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * The Contract.BasePresenter start() is empty, so nothing runs until a caller invokes one of the
 * request methods directly.
 */
public class YAuditionPresenter implements Contract.BasePresenter {

    /**
     * Created fresh in every constructor, so each presenter instance has its own request helper.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set only by the matching constructor; the other view fields stay null, and that null pattern
     * decides which branch each callback takes.
     */
    private YCourseFragment yCourseFragment;
    private YCourseTabFragment yCourseTabFragment;
    private YCourseRecordActivity yCourseRecordActivity;

    public YAuditionPresenter(YCourseFragment yCourseFragment) {
        this.yCourseFragment = yCourseFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public YAuditionPresenter(YCourseTabFragment yCourseTabFragment) {
        this.yCourseTabFragment = yCourseTabFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public YAuditionPresenter(YCourseRecordActivity yCourseRecordActivity) {

        this.yCourseRecordActivity = yCourseRecordActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Passes only the parameter map, with no header map, to getDataH. A judgeCode hit reaches
     * startLogin only when the course fragment is set. Any other body is parsed as a GlobalBean
     * and given to the course fragment's onScuess.
     */
    public void estAdd(Map<String, Object> stringStringMap) {

    rxJavaDataImp.getDataH("https://api.school.example/stu-center/index/add_record", stringStringMap, new Observer<ResponseBody>() {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {

            try {
                // ResponseBody.string() consumes the body, so the single result string is reused
                // for both the code check and the Gson parse.
                String result = responseBody.string();
                // When judgeCode is true, the return below skips parsing entirely, so the view
                // gets startLogin and no onScuess.
                if (ErrorCodeUtill.judgeCode(result)) {
                    String code = ErrorCodeUtill.returnString(result);
                    if (yCourseFragment != null) {
                        yCourseFragment.startLogin(BaseApp.activity, code);
                    }
                    return;
                }
                Gson gson = new Gson();
                GlobalBean bean = gson.fromJson(result, GlobalBean.class);
                yCourseFragment.onScuess(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Request errors are only logged under the tag "error"; no view is told.
            Log.i("error", e.getMessage() + "==========");    }

        @Override
        public void onComplete() {

        }
    });

    }

    /**
     * Sends the header map and the parameter map, and delivers a YAuditionBean to the course
     * fragment. Both success and failure reach only the course fragment, so a presenter built for
     * another view gets no callback from this method.
     */
    public void starts(Map<String, Object> headerss, Map<String, Object> stringStringMap) {
        rxJavaDataImp.getData("https://api.school.example/stu-center/trial_class/sid", headerss,stringStringMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String result = responseBody.string();
                    // An empty body skips both the code check and parsing, and no callback runs at
                    // all.
                    if (!TextUtils.isEmpty(result)) {
                        if (ErrorCodeUtill.judgeCode(result)) {
                            String code = ErrorCodeUtill.returnString(result);
                            if (yCourseFragment != null) {
                                yCourseFragment.startLogin(BaseApp.activity, code);
                            }
                            return;
                        }
                        Gson gson = new Gson();
                        YAuditionBean bean = gson.fromJson(result, YAuditionBean.class);
                        if (yCourseFragment != null) {
                            yCourseFragment.onScuess(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Forwarding to onError means a read or Gson failure reaches the view through
                    // onFaile, the same way a request error does.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (yCourseFragment != null) {
                    yCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Follows the same flow as starts but parses a YCourseDurationBean. Every outcome tries the
     * course fragment first and falls back to the record activity, so presenters built from either
     * of those constructors are served.
     */
    public void analyse(Map<String, Object> headerss, Map<String, Object> stringStringMap) {
        rxJavaDataImp.getData("https://api.school.example/stu-center/statistics/learn_hour", headerss,stringStringMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        if (ErrorCodeUtill.judgeCode(result)) {
                            String code = ErrorCodeUtill.returnString(result);
                            // The record activity gets startLogin only when the course fragment
                            // field is null.
                            if (yCourseFragment != null) {
                                yCourseFragment.startLogin(BaseApp.activity, code);
                            }else if (yCourseRecordActivity != null) {
                                yCourseRecordActivity.startLogin(BaseApp.activity, code);
                            }
                            return;
                        }
                        Gson gson = new Gson();
                        YCourseDurationBean bean = gson.fromJson(result, YCourseDurationBean.class);
                        if (yCourseFragment != null) {
                            yCourseFragment.onScuess(bean);
                        }else if (yCourseRecordActivity != null) {
                            yCourseRecordActivity.onScuess(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Uses the same precedence as onNext. A presenter built for the tab fragment gets
                // no failure callback here.
                if (yCourseFragment != null) {
                    yCourseFragment.onFaile(e.getMessage());
                }else if (yCourseRecordActivity != null) {
                    yCourseRecordActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Uses postDatas rather than getData. The parsed YClassBean and any errors go to the tab
     * fragment, and the login redirect goes to whichever fragment is set.
     */
    public void getListClass(Map<String, Object> headerss, Map<String, Object> stringStringMap) {
        rxJavaDataImp.postDatas("https://api.school.example/stu-center/index/get_buyer_class", headerss,stringStringMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        if (ErrorCodeUtill.judgeCode(result)) {
                            String code = ErrorCodeUtill.returnString(result);
                            // The login redirect checks the course fragment before the tab
                            // fragment.
                            if (yCourseFragment != null) {
                                yCourseFragment.startLogin(BaseApp.activity, code);
                            } else if (yCourseTabFragment != null) {
                                yCourseTabFragment.startLogin(BaseApp.activity, code);
                            }
                            return;
                        }
                        Gson gson = new Gson();
                        YClassBean bean = gson.fromJson(result, YClassBean.class);
                        // A presenter built for the course fragment parses a successful reply here
                        // but hands it to no view.
                        if (yCourseTabFragment != null) {
                            yCourseTabFragment.onScuess(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // This is reached both from the request pipeline and from the catch in onNext, so
                // read and Gson failures also end in the tab fragment's onFaile.
                if (yCourseTabFragment != null) {
                    yCourseTabFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
