/*
 * Presenter shared by the login, registration, password, interest, course and home screens; it
 * sends each request and routes the parsed reply to whichever view created it. Each constructor
 * stores exactly one view plus a new RxJavaDataImp, and the view fields are never reassigned, so
 * at most one view is non-null and each if/else chain calls at most one target. Every request
 * method subscribes an Observer that reads the body to a string, skips empty bodies, parses with
 * Gson into a bean, and calls the first non-null view's onScuess. Failures go to onFaile; most
 * methods pass a body-read IOException into the same observer's onError, while starts handles it
 * inline. estAdd only logs and never calls back.
 */
package io.dcloud.youxue.presenter.NewLoginPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.MainActivity;
import io.dcloud.youxue.activity.newcourse.NewAuditionAllProjectActivity;
import io.dcloud.youxue.activity.newlogin.NewInterestedActivity;
import io.dcloud.youxue.activity.newlogin.NewLoginActivity;
import io.dcloud.youxue.activity.newlogin.NewPwsForgetActivity;
import io.dcloud.youxue.activity.newlogin.NewRegistActivity;
import io.dcloud.youxue.activity.newmy.NewUpdatePwsActivity;
import io.dcloud.youxue.adapter.newcourse.NewAllDetailAdapter;
import io.dcloud.youxue.bean.RegistBean;
import io.dcloud.youxue.bean.newbean.NewInterestBean;
import io.dcloud.youxue.bean.newbean.NewLoginBean;
import io.dcloud.youxue.bean.newcourse.HasRegistBean;
import io.dcloud.youxue.fragment.newcourse.NewCourseFragment;
import io.dcloud.youxue.fragment.newlivestreaming.NewLiveFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 新登录
 */

public class NewLoginPresenter implements Contract.BasePresenter {

    /**
     * A method reaches this instance's view only if that view's field appears in the method's
     * chain; for any other view the request runs but the result is dropped.
     */
    private NewLoginActivity mLoginActivity;
    private RxJavaDataImp rxJavaDataImp;
    private NewRegistActivity newRegistActivity;
    private NewInterestedActivity newInterestedActivity;
    private NewPwsForgetActivity newPwsForgetActivity;
    private NewUpdatePwsActivity newUpdatePwsActivity;
    private NewAuditionAllProjectActivity newAllProjectActivity;
    private NewAllDetailAdapter newAllDetailAdapter;
    private NewCourseFragment newCourseFragment;
    private MainActivity mainActivity;
    private NewLiveFragment newLiveFragment;


    /**
     * Reached by starts (success and failure) and by isRegist.
     */
    public NewLoginPresenter(NewLoginActivity mLoginActivity) {
        this.mLoginActivity = mLoginActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Only stuInfo reports to this fragment; every other method ends silently for an instance
     * built this way.
     */
    public NewLoginPresenter(NewLiveFragment newLiveFragment) {
        this.newLiveFragment = newLiveFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Like the live fragment, this fragment is reached only from stuInfo.
     */
    public NewLoginPresenter(NewCourseFragment newCourseFragment) {
        this.newCourseFragment = newCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Only up_like_pid delivers to the adapter, for both success and failure.
     */
    public NewLoginPresenter(NewAllDetailAdapter newAllDetailAdapter) {
        this.newAllDetailAdapter = newAllDetailAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //所有项目
    public NewLoginPresenter(NewAuditionAllProjectActivity newAllProjectActivity) {
        // Reached only from intest, for both success and failure.
        this.newAllProjectActivity = newAllProjectActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //修改
    public NewLoginPresenter(NewUpdatePwsActivity newUpdatePwsActivity) {
        // Reached only from forgetPws, for both success and failure.
        this.newUpdatePwsActivity = newUpdatePwsActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //忘记
    public NewLoginPresenter(NewPwsForgetActivity newPwsForgetActivity) {
        // Reached by starts, forgetPws, getVerf and isRegist on success, and by the error paths of
        // intest and up_like_pid as well.
        this.newPwsForgetActivity = newPwsForgetActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //兴趣
    public NewLoginPresenter(NewInterestedActivity newInterestedActivity) {
        // Receives intest results as a NewInterestBean and up_like_pid results as a RegistBean, so
        // its onScuess must handle both bean types.
        this.newInterestedActivity = newInterestedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //注册
    public NewLoginPresenter(NewRegistActivity newRegistActivity) {

        // Used by the most methods, and each sends it a different bean type: NewLoginBean,
        // RegistBean or HasRegistBean.
        this.newRegistActivity = newRegistActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //首页
    public NewLoginPresenter(MainActivity mainActivity) {
        // Reached only from stuInfo.
        this.mainActivity = mainActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * 登录
     *
     * @param map
     */
    public void starts(Map<String, Object> map) {
        // The success chain checks registration, then login, then forgot-password, and the failure
        // chain checks login first. Because only one view is set, the order changes nothing.
        rxJavaDataImp.getData("https://api.school.example/loginnew/login", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSONObject.parseObject(string);
                        // The Integer cast is unboxed into an int, so the body must contain an
                        // integer err field or onNext throws before any view is called.
                        int err = (Integer) jsonObject.get("err");
                        String msg = (String) jsonObject.get("msg");
                        Object data = jsonObject.get("data");

                        // The view receives the Gson-parsed bean; err, msg and data are read here
                        // but not passed on.
                        NewLoginBean newLoginBean = new Gson().fromJson(string, NewLoginBean.class);

                        if (newRegistActivity != null) {
                            newRegistActivity.onScuess(newLoginBean);
                        } else if (mLoginActivity != null) {
                            mLoginActivity.onScuess(newLoginBean);
                        }else if (newPwsForgetActivity!=null){
                            newPwsForgetActivity.onScuess(newLoginBean);
                        }

                    }
                } catch (IOException e) {
                    // A read failure is reported inline rather than through onError, and the chain
                    // has the same three targets as the error chain below.
                    e.printStackTrace();
                    if (mLoginActivity != null) {
                        mLoginActivity.onFaile(e.getMessage());
                    } else if (newRegistActivity != null) {
                        newRegistActivity.onFaile(e.getMessage());
                    } else if (newPwsForgetActivity != null) {
                        newPwsForgetActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (mLoginActivity != null) {
                    mLoginActivity.onFaile(e.getMessage());
                } else if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                }else if (newPwsForgetActivity!=null){
                    newPwsForgetActivity.onFaile(e.getMessage());
                }


            }

            @Override
            public void onComplete() {

            }
        });
    }


    //兴趣
    public void intest() {
        // Sent without parameters; the parsed list goes to the interest screen or the all-projects
        // screen.
        rxJavaDataImp.getData("https://api.school.example/loginnew/p_list", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        NewInterestBean newInterestBean = new Gson().fromJson(string, NewInterestBean.class);
                        if (newInterestedActivity != null) {
                            newInterestedActivity.onScuess(newInterestBean);
                        } else if (newAllProjectActivity != null) {
                            newAllProjectActivity.onScuess(newInterestBean);
                        }


                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // onError is called directly, so a body-read failure reaches the same onFaile
                    // target as a stream error.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // This chain also lists the registration and forgot-password screens, which get
                // failures from this request but never its success.
                if (newInterestedActivity != null) {
                    newInterestedActivity.onFaile(e.getMessage());
                } else if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                } else if (newPwsForgetActivity != null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                }else if (newAllProjectActivity!=null){
                    newAllProjectActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 我的兴趣点击
     *
     * @param map
     */
    public void up_like_pid(Map<String, Object> map, Map<String, Object> map2) {
        // The result is parsed as a RegistBean and delivered to the interest screen or the
        // course-detail adapter.
        rxJavaDataImp.getData("https://api.school.example/person/up_like_pid", map, map2, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        RegistBean registBean = new Gson().fromJson(string, RegistBean.class);

                        if (newInterestedActivity != null) {
                            newInterestedActivity.onScuess(registBean);
                        } else if (newAllDetailAdapter != null) {
                            newAllDetailAdapter.onScuess(registBean);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                // The registration and forgot-password branches can only report failures here,
                // because the success path never checks them.
                if (newInterestedActivity != null) {
                    newInterestedActivity.onFaile(e.getMessage());
                } else if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                } else if (newPwsForgetActivity != null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                } else if (newAllDetailAdapter != null) {
                    newAllDetailAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取信息
    public void stuInfo(Map<String, Object> map, Map<String, Object> map1) {
        // The reply is parsed into the same NewLoginBean type that login uses, so these views get
        // a login-shaped bean for profile data.
        rxJavaDataImp.getData("https://api.school.example/person/stu_info", map, map1, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        // Parsing with fastjson first means a malformed body fails before Gson
                        // runs; the resulting object is not used further.
                        JSONObject jsonObject = JSONObject.parseObject(string);

                        NewLoginBean newLoginBean = new Gson().fromJson(string, NewLoginBean.class);
                        if (mainActivity != null) {
                            mainActivity.onScuess(newLoginBean);
                        } else if (newCourseFragment != null) {
                            newCourseFragment.onScuess(newLoginBean);
                        } else if (newLiveFragment != null) {
                            newLiveFragment.onScuess(newLoginBean);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                if (mainActivity != null) {
                    mainActivity.onFaile(e.getMessage());
                } else if (newCourseFragment != null) {
                    newCourseFragment.onFaile(e.getMessage());
                } else if (newLiveFragment != null) {
                    newLiveFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void forgetPws(Map<String, Object> map) {
        // Success is reported to the registration or forgot-password screen, and then separately
        // to the password-update screen.
        rxJavaDataImp.getData("https://api.school.example/loginnew/forget_pass", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                        if (newRegistActivity != null) {
                            newRegistActivity.onScuess(registBean);
                        } else if (newPwsForgetActivity != null) {
                            newPwsForgetActivity.onScuess(registBean);
                        }
                        // This check stands apart from the chain above, but with only one view
                        // field set the update screen is still the sole receiver when the
                        // presenter was built for it.
                        if (newUpdatePwsActivity != null) {
                            newUpdatePwsActivity.onScuess(registBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                } else if (newPwsForgetActivity != null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                } else if (newUpdatePwsActivity != null) {
                    newUpdatePwsActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    // 获取验证码

    public void getVerf(Map<String, Object> map) {
        // Requests a verification code, and the RegistBean reply goes to the registration or
        // forgot-password screen.
        rxJavaDataImp.getData("https://api.school.example/login/sms", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        RegistBean registBean = new Gson().fromJson(string, RegistBean.class);
                        if (newRegistActivity != null) {
                            newRegistActivity.onScuess(registBean);
                        } else if (newPwsForgetActivity != null) {
                            newPwsForgetActivity.onScuess(registBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The failure chain checks forgot-password before registration, the reverse of the
                // success chain, which has no effect since only one is set.
                if (newPwsForgetActivity != null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                } else if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * @param map 判断是否注册过
     */
    public void isRegist(Map<String, Object> map) {
        // Checks whether a phone is registered; the HasRegistBean reply goes to the registration,
        // forgot-password or login screen, whichever exists.
        rxJavaDataImp.getData("https://api.school.example/loginnew/ck_phone", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        HasRegistBean hasRegistBean = new Gson().fromJson(string, HasRegistBean.class);
                        if (newRegistActivity != null) {
                            newRegistActivity.onScuess(hasRegistBean);
                        } else if (newPwsForgetActivity != null) {
                            newPwsForgetActivity.onScuess(hasRegistBean);
                        } else if (mLoginActivity != null) {
                            mLoginActivity.onScuess(hasRegistBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newPwsForgetActivity != null) {
                    newPwsForgetActivity.onFaile(e.getMessage());
                } else if (newRegistActivity != null) {
                    newRegistActivity.onFaile(e.getMessage());
                } else if (mLoginActivity != null) {
                    mLoginActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 连续听课天数
     *
     * @param map
     */
    public void estAdd(Map<String, Object> map) {
        // Uses getDatas rather than getData, and no view is told of the outcome, so callers get no
        // feedback on either success or failure.
        rxJavaDataImp.getDatas("https://api.school.example/newclass/est_add", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext:连续听课天数 " + string);
                    // There is no empty-body check here; the parsed bean is kept only in a local
                    // and then discarded.
                    RegistBean registBean = new Gson().fromJson(string, RegistBean.class);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; no onFaile is called for this request.
                Log.i("error", e.getMessage() + "==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
