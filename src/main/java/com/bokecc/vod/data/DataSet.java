/*
 * Keeps downloaded-video records in one SQLite table, with one row per DownloadInfo. Every public
 * method is static and synchronized on the class, so the shared helper and all queries run one at
 * a time. Each call goes through db(), which first reattaches the helper to the current
 * application context. Writes map a DownloadInfo to columns with toValues, and reads map rows back
 * with fromCursor, so both must list the same columns as onCreate.
 */
package com.bokecc.vod.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bokecc.dwlivedemo.DWApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 下载的视频记录，存在应用的 SQLite 数据库里
 */
public class DataSet {

    /**
     * Raising DATABASE_VERSION makes the helper run onUpgrade, which drops the table and every
     * stored record.
     */
    private static final String DATABASE_NAME = "downloadinfo.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "download_info";

    /** 下载完成 */
    public static final int STATUS_FINISH = 400;

    /**
     * Shared helper and the context it was opened with; init replaces both together, so dbContext
     * always names the helper's context.
     */
    private static DownloadInfoDBHelper dbHelper;
    private static Context dbContext;

    /** 打开数据库，应用启动（同意隐私政策后）调用 */
    public static synchronized void init(Context context) {
        // Only the application context is kept, so an activity passed in is not held by the
        // helper. A second call with the same context does nothing, while a different context
        // closes the old helper before a new one is opened.
        Context appContext = context.getApplicationContext();
        if (dbHelper == null || dbContext != appContext) {
            if (dbHelper != null) {
                dbHelper.close();
            }
            dbHelper = new DownloadInfoDBHelper(appContext);
            dbContext = appContext;
        }
    }

    /**
     * Throws IllegalStateException only when the application context is null and init was never
     * called. getWritableDatabase opens the file on first use and runs onCreate if the table does
     * not exist yet.
     */
    private static synchronized SQLiteDatabase db() {
        // 以当前应用为准（未 init 时也能用）
        Context app = DWApplication.getContext();
        if (app != null) {
            init(app);
        }
        if (dbHelper == null) {
            throw new IllegalStateException("DataSet 未初始化");
        }
        return dbHelper.getWritableDatabase();
    }

    /** 新增；已有 id 的按 id 更新 */
    public static synchronized void addDownloadInfo(DownloadInfo info) {
        // An id above zero means the record was read from or inserted into this table. If update
        // finds no row with that id, for example after it was removed, the record falls through
        // and is inserted again with a new id.
        if (info.getId() > 0 && updateDownloadInfo(info)) {
            return;
        }
        // A missing creation time is stamped with the current time before insert, so rows added
        // here never store 0 in createTime.
        if (info.getCreateTime() == null) {
            info.setCreateTime(new Date());
        }
        // toValues has no id column, so SQLite assigns the next AUTOINCREMENT id. insert returns
        // -1 on failure, and the object then keeps its old id.
        long id = db().insert(TABLE, null, toValues(info));
        if (id != -1) {
            info.setId(id);
        }
    }

    /** 按 id 更新，返回是否有这条记录 */
    public static synchronized boolean updateDownloadInfo(DownloadInfo info) {
        // Writes every column except id, so a null field clears the stored value. Returns false
        // when no row has that id, including id 0 for a record that was never inserted.
        return db().update(TABLE, toValues(info), "id = ?", new String[]{String.valueOf(info.getId())}) > 0;
    }

    /** 是否有这个视频的记录 */
    public static synchronized boolean hasDownloadInfo(String videoId) {
        return getDownloadInfo(videoId) != null;
    }

    /** 这个视频的记录，没有为 null */
    public static synchronized DownloadInfo getDownloadInfo(String videoId) {
        if (videoId == null) {
            return null;
        }
        // videoId has no unique constraint, so several rows can match; because query orders by id,
        // the oldest one is returned.
        List<DownloadInfo> list = query("videoId = ?", new String[]{videoId});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Deletes by id when the record has one; otherwise removes every row with the same videoId. A
     * record with neither is ignored.
     */
    public static synchronized void removeDownloadInfo(DownloadInfo info) {
        if (info == null) {
            return;
        }
        if (info.getId() > 0) {
            db().delete(TABLE, "id = ?", new String[]{String.valueOf(info.getId())});
        } else if (info.getVideoId() != null) {
            db().delete(TABLE, "videoId = ?", new String[]{info.getVideoId()});
        }
    }

    /** 全部记录，按加入顺序 */
    public static synchronized List<DownloadInfo> getDownloadInfos() {
        // AUTOINCREMENT ids only grow, so ascending id order is insertion order.
        return query(null, null);
    }

    /** 已下载完成的记录 */
    public static synchronized List<DownloadInfo> getDownloadOverInfos() {
        // Returns only rows whose status is 400; rows in any other state are left out.
        return query("status = ?", new String[]{String.valueOf(STATUS_FINISH)});
    }

    /**
     * Runs one SELECT of all columns sorted by id ascending and never returns null; no match gives
     * an empty list. try-with-resources closes the cursor even when fromCursor throws.
     */
    private static List<DownloadInfo> query(String selection, String[] args) {
        List<DownloadInfo> list = new ArrayList<>();
        try (Cursor cursor = db().query(TABLE, null, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        }
        return list;
    }

    private static ContentValues toValues(DownloadInfo info) {
        ContentValues v = new ContentValues();
        v.put("videoId", info.getVideoId());
        v.put("title", info.getTitle());
        v.put("format", info.getFormat());
        v.put("downloadMode", info.getDownloadMode());
        v.put("videoCover", info.getVideoCover());
        v.put("start", info.getStart());
        // The field end is stored in column end_size, matching the column name created in
        // onCreate.
        v.put("end_size", info.getEnd());
        v.put("status", info.getStatus());
        // Dates are stored as epoch milliseconds; a null date is stored as 0, which fromCursor
        // turns back into null.
        v.put("createTime", info.getCreateTime() != null ? info.getCreateTime().getTime() : 0L);
        v.put("definition", info.getDefinition());
        v.put("proTitle", info.getProTitle());
        v.put("stuId", info.getStuId());
        v.put("proId", info.getProId());
        v.put("subject", info.getSubject());
        v.put("subjectId", info.getSubjectId());
        v.put("videoTime", info.getVideoTime());
        v.put("course", info.getCourse());
        v.put("courseId", info.getCourseId());
        v.put("courseNewId", info.getCourseNewId());
        v.put("schedule", info.getSchedule());
        v.put("currentTime", info.getCurrentTime());
        v.put("downloadPath", info.getDownloadPath());
        v.put("firstSubtitleStatus", info.getFirstSubtitleStatus());
        v.put("secondSubtitleStatus", info.getSecondSubtitleStatus());
        v.put("subtitleNum", info.getSubtitleNum());
        v.put("subtitleModel", info.getSubtitleModel());
        v.put("marqueeData", info.getMarqueeData());
        v.put("type", info.getType());
        v.put("years", info.getYears());
        // The boolean is stored as 1 or 0, and fromCursor treats any non-zero value as true.
        v.put("invisibleMarquee", info.isInvisibleMarquee() ? 1 : 0);
        return v;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when a column named here is missing
     * from the table. Adding a field therefore means changing onCreate, toValues and this method
     * together.
     */
    private static DownloadInfo fromCursor(Cursor c) {
        DownloadInfo info = new DownloadInfo();
        info.setId(c.getLong(c.getColumnIndexOrThrow("id")));
        info.setVideoId(c.getString(c.getColumnIndexOrThrow("videoId")));
        info.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
        info.setFormat(c.getString(c.getColumnIndexOrThrow("format")));
        info.setDownloadMode(c.getInt(c.getColumnIndexOrThrow("downloadMode")));
        info.setVideoCover(c.getString(c.getColumnIndexOrThrow("videoCover")));
        info.setStart(c.getLong(c.getColumnIndexOrThrow("start")));
        info.setEnd(c.getLong(c.getColumnIndexOrThrow("end_size")));
        info.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
        long createTime = c.getLong(c.getColumnIndexOrThrow("createTime"));
        // A value of 0 or below becomes null, undoing how toValues stores a missing date.
        info.setCreateTime(createTime > 0 ? new Date(createTime) : null);
        info.setDefinition(c.getInt(c.getColumnIndexOrThrow("definition")));
        info.setProTitle(c.getString(c.getColumnIndexOrThrow("proTitle")));
        info.setStuId(c.getString(c.getColumnIndexOrThrow("stuId")));
        info.setProId(c.getString(c.getColumnIndexOrThrow("proId")));
        info.setSubject(c.getString(c.getColumnIndexOrThrow("subject")));
        info.setSubjectId(c.getString(c.getColumnIndexOrThrow("subjectId")));
        info.setVideoTime(c.getString(c.getColumnIndexOrThrow("videoTime")));
        info.setCourse(c.getString(c.getColumnIndexOrThrow("course")));
        info.setCourseId(c.getString(c.getColumnIndexOrThrow("courseId")));
        info.setCourseNewId(c.getString(c.getColumnIndexOrThrow("courseNewId")));
        info.setSchedule(c.getString(c.getColumnIndexOrThrow("schedule")));
        info.setCurrentTime(c.getInt(c.getColumnIndexOrThrow("currentTime")));
        info.setDownloadPath(c.getString(c.getColumnIndexOrThrow("downloadPath")));
        info.setFirstSubtitleStatus(c.getInt(c.getColumnIndexOrThrow("firstSubtitleStatus")));
        info.setSecondSubtitleStatus(c.getInt(c.getColumnIndexOrThrow("secondSubtitleStatus")));
        info.setSubtitleNum(c.getInt(c.getColumnIndexOrThrow("subtitleNum")));
        info.setSubtitleModel(c.getInt(c.getColumnIndexOrThrow("subtitleModel")));
        info.setMarqueeData(c.getString(c.getColumnIndexOrThrow("marqueeData")));
        info.setType(c.getInt(c.getColumnIndexOrThrow("type")));
        info.setYears(c.getInt(c.getColumnIndexOrThrow("years")));
        info.setInvisibleMarquee(c.getInt(c.getColumnIndexOrThrow("invisibleMarquee")) != 0);
        return info;
    }

    /**
     * Creates the table the first time the database file is opened, and rebuilds it when the
     * stored version is lower than DATABASE_VERSION.
     */
    private static class DownloadInfoDBHelper extends SQLiteOpenHelper {

        DownloadInfoDBHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // end 是 SQL 关键字，列名用 end_size
            db.execSQL("CREATE TABLE " + TABLE + " (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "videoId TEXT, title TEXT, format TEXT, downloadMode INTEGER, videoCover TEXT, " +
                    "start INTEGER, end_size INTEGER, status INTEGER, createTime INTEGER, definition INTEGER, " +
                    "proTitle TEXT, stuId TEXT, proId TEXT, subject TEXT, subjectId TEXT, videoTime TEXT, " +
                    "course TEXT, courseId TEXT, courseNewId TEXT, schedule TEXT, currentTime INTEGER, " +
                    "downloadPath TEXT, firstSubtitleStatus INTEGER, secondSubtitleStatus INTEGER, " +
                    "subtitleNum INTEGER, subtitleModel INTEGER, marqueeData TEXT, type INTEGER, " +
                    "years INTEGER, invisibleMarquee INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dropping and recreating the table discards every existing row instead of carrying it
            // over.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
