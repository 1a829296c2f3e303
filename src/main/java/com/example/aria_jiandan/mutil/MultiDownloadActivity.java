/*
 * Lists Aria's unfinished download tasks and lets a tap pause or resume one. While the activity is
 * in the foreground, refresh reloads the whole task list from Aria every second and rebinds every
 * row, so progress and state text come from fresh entities each pass. tasks is the single list
 * shared by loadTasks and the adapter, and all access to it runs on the main thread.
 */
package com.example.aria_jiandan.mutil;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import io.dcloud.youxue.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在下载的资料（Aria 未完成的任务）：进度每秒刷新，点一条暂停或继续
 */
public class MultiDownloadActivity extends AppCompatActivity {
    private static final int REFRESH_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DownloadEntity> tasks = new ArrayList<>();
    private TaskAdapter adapter;
    private TextView tvNull;

    /**
     * Reposts itself after each load. onPause removes it, so polling happens only while the
     * activity is resumed.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            loadTasks();
            handler.postDelayed(this, REFRESH_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_download);
        // Aria must be initialised before the first Aria.download call in loadTasks.
        Aria.init(getApplicationContext());
        tvNull = findViewById(R.id.tv_multi_download_null);
        findViewById(R.id.rl_multi_download_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_multi_download);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting instead of calling directly runs the first load after onResume returns, and then
        // starts the one-second cycle.
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(refresh);
        super.onPause();
    }

    /**
     * Replaces the contents instead of the list object, because the adapter reads this same list.
     * A null result from Aria counts as no tasks and shows the empty text.
     */
    private void loadTasks() {
        List<DownloadEntity> list = Aria.download(this).getAllNotCompleteTask();
        tasks.clear();
        if (list != null) {
            tasks.addAll(list);
        }
        tvNull.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
        // Rebinds every row each second; there is no per-row change tracking.
        adapter.notifyDataSetChanged();
    }

    /** 下载中的暂停，其余的继续 */
    private void toggle(DownloadEntity entity) {
        int state = entity.getState();
        // Running, waiting and the two preparation states count as active and are stopped. Every
        // other state, including failed and stopped, is resumed, so tapping a failed task retries
        // it.
        if (state == DownloadEntity.STATE_RUNNING || state == DownloadEntity.STATE_WAIT
                || state == DownloadEntity.STATE_PRE || state == DownloadEntity.STATE_POST_PRE) {
            Aria.download(this).load(entity.getId()).stop();
        } else {
            Aria.download(this).load(entity.getId()).resume();
        }
        // Reloads at once, so the row shows the request without waiting for the next tick.
        loadTasks();
    }

    /**
     * The default branch covers stopped tasks and any state not listed here, and shows the saved
     * percentage. A running task with no speed yet shows only its percentage.
     */
    private static String stateText(DownloadEntity entity) {
        switch (entity.getState()) {
            case DownloadEntity.STATE_RUNNING:
                return "下载中 " + entity.getPercent() + "%  " + (entity.getConvertSpeed() == null ? "" : entity.getConvertSpeed());
            case DownloadEntity.STATE_WAIT:
            case DownloadEntity.STATE_PRE:
            case DownloadEntity.STATE_POST_PRE:
                return "等待下载";
            case DownloadEntity.STATE_FAIL:
                return "下载失败，点击重试";
            default:
                return "已暂停 " + entity.getPercent() + "%，点击继续";
        }
    }

    private class TaskAdapter extends RecyclerView.Adapter<TaskHolder> {
        @NonNull
        @Override
        public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TaskHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_download, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
            DownloadEntity entity = tasks.get(position);
            holder.name.setText(entity.getFileName());
            holder.progress.setProgress(entity.getPercent());
            holder.state.setText(stateText(entity));
            // The listener captures the entity from this bind, and the next refresh rebinds with a
            // fresh one, so a tap acts on a state at most about one second old.
            holder.itemView.setOnClickListener(v -> toggle(entity));
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }
    }

    /**
     * Holds the three views of one row, so binding does not look them up again.
     */
    private static class TaskHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ProgressBar progress;
        final TextView state;

        TaskHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_multi_download_name);
            progress = itemView.findViewById(R.id.pb_item_multi_download);
            state = itemView.findViewById(R.id.tv_item_multi_download_state);
        }
    }
}
