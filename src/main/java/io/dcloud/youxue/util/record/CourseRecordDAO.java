/*
 * Stores course study records in a local SQLite table. Every read, update and delete is limited to
 * the student id that was read from shared preferences when the DAO was built. Rows sharing a
 * record_id are versions of one record: getNextVersion returns the number after the highest one
 * stored, and the queries return the newest version first, which getLatestRecordByRecordId relies
 * on. open has to be called before any other method, since it is the only place db is set, and
 * close releases the database through the helper. Grouping for retry is built on getAllRecords.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseRecordDAO {
    private String TAG = "CourseRecordDAO统计";
    private SQLiteDatabase db;
    private CourseRecordDBHelper dbHelper;
    /**
     * Read once at construction. If the stored stu_id changes later, this instance keeps scoping
     * every query to the old id.
     */
    private final String stu_id;

    public CourseRecordDAO(Context context) {
        dbHelper = new CourseRecordDBHelper(context);
        //获取userid 后面都用userid 作为唯一标识
        SharePreferentionUtil instance = SharePreferentionUtil.getInstance(context);
        stu_id = instance.getSP("stu_id");
    }

    public void open() {
        // Until this runs, db is null and every query or write method throws a
        // NullPointerException.
        db = dbHelper.getWritableDatabase();
        Log.i(TAG, "插入");
    }

    public void close() {
        // Closes the database that open obtained, so open must be called again before further use.
        dbHelper.close();
        Log.i(TAG, "关闭");
    }

    /**
     * 插入记录到数据库
     */
    public long insertRecord(CourseRecord courseRecord) {
        ContentValues values = new ContentValues();
        // The user id comes from the DAO, not from the record, and rowid is left out so SQLite
        // assigns it. The method returns the new row id, or -1 when the insert fails.
        values.put(CourseRecordDBHelper.COLUMN_USERID, stu_id);
        values.put(CourseRecordDBHelper.COLUMN_NAME, courseRecord.name);
        values.put(CourseRecordDBHelper.COLUMN_TOTAL_AT, courseRecord.total_at);
        values.put(CourseRecordDBHelper.COLUMN_TYP, courseRecord.typ);
        values.put(CourseRecordDBHelper.COLUMN_PROJECT_ID, courseRecord.project_id);
        values.put(CourseRecordDBHelper.COLUMN_CC_ID, courseRecord.cc_id);
        values.put(CourseRecordDBHelper.COLUMN_URL, courseRecord.url);
        values.put(CourseRecordDBHelper.COLUMN_YEARS, courseRecord.years);
        values.put(CourseRecordDBHelper.COLUMN_COURSE_ID, courseRecord.course_id);
        values.put(CourseRecordDBHelper.COLUMN_RECORD_ID, courseRecord.record_id);
        values.put(CourseRecordDBHelper.COLUMN_VERSION, courseRecord.version);
        values.put(CourseRecordDBHelper.COLUMN_STUDY_AT, courseRecord.study_at);
        values.put(CourseRecordDBHelper.COLUMN_LECTURE_AT, courseRecord.lecture_at);
        values.put(CourseRecordDBHelper.COLUMN_RATE, courseRecord.rate);
        values.put(CourseRecordDBHelper.COLUMN_RATE_DUR, courseRecord.rate_dur);
        values.put(CourseRecordDBHelper.COLUMN_STATUS, courseRecord.status);

        return db.insert(CourseRecordDBHelper.TABLE_RECORD, null, values);
    }

    /**
     * 获取下一个版本号
     */
    public int getNextVersion(String recordId) {
        // Returned unchanged when the cursor is null or has no row.
        int maxVersion = 1;
        Cursor cursor = db.rawQuery(
                "SELECT MAX(" + CourseRecordDBHelper.COLUMN_VERSION + ") as max_version " +
                        "FROM " + CourseRecordDBHelper.TABLE_RECORD +
                        " WHERE " + CourseRecordDBHelper.COLUMN_RECORD_ID + " = ? AND " + CourseRecordDBHelper.COLUMN_USERID + " = ?",
                new String[]{recordId, stu_id}
        );

        if (cursor != null && cursor.moveToFirst()) {
            // MAX over no matching rows is NULL, which getInt reads as 0, so a new record_id gets
            // version 1. Stored versions 1, 2 and 3 give 4.
            maxVersion = cursor.getInt(cursor.getColumnIndexOrThrow("max_version"));
            if (maxVersion > 0) {
                maxVersion = maxVersion + 1;
            } else {
                maxVersion = 1;
            }
            cursor.close();
        }
        Log.i("CourseRecordDAO", "数据版本" + maxVersion);
        return maxVersion;
    }


    /**
     * 根据record_id删除记录（删除所有版本）
     */
    public int deleteRecordByRecordId(String recordId) {
        // Removes every version of this record for the current student and returns how many rows
        // were deleted.
        return db.delete(
                CourseRecordDBHelper.TABLE_RECORD,
                CourseRecordDBHelper.COLUMN_RECORD_ID + " = ? AND " + CourseRecordDBHelper.COLUMN_USERID + " = ?",
                new String[]{recordId, stu_id}
        );
    }

    /**
     * 根据record_id和版本号删除特定记录
     *
     * @return 删除的记录数，0表示未找到记录
     */
    public int deleteRecordByRecordIdAndVersion(String recordId, int version) {
        // Removes one version. The version is bound as a string, and SQLite converts it to match
        // the INTEGER column, so "2" matches a stored 2. Returns 0 when nothing matched.
        return db.delete(
                CourseRecordDBHelper.TABLE_RECORD,
                CourseRecordDBHelper.COLUMN_RECORD_ID + " = ? AND " +
                        CourseRecordDBHelper.COLUMN_VERSION + " = ? AND " + CourseRecordDBHelper.COLUMN_USERID + " = ?",
                new String[]{recordId, String.valueOf(version), stu_id}
        );
    }

    /**
     * 更新记录状态为错误
     */
    public int updateRecordStatusToError(String recordId, int version) {
        // Marks one version as STATUS_ABNORMAL through the three-argument overload.
        return updateRecordStatusToError(recordId, version, CourseRecordDBHelper.STATUS_ABNORMAL);
    }

    /**
     * 更新记录状态
     */
    public int updateRecordStatusToError(String recordId, int version, String status) {
        // Writes whatever status string is passed, not only an error one. Returns the number of
        // rows updated, which is 0 when record_id, version and student match no row.
        ContentValues values = new ContentValues();
        values.put(CourseRecordDBHelper.COLUMN_STATUS, status);
        return db.update(
                CourseRecordDBHelper.TABLE_RECORD,
                values,
                CourseRecordDBHelper.COLUMN_RECORD_ID + " = ? AND " +
                        CourseRecordDBHelper.COLUMN_VERSION + " = ? AND " + CourseRecordDBHelper.COLUMN_USERID + " = ?",
                new String[]{recordId, String.valueOf(version), stu_id}
        );
    }

    /**
     * 根据record_id查询所有记录
     */
    public List<CourseRecord> getRecordsByRecordId(String recordId) {
        List<CourseRecord> courseRecords = new ArrayList<>();
        // Rows come back newest version first, so index 0 is the latest version, as
        // getLatestRecordByRecordId expects.
        Cursor cursor = db.query(
                CourseRecordDBHelper.TABLE_RECORD,
                null,
                CourseRecordDBHelper.COLUMN_RECORD_ID + " = ?" + "AND " + CourseRecordDBHelper.COLUMN_USERID + " = ?",
                new String[]{recordId, stu_id},
                null,
                null,
                CourseRecordDBHelper.COLUMN_VERSION + " DESC"
        );

        if (cursor != null) {
            while (cursor.moveToNext()) {
                CourseRecord record = cursorToRecord(cursor);
                courseRecords.add(record);
            }
            cursor.close();
        }
        return courseRecords;
    }

    /**
     * 根据record_id和版本号查询记录
     */
    public CourseRecord getRecordByRecordIdAndVersion(String recordId, int version) {
        CourseRecord courseRecord = null;
        // Filters on record_id, student and version together, so at most the rows of one version
        // match.
        Cursor cursor = db.query(
                CourseRecordDBHelper.TABLE_RECORD,
                null,
                CourseRecordDBHelper.COLUMN_RECORD_ID + " = ? AND " + CourseRecordDBHelper.COLUMN_USERID + " = ? AND " +
                        CourseRecordDBHelper.COLUMN_VERSION + " = ? AND " + CourseRecordDBHelper.COLUMN_USERID + " = ?",
                new String[]{recordId, stu_id, String.valueOf(version), stu_id},
                null,
                null,
                null
        );

        // Only the first matching row becomes a record. null is returned when none matches, and
        // the cursor is closed on both paths.
        if (cursor != null && cursor.moveToFirst()) {
            courseRecord = cursorToRecord(cursor);
            cursor.close();
            return courseRecord;
        }
        if (cursor != null) {
            cursor.close();
        }
        return courseRecord;
    }

    /**
     * 查询所有记录
     */
    public List<CourseRecord> getAllRecords() {
        List<CourseRecord> courseRecords = new ArrayList<>();
        // Sorted by record_id ascending and, within one record_id, by version descending.
        Cursor cursor = db.query(
                CourseRecordDBHelper.TABLE_RECORD,
                null, CourseRecordDBHelper.COLUMN_USERID + " = ?",
                new String[]{stu_id},
                null,
                null,
                CourseRecordDBHelper.COLUMN_RECORD_ID + ", " + CourseRecordDBHelper.COLUMN_VERSION + " DESC"
        );

        if (cursor != null) {
            while (cursor.moveToNext()) {
                CourseRecord record = cursorToRecord(cursor);
                courseRecords.add(record);
            }
            cursor.close();
        }
        return courseRecords;
    }

    /**
     * 根据状态查询记录
     */
    public List<CourseRecord> getRecordsByStatus(String status) {
        List<CourseRecord> courseRecords = new ArrayList<>();
        // Uses the same ordering as getAllRecords but keeps only rows whose status equals the
        // given value, such as STATUS_ONLINE or STATUS_ABNORMAL.
        Cursor cursor = db.query(
                CourseRecordDBHelper.TABLE_RECORD,
                null,
                CourseRecordDBHelper.COLUMN_STATUS + " = ? AND " + CourseRecordDBHelper.COLUMN_USERID + " = ?",
                new String[]{status, stu_id},
                null,
                null,
                CourseRecordDBHelper.COLUMN_RECORD_ID + ", " + CourseRecordDBHelper.COLUMN_VERSION + " DESC"
        );

        if (cursor != null) {
            while (cursor.moveToNext()) {
                CourseRecord record = cursorToRecord(cursor);
                courseRecords.add(record);
            }
            cursor.close();
        }
        return courseRecords;
    }

    /**
     * 获取需要重试的记录（按record_id分组）
     *
     * @return 按record_id分组的记录列表
     */
    public Map<String, List<CourseRecord>> getRecordsForRetry() {
        // Returns every stored record of the student, whatever its status.
        return getAllRecordsGroupedByRecordId();
    }

    /**
     * 获取所有记录按record_id分组
     */
    public Map<String, List<CourseRecord>> getAllRecordsGroupedByRecordId() {
        List<CourseRecord> allRecords = getAllRecords();
        Map<String, List<CourseRecord>> groupedRecords = new HashMap<>();

        // Each list keeps the version-descending order from getAllRecords, so it starts with its
        // newest version. HashMap keys come in no set order. Rows (a,2), (a,1), (b,1) give a→[2,1]
        // and b→[1].
        for (CourseRecord record : allRecords) {
            String recordId = record.record_id;
            if (!groupedRecords.containsKey(recordId)) {
                groupedRecords.put(recordId, new ArrayList<>());
            }
            groupedRecords.get(recordId).add(record);
        }

        Log.d(TAG, "获取到 " + allRecords.size() + " 条记录，分布在 " + groupedRecords.size() + " 个record_id中");
        return groupedRecords;
    }

    /**
     * 获取最新版本的记录
     */
    public CourseRecord getLatestRecordByRecordId(String recordId) {
        // Returns null when the student has no version of this record_id.
        List<CourseRecord> records = getRecordsByRecordId(recordId);
        if (!records.isEmpty()) {
            return records.get(0); // 因为已经按版本降序排列，第一条就是最新的
        }
        return null;
    }

    /**
     * 将Cursor转换为CourseRecord对象
     */
    private CourseRecord cursorToRecord(Cursor cursor) {
        CourseRecord record = new CourseRecord();
        // Each column is looked up by name, and getColumnIndexOrThrow throws
        // IllegalArgumentException if the query left it out. That is why the callers pass a null
        // projection, which selects every column.
        record.rowid = cursor.getLong(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_ROWID));
        record.name = cursor.getString(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_NAME));
        record.total_at = cursor.getLong(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_TOTAL_AT));
        record.typ = cursor.getInt(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_TYP));
        record.project_id = cursor.getInt(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_PROJECT_ID));
        record.cc_id = cursor.getInt(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_CC_ID));
        record.url = cursor.getString(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_URL));
        record.years = cursor.getInt(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_YEARS));
        record.course_id = cursor.getInt(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_COURSE_ID));
        record.record_id = cursor.getString(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_RECORD_ID));
        record.version = cursor.getInt(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_VERSION));
        record.study_at = cursor.getLong(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_STUDY_AT));
        record.lecture_at = cursor.getInt(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_LECTURE_AT));
        record.rate = cursor.getFloat(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_RATE));
        record.rate_dur = cursor.getInt(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_RATE_DUR));
        record.status = cursor.getString(cursor.getColumnIndexOrThrow(CourseRecordDBHelper.COLUMN_STATUS));
        return record;
    }
}
