/*
 * Plays one lesson of a course with play/pause, seeking, a choice of speed and a lesson list, and
 * records how long the student listened. Callbacks from a player that is no longer the current one
 * are ignored, which lets startLesson and switchLesson replace players freely. While playing, a
 * main-thread tick every 500 ms moves the seek bar and adds clock time to playedMs and segmentMs.
 * stopPlaying, setSpeed and lesson switches flush segmentMs through uploadSegment. In offline
 * playback, OfflineRecordManager saves the running totals, and the resume position is also written
 * to the download record. The collect, download and handout buttons call AddLiCoursePresenter or
 * open related pages.
 */
package io.dcloud.youxue.activity.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.utils.MultiUtils;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.youxue.adapter.ycourse.NewSpeedPlayListAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.ycourse.CourseRecord;
import io.dcloud.youxue.bean.ycourse.VideoRecordingBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.ProjectFragmentPresenter.AddLiCoursePresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.util.record.CourseRecordDAO;
import io.dcloud.youxue.util.record.CourseRecordDBHelper;
import io.dcloud.youxue.util.record.OfflineRecordManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程播放页。打开它的页面带来：videoId、videoTitle、title（课程名）、cid（课次 id）、sid（课程 id）、
 * type、years、time（从第几秒开始）、is_coll、videoDatas（课次目录）；离线播放另带 isLocalPlay、
 * downloadInfo、path、format。
 * <p>
 * 地址（http/https、本地文件）和已下载的视频用系统 MediaPlayer 播放；其余的点播视频 id 交给点播
 * SDK 的播放器。在线听课时长按段（每次暂停、换倍速、换课次、播完）上传，失败的存进本地记录库，
 * 由 UploadErrorRecordsService 补传；离线播放由 OfflineRecordManager 记到本地记录库。
 */
public class NewSpeedPlayActivity extends BaseActivity implements Contract.BaseView {
    private static final String TAG = "NewSpeedPlayActivity";
    /** 可选倍速 */
    static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    // 点播账号配置（与 DownloadController 相同，未配置）
    private static final String USER_ID = "YOUR_USER_ID";
    private static final String API_KEY = "YOUR_API_KEY";
    /**
     * Tick period: while playing, the seek bar and the time counters advance in steps of this
     * size.
     */
    private static final int TICK_MS = 500;

    private TextView tvTitle;
    private TextView tvState;
    private TextView tvStart;
    private TextView tvCurrent;
    private TextView tvDuration;
    private TextView tvSpeed;
    private TextView tvCollect;
    private TextView tvDownload;
    private TextView tvHandout;
    private TextView tvCourse;
    private SeekBar seekBar;
    private SurfaceHolder surfaceHolder;
    private NewSpeedPlayListAdapter listAdapter;

    private ArrayList<HuodeVideoInfo> videoDatas;
    /** 正在播放的课次在目录中的位置，不在目录里为 -1 */
    private int current = -1;
    private String videoId;
    private String videoTitle;
    private String title;
    private String cid;
    private String sid;
    private int type;
    private int years;
    /** 开始播放的位置（秒） */
    private int startTime;
    private boolean collected;
    private boolean isLocalPlay;
    private DownloadInfo downloadInfo;
    private String path;
    private String format;

    /**
     * prepared is true only from onPrepared until an error or release, and playing only from
     * startPlaying until stopPlaying. Every call on the player checks prepared first.
     */
    private MediaPlayer player;
    private boolean prepared;
    private boolean playing;
    private float speed = 1.0f;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Clock time of the last accounting step. startPlaying resets it, so time spent paused is
     * never counted.
     */
    private long lastTick;
    /** 当前位置（秒），离线记录的定时线程也读 */
    private volatile int positionSec;
    /** 本课次累计播放时长（毫秒） */
    private volatile long playedMs;
    /** 本段（上次上传之后）播放时长（毫秒） */
    private long segmentMs;

    /**
     * recordId and recordVersion identify one viewing: recordId is student_cid_studyAt, and the
     * version starts at 1 on each lesson start and rises by one per uploaded segment.
     */
    private String recordId;
    private int recordVersion;
    private long studyAt;
    private AddLiCoursePresenter presenter;
    private OfflineRecordManager offlineRecordManager;
    private CourseRecord offlineRecord;
    /** 收藏请求进行中为 1 */
    private int collectAction;
    /** 页面处于暂停中 */
    private boolean paused;
    /** 暂停期间加载完成，回到页面时开始播放 */
    private boolean startOnResume;

    /** 播放中每半秒更新进度 */
    private final Runnable tick = new Runnable() {
        // The tick re-posts itself only while playing, so the last run after a stop ends the
        // chain.
        @Override
        public void run() {
            updateProgress();
            if (playing) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_speed_play;
    }

    @Override
    protected void initVU() {
        tvTitle = findViewById(R.id.tv_speed_play_title);
        tvState = findViewById(R.id.tv_speed_play_state);
        tvStart = findViewById(R.id.tv_speed_play_start);
        tvCurrent = findViewById(R.id.tv_speed_play_current);
        tvDuration = findViewById(R.id.tv_speed_play_duration);
        tvSpeed = findViewById(R.id.tv_speed_play_speed);
        tvCollect = findViewById(R.id.tv_speed_play_collect);
        tvDownload = findViewById(R.id.tv_speed_play_download);
        tvHandout = findViewById(R.id.tv_speed_play_handout);
        tvCourse = findViewById(R.id.tv_speed_play_course);
        seekBar = findViewById(R.id.sb_speed_play);
        SurfaceView surfaceView = findViewById(R.id.sv_speed_play);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            // The surface may appear before or after the player exists. Whichever comes second
            // attaches the display, so the order does not matter.
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                surfaceHolder = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            // Detaching stops the player from drawing to a surface that is gone; a new surface is
            // attached again in surfaceCreated.
            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                surfaceHolder = null;
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });

        findViewById(R.id.rl_speed_play_back).setOnClickListener(v -> finish());
        tvStart.setOnClickListener(v -> togglePlay());
        tvSpeed.setOnClickListener(v -> chooseSpeed());
        tvCollect.setOnClickListener(v -> collect());
        tvDownload.setOnClickListener(v -> openDownload());
        tvHandout.setOnClickListener(v -> openHandout());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress is in milliseconds, so 95 000 shows as 95 seconds while dragging.
                    tvCurrent.setText(DateUtil.convertSeconds(progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the thumb is released, and only once the player is
                // prepared.
                if (player != null && prepared) {
                    player.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        videoId = intent.getStringExtra("videoId");
        videoTitle = intent.getStringExtra("videoTitle");
        title = intent.getStringExtra("title");
        cid = intent.getStringExtra("cid");
        sid = intent.getStringExtra("sid");
        type = intent.getIntExtra("type", 0);
        years = intent.getIntExtra("years", 0);
        startTime = intent.getIntExtra("time", 0);
        collected = intent.getBooleanExtra("is_coll", false);
        isLocalPlay = intent.getBooleanExtra("isLocalPlay", false);
        path = intent.getStringExtra("path");
        format = intent.getStringExtra("format");
        // In offline playback, the downloaded record overrides the cid, sid, type and title taken
        // from the extras.
        downloadInfo = (DownloadInfo) intent.getSerializableExtra("downloadInfo");
        videoDatas = intent.getParcelableArrayListExtra("videoDatas");
        if (videoDatas == null) {
            videoDatas = new ArrayList<>();
        }
        if (isLocalPlay && downloadInfo != null) {
            cid = downloadInfo.getCourseNewId();
            sid = downloadInfo.getCourseId();
            type = downloadInfo.getType();
            title = downloadInfo.getSubject();
        }
        // current stays -1 when videoId is not in the list. A lesson counts as collected if either
        // the extra or its list entry says so.
        for (int i = 0; i < videoDatas.size(); i++) {
            if (TextUtils.equals(videoDatas.get(i).getVideoId(), videoId)) {
                current = i;
                collected = collected || videoDatas.get(i).getIs_coll();
                break;
            }
        }

        presenter = new AddLiCoursePresenter(this);
        RecyclerView recyclerView = findViewById(R.id.rv_speed_play);
        listAdapter = new NewSpeedPlayListAdapter(videoDatas, this);
        listAdapter.setOnItemClickListener((view, position) -> switchLesson(position));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listAdapter);
        if (videoDatas.isEmpty()) {
            tvCourse.setVisibility(View.GONE);
        } else {
            tvCourse.setText((TextUtils.isEmpty(title) ? "课程目录" : title) + "（共" + videoDatas.size() + "讲）");
        }

        // 试听课（type 0）不收藏、不下载；离线播放不收藏、不下载
        boolean trial = !isLocalPlay && type == 0;
        tvCollect.setVisibility(isLocalPlay || trial ? View.GONE : View.VISIBLE);
        tvDownload.setVisibility(isLocalPlay || trial || videoDatas.isEmpty() ? View.GONE : View.VISIBLE);
        // The handout button needs a positive course id; toInt turns a null or non-numeric sid
        // into 0.
        tvHandout.setVisibility(trial || toInt(sid) <= 0 ? View.GONE : View.VISIBLE);
        startLesson();
    }

    /**
     * 开始播放当前课次（videoId），从 startTime 秒开始
     */
    private void startLesson() {
        releasePlayer();
        tvTitle.setText(videoTitle);
        listAdapter.setCurrent(current);
        updateCollect();
        // The counters restart for each lesson, and positionSec starts at startTime, so an upload
        // before the first tick still reports the resume point.
        positionSec = startTime;
        playedMs = 0;
        segmentMs = 0;
        studyAt = System.currentTimeMillis() / 1000;
        // Each lesson start opens a new session id; for example, student 12, cid 34 and studyAt
        // 5000 give 12_34_5000.
        recordId = SharePreferentionUtil.getInstance(this).getSP("stu_id") + "_" + cid + "_" + studyAt;
        recordVersion = 1;
        seekBar.setProgress(0);
        tvCurrent.setText(DateUtil.convertSeconds(startTime));
        if (isLocalPlay) {
            startOfflineRecord();
        }

        String source = null;
        MediaPlayer mp;
        if (isLocalPlay) {
            File file = localFile();
            if (file == null) {
                showState("本地视频不存在");
                return;
            }
            source = file.getAbsolutePath();
            mp = new MediaPlayer();
        } else if (isAddress(videoId)) {
            source = videoId;
            mp = new MediaPlayer();
        } else {
            File file = downloadedFile(videoId);
            if (file != null) {
                source = file.getAbsolutePath();
                mp = new MediaPlayer();
            } else {
                // 点播视频 id：由点播 SDK 取流播放
                DWMediaPlayer dwMediaPlayer = new DWMediaPlayer();
                dwMediaPlayer.setVideoPlayInfo(videoId, USER_ID, API_KEY, MultiUtils.getVerificationCode(), this);
                mp = dwMediaPlayer;
            }
        }
        player = mp;
        mp.setOnPreparedListener(this::onPrepared);
        mp.setOnCompletionListener(this::onCompletion);
        // Returning true marks the error as handled, so no completion callback follows; an error
        // from an old player is swallowed without touching the UI.
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == player) {
                Log.e(TAG, "play error " + what + "," + extra + " " + videoId);
                prepared = false;
                stopPlaying();
                showState("视频加载失败，点击播放重试");
            }
            return true;
        });
        if (surfaceHolder != null) {
            mp.setDisplay(surfaceHolder);
        }
        showState("加载中…");
        try {
            // The SDK player gets no data source here because setVideoPlayInfo has already told it
            // what to play.
            if (source != null) {
                mp.setDataSource(source);
            }
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // prepared stays false after this failure, so a tap on play reloads the lesson through
            // togglePlay.
            Log.e(TAG, "play " + videoId, e);
            showState("视频加载失败，点击播放重试");
        }
    }

    private static boolean isAddress(String id) {
        return id != null && (id.startsWith("http://") || id.startsWith("https://")
                || id.startsWith("file://") || id.startsWith("/"));
    }

    /**
     * 离线视频文件：下载目录/标题+格式，旧的文件名前面带科目 id
     */
    private File localFile() {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(videoTitle)) {
            return null;
        }
        // Example: path /d, title Lesson1 and format .mp4 give /d/Lesson1.mp4; if that is missing
        // and the subject id is 7, /d/7Lesson1.mp4 is tried.
        String ext = format == null ? "" : format;
        File file = new File(path, videoTitle + ext);
        if (file.exists()) {
            return file;
        }
        if (downloadInfo != null) {
            file = new File(path, downloadInfo.getSubjectId() + videoTitle + ext);
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }

    /**
     * 已下载完成的这个视频的文件，没有为 null
     */
    private static File downloadedFile(String videoId) {
        DownloadInfo info = DataSet.getDownloadInfo(videoId);
        // Only a finished download with a path counts; an unfinished one leaves the id to the
        // streaming player.
        if (info == null || info.getStatus() != DataSet.STATUS_FINISH || TextUtils.isEmpty(info.getDownloadPath())) {
            return null;
        }
        File file = new File(info.getDownloadPath(), info.getTitle() + (info.getFormat() == null ? "" : info.getFormat()));
        return file.exists() ? file : null;
    }

    private void onPrepared(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        prepared = true;
        int duration = mp.getDuration();
        seekBar.setMax(Math.max(duration, 0));
        tvDuration.setText(DateUtil.convertSeconds(Math.max(duration, 0) / 1000));
        // The resume seek is skipped when it lies at or past the end. For example, startTime 600
        // on a 590 000 ms video starts at 0, while an unknown duration still seeks.
        if (startTime > 0 && (duration <= 0 || startTime * 1000 < duration)) {
            mp.seekTo(startTime * 1000);
        }
        hideState();
        // If loading finishes while the page is paused, playback waits for onResume instead of
        // starting in the background.
        if (paused) {
            startOnResume = true;
            return;
        }
        startPlaying();
    }

    private void onCompletion(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        // The position is set to the full duration so the final record reports the end. startTime
        // 0 means a later reload starts from the beginning, and offline the saved position becomes
        // 0.
        positionSec = Math.max(mp.getDuration(), 0) / 1000;
        stopPlaying();
        startTime = 0;
        if (isLocalPlay) {
            saveLocalPosition(0);
        }
        showState("播放完成");
    }

    private void togglePlay() {
        // Without a prepared player, a tap reloads only when a message other than the loading text
        // is visible, such as the load error; taps during loading do nothing.
        if (player == null || !prepared) {
            // 未能加载：重新加载
            if (tvState.getVisibility() == View.VISIBLE && !"加载中…".contentEquals(tvState.getText())) {
                startLesson();
            }
            return;
        }
        if (playing) {
            pausePlaying();
        } else {
            hideState();
            startPlaying();
        }
    }

    private void startPlaying() {
        if (player == null || !prepared || playing) {
            return;
        }
        player.start();
        playing = true;
        // removeCallbacks before postDelayed keeps a single tick chain even if start is called
        // again quickly.
        lastTick = SystemClock.elapsedRealtime();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
        // Speed is applied only after start, because setting a nonzero speed on a paused
        // MediaPlayer would start it.
        applySpeed();
        tvStart.setText("暂停");
        if (offlineRecordManager != null) {
            offlineRecordManager.startRecording();
        }
    }

    private void pausePlaying() {
        boolean wasPlaying = playing;
        if (player != null && prepared && playing) {
            player.pause();
        }
        stopPlaying();
        // Only a real pause saves the offline position, so pausing an idle player does not
        // overwrite the resume point with a stale value.
        if (isLocalPlay && wasPlaying) {
            saveLocalPosition(positionSec * 1000);
        }
    }

    /**
     * 停止计时：记下播放的时长，在线上传这一段，离线停止记录
     */
    private void stopPlaying() {
        if (playing) {
            // One last updateProgress counts the time since the last tick before playing turns
            // false.
            updateProgress();
            playing = false;
        }
        handler.removeCallbacks(tick);
        tvStart.setText("播放");
        if (offlineRecordManager != null && offlineRecordManager.isRecording()) {
            offlineRecordManager.pauseRecording();
        }
        // Runs even when nothing was playing; uploadSegment returns early when under one second
        // has built up.
        uploadSegment();
    }

    /** 更新进度条，播放中累计时长 */
    private void updateProgress() {
        if (player == null || !prepared) {
            return;
        }
        int position = player.getCurrentPosition();
        positionSec = position / 1000;
        seekBar.setProgress(position);
        tvCurrent.setText(DateUtil.convertSeconds(positionSec));
        if (playing) {
            long now = SystemClock.elapsedRealtime();
            // Listening time is measured by the clock, not by media position: a minute at 2X
            // counts 60 seconds, and seeks do not change it. Ticks at 10 000 and 10 500 ms add 500
            // to both counters.
            long played = now - lastTick;
            lastTick = now;
            playedMs += played;
            segmentMs += played;
        }
    }

    private void chooseSpeed() {
        String[] items = new String[SPEEDS.length];
        for (int i = 0; i < SPEEDS.length; i++) {
            items[i] = speedText(SPEEDS[i]);
        }
        new AlertDialog.Builder(this)
                .setTitle("倍速播放")
                .setItems(items, (dialog, which) -> setSpeed(SPEEDS[which]))
                .show();
    }

    static String speedText(float speed) {
        return speed + "X";
    }

    /**
     * 换倍速：之前的时长按原倍速记下（在线上传一段，离线另起一个版本）
     */
    void setSpeed(float newSpeed) {
        if (newSpeed == speed) {
            return;
        }
        // Time played at the old speed is flushed first, so each uploaded segment has a single
        // rate. For example, 30 seconds at 1.0X followed by a switch to 1.5X uploads rate 1.0 with
        // rate_dur 30.
        if (playing) {
            updateProgress();
        }
        uploadSegment();
        speed = newSpeed;
        if (offlineRecordManager != null) {
            if (offlineRecordManager.isRecording()) {
                offlineRecordManager.updatePlaybackRate(newSpeed);
            } else {
                // offlineRecord is never null here, because it is set in the same method as
                // offlineRecordManager.
                offlineRecord.rate = newSpeed;
            }
        }
        tvSpeed.setText(speedText(newSpeed));
        if (playing) {
            applySpeed();
        }
    }

    private void applySpeed() {
        try {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        } catch (RuntimeException e) {
            // 设备（或环境）不支持变速时按原速播放
            Log.w(TAG, "speed " + speed + " not applied: " + e);
        }
    }

    /**
     * 换到目录中的另一课次
     */
    private void switchLesson(int position) {
        if (position == current || position < 0 || position >= videoDatas.size()) {
            return;
        }
        // Pausing first uploads the old lesson's segment under its own cid and record id, before
        // those fields change.
        pausePlaying();
        HuodeVideoInfo info = videoDatas.get(position);
        current = position;
        videoId = info.getVideoId();
        videoTitle = info.getVideoTitle();
        if (!TextUtils.isEmpty(info.getCid())) {
            cid = info.getCid();
        }
        collected = info.getIs_coll();
        // 看完了的从头播放，否则从上次看到的位置
        startTime = "100".equals(info.getStrTimes()) ? 0 : info.getStrTime();
        startLesson();
    }

    // ---------------- 听课记录 ----------------

    /**
     * 在线：上传上次上传之后播放的这一段（不足 1 秒不传）；试听课不记录
     */
    private void uploadSegment() {
        // segmentMs is reset only when a record is sent, so pieces under one second add up until
        // they pass 1 000 ms.
        if (isLocalPlay || type == 0 || segmentMs < 1000) {
            return;
        }
        CourseRecord record = new CourseRecord();
        record.name = videoTitle;
        record.total_at = durationSec();
        record.typ = type;
        record.project_id = toInt(SharePreferentionUtil.getInstance(this).getSP("downloadingProId"));
        record.cc_id = toInt(cid);
        record.url = videoId;
        record.years = years;
        record.course_id = toInt(sid);
        record.record_id = recordId;
        // Post-increment: the first segment of a lesson is sent as version 1, the next as 2, and
        // so on.
        record.version = recordVersion++;
        record.study_at = studyAt;
        record.lecture_at = positionSec;
        record.rate = speed;
        // Whole seconds, truncated: 2 700 ms becomes 2, and the other 700 ms are lost because
        // segmentMs is zeroed just below.
        record.rate_dur = (int) (segmentMs / 1000);
        record.status = CourseRecordDBHelper.STATUS_ONLINE;
        segmentMs = 0;
        // A rejected upload comes back to onScuess as a VideoRecordingBean with a nonzero code,
        // and the record it carries is stored by addListenerFail.
        presenter.addlistenerCourse(returnToken(this), record);
    }

    private long durationSec() {
        // Uses the player's duration when known; before preparation, it falls back to the lesson's
        // listed video time, which reads as 0 when it is not an integer.
        if (player != null && prepared && player.getDuration() > 0) {
            return player.getDuration() / 1000;
        }
        if (current >= 0) {
            return toInt(videoDatas.get(current).getVideoTime());
        }
        return 0;
    }

    /**
     * 离线：OfflineRecordManager 每 5 秒把累计时长写进本地记录库
     */
    private void startOfflineRecord() {
        if (offlineRecordManager != null) {
            // An earlier manager is cleaned up first, so a lesson switch never leaves two
            // recorders running.
            offlineRecordManager.cleanup();
        }
        offlineRecord = new CourseRecord();
        offlineRecord.name = videoTitle;
        offlineRecord.typ = type;
        offlineRecord.url = videoId;
        offlineRecord.cc_id = toInt(cid);
        offlineRecord.course_id = toInt(sid);
        offlineRecord.record_id = recordId;
        offlineRecord.study_at = studyAt;
        offlineRecord.rate = speed;
        if (downloadInfo != null) {
            offlineRecord.project_id = toInt(downloadInfo.getProId());
            offlineRecord.years = downloadInfo.getYears();
            offlineRecord.total_at = toInt(downloadInfo.getVideoTime());
        }
        // The callback copies the live counters into the record; playedMs is the total for this
        // lesson, not the current segment.
        offlineRecordManager = new OfflineRecordManager(this, () -> {
            offlineRecord.lecture_at = positionSec;
            offlineRecord.rate_dur = (int) (playedMs / 1000);
        });
        offlineRecordManager.setCourseRecord(offlineRecord);
    }

    /** 离线视频记下看到的位置（毫秒），下次从这里开始 */
    private void saveLocalPosition(int positionMs) {
        if (downloadInfo == null) {
            return;
        }
        downloadInfo.setCurrentTime(positionMs);
        DataSet.updateDownloadInfo(downloadInfo);
    }

    /**
     * 上传失败的记录存进本地记录库，UploadErrorRecordsService 下次补传
     */
    public void addListenerFail(CourseRecord record) {
        if (record == null) {
            return;
        }
        // The record is marked abnormal so the later resend finds it; the DAO is opened and closed
        // around each single insert.
        record.status = CourseRecordDBHelper.STATUS_ABNORMAL;
        CourseRecordDAO dao = new CourseRecordDAO(this);
        dao.open();
        dao.insertRecord(record);
        dao.close();
    }

    // ---------------- 收藏、下载、讲义 ----------------

    private void updateCollect() {
        tvCollect.setText(collected ? "已收藏" : "收藏");
        tvCollect.setTextColor(getResources().getColor(collected ? R.color.dataApp : R.color.use_black));
    }

    private void collect() {
        // A pending add blocks further taps until onScuess or onFaile clears collectAction.
        if (collectAction != 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Removal sends cid as a string under play_ids, while adding sends it as an integer under
        // play_id.
        if (collected) {
            // 取消收藏的回复不回调（AddLiCoursePresenter 只读不报），直接改状态
            params.put("play_ids", cid);
            setCollected(false);
            presenter.deleteColl(params, returnToken(this));
            ToastUtil.showText(this, "已取消收藏");
        } else {
            params.put("play_id", toInt(cid));
            params.put("course_id", toInt(sid));
            params.put("type", type);
            // Only adding sets collectAction, since removal updates the state at once.
            collectAction = 1;
            presenter.addColl(params, returnToken(this));
        }
    }

    private void setCollected(boolean value) {
        collected = value;
        // The list entry is updated too, so switching to another lesson and back shows the same
        // state.
        if (current >= 0) {
            videoDatas.get(current).setIs_coll(value);
        }
        updateCollect();
    }

    /**
     * 下载选择页：本课程的课次，项目和课程取自打开课程时存下的
     */
    private void openDownload() {
        SharePreferentionUtil sp = SharePreferentionUtil.getInstance(this);
        // A year that is not an integer, null included, is replaced by this page's years: abc
        // becomes years, while a literal 0 is kept.
        for (HuodeVideoInfo info : videoDatas) {
            // 下载页按整数读年份
            if (toInt(info.getYear()) == 0 && !"0".equals(info.getYear())) {
                info.setYear(years + "");
            }
        }
        Intent intent = new Intent(this, DownloadActivity.class);
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        intent.putExtra("proTitle", sp.getSP("downloadingName"));
        intent.putExtra("stu_id", sp.getSP("stu_id"));
        intent.putExtra("proId", sp.getSP("downloadingProId"));
        intent.putExtra("subject", title);
        intent.putExtra("subjectId", sp.getSP("courseId"));
        intent.putExtra("course", sp.getSP("course"));
        intent.putExtra("courseId", sp.getSP("courseId"));
        startActivity(intent);
    }

    private void openHandout() {
        Intent intent = new Intent(this, NewJiangYiActivity.class);
        intent.putExtra("sid", toInt(sid));
        startActivity(intent);
    }

    @Override
    public void onScuess(Object object) {
        // A GlobalBean reply ends a pending add request, whether it succeeded or not.
        if (object instanceof GlobalBean) {
            collectAction = 0;
            GlobalBean bean = (GlobalBean) object;
            if (bean.getCode() == 0) {
                setCollected(true);
                ToastUtil.showText(this, "收藏成功");
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (object instanceof VideoRecordingBean) {
            VideoRecordingBean bean = (VideoRecordingBean) object;
            if (bean.getCode() != 0) {
                addListenerFail(bean.getCourseRecord());
            }
        } else if (object == null && collectAction == 1) {
            // A null reply also ends a pending add, so the button does not stay locked.
            collectAction = 0;
        }
    }

    @Override
    public void onFaile(String msg) {
        Log.e(TAG, "onFaile: " + msg);
        // Only a pending add gets a toast; other failures, such as record uploads, are only logged
        // here.
        if (collectAction == 1) {
            collectAction = 0;
            ToastUtil.showText(this, "收藏失败，请检查网络");
        }
    }

    // ---------------- 生命周期 ----------------

    @Override
    protected void onPause() {
        super.onPause();
        // paused is set before pausing, so an onPrepared that runs while the page is hidden defers
        // the start to onResume.
        paused = true;
        pausePlaying();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (startOnResume) {
            startOnResume = false;
            startPlaying();
        }
    }

    @Override
    protected void onDestroy() {
        // The tick is removed first so it cannot call into a released player, and the recorder is
        // cleaned up before the player goes.
        handler.removeCallbacks(tick);
        if (offlineRecordManager != null) {
            offlineRecordManager.cleanup();
            offlineRecordManager = null;
        }
        releasePlayer();
        super.onDestroy();
    }

    private void releasePlayer() {
        if (player != null) {
            MediaPlayer old = player;
            // player is set to null before release, so callbacks from the old instance fail their
            // current-player checks, and the flags read false from here on.
            player = null;
            prepared = false;
            playing = false;
            old.release();
        }
    }

    private void showState(String text) {
        tvState.setText(text);
        tvState.setVisibility(View.VISIBLE);
    }

    private void hideState() {
        tvState.setVisibility(View.GONE);
    }

    /**
     * Trims before parsing: " 12 " gives 12, while 12a and null give 0.
     */
    private static int toInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
