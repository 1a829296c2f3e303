/*
 * Groups several student-course requests behind one presenter that can be built for any of five
 * views. Each constructor stores one view and a fresh RxJavaDataImp. Each request method hands a
 * fixed endpoint, its maps and an anonymous Observer to that instance. The observer reads the body
 * as text, maps it with Gson to a method-specific bean, and passes it through onScuess to the
 * first non-null stored view in a fixed order; errors go the same way through onFaile. Which
 * methods yield results therefore depends on the constructor used.
 */
package io.dcloud.youxue.presenter.NewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.activity.ycourse.YCourseRecordActivity;
import io.dcloud.youxue.activity.ycourse.YStuHaveBuyActivity;
import io.dcloud.youxue.activity.ycourse.YStudentAllProjectActivity;
import io.dcloud.youxue.activity.ymy.YInformationListActivity;
import io.dcloud.youxue.bean.RegistBean;
import io.dcloud.youxue.bean.newcourse.EstAddBean;
import io.dcloud.youxue.bean.ycourse.YAuditionBean;
import io.dcloud.youxue.bean.ycourse.YClassBean;
import io.dcloud.youxue.bean.ycourse.YCourseDurationBean;
import io.dcloud.youxue.bean.ycourse.YCourseProlistBean;
import io.dcloud.youxue.bean.newcourse.NewguidanceBean;
import io.dcloud.youxue.fragment.ycourse.YCourseFragment;
import io.dcloud.youxue.fragment.ycourse.YCourseTabFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewAuditionPresenter implements Contract.BasePresenter {
    /**
     * Created anew in every constructor; all request methods share this one instance.
     */
    private RxJavaDataImp rxJavaDataImp;
    private  YInformationListActivity newInformationListActivity;
    /**
     * Set only by the YCourseFragment constructor. It is the one view that every request method
     * here can report to.
     */
    private  YCourseFragment newCourseFragment;
    /**
     * Set only by the YCourseTabFragment constructor; only getListClass reports to it.
     */
    private YCourseTabFragment newCourseTabFragment;
    /**
     * Set only by its own constructor; only inprojList reports to it.
     */
    private YStudentAllProjectActivity studentAllProjectActivity;
    /**
     * Set only by its own constructor; like studentAllProjectActivity, it hears only from
     * inprojList.
     */
    private YStuHaveBuyActivity newStuHaveBuyActivity;
    /**
     * Set only by its own constructor; only analyse reports to it.
     */
    private YCourseRecordActivity newCourseRecordActivity;

    /**
     * Each constructor assigns exactly one view field. A presenter therefore serves one view, and
     * every other view field stays null.
     */
    public NewAuditionPresenter(YCourseFragment newCourseFragment) {
        this.newCourseFragment = newCourseFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public  NewAuditionPresenter(YCourseTabFragment newCourseTabFragment){
        this.newCourseTabFragment=newCourseTabFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }
    public  NewAuditionPresenter(YStudentAllProjectActivity studentAllProjectActivity){
        this.studentAllProjectActivity=studentAllProjectActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }
    public NewAuditionPresenter(YStuHaveBuyActivity newStuHaveBuyActivity) {
        this.newStuHaveBuyActivity=newStuHaveBuyActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }
    public  NewAuditionPresenter(YCourseRecordActivity newCourseRecordActivity){
        this.newCourseRecordActivity=newCourseRecordActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Requests audition data with the query and header maps. Among the views a constructor can
     * set, only the course fragment receives the YAuditionBean or the failure message.
     */
    public void starts(Map<String, Object> map, Map<String, Object> header) {
        rxJavaDataImp.getData("https://student.api.example/newclass/audition_sid", map,header, new Observer<ResponseBody>() {
            @Override
            public void onNext(ResponseBody user) {

                try {
                    // Reading the body consumes it, so the text is kept in this local and used for
                    // both parsing steps.
                    String string = user.string();
                    // An empty body is dropped silently: no view gets onScuess or onFaile.
                    if (!TextUtils.isEmpty(string)) {

                        // The result is discarded. Malformed text makes fastjson throw an
                        // unchecked exception here, before Gson maps the same string, and the
                        // IOException catch does not handle it.
                        JSONObject.parseObject(string);
                        Gson gson = new Gson();
                        YAuditionBean gsopnBean = gson.fromJson(string, YAuditionBean.class);
                        // The else-if chain delivers to at most one view, the first non-null one
                        // in this order.
                        if (newInformationListActivity != null) {
                            newInformationListActivity.onScuess(gsopnBean);
                        } else if (newCourseFragment != null) {
                            newCourseFragment.onScuess(gsopnBean);
                        }

                    }


                } catch ( IOException e) {
                    // A failed body read is reported as a failure, using the same view order as
                    // the success path.
                    e.printStackTrace();
                    if (newInformationListActivity != null) {
                        newInformationListActivity.onFaile(e.getMessage());
                    } else if (newCourseFragment != null) {
                        newCourseFragment.onFaile(e.getMessage());
                    }
                }

            }



            @Override
            public void onError(Throwable e) {

                // getMessage may return null, which string concatenation logs as the word null
                // followed by the marker.
                Log.i("error", e.getMessage()+"==========");

                if (newInformationListActivity != null) {
                    newInformationListActivity.onFaile(e.getMessage());
                } else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    /**
     * Sends only the header map, through the two-argument getDatas, and maps the reply to an
     * EstAddBean, which the log line labels as consecutive listening days. Unlike starts, it has
     * no empty-body check and no fastjson step. Failures are only logged or printed, never passed
     * to a view.
     */
    public void estAdd(Map<String, Object> header) {
        rxJavaDataImp.getDatas("https://student.api.example/newclass/est_add",header, new Observer<ResponseBody>() {
            @Override
            public void onNext(ResponseBody user) {

                try {
                    String string = user.string();
                    Log.e("tag", "onNext:连续听课天数 "+string );
                    Gson gson = new Gson();
                    EstAddBean gsopnBean = gson.fromJson(string, EstAddBean.class);
                    // There is no null check, so this assumes the presenter was built with the
                    // YCourseFragment constructor. Any other constructor leaves newCourseFragment
                    // null.
                    newCourseFragment.onScuess(gsopnBean);

                } catch ( IOException e) {
                    e.printStackTrace();
                }

            }



            @Override
            public void onError(Throwable e) {

                Log.i("error", e.getMessage()+"==========");

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    /**
     * Calls the agreement check_card endpoint with the query and header maps and hands a
     * RegistBean to the course fragment. Stream errors reach its onFaile, but body-read failures
     * are only printed.
     */
    public void checkCard(Map<String, Object> map, Map<String, Object> header) {
        rxJavaDataImp.getData("https://student.api.example/agreement/check_card", map,header, new Observer<ResponseBody>() {
            @Override
            public void onNext(ResponseBody user) {

                try {
                    String string = user.string();

                    Gson gson = new Gson();
                    RegistBean gsopnBean = gson.fromJson(string, RegistBean.class);
                     // Like estAdd, this line and the onFaile call below assume a presenter built
                     // for YCourseFragment, because neither call is guarded.
                     newCourseFragment.onScuess(gsopnBean);

                } catch ( IOException e) {
                    e.printStackTrace();
                }

            }



            @Override
            public void onError(Throwable e) {

                Log.i("error", e.getMessage()+"==========");
                newCourseFragment.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }


    /**
     * Requests course-duration analysis with the header map only. The YCourseDurationBean goes to
     * the course fragment or, if that is null, to the course record activity.
     */
    public void analyse(Map<String, Object> header) {
        rxJavaDataImp.getDatas("https://student.api.example/newclass/analyse",header, new Observer<ResponseBody>() {
            @Override
            public void onNext(ResponseBody user) {

                try {
                    String string = user.string();
                    Log.e("tag", "onNext: "+string );

                    if (!TextUtils.isEmpty(string)) {

                        JSONObject.parseObject(string);
                        Gson gson = new Gson();
                        YCourseDurationBean gsopnBean = gson.fromJson(string, YCourseDurationBean.class);
                        // Checked in order, so the course fragment takes priority over the record
                        // activity; at most one receives the bean.
                        if (newInformationListActivity != null) {
                            newInformationListActivity.onScuess(gsopnBean);
                        } else if (newCourseFragment != null) {
                            newCourseFragment.onScuess(gsopnBean);
                        }else if(newCourseRecordActivity!=null){
                            newCourseRecordActivity.onScuess(gsopnBean);
                        }

                    }


                } catch ( IOException e) {
                    // A failed body read here is only printed. No view is told, unlike the
                    // stream-error path in onError.
                    e.printStackTrace();
                }

            }



            @Override
            public void onError(Throwable e) {

                Log.i("error", e.getMessage()+"==========");

                // The same order as on success, so the view that would have received data is the
                // one that hears of the error.
                if (newInformationListActivity != null) {
                    newInformationListActivity.onFaile(e.getMessage());
                } else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
                else if(newCourseRecordActivity!=null){
                    newCourseRecordActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }


    /**
     * Passes its single map to getDatas as the only argument, the same slot the header map fills
     * elsewhere. It serves the course fragment, the all-projects activity and the bought-courses
     * activity, tried in that order.
     */
    public void inprojList(Map<String, Object> map) {
        rxJavaDataImp.getDatas("https://student.api.example/person/c_list",map, new Observer<ResponseBody>() {
            @Override
            public void onNext(ResponseBody user) {

                try {
                    String string = user.string();
                    if (!TextUtils.isEmpty(string)) {

                        JSONObject.parseObject(string);
                        Gson gson = new Gson();
                        YCourseProlistBean gsopnBean = gson.fromJson(string, YCourseProlistBean.class);
                        // The else-if chain delivers the YCourseProlistBean to at most one view,
                        // the first non-null in this order.
                        if (newCourseFragment != null) {
                            newCourseFragment.onScuess(gsopnBean);
                        } else if (studentAllProjectActivity != null) {
                            studentAllProjectActivity.onScuess(gsopnBean);
                        }else if(newStuHaveBuyActivity!=null){
                            newStuHaveBuyActivity.onScuess(gsopnBean);
                        }

                    }


                } catch ( IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {

                Log.i("error", e.getMessage()+"==========");

                // Errors follow the same view order as success, so the same view receives them.
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                } else if (studentAllProjectActivity != null) {
                    studentAllProjectActivity.onFaile(e.getMessage());
                }else if(newStuHaveBuyActivity!=null){
                    newStuHaveBuyActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }


    /**
     * Loads the class course list with the query and header maps. Unlike the other methods, it
     * tests the course fragment and the tab fragment with separate ifs instead of an else-if
     * chain.
     */
    public void getListClass(Map<String, Object> map, Map<String, Object> header) {
        rxJavaDataImp.getData("https://student.api.example/newclass/c_course", map,header, new Observer<ResponseBody>() {
            @Override
            public void onNext(ResponseBody user) {

                try {
                    String string = user.string();
                    if (!TextUtils.isEmpty(string)) {

                        JSONObject.parseObject(string);
                        Log.e("tag", "onNext: "+string );
                        Gson gson = new Gson();
                        YClassBean gsopnBean = gson.fromJson(string, YClassBean.class);
                        // With independent ifs, both fragments would get the same YClassBean if
                        // both were set. Each constructor sets only one of them, so at most one is
                        // called.
                        if (newCourseFragment != null) {
                            newCourseFragment.onScuess(gsopnBean);
                        }
                        if (newCourseTabFragment != null) {
                            newCourseTabFragment.onScuess(gsopnBean);
                        }
                    }


                } catch ( IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {

                Log.i("error", e.getMessage()+"==========");

                // Mirrors the success path: each non-null fragment is told separately.
                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
                if (newCourseTabFragment != null) {
                    newCourseTabFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    /**
     * Sends only the header map to the person/no_help endpoint and reports a NewguidanceBean to
     * the course fragment if that fragment is set. There is no empty-body check before Gson.
     */
    public void yindao(Map<String, Object> header) {
        rxJavaDataImp.getDatas("https://student.api.example/person/no_help", header,new Observer<ResponseBody>() {
            @Override
            public void onNext(ResponseBody user) {

                try {
                    String string = user.string();
                    Log.e("TAG", "onNext: string====-=-="+string );
                    Gson gson = new Gson();
                    NewguidanceBean guidanceBean = gson.fromJson(string, NewguidanceBean.class);
                    if (newCourseFragment != null) {
                        newCourseFragment.onScuess(guidanceBean);
                    }
                } catch ( IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {

                // The course fragment is the only view told of stream errors here; body-read
                // failures above are only printed.
                Log.i("error", e.getMessage()+"==========");

                if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                }
            }

            // Completion and subscription do nothing. Results flow only through onNext and
            // onError, and the Disposable is not stored.
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }
}
