/*
 * Reads and changes wrong-question data for WrongActicity through three topic_err requests: the
 * wrong-question count, the current wrong-question mode, and an update to that mode. All three
 * share one reply flow. The body is read as text and skipped when empty, then checked with
 * ErrorCodeUtill for a login prompt. Otherwise it is parsed with Gson into the bean that matches
 * the endpoint and handed to onScuess. Request errors and parse failures both go to onFaile. No
 * Disposable is kept and there is no stop, so nothing here cancels a request once it has started.
 */
package io.dcloud.youxue.presenter.topic;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ydoexeces.WrongActicity;
import io.dcloud.youxue.bean.topic.WrongNumBean;
import io.dcloud.youxue.bean.topic.WrongSetStateBean;
import io.dcloud.youxue.bean.topic.WrongStateBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class SubjectWrongPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private WrongActicity wrong1Acticity;

    public SubjectWrongPresenter(WrongActicity activity) {
        this.wrong1Acticity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * 获取错题数量
     */
    public void getWrongNum(Map<String, Object> headParams, Map<String, Object> bodyParams ) {
        // The count request sends both headParams and bodyParams through getData, and a good reply
        // becomes a WrongNumBean.
        rxJavaDataImp.getData("https://student.api.edu-app.example/stu-center/topic_err/err_count", headParams, bodyParams, new Observer<ResponseBody>() {
            // The Disposable is not stored, so this request cannot be cancelled from the
            // presenter.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    // An empty body produces no callback at all: neither onScuess nor onFaile
                    // runs, so the activity hears nothing back for that request.
                    if (!TextUtils.isEmpty(string)) {
                        // When judgeCode returns true, the text from returnString goes to
                        // startLogin and the body is not parsed.
                        boolean b = ErrorCodeUtill.judgeCode(string);
                        if(b){
                            String stringCode = ErrorCodeUtill.returnString(string);
                            if(wrong1Acticity!=null){
                                wrong1Acticity.startLogin(wrong1Acticity, stringCode);
                            }
                            return;
                        }
                        // Gson reads the full body. If the body does not fit WrongNumBean, the
                        // parse throws into the catch below.
                        WrongNumBean numBean = new Gson().fromJson(string, WrongNumBean.class);
                        if(wrong1Acticity!=null){
                            wrong1Acticity.onScuess(numBean);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure here prints the stack trace and passes the message to
                    // onFaile.
                    e.printStackTrace();
                    if(wrong1Acticity!=null){
                        wrong1Acticity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors raised by the request itself arrive here rather than in onNext.
                if(wrong1Acticity!=null){
                    wrong1Acticity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * 获取错题模式设置的状态
     */
    public void getWrongState(Map<String, Object> headParams) {
        // get_mode takes only headers, so this call goes through getDatas rather than getData.
        rxJavaDataImp.getDatas("https://student.api.edu-app.example/stu-center/topic_err/get_mode", headParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    if (!TextUtils.isEmpty(string)) {
                        boolean b = ErrorCodeUtill.judgeCode(string);
                        if(b){
                            String stringCode = ErrorCodeUtill.returnString(string);
                            if(wrong1Acticity!=null){
                                wrong1Acticity.startLogin(wrong1Acticity, stringCode);
                            }
                            return;
                        }
                        // A WrongStateBean goes to the same onScuess name used for the count; each
                        // request passes a different bean type.
                        WrongStateBean stateBean = new Gson().fromJson(string, WrongStateBean.class);
                        if(wrong1Acticity!=null){
                            wrong1Acticity.onScuess(stateBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(wrong1Acticity!=null){
                        wrong1Acticity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(wrong1Acticity!=null){
                    wrong1Acticity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * 设置错题模式的状态
     */
    public void setWrongState(Map<String, Object> headParams,Map<String, Object> bodyParams) {
        // The new mode travels in bodyParams. The reply becomes a WrongSetStateBean, and this
        // method does not call getWrongState afterwards.
        rxJavaDataImp.getData("https://student.api.edu-app.example/stu-center/topic_err/modify_mode",headParams,bodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    if (!TextUtils.isEmpty(string)) {
                        boolean b = ErrorCodeUtill.judgeCode(string);
                        if(b){
                            String stringCode = ErrorCodeUtill.returnString(string);
                            if(wrong1Acticity!=null){
                                wrong1Acticity.startLogin(wrong1Acticity, stringCode);
                            }
                            return;
                        }
                        WrongSetStateBean setStateBean = new Gson().fromJson(string, WrongSetStateBean.class);
                        if(wrong1Acticity!=null){
                            wrong1Acticity.onScuess(setStateBean);
                        }
                    }
                } catch (Exception e) {
                    // Failures are reported the same way as in the other two calls.
                    e.printStackTrace();
                    if(wrong1Acticity!=null){
                        wrong1Acticity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // This path and the parse-failure path call onFaile. The message passed on may be null.
                if(wrong1Acticity!=null){
                    wrong1Acticity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * start does nothing; a request begins only when one of the three methods above is called.
     */
    @Override
    public void start() {

    }
}
