/*
 * Wraps four HTTP calls in one presenter that can report to any of four screens: a POST to u_list,
 * a POST with two maps to u_set, a multipart file upload, and a GET of an Android version record.
 * Each call builds an anonymous Observer that reads the response body as a string, maps it with
 * Gson onto a bean, and passes the bean to a screen's onScuess. Failures reach that screen's
 * onFaile with the exception message. Which screen hears back depends on which constructor built
 * the instance.
 */
package io.dcloud.youxue.presenter.MyPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.AboutActivity;
import io.dcloud.youxue.activity.ymy.UpdateInfoActivity;
import io.dcloud.youxue.activity.ymy.YNickActivity;
import io.dcloud.youxue.bean.MyPersonalBean;
import io.dcloud.youxue.bean.RegistBean;
import io.dcloud.youxue.bean.UpdateBean;
import io.dcloud.youxue.bean.UploadFileBean;
import io.dcloud.youxue.fragment.ymy.UMineFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class MyPersonalPresenter implements Contract.BasePresenter {
    /**
     * Exactly one of the four view fields is set, by whichever constructor ran, and the others
     * stay null. The null checks in the callbacks rely on this to pick the receiver.
     */
    private UMineFragment  myZoneFragment;
    private UpdateInfoActivity updateInfoActivity;
    /**
     * Each constructor creates a fresh RxJavaDataImp, and every request in this class goes through
     * it.
     */
    private RxJavaDataImp rxJavaDataImp;
    private YNickActivity newNickActivity;

    private AboutActivity aboutActivity;

    /**
     * Of the four views, this is the only one that all four request methods can report to, and it
     * is the only view postCode ever calls.
     */
    public MyPersonalPresenter(UMineFragment myZoneFragment) {
        this.myZoneFragment  = myZoneFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Only upload and UploadFile notify this view; update checks just myZoneFragment and
     * aboutActivity.
     */
    public MyPersonalPresenter(UpdateInfoActivity updateInfoActivity) {
        this.updateInfoActivity = updateInfoActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Only upload notifies this view.
     */
    public MyPersonalPresenter(YNickActivity newNickActivity) {
        this.newNickActivity = newNickActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Only update notifies this view.
     */
    public MyPersonalPresenter(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Posts params to u_list and hands the parsed MyPersonalBean to myZoneFragment. That field is
     * the one set by the UMineFragment constructor.
     */
    public void postCode(Map<String, Object> params){
        rxJavaDataImp.postDatas("https://student.api.campus.example/blem/u_list", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // ResponseBody.string() reads and consumes the whole body, so it is read once
                    // here and the resulting string is what Gson parses.
                    String json = value.string();
                    MyPersonalBean verCodeBean = new Gson().fromJson(json, MyPersonalBean.class);
                    myZoneFragment.onScuess(verCodeBean);

                } catch (IOException e1) {
                    e1.printStackTrace();
                    // A failed body read is routed through this observer's own onError, so it is
                    // logged and reported the same way as a network failure.
                    onError(e1);
                }

            }

            @Override
            public void onError(Throwable e) {
                // If the message is null, the log shows "null==========" and the view receives
                // null.
                Log.i("error", e.getMessage() + "==========");
                myZoneFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * params1 is passed to postData before params, the reverse of this method's parameter order.
     */
    public void upload(Map<String, Object> params,Map<String, Object> params1){
        rxJavaDataImp.postData("https://student.api.campus.example/blem/u_set", params1,params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();

                    RegistBean registBean = new Gson().fromJson(json, RegistBean.class);
                    // Since only one view field is non-null, at most one receiver is called. The
                    // separate if for newNickActivity behaves as another else-if would.
                    if (myZoneFragment != null) {
                        myZoneFragment.onScuess(registBean);
                    } else if (updateInfoActivity != null) {
                        updateInfoActivity.onScuess(registBean);
                    }
                    if (newNickActivity!=null){
                        newNickActivity.onScuess(registBean);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    onError(e1);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (myZoneFragment != null) {
                    myZoneFragment.onFaile(e.getMessage());
                } else if (updateInfoActivity != null) {
                    updateInfoActivity.onFaile(e.getMessage());
                }
                if (newNickActivity!=null){
                    newNickActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uploads one multipart part with a fixed first argument "1" and reports an UploadFileBean to
     * myZoneFragment or updateInfoActivity. An instance built for any other view gets no callback,
     * on success or failure.
     */
    public void UploadFile(MultipartBody.Part file){
        rxJavaDataImp.uploadFile("1", file, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    Log.e("tag", "onNext: " + json);
                    UploadFileBean uploadFileBean = new Gson().fromJson(json, UploadFileBean.class);
                    if (myZoneFragment != null) {
                        myZoneFragment.onScuess(uploadFileBean);
                    } else if (updateInfoActivity != null) {
                        updateInfoActivity.onScuess(uploadFileBean);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                if (myZoneFragment != null) {
                    myZoneFragment.onFaile(e.getMessage());
                } else if (updateInfoActivity != null) {
                    updateInfoActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }
    /**
     * Fetches the Android version record by GET with no parameters and sends the UpdateBean to
     * myZoneFragment or aboutActivity, whichever is set.
     */
    public void update(){
        rxJavaDataImp.getData("https://dept.api.campus.example/ver/android", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();

                    UpdateBean updateBean = new Gson().fromJson(json, UpdateBean.class);
                    if (myZoneFragment != null) {
                        myZoneFragment.onScuess(updateBean);
                    }
                     if (aboutActivity!=null){
                        aboutActivity.onScuess(updateBean);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    onError(e1);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (myZoneFragment != null) {
                    myZoneFragment.onFaile(e.getMessage());
                }

                if (aboutActivity!=null){
                    aboutActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Required by Contract.BasePresenter and does nothing here; requests start only when a screen
     * calls one of the methods above.
     */
    @Override
    public void start() {

    }
}
