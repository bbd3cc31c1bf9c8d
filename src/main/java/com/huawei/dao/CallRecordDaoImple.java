/*
 * Stores, reads and deletes call history rows in the callrecord SQLite table, using a database
 * handle that each caller passes in; the class keeps no state of its own. callnumber and contactId
 * pass through DbEncryption.encrypt before they are written or bound as query arguments, and
 * through DbEncryption.unEncrypt when rows are read back, so lookups on those columns compare
 * against the encrypted form. Each single insert is followed by a trim that drops the lowest-id
 * row once the table holds more than MAX_CALLRECORD_COUNT rows. The id and contact-id reads and
 * the targeted deletes ignore rows whose calltime is -1; only deleteErrorCallRecord and
 * deleteAllCallRecords remove those rows.
 */
package com.huawei.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.application.BaseApp;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.LogSDK;
import com.huawei.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CallRecordDaoImple {

    /**
     * 最大通话记录条数
     */
    public static final int MAX_CALLRECORD_COUNT = 300;

    /**
     * Zero-based column positions read from select * cursors on callrecord, so they must follow
     * the table's column order; position 4 is not read by any loader here.
     */
    private static final byte CLM_ID = 0;

    private static final byte CLM_CALLNUMBER = 1;

    private static final byte CLM_CALLTYPE = 2;

    private static final byte CLM_STARTTIME = 3;

    private static final byte CLM_CALLOUTTYPE = 5;

    private static final byte CLM_CONTACTID = 6;

    private static final byte CLM_CALLTIME = 7;

    private static final byte CLM_NAME = 8;

    /**
     * 增加通话记录
     *
     * @param recordInfo 通话记录信息
     * @param db 数据库
     * @return 插入行的ID，失败返回-1
     */
    public int insertCallRecord(final CallRecordInfo recordInfo, final SQLiteDatabase db) {
        // A null argument gives -1, the same value an insert failure returns.
        if (db == null || recordInfo == null) {
            LogSDK.i("db:" + db + "recordInfo:" + recordInfo);
            return -1;
        }
        int rowID = -1;

        ContentValues cv = new ContentValues();
        // Null fields are left out of the ContentValues so the insert does not set those columns;
        // the number and, below, the contact id are stored encrypted.
        if (recordInfo.getNumber() != null) {
            cv.put("callnumber",
                    DbEncryption.encrypt(recordInfo.getNumber()));
        }
        if (recordInfo.getCallType() != null) {
            cv.put("calltype", recordInfo.getCallType().value());
        }
        if (recordInfo.getCallStartTime() != null) {
            cv.put("starttime",
                    recordInfo.getCallStartTime().getTime());
        }
        if (recordInfo.getCallOutType() != null) {
            cv.put("callouttype",
                    recordInfo.getCallOutType().value());
        }
        if (recordInfo.getContactId() != null) {
            cv.put("contactId",
                    DbEncryption.encrypt(recordInfo.getContactId()));
        }
        // calltime and name are put unconditionally, so a null name is written as an explicit
        // null.
        cv.put("calltime", recordInfo.getCallTime());
        cv.put("name", recordInfo.getName());
        try {
            // SQLiteDatabase.insert returns the new row id as a long, or -1 on error; it is
            // narrowed to int here, and if the call throws, rowID stays -1.
            rowID = (int) db.insert("callrecord", null, cv);
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
        } finally {
            cv.clear();
        }

        // 循环数据库，只保留300条通话记录
        checkRecordCountLimit(db);
        // The trim above runs even when the insert failed, and it removes at most one row, so the
        // table stays at the limit only while rows arrive through this method one at a time.
        return rowID;
    }

    /**
     * 批量增加通话记录
     *
     * @param sql 拼接在select之后的SQL片段
     * @param db 数据库
     * @return boolean
     */
    public boolean addcallRecords(final String sql, final SQLiteDatabase db) {
        // Null input is logged and reported as false without touching the database.
        if (sql == null || db == null) {
            LogSDK.e("condition" + sql + "database" + db);
            return false;
        }

        try {
            StringBuilder sqlBuilder = new StringBuilder();
            // The fragment must yield exactly seven columns in the listed order; e.g. sql =
            // "callnumber, calltype, starttime, callouttype, contactId, calltime, name from
            // othertable" copies those rows as selected, with no encryption applied and no count
            // trim afterwards.
            sqlBuilder.append("insert into callrecord ");
            sqlBuilder.append("(callnumber, calltype, starttime, callouttype,");
            sqlBuilder.append("contactId, calltime,name ) ");
            sqlBuilder.append("select " + sql);
            db.execSQL(sqlBuilder.toString());

            return true;
        } catch (Exception e) {
            LogSDK.e("callRecordDaoImpl error.");
            return false;
        }
    }

    /***
     * 更新通话记录，需要通话记录ID
     *
     * @param recordInfo recordInfo通话记录信息
     * @return boolean
     */
    public boolean updateCallRecord(final CallRecordInfo recordInfo,
                                    final SQLiteDatabase db) {
        // Null input returns false before any ContentValues are built.
        if (db == null || recordInfo == null) {
            LogSDK.e("db:" + db + "recordInfo:" + recordInfo);
            return false;
        }
        ContentValues cv = new ContentValues();
        // An empty or null number is skipped so an update without a number keeps the stored one;
        // the other optional fields follow the same null rule as insertCallRecord.
        if (recordInfo.getNumber() != null && !"".equals(recordInfo.getNumber())) {
            cv.put("callnumber",
                    DbEncryption.encrypt(recordInfo.getNumber()));
        }
        if (recordInfo.getCallType() != null) {
            cv.put("calltype", recordInfo.getCallType().value());
        }
        if (recordInfo.getCallStartTime() != null) {
            cv.put("starttime",
                    recordInfo.getCallStartTime().getTime());
        }
        if (recordInfo.getCallOutType() != null) {
            cv.put("callouttype",
                    recordInfo.getCallOutType().value());

        }
        if (recordInfo.getContactId() != null) {
            cv.put("contactId",
                    DbEncryption.encrypt(recordInfo.getContactId()));
        }
        // calltime is always overwritten, whatever the record carries.
        cv.put("calltime", recordInfo.getCallTime());
        // The stored name comes from recordInfo; like the number, an empty name is skipped, so an
        // update that carries no name keeps the stored one.
        if (recordInfo.getName() != null && !"".equals(recordInfo.getName())) {
            cv.put("name", recordInfo.getName());
        }
        boolean result = false;
        try {
            // Rows are matched by the record's id; the updated-row count is ignored, so true only
            // means nothing threw, including when no row has that id.
            db.update("callrecord",
                    cv,
                    "id" + " = ?",
                    new String[] {String.valueOf(recordInfo.getId())});
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            LogSDK.e("CallRecordDaoImple error.");
        }
        // Cleared on both the success and the failure path before returning.
        cv.clear();
        return result;
    }

    /***
     * 根据通话记录类型查询通话记录的集合
     *
     * @param type 通话记录类型
     * @return list
     */
    public List<CallRecordInfo> loadCallRecordByType(final CallRecordInfo.RecordType type,
                                                     final SQLiteDatabase db) {
        // Bad input returns null, whereas a query with no rows returns an empty list.
        if (db == null || type == null) {
            LogSDK.e("db:" + db + "type" + type);
            return null;
        }

        StringBuilder sqlBuf = new StringBuilder();

        // Only CALL_RECORD_MISS filters, on stored calltype 2; any other type returns every row,
        // including calltime -1 rows, newest id first.
        if (CallRecordInfo.RecordType.CALL_RECORD_MISS.equals(type)) {
            sqlBuf.append("select * from callrecord where calltype='2' order by id desc");
        } else {
            sqlBuf.append("select * from callrecord order by id desc");
        }

        // 使用检索条件做检索
        Cursor cur = db.rawQuery(sqlBuf.toString(), null);

        // The list is empty when there is no cursor or no rows; if reading a row throws, the rows
        // read before it are still returned.
        List<CallRecordInfo> list = new ArrayList<CallRecordInfo>(0);
        try {
            if (cur == null) {
                return list;
            }
            if (!cur.moveToFirst()) {
                return list;
            }
            do {
                CallRecordInfo recordInfo = new CallRecordInfo();
                recordInfo.setId(cur.getInt(CLM_ID));
                // unEncrypt runs twice on the same column; setNumber is skipped when it yields
                // null, leaving the object's own default.
                if (DbEncryption.unEncrypt(cur.getString(CLM_CALLNUMBER)) != null) {
                    recordInfo.setNumber(DbEncryption.unEncrypt(cur.getString(CLM_CALLNUMBER)));
                }
                recordInfo.setCallType(CallRecordInfo.RecordType.getEnum(cur.getInt(CLM_CALLTYPE)));
                recordInfo.setContactId(DbEncryption.unEncrypt(cur.getString(CLM_CONTACTID)));
                // starttime was written as epoch milliseconds from Date.getTime and is read back
                // as a string and parsed; a null column makes parseLong throw, which ends the loop
                // through the catch.
                recordInfo.setCallStartTime(new Date(Long.parseLong(cur.getString(CLM_STARTTIME))));
                recordInfo.setCallOutType(CallRecordInfo.DialType.getEnum(cur
                        .getInt(CLM_CALLOUTTYPE)));
                recordInfo.setCallTime(cur.getLong(CLM_CALLTIME));
                recordInfo.setName(cur.getString(CLM_NAME));
                list.add(recordInfo);
            } while (cur.moveToNext());
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return list;
    }

    /***
     * 根据记录id查询通话记录的集合
     *
     * @param recordId 通话记录id
     * @param db 数据库
     * @return list
     */
    public List<CallRecordInfo> loadCallRecordById(int recordId,
                                                   final SQLiteDatabase db) {
        // A null database returns null, the same value as a missing row.
        if (db == null) {
            LogSDK.e("db is null");
            return null;
        }
        // 使用检索条件做检索
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("select * from callrecord ");
        // Rows with calltime -1 are excluded, so an id pointing at such a row yields null just
        // like an id that does not exist.
        sqlBuilder.append("where id=? and calltime <> -1");
        Cursor cur = db.rawQuery(sqlBuilder.toString(),
                new String[] {String.valueOf(recordId)});

        // list stays null for no cursor or no rows and is reset to null if any row fails, so
        // callers get either every match or null.
        List<CallRecordInfo> list = null;
        try {
            if (cur == null) {
                return list;
            }
            if (!cur.moveToFirst()) {
                return list;
            }
            list = new ArrayList<CallRecordInfo>(0);
            do {
                CallRecordInfo recordInfo = new CallRecordInfo();
                recordInfo.setId(cur.getInt(CLM_ID));
                if (DbEncryption.unEncrypt(cur.getString(CLM_CALLNUMBER)) != null) {
                    recordInfo.setNumber(DbEncryption.unEncrypt(cur.getString(CLM_CALLNUMBER)));
                }
                recordInfo.setCallType(CallRecordInfo.RecordType.getEnum(cur.getInt(CLM_CALLTYPE)));
                recordInfo.setContactId(DbEncryption.unEncrypt(cur.getString(CLM_CONTACTID)));
                recordInfo.setCallStartTime(new Date(Long.parseLong(cur.getString(CLM_STARTTIME))));
                recordInfo.setCallOutType(CallRecordInfo.DialType.getEnum(cur
                        .getInt(CLM_CALLOUTTYPE)));
                recordInfo.setCallTime(cur.getLong(CLM_CALLTIME));
                recordInfo.setName(cur.getString(CLM_NAME));
                list.add(recordInfo);
            } while (cur.moveToNext());
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
            list = null;
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return list;
    }

    /**
     * 根据类型删除通话记录
     *
     * @param type 通话记录类型
     * @return boolean
     */
    public boolean deleteCallRccordByType(final CallRecordInfo.RecordType type,
                                          final SQLiteDatabase db) {
        if (type == null || db == null) {
            LogSDK.e("db:" + db + "type" + type);
            return false;
        }

        String sql = null;
        String[] args = null;
        // ALL deletes every row except calltime -1 rows; MISS also binds type.value() as the
        // calltype to match.
        if (CallRecordInfo.RecordType.CALL_RECORD_ALL.equals(type)) {
            sql = "delete from callrecord where calltime <> -1";
        } else if (CallRecordInfo.RecordType.CALL_RECORD_MISS.equals(type)) {

            sql = "delete from callrecord where calltype=? and calltime <> -1";
            args = new String[] {String.valueOf(type.value())};
        }

        try {
            // The no-argument execSQL overload is used when nothing needs binding.
            if (args == null) {
                db.execSQL(sql);
            } else {
                db.execSQL(sql, args);
            }
            return true;
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
            return false;
        }

    }

    /**
     * 根据联系人ID查询特定的通话记录的集合
     *
     * @param contactId 联系人id
     * @return list
     */
    public List<CallRecordInfo> loadCallRecordByContactId(String contactId,
                                                          final SQLiteDatabase db) {
        // An empty contact id is rejected along with a null database, returning null.
        if (db == null || StringUtil.isStringEmpty(contactId)) {
            LogSDK.e("db:" + db + "contactid must has values" + contactId);
            return null;
        }
        // 使用检索条件做检索
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("select * from callrecord ");
        sqlBuilder.append("where contactId=? and calltime <> -1 order by starttime desc");
        // The plain id is encrypted before binding because the column holds encrypted values;
        // matches are ordered by start time, newest first.
        Cursor cur = db.rawQuery(sqlBuilder.toString(), new String[] {
                DbEncryption.encrypt(contactId)});

        // Same null-or-complete result rule as loadCallRecordById.
        List<CallRecordInfo> list = null;
        try {
            if (cur == null) {
                return list;
            }
            if (!cur.moveToFirst()) {
                return list;
            }
            list = new ArrayList<CallRecordInfo>(0);
            do {
                CallRecordInfo recordInfo = new CallRecordInfo();
                recordInfo.setId(cur.getInt(CLM_ID));
                if (DbEncryption.unEncrypt(cur.getString(CLM_CALLNUMBER)) != null) {
                    recordInfo.setNumber(DbEncryption.unEncrypt(cur.getString(CLM_CALLNUMBER)));
                }
                recordInfo.setCallType(CallRecordInfo.RecordType.getEnum(cur.getInt(CLM_CALLTYPE)));
                recordInfo.setContactId(DbEncryption.unEncrypt(cur.getString(CLM_CONTACTID)));
                recordInfo.setCallStartTime(new Date(Long.parseLong(cur.getString(CLM_STARTTIME))));
                recordInfo.setCallOutType(CallRecordInfo.DialType.getEnum(cur
                        .getInt(CLM_CALLOUTTYPE)));
                recordInfo.setCallTime(cur.getLong(CLM_CALLTIME));
                recordInfo.setName(cur.getString(CLM_NAME));
                list.add(recordInfo);
            } while (cur.moveToNext());
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
            list = null;
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return list;
    }

    /**
     * 根据联系人ID,删除联系人的特定类型的通话记录
     *
     * @param contactId 联系人id
     * @param type 通话记录类型
     * @return boolean
     */
    public boolean deleteCallRecordByContactId(String contactId,
                                               CallRecordInfo.RecordType type, final SQLiteDatabase db) {

        if (contactId == null || type == null || db == null) {
            LogSDK.i("contactId:" + contactId + "type" + type + "db" + db);
            return false;
        }
        String sql = null;
        String[] args = null;
        // ALL matches on the encrypted contact id alone; MISS also binds type.value() as the
        // calltype.
        if (CallRecordInfo.RecordType.CALL_RECORD_ALL.equals(type)) {
            args = new String[] {DbEncryption.encrypt(contactId)};
            sql = "delete from callrecord where contactId=? and calltime <> -1";
        } else if (CallRecordInfo.RecordType.CALL_RECORD_MISS.equals(type)) {
            args = new String[] {DbEncryption.encrypt(contactId), String.valueOf(type.value())};
            sql = "delete from callrecord where contactId=? and calltype=? and calltime <> -1";
        }
        try {
            db.execSQL(sql, args);
            return true;
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
            return false;
        }
    }

    /**
     * 根据联系人号码,删除联系人的特定类型的通话记录
     *
     * @param number 联系人号码
     * @param type 通话记录类型
     * @return boolean
     */
    public boolean deleteCallRecordByNumber(String number,
                                            CallRecordInfo.RecordType type, final SQLiteDatabase db) {

        // Any null argument returns false; the logged text leaves the number out.
        if (number == null || db == null || type == null) {
            LogSDK.e("type" + type + "db" + db);
            return false;
        }
        String sql = null;
        String[] args = null;
        // The number is encrypted before binding, mirroring how insertCallRecord stores
        // callnumber.
        if (CallRecordInfo.RecordType.CALL_RECORD_ALL.equals(type)) {
            args = new String[] {DbEncryption.encrypt(number)};
            sql = "delete from callrecord where callnumber=? and calltime <> -1";
        } else if (CallRecordInfo.RecordType.CALL_RECORD_MISS.equals(type)) {
            args = new String[] {DbEncryption.encrypt(number), String.valueOf(type.value())};
            sql = "delete from callrecord where callnumber=? and calltype=? and calltime <> -1";
        }
        try {
            db.execSQL(sql, args);
            return true;
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
            return false;
        }
    }

    /**
     * 根据通话记录id删除通话记录
     *
     * @param recordId，通话记录id
     * @param db SQLiteDatabase
     * @return boolean
     */
    public boolean deleteCallRecordById(int recordId, final SQLiteDatabase db) {

        // Ids of zero or below are rejected without touching the database.
        if (recordId <= 0 || db == null) {
            LogSDK.e("id:" + recordId + "db" + db);
            return false;
        }
        String sql = "delete from callrecord where id=? and calltime <> -1";
        try {
            db.execSQL(sql, new String[] {String.valueOf(recordId)});
            return true;
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
            return false;
        }
    }

    /**
     * Deletes only the lowest-id row, and only while the table holds more than
     * MAX_CALLRECORD_COUNT rows; e.g. 301 rows become 300, but 305 rows become just 304 after one
     * call. Failures are logged and swallowed so insertCallRecord still returns its row id.
     */
    private void checkRecordCountLimit(final SQLiteDatabase db) {
        final String CLM_COUNT = "COUNT(*)";
        try {
            StringBuilder sqlBuilder = new StringBuilder();

            // Builds DELETE FROM callrecord WHERE (SELECT COUNT(*) FROM callrecord) > 300 AND id
            // IN (SELECT id FROM callrecord ORDER BY id LIMIT 0,1).
            sqlBuilder.append("DELETE FROM ").append("callrecord");
            sqlBuilder.append(" WHERE (SELECT ").append(CLM_COUNT);
            sqlBuilder.append(" FROM ").append("callrecord");
            sqlBuilder.append(") > ").append(MAX_CALLRECORD_COUNT);
            sqlBuilder.append(" AND ").append("id");
            sqlBuilder.append(" IN (SELECT ").append("id");
            sqlBuilder.append(" FROM ").append("callrecord");
            sqlBuilder.append(" ORDER BY ").append("id");
            sqlBuilder.append(" LIMIT 0,1)");
            db.execSQL(sqlBuilder.toString());
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
        }
    }

    /**
     * Delete callrecord that have error calltime, calltime = -1
     *
     * @return boolean
     */
    public boolean deleteErrorCallRecord(final SQLiteDatabase db) {

        if (db == null) {
            LogSDK.e("db is null");
            return false;
        }
        // Removes exactly the calltime -1 rows that the targeted deletes and the id and contact-id
        // reads leave alone.
        String sql = "delete from callrecord where calltime ='-1'";
        try {
            db.execSQL(sql);
            return true;
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
            return false;
        }
    }

    /**
     * Delete all callrecords
     *
     * @return boolean
     */
    public boolean deleteAllCallRecords(final SQLiteDatabase db) {

        if (db == null) {
            LogSDK.e("db is null");
            return false;
        }
        // The always-true condition matches every row, calltime -1 rows included.
        String sql = "delete from callrecord where 1 = 1 ";
        try {
            db.execSQL(sql);
            return true;
        } catch (Exception e) {
            LogSDK.e("CallRecordDaoImple error.");
            return false;
        }
    }
}
