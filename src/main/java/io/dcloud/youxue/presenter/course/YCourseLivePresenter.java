/*
 * Fetches course data over HTTP and hands the parsed results to whichever screen built the
 * presenter. Each of the three constructors stores one view and creates a fresh RxJavaDataImp, so
 * exactly one view reference is non-null per instance. starts, analyse and inprojList each send
 * one request and read the response body as a string. If the body is non-empty, they parse it with
 * Gson into a bean and deliver it through that view's onScuess; transport errors go to onFaile,
 * while parse or read failures trigger BaseApp.netErrors.
 */
package io.dcloud.youxue.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.YInformationListActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.ycourse.CourseLiveBean;
import io.dcloud.youxue.bean.ycourse.YCourseDurationBean;
import io.dcloud.youxue.bean.ycourse.YCourseProlistBean;
import io.dcloud.youxue.fragment.ycourse.YCourseFragment;
import io.dcloud.youxue.fragment.ycourse.YLiveStreamingFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YCourseLivePresenter implements Contract.BasePresenter
{

    /**
     * Created anew by every constructor and used by all three request methods; the Disposable each
     * request offers in onSubscribe is not stored.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set only by the YCourseFragment constructor and null otherwise; the callbacks' null checks
     * decide routing from that.
     */
    private YCourseFragment yCourseFragment;
    private YLiveStreamingFragment yLiveStreamingFragment;

    /**
     * Only starts delivers anything to this fragment, so a presenter built here gets no results
     * from analyse or inprojList.
     */
    public YCourseLivePresenter(YLiveStreamingFragment yLiveStreamingFragment)
    {
        this.yLiveStreamingFragment = yLiveStreamingFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YCourseLivePresenter(YCourseFragment yCourseFragment)
    {
        this.yCourseFragment = yCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YCourseLivePresenter(YInformationListActivity yInformationListActivity)
    {
        this.yInformationListActivity = yInformationListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Posts both maps to the live notice endpoint; the parsed CourseLiveBean reaches
     * yLiveStreamingFragment only, and any other owner's request finishes silently.
     */
    public void starts(Map<String, Object> map, Map<String, Object> map2)
    {

        rxJavaDataImp.postData("https://student.api.school.example/newclass/live_notice", map, map2, new Observer<ResponseBody>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(ResponseBody responseBody)
            {

                try
                {
                    String back = "";
                    // The body is consumed here in one read; an empty result skips the view
                    // entirely, so neither onScuess nor onFaile fires.
                    back = responseBody.string();
                    Log.e("tag", "onNext: " + back);
                    if (!TextUtils.isEmpty(back))
                    {

                        // Malformed JSON throws inside this try and lands in the catch below,
                        // reporting through BaseApp.netErrors rather than the fragment's onFaile.
                        CourseLiveBean courseLiveBean = new Gson().fromJson(back, CourseLiveBean.class);
                        if (yLiveStreamingFragment != null)
                        {
                            yLiveStreamingFragment.onScuess(courseLiveBean);
                        }

                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e)
            {
                // getMessage can be null, in which case the log and onFaile both see null, the log
                // reading "null==========".
                Log.i("error", e.getMessage() + "==========");
                if (yLiveStreamingFragment != null)
                {
                    yLiveStreamingFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete()
            {
            }
        });
    }

    /**
     * GETs the analyse endpoint and parses a YCourseDurationBean for either the information list
     * screen or the course fragment.
     */
    public void analyse(Map<String, Object> map)
    {

        rxJavaDataImp.getDatas("https://student.api.school.example/newclass/analyse", map, new Observer<ResponseBody>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(ResponseBody responseBody)
            {

                try
                {
                    String back = "";
                    back = responseBody.string();
                    Log.e("tag", "onNext: " + back);
                    if (!TextUtils.isEmpty(back))
                    {

                        YCourseDurationBean yCourseDurationBean = new Gson().fromJson(back, YCourseDurationBean.class);
                        // The activity is checked first, but since each constructor sets one view,
                        // the else-if simply picks whichever exists; a live-streaming presenter
                        // receives nothing.
                        if (yInformationListActivity != null)
                        {
                            yInformationListActivity.onScuess(yCourseDurationBean);
                        } else if (yCourseFragment != null)
                        {
                            yCourseFragment.onScuess(yCourseDurationBean);
                        }

                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e)
            {
                Log.i("error", e.getMessage() + "==========");

                if (yInformationListActivity != null)
                {
                    yInformationListActivity.onFaile(e.getMessage());
                } else if (yCourseFragment != null)
                {
                    yCourseFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete()
            {
            }
        });
    }

    /**
     * GETs the person course list; only a course-fragment presenter gets the YCourseProlistBean,
     * and unlike the other requests the raw body is not logged.
     */
    public void inprojList(Map<String, Object> map)
    {

        rxJavaDataImp.getDatas("https://student.api.school.example/person/c_list", map, new Observer<ResponseBody>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(ResponseBody responseBody)
            {

                try
                {
                    String back = "";
                    back = responseBody.string();
                    if (!TextUtils.isEmpty(back))
                    {

                        YCourseProlistBean yCourseProlistBean = new Gson().fromJson(back, YCourseProlistBean.class);

                        if (yCourseFragment != null)
                        {
                            yCourseFragment.onScuess(yCourseProlistBean);
                        }

                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e)
            {
                Log.i("error", e.getMessage() + "==========");
                if (yCourseFragment != null)
                {
                    yCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete()
            {
            }
        });
    }

    /**
     * Declared after the methods, yet assigned by the third constructor; Java field order has no
     * effect on this.
     */
    private YInformationListActivity yInformationListActivity;

    /**
     * Required by Contract.BasePresenter but empty, so callers must invoke starts, analyse or
     * inprojList directly.
     */
    @Override
    public void start()
    {

    }
}
