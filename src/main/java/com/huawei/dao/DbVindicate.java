/*
 * Opens one private SQLite database per account and makes sure six tables exist with the columns
 * the rest of the data layer reads. openDatabase closes any previous handle, opens the file and
 * runs initTables. For each table, initTables either runs its create statement or, if the table
 * already exists, reads its current column names and adds any that are missing with alter table.
 * All methods share the single db field, which is non-null only between a successful openDatabase
 * and closeDb. The public methods are synchronized on the instance, so opening, handing out and
 * closing the handle do not interleave. A version check runs after table setup and can trigger
 * updateDatabase.
 */
package com.huawei.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.huawei.common.LogSDK;
import com.huawei.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DbVindicate {
	/**
	 * The one open handle. Every init and column helper uses it directly, so they may only run
	 * after openDatabase has assigned it.
	 */
	private SQLiteDatabase db = null;
	/**
	 * Prepended to the account to form the database file name, so each account gets its own file;
	 * account "123" opens "_$123".
	 */
	private final static String DB_PREFIX = "_$";
	
	// 数据库版本
    private static final int DATABASE_VERSION = 0;
    // 个人常用联系人表
    private static final String PERSONALCONTACT = "personalcontact";
    /**
     * Used only when the table is missing. initPersonalContactColumns adds the same columns one by
     * one to an existing table, so a new column must be added in both places with the same type.
     */
    private static final String SQL_CREATE_PERSONALCONTACT_TABLE 
    		= "create table " + PERSONALCONTACT
    		+ " ( contactid varchar(32) primary key not null, " + " name varchar(32), "
    		+ " number1 varchar(32), " + " number2 varchar(32), " + " number3 varchar(32), "
    		+ " address varchar(120), " + " email varchar(64), department varchar(32), "
    		+ " mobilePhone varchar(32), " + " officePhone varchar(32), "
    		+ " definition varchar(32), " + " callType int)";
    // 企业通讯录表
    private static final String ENTERPRISEADDRBOOK = "enterpriseaddrbook";
    private static final String SQL_CREATE_ENTERPRISEADDRBOOK_TABLE 
    		= "create table " + ENTERPRISEADDRBOOK + " ( contactid varchar(32) primary key not null, "
    		+ " name varchar(32), "
			+ " number1 varchar(32), " + " number2 varchar(32), " + " number3 varchar(32), "
			+ " address varchar(120), " + " email varchar(64))";
    
    // 个人联系人与团队映射关系表
    private static final String PERSONALRELATION = "personalrelation";
    /**
     * The composite key lets one contact belong to several teams, while a repeated team and
     * contact pair is rejected.
     */
    private static final String SQL_CREATE_PERSONALRELATION_TABLE
    		= "create table " + PERSONALRELATION
    		+ " ( teamid varchar(32), "
    		+ " contactid varchar(32), " + " primary key(teamid, contactid)) ";
    // 通讯录菜单树关系表
    private static final String PERSONALTEAM = "personalteam";
    private static final String SQL_CREATE_PERSONALTEAM_TABLE 
    		= "create table " + PERSONALTEAM + " ( teamid varchar(32) primary key, "
    		+ " teamname varchar(32)," + " " + "teamindex int)";
    
    // 历史记录表
    private static final String CALLRECORD = "callrecord";
    /**
     * AUTOINCREMENT keeps ids increasing and does not reuse them after deletes; SQLite accepts the
     * BYTE(1) and LONG type names and gives those columns numeric affinity.
     */
    private static final String SQL_CREATE_CALLRECORD_TABLE 
    		= "create table " + CALLRECORD + "( "
    		+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
    		+	"callnumber VARCHAR(32), calltype BYTE(1), "
    		+ "starttime LONG , "		+ "endtime LONG,"
    		+ "callouttype BYTE(1),"	+	"contactId VARCHAR(32),"
    		+ "calltime LONG," + "name VARCHAR(32))";
    //会议列表
    private static final String CONFINFOLIST = "confinfolist";
    /**
     * Conference start and end times are stored as text, not as numbers.
     */
    private static final String SQL_CREATE_CONFINFOLIST_TABLE 
    		= "create table " + CONFINFOLIST + " ( confID varchar(32) primary key, "
    		+ " confName varchar(32)," + " " + "udwConfStartTime varchar(32), "
    		+ "udwConfEndTime varchar(32), " + "confpwd varchar(32))";
    
    /**
     * 打开数据库
     */
    public synchronized boolean openDatabase(Context context, String account) {                                    
    	// A null account returns false before anything is closed, so a database that is already
    	// open stays in use.
    	if (null == account) {
    		LogSDK.e("account is null");
    		return false;
    	}
    	
    	// Closing first means a reopen, even for the same account, never leaves the previous
    	// handle open.
    	closeDb();
    	LogSDK.i("db");
    	// MODE_PRIVATE keeps the file private to this app; the call creates the file when it is
    	// absent.
    	db = context.openOrCreateDatabase(DB_PREFIX + account, Context.MODE_PRIVATE, null);
    	//创建需要的表，如果已存在，则不会创建。提高兼容性。
    	initTables();
    	// Runs after table setup so that any upgrade step sees every table present.
    	if (checkVersion()) { // 升级数据库
    		updateDatabase();
    	}
    	return true;        
    }
    
    /**
     * 检查版本号
     * @return 数据库版本低于当前版本时为真
     */
    private boolean checkVersion()
    {
    	// A newly created file reports version 0, and with DATABASE_VERSION at 0 this test is
    	// false; it becomes true only once the constant is raised above the stored version.
    	if (db.getVersion() < DATABASE_VERSION) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * 初始化表
     * @return 所有表初始化成功时为真
     */
    private boolean initTables()
    {
    	// Tables are set up in a fixed order, and the first failure stops the rest, so a failure
    	// here leaves the five later tables unchecked.
    	if (!initPersonalContactTb()) {
    		LogSDK.i("initPersonalContactTb");
    		return false;
    	}
    	
    	if (!initEnterpriseAddrbookTb()) {
    		LogSDK.i("initEnterpriseAddrbookTb");
    		return false;
    	}
    	
    	if (!initPersonalRelationTb()) {
    		LogSDK.i("initPersonalRelationTb");
    		return false;
    	}
    	
    	if (!initPersonalTeamTb()) {
    		LogSDK.i("initPersonalTeamTb");
    		return false;
        }
    	
    	if (!initCallRecordTb()) {
    		LogSDK.i("initCallRecordTb");
    		return false;
    	}
    	
    	if (!initConfListTb()) {
    		LogSDK.i("initConfListTb");
    		return false;
    	}

    	return true;
    }
    
    
    /**
     * 取得 数据库
     * 
     * @return SQLiteDatabase
     */
    public synchronized SQLiteDatabase getDb() {
        // Returns null when no database is open. Another caller can close the handle after it is
        // returned, because the lock is released on return.
        return db;
    }
    
    /**
	 * 关闭数据库
	 * 
	 */
    public synchronized void closeDb() {
    	if (null != db) {
    		LogSDK.i("db:");
    		try {
    			db.close();
    		}
    		catch (SQLiteException e) {
    			LogSDK.e("DbVindicate error.");
    		}
    		finally {
        		// Clearing the field in finally leaves this object closed even when close throws,
        		// so a later openDatabase starts from a clean state.
        		db = null;
    		}
    	}
	}

    private void initPersonalContactColumns(List<String> columns) {
    	// getColumnNames returns an empty list when its probe query fails; this guard then skips
    	// every alter statement rather than trying to add columns the table may already have.
    	if ((null == columns) || columns.isEmpty()) {
    		LogSDK.e("columns is null");
    		return;
    	}
    	
    	// Each missing column is added with its type from the create statement, so an older table
    	// gains the current columns; existing columns are never removed or retyped.
    	if (!columns.contains("contactid")) {
    		db.execSQL("alter table personalcontact add contactid varchar(32)");
    	}
    	if (!columns.contains("name")) {
    		db.execSQL("alter table personalcontact add name varchar(32)");
    	}
    	if (!columns.contains("number1")) {
    		db.execSQL("alter table personalcontact add number1 varchar(32)");
    	}
    	if (!columns.contains("number2")) {
    		db.execSQL("alter table personalcontact add number2 varchar(32)");
    	}
    	if (!columns.contains("number3")) {
    		db.execSQL("alter table personalcontact add number3 varchar(32)");
    	}
    	if (!columns.contains("address")) {
    		db.execSQL("alter table personalcontact add address varchar(120)");
    	}
    	if (!columns.contains("email")) {
    		db.execSQL("alter table personalcontact add email varchar(64)");
    	}
    	if (!columns.contains("department")) {
    		db.execSQL("alter table personalcontact add department varchar(32)");
    	}
    	if (!columns.contains("mobilePhone")) {
    		db.execSQL("alter table personalcontact add mobilePhone varchar(32)");
    	}
    	if (!columns.contains("officePhone")) {
    		db.execSQL("alter table personalcontact add officePhone varchar(32)");
    	}
    	if (!columns.contains("definition")) {
    		db.execSQL("alter table personalcontact add definition varchar(32)");
    	}
    	if (!columns.contains("callType")) {
    		db.execSQL("alter table personalcontact add callType int");
    	}
    }
    
  //**/个人常用联系人表
    private boolean initPersonalContactTb() {
    	String tableName = PERSONALCONTACT;
    	// An existing table is patched column by column, and a missing one is created whole from
    	// its create statement.
    	if (isTableExist(db, tableName)) {
    		List<String> columns = getColumnNames(db, tableName);
    		try {
    			initPersonalContactColumns(columns);
    		}
    		catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
    		}
    		finally {
    			// The list is local, so clearing it only drops its references early.
    			if (null != columns) {
    				columns.clear();
    			}
    		}
    	}
    	else {
    		LogSDK.i("isTableExist");
    		try {
        		db.execSQL(SQL_CREATE_PERSONALCONTACT_TABLE);
    		}
    		catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
    		}
    	}
    	return true;
    }
    
    private void initEnterpriseAddrbookColumns(List<String> columns) {
    	// This helper has no empty-list guard. An empty list makes every alter statement run, the
    	// first one on an existing column throws, and initEnterpriseAddrbookTb turns that into
    	// false; a null list ends the same way.
    	if (!columns.contains("contactid")) {
    		db.execSQL("alter table enterpriseaddrbook add contactid varchar(32)");
    	}
    	if (!columns.contains("name")) {
    		db.execSQL("alter table enterpriseaddrbook add name varchar(32)");
    	}
    	if (!columns.contains("number1")) {
    		db.execSQL("alter table enterpriseaddrbook add number1 varchar(32)");
    	}
    	if (!columns.contains("number2")) {
    		db.execSQL("alter table enterpriseaddrbook add number2 varchar(32)");
    	}
    	if (!columns.contains("number3")) {
    		db.execSQL("alter table enterpriseaddrbook add number3 varchar(32)");
    	}
    	if (!columns.contains("address")) {
    		db.execSQL("alter table enterpriseaddrbook add address varchar(120)");
    	}
    	
    	if (!columns.contains("email")) {
    		db.execSQL("alter table enterpriseaddrbook add email varchar(64)");
    	}
    }
    
    //**/企业通讯录表
    private boolean initEnterpriseAddrbookTb() {
    	String tableName = ENTERPRISEADDRBOOK;
    	if (isTableExist(db, tableName)) {
    		List<String> columns = getColumnNames(db, tableName);
    		try {
    			initEnterpriseAddrbookColumns(columns);
    		}
    		catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
    		}
    		finally {
    			if (null != columns) {
    				columns.clear();
    			}
    		}
    	}
    	else {
    		LogSDK.i("isTableExist");
    		try {
	        	db.execSQL(SQL_CREATE_ENTERPRISEADDRBOOK_TABLE);
    		}
    		catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
    		}
    	}
    	return true;
    }
    
    private void initPersonalRelationColumns(List<String> columns) {
    	// Adding teamid or contactid here gives plain columns; the composite primary key exists
    	// only in tables built by the create statement.
    	if (!columns.contains("teamid")) {
    		db.execSQL("alter table personalrelation add teamid varchar(32)");
    	}
    	if (!columns.contains("contactid")) {
    		db.execSQL("alter table personalrelation add contactid varchar(32)");
    	}
    }
    
    //**/个人联系人与团队映射关系表
    private boolean initPersonalRelationTb() {
    	String tableName = PERSONALRELATION;
    	if (isTableExist(db, tableName)) {
    		List<String> columns = getColumnNames(db, tableName);
    		try {
    			initPersonalRelationColumns(columns);
    		}
    		catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
    		}
    		finally {
    			if (null != columns) {
    				columns.clear();
    			}
    		}
    	}
    	else {
    		LogSDK.i("isTableExist");
    		try {
    			db.execSQL(SQL_CREATE_PERSONALRELATION_TABLE);
    		}
    		catch (Exception e) {
    			LogSDK.i("DbVindicate error.");
				return false;
    		}
    	}
    	return true;
    }
    
    private void initPersonalTeamColumns(List<String> columns) {
    	if (!columns.contains("teamid")) {
    		db.execSQL("alter table personalteam add teamid varchar(32)");
    	}
    	if (!columns.contains("teamname")) {
    		db.execSQL("alter table personalteam add teamname varchar(32)");
    	}
    	if (!columns.contains("teamindex")) {
    		db.execSQL("alter table personalteam add teamindex int");
    	}
    }
    
    //**/通讯录菜单树关系表
    private boolean initPersonalTeamTb() {
    	String tableName = PERSONALTEAM;
    	if (isTableExist(db, tableName)) {
    		List<String> columns = getColumnNames(db, tableName);
    		try {
    			initPersonalTeamColumns(columns);
    		}
    		catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
    		}
    		finally {
    			if (null != columns) {
    				columns.clear();
    			}
    		}
    	}
    	else {
    		LogSDK.i("isTableExist");
    		try {
    			db.execSQL(SQL_CREATE_PERSONALTEAM_TABLE);
    		}
    		catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
    		}
    	}
    	return true;
    }
    
    private void initCallRecordColumns(List<String> columns) {
		// alter table cannot add a primary key, so an id added here is a plain integer column, not
		// the autoincrement key of the create statement.
		if (!columns.contains("id")) {
    		db.execSQL("alter table callrecord add id integer");
    	}
		if (!columns.contains("callnumber")) {
    		db.execSQL("alter table callrecord add callnumber varchar(32)");
    	}
		if (!columns.contains("calltype")) {
    		db.execSQL("alter table callrecord add calltype BYTE(1)");
    	}
		if (!columns.contains("starttime")) {
    		// Added time columns use timestamp, while the create statement uses LONG; SQLite gives
    		// both names numeric affinity.
    		db.execSQL("alter table callrecord add starttime timestamp");
    	}
		if (!columns.contains("endtime")) {
    		db.execSQL("alter table callrecord add endtime timestamp ");
    	}
		if (!columns.contains("callouttype")) {
    		db.execSQL("alter table callrecord add callouttype BYTE(1)");
    	}
		// List.contains compares case-sensitively, so contactId must match the exact spelling that
		// the create statement used.
		if (!columns.contains("contactId")) {
    		db.execSQL("alter table callrecord add contactId varchar(32)");
    	}
		if (!columns.contains("calltime")) {
    		db.execSQL("alter table callrecord add calltime LONG");
    	}
		if (!columns.contains("name")) {
    		db.execSQL("alter table callrecord add name VARCHAR(32)");
    	}
    }
    
    //**/历史记录表
    private boolean initCallRecordTb() {
    	String tableName = CALLRECORD;
    	if (isTableExist(db, tableName)) {
    		List<String> columns = getColumnNames(db, tableName);
    		try {
    			initCallRecordColumns(columns);
    		}
    		catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
    		}
    		finally {
    			if (null != columns) {
    				columns.clear();
    			}
    		}
    	}
    	else {
    		LogSDK.i("isTableExist");
    		try {
    			db.execSQL(SQL_CREATE_CALLRECORD_TABLE);
    		}
    		catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
    		}
    	}
    	return true;
    }
    
    private void initConfListColumns(List<String> columns) {
    	// The confID key is matched by its exact case, as with every column name in these helpers.
    	if (!columns.contains("confID")) {
    		db.execSQL("alter table confinfolist add confID varchar(32)");
    	}
    	if (!columns.contains("confName")) {
    		db.execSQL("alter table confinfolist add confName varchar(32)");
    	}
    	if (!columns.contains("udwConfStartTime")) {
    		db.execSQL("alter table confinfolist add udwConfStartTime varchar(32)");
    	}
    	if (!columns.contains("udwConfEndTime")) {
    		db.execSQL("alter table confinfolist add udwConfEndTime varchar(32)");
    	}
    	if (!columns.contains("confpwd")) {
    		db.execSQL("alter table confinfolist add confpwd varchar(32)");
    	}
    }
    
    //**/会议列表
    private boolean initConfListTb() {
    	String tableName = CONFINFOLIST;
    	if (isTableExist(db, tableName)) {
    		List<String> columns = getColumnNames(db, tableName);
    		try {
    			initConfListColumns(columns);
    		}
    		catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
    		}
    		finally {
    			if (null != columns) {
    				columns.clear();
    			}
    		}
    	}
    	else {
    		LogSDK.i("isTableExist");
    		try {	
    			db.execSQL(SQL_CREATE_CONFINFOLIST_TABLE);
    		}
    		catch (Exception e) {
				LogSDK.e("DbVindicate error.");
				return false;
    		}
    	}
    	return true;
    }
    
    /**
     * 取得数据库表的列名
     * 
     * @param database 数据库实例
     * @param tableName 表的名称
     * @return 列名列表，参数无效时为null
     */
    private List<String> getColumnNames(SQLiteDatabase database, String tableName) {
    	// Returns null for a null database or an empty name, but an empty or partial list when the
    	// query fails, so callers see different results for the two kinds of failure.
    	if ((null == database) || StringUtil.isStringEmpty(tableName)) {
    		LogSDK.e("fail, database is null or table is null");
    		return null;
    	}
    	
    	Cursor cursor = null;
    	List<String> ret = new ArrayList<String>(0);
    	try {
			// The limit asks for at most one row, yet the cursor carries the full column list even
			// for an empty table, and that list is all this method reads. The table name is
			// concatenated into the SQL, so it must be one of the constant names.
			cursor = database.rawQuery("select * from " + tableName
			        + " limit 0,1", null);
			if (null != cursor) {
				Integer colCount = cursor.getColumnCount();
				for(int index = 0; index < colCount; index++) {
					ret.add(cursor.getColumnName(index));
				}
			}
		} catch (Exception e) {
			LogSDK.e("DbVindicate error.");
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
        return ret;
    }
    
    private boolean isTableExist(SQLiteDatabase database, String tableName) {
    	if ((null == database) || StringUtil.isStringEmpty(tableName)) {
    		LogSDK.e("fail, database is null or table is null");
    		return false;
    	}
    	
        Cursor cursor = null;
        boolean result = false;
        try {
			// sqlite_master holds one row per schema object, and filtering on type "table" stops
			// an index or view of the same name from counting. The name is passed as a bound
			// argument.
			cursor = database.rawQuery("select count(*) from sqlite_master where type = ? and name = ?",
			                new String[] { "table", tableName });
			// Any failure leaves result false, so an unreadable schema is treated as a missing
			// table, and the caller then tries to create it.
			if (null != cursor && cursor.moveToFirst()) {
				if (cursor.getInt(0) > 0) {
				    result = true;
				}
			}
		} catch (Exception e) {
			LogSDK.e("DbVindicate error.");
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
        return result;
    }
    
    private void updateDatabase() {
    	
        db.beginTransaction();
        try {   
        	db.setTransactionSuccessful();
    	} catch (Exception e) {

		} finally {
			db.endTransaction(); 
		}
        // VACUUM runs after the transaction has ended because SQLite refuses VACUUM inside a
        // transaction; it rebuilds the file and reclaims free pages.
        db.execSQL("VACUUM");
        // Storing the version makes checkVersion false on the next open, so this upgrade runs once
        // for each raise of the constant.
        db.setVersion(DATABASE_VERSION);
    }
}
