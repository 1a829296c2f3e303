/*
 * Backs the collection screens: colltopic fills UTopicCollFragment with YTopicColl, collPro fills
 * UCollClassFragment or YCollectCourseActiity with YCollProBean, and co_list fills
 * YCollectCourseListActivity with YCollListBean. Each request goes through RxJavaDataImp and reads
 * the body as a string. Results flagged by ErrorCodeUtill go to startLogin, and the others are
 * parsed with Gson and passed to onScuess. Each of the four constructors sets one view field and
 * leaves the rest null, so a method reports only to a view that the presenter was built for.
 */
package io.dcloud.youxue.presenter.my;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ycourse.YCollectCourseActiity;
import io.dcloud.youxue.activity.ycourse.YCollectCourseListActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.mine.YCollListBean;
import io.dcloud.youxue.bean.mine.YCollProBean;
import io.dcloud.youxue.bean.mine.YTopicColl;
import io.dcloud.youxue.fragment.ymy.UCollClassFragment;
import io.dcloud.youxue.fragment.ymy.UTopicCollFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 收藏
 */

public class YTopicCollPresenter implements Contract.BasePresenter {

    private UTopicCollFragment uTopicCollFragment;
    private RxJavaDataImp rxJavaDataImp;
    private YCollectCourseActiity yCollectCourseActiity;
    private UCollClassFragment uCollClassFragment;
    private YCollectCourseListActivity yCollectCourseListActivity;
    private CompositeDisposable mCompositeDisposable;


    /**
     * Only colltopic reports to this fragment.
     */
    public YTopicCollPresenter(UTopicCollFragment uTopicCollFragment) {
        this.uTopicCollFragment = uTopicCollFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Only collPro reports to this fragment.
     */
    public YTopicCollPresenter(UCollClassFragment uCollClassFragment) {
        this.uCollClassFragment = uCollClassFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Only collPro reports to this activity, and only when uCollClassFragment is null, which holds
     * for this constructor.
     */
    public YTopicCollPresenter(YCollectCourseActiity yCollectCourseActiity) {
        this.yCollectCourseActiity = yCollectCourseActiity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Only co_list reports to this activity.
     */
    public YTopicCollPresenter(YCollectCourseListActivity yCollectCourseListActivity) {
        this.yCollectCourseListActivity = yCollectCourseListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * 收藏专题
     *
     * @param mHeadParams
     * @param mBodyParams
     */
    public void colltopic(Map<String, Object> mHeadParams, Map<String, Object> mBodyParams) {

        // Sends head and body maps with getData; every callback reports to uTopicCollFragment.
        rxJavaDataImp.getData("https://student.api.learning-app.example/stu-center/index/topic_coll_subject_list", mHeadParams, mBodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // A flagged result goes to startLogin with the message from returnString, and
                    // nothing is parsed.
                    if (ErrorCodeUtill.judgeCode(result)) {
                        String msg = ErrorCodeUtill.returnString(result);
                        if (uTopicCollFragment != null)
                            uTopicCollFragment.startLogin(BaseApp.activity, msg);
                        return;
                    }

                    Gson gson = new Gson();
                    YTopicColl listBean = gson.fromJson(result, YTopicColl.class);
                    if (uTopicCollFragment != null)
                        uTopicCollFragment.onScuess(listBean);
                } catch (Exception e) {
                    // A read or parse failure is logged and reported to the view through onFaile.
                    // BaseApp.netErrors() is not called.
                    e.printStackTrace();
                    if (uTopicCollFragment != null)
                        uTopicCollFragment.onFaile(e.getMessage());

                }
            }

            @Override
            public void onError(Throwable e) {

                if (uTopicCollFragment != null)
                    uTopicCollFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 收藏课时列表接口
     *
     * @param mBodyParams 参数
     */
    public void collPro(Map<String, Object> mBodyParams) {
        // Uses getDatas with a body map only, and its results may go to either of two views.
        rxJavaDataImp.getDatas("https://student.api.learning-app.example/stu-center/collect_course/coll_class_list", mBodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (ErrorCodeUtill.judgeCode(result)) {
                        String msg = ErrorCodeUtill.returnString(result);
                        // Checks the fragment first and the activity second. Since each
                        // constructor sets only one of them, at most one receives the call.
                        if (uCollClassFragment != null) {
                            uCollClassFragment.startLogin(BaseApp.activity, msg);
                        } else if (yCollectCourseActiity != null) {
                            yCollectCourseActiity.startLogin(BaseApp.activity, msg);
                        }
                        return;
                    }

                    Gson gson = new Gson();
                    // The same YCollProBean goes to whichever of the two views is set.
                    YCollProBean listBean = gson.fromJson(result, YCollProBean.class);
                    if (uCollClassFragment != null) {
                        uCollClassFragment.onScuess(listBean);
                    } else if (yCollectCourseActiity != null) {
                        yCollectCourseActiity.onScuess(listBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read and parse failures are passed to onError, so they reach onFaile in the
                    // same fragment-then-activity order.
                    onError(e);

                }
            }

            @Override
            public void onError(Throwable e) {

                if (uCollClassFragment != null) {
                    uCollClassFragment.onFaile(e.getMessage());
                } else if (yCollectCourseActiity != null) {
                    yCollectCourseActiity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 收藏课程列表接口
     *
     * @param mHeadParams 头部参数
     * @param mBodyParams 参数
     */
    public void co_list(Map<String, Object> mHeadParams, Map<String, Object> mBodyParams) {

        // Sends head and body maps with getData; every callback reports to
        // yCollectCourseListActivity.
        rxJavaDataImp.getData("https://student.api.learning-app.example/stu-center/collect_course/co_list", mHeadParams, mBodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // A flagged result goes to startLogin with BaseApp.activity as the first
                    // argument, and nothing is parsed.
                    if (ErrorCodeUtill.judgeCode(result)) {
                        String msg = ErrorCodeUtill.returnString(result);
                        if (yCollectCourseListActivity != null)
                            yCollectCourseListActivity.startLogin(BaseApp.activity, msg);
                        return;
                    }

                    Gson gson = new Gson();
                    // The response is mapped onto YCollListBean before it is passed to the list
                    // activity.
                    YCollListBean listBean = gson.fromJson(result, YCollListBean.class);
                    if (yCollectCourseListActivity != null)
                        yCollectCourseListActivity.onScuess(listBean);
                } catch (Exception e) {
                    // A failure is logged and reported to yCollectCourseListActivity through onFaile.
                    e.printStackTrace();
                    if (yCollectCourseListActivity != null)
                        yCollectCourseListActivity.onFaile(e.getMessage());

                }
            }

            @Override
            public void onError(Throwable e) {

                if (yCollectCourseListActivity != null)
                    yCollectCourseListActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
