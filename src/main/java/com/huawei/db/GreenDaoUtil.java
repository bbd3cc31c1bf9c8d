/*
 * Reads saved conference records from one SQLite table through a single lazily created
 * SQLiteOpenHelper on the application context. Every query first makes sure the helper exists. It
 * then runs a SELECT over the fixed column list, optionally filtered by a parameterized WHERE and
 * ordered by _id, and maps each row into a ConfInfoBean. The single-result lookups return the
 * earliest inserted match, or null when nothing matches.
 */
package com.huawei.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.application.BaseApp;
import com.huawei.entity.ConfInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的会议信息（ConfInfoBean）的数据库
 */
public final class GreenDaoUtil {

    private static final String DB_NAME = "confinfo.db";

    private static final int DB_VERSION = 1;

    private static final String TABLE = "CONF_INFO_BEAN";

    /**
     * This order fixes the cursor indexes read in query: 0 is _id and 10 is endTimeLong. Adding or
     * moving a column means changing both places.
     */
    private static final String COLUMNS = "_id, confID, confName, udwConfStartTime, udwConfEndTime, confpwd, "
            + "showStartTime, confDuration, isBookConf, createClickTimeLong, endTimeLong";

    /**
     * Created once by initDataBase and then shared. SQLiteOpenHelper opens the database file only
     * on the first getReadableDatabase.
     */
    private static SQLiteOpenHelper helper;

    private GreenDaoUtil() {
    }

    /**
     * 打开（不存在时创建）会议信息库
     */
    public static synchronized void initDataBase() {
        // Repeat calls keep the first helper. The method is synchronized, so two threads cannot
        // create two helpers.
        if (null != helper) {
            return;
        }
        helper = new SQLiteOpenHelper(BaseApp.getApp(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "confID TEXT, confName TEXT, udwConfStartTime TEXT, udwConfEndTime TEXT, confpwd TEXT, "
                        + "showStartTime TEXT, confDuration TEXT, isBookConf INTEGER NOT NULL DEFAULT 0, "
                        + "createClickTimeLong INTEGER NOT NULL DEFAULT 0, endTimeLong INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 全部会议
     */
    public static List<ConfInfoBean> queryConfInfoList() {
        return query(null, null);
    }

    /**
     * 当前时间还未结束的会议
     */
    public static List<ConfInfoBean> queryConfInfoListByEndTime() {
        // A row is returned only if its endTimeLong lies strictly after the current
        // System.currentTimeMillis. Rows left at the default 0 never match.
        return query("endTimeLong > ?", new String[] {String.valueOf(System.currentTimeMillis())});
    }

    /**
     * 按会议名与开始时间（MM-dd HH:mm，保存的时间可带年份）查找
     */
    public static ConfInfoBean queryByStartTimeConfInfoBean(String confName, String startTime) {
        List<ConfInfoBean> list = query("confName = ? AND (showStartTime = ? OR showStartTime LIKE ?)",
                new String[] {confName, startTime, "%-" + startTime});
        // Several rows can match. ORDER BY _id with AUTOINCREMENT makes this one the earliest
        // inserted.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 按创建会议时的点击时间查找
     */
    public static ConfInfoBean queryByClickTimeConfInfoBean(long createClickTimeLong) {
        // The long is bound as text. SQLite applies the INTEGER column's affinity to it, so the
        // comparison is numeric.
        List<ConfInfoBean> list = query("createClickTimeLong = ?", new String[] {String.valueOf(createClickTimeLong)});
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<ConfInfoBean> query(String selection, String[] args) {
        // Creates the helper on demand, so callers need not call initDataBase first.
        initDataBase();
        List<ConfInfoBean> list = new ArrayList<ConfInfoBean>();
        // Only this class's fixed selection strings are concatenated into the SQL; the values are
        // bound as args.
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM " + TABLE
                + (null == selection ? "" : " WHERE " + selection) + " ORDER BY _id", args);
        try {
            while (cursor.moveToNext()) {
                list.add(new ConfInfoBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getInt(8) != 0, cursor.getLong(9), cursor.getLong(10)));
            }
        } finally {
            // Closed in finally, so a failing row conversion still releases the cursor.
            cursor.close();
        }
        return list;
    }
}
