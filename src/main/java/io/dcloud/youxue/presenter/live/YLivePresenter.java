/*
 * Serves several live-stream screens from one presenter class. Each constructor stores one screen
 * and a new RxJavaDataImp. Each request method parses its response into a bean for that screen and
 * calls onScuess, onFaile or startLogin on whichever of its candidate screens is non-null. All
 * requests add their Disposable to one CompositeDisposable, created when first needed, which
 * stop() clears and drops. Most methods first ask ErrorCodeUtill whether the body is an error code
 * and, if so, send its message to startLogin instead of parsing; getProjectList and estAdd skip
 * that check and report parse failures through BaseApp.netErrors().
 */
package io.dcloud.youxue.presenter.live;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ycourse.YStuHaveBuyActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.ycourse.YCourseProlistBean;
import io.dcloud.youxue.bean.ylive.LiveListBean;
import io.dcloud.youxue.bean.ylive.LiveOpenBean;
import io.dcloud.youxue.bean.ylive.LiveTimeListBean;
import io.dcloud.youxue.bean.ylive.YPlaybackCourseBean;
import io.dcloud.youxue.fragment.ycourse.YLiveStreamingFragment;
import io.dcloud.youxue.fragment.yliveopen.YLookBackFragment;
import io.dcloud.youxue.fragment.yliveopen.YOpenClassFragment;
import io.dcloud.youxue.fragment.ylivestreaming.YLiveFragment;
import io.dcloud.youxue.fragment.ylivestreaming.YPlaybackCourseFragment;
import io.dcloud.youxue.fragment.ylivestreaming.YPlaybackTimeFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YLivePresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set only by its own constructor and read only by getProjectList.
     */
    private YStuHaveBuyActivity yStuHaveBuyActivity;
    /**
     * All requests share this field. Each subscribe adds to the current composite, so stop()
     * cancels every request still in flight.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Each view field here is set only by its matching constructor, so a presenter has exactly one
     * non-null view. Only the request methods that check for that view ever reach it.
     */
    private YLiveFragment yLiveFragment;
    private YLiveStreamingFragment yLiveStreamingFragment;
    private YOpenClassFragment yOpenClassFragment;
    private YLookBackFragment yLookBackFragment;
    private YPlaybackTimeFragment yPlaybackTimeFragment;
    private YPlaybackCourseFragment yPlaybackCourseFragment;

    /**
     * Every constructor has the same shape. A request method called on a presenter built for a
     * view it does not check still sends the request, but notifies nobody.
     */
    public YLivePresenter(YPlaybackCourseFragment yPlaybackCourseFragment) {
        this.yPlaybackCourseFragment = yPlaybackCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YLivePresenter(YStuHaveBuyActivity yStuHaveBuyActivity) {
        this.yStuHaveBuyActivity = yStuHaveBuyActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YLivePresenter(YPlaybackTimeFragment yPlaybackTimeFragment) {
        this.yPlaybackTimeFragment=yPlaybackTimeFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YLivePresenter(YLookBackFragment yLookBackFragment) {
        this.yLookBackFragment = yLookBackFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YLivePresenter(YOpenClassFragment yOpenClassFragment) {
        this.yOpenClassFragment = yOpenClassFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YLivePresenter(YLiveStreamingFragment yLiveStreamingFragment) {
        this.yLiveStreamingFragment = yLiveStreamingFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YLivePresenter(YLiveFragment yLiveFragment) {
        this.yLiveFragment = yLiveFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override

    public void start() {

    }

    /**
     * clear() disposes every pending request. The field is then nulled, so both addDisposable and
     * the inline onSubscribe code build a fresh composite on the next request.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }

    }

    /**
     * Creates the composite when needed. Unlike the inline onSubscribe blocks, it adds the
     * disposable without an isDisposed check.
     */
    private void addDisposable(Disposable d) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    /**
     * The disposable is kept, so stop() cancels this call. The parsed bean is never
     * used.
     */
    public void estAdd(Map<String, Object> head) {

        // Only head is sent, through getDataH. No view is told about success or failure.
        rxJavaDataImp.getDataH("https://student.api.learning-platform.example/stu-center/index/add_record", head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    GlobalBean  bean=new Gson().fromJson(string,GlobalBean.class);


                } catch (Exception e) {
                    e.printStackTrace();
                    // A read or parse failure goes to BaseApp.netErrors() here; onError is not
                    // called for it.
                    BaseApp.netErrors();
                }


            }

            @Override
            public void onError(Throwable e) {
                // String concatenation turns a null message into the text "null==========", so the
                // log line is written even then.
                Log.i("error",e.getMessage()+"==========");

            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Results go to yLiveFragment or, if that is null, to yLiveStreamingFragment. The login
     * redirect, onScuess and onFaile all follow that same order.
     */
    public void update(Map<String, Object> head, Map<String, Object> map) {
        rxJavaDataImp.getData("https://student.api.learning-platform.example/stu-center/live_stream/list", head, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    // Unlike the playback-course presenters, an empty body is still passed to
                    // judgeCode here.
                    boolean errorCode = ErrorCodeUtill.judgeCode(string);
                    //如果是错误码则走登录接口
                    if (errorCode) {
                        String error = ErrorCodeUtill.returnString(string);
                        if (yLiveFragment != null) {
                            // The login context passed is BaseApp.activity, not the fragment's own
                            // activity.
                            yLiveFragment.startLogin(BaseApp.activity, error);
                        } else if (yLiveStreamingFragment != null) {
                            yLiveStreamingFragment.startLogin(BaseApp.activity, error);
                        }

                        return;
                    }
                    LiveListBean listBean = new Gson().fromJson(string, LiveListBean.class);
                    if (yLiveFragment != null) {
                        yLiveFragment.onScuess(listBean);
                    } else if (yLiveStreamingFragment != null) {
                        yLiveStreamingFragment.onScuess(listBean);
                    }


                } catch (Exception e) {
                    // A read or parse failure is printed and passed to onError.
                    e.printStackTrace();
                    onError(e);

                }


            }

            @Override
            public void onError(Throwable e) {
                if (yLiveFragment != null) {
                    yLiveFragment.onFaile(e.getMessage());
                } else if (yLiveStreamingFragment != null) {
                    yLiveStreamingFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Sends header and map through postDatas. The targets, in order of priority, are
     * yLiveFragment, yOpenClassFragment and yLookBackFragment, and the same order governs login,
     * success and failure.
     */
    public void openclass(Map<String, Object> header, Map<String, Object> map) {
        rxJavaDataImp.postDatas("https://student.api.learning-platform.example/stu-center/live_stream/public_live", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    boolean errorCode = ErrorCodeUtill.judgeCode(string);
                    //如果是错误码则走登录接口
                    if (errorCode) {
                        String error = ErrorCodeUtill.returnString(string);
                        if (yLiveFragment != null) {
                            yLiveFragment.startLogin(BaseApp.activity, error);
                        } else if (yOpenClassFragment != null) {
                            yOpenClassFragment.startLogin(BaseApp.activity, error);
                        } else if (yLookBackFragment != null) {
                            yLookBackFragment.startLogin(BaseApp.activity, error);
                        }

                        return;
                    }
                    // All three possible screens receive the same LiveOpenBean type.
                    LiveOpenBean listBean = new Gson().fromJson(string, LiveOpenBean.class);
                    if (yLiveFragment != null) {
                        yLiveFragment.onScuess(listBean);
                    } else if (yOpenClassFragment != null) {
                        yOpenClassFragment.onScuess(listBean);
                    } else if (yLookBackFragment != null) {
                        yLookBackFragment.onScuess(listBean);
                    }


                } catch (Exception e) {
                    // A read or parse failure is printed and passed to onError.
                    e.printStackTrace();
                    onError(e);

                }


            }

            @Override
            public void onError(Throwable e) {
                if (yLiveFragment != null) {
                    yLiveFragment.onFaile(e.getMessage());
                } else if (yOpenClassFragment != null) {
                    yOpenClassFragment.onFaile(e.getMessage());
                } else if (yLookBackFragment != null) {
                    yLookBackFragment.onFaile(e.getMessage());
                }


            }

            @Override
            public void onComplete() {

            }
        });
    }

    //直播回放
    public void LivePlayBackTime(Map<String, Object> header, Map<String, Object> map) {
        // Delivers LiveTimeListBean to yLiveFragment first, else to yPlaybackTimeFragment. The
        // login redirect and failures use the same order.
        rxJavaDataImp.getData("https://student.api.learning-platform.example/stu-center/live_stream/with_time", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String string = responseBody.string();
                    boolean errorCode = ErrorCodeUtill.judgeCode(string);
                    //如果是错误码则走登录接口
                    if (errorCode) {
                        String error = ErrorCodeUtill.returnString(string);
                        if (yLiveFragment != null) {
                            yLiveFragment.startLogin(BaseApp.activity, error);
                        } else if (yPlaybackTimeFragment != null) {
                            yPlaybackTimeFragment.startLogin(BaseApp.activity, error);
                        }

                        return;
                    }
                    LiveTimeListBean listBean = new Gson().fromJson(string, LiveTimeListBean.class);
                    if (yLiveFragment != null) {
                        yLiveFragment.onScuess(listBean);
                    } else if (yPlaybackTimeFragment != null) {
                        yPlaybackTimeFragment.onScuess(listBean);
                    }


                } catch (Exception e) {
                    // A read or parse failure is printed and passed to onError.
                    e.printStackTrace();
                    onError(e);

                }


            }

            @Override
            public void onError(Throwable e) {
                if (yLiveFragment != null) {
                    yLiveFragment.onFaile(e.getMessage());
                } else if (yPlaybackTimeFragment != null) {
                    yPlaybackTimeFragment.onFaile(e.getMessage());
                }


            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 已购课程项目列表，head 作请求头发出。
     */
    public void getProjectList(Map<String, Object> head) {
        // Sends only head, through getDatas. There is no error-code check, so any body that Gson
        // accepts is passed to onScuess.
        rxJavaDataImp.getDatas("https://student.api.school.example/person/c_list", head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    YCourseProlistBean bean = new Gson().fromJson(string, YCourseProlistBean.class);
                    if (yStuHaveBuyActivity != null) {
                        yStuHaveBuyActivity.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures go to BaseApp.netErrors(), and the activity's onFaile is not
                    // called for them; only onError calls onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A null message is logged as "null==========" and also passed to onFaile as null.
                Log.i("error", e.getMessage() + "==========");
                if (yStuHaveBuyActivity != null) {
                    yStuHaveBuyActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 直播回放 课程（按科目分组）。路径为推测：代码中没有别处写出这个接口。
     */
    public void livePlayBackCourse(Map<String, Object> header, Map<String, Object> map) {
        // Sends header and map through getData and hands YPlaybackCourseBean to
        // yPlaybackCourseFragment, the only view this method serves.
        rxJavaDataImp.getData("https://student.api.learning-platform.example/stu-center/live_stream/playback_course", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    // The check comes after the body is read, so a presenter built for another
                    // view still consumes the body but does nothing with it.
                    if (yPlaybackCourseFragment == null) {
                        return;
                    }
                    // The error-code check runs before parsing, so a flagged body never reaches
                    // Gson.
                    if (ErrorCodeUtill.judgeCode(string)) {
                        yPlaybackCourseFragment.startLogin(BaseApp.activity, ErrorCodeUtill.returnString(string));
                        return;
                    }
                    yPlaybackCourseFragment.onScuess(new Gson().fromJson(string, YPlaybackCourseBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception from string() is thrown before the null check above, which is
                    // why onError checks the fragment for null again.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (yPlaybackCourseFragment != null) {
                    yPlaybackCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
