/*
 * Runs three requests, history, track and forbidden, and returns the parsed beans to the single
 * view or adapter the presenter was built with. Each constructor fills one receiver field and
 * creates its own RxJavaDataImp, and the callbacks test those fields for null to choose a
 * receiver. history and track first pass the body to ErrorCodeUtill.judgeCode and, on a match,
 * give returnString's value to the fragment's startLogin. forbidden skips that check. Read and
 * parse failures end in onFaile, just as request errors do.
 */
package io.dcloud.youxue.presenter.course;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.dcloud.youxue.adapter.ycourse.YCourseHistoryTwoAdapter;
import io.dcloud.youxue.adapter.ycourse.YCourseCollQuesAdapter;
import io.dcloud.youxue.adapter.ycourse.YCourseTabListAdapter;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.ycourse.BRCourseTrackNewBean;
import io.dcloud.youxue.bean.ycourse.ForbiddenBean;
import io.dcloud.youxue.bean.ycourse.YCourseHistoryBean;
import io.dcloud.youxue.fragment.ycourse.YCourseHistoryFragment;
import io.dcloud.youxue.fragment.ycourse.YCourseTrackFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YCourseHistoryPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private YCourseHistoryFragment yCourseHistoryFragment;
    private YCourseTrackFragment yCourseTrackFragment;
    /**
     * Typed as Contract.BaseView so that both the YCourseCollQuesAdapter and the
     * YCourseTabListAdapter constructors can store into it; only onScuess and onFaile are called
     * on it.
     */
    private Contract.BaseView yCourseCollQuesAdapter;
    /**
     * Checked before yCourseCollQuesAdapter in both of forbidden's callbacks.
     */
    private YCourseHistoryTwoAdapter yCourseHistoryTwoAdapter;

    public YCourseHistoryPresenter(YCourseCollQuesAdapter yCourseCollQuesAdapter) {
        this.yCourseCollQuesAdapter = yCourseCollQuesAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Stores the tab-list adapter in the same field as the previous constructor, so forbidden
     * results reach it the same way.
     */
    public YCourseHistoryPresenter(YCourseTabListAdapter yCourseCollQuesAdapter) {

        this.yCourseCollQuesAdapter = yCourseCollQuesAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public YCourseHistoryPresenter(YCourseHistoryTwoAdapter yCourseHistoryTwoAdapter) {
        this.yCourseHistoryTwoAdapter = yCourseHistoryTwoAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public YCourseHistoryPresenter(YCourseHistoryFragment yCourseHistoryFragment) {
        this.yCourseHistoryFragment = yCourseHistoryFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public YCourseHistoryPresenter(YCourseTrackFragment yCourseTrackFragment) {
        this.yCourseTrackFragment = yCourseTrackFragment;

        rxJavaDataImp=new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    //历史
    public void history(Map<String, Object> headerss, Map<String, Object> stringStringMap) {

        // The history fragment is the only receiver. A presenter built for an adapter or the track
        // fragment parses the reply but passes it nowhere.
        rxJavaDataImp.getData("https://api.school.example/stu-center/lecturen_notes/history_v2", headerss,stringStringMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // There is no empty-body check, so an empty string still goes through
                    // judgeCode and then Gson without an early exit.
                    if (ErrorCodeUtill.judgeCode(result)) {
                        String code = ErrorCodeUtill.returnString(result);
                        if (yCourseHistoryFragment != null) {
                            yCourseHistoryFragment.startLogin(BaseApp.activity, code);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    YCourseHistoryBean bean = gson.fromJson(result, YCourseHistoryBean.class);
                    if (yCourseHistoryFragment != null) {
                        yCourseHistoryFragment.onScuess(bean);
                    }

                } catch (Exception e) {
                    // Read or parse failures print a stack trace and are passed to onFaile.
                    e.printStackTrace();
                    // The failure goes straight to the fragment instead of through onError, with
                    // the same onFaile result.
                    if (yCourseHistoryFragment != null) {
                        yCourseHistoryFragment.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (yCourseHistoryFragment != null) {
                    yCourseHistoryFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    //路线
    public void track(Map<String, Object> headerss, Map<String, Object> stringStringMap) {

        // Mirrors history, with the track fragment as the only receiver and BRCourseTrackNewBean
        // as the parsed type.
        rxJavaDataImp.getData("https://api.school.example/stu-center/lecturen_notes/route_v2", headerss,stringStringMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (ErrorCodeUtill.judgeCode(result)) {
                        String code = ErrorCodeUtill.returnString(result);
                        if (yCourseTrackFragment != null) {
                            yCourseTrackFragment.startLogin(BaseApp.activity, code);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    BRCourseTrackNewBean bean = gson.fromJson(result, BRCourseTrackNewBean.class);
                    if (yCourseTrackFragment != null) {
                        yCourseTrackFragment.onScuess(bean);
                    }

                } catch (Exception e) {
                    // As in history, the catch reports directly to the track fragment rather than
                    // calling onError.
                    e.printStackTrace();
                    if (yCourseTrackFragment != null) {
                        yCourseTrackFragment.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (yCourseTrackFragment != null) {
                    yCourseTrackFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }


    //禁用
    public void forbidden(Map<String, Object> headerss, Map<String, Object> stringStringMap) {

        // Uses postDatas and makes no judgeCode login check, so any non-empty body is parsed as a
        // ForbiddenBean. An empty body produces no callback.
        rxJavaDataImp.postDatas("https://api.school.example/stu-center/public/course_disables", headerss,stringStringMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        ForbiddenBean bean = gson.fromJson(result, ForbiddenBean.class);
                        // Only one field is set by any constructor, so at most one of these
                        // branches can fire.
                        if (yCourseHistoryTwoAdapter != null) {
                            yCourseHistoryTwoAdapter.onScuess(bean);
                        }else if (yCourseCollQuesAdapter != null) {
                            yCourseCollQuesAdapter.onScuess(bean);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is passed to onError, which tells the adapter.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The same precedence as onNext applies: the two-adapter first, then the shared
                // BaseView field; the fragment constructors get nothing from this call.
                if (yCourseHistoryTwoAdapter != null) {
                    yCourseHistoryTwoAdapter.onFaile(e.getMessage());
                } else if (yCourseCollQuesAdapter != null) {
                    yCourseCollQuesAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
