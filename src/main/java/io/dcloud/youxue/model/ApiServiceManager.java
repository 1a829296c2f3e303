/*
 * Creates on first use, and then hands out, one shared OkHttpClient and two ApiService proxies
 * built on it, each guarded by double-checked locking on the class. Every request sent through
 * that client, whether by Retrofit or by direct OkHttp use, passes ApiHostInterceptor, which may
 * rewrite the request's target before it goes out.
 */
package io.dcloud.youxue.model;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 与 OkHttpClient 的单例。接口大都用 @Url 传完整地址，baseUrl 只对
 * 上传接口（相对路径 stu-center/public/upload_qiniu）起作用。
 * <p>
 * 设置 Java 系统属性 youxue.api（如 http://127.0.0.1:8080）后，所有请求改发到该地址的
 * scheme/host/port，路径和参数不变；不设置时按代码里写的地址请求。
 */
public class ApiServiceManager {

    /** @Url 接口用的 baseUrl（不会被用到，Retrofit 要求必须有） */
    private static final String BASE_URL = "https://student.api.learning.example/";
    /** 上传文件接口所在的服务 */
    private static final String UPLOAD_BASE_URL = "https://student.api.learning.example/";
    /** 指向替代服务器的设置 */
    public static final String API_PROPERTY = "youxue.api";

    /**
     * volatile is what makes the double-checked locking work: without it another thread could see
     * the reference before the object is fully built.
     */
    private static volatile ApiServiceManager managerInstance;
    private static volatile OkHttpClient client;

    private final ApiService apiService;
    private final ApiService apiServices;

    private ApiServiceManager() {
        apiService = createRetrofit(BASE_URL).create(ApiService.class);
        apiServices = createRetrofit(UPLOAD_BASE_URL).create(ApiService.class);
    }

    public static ApiServiceManager getManagerInstance() {
        if (managerInstance == null) {
            // The constructor calls getClient, which locks the same class; Java monitors are
            // reentrant, so this does not block.
            synchronized (ApiServiceManager.class) {
                if (managerInstance == null) {
                    managerInstance = new ApiServiceManager();
                }
            }
        }
        return managerInstance;
    }

    /** 完整地址（@Url）的接口 */
    public ApiService getApiService() {
        return apiService;
    }

    /** 相对地址的接口（文件上传） */
    public ApiService getApiServices() {
        return apiServices;
    }

    /**
     * 应用唯一的 OkHttpClient，其他直接用 OkHttp 的地方（下载、删除收藏）也用它
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (ApiServiceManager.class) {
                if (client == null) {
                    // Connecting gives up after 15 s, and reads and writes each after 30 s.
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(new ApiHostInterceptor())
                            .build();
                }
            }
        }
        return client;
    }

    private static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * youxue.api 设置时把请求改发到该地址；每次请求时读取，改了设置立即生效
     */
    private static class ApiHostInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String api = System.getProperty(API_PROPERTY);
            if (api != null && !api.trim().isEmpty()) {
                HttpUrl target = HttpUrl.parse(api.trim());
                if (target != null) {
                    // Only scheme, host and port are replaced, so a request to path /a/b?x=1 keeps
                    // that path and query on the new host; without a port in the value, port()
                    // gives the scheme's default, 80 for http.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme())
                            .host(target.host())
                            .port(target.port())
                            .build();
                    request = request.newBuilder().url(url).build();
                }
            }
            return chain.proceed(request);
        }
    }
}
