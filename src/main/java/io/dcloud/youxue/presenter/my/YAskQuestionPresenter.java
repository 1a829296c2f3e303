/*
 * Runs the question-and-answer requests for the ask, question-list, mine and floor views and
 * routes each reply to the view the presenter was built with. Each constructor stores one view and
 * leaves the others null, and the callbacks check for null before calling a view. Every request
 * adds its Disposable to one shared CompositeDisposable, created on the first subscribe, so stop()
 * cancels everything pending and the next request starts a new container. Replies are read as
 * strings. Bodies flagged by judgeCode, or uploads with a negative code, go to startLogin; other
 * bodies are parsed with Gson and passed to onScuess. Read and parse errors call
 * BaseApp.netErrors(), while transport errors go to the view's onFaile.
 */
package io.dcloud.youxue.presenter.my;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.RedStatusBean;
import io.dcloud.youxue.bean.UploadFileBean;
import io.dcloud.youxue.bean.mine.QuestListBean;
import io.dcloud.youxue.fragment.question.YAskQuesFragment;
import io.dcloud.youxue.fragment.question.YQuesListFragment;
import io.dcloud.youxue.fragment.ymy.UMineFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.dcloud.youxue.view.FloorView;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class YAskQuestionPresenter implements Contract.BasePresenter {
    /**
     * Holds the subscriptions of all requests started since the last stop(). A container is made
     * only when none is held, so stop() cancels every pending call.
     */
    private CompositeDisposable mCompositeDisposable;
    private HashMap<String, Object> blist;
    private int count = 15;
    /**
     * Shared by all requests of this presenter; created once in the constructor.
     */
    private RxJavaDataImp rxJavaDataImp;
    private YAskQuesFragment yAskQuesFragment;
    private YQuesListFragment yQuesListFragment;
    private UMineFragment uMineFragment;
    private FloorView floorView;

    /**
     * Ask view: receives the results of getTypeList, submitquesList and UploadFile.
     */
    public YAskQuestionPresenter(YAskQuesFragment yAskQuesFragment) {
        this.yAskQuesFragment = yAskQuesFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Question-list view: only getquesList reports to it.
     */
    public YAskQuestionPresenter(YQuesListFragment yQuesListFragment) {
        this.yQuesListFragment = yQuesListFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Mine view: the only call that reaches it is the login prompt in getTypeList, and only when
     * no ask view is set.
     */
    public YAskQuestionPresenter(UMineFragment uMineFragment) {
        this.uMineFragment = uMineFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Floor view: only quest_again reports to it.
     */
    public YAskQuestionPresenter(FloorView floorView) {
        this.floorView = floorView;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * clear() disposes each held request, and setting the field to null makes the next onSubscribe
     * create a new container. When nothing was ever subscribed, this does nothing.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * 获取问题类型
     *
     * @param map
     */
    public void getTypeList(Map<String, Object> map) {
        // Fetched through getDataH; an empty body is skipped with no callback.
        rxJavaDataImp.getDataH("https://api.example/stu-center/quest_answer_stu/type_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A new container is made only when none is held, so earlier requests stay
                // cancellable by stop().
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // clear() never disposes the container itself, so this check passes for any
                // container created above; add() on a disposed container would dispose d at once.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String res = responseBody.string();
                    if (!TextUtils.isEmpty(res)) {
                        boolean isJson = ErrorCodeUtill.judgeCode(res);
                        if (isJson) {
                            String msg = ErrorCodeUtill.returnString(res);
                            // The login prompt goes to the ask view when present, otherwise to the
                            // mine view.
                            if (yAskQuesFragment != null)
                                yAskQuesFragment.startLogin(BaseApp.activity, msg);
                            else if (uMineFragment != null)
                                uMineFragment.startLogin(BaseApp.activity, msg);
                            return;
                        }
                        // fastjson reads the trimmed body only to test for a data field. A missing
                        // or null data returns with no callback at all, and Gson then parses the
                        // untrimmed body.
                        JSONObject jsonObject1 = JSONObject.parseObject(res.trim());
                        Object dataMsg = jsonObject1.get("data");
                        if (dataMsg == null) return;
                        RedStatusBean commentBean = new Gson().fromJson(res, RedStatusBean.class);
                        if (yAskQuesFragment != null) yAskQuesFragment.onScuess(commentBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures here notify the app through netErrors, not the fragment's
                    // onFaile.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (yAskQuesFragment != null) yAskQuesFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取提问列表
     * @param header
     * @param mapFooter
     */
    public void getquesList(Map<String, Object> header, Map<String, Object> mapFooter) {
        // The header and footer maps go through getData. An empty body is not checked first and is
        // passed straight to judgeCode and Gson.
        rxJavaDataImp.getData("https://api.example/stu-center/quest_answer_stu/qa_self_list", header,mapFooter, new Observer<ResponseBody>() {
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
                    String res = responseBody.string();
                    boolean isJson = ErrorCodeUtill.judgeCode(res);
                    if (isJson) {
                        String msg = ErrorCodeUtill.returnString(res);
                        if (yQuesListFragment != null)
                            yQuesListFragment.startLogin(BaseApp.activity, msg);
                        return;
                    }
                    // The whole body maps onto QuestListBean, which goes to the list view.
                    QuestListBean commentBean = new Gson().fromJson(res, QuestListBean.class);
                    if (yQuesListFragment != null) yQuesListFragment.onScuess(commentBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (yQuesListFragment != null) yQuesListFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 提交问题
     * @param header
     * @param mapFooter
     */
    public void submitquesList(Map<String, Object> header, Map<String, Object> mapFooter) {
        // Posts the question with both maps; the reply is a GlobalBean for the ask view, handled
        // the same way as in getquesList.
        rxJavaDataImp.postDatas("https://api.example/stu-center/quest_answer_stu/qa_commit", header,mapFooter, new Observer<ResponseBody>() {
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
                    String res = responseBody.string();
                    boolean isJson = ErrorCodeUtill.judgeCode(res);
                    if (isJson) {
                        String msg = ErrorCodeUtill.returnString(res);
                        if (yAskQuesFragment != null)
                            yAskQuesFragment.startLogin(BaseApp.activity, msg);
                        return;
                    }
                    GlobalBean commentBean = new Gson().fromJson(res, GlobalBean.class);
                    if (yAskQuesFragment != null) yAskQuesFragment.onScuess(commentBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (yAskQuesFragment != null) yAskQuesFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 上传文件
     * @param file
     */
    public void UploadFile(MultipartBody.Part file) {
        // The part is handed to uploadFile, and the result returns to the ask view as an
        // UploadFileBean.
        rxJavaDataImp.uploadFile("1",file, new Observer<ResponseBody>() {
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
                    String res = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(res.trim());
                    // This method reads the code field itself instead of using judgeCode. Any
                    // negative code sends msg to the login prompt, while a missing code or a code
                    // of 0 or more goes on to Gson. A body fastjson cannot read as an object ends
                    // in netErrors through the catch.
                    if (jsonObject.containsKey("code") && jsonObject.getIntValue("code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (yAskQuesFragment != null)
                            yAskQuesFragment.startLogin(BaseApp.activity, msg);
                        return;
                    }
                    UploadFileBean commentBean = new Gson().fromJson(res, UploadFileBean.class);
                    if (yAskQuesFragment != null) yAskQuesFragment.onScuess(commentBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (yAskQuesFragment != null) yAskQuesFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * 追问
     *
     * @param map
     * @param mapHeader
     */
    public void quest_again(Map<String, Object> map, Map<String, Object> mapHeader) {
        // No login check is made here: every body that can be read is parsed as a GlobalBean and
        // handed to the floor view.
        rxJavaDataImp.postDatas("https://api.example/stu-center/quest_answer_stu/add_question", map, mapHeader, new Observer<ResponseBody>() {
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
                    String res = responseBody.string();
                    GlobalBean payMsgBean = new Gson().fromJson(res, GlobalBean.class);
                    if (floorView != null) floorView.onScuess(payMsgBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures reach the floor view. Read and parse failures above only call
                // netErrors.
                if (floorView != null) floorView.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
