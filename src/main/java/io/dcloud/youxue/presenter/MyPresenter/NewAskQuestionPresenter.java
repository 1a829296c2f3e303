/*
 * Sends the question-area requests (project list, red-dot status, user info, question list,
 * question submit, image upload and follow-up question) through RxJavaDataImp. Each response body
 * is read as a string, parsed with Gson into a bean and passed to the bound view's onScuess. Each
 * constructor binds one view, and every callback picks its receiver by null-testing the view
 * fields in a fixed order. Read errors, and in getRed also parse errors, go to onError, which logs
 * and calls the same view's onFaile. Most requests register their Disposable in one shared
 * CompositeDisposable, which stop() clears.
 */
package io.dcloud.youxue.presenter.MyPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.bean.MyPersonalBean;
import io.dcloud.youxue.bean.ProjectBean;
import io.dcloud.youxue.bean.QuestListBean;
import io.dcloud.youxue.bean.RedStatusBean;
import io.dcloud.youxue.bean.RegistBean;
import io.dcloud.youxue.bean.UploadFileBean;
import io.dcloud.youxue.fragment.MainFragment;
import io.dcloud.youxue.fragment.MyZoneFragment;
import io.dcloud.youxue.fragment.newmy.NewMineFragment;
import io.dcloud.youxue.fragment.question.NewAskQuesFragment;
import io.dcloud.youxue.fragment.question.NewQuesListFragment;
import io.dcloud.youxue.fragment.question.QuestionFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.view.FloorView;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

//提问
public class NewAskQuestionPresenter implements Contract.BasePresenter {

    private HashMap<String, Object> blist;
    /**
     * Each view field is assigned only by its own constructor, so on any instance at most one of
     * these fields is non-null and the rest stay null.
     */
    private NewAskQuesFragment newAskQuesFragment;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Shared by the observers below: created on the first subscription, filled with each request's
     * Disposable, then cleared and set back to null by stop().
     */
    private CompositeDisposable mCompositeDisposable; //订阅
    private int count = 15;

    private NewQuesListFragment newQuesListFragment;
    private MyZoneFragment myZoneFragment;

    private MainFragment mainFragment;
    private QuestionFragment questionFragment;
    private FloorView floorView;
    private NewMineFragment newMineFragment;

    /**
     * Every constructor stores only its own view plus a fresh RxJavaDataImp. The callbacks
     * therefore reach just that view, and only if the method's null checks include it.
     */
    public NewAskQuestionPresenter(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public NewAskQuestionPresenter(MyZoneFragment myZoneFragment) {
        this.myZoneFragment = myZoneFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public NewAskQuestionPresenter(NewMineFragment newMineFragment) {
        this.newMineFragment = newMineFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewAskQuestionPresenter(NewAskQuesFragment newAskQuesFragment) {
        this.newAskQuesFragment = newAskQuesFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public NewAskQuestionPresenter(NewQuesListFragment newQuesListFragment) {
        this.newQuesListFragment = newQuesListFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public NewAskQuestionPresenter(FloorView floorView) {
        this.floorView = floorView;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Loads the project list as a ProjectBean. Only a presenter built with NewAskQuesFragment
     * receives the result or the failure; for any other view the response is parsed and dropped.
     */
    @Override
    public void start() {
        rxJavaDataImp.getData("https://student.api.eduapp.example/login/p_list", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The container is null before the first request and again after stop(), so it is
                // rebuilt lazily here instead of in the constructor.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // Guards the add, because adding to a disposed CompositeDisposable disposes the
                // new Disposable at once and would cancel this request.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    // string() consumes the whole body in one go and can throw IOException, which
                    // is sent to onError below so the view still gets onFaile.
                    String string = o.string();
                    ProjectBean projectBean = new Gson().fromJson(string, ProjectBean.class);
                    if (newAskQuesFragment != null) {
                        newAskQuesFragment.onScuess(projectBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Only IOException is caught here. An unchecked exception from Gson on a
                    // malformed body is not turned into an onFaile call by this block.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null, in which case the log shows "null==========" and the
                // view receives null.
                Log.i("error", e.getMessage() + "==========");
                if (newAskQuesFragment != null) {
                    newAskQuesFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * clear() disposes every registered request but keeps the container reusable. Nulling it makes
     * the next onSubscribe build a new one. The null check makes a second call, or a call before
     * any request, do nothing.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    //红点
    public void getRed(Map<String, Object> params) {
        // Fetches the red-dot status with params as query data via getDatas. The parsed
        // RedStatusBean goes to the first bound view among MyZoneFragment, NewAskQuesFragment,
        // MainFragment and NewMineFragment.
        rxJavaDataImp.getDatas("https://student.api.eduapp.example/blem/qstatus", params, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody o) {
                try {
                    String s = o.string();
                    Log.e("tag", "onNext:red " + s);
                    // An empty body skips everything, so the view gets neither onScuess nor
                    // onFaile.
                    if (!TextUtils.isEmpty(s)) {
                        // fastjson checks the top-level "data" key first. If it is absent or null
                        // the response is ignored silently. Non-JSON text makes parseObject throw,
                        // which the RuntimeException catch below routes to onError.
                        if (JSONObject.parseObject(s.trim()).get("data") != null) {
                            RedStatusBean redStatusBean = new Gson().fromJson(s, RedStatusBean.class);
                            // else-if chain: for a presenter built with NewMineFragment the first
                            // three tests fail and newMineFragment.onScuess is the one called.
                            if (myZoneFragment != null) {
                                myZoneFragment.onScuess(redStatusBean);
                            } else if (newAskQuesFragment != null) {
                                newAskQuesFragment.onScuess(redStatusBean);
                            } else if (mainFragment != null) {
                                mainFragment.onScuess(redStatusBean);
                            } else if (newMineFragment != null) {
                                newMineFragment.onScuess(redStatusBean);
                            }
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                } catch (RuntimeException e) {
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {

                // Failures use the same priority order as successes, so the view that would have
                // received the bean receives the error.
                Log.i("error", e.getMessage() + "==========");
                if (myZoneFragment != null) {
                    myZoneFragment.onFaile(e.getMessage());
                } else if (newAskQuesFragment != null) {
                    newAskQuesFragment.onFaile(e.getMessage());
                } else if (mainFragment != null) {
                    mainFragment.onFaile(e.getMessage());
                } else if (newMineFragment != null) {
                    newMineFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts params and parses a MyPersonalBean for NewQuesListFragment or NewMineFragment.
     */
    public void postCode(Map<String, Object> params) {
        rxJavaDataImp.postDatas("https://student.api.eduapp.example/blem/u_list", params, new Observer<ResponseBody>() {
            // Nothing is stored here, so stop() does not reach this request's Disposable.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String s = o.string();
                    MyPersonalBean UserInfoBean = new Gson().fromJson(s, MyPersonalBean.class);
                    // Two independent if blocks, not else-if: each bound view of these two types
                    // is called. Only one can be bound per instance.
                    if (newQuesListFragment != null) {
                        newQuesListFragment.onScuess(UserInfoBean);
                    }
                    if (newMineFragment != null) {
                        newMineFragment.onScuess(UserInfoBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newQuesListFragment != null) {
                    newQuesListFragment.onFaile(e.getMessage());
                }
                if (newMineFragment != null) {
                    newMineFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //问题列表
    public void getquesList(Map<String, Object> headers, Map<String, Object> params) {
        // GETs the question list with separate header and query maps and parses a QuestListBean.
        rxJavaDataImp.getData("https://student.api.eduapp.example/blem/qlist", headers, params, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody o) {
                try {
                    String s = o.string();
                    QuestListBean questListBean = new Gson().fromJson(s, QuestListBean.class);
                    // A MyZoneFragment presenter takes the first, empty branch, so only a
                    // presenter built with NewQuesListFragment receives the parsed list.
                    if (myZoneFragment != null) {

                    } else if (newQuesListFragment != null) {
                        newQuesListFragment.onScuess(questListBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {

                // Unlike success, a failure here also reaches MyZoneFragment.
                Log.i("error", e.getMessage() + "==========");
                if (myZoneFragment != null) {
                    myZoneFragment.onFaile(e.getMessage());
                } else if (newQuesListFragment != null) {
                    newQuesListFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //提交问题列表
    public void submitquesList(Map<String, Object> params, HashMap<String, Object> paramp) {
        // Submits a question through postDatanns with the two maps passed straight through. The
        // RegistBean reply goes only to NewAskQuesFragment.
        rxJavaDataImp.postDatanns("https://student.api.eduapp.example/blem/qsubmit", params, paramp, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody o) {
                try {
                    String string = o.string();
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    // Any other bound view gets no callback for this request.
                    if (newAskQuesFragment != null) {
                        newAskQuesFragment.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newAskQuesFragment != null) {
                    newAskQuesFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //图片
    public void UploadFile(MultipartBody.Part part) {
        // Uploads one multipart part with the literal "1" passed as the first argument, and parses
        // the reply as an UploadFileBean.
        rxJavaDataImp.uploadFile("1", part, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody o) {
                try {
                    String string = o.string();
                    Log.e("tag", "onNext: " + string);
                    UploadFileBean uploadFileBean = new Gson().fromJson(string, UploadFileBean.class);
                    // MyZoneFragment is tested before NewAskQuesFragment; other views are never
                    // notified of upload results.
                    if (myZoneFragment != null) {
                        myZoneFragment.onScuess(uploadFileBean);
                    } else if (newAskQuesFragment != null) {
                        newAskQuesFragment.onScuess(uploadFileBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (myZoneFragment != null) {
                    myZoneFragment.onFaile(e.getMessage());
                } else if (newAskQuesFragment != null) {
                    newAskQuesFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //追问
    public void quest_again(Map<String, Object> params, HashMap<String, Object> paramp) {
        // Same request shape as submitquesList, but on its own endpoint, and the RegistBean reply
        // goes to FloorView instead of a fragment.
        rxJavaDataImp.postDatanns("https://student.api.eduapp.example/blem/qagain", params, paramp, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody o) {
                try {
                    String string = o.string();
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                    // Only a presenter built with FloorView is notified; with any other view the
                    // reply is parsed and dropped.
                    if (floorView != null) {
                        floorView.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (floorView != null) {
                    floorView.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
