/*
 * Sends the address requests for the address screens and routes each reply to whichever screen the
 * presenter was built with. Each constructor stores one screen and creates its own RxJavaDataImp,
 * leaving the other screen fields null, so every callback checks for null and skips a screen that
 * was not given. Each request method hands a URL, a parameter map and an Observer to
 * RxJavaDataImp. In onNext the body is read as a string; a body that ErrorCodeUtill.judgeCode
 * flags sends its returnString message to startLogin, and any other body is parsed with Gson into
 * a bean and passed to onScuess. Read or parse failures and transport errors end in onFaile, and
 * since onSubscribe keeps no Disposable, nothing started here can be cancelled through this class.
 */
package io.dcloud.youxue.presenter.my;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ylogin.YInterestedActivity;
import io.dcloud.youxue.activity.ylogin.YRegisterActivity;
import io.dcloud.youxue.activity.ymy.EditAddressActivity;
import io.dcloud.youxue.activity.ymy.MyAddressActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.mine.RecognizeAddressListBean;
import io.dcloud.youxue.bean.mine.YAddressListBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YAddressPresenter implements Contract.BasePresenter {

    /**
     * Shared by every request this presenter makes; one instance per presenter, created in
     * whichever constructor runs.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Only the field set by the constructor in use is non-null; the callbacks read these fields to
     * decide which screen hears about a reply.
     */
    private EditAddressActivity editAddressActivity;
    private MyAddressActivity myAddressActivity;
    private YInterestedActivity yInterestedActivity;
    private YRegisterActivity YRegisterActivity;

    /**
     * Address-list screen: getAddress reports its results here, and recognizeAddress and
     * getAddress send their login prompts here.
     */
    public YAddressPresenter(MyAddressActivity myAddressActivity) {
        this.myAddressActivity = myAddressActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Edit screen: recognizeAddress, addAddress, updateAddress and deleteAddress deliver their
     * results and failures here.
     */
    public YAddressPresenter(EditAddressActivity editAddressActivity) {
        this.editAddressActivity = editAddressActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YAddressPresenter(YInterestedActivity yInterestedActivity) {
        this.yInterestedActivity = yInterestedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YAddressPresenter(YRegisterActivity yRegisterActivity) {
        this.YRegisterActivity = yRegisterActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Does nothing; a request starts only when the caller invokes one of the methods below.
     */
    @Override
    public void start() {

    }

    /**
     * 识别地址
     * @param map
     */
    public void recognizeAddress(Map<String,Object> map) {
        // The map is sent through getData. Unlike the other methods, an empty body is not skipped:
        // it goes straight to Gson, which returns null for empty input, so onScuess can receive
        // null.
        rxJavaDataImp.getData("https://kzaddress2.market.alicloudapi.com/api/address/parse?AppCode=YOUR_APP_CODE", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String res = responseBody.string();
                    if (!TextUtils.isEmpty(res) && ErrorCodeUtill.judgeCode(res)) {
                        String msg = ErrorCodeUtill.returnString(res);
                        // The login prompt uses myAddressActivity as its own context, so it only
                        // appears when this presenter was built for the list screen.
                        if (myAddressActivity!=null) myAddressActivity.startLogin(myAddressActivity,msg);
                        return;
                    }
                    // A body that is not valid JSON for the bean throws here. The catch below
                    // prints it and reports it to the screen through onFaile.
                    RecognizeAddressListBean customerListBean = new Gson().fromJson(res,RecognizeAddressListBean.class);
                    if (editAddressActivity!=null) editAddressActivity.onScuess(customerListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Read and parse failures reach the same onFaile that transport errors use in
                    // onError below.
                    if (editAddressActivity!=null) editAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (editAddressActivity!=null)  editAddressActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取地址列表
     * @param map
     */
    public void getAddress(Map<String,Object> map){
        // Fetched through getDataH rather than getData. An empty body matches neither branch, so
        // no callback fires and the screen is not told.
        rxJavaDataImp.getDataH("https://api.example/stu-center/student_info/list_addr", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String res = responseBody.string();
                    if (!TextUtils.isEmpty(res)) {
                        boolean isJson = ErrorCodeUtill.judgeCode(res);
                        if (isJson) {
                            String msg = ErrorCodeUtill.returnString(res);
                            // Here the context passed is BaseApp.activity, not the screen itself.
                            if (myAddressActivity!=null) myAddressActivity.startLogin(BaseApp.activity,msg);
                            return;
                        }
                        // The whole body maps onto YAddressListBean, which goes to the list
                        // screen.
                        YAddressListBean customerListBean = new Gson().fromJson(res,YAddressListBean.class);
                        if (myAddressActivity!=null) myAddressActivity.onScuess(customerListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (myAddressActivity!=null) myAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (myAddressActivity!=null)  myAddressActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 添加地址
     * @param map
     * @param mapHeader
     */
    public void addAddress(Map<String,Object> map,Map<String,Object> mapHeader){
        // Sends the field map and the header map through postDatas; the reply is a GlobalBean for
        // the edit screen, and an empty body again fires no callback.
        rxJavaDataImp.postDatas("https://api.example/stu-center/student_info/add_addr", map,mapHeader,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String res = responseBody.string();
                    if (!TextUtils.isEmpty(res)) {
                        boolean isJson = ErrorCodeUtill.judgeCode(res);
                        if (isJson) {
                            String msg = ErrorCodeUtill.returnString(res);
                            if (editAddressActivity!=null) editAddressActivity.startLogin(BaseApp.activity,msg);
                            return;
                        }
                        // Read, parse and bean errors are caught below, printed and reported to
                        // the screen through onFaile.
                        GlobalBean payStylebean = new Gson().fromJson(res,GlobalBean.class);
                        if (editAddressActivity!=null) editAddressActivity.onScuess(payStylebean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (editAddressActivity!=null) editAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (editAddressActivity!=null)  editAddressActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 更新地址
     * @param map
     * @param mapHeader
     */
    public void updateAddress(Map<String,Object> map,Map<String,Object> mapHeader){
        // Same flow as addAddress, but with a different endpoint.
        rxJavaDataImp.postDatas("https://api.example/stu-center/student_info/edit_addr", map,mapHeader,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String res = responseBody.string();
                    if (!TextUtils.isEmpty(res)) {
                        boolean isJson = ErrorCodeUtill.judgeCode(res);
                        if (isJson) {
                            String msg = ErrorCodeUtill.returnString(res);
                            if (editAddressActivity!=null) editAddressActivity.startLogin(BaseApp.activity,msg);
                            return;
                        }
                        GlobalBean payStylebean = new Gson().fromJson(res,GlobalBean.class);
                        if (editAddressActivity!=null) editAddressActivity.onScuess(payStylebean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Calling this observer's own onError sends read and parse failures down the
                    // same onFaile path that transport errors take.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (editAddressActivity!=null)  editAddressActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 删除地址
     * @param map
     * @param mapHeader
     */
    public void deleteAddress(Map<String,Object> map,Map<String,Object> mapHeader){
        // Same flow as updateAddress, including the catch routing through onError; only the
        // endpoint differs.
        rxJavaDataImp.postDatas("https://api.example/stu-center/student_info/del_addr", map,mapHeader,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String res = responseBody.string();
                    if (!TextUtils.isEmpty(res)) {
                        boolean isJson = ErrorCodeUtill.judgeCode(res);
                        if (isJson) {
                            String msg = ErrorCodeUtill.returnString(res);
                            if (editAddressActivity!=null) editAddressActivity.startLogin(BaseApp.activity,msg);
                            return;
                        }
                        GlobalBean payStylebean = new Gson().fromJson(res,GlobalBean.class);
                        if (editAddressActivity!=null) editAddressActivity.onScuess(payStylebean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (editAddressActivity!=null)  editAddressActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
