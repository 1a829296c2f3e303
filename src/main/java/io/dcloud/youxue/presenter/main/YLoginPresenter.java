/*
 * Presenter that sends student-info, app-version, WeChat authorization, login, registration,
 * password, verification-code and interest requests through RxJavaDataImp, and hands each parsed
 * reply back to the screen or adapter it was built with. Each constructor stores exactly one
 * target and creates a fresh RxJavaDataImp, so every other target field stays null and each
 * callback null-checks before calling; where several targets share a method, an if/else chain
 * picks the first non-null one. Reply bodies are read as text and empty text is ignored. Several
 * methods first run the text through ErrorCodeUtill.judgeCode and, when it matches, pass the
 * extracted string to the target's startLogin instead of parsing; otherwise Gson builds a bean for
 * onScuess, and transport errors go to onFaile.
 */
package io.dcloud.youxue.presenter.main;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.adapter.ycourse.YAllDetailAdapter;
import io.dcloud.youxue.MainActivity;
import io.dcloud.youxue.activity.ylogin.YInterestedActivity;
import io.dcloud.youxue.activity.ylogin.YLoginActivity;
import io.dcloud.youxue.activity.ylogin.YPwsForgetActivity;
import io.dcloud.youxue.activity.ylogin.YRegisterActivity;
import io.dcloud.youxue.activity.ymy.UUpdatePwsActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.NewRegistBean;
import io.dcloud.youxue.bean.login.SingleGetCodeBean;
import io.dcloud.youxue.bean.login.SingleLoginBean;
import io.dcloud.youxue.bean.login.UserInfoBean;
import io.dcloud.youxue.bean.login.WxLogin;
import io.dcloud.youxue.bean.mine.YInterestBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.dcloud.youxue.util.NetworkDecryptionHeadUtill;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 正式登录部分
 */

public class YLoginPresenter implements Contract.BasePresenter {
    /**
     * Only one of these target fields is non-null per instance, depending on which constructor was
     * used; each request method reads just the fields of the screens it serves.
     */
    private YLoginActivity mLoginActivity;
    /**
     * Assigned in every constructor, so every request method can use it without a null check.
     */
    private RxJavaDataImp rxJavaDataImp;
    private UUpdatePwsActivity uUpdatePwsActivity;
    private YInterestedActivity yInterestedActivity;
    /**
     * The field has the same simple name as its type; in the expressions below the variable takes
     * precedence over the type name, so calls such as YRegisterActivity.onFaile go to this stored
     * instance.
     */
    private YRegisterActivity YRegisterActivity;
    private YPwsForgetActivity yPwsForgetActivity;
    private MainActivity mainActivity;
    private YAllDetailAdapter yAllDetailAdapter;

    /**
     * Only up_like_pid reports to the adapter, on both its success and error paths, so an instance
     * built here is only useful for that call.
     */
    public YLoginPresenter(YAllDetailAdapter yAllDetailAdapter) {
        this.yAllDetailAdapter = yAllDetailAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Target for getWxInfo, passwordLogin, verfCodeLogin and getNewVerf; in getNewVerf it also
     * outranks the register and forget screens when choosing the header source and the reply
     * target.
     */
    public YLoginPresenter(YLoginActivity loginActivity ) {
        this.mLoginActivity = loginActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Target for forgetPws and getVerf; getVerf also builds its request header from this screen.
     */
    public YLoginPresenter(UUpdatePwsActivity uUpdatePwsActivity) {
        this.uUpdatePwsActivity = uUpdatePwsActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Target for newPwsForget and one of the fallbacks in getNewVerf and in the error path of
     * up_like_pid.
     */
    public YLoginPresenter(YPwsForgetActivity yPwsForgetActivity) {
        this.yPwsForgetActivity = yPwsForgetActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Target for intest and the first choice for both the success and error results of
     * up_like_pid.
     */
    public YLoginPresenter(YInterestedActivity yInterestedActivity) {
        this.yInterestedActivity = yInterestedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Target for newRegist and one of the fallbacks in getNewVerf and in the error path of
     * up_like_pid.
     */
    public YLoginPresenter(YRegisterActivity activity) {
        YRegisterActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Target for stuInfo and setAppversion.
     */
    public YLoginPresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Does nothing; requests start only when a caller invokes one of the methods below.
     */
    @Override
    public void start() {

    }

    //获取学员信息
    public void stuInfo(Map<String, Object> head, Map<String, Object> params) {
        // Uses the variant that sends a caller-supplied header map together with the body
        // parameters.
        rxJavaDataImp.postDatas("https://student.api.learning.example/stu-center/index/stu_info", head, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // ResponseBody.string() consumes the body, so it is read once and the text is
                    // reused for the check and the parse.
                    String result = body.string();
                    if (!TextUtils.isEmpty(result)) {

                        // When judgeCode flags the reply, the string it extracts is passed to
                        // startLogin with BaseApp.activity as the context rather than the main
                        // screen, and no UserInfoBean is built.
                        if(ErrorCodeUtill.judgeCode(result)) {
                            String code  = ErrorCodeUtill.returnString(result);
                            if(mainActivity != null) {
                                mainActivity.startLogin(BaseApp.activity,code);
                            }
                        } else {
                            UserInfoBean userInfoBean = new Gson().fromJson(result, UserInfoBean.class);
                            if (mainActivity != null) {
                                mainActivity.onScuess(userInfoBean);
                            }
                        }
                    }


                } catch (Exception e) {
                    // Read or parse failures end here and only trigger the app-wide netErrors
                    // handler; the main screen's onFaile is called only from onError.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport-level failures pass just the throwable's message to the screen.
                if (mainActivity != null) {
                    mainActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //上报应用版本
    public void setAppversion(Map<String, Object> head, Map<String, Object> params)
    {
        rxJavaDataImp.postDatas("https://student.api.learning.example/stu-center/app/update_record", head, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    if (!TextUtils.isEmpty(result)) {
                        // Parsed with fastjson instead of ErrorCodeUtill; trim() drops surrounding
                        // whitespace so the parse sees only the JSON text.
                        JSONObject resultobject = JSONObject.parseObject(result.trim());

                        if (resultobject.containsKey("code")) {
                            // The code value is cast straight to int, so a code that is not an
                            // integer throws and falls into the catch below, which calls
                            // netErrors.
                            int codei = (int) resultobject.get("code");
                            String msg = resultobject.getString("msg");
                            // A code of -5 sends the user to login with the server's msg and
                            // returns early, so the version is not stored; every other code, and a
                            // reply with no code at all, reaches the store below.
                            if (codei == -5) {
                                //异常
                                if (mainActivity != null) {
                                    mainActivity.startLogin(mainActivity, msg);
                                }
                                return;
                            }
                        }
                        // The preference write runs on the main screen's UI thread; the stored
                        // value comes from the request params, not from the reply.
                        mainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // String.valueOf turns a missing new_app_version into the text
                                // "null", which would then be saved under logappversion.
                                SharePreferentionUtil.getInstance(mainActivity).putSP("logappversion", String.valueOf(params.get("new_app_version")));

                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            // Transport errors for the version report are dropped without telling any screen.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }


    //获取微信授权信息
    public void getWxInfo(String code ) {
        // Builds the WeChat OAuth access_token query from the app id, app secret and the
        // authorization code the caller got, with grant_type fixed to authorization_code.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + Constants.WX_APP_ID + "&secret=" + Constants.WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
        // Plain GET with no header or parameter map; all inputs travel in the query string.
        rxJavaDataImp.getData(url, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    if (!TextUtils.isEmpty(result)) {
                        // The token reply is parsed into WxLogin directly, without the judgeCode
                        // check used elsewhere, and passed to the login screen.
                        WxLogin wxLogin = new Gson().fromJson(result, WxLogin.class);
                        if (mLoginActivity != null) {
                            mLoginActivity.onScuess(wxLogin);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logs the message before forwarding it so the failure is visible in logcat even
                // when no login screen is attached.
                Log.i("error", e.getMessage() + "==========");
                if (mLoginActivity != null) {
                    mLoginActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 密码登包接口
     */
    public void passwordLogin(Map<String, Object> params) {
        // Mutates the caller's map in place: cid is added, or overwritten if already present,
        // before the post, and stays in the map after this call returns.
        params.put("cid", "1043");
        // Sent through postData, which takes no header map, unlike the postDatas calls in this
        // class.
        rxJavaDataImp.postData("https://student.api.learning.example/stu-center/account/acc_login_v2", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    if (!TextUtils.isEmpty(result)) {
                        // Any non-empty reply, including an error payload, is parsed into
                        // UserInfoBean with no judgeCode check, so the login screen must inspect
                        // the bean itself.
                        UserInfoBean userInfoBean = new Gson().fromJson(result, UserInfoBean.class);
                        if (mLoginActivity != null) {
                            mLoginActivity.onScuess(userInfoBean);
                        }
                    }


                } catch (Exception e) {
                    // A read or parse failure triggers both the global netErrors handler and the
                    // login screen's onFaile, so the user can get two failure reactions.
                    e.printStackTrace();
                    BaseApp.netErrors();
                    if (mLoginActivity != null) {
                        mLoginActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginActivity != null) {
                    mLoginActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 验证登包接口
     */
    public void verfCodeLogin(Map<String, Object> params) {
        // Same cid rule as passwordLogin: the caller's map is changed in place before sending.
        params.put("cid", "1043");
        rxJavaDataImp.postData("https://student.api.learning.example/stu-center/account/sms_login", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    if (!TextUtils.isEmpty(result)) {
                        // As with password login, the reply goes straight to UserInfoBean and to
                        // the login screen without the judgeCode check.
                        UserInfoBean userInfoBean = new Gson().fromJson(result, UserInfoBean.class);
                        if (mLoginActivity != null) {
                            mLoginActivity.onScuess(userInfoBean);
                        }
                    }


                } catch (Exception e) {
                    // Parse failures notify both the global handler and the login screen.
                    e.printStackTrace();
                    BaseApp.netErrors();
                    if (mLoginActivity != null) {
                        mLoginActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mLoginActivity != null) {
                    mLoginActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 获取兴趣列表
     */
    public void intest() {
        // Builds its own parameter map, so callers pass nothing; the key here is c_id, not the cid
        // key the account endpoints use.
        Map<String, Object> params = new HashMap<>();
        params.put("c_id","1043");
        // GET variant that takes a parameter map.
        rxJavaDataImp.getData("https://student.api.learning.example/stu-center/project/list", params,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String result = body.string();
                            if (!TextUtils.isEmpty(result)) {

                                // A flagged reply sends the user to login via the interest screen,
                                // using BaseApp.activity as context.
                                if(ErrorCodeUtill.judgeCode(result)) {
                                    String code  = ErrorCodeUtill.returnString(result);
                                    if(yInterestedActivity != null) {
                                        yInterestedActivity.startLogin(BaseApp.activity,code);
                                    }
                                } else {
                                    // The parsed interest list goes only to the interest screen;
                                    // other targets are ignored here.
                                    YInterestBean bean = new Gson().fromJson(result, YInterestBean.class);
                                    if (yInterestedActivity != null) {
                                        yInterestedActivity.onScuess(bean);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            // Parse failures go only to the global handler, not to the interest
                            // screen.
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (yInterestedActivity != null) {
                            yInterestedActivity.onFaile(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 保存兴趣
     */
    public void up_like_pid(Map<String, Object> args,Map<String, Object> head) {
        // The args map is passed first and head second.
        rxJavaDataImp.postDatas("https://student.api.learning.example/stu-center/my_info/like_project", args ,head,  new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String result = body.string();

                            if (!TextUtils.isEmpty(result)) {

                                // The login redirect on a flagged reply reaches only the interest
                                // screen; an adapter-built instance gets no redirect.
                                if(ErrorCodeUtill.judgeCode(result)) {
                                    String code  = ErrorCodeUtill.returnString(result);
                                    if(yInterestedActivity != null) {
                                        yInterestedActivity.startLogin(BaseApp.activity,code);
                                    }
                                } else {
                                    // On success the interest screen is preferred; the adapter
                                    // receives the GlobalBean only when no interest screen is
                                    // attached.
                                    GlobalBean bean = new Gson().fromJson(result, GlobalBean.class);
                                    if (yInterestedActivity != null) {
                                        yInterestedActivity.onScuess(bean);
                                    } else if (yAllDetailAdapter != null) {
                                        yAllDetailAdapter.onScuess(bean);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error routing order is interest screen, then register screen, then
                        // forget-password screen, then adapter; only the first non-null one is
                        // told.
                        if (yInterestedActivity != null) {
                            yInterestedActivity.onFaile(e.getMessage());
                        }else {
                            if (YRegisterActivity != null) {
                                YRegisterActivity.onFaile(e.getMessage());
                            } else if (yPwsForgetActivity != null) {
                                yPwsForgetActivity.onFaile(e.getMessage());
                            } else if (yAllDetailAdapter != null) {
                                yAllDetailAdapter.onFaile(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 激活新用户注册
     */
    public void newRegist(Map<String, Object> params) {
        // Adds cid to the caller's map in place before posting the registration.
        params.put("cid", "1043");
        rxJavaDataImp.postData("https://student.api.learning.example/stu-center/account/register_v2", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    if (!TextUtils.isEmpty(result)) {

                        // A flagged reply triggers the register screen's startLogin; otherwise the
                        // reply is parsed as UserInfoBean for onScuess.
                        if(ErrorCodeUtill.judgeCode(result)) {
                            String code  = ErrorCodeUtill.returnString(result);
                            if(YRegisterActivity != null) {
                                YRegisterActivity.startLogin(BaseApp.activity,code);
                            }
                        } else {
                            UserInfoBean bean = new Gson().fromJson(result, UserInfoBean.class);
                            if (YRegisterActivity != null) {
                                YRegisterActivity.onScuess(bean);
                            }
                        }


                    }
                } catch (Exception e) {
                    // Calling onError from the catch routes read and parse failures to the
                    // register screen's onFaile instead of the global netErrors handler.
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Shared by transport errors and parse failures, since the catch above forwards
                // here.
                if (YRegisterActivity != null) {
                    YRegisterActivity.onFaile(e.getMessage());
                }
            }



            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 激活用户修改密码
     */
    public void newPwsForget(Map<String, Object> params) {
        // Posts to the retrieve_pwd_v2 endpoint after adding cid to the caller's map in place.
        params.put("cid", "1043");
        rxJavaDataImp.postData("https://student.api.learning.example/stu-center/account/retrieve_pwd_v2", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    if (!TextUtils.isEmpty(result)) {

                        // Flagged replies go to the forget-password screen's startLogin; others
                        // are parsed as UserInfoBean.
                        if(ErrorCodeUtill.judgeCode(result)) {
                            String code  = ErrorCodeUtill.returnString(result);
                            if(yPwsForgetActivity != null) {
                                yPwsForgetActivity.startLogin(BaseApp.activity,code);
                            }
                        } else {
                            UserInfoBean bean = new Gson().fromJson(result, UserInfoBean.class);
                            if (yPwsForgetActivity != null) {
                                yPwsForgetActivity.onScuess(bean);
                            }
                        }


                    }
                } catch (Exception e) {
                    // Forwards parse failures to onError so the forget-password screen hears about
                    // them.
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Only the forget-password screen is notified; other targets on this instance are
                // ignored.
                if (yPwsForgetActivity != null) {
                    yPwsForgetActivity.onFaile(e.getMessage());
                }
            }



            @Override
            public void onComplete() {

            }
        });
    }



    /**
     * 忘记密码
     */
    public void forgetPws(Map<String, Object> params) {
        // Uses the same retrieve_pwd_v2 endpoint as newPwsForget, but parses the reply as
        // SingleLoginBean and reports to the password-update screen.
        params.put("cid", "1043");
        rxJavaDataImp.postData("https://student.api.learning.example/stu-center/account/retrieve_pwd_v2", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result = body.string();
                    if (!TextUtils.isEmpty(result)) {

                        // Flagged replies send the password-update screen to login with the
                        // extracted string.
                        if(ErrorCodeUtill.judgeCode(result)) {
                            String code  = ErrorCodeUtill.returnString(result);
                            if(uUpdatePwsActivity != null) {
                                uUpdatePwsActivity.startLogin(BaseApp.activity,code);
                            }
                        } else {
                            // Non-flagged replies become SingleLoginBean for the password-update
                            // screen.
                            SingleLoginBean bean = new Gson().fromJson(result, SingleLoginBean.class);
                            if (uUpdatePwsActivity != null) {
                                uUpdatePwsActivity.onScuess(bean);
                            }
                        }


                    }
                } catch (Exception e) {
                    // Parse failures reach the password-update screen through onError rather than
                    // the global handler.
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (uUpdatePwsActivity != null) {
                    uUpdatePwsActivity.onFaile(e.getMessage());
                }
            }



            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends a verification code for the login, register or forget-password screen, adding cid to
     * the caller's map in place first.
     */
    public void getNewVerf(Map<String, Object> params) {
        params.put("cid", "1043");
        // The header map comes from whichever screen is attached, checked in the order login,
        // register, forget password; if none is set, head stays null when passed to postDatas.
        Map<String, Object> head = null;
        if(mLoginActivity != null) {
            head = NetworkDecryptionHeadUtill.getMap(mLoginActivity);
        }else {
            if(YRegisterActivity != null) {
                head = NetworkDecryptionHeadUtill.getMap(YRegisterActivity);
            } else if(yPwsForgetActivity != null) {
                head = NetworkDecryptionHeadUtill.getMap(yPwsForgetActivity);
            }

        }

        // Same sign_send_code endpoint as getVerf; the two differ in the header source, the bean
        // type and the screen that gets the reply.
        rxJavaDataImp.postDatas("https://student.api.learning.example/stu-center/account/sign_send_code", head, params ,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String result = body.string();
                            if (!TextUtils.isEmpty(result)) {
                                // The reply is parsed into NewRegistBean with no judgeCode check
                                // and delivered by the same priority order used to pick the
                                // header.
                                NewRegistBean bean = new Gson().fromJson(result, NewRegistBean.class);
                                if (mLoginActivity != null) {
                                    mLoginActivity.onScuess(bean);
                                }else {
                                    if(YRegisterActivity != null) {
                                        YRegisterActivity.onScuess(bean);
                                    } else if(yPwsForgetActivity != null) {
                                        yPwsForgetActivity.onScuess(bean);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            // Parse failures are reported directly, in the same priority order,
                            // instead of through onError.
                            e.printStackTrace();
                            if (mLoginActivity != null) {
                                mLoginActivity.onFaile(e.getMessage());
                            }else {
                                if(YRegisterActivity != null) {
                                    YRegisterActivity.onFaile(e.getMessage());
                                } else if(yPwsForgetActivity != null) {
                                    yPwsForgetActivity.onFaile(e.getMessage());
                                }
                            }

                        }
                    }

                    @Override
                    public void onError( Throwable e ) {
                        // The same login, register, forget-password priority order is used for
                        // transport errors.
                        if (mLoginActivity != null) {
                            mLoginActivity.onFaile(e.getMessage());
                        }else {
                            if(YRegisterActivity != null) {
                                YRegisterActivity.onFaile(e.getMessage());
                            } else if(yPwsForgetActivity != null) {
                                yPwsForgetActivity.onFaile(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 获取验证码
     */
    public void getVerf(Map<String, Object> params) {
        // Adds cid to the caller's map in place before requesting a code for the password-update
        // screen.
        params.put("cid", "1043");
        // The header always comes from the password-update screen and is passed straight on to
        // postDatas.
        Map<String, Object> head = NetworkDecryptionHeadUtill.getMap(uUpdatePwsActivity);
        rxJavaDataImp.postDatas("https://student.api.learning.example/stu-center/account/sign_send_code", head, params ,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String result = body.string();
                            if (!TextUtils.isEmpty(result)) {
                                // Parsed as SingleGetCodeBean without the judgeCode check and
                                // handed to the password-update screen.
                                SingleGetCodeBean bean = new Gson().fromJson(result, SingleGetCodeBean.class);
                                if (uUpdatePwsActivity != null) {
                                    uUpdatePwsActivity.onScuess(bean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse failures reuse onError, so the password-update screen receives
                            // the exception message.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (uUpdatePwsActivity != null) {
                            uUpdatePwsActivity.onFaile(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
