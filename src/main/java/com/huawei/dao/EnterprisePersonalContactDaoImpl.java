/*
 * Reads and writes rows of the enterprise address book table through a database handle the caller
 * passes in; the class holds no handle of its own. Writes go through getContactValues, which
 * copies each non-null contact field into ContentValues and passes every field except the contact
 * id through DbEncryption.encrypt. queryRecord reverses this with DbEncryption.unEncrypt and reads
 * columns by position. Filters are raw SQL fragments supplied by the caller and appended to the
 * statements unchanged.
 */
package com.huawei.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.utils.HanYuPinYin;

import java.util.ArrayList;
import java.util.List;

public class EnterprisePersonalContactDaoImpl {
	
	/**
	 * Column positions read by queryRecord. They follow the column order of the enterpriseaddrbook
	 * create statement, which select * returns.
	 */
	private final static byte CLM_ID = 0;
	// 用户名称域
	private final static byte CLM_NAME = CLM_ID + 1;
	// 号码1
	private final static byte CLM_NUMBER1 = CLM_NAME + 1;
	// 号码2
	private final static byte CLM_NUMBER2 = CLM_NUMBER1 + 1;
	// 号码3
	private final static byte CLM_NUMBER3 = CLM_NUMBER2 + 1;
	// 地址
	private final static byte CLM_ADDRESS = CLM_NUMBER3 + 1;
	// 邮箱
	private final static byte CLM_EMAIL = CLM_ADDRESS + 1;
	
	/**
	 * Null fields are left out of the values, so an update keeps the stored value for them instead
	 * of writing null.
	 */
	private ContentValues getContactValues(PersonalContact contact) {
		if (null == contact) {
			LogSDK.e("fail, contact is null");
			return null;
		}
		
		ContentValues values = new ContentValues();
    	if(contact.getContactId() != null){
    		// contactid is stored unencrypted, so caller conditions can compare it directly.
    		values.put("contactid", contact.getContactId());
    	}
    	if(contact.getName() != null){
    		values.put("name", DbEncryption.encrypt(contact.getName()));
    	}
    	if(contact.getNumberOne() != null){
    		values.put("number1", DbEncryption.encrypt(contact.getNumberOne()));
    	}
    	if(contact.getNumberTwo() != null){
    		// The number2 column is filled from getPersonalContactUid, and queryRecord reads it
    		// back with setPersonalContactUid.
    		values.put("number2", DbEncryption.encrypt(contact.getPersonalContactUid()));
    	}
    	if(contact.getNumberThree() != null){
    		values.put("number3", DbEncryption.encrypt(contact.getNumberThree()));
    	}
    	if(contact.getEmail() != null){
    		values.put("email", DbEncryption.encrypt(contact.getEmail()));
    	}
    	if(contact.getAddress() != null){
    		values.put("address", DbEncryption.encrypt(contact.getAddress()));
    	}
		return values;
	}
	
	public boolean addRecord(PersonalContact contact, SQLiteDatabase db) {
		boolean retValue= false;
		if (null == contact || null == db) {
			LogSDK.e("contact:" + contact + "db:" + db);
    		return retValue;
		}
		
    	ContentValues values = getContactValues(contact);
    	try {
        	// insert signals failure by returning -1 rather than throwing, and that value is not
        	// checked, so true here means only that no exception was raised.
        	db.insert("enterpriseaddrbook", null, values);
        	retValue = true;
    	}
    	catch (Exception e) {
			LogSDK.e("EnterprisePersonalContactDaoImpl error.");
        }
    	
    	values.clear();
    	
    	return retValue;
    }
	
	/**
     * 通过select语句往数据库写入记录
     * 
     * @param condition select子句
     * @return true  写入成功；false  写入失败
     */
    public boolean addRecordsAndRelation(String condition, SQLiteDatabase db) {
    	if (null == condition || null == db) {
			LogSDK.e("condition" + condition + "database" + db);
    		return false;
    	}
    	
    	try {
	        // condition must be the rest of a select that yields seven values in the listed column
	        // order. It is appended as it stands, so the copied values are stored as selected,
	        // with no encryption step.
	        db.execSQL("insert into " + "enterpriseaddrbook" + " ("
	                + "contactid" + ", "
	                + "name" + ", "
	                + "number1" + ", "
	                + "number2" + ", "
	                + "number3" + ","
	                + "address" + ", "
	                + "email" + " "
	                + ") select " + condition);
    	}
    	catch (Exception e) {
			LogSDK.e("EnterprisePersonalContactDaoImpl error.");
        	return false;
    	}
    	
    	return true;
    }
    
    /**
     * 删除记录
     * 
     * @param condition 删除条件
     * @return true 删除成功；false  删除失败
     */
    public boolean delRecord(String condition, SQLiteDatabase db) {
    	boolean retValue = false;
    	if (null == condition || null == db) {
			LogSDK.e("condition" + condition + "db" + db);
    		return retValue;
    	}
    	
    	LogSDK.d("delete from " + "enterpriseaddrbook" + " where " + condition);
    	try {
    		// The where keyword is added here, so condition holds only the filter itself; a
    		// condition of 1=1 removes every row, as clearData does.
    		db.execSQL("delete from " + "enterpriseaddrbook" + " where "
                    + condition);
    		retValue = true;
    	}
    	catch (Exception e) {
			LogSDK.e("EnterprisePersonalContactDaoImpl error.");
        }
        return retValue;
    }
    
    /**
     * 更新联系人
     * 
     * @param contact 联系人信息
     * @param condition 条件
     * @return true  更新成功；  false  更新失败
     */
    public boolean modifyRecord(PersonalContact contact, String condition,
            SQLiteDatabase db) {
    	boolean retVal = false;
    	if (null == contact || null == condition || null == db) {
			LogSDK.e("contact:" + contact + "condition:" + condition + "db:" + db);
    		return retVal;
    	}
    	
		ContentValues values = getContactValues(contact);
    	try {
    		// condition is a where clause without the where keyword and with no bound arguments;
    		// an update that matches no rows still returns true.
    		db.update("enterpriseaddrbook", values, condition,
    				null);
    		retVal = true;
    	}
    	catch (Exception e) {
			LogSDK.e("EnterprisePersonalContactDaoImpl error.");
    	}

    	values.clear();
        return retVal;
    }
    
    /**
     * 查询联系人列表
     * 
     * @param condition 查询条件
     * @param contacts 查询到的结果
     * @return true  查询成功；  false  查询失败
     */
    public boolean queryRecord(String condition, SQLiteDatabase db,
            List<PersonalContact> contacts) {
    	// Results are appended to the caller's list, which is not cleared. The method returns true
    	// even when the query fails, so an unchanged list is the only sign of a failed query.
    	if (null == condition || null == contacts) {
			LogSDK.e("condition:" + condition + "contacts:" + contacts);
    		return false;
    	}
    	
    	Cursor cursor = null;
        try {
			cursor = db.rawQuery("select * from "
			        + "enterpriseaddrbook" + " where "
			        + condition, null);
			if(null != cursor && cursor.moveToFirst()){
			    do {
			        PersonalContact contact = new PersonalContact();
			        contact.setContactId(cursor.getString(CLM_ID));
			        contact.setName(DbEncryption.unEncrypt(cursor.getString(CLM_NAME)));
			        contact.setnumber1(DbEncryption.unEncrypt(cursor.getString(CLM_NUMBER1)));
			        contact.setPersonalContactUid(DbEncryption.unEncrypt(cursor.getString(CLM_NUMBER2)));
			        contact.setNumberThree(DbEncryption.unEncrypt(cursor.getString(CLM_NUMBER3)));
			        contact.setAddress(DbEncryption.unEncrypt(cursor.getString(CLM_ADDRESS)));
			        contact.setEmail(DbEncryption.unEncrypt(cursor.getString(CLM_EMAIL)));
			        // The lowercase full pinyin of the name, and the pinyin of only its Chinese
			        // characters, are computed on every read rather than stored.
			        contact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());
			        contact.setInnerChinaAndPinyin(HanYuPinYin.toHanYuPinyin(HanYuPinYin.selectIsoLateChinese(contact.getName())));
			        // Marks each row read from this table as an enterprise contact.
			        contact.setEnterprise(true);
			        contacts.add(contact);
			    }
			    while (cursor.moveToNext());
			}
		} catch (Exception e) {
			LogSDK.e("EnterprisePersonalContactDaoImpl error.");
		} finally {
			if (null != cursor) {
				cursor.close();
			}
        }
        return true;
    }
    
    public List<String> queryColumn(String columnName, String condition,
    		SQLiteDatabase db) {
    	Cursor cursor = null;
    	List<String> contactId = null;
    	// A null condition returns null without a query. A query error returns null if it happens
    	// before the list is created and a partial list if it happens after; null column values
    	// are skipped.
    	if (null != condition) {
    		LogSDK.e("condition:" + condition);
	        try {
				cursor = db.rawQuery("select  " + columnName + "  from  "
				        + "enterpriseaddrbook" + " where "
				        + condition, null);
				if(null != cursor) {
			    	cursor.moveToFirst();
			    	contactId = new ArrayList<String>();
			    	do {
			    		if(cursor.getString(0) != null){
			    			contactId.add(cursor.getString(0));
			    		}
			    	}
			    	while (cursor.moveToNext());
				}
			} catch (Exception e) {
				LogSDK.e("EnterprisePersonalContactDaoImpl error.");
			} finally {
				if (null != cursor) {
					cursor.close();
				}
			}
	    }
	    return contactId;
    }
    
	/**
     * 取得企业联系人个数
     * 
     * @return int
     */
    public int getCount(SQLiteDatabase db) {
    	if (null == db) {
			LogSDK.e("db is null");
    		return 0;
    	}
    	
        Cursor cursor = null;
        int assistantCount = 0;
        try {
			 cursor = db.rawQuery("select count(*) from "
			         + "enterpriseaddrbook", null);
			// A failed query leaves the count at 0, so 0 does not prove that the table is empty.
			if(null != cursor && cursor.moveToFirst()){
				assistantCount = cursor.getInt(0);
			}
		} catch (Exception e) {
			LogSDK.e("EnterprisePersonalContactDaoImpl error.");
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
        return assistantCount;
    }
    
    
    public int clearData(SQLiteDatabase db) {
    	if (null == db) {
			LogSDK.e("db is null");
    		return 0;
    	}
    	
    	try {
			// Returns 1 after deleting every row and 0 for a null db or a failed delete; the
			// number of deleted rows is not reported.
			db.execSQL("delete from " + "enterpriseaddrbook");
		} catch (Exception e) {
			LogSDK.e("EnterprisePersonalContactDaoImpl error.");
			return 0;
		}
    	return 1;
    }
    
}
