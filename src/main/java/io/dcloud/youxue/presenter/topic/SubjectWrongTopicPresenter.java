/*
 * Requests the wrong-answer menus and their sub-menu lists from five endpoints and returns each
 * parsed result to the WrongTabFragment given at construction. Each public method starts one
 * request on the shared RxJavaDataImp and supplies its own anonymous Observer, so the fragment and
 * that data source are the only state the calls share. A successful body goes to onScuess as a
 * bean whose class depends on the endpoint. A body flagged by ErrorCodeUtill.judgeCode goes to
 * startLogin, and errors go to onFaile. The methods do not depend on each other and can be called
 * in any order.
 */
package io.dcloud.youxue.presenter.topic;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.dcloud.youxue.bean.topic.WrongMenuChildBean;
import io.dcloud.youxue.bean.topic.WrongShiJuanMenuBean;
import io.dcloud.youxue.bean.topic.WrongYueKaoMenuBean;
import io.dcloud.youxue.bean.topic.WrongZhangJieMenuBean;
import io.dcloud.youxue.fragment.WrongTabFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

//错题菜单
public class SubjectWrongTopicPresenter implements Contract.BasePresenter {
    /**
     * Built once in the constructor and reused by every request. Four methods call getData with a
     * params map, and getWrongYueKao calls getDatas with headers only.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * The only receiver of results, set once in the constructor. Every callback null-checks it
     * first, so with a null fragment the responses are read and then dropped.
     */
    private WrongTabFragment wrongTabFragment;

    /**
     * The data source is created here, so the presenter can issue requests as soon as it is built.
     */
    public SubjectWrongTopicPresenter(WrongTabFragment wrongTabFragment) {
        this.wrongTabFragment = wrongTabFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Empty, so no call to start() is needed before the request methods.
     */
    @Override
    public void start() {

    }

    //获取章节错题菜单
    public void getWrongZhangjie(Map<String, Object> header, Map<String, Object> params) {
        // Every request in this class follows the same flow. It reads the body once and sends a
        // body flagged by judgeCode to login. Otherwise it parses the body and hands it to
        // onScuess. An empty body ends with no callback to the fragment. A read or parse
        // exception is passed to onFaile.
        rxJavaDataImp.getData("https://learning-service.example/stu-center/topic_err/chapter_menu", header, params, new Observer<ResponseBody>() {
            // The Disposable is dropped here and in every method below, so this presenter keeps no
            // handle for cancelling a request in flight.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    // ResponseBody.string() consumes the body, so it is read once into s, and
                    // every later check and the parse work on that string.
                    String s = o.string();
                    if (!TextUtils.isEmpty(s)) {
                        // The login check comes before parsing, so a flagged body never reaches
                        // Gson. returnString gives the message that is handed to startLogin.
                        if(ErrorCodeUtill.judgeCode(s)){
                            String string = ErrorCodeUtill.returnString(s);
                            if(wrongTabFragment!=null){
                                // The fragment's own getActivity() is the context for startLogin,
                                // unlike the presenters that pass BaseApp.activity.
                                wrongTabFragment.startLogin(wrongTabFragment.getActivity(),string);
                            }
                            // Returning here skips the parse, so for one response the fragment
                            // gets startLogin or onScuess, never both.
                            return;
                        }
                        Gson ge = new Gson();
                        // Gson maps the whole body onto WrongZhangJieMenuBean. Each menu method
                        // uses its own bean class, and onScuess receives whichever one the
                        // endpoint yields.
                        WrongZhangJieMenuBean subjectYueKaoMenuBean = ge.fromJson(s, WrongZhangJieMenuBean.class);
                        if (wrongTabFragment != null)
                            wrongTabFragment.onScuess(subjectYueKaoMenuBean);
                    }
                } catch (Exception e) {
                    // Exceptions are printed and passed to the fragment through onFaile, so its
                    // loading state can end.
                    e.printStackTrace();
                    if (wrongTabFragment != null)
                        wrongTabFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors raised by the observable reach onFaile here. getMessage() can be null for
                // some throwables.
                if (wrongTabFragment != null)
                    wrongTabFragment.onFaile(e.getMessage());
            }

            // Completion needs no handling, as all work happens in onNext.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Paper menu: the same flow as getWrongZhangjie against paper_menu, with the body parsed into
     * WrongShiJuanMenuBean.
     */
    public void getWrongShijuan(Map<String, Object> header, Map<String, Object> params) {
        rxJavaDataImp.getData("https://learning-service.example/stu-center/topic_err/paper_menu", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String s = o.string();
                    if (!TextUtils.isEmpty(s)) {
                        if(ErrorCodeUtill.judgeCode(s)){
                            String string1 = ErrorCodeUtill.returnString(s);
                            if(wrongTabFragment!=null){
                                wrongTabFragment.startLogin(wrongTabFragment.getActivity(),string1);
                            }
                            return;
                        }
                        Gson ge = new Gson();
                        WrongShiJuanMenuBean subjectShiJuanMenuBean = ge.fromJson(s, WrongShiJuanMenuBean.class);
                        if (wrongTabFragment != null)
                            wrongTabFragment.onScuess(subjectShiJuanMenuBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike getWrongZhangjie, this catch calls the observer's own onError, so a
                    // failure while reading or parsing reaches onFaile by the same path as a
                    // network error.
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (wrongTabFragment != null)
                    wrongTabFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Takes no params map: getDatas sends only the headers to misc_menu, and the body is parsed
     * into WrongYueKaoMenuBean.
     */
    public void getWrongYueKao(Map<String, Object> header) {
        rxJavaDataImp.getDatas("https://learning-service.example/stu-center/topic_err/misc_menu", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String s = o.string();
                    if (!TextUtils.isEmpty(s)) {
                        if(ErrorCodeUtill.judgeCode(s)){
                            String string1 = ErrorCodeUtill.returnString(s);
                            if(wrongTabFragment!=null){
                                wrongTabFragment.startLogin(wrongTabFragment.getActivity(),string1);
                            }
                            return;
                        }
                        Gson ge = new Gson();
                        WrongYueKaoMenuBean subjectYueKaoMenuBean = ge.fromJson(s, WrongYueKaoMenuBean.class);
                        if (wrongTabFragment != null)
                            wrongTabFragment.onScuess(subjectYueKaoMenuBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (wrongTabFragment != null)
                    wrongTabFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取章节列表页的数据
    public void getWrongZhangjieList(Map<String, Object> header, Map<String, Object> params) {
        // Chapter sub-menu. Both sub-menu methods parse into WrongMenuChildBean, so onScuess
        // cannot tell a chapter list from a paper list by its class.
        rxJavaDataImp.getData("https://learning-service.example/stu-center/topic_err/chapter_sub_menu", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String s = o.string();
                    if (!TextUtils.isEmpty(s)) {
                        if(ErrorCodeUtill.judgeCode(s)){
                            String string1 = ErrorCodeUtill.returnString(s);
                            if(wrongTabFragment!=null){
                                wrongTabFragment.startLogin(wrongTabFragment.getActivity(),string1);
                            }
                            return;
                        }
                        Gson ge = new Gson();
                        WrongMenuChildBean wrongMenuChildBean = ge.fromJson(s, WrongMenuChildBean.class);
                        if (wrongTabFragment != null) {
                            wrongTabFragment.onScuess(wrongMenuChildBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (wrongTabFragment != null)
                    wrongTabFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取试卷列表页的数据
    public void getWrongShijuanList(Map<String, Object> header, Map<String, Object> params) {
        // Paper sub-menu, read from paper_sub_menu. If a fragment issues both list requests and
        // needs to tell them apart, it has to track which one a WrongMenuChildBean answers.
        rxJavaDataImp.getData("https://learning-service.example/stu-center/topic_err/paper_sub_menu", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String s = o.string();
                    if (!TextUtils.isEmpty(s)) {
                        if(ErrorCodeUtill.judgeCode(s)){
                            String string1 = ErrorCodeUtill.returnString(s);
                            if(wrongTabFragment!=null){
                                wrongTabFragment.startLogin(wrongTabFragment.getActivity(),string1);
                            }
                            return;
                        }
                        Gson ge = new Gson();
                        WrongMenuChildBean wrongMenuChildBean = ge.fromJson(s, WrongMenuChildBean.class);
                        if (wrongTabFragment != null)
                            wrongTabFragment.onScuess(wrongMenuChildBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (wrongTabFragment != null)
                    wrongTabFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
