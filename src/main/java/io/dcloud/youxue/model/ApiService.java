/*
 * Declares the HTTP calls as a Retrofit interface. Each call returns the raw response body as an
 * Observable, so decoding is left to the subscriber. Every method except uploadFile takes the
 * request address per call via @Url. uploadFile posts to a fixed relative path that is resolved
 * against the base URL of the Retrofit instance that creates this interface. The overloads differ
 * only in whether headers, query values, form fields or a prebuilt body are sent.
 */
package io.dcloud.youxue.model;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Observable<ResponseBody> getData(@Url String url, @QueryMap Map<String, Object> queries);


    @GET
    Observable<ResponseBody> getData(@Url String url);
    @GET
    Observable<ResponseBody> getDatas(@HeaderMap Map<String, Object> header,@Url String url);
    @GET
    Observable<ResponseBody> getDataH(@Url String url, @HeaderMap Map<String, Object> header);

    @POST
    Observable<ResponseBody> postData(@Url String url);

    /**
     * Sends both the header map and the query map on one GET.
     */
    @GET
    Observable<ResponseBody> getData(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> queries);

    /**
     * Each map entry is sent as a URL-encoded form field. Retrofit rejects a null map, or a null
     * key or value, when it builds the request.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postData(@Url String url, @FieldMap Map<String, Object> paramsMap);//原始的自定义表单模式

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> header, @Url String url, @FieldMap Map<String, Object> paramsMap);//原始的自定义表单模式
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postDatas(@HeaderMap Map<String, Object> header, @Url String url, @FieldMap HashMap<String, Object> map);//原始的自定义表单模式
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postbody(@HeaderMap Map<String, Object> header, @Url String url, @FieldMap HashMap<String, Object> map);//原始的自定义表单模式
    /**
     * Sends the RequestBody unchanged, with its own media type.
     */
    @POST
    Observable<ResponseBody> postbodysj(@Url String url, @Body RequestBody body);
    @POST
    Observable<ResponseBody> postData(@Url String url, @Body RequestBody body);

    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> header, @Url String url);

    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> header, @Url String url, @Body RequestBody body);


    @GET
    @Streaming
        //支持大文件下载
    Observable<ResponseBody> downloadFile(@Url String url);

        //上传文件
    @Multipart
    @POST("stu-center/public/upload_qiniu")
    Observable<ResponseBody> uploadFile(@Part MultipartBody.Part file, @HeaderMap Map<String, Object> header);
    /**
     * Sends the given body together with the header map.
     */
    @POST
    Observable<ResponseBody> postbodys(@HeaderMap Map<String, Object> header, @Url String url, @Body RequestBody body);


}
