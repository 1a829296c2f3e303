/*
 * Fetches two paper lists from the server, the collected list (getData) and the wrong-answer list
 * (getErrList), and passes the parsed bean or a failure message to the receivers set at
 * construction. Each constructor sets one of the four receiver fields and leaves the other three
 * null, and every callback checks for null. So getData reaches only the collection adapter or
 * activity, and getErrList reaches only the wrong-answer adapter or activity. Both requests
 * register their subscription in one shared CompositeDisposable, which stop() clears.
 */
package io.dcloud.youxue.presenter.NewQuestionPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.activity.newdoexeces.NewDoCollActivity;
import io.dcloud.youxue.activity.newdoexeces.NewWrongActivity;
import io.dcloud.youxue.adapter.NewDoCollAdapter;
import io.dcloud.youxue.adapter.NewWrongAdapter;
import io.dcloud.youxue.bean.NewCollBankBean;
import io.dcloud.youxue.bean.NewWrongBankBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 收藏与错题试卷presenter
 */
public class NewBankCollPresenter implements Contract.BasePresenter {
    /**
     * Performs the HTTP call and delivers the ResponseBody to the observer passed in; each
     * constructor creates its own instance.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Created lazily on the first onSubscribe and nulled again by stop(), so it holds only
     * subscriptions started since the last stop.
     */
    private CompositeDisposable mCompositeDisposable;
    private NewDoCollAdapter newDoCollAdapter;
    private NewWrongAdapter newWrongAdapter;
    private NewDoCollActivity newDoCollActivity;
    private NewWrongActivity newWrongActivity;

    /**
     * Does nothing, so no request runs until getData or getErrList is called.
     */
    @Override
    public void start() {

    }

    /**
     * clear() disposes every subscription added since the last stop, then the field is nulled so
     * the next onSubscribe builds a fresh container; calling this before any request, or twice,
     * does nothing because of the null check.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Sets only the collection adapter, so this instance reacts to getData, while getErrList
     * results find no receiver.
     */
    public NewBankCollPresenter(NewDoCollAdapter newDoCollAdapter) {
        this.newDoCollAdapter = newDoCollAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Sets only the wrong-answer adapter, so this instance reacts to getErrList but not to
     * getData.
     */
    public NewBankCollPresenter(NewWrongAdapter newWrongAdapter) {
        this.newWrongAdapter = newWrongAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewBankCollPresenter(NewWrongActivity newWrongActivity) {
        this.newWrongActivity = newWrongActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewBankCollPresenter(NewDoCollActivity newDoCollActivity) {
        this.newDoCollActivity = newDoCollActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }



    /**
     * Requests the collected-paper list. Success and failure both go to newDoCollAdapter and
     * newDoCollActivity, to whichever of them are non-null.
     */
    public void getData( Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.getData("https://api.school-portal.example/newtopic/t_clist", headMap, paramsMap,new Observer<ResponseBody>(){

            @Override
            public void onSubscribe(Disposable d) {
                // Needed because stop() may have set the field to null after an earlier request.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null&&!mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // ResponseBody.string() consumes the stream and can be read only once, so the
                    // text is kept and reused for both the fastjson check and the Gson mapping.
                    String  responseBody=value.string();
                    Log.e("tag", "onNext: "+responseBody);
                    JSONObject jsonObject = JSONObject.parseObject(responseBody.trim());
                    // The reply counts as a failure when the "data" key is absent or JSON null,
                    // for example {"code":1,"data":null}. The receivers then get the fixed message
                    // and no bean is built.
                    if(jsonObject.get("data")==null){
                        if (newDoCollAdapter!=null){
                            newDoCollAdapter.onFaile("失败");
                        }     if (newDoCollActivity!=null){
                            newDoCollActivity.onFaile("失败");
                        }
                        return;
                    }
                    // Gson parses the untrimmed text a second time into the typed bean that the
                    // receivers consume.
                    NewCollBankBean newCollBankBean=new Gson().fromJson(responseBody, NewCollBankBean.class);
                    if (newDoCollAdapter!=null){
                        newDoCollAdapter.onScuess(newCollBankBean);
                    }
                    if (newDoCollActivity!=null){
                        newDoCollActivity.onScuess(newCollBankBean);
                    }
                } catch (IOException e) {
                    // Reached only if reading the body fails; the receivers get the exception
                    // message, which can be null.
                    e.printStackTrace();
                    if (newDoCollAdapter!=null){
                        newDoCollAdapter.onFaile(e.getMessage());
                    }
                    if (newDoCollActivity!=null){
                        newDoCollActivity.onFaile(e.getMessage());
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                // Transport or upstream errors arrive here instead of onNext, and the same two
                // collection receivers are told.
                Log.i("error",e.getMessage()+"==========");
                if (newDoCollAdapter!=null){
                    newDoCollAdapter.onFaile(e.getMessage());
                }
                if (newDoCollActivity!=null){
                    newDoCollActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same flow as getData, but it uses the wrong-answer endpoint, maps to NewWrongBankBean and
     * notifies only newWrongAdapter and newWrongActivity.
     */
    public void getErrList( Map<String, Object> headMap, Map<String, Object> paramsMap) {
        rxJavaDataImp.getData("https://api.school-portal.example/newtopic/t_elist", headMap, paramsMap,new Observer<ResponseBody>(){

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null&&!mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String  responseBody=value.string();
                    Log.e("tag", "onNext: "+responseBody.toString());
                    JSONObject jsonObject = JSONObject.parseObject(responseBody.trim());
                    // The same rule as the collected list: a missing or null "data" field is
                    // reported as a failure before any Gson mapping.
                    if(jsonObject.get("data")==null){
                        if (newWrongAdapter!=null){
                            newWrongAdapter.onFaile("失败");
                        }
                        if (newWrongActivity!=null){
                            newWrongActivity.onFaile("失败");
                        }
                        return;
                    }
                    NewWrongBankBean mRetBean=new Gson().fromJson(responseBody, NewWrongBankBean.class);
                    if (newWrongAdapter!=null){
                        newWrongAdapter.onScuess(mRetBean);
                    }
                    if (newWrongActivity!=null){
                        newWrongActivity.onScuess(mRetBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (newWrongAdapter!=null){
                        newWrongAdapter.onFaile(e.getMessage());
                    }
                    if (newWrongActivity!=null){
                        newWrongActivity.onFaile(e.getMessage());
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                // The wrong-answer receivers get the throwable's message.
                Log.i("error",e.getMessage()+"==========");
                if (newWrongAdapter!=null){
                    newWrongAdapter.onFaile(e.getMessage());
                }
                if (newWrongActivity!=null){
                    newWrongActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

}
