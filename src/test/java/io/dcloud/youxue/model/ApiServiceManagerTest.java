/*
 * Checks how the youxue.api system property redirects calls made through RxJavaDataImp and the
 * client from ApiServiceManager. Two tests call a full URL on another host and confirm that
 * Backend records the same path and query. The third adds an interceptor to a copy of the app
 * client that records the final URL and throws, so no connection is made. Answer collects the
 * Observer callbacks, and Harness.waitFor polls until it holds a value.
 */
package io.dcloud.youxue.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.RecordedRequest;

/** youxue.api 设置：设了就把请求改发到该地址（路径、参数不变），没设按代码里的地址 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceManagerTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void fullUrlRequestReachesStandInWithPathAndQuery() throws Exception {
        // Writing this answer file makes Backend reply with the JSON; without it the path gets 404
        // and Answer would hold an error string.
        backend.answer("/stu-center/live_stream/list", "{\"code\":0,\"msg\":\"success\",\"data\":[]}");
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", 2);
        params.put("keyword", "一级 建造师");
        Answer answer = new Answer();
        // The host here is never contacted, only path and query carry over. page is an Integer and
        // must arrive as the text "2"; the keyword with a space and Chinese text must decode back
        // to the same string.
        new RxJavaDataImp().getData("https://placeholder.example/stu-center/live_stream/list", params, answer);
        Harness.waitFor(() -> answer.get() != null);

        assertEquals("{\"code\":0,\"msg\":\"success\",\"data\":[]}", answer.get());
        RecordedRequest request = backend.last("/stu-center/live_stream/list");
        assertEquals("GET", request.getMethod());
        assertEquals("2", request.getRequestUrl().queryParameter("page"));
        assertEquals("一级 建造师", request.getRequestUrl().queryParameter("keyword"));
    }

    @Test
    public void downloadedBodyIsReadOffTheMainThread() throws Exception {
        backend.answer("/files/handout.pdf", "%PDF-1.4");
        Answer answer = new Answer();
        new RxJavaDataImp().downloadFile("https://placeholder.example/files/handout.pdf", answer);
        Harness.waitFor(() -> answer.get() != null);
        assertEquals("%PDF-1.4", answer.get());
        // onNext ran off the main looper, so reading the body, which can block on the socket,
        // stayed off the UI thread.
        assertFalse(answer.onMain);
    }

    @Test
    public void unsetLeavesTheCodesUrlAlone() throws Exception {
        String url = "https://student.api.learning.example/stu-center/index/stu_info?term_type=4";
        // 在应用的拦截器之后看请求去哪里，然后中止，不发出真实请求
        AtomicReference<HttpUrl> sent = new AtomicReference<>();
        // An interceptor added to the copied builder runs after the app client's own ones, so it
        // sees the URL after any rewrite; throwing IOException ends the call before a connection.
        OkHttpClient client = ApiServiceManager.getClient().newBuilder().addInterceptor(chain -> {
            sent.set(chain.request().url());
            throw new IOException("stopped before the network");
        }).build();

        String api = System.getProperty("youxue.api");
        // With the property cleared the URL must come out exactly as given, host and query
        // included.
        System.clearProperty("youxue.api");
        call(client, url);
        assertEquals(url, sent.get().toString());

        // 设置在每次请求时读取
        System.setProperty("youxue.api", api);
        call(client, url);
        // The same client picks up the restored property on the next call, so it reads it per
        // request rather than when built; the query term_type=4 is kept.
        assertEquals(api + "/stu-center/index/stu_info?term_type=4", sent.get().toString());
    }

    /** Keeps the body read in onNext (or the error), and whether it was read on the main thread. */
    private static class Answer extends AtomicReference<String> implements Observer<ResponseBody> {
        /**
         * Volatile because onNext writes it on a worker thread while the test reads it on its own.
         */
        volatile boolean onMain;

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResponseBody body) {
            // Checked before the body is read, so the flag records the thread onNext was called
            // on.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            try {
                set(body.string());
            } catch (IOException e) {
                set("error " + e);
            }
        }

        @Override
        public void onError(Throwable e) {
            set("error " + e);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * The interceptor throws on every call, so reaching fail means it was bypassed; the expected
     * IOException is swallowed.
     */
    private static void call(OkHttpClient client, String url) {
        try {
            client.newCall(new Request.Builder().url(url).build()).execute();
            fail("the interceptor stops every call");
        } catch (IOException expected) {
        }
    }
}
