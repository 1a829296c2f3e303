package io.dcloud.youxue.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Thin wrapper over ApiService. Every method checks the url, runs the request on the io scheduler
 * and delivers results on the Android main thread, except downloadFile, whose streamed body is
 * delivered on the io scheduler so that it is read off the main thread. Nothing is returned. The
 * observer receives the Disposable in onSubscribe and must dispose it to cancel.
 */
public class RxJavaDataImp {

    public RxJavaDataImp() {
    }

    private HashMap<String, String> map;

    public  void getData(String url, Observer<ResponseBody> observer) {
        // A null or empty url throws IllegalArgumentException on the calling thread, before any
        // request is made.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        ApiServiceManager.getManagerInstance().getApiService().getData(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 带参数的请求
     *
     * @param url
     * @param paramsMap
     * @param observer
     */
    public  void getData(String url, Map<String, Object> paramsMap, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // Null or empty params fall back to a plain GET with no query string. The else-if below is
        // therefore always true when it is reached.
        if (paramsMap != null && paramsMap.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().getData(url, paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else if (paramsMap == null || paramsMap.size() == 0) {//无参get请求
            getData(url, observer);
        }
    }
    /**
     * paramsMap is handed to getDatas as the header map. Its entries go out as request headers,
     * not as query parameters.
     */
    public  void getDatas(String url, Map<String, Object> paramsMap, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (paramsMap != null && paramsMap.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().getDatas(paramsMap,url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else if (paramsMap == null || paramsMap.size() == 0) {//无参get请求
            getData(url, observer);
        }
    }

    /**
     * 带头部信息的get请求
     *
     * @param url
     * @param headerMap
     * @param paramsMap
     * @param observer
     */
    public  void getData(String url, Map<String, Object> headerMap, Map<String, Object> paramsMap, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // When paramsMap is null or empty, headerMap is still sent on a GET with no query
        // parameters.
        if (paramsMap != null && paramsMap.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().getData(url, headerMap, paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else if (headerMap != null && headerMap.size() > 0) {
            getDataH(url, headerMap, observer);
        } else if (paramsMap == null || paramsMap.size() == 0) {//无参get请求
            getData(url, observer);
        }
    }
    /**
     * 带头部信息的get请求
     *
     * @param url
     * @param headerMap
     * @param observer
     */
    public  void getDataH(String url, Map<String, Object> headerMap, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }

            ApiServiceManager.getManagerInstance().getApiService().getDataH(url, headerMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }

    /**
     * 带头部信息的post表单请求
     *
     * @param url
     * @param headerMap
     * @param paramsMap
     * @param observer
     */
    public void postData(String url, Map<String, Object> headerMap, Map<String, Object> paramsMap, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        // With no headers this falls back to the form post below. That post in turn falls back to
        // a POST with no body when the params are also empty. So null or empty maps in both places
        // end in a bare POST.
        if (headerMap != null && headerMap.size() > 0 && paramsMap != null) {
            ApiServiceManager.getManagerInstance().getApiService().postData(headerMap, url, paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else if (headerMap != null && headerMap.size() > 0) {
            postDatas(url, headerMap, observer);
        } else {
            postData(url, paramsMap, observer);
        }
    }

    /**
     * post表单请求
     *
     * @param url
     * @param paramsMap
     * @param observer
     */
    public void postData(String url, Map<String, Object> paramsMap, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (paramsMap != null && paramsMap.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().postData(url, paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else {
            postData(url, observer);
        }
    }

    /**
     * 带头部信息的post请求
     *
     * @param url
     * @param headerMap
     * @param observer
     */
    public void postDatas(String url, Map<String, Object> headerMap, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (headerMap != null && headerMap.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().postData(headerMap, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
        else {
            postData(url, observer);
        }
    }
    /**
     * Overload choice depends on the static type of the argument. A HashMap-typed paramsMap
     * selects this form-encoded version. A Map-typed one selects the JSON version below.
     */
    public void postDatas(String url, Map<String, Object> headerMap,HashMap<String, Object> paramsMap, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (headerMap != null && headerMap.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().postDatas(headerMap, url,paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
        else {
            postData(url, paramsMap,observer);
        }
    }
    /**
     * When headerMap has no entries, the params are posted as form fields without headers.
     */
    public void postDatanns(String url, Map<String, Object> headerMap,HashMap<String, Object> paramsMap, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (headerMap != null && headerMap.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().postbody(headerMap,url,paramsMap ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else {
            postData(url, paramsMap, observer);
        }
    }
    public void postDatas(String url, Map<String, Object> headerMap,Map<String, Object> map, Observer<ResponseBody> observer) {
        // The map is serialised before the url is checked. A null map becomes the JSON text null,
        // and an empty map becomes {}. FormBody.create resolves to RequestBody.create, so the body
        // is JSON text with a JSON media type, not form encoding. Without headers the fallback
        // sends the same JSON body with no headers.
        Gson gson = new Gson();
        String json = gson.toJson(map);
        //上传json字符串
        RequestBody body = FormBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (headerMap != null && headerMap.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().postbodys(headerMap,url,body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }else {
            postData(url, body, observer);
        }
    }
    public void postData(String url, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        ApiServiceManager.getManagerInstance().getApiService().postData(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * post请求体请求
     *
     * @param url
     * @param requestBody
     * @param observer
     */
    public void postData(String url, RequestBody requestBody, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        ApiServiceManager.getManagerInstance().getApiService().postData(url, requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Always sends a JSON body with no headers and has no fallback. An empty or null map is still
     * posted, as {} or null.
     */
    public void postbodysj(String url, Map<String, Object> map, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        Gson gson = new Gson();
        String json = gson.toJson(map);
        //上传json字符串
        RequestBody body = FormBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        ApiServiceManager.getManagerInstance().getApiService().postbodysj(url, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * post请求体请求
     *
     * @param url       地址
     * @param headerMap 请求头部信息
     * @param body      请求体信息
     * @param observer
     */
    public void postData(String url, Map<String, Object> headerMap, RequestBody body, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        if (headerMap != null && headerMap.size() > 0) {
            ApiServiceManager.getManagerInstance().getApiService().postData(headerMap, url, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else {
            postData(url, body, observer);
        }
    }

    /**
     * 下载文件
     *
     * @param fileUrl
     * @param observer
     */
    public  void downloadFile(String fileUrl, Observer<ResponseBody> observer) {
        if (TextUtils.isEmpty(fileUrl)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        ApiServiceManager.getManagerInstance().getApiService().downloadFile(fileUrl).subscribeOn(Schedulers.io()).subscribe(observer);
    }

    /**
     * 上传文件，带Authorization请求头
     *
     * @param fileUrl
     * @param part
     * @param observer
     */
    public  void uploadFile(String fileUrl, MultipartBody.Part part, Observer<ResponseBody> observer) {
        // The stored token is sent as the Authorization header. fileUrl is only checked for
        // emptiness. The request always goes to the fixed upload path declared in ApiService.
        String token = SharePreferentionUtil.getInstance(BaseApp.mContext).getSP("token");
        Log.e("tag", "uploadFile");
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        if (TextUtils.isEmpty(fileUrl)) {
            throw new IllegalArgumentException("url请求地址不能为空");
        }
        ApiServiceManager.getManagerInstance().getApiServices().uploadFile(part, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }



}
