/*
 * Wraps the student-centre and e-sign contract endpoints for two screens: each public method hands
 * a URL, request maps and an anonymous Observer to rxJavaDataImp, then routes the parsed reply
 * back to whichever activity the presenter was built with. Replies are read once as a string. A
 * JSON peek at "code" decides whether to send the user to login, and otherwise Gson maps the whole
 * body onto the method's bean, which is passed to onScuess. Results depend on a single activity
 * reference being set. A parse or read failure inside onNext is turned into BaseApp.netErrors().
 */
package io.dcloud.youxue.presenter.main;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.ymy.UContractActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.mine.ContractBean;
import io.dcloud.youxue.bean.mine.ContractSignBean;
import io.dcloud.youxue.bean.mine.GetInvoicePopBean;
import io.dcloud.youxue.bean.mine.LookContractBean;
import io.dcloud.youxue.bean.ycourse.ContractSignUrlBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ContractPresenter implements Contract.BasePresenter {

    /**
     * Created in both constructors and shared by every request method, so any method can be called
     * right after construction.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Only one of these two view fields is set by a given constructor. Every callback null-checks
     * before use, so replies meant for the other screen are silently dropped.
     */
    private UContractActivity contractActivity;
    private UHomeActivity uHomeActivity;

    public ContractPresenter(UHomeActivity uHomeActivity) {
        this.uHomeActivity = uHomeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public ContractPresenter(UContractActivity contractActivity) {
        this.contractActivity = contractActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Issues a GET through getDataH with the caller's Options as given, and delivers a
     * GetInvoicePopBean only to the home activity; a presenter built for the contract screen gets
     * no result from this call.
     */
    public void getUserInvoiceIntention(Map<String, Object> Options) {
        rxJavaDataImp.getDataH(
                "https://edu-api.example/stu-center/invoice_intent/check", Options, new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String reponseString = responseBody.string();
                            // An empty body skips this check and goes straight to Gson. A
                            // non-empty body that ErrorCodeUtill.judgeCode flags is treated as a
                            // session problem and sends the user to login with ErrorCodeUtill's
                            // message.
                            if (!TextUtils.isEmpty(reponseString) && ErrorCodeUtill.judgeCode(reponseString)) {
                                String errormessage = ErrorCodeUtill.returnString(reponseString);
                                if (uHomeActivity != null) {
                                    uHomeActivity.startLogin(uHomeActivity,errormessage);
                                }
                                // Returning here keeps the error body from being parsed as a
                                // GetInvoicePopBean and reported as a success.
                                return;
                            }
                            /*得到数据，转换为实体类*/
                            Gson gson = new Gson();
                            GetInvoicePopBean agreementBean = gson.fromJson(reponseString, GetInvoicePopBean.class);
                            if (uHomeActivity != null) {
                                uHomeActivity.onScuess(agreementBean);
                            }
                        } catch (Exception e) {
                            // Covers both the IOException that string() can throw and Gson parse
                            // errors; the screen only sees the generic BaseApp.netErrors() notice.
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures are only logged, so the home activity receives no
                        // callback and must not wait on one.
                        Log.i("errors", e.getMessage() + "==========");
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    /**
     * Posts the intent update through postDatas with separate body and header maps. onNext does
     * not read the body, so neither activity is told whether the update worked, and errors are
     * only logged.
     */
    public void setUserInvoiceIntention(Map<String, Object> params, Map<String, Object> heads) {
        rxJavaDataImp.postDatas(
                "https://edu-api.example/stu-center/invoice_intent/update",
                params,
                heads,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("errors", e.getMessage() + "==========");
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }


    /**
     * Fetches the signing-state list and delivers a ContractBean to the home activity if set,
     * otherwise to the contract activity.
     */
    public void agreementList(Map<String, Object> options, Map<String, Object> headers) {

        // Writes c_id into the caller's own headers map, so the map must be mutable and non-null;
        // a reused map keeps the entry afterwards.
        headers.put("c_id", "1043");

        rxJavaDataImp.postData(
                "https://esign.example/ca/student/self/sign_state_list", options, headers, new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String reponseString = responseBody.string();
                            // An empty body produces no callback at all, neither success nor
                            // error.
                            if (!TextUtils.isEmpty(reponseString)) {
                                // Fastjson is used only to peek at "code" before Gson builds the
                                // typed bean from the same string; a body without "code" skips the
                                // check and is parsed directly.
                                JSONObject contractJson = JSONObject.parseObject(reponseString.trim());
                                if (contractJson.containsKey("code")) {
                                    int code = contractJson.getIntValue("code");

                                    // Any negative code counts as a login failure: for example
                                    // {"code":-5,"msg":"m"} calls startLogin with "m" and returns,
                                    // while code 0 falls through to Gson.
                                    if (code < 0) {
                                        String message = contractJson.getString("msg");
                                        if (uHomeActivity != null) {
                                            // The login redirect is started with BaseApp.activity
                                            // as its context rather than the presenter's own
                                            // activity.
                                            uHomeActivity.startLogin(BaseApp.activity, message);
                                        } else if (contractActivity != null) {
                                            contractActivity.startLogin(BaseApp.activity, message);
                                        }
                                        return;
                                    }
                                }
                                /*得到数据，转换为实体类*/
                                Gson gson = new Gson();
                                ContractBean agreementBean = gson.fromJson(reponseString, ContractBean.class);
                                if (uHomeActivity != null) {
                                    uHomeActivity.onScuess(agreementBean);
                                } else if (contractActivity != null) {
                                    contractActivity.onScuess(agreementBean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //失败
                        if (contractActivity != null) {
                            contractActivity.onFaile(e.getMessage());
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }


    /**
     * Requests the signing URL and delivers a ContractSignUrlBean to the home activity only.
     */
    public void agreementSignUrl(Map<String, Object> options, Map<String, Object> headers) {

        headers.put("c_id", "1043");

        rxJavaDataImp.postData(
                "https://esign.example/ca/student/self/sign_url", options, headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String reponseString = responseBody.string();
                    if (!TextUtils.isEmpty(reponseString)) {
                        JSONObject contractJson = JSONObject.parseObject(reponseString.trim());

                        if (contractJson.containsKey("code")) {
                            int code = contractJson.getIntValue("code");

                            // Only code -5 redirects to login here; other negative codes such as
                            // -1 fall through and are parsed and delivered as a normal
                            // ContractSignUrlBean, so the activity must check its code.
                            if (code == -5) {
                                String message = contractJson.getString("msg");
                                if (uHomeActivity != null) {
                                    uHomeActivity.startLogin(BaseApp.activity, message);
                                }
                                return;
                            }
                        }
                        /*得到数据，转换为实体类*/
                        Gson gson = new Gson();
                        ContractSignUrlBean agreementBean = gson.fromJson(reponseString, ContractSignUrlBean.class);
                        if (uHomeActivity != null) {
                            uHomeActivity.onScuess(agreementBean);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                //失败
                ContractSignUrlBean signBean = new ContractSignUrlBean();
                signBean.setCode(-99999);
                signBean.setMsg(e.getMessage());
                if (uHomeActivity != null) {
                    uHomeActivity.onScuess(signBean);
                }

            }

            @Override
            public void onComplete() {

            }
        }
        );
    }

    /**
     * Submits the signature, adding the same c_id header, and delivers a ContractSignBean to the
     * home activity only.
     */
    public void agreementSign(Map<String, Object> options, Map<String, Object> headers) {

        headers.put("c_id", "1043");

        rxJavaDataImp.postData(
                "https://esign.example/ca/student/self/sign", options, headers, new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String reponseString = responseBody.string();
                            if (!TextUtils.isEmpty(reponseString)) {
                                JSONObject contractJson = JSONObject.parseObject(reponseString.trim());
                                if (contractJson.containsKey("code")) {
                                    int code = contractJson.getIntValue("code");

                                    // Every negative code ends the call with a login redirect, and
                                    // only the home activity is redirected; with the contract
                                    // activity nothing happens.
                                    if (code < 0) {
                                        String message = contractJson.getString("msg");
                                        if (uHomeActivity != null) {
                                            uHomeActivity.startLogin(BaseApp.activity, message);
                                        }
                                        return;
                                    }
                                }
                                /*得到数据，转换为实体类*/
                                Gson gson = new Gson();
                                ContractSignBean agreementBean = gson.fromJson(reponseString, ContractSignBean.class);
                                if (uHomeActivity != null) {
                                    uHomeActivity.onScuess(agreementBean);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //失败
                        ContractSignBean signBean = new ContractSignBean();
                        signBean.setCode(-99999);
                        signBean.setMsg(e.getMessage());
                        if (uHomeActivity != null) {
                            uHomeActivity.onScuess(signBean);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }


    /**
     * Looks up a contract file URL by file id. Unlike the other e-sign calls, it adds no c_id
     * header, so the caller's headers are sent unchanged.
     */
    public void agreementSee(Map<String, Object> options, Map<String, Object> headers) {

        rxJavaDataImp.postData(
                "https://esign.example/ca/student/self/query_file_url_by_fileid", options, headers, new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String reponseString = responseBody.string();
                            if (!TextUtils.isEmpty(reponseString)) {
                                JSONObject contractJson = JSONObject.parseObject(reponseString.trim());

                                if (contractJson.containsKey("code")) {
                                    int code = contractJson.getIntValue("code");

                                    if (code < 0) {
                                        String message = contractJson.getString("msg");
                                        if (uHomeActivity != null) {
                                            uHomeActivity.startLogin(BaseApp.activity, message);
                                        } else if (contractActivity != null) {
                                            contractActivity.startLogin(BaseApp.activity, message);
                                        }
                                        return;
                                    }
                                }
                                /*得到数据，转换为实体类*/
                                Gson gson = new Gson();
                                LookContractBean agreementBean = gson.fromJson(reponseString, LookContractBean.class);
                                // The login redirect can reach either activity, but the parsed
                                // LookContractBean reaches only the contract activity.
                                if (contractActivity != null) {
                                    contractActivity.onScuess(agreementBean);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            BaseApp.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //失败
                        LookContractBean signBean = new LookContractBean();
                        signBean.setCode(-99999);
                        signBean.setMsg(e.getMessage());
                        if (contractActivity != null) {
                            contractActivity.onScuess(signBean);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }


    /**
     * Required by Contract.BasePresenter; requests start only when a method above is called.
     */
    @Override
    public void start() {

    }
}
