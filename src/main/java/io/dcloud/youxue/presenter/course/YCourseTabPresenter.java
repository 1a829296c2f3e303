/*
 * Fetches one list with getData and delivers the parsed YCourseTabBean to whichever receiver the
 * presenter was built with. Each of the nine constructors sets a single receiver field and creates
 * its own RxJavaDataImp. Three of them, taking YCourseCollQuesAdapter, YCourseTabListAdapter or
 * any Contract.BaseView, share the yCourseCollQuesAdapter field. The success and failure callbacks
 * walk else-if chains of null checks, so only the one set field is called. The body is never
 * passed through a login-code check.
 */
package io.dcloud.youxue.presenter.course;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ycourse.YCollectCourseListActivity;
import io.dcloud.youxue.activity.ycourse.YCopySowCatalogueActivity;
import io.dcloud.youxue.activity.ymy.YInformationListActivity;
import io.dcloud.youxue.adapter.ycourse.YCourseHistoryTwoAdapter;
import io.dcloud.youxue.adapter.ycourse.YCourseCollQuesAdapter;
import io.dcloud.youxue.adapter.ycourse.YCourseTabListAdapter;
import io.dcloud.youxue.adapter.ylive.YOpenBackTwoAdapter;
import io.dcloud.youxue.adapter.ylive.YPlaybackTimeTwoAdapter;
import io.dcloud.youxue.bean.ycourse.YCourseTabBean;
import io.dcloud.youxue.fragment.ycourse.YCourseFragment;
import io.dcloud.youxue.fragment.ycourse.YLiveLessonFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YCourseTabPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private YCourseHistoryTwoAdapter yCourseHistoryTwoAdapter;
    /**
     * Shared by three constructors, and it needs only the Contract.BaseView methods onScuess and
     * onFaile.
     */
    private Contract.BaseView yCourseCollQuesAdapter;
    private YCopySowCatalogueActivity yCopySowCatalogueActivity;
    private YLiveLessonFragment yLiveLessonFragment;
    private YPlaybackTimeTwoAdapter yPlaybackTimeTwoAdapter;
    private YCourseFragment yCourseFragment;
    private YCollectCourseListActivity yCollectCourseListActivity;
    private YInformationListActivity yInformationListActivity;
    private YOpenBackTwoAdapter yOpenBackTwoAdapter;

    public YCourseTabPresenter(YCopySowCatalogueActivity yCopySowCatalogueActivity) {
        this.yCopySowCatalogueActivity = yCopySowCatalogueActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public YCourseTabPresenter(YCollectCourseListActivity yCollectCourseListActivity) {
        this.yCollectCourseListActivity = yCollectCourseListActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public YCourseTabPresenter(YPlaybackTimeTwoAdapter yPlaybackTimeTwoAdapter) {
        this.yPlaybackTimeTwoAdapter = yPlaybackTimeTwoAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public YCourseTabPresenter(YLiveLessonFragment yLiveLessonFragment) {
        this.yLiveLessonFragment = yLiveLessonFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public YCourseTabPresenter(YCourseCollQuesAdapter yCourseCollQuesAdapter) {
        this.yCourseCollQuesAdapter = yCourseCollQuesAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public YCourseTabPresenter(YCourseTabListAdapter yCourseCollQuesAdapter) {
        this.yCourseCollQuesAdapter = yCourseCollQuesAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }

    /**
     * Accepts any Contract.BaseView and stores it in the same field as the two adapter overloads,
     * so it takes the yCourseCollQuesAdapter branch in both callbacks.
     */
    public YCourseTabPresenter(Contract.BaseView view) {
        this.yCourseCollQuesAdapter = view;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public YCourseTabPresenter(YOpenBackTwoAdapter yOpenBackTwoAdapter) {
        this.yOpenBackTwoAdapter = yOpenBackTwoAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public YCourseTabPresenter(YCourseHistoryTwoAdapter yCourseHistoryTwoAdapter) {
        this.yCourseHistoryTwoAdapter = yCourseHistoryTwoAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Sends the caller's header and parameter maps. An empty body ends onNext with no callback,
     * while any non-empty body is parsed even if it carries an error code.
     */
    public void starts(Map<String, Object> headerss, Map<String, Object> stringStringMap) {
        rxJavaDataImp.getData("https://api.school.example/stu-center/live_stream/replay_list", headerss,stringStringMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        YCourseTabBean bean = gson.fromJson(result, YCourseTabBean.class);
                        // The order of checks differs from onError, but since each constructor
                        // sets exactly one receiver field, both chains reach the same receiver.
                        if (yCopySowCatalogueActivity!= null) {
                            yCopySowCatalogueActivity.onScuess(bean);
                        }else if (yLiveLessonFragment != null) {
                            yLiveLessonFragment.onScuess(bean);
                        } else if (yCourseCollQuesAdapter != null) {
                            yCourseCollQuesAdapter.onScuess(bean);
                        } else if (yPlaybackTimeTwoAdapter != null) {
                            yPlaybackTimeTwoAdapter.onScuess(bean);
                        }else if (yCollectCourseListActivity != null) {
                            yCollectCourseListActivity.onScuess(bean);
                        }else if (yCourseHistoryTwoAdapter != null) {
                            yCourseHistoryTwoAdapter.onScuess(bean);
                        }else if (yOpenBackTwoAdapter != null) {
                            yOpenBackTwoAdapter.onScuess(bean);
                        }
                    }
                } catch (Exception e) {
                    // Gson or read errors print a stack trace and are passed on to onError.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the request pipeline arrive here, as do parse and read failures
                // forwarded from onNext.
                if (yCopySowCatalogueActivity != null) {
                    yCopySowCatalogueActivity.onFaile(e.getMessage());
                }else if (yOpenBackTwoAdapter != null) {
                    yOpenBackTwoAdapter.onFaile(e.getMessage());
                }else if (yLiveLessonFragment != null) {
                    yLiveLessonFragment.onFaile(e.getMessage());
                } else if (yCourseCollQuesAdapter != null) {
                    yCourseCollQuesAdapter.onFaile(e.getMessage());
                } else if (yPlaybackTimeTwoAdapter != null) {
                    yPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                }else if (yCollectCourseListActivity != null) {
                    yCollectCourseListActivity.onFaile(e.getMessage());
                } else if (yCourseHistoryTwoAdapter != null) {
                    yCourseHistoryTwoAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
