/*
 * Stores one student's playback-time records in a local SQLite table named record, keyed by
 * record_id and the student id read from shared preferences at construction. Callers must run
 * open() before any query and close() afterwards. insertOrUpdateRecord treats the incoming
 * duration as a running total across versions and subtracts what earlier versions already hold,
 * using getRecordsByRecordId. It then updates the newest version row in place, or inserts a new
 * version numbered by getNextVersion. cursorToRecord maps result rows back into CourseRecord
 * objects.
 */
package io.dcloud.youxue.util.record;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.dcloud.youxue.bean.ycourse.CourseRecord;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineRecordDAO {

    private static final String TAG = "OfflineRecordDAO时长统计";
    private SQLiteDatabase db;
    private CourseRecordDBHelper dbHelper;
    /**
     * Read once in the constructor, and every query and insert is scoped to it, so this instance
     * never sees a later change of student.
     */
    private final String stu_id;

    public OfflineRecordDAO(Context context) {
        dbHelper = new CourseRecordDBHelper(context);
        stu_id = SharePreferentionUtil.getInstance(context).getSP("stu_id");
    }

    public void open() {
        // db stays null until this runs, and every query method dereferences it.
        db = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * 插入或更新离线记录
     * 先查询该user_id和record_id下的全部记录（按version降序），取最新一条
     * 如果有最新记录且rate相同，则更新该记录的rate_dur和lecture_at
     * 否则把既往版本的rate_dur时间总和刨去，作为新版本插入
     * lecture_at就是这个记录目前学习的位置
     * typ和cc_id都为0的旧数据不记录，返回-66
     */

    public long insertOrUpdateRecord(CourseRecord record) {
        // This changes the caller's object, and insertNewRecord writes this status.
        record.status = "offline";  //统一设置为离线状态
        // Lists every version for this record and student, newest first, whatever their status.
        List<CourseRecord> records = getRecordsByRecordId(record.record_id);
        CourseRecord existingRecord = null;
        if (records != null && records.size() > 0) {
            existingRecord = records.get(0);
        }

        //新的逻辑中需要特别注意cc_id和typ的使用情况 兼容以前版本
        if(record.getTyp() == 0 && record.getCc_id() == 0){
            Log.i(TAG,"数据为旧数据无法插入记录:" + record.getStudy_at());
            return -66;
        }

        //1、没有已有记录，则记录为一条新数据
        if (existingRecord == null) {
            // With no row found the list is empty, so the sum is 0 and the whole incoming duration
            // becomes the first version's duration.
            int sumRateDur = 0;
            for (int i = 0; i < records.size(); i++) {
                CourseRecord courseRecord = records.get(i);
                sumRateDur += courseRecord.getRate_dur();
            }
            int rateDur = record.getRate_dur() - sumRateDur;
            // This overwrites the caller's rate_dur, so after the call the object holds this
            // version's share and no longer the running total.
            record.setRate_dur(rateDur);
            return insertNewRecord(record);
        } else {
            //2、如果rate相同，则更新rate_dur和lecture_at的值
            if (existingRecord.rate == record.rate) {
                int sumRateDur = 0;
                for (int i = 0; i < records.size(); i++) {
                    CourseRecord courseRecord = records.get(i);
                    sumRateDur += courseRecord.getRate_dur();
                }
                // Subtracting every version and adding back the newest row's own value leaves the
                // total minus the older versions. Example: with v2=30 at rate 1.5 and v1=50, an
                // incoming 100 at rate 1.5 gives 100-80+30=50, which is written to v2.
                int rateDur = record.getRate_dur() - sumRateDur + existingRecord.getRate_dur();
                record.setRate_dur(rateDur);
                //更新rate_dur时间
                return updateRecordRateDur(existingRecord.rowid, record.rate_dur, record.lecture_at);
            } else { //3、如果是相同的record但是不同的rate
                int sumRateDur = 0;
                for (int i = 0; i < records.size(); i++) {
                    CourseRecord courseRecord = records.get(i);
                    sumRateDur += courseRecord.getRate_dur();
                }
                // Here the whole sum is removed: with the same rows, an incoming 100 at rate 2.0
                // is stored as v3 with 20.
                int rateDur = record.getRate_dur() - sumRateDur;
                record.setRate_dur(rateDur);
                return insertNewRecord(record);
            }
        }
    }

    /**
     * 根据user_id和record_id查询历史数据，按version降序
     */
    public List<CourseRecord> getRecordsByRecordId(String recordId) {
        List<CourseRecord> recordList = new ArrayList<>();
        String selection = "record_id" + " = ?" + "AND " + "user_id" + " = ?";
        String[] selectionArgs = {recordId, stu_id};
        // Descending order puts the newest version at index 0, which insertOrUpdateRecord takes as
        // the existing record.
        String orderBy = "version" + " DESC";

        Cursor cursor = db.query("record", null, selection, selectionArgs, null, null, orderBy);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                CourseRecord record = cursorToRecord(cursor);
                recordList.add(record);
            }
            cursor.close();
        }
        return recordList;
    }


    /**
     * 插入新记录
     */
    private long insertNewRecord(CourseRecord courseRecord) {
        // The version is also stored on the passed object.
        courseRecord.version = getNextVersion(courseRecord.record_id);

        ContentValues values = new ContentValues();
        values.put("name", courseRecord.name);
        values.put("user_id", stu_id);
        values.put("total_at", courseRecord.total_at);
        values.put("typ", courseRecord.typ);
        values.put("project_id", courseRecord.project_id);
        values.put("cc_id", courseRecord.cc_id);
        values.put("url", courseRecord.url);
        values.put("years", courseRecord.years);
        values.put("course_id", courseRecord.course_id);
        values.put("record_id", courseRecord.record_id);
        values.put("version", courseRecord.version);
        values.put("study_at", courseRecord.study_at);
        values.put("lecture_at", courseRecord.lecture_at);
        values.put("rate", courseRecord.rate);
        values.put("rate_dur", courseRecord.rate_dur);
        values.put("status", courseRecord.status);

        // SQLiteDatabase.insert returns the new row id, or -1 on failure.
        long result = db.insert("record", null, values);
        Log.d(TAG, "插入新记录: result=" + result + ",record_id=" + courseRecord.record_id + ", version=" + courseRecord.version + ", rate=" + courseRecord.rate);
        return result;
    }

    /**
     * 更新记录播放时长和学习位置
     */
    private int updateRecordRateDur(long rowid, int newRateDur, int lecture_at) {
        ContentValues values = new ContentValues();
        values.put("rate_dur", newRateDur);
        values.put("lecture_at", lecture_at);
        // Matches the SQLite rowid read from the newest version row.
        int result = db.update("record", values, "rowid = ?", new String[]{String.valueOf(rowid)});
        Log.d(TAG, "更新记录播放时长: rowid=" + rowid + ", newRateDur=" + newRateDur);
        return result;
    }


    private int getNextVersion(String recordId) {
        // Unlike getRecordsByRecordId, only offline rows count toward the maximum.
        String query = "SELECT MAX(version) as max_version FROM record" +
                " WHERE record_id = ? AND status = ? AND user_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{recordId, "offline", stu_id});

        int nextVersion = 1;
        if (cursor != null && cursor.moveToFirst()) {
            int maxVersion = cursor.getInt(cursor.getColumnIndexOrThrow("max_version"));
            // MAX over no rows yields NULL, which getInt reads as 0, so the first version is 1.
            nextVersion = (maxVersion > 0) ? maxVersion + 1 : 1;
            cursor.close();
        }
        return nextVersion;
    }

    /**
     * Returns the highest-version offline row for this record and student, or null when there is
     * none; the cursor is closed on both paths.
     */
    public CourseRecord getLatestRecordByRecordId(String record_id) {
        String query = "SELECT * FROM record" +
                " WHERE record_id = ? AND status = ? AND " +
                "user_id = ? ORDER BY version DESC LIMIT 1";
        Cursor cursor = db.rawQuery(query, new String[]{record_id, "offline", stu_id});
        if (cursor != null && cursor.moveToFirst()) {
            CourseRecord record = cursorToRecord(cursor);
            cursor.close();
            return record;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Each column is read by name, and getColumnIndexOrThrow throws IllegalArgumentException if
     * the result lacks one, rowid included.
     */
    private CourseRecord cursorToRecord(Cursor cursor) {
        CourseRecord record = new CourseRecord();
        record.rowid = cursor.getLong(cursor.getColumnIndexOrThrow("rowid"));
        record.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        record.total_at = cursor.getLong(cursor.getColumnIndexOrThrow("total_at"));
        record.typ = cursor.getInt(cursor.getColumnIndexOrThrow("typ"));
        record.project_id = cursor.getInt(cursor.getColumnIndexOrThrow("project_id"));
        record.cc_id = cursor.getInt(cursor.getColumnIndexOrThrow("cc_id"));
        record.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        record.years = cursor.getInt(cursor.getColumnIndexOrThrow("years"));
        record.course_id = cursor.getInt(cursor.getColumnIndexOrThrow("course_id"));
        record.record_id = cursor.getString(cursor.getColumnIndexOrThrow("record_id"));
        record.version = cursor.getInt(cursor.getColumnIndexOrThrow("version"));
        record.study_at = cursor.getLong(cursor.getColumnIndexOrThrow("study_at"));
        record.lecture_at = cursor.getInt(cursor.getColumnIndexOrThrow("lecture_at"));
        record.rate = cursor.getFloat(cursor.getColumnIndexOrThrow("rate"));
        record.rate_dur = cursor.getInt(cursor.getColumnIndexOrThrow("rate_dur"));
        record.status = cursor.getString(cursor.getColumnIndexOrThrow("status"));
        return record;
    }

}
