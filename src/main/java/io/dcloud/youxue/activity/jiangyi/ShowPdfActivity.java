package io.dcloud.youxue.activity.jiangyi;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.model.ApiServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 看 PDF：extra "url" 为本地路径（讲义）或网络地址（合同），"name" 为标题。
 * 网络地址先下载到缓存目录再显示。
 */
public class ShowPdfActivity extends BaseActivity {
    private static final String TAG = "ShowPdfActivity";

    private FrameLayout container;
    private TextView tvState;
    private PDFView pdfView;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_show_pdf;
    }

    @Override
    protected void initVU() {
        container = findViewById(R.id.fl_show_pdf);
        tvState = findViewById(R.id.tv_show_pdf_state);
        findViewById(R.id.rl_show_pdf_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initDU() {
        String url = getIntent().getStringExtra("url");
        String name = getIntent().getStringExtra("name");
        // Without a name, the title falls back to the last segment of the address, for example
        // notes.pdf.
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
            name = Uri.parse(url).getLastPathSegment();
        }
        ((TextView) findViewById(R.id.tv_show_pdf_title)).setText(name);
        if (TextUtils.isEmpty(url)) {
            showState("文件地址为空");
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            showState("加载中…");
            download(url);
        } else {
            show(new File(url.startsWith("file://") ? Uri.parse(url).getPath() : url));
        }
    }

    /**
     * 下载到缓存目录（后台线程），下完显示
     */
    private void download(String url) {
        File dir = new File(getCacheDir(), "pdf");
        // The cache file name is the hex form of the URL's hashCode, so one address always maps to
        // the same file and each download overwrites it.
        File file = new File(dir, Integer.toHexString(url.hashCode()) + ".pdf");
        new Thread(() -> {
            Request request = new Request.Builder().url(url).get().build();
            // The Response is closed by try-with-resources on every path, including the exception
            // thrown just below.
            try (Response response = ApiServiceManager.getClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                // A failed status or a missing body becomes an IOException, so it goes through the
                // same cleanup and message as a network error.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                dir.mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                // show touches views, so it is posted to the UI thread, and it is skipped if the
                // activity is already finishing.
                runOnUiThread(() -> {
                    if (!isFinishing()) {
                        show(file);
                    }
                });
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "download " + url, e);
                // Removes whatever part of the file was written before the failure.
                file.delete();
                runOnUiThread(() -> showState("文件下载失败：" + e.getMessage()));
            }
        }).start();
    }

    private void show(File file) {
        if (!file.exists()) {
            showState("文件不存在");
            return;
        }
        try {
            // 渲染用 pdfium 的本地库，加载失败（或打开出错）时显示原因
            pdfView = new PDFView(this, null);
            // Index 0 puts the viewer below the status text, so messages are drawn on top of it.
            container.addView(pdfView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            showState("加载中…");
            pdfView.fromFile(file)
                    .enableSwipe(true)
                    .defaultPage(0)
                    .onLoad(pages -> tvState.setVisibility(View.GONE))
                    .onError(this::showError)
                    .load();
        } catch (Throwable t) {
            // Catching Throwable rather than Exception lets Errors thrown while the viewer is
            // built reach showError as well.
            showError(t);
        }
    }

    private void showError(Throwable t) {
        Log.e(TAG, "pdf", t);
        // pdfView stays null when its constructor itself failed, so only a viewer that was created
        // gets hidden.
        if (pdfView != null) {
            pdfView.setVisibility(View.GONE);
        }
        showState("文件打开失败：" + t);
    }

    private void showState(String text) {
        tvState.setText(text);
        tvState.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (pdfView != null) {
            // Releases the viewer's loaded document when the page closes.
            pdfView.recycle();
        }
        super.onDestroy();
    }
}
