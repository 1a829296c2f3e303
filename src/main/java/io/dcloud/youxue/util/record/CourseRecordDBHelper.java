/*
 * Opens the courserecordlog.db SQLite file and defines the single record table, along with the
 * column and status names that the DAO uses in all its SQL. The table is created together with the
 * file. A change of database version drops the table and rebuilds it empty.
 */
package io.dcloud.youxue.util.record;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CourseRecordDBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "courserecordlog.db";
    /**
     * Raising this number makes the framework call onUpgrade, which drops the table and every
     * stored record.
     */
    private static final int DATABASE_VERSION = 1;

    // 表名
    public static final String TABLE_RECORD = "record";

    // 列名
    public static final String COLUMN_ROWID = "rowid";          // 自增主键
    /**
     * Holds the student id that the DAO reads from preferences. Every DAO query, update and delete
     * filters on it.
     */
    public static final String COLUMN_USERID = "user_id";        //用户id
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_TOTAL_AT = "total_at";
    public static final String COLUMN_TYP = "typ";
    public static final String COLUMN_PROJECT_ID = "project_id";
    public static final String COLUMN_CC_ID = "cc_id";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_YEARS = "years";
    public static final String COLUMN_COURSE_ID = "course_id";
    public static final String COLUMN_RECORD_ID = "record_id";
    public static final String COLUMN_VERSION = "version";       //版本号   相同的record_id 版号不同 从1开始
    public static final String COLUMN_STUDY_AT = "study_at";
    public static final String COLUMN_LECTURE_AT = "lecture_at";
    public static final String COLUMN_RATE = "rate";
    public static final String COLUMN_RATE_DUR = "rate_dur";
    public static final String COLUMN_STATUS = "status";
    /**
     * Values written to the status column. The two-argument status update in the DAO marks a
     * version with STATUS_ABNORMAL.
     */
    public static final String STATUS_ONLINE = "online";
    public static final String STATUS_OFFLINE = "offline";
    public static final String STATUS_ABNORMAL = "abnormal";
    public static final String STATUS_ABNORMAL_OFFLINE = "abnormal-offline";

    // 创建表的SQL语句
    private static final String SQL_CREATE_TABLE_RECORD =
            "CREATE TABLE " + TABLE_RECORD + " (" +
                    COLUMN_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_USERID + " TEXT, " +
                    COLUMN_NAME + " TEXT, " +
                    COLUMN_URL + " TEXT, " +
                    COLUMN_YEARS + " INTEGER, " +
                    COLUMN_VERSION + " INTEGER, " +
                    COLUMN_TYP + " INTEGER, " +
                    COLUMN_PROJECT_ID + " INTEGER, " +
                    COLUMN_CC_ID + " INTEGER, " +
                    COLUMN_COURSE_ID + " INTEGER, " +
                    COLUMN_RECORD_ID + " TEXT, " +
                    COLUMN_TOTAL_AT + " INTEGER, " +
                    COLUMN_STUDY_AT + " INTEGER, " +
                    COLUMN_LECTURE_AT + " INTEGER, " +
                    COLUMN_RATE + " REAL, " +
                    COLUMN_RATE_DUR + " INTEGER, " +
                    COLUMN_STATUS + " TEXT" +
                    ");";

    public CourseRecordDBHelper(Context context) {
        // A null factory gives the default cursor. The file itself is opened only on the first
        // getWritableDatabase call, which the DAO makes in open.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. The rowid column is declared
        // explicitly as the autoincrement key, so cursorToRecord can read it by name.
        db.execSQL(SQL_CREATE_TABLE_RECORD);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 升级时删除旧表并创建新表
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECORD);
        // Rebuilds an empty table after the drop, so records stored before an upgrade are gone.
        onCreate(db);
    }
}
