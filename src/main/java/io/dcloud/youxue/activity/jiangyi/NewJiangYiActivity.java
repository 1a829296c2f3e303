/*
 * Lists the handouts of one course and opens or downloads the one the user taps. initDU reads the
 * course id, registers this activity as DownloadService's handout listener, starts the service and
 * asks JiangYiPresenter for the list. onScuess and onFaile then show either the list or an
 * empty/error panel. A tapped item maps to a fixed local path through handoutFile, and open either
 * shows an existing file or starts an Aria download and remembers the path in pendingPath.
 * onComplete later opens that file, but only if it is still the pending one and the page is in the
 * foreground.
 */
package io.dcloud.youxue.activity.jiangyi;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.example.aria_jiandan.service.DownloadService;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.HandOutAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.HandOutBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.ProjectFragmentPresenter.JiangYiPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * 课程的讲义（live_stream/download_data）。点一份讲义：已下载的直接打开，没有的用 Aria 下载到
 * 外部文件目录/JiangYi/学员id/班型/课程id/，下完打开。PDF 用 ShowPdfActivity 看。
 */
public class NewJiangYiActivity extends BaseActivity implements Contract.BaseView, DownloadService.OnHandoutDownload {

    private RecyclerView recyclerView;
    private LinearLayout llNull;
    private ImageView ivNull;
    private TextView tvNull;
    private TextView tvRetry;

    /**
     * Course id from the sid extra, 0 when the extra is absent; it is also the last folder name in
     * the local handout path.
     */
    private int sid;
    private JiangYiPresenter jiangYiPresenter;
    /**
     * Kept as a field because the item-click lambda looks up the tapped item by adapter position
     * in this list.
     */
    private List<HandOutBean.ListBean> list;
    /** 点了还没下完、下完要打开的讲义 */
    private String pendingPath;
    private String pendingName;
    /**
     * True between onResume and onPause; it keeps onComplete from starting the viewer while the
     * page is in the background.
     */
    private boolean resumed;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_jiang_yi;
    }

    @Override
    protected void initVU() {
        recyclerView = findViewById(R.id.rv_new_jiang_yi);
        llNull = findViewById(R.id.ll_new_jiang_yi_null);
        ivNull = findViewById(R.id.iv_new_jiang_yi_null);
        tvNull = findViewById(R.id.tv_new_jiang_yi_null);
        tvRetry = findViewById(R.id.tv_new_jiang_yi_retry);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.rl_new_jiang_yi_back).setOnClickListener(v -> finish());
        tvRetry.setOnClickListener(v -> getData());
    }

    @Override
    protected void initDU() {
        sid = getIntent().getIntExtra("sid", 0);
        // Aria is set up with the application context before open makes any Aria.download call.
        Aria.init(getApplicationContext());
        // 下载回调经 DownloadService 过来
        DownloadService.setOnHandoutDownload(this);
        startService(new Intent(this, DownloadService.class));
        jiangYiPresenter = new JiangYiPresenter(this);
        getData();
    }

    public void getData() {
        showLoading();
        jiangYiPresenter.handouts(sid, returnToken(this));
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // A late reply that arrives after the user has left, or a reply of another type, is
        // dropped; the loading indicator is dismissed either way.
        if (isFinishing() || !(object instanceof HandOutBean)) {
            return;
        }
        HandOutBean bean = (HandOutBean) object;
        // A nonzero code counts as a server-side failure: its message is shown as a toast and the
        // retry button is offered.
        if (bean.getCode() != 0) {
            ToastUtil.showText(this, bean.getMsg());
            showNull(R.mipmap.u_no_load_fail, "数据加载失败", true);
            return;
        }
        list = bean.getData();
        if (list == null || list.isEmpty()) {
            showNull(R.mipmap.u_no_information_null_img, "暂无讲义", false);
            return;
        }
        llNull.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        HandOutAdapter adapter = new HandOutAdapter(list, this);
        // The lambda reads the list field at click time, and that field is replaced on each
        // successful load.
        adapter.setOnItemClickListener((view, position) -> open(list.get(position)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        if (isFinishing()) {
            return;
        }
        // Network loss and a failed load both offer retry, but they get different pictures and
        // text.
        if (!NetUtil.isNetworkAvailable(this)) {
            showNull(R.mipmap.u_no_net, "您的网络好像出现了点问题", true);
        } else {
            showNull(R.mipmap.u_no_load_fail, "数据加载失败", true);
        }
    }

    private void showNull(int img, String text, boolean retry) {
        recyclerView.setVisibility(View.GONE);
        llNull.setVisibility(View.VISIBLE);
        ivNull.setImageResource(img);
        tvNull.setText(text);
        // The empty-list case passes retry as false, so only failures show the retry button.
        tvRetry.setVisibility(retry ? View.VISIBLE : View.GONE);
    }

    /**
     * 打开一份讲义，本地没有就先下载
     */
    private void open(HandOutBean.ListBean item) {
        String url = item.getUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showText(this, "讲义地址为空");
            return;
        }
        File file = handoutFile(item);
        // Aria is asked for its first entry for this URL. ours is true only when that entry writes
        // to the same path handoutFile gives, so a download of the same URL into another student's
        // or course's folder does not count.
        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(url);
        boolean ours = entity != null && file.getAbsolutePath().equals(entity.getFilePath());
        // Worked cases: if the file exists and no matching entry exists, it is opened as is. If
        // the file exists but our entry is not complete, it may be partial, so the download path
        // is taken. If the file is absent, it is downloaded.
        if (file.exists() && (!ours || entity.isComplete())) {
            view(file, item.getName());
            return;
        }
        // Set before the running check, so tapping a handout that is already downloading still
        // makes onComplete open that one.
        pendingPath = file.getAbsolutePath();
        pendingName = item.getName();
        // These four states mean Aria is already working on our entry, so no second task is
        // created.
        if (ours && (entity.getState() == DownloadEntity.STATE_RUNNING || entity.getState() == DownloadEntity.STATE_WAIT
                || entity.getState() == DownloadEntity.STATE_PRE || entity.getState() == DownloadEntity.STATE_POST_PRE)) {
            ToastUtil.showText(this, "讲义下载中，请稍候");
            return;
        }
        File dir = file.getParentFile();
        if (dir != null) {
            // Aria is given a full file path, so the folder chain is created first; the result of
            // mkdirs is not checked.
            dir.mkdirs();
        }
        // The two ignore calls skip Aria's check for a file path already held by another task and
        // its storage-permission check. The target lies in the app's own external files folder.
        Aria.download(this)
                .load(url)
                .setFilePath(file.getAbsolutePath())
                .ignoreFilePathOccupy()
                .ignoreCheckPermissions()
                .create();
        ToastUtil.showText(this, "开始下载讲义");
    }

    /**
     * 外部文件目录/JiangYi/学员id/班型/课程id/文件名（文件名取地址的最后一段）
     */
    private File handoutFile(HandOutBean.ListBean item) {
        // Example: student 12, class type 3 and sid 45 with a URL ending in /a/notes.pdf give
        // <external files>/JiangYi/12/3/45/notes.pdf.
        String stuId = SharePreferentionUtil.getInstance(this).getSP("stu_id");
        String classType = SharePreferentionUtil.getInstance(this).getSP("class_type");
        File dir = new File(getExternalFilesDir(""), "JiangYi/" + stuId + "/" + classType + "/" + sid);
        String fileName = Uri.parse(item.getUrl()).getLastPathSegment();
        // When the URL has no path segment at all, the item's display name becomes the file name.
        if (TextUtils.isEmpty(fileName)) {
            fileName = item.getName();
        }
        return new File(dir, fileName);
    }

    private void view(File file, String name) {
        // Only .pdf files, in any letter case, open in ShowPdfActivity; other types just report
        // where they were saved.
        if (file.getName().toLowerCase().endsWith(".pdf")) {
            Intent intent = new Intent(this, ShowPdfActivity.class);
            intent.putExtra("url", file.getAbsolutePath());
            intent.putExtra("name", name);
            startActivity(intent);
        } else {
            ToastUtil.showText(this, "讲义已保存到 " + file.getAbsolutePath());
        }
    }

    @Override
    public void onComplete(String filePath) {
        // A callback for another file, or one that arrives while the page is paused, leaves
        // pendingPath set. A later tap then finds the finished file and opens it directly.
        if (resumed && filePath != null && filePath.equals(pendingPath)) {
            pendingPath = null;
            view(new File(filePath), pendingName);
        }
    }

    @Override
    public void onFail(String filePath) {
        // A failure only clears the pending mark. The user has to tap again, and since the entry
        // is not complete, open starts a new download.
        if (filePath != null && filePath.equals(pendingPath)) {
            pendingPath = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        jiangYiPresenter.stop();
        // Unregistering keeps the service from calling back into this activity after it is
        // destroyed.
        DownloadService.setOnHandoutDownload(null);
        super.onDestroy();
    }
}
