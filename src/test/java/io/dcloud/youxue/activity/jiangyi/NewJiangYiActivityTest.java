/*
 * Exercises the handout list screen and the PDF viewer it opens. open() starts the list with a
 * "sid" extra, then creates and starts the download service the screen asked for, because
 * Robolectric records service starts but does not run them. The list comes from a POST carrying
 * the sid as subject_id. Tapping a row downloads the PDF once into a folder named by student and
 * class, then opens ShowPdfActivity with the file's path. When the viewer is given a URL instead,
 * it fetches the file into its cache first. Other tests cover an empty list, a failed answer with
 * retry, and a missing remote file.
 */
package io.dcloud.youxue.activity.jiangyi;

import static io.dcloud.youxue.Harness.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.aria_jiandan.service.DownloadService;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 9: a course's handouts, opened as the catalogue's "查看讲义" opens them (extra "sid"). */
@RunWith(RobolectricTestRunner.class)
public class NewJiangYiActivityTest {
    /**
     * A minimal PDF body; the viewer is expected to report one page for it.
     */
    private static final String PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\n%%EOF\n";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // The token becomes the Authorization header and stu_id becomes a folder name in the saved
        // path. commit writes synchronously, so the values are in place before the activity reads
        // them.
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit().clear()
                .putString("token", "tok-1").putString("stu_id", "208731").commit();
        // Aria refuses to download when the disk reports no free space
        ShadowStatFs.registerStats("/", 1_000_000, 500_000, 500_000);
        // Both the root and the app's external files dir report 500,000 free blocks out of
        // 1,000,000, so the free-space check passes wherever it looks.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(""), 1_000_000, 500_000, 500_000);
    }

    @After
    public void tearDown() throws Exception {
        // Idling first runs pending main-thread work, which may still send requests, while the
        // backend is still up.
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    private static NewJiangYiActivity open(int sid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewJiangYiActivity.class).putExtra("sid", sid);
        NewJiangYiActivity screen = Robolectric.buildActivity(NewJiangYiActivity.class, intent).setup().get();
        // the handout download service it starts
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // Flags 0 and start id 1, as for a first ordinary start.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        return screen;
    }

    @Test
    public void handoutsAreListedDownloadedOnceAndOpened() throws Exception {
        // the handouts' file host (it answers ranges, as Aria needs)
        MockWebServer files = new MockWebServer();
        files.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                MockResponse m = new MockResponse().setHeader("Accept-Ranges", "bytes")
                        .setHeader("Content-Type", "application/pdf");
                // A range request gets 206 with a Content-Range for the whole body. The
                // 51-character ASCII PDF gives "bytes 0-50/51".
                if (r.getHeader("Range") != null) {
                    return m.setResponseCode(206).setHeader("Content-Range", "bytes 0-" + (PDF.length() - 1) + "/" + PDF.length()).setBody(PDF);
                }
                return m.setBody(PDF);
            }
        });
        files.start();
        // The trailing slash is stripped so that base + "/files/jy1.pdf" has no double slash.
        String base = files.url("").toString().replaceAll("/$", "");
        backend.answer("/stu-center/live_stream/download_data", "{\"code\":0,\"data\":["
                + "{\"name\":\"第1讲 讲义\",\"url\":\"" + base + "/files/jy1.pdf\"},"
                + "{\"name\":\"第2讲 讲义\",\"url\":\"" + base + "/files/jy2.pdf\"}]}");
        NewJiangYiActivity screen = open(6101);
        RecyclerView rows = screen.findViewById(R.id.rv_new_jiang_yi);
        // waitShown polls, because the rows only appear after the background list request returns.
        waitShown(() -> Harness.texts(rows).contains("第2讲 讲义"));
        RecordedRequest asked = backend.last("/stu-center/live_stream/download_data");
        assertEquals("POST", asked.getMethod());
        assertEquals("tok-1", asked.getHeader("Authorization"));
        // The body is JSON, and the sid extra 6101 comes back as subject_id.
        assertEquals(6101, JSONObject.parseObject(asked.getBody().readUtf8()).getIntValue("subject_id"));

        // first tap: downloaded into the student's handout folder, then shown
        rows.getChildAt(0).performClick();
        assertEquals("开始下载讲义", ShadowToast.getTextOfLatestToast());
        // peek leaves the intent in place; the getNextStartedActivity call that follows takes it.
        waitShown(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent show = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowPdfActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("第1讲 讲义", show.getStringExtra("name"));
        File file = new File(show.getStringExtra("url"));
        assertEquals("jy1.pdf", file.getName());
        // The path holds JiangYi/208731/ from the stored stu_id, and its parent folder ends with
        // the sid 6101.
        assertTrue(file.getPath(), file.getPath().contains("JiangYi/208731/") && file.getParent().endsWith("6101"));
        assertEquals(PDF, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // The file host's request count after the first download, used below to show that the
        // second tap fetches nothing.
        int fetched = files.getRequestCount();
        assertTrue(fetched > 0);

        // second tap: opened from the folder, not fetched again
        rows.getChildAt(0).performClick();
        // The file is already on disk, so the viewer intent is started at once, without waiting.
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertNotNull(again);
        assertEquals(file.getPath(), again.getStringExtra("url"));
        assertEquals(fetched, files.getRequestCount());
        files.shutdown();

        // The first viewer intent is reused, so the viewer opens the local file path.
        ShowPdfActivity viewer = Robolectric.buildActivity(ShowPdfActivity.class, show).setup().get();
        assertEquals("第1讲 讲义", ((TextView) viewer.findViewById(R.id.tv_show_pdf_title)).getText().toString());
        // the file is opened in the PDF view
        PDFView pdf = (PDFView) ((ViewGroup) viewer.findViewById(R.id.fl_show_pdf)).getChildAt(0);
        waitShown(() -> pdf.getPageCount() == 1);
    }

    @Test
    public void noHandoutsAndAFailedListAreShown() throws Exception {
        backend.answer("/stu-center/live_stream/download_data", "{\"code\":0,\"data\":[]}");
        NewJiangYiActivity screen = open(6102);
        TextView state = screen.findViewById(R.id.tv_new_jiang_yi_null);
        waitShown(() -> "暂无讲义".contentEquals(state.getText()));

        // A non-zero code shows the failure text in the state view and the answer's msg as a
        // toast.
        backend.answer("/stu-center/live_stream/download_data", "{\"code\":3,\"msg\":\"讲义不存在\"}");
        NewJiangYiActivity failed = open(6102);
        TextView failure = failed.findViewById(R.id.tv_new_jiang_yi_null);
        waitShown(() -> "数据加载失败".contentEquals(failure.getText()));
        assertEquals("讲义不存在", ShadowToast.getTextOfLatestToast());
        failed.findViewById(R.id.tv_new_jiang_yi_retry).performClick();
        // Three requests in all: the empty-list open, the failed open, and the retry tap.
        waitShown(() -> count("/stu-center/live_stream/download_data") == 3);
    }

    @Test
    public void theViewerFetchesAnAddressFirstAndSaysWhenItCannot() throws Exception {
        backend.answer("/files/contract.pdf", PDF);
        // This property holds the backend's base URL, so the viewer's URL reaches the path
        // answered above.
        String base = System.getProperty("youxue.api");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPdfActivity.class)
                .putExtra("url", base + "/files/contract.pdf").putExtra("name", "预览合同");
        ShowPdfActivity viewer = Robolectric.buildActivity(ShowPdfActivity.class, intent).setup().get();
        assertEquals("预览合同", ((TextView) viewer.findViewById(R.id.tv_show_pdf_title)).getText().toString());
        ViewGroup frame = viewer.findViewById(R.id.fl_show_pdf);
        waitShown(() -> frame.getChildAt(0) instanceof PDFView);
        // The viewer saves fetched files under cacheDir/pdf; the first file there is the copy of
        // the answered body.
        File cached = new File(viewer.getCacheDir(), "pdf");
        assertEquals(PDF, new String(Files.readAllBytes(cached.listFiles()[0].toPath()), StandardCharsets.UTF_8));

        // The same intent is reused with only the url replaced; the name extra stays.
        intent.putExtra("url", base + "/files/missing.pdf");
        ShowPdfActivity missing = Robolectric.buildActivity(ShowPdfActivity.class, intent).setup().get();
        TextView state = missing.findViewById(R.id.tv_show_pdf_state);
        waitShown(() -> state.getText().toString().startsWith("文件下载失败"));
    }

    /**
     * Counts requests whose encoded path matches exactly, ignoring any query string.
     */
    private int count(String path) {
        int n = 0;
        for (RecordedRequest r : backend.requests()) {
            if (r.getRequestUrl().encodedPath().equals(path)) {
                n++;
            }
        }
        return n;
    }
}
