/*
 * Stores and reads personal contact rows in the personalcontact SQLite table. The caller passes
 * the open database to every call; this class never holds one. Writes go through getContactValues,
 * which maps a contact to column values and passes each text field through DbEncryption.encrypt.
 * queryRecord reverses this with DbEncryption.unEncrypt, reading columns by fixed index. Several
 * methods append a caller-supplied SQL fragment directly after "where" or "select". Failures are
 * logged and reported as a false, zero or null return instead of being thrown.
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

public class PersonalContactDaoImpl {
    /**
     * Zero-based cursor column indexes used by queryRecord after "select *". They follow the
     * column order of addRecordsAndRelation's insert list, where callType comes last at index 11.
     * That is why CLM_CALLTYPE is out of numeric sequence here.
     */
    private static final byte CLM_ID = 0;
    private static final byte CLM_NAME = 1;
    private static final byte CLM_NUMBER1 = 2;
    private static final byte CLM_NUMBER2 = 3;
    private static final byte CLM_NUMBER3 = 4;
    private static final byte CLM_CALLTYPE = 11;
    private static final byte CLM_ADDRESS = 5;
    private static final byte CLM_EMAIL = 6;
    private static final byte CLM_DEPARTMENT = 7;
    private static final byte CLM_MOBILEPHONE = 8;
    private static final byte CLM_OFFICEPHONE = 9;
    private static final byte CLM_DEFINITION = 10;

    /**
     * Builds the column map shared by addRecord and modifyRecord, or returns null when contact is
     * null. Text fields are added only when non-null, so an update leaves a column unchanged when
     * the contact holds null for it. callType is always written.
     */
    private ContentValues getContactValues(PersonalContact contact) {
        if (null == contact) {
            LogSDK.e("fail, contact is null");
            return null;
        }
        ContentValues values = new ContentValues();
        if (contact.getContactId() != null) {
            values.put("contactid", contact.getContactId());
        }
        if (contact.getName() != null) {
            values.put("name", DbEncryption.encrypt(contact.getName()));
        }
        if (contact.getNumberOne() != null) {
            values.put("number1", DbEncryption.encrypt(contact.getNumberOne()));
        }
        // The number2 column carries the value of getPersonalContactUid. queryRecord reads that
        // column back into setPersonalContactUid.
        if (contact.getNumberTwo() != null) {
            values.put("number2",
                    DbEncryption.encrypt(contact.getPersonalContactUid()));
        }
        if (contact.getNumberThree() != null) {
            values.put("number3",
                    DbEncryption.encrypt(contact.getNumberThree()));
        }
        if (contact.getEmail() != null) {
            values.put("email", DbEncryption.encrypt(contact.getEmail()));
        }
        if (contact.getAddress() != null) {
            values.put("address", DbEncryption.encrypt(contact.getAddress()));
        }
        if (contact.getDepartmentName() != null) {
            values.put("department",
                    DbEncryption.encrypt(contact.getDepartmentName()));
        }
        if (contact.getMobilePhone() != null) {
            values.put("mobilePhone",
                    DbEncryption.encrypt(contact.getMobilePhone()));
        }
        if (contact.getOfficePhone() != null) {
            values.put("officePhone",
                    DbEncryption.encrypt(contact.getOfficePhone()));
        }
        if (contact.getDefinition() != null) {
            values.put("definition",
                    DbEncryption.encrypt(contact.getDefinition()));
        }
        int cType = contact.getCallType();
        values.put("callType", cType);

        return values;
    }

    /**
     * Inserts one row built by getContactValues. The result reflects only whether db.insert threw;
     * the row id it returns is not looked at.
     */
    public boolean addRecord(PersonalContact contact, SQLiteDatabase db) {
        boolean ret = false;
        if (null == contact || null == db) {
            LogSDK.e("contact:" + contact + "db:" + db);
            return ret;
        }
        ContentValues values = getContactValues(contact);
        try {
            db.insert("personalcontact", null, values);
            ret = true;

        } catch (Exception ex) {
            LogSDK.e("PersonalContactDaoImpl error.");
        }
        values.clear();
        return ret;
    }

    /**
     * Copies rows in with INSERT ... SELECT. condition must be the rest of a select whose result
     * gives twelve values in the listed column order, for example "c1, c2, ..., c12 from
     * othertable where ...". These values skip DbEncryption.encrypt, yet queryRecord still applies
     * unEncrypt to whatever the select supplied.
     */
    public boolean addRecordsAndRelation(String condition, SQLiteDatabase db) {
        if (null == condition || null == db) {
            LogSDK.e("condition" + condition + "database" + db);
            return false;
        }
        try {

            String sql = "insert into personalcontact (contactid, name, number1, number2, number3,address, "
                    + "email, department, mobilePhone, officePhone, definition, callType ) select " + condition;

            db.execSQL(sql);
            return true;

        } catch (Exception e) {
            LogSDK.e("PersonalContactDaoImpl error.");
        }
        return false;
    }

    /**
     * Deletes the rows matching condition. condition is appended after "where" unchanged and is
     * also logged at debug level. The method returns true once execSQL returns without throwing.
     */
    public boolean delRecord(String condition, SQLiteDatabase db) {
        boolean ret = false;
        if (null == condition || null == db) {
            LogSDK.e("condition" + condition + "db" + db);
            return ret;
        }
        LogSDK.d("delete from personalcontact where " + condition);

        try {
            db.execSQL("delete from personalcontact where " + condition);
            ret = true;
        } catch (Exception ex) {
            LogSDK.e("PersonalContactDaoImpl error.");
        }
        return ret;
    }

    /**
     * Updates every row matching condition, a where clause given without the word "where" and run
     * with no bind arguments. It uses the same non-null-field map as addRecord, so fields left
     * null in contact keep their stored values.
     */
    public boolean modifyRecord(PersonalContact contact, String condition,
            SQLiteDatabase db) {

        boolean ret = false;
        if (null == contact || null == condition || null == db) {
            LogSDK.e("contact:" + contact + "condition:" + condition + "db:"
                    + db);
            return ret;
        }

        ContentValues values = getContactValues(contact);

        try {
            db.update("personalcontact", values, condition, null);
            ret = true;

        } catch (Exception ex) {
            LogSDK.e("PersonalContactDaoImpl error." + ex);
        }
        values.clear();
        return ret;
    }

    /**
     * Appends one PersonalContact per matching row to contacts, keeping any entries already in the
     * list. db is not null-checked here: a null db raises inside the try, and the exception is
     * only logged.
     */
    public boolean queryRecord(String condition, SQLiteDatabase db,
            List<PersonalContact> contacts) {

        if (null == condition || null == contacts) {
            LogSDK.e("condition:" + condition + "contacts:" + contacts);
            return false;
        }
        PersonalContact item = null;
        Cursor cursor = null;
        try {

            cursor = db.rawQuery("select * from personalcontact where "
                    + condition, null);
            if (cursor != null) {
                // On an empty result moveToFirst returns false, so nothing is added and the loop
                // body never runs.
                if (cursor.moveToFirst()) {
                    do {
                        item = new PersonalContact();
                        item.setContactId(cursor.getString(CLM_ID));
                        item.setName(DbEncryption.unEncrypt(cursor
                                .getString(CLM_NAME)));
                        item.setnumber1(DbEncryption.unEncrypt(cursor
                                .getString(CLM_NUMBER1)));
                        item.setPersonalContactUid(DbEncryption.unEncrypt(cursor
                                .getString(CLM_NUMBER2)));
                        item.setNumberThree(DbEncryption.unEncrypt(cursor
                                .getString(CLM_NUMBER3)));
                        item.setAddress(DbEncryption.unEncrypt(cursor
                                .getString(CLM_ADDRESS)));
                        item.setEmail(DbEncryption.unEncrypt(cursor
                                .getString(CLM_EMAIL)));
                        item.setDepartmentName(DbEncryption.unEncrypt(cursor
                                .getString(CLM_DEPARTMENT)));
                        item.setMobilePhone(DbEncryption.unEncrypt(cursor
                                .getString(CLM_MOBILEPHONE)));
                        item.setOfficePhone(DbEncryption.unEncrypt(cursor
                                .getString(CLM_OFFICEPHONE)));
                        item.setDefinition(DbEncryption.unEncrypt(cursor
                                .getString(CLM_DEFINITION)));
                        item.setCallType(cursor.getInt(CLM_CALLTYPE));
                        // Each item gets two derived search keys from its decrypted name. The
                        // first is the full pinyin in lower case. The second is the pinyin of
                        // whatever HanYuPinYin.selectIsoLateChinese returns for the name.
                        item.setNamePinyin(HanYuPinYin.toHanYuPinyin(
                                item.getName()).toLowerCase());
                        item.setInnerChinaAndPinyin(HanYuPinYin.toHanYuPinyin(
                                HanYuPinYin.selectIsoLateChinese(item.getName())));
                        contacts.add(item);
                    } while (cursor.moveToNext());
                }
            }
            return true;
        } catch (Exception ex) {
            LogSDK.e("PersonalContactDaoImpl error.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    /**
     * Returns the non-null values of one column for rows matching condition. columnName is placed
     * into the select text as given. Null values are skipped, so the list can be shorter than the
     * row count. The method returns null when condition is null or when the query throws before
     * the list exists.
     */
    public List<String> queryColumn(String columnName, String condition,
            SQLiteDatabase db) {
        List<String> columValues = null;
        if (null != condition) {
            Cursor cursor = null;
            LogSDK.e("condition:" + condition);
            try {

                cursor = db.rawQuery("select  " + columnName
                        + "  from  personalcontact where " + condition, null);
                if (cursor != null) {
                    // On an empty result moveToFirst fails, and getString(0) then throws after the
                    // list has been created. The caught exception therefore leaves an empty list
                    // to be returned.
                    cursor.moveToFirst();
                    columValues = new ArrayList<String>();
                    do {
                        if (cursor.getString(0) != null) {
                            columValues.add(cursor.getString(0));
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                LogSDK.e("PersonalContactDaoImpl error.");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return columValues;
    }

    /**
     * Returns the total row count, or 0 when db is null, the cursor has no first row, or the query
     * throws.
     */
    public int getCount(SQLiteDatabase db) {
        if (null == db) {
            LogSDK.e("db is null");
            return 0;
        }

        Cursor cursor = null;
        int count = 0;
        try {
            cursor = db.rawQuery("select count(*) from personalcontact", null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } catch (Exception ex) {
            LogSDK.e("PersonalContactDaoImpl error.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    public boolean clearContactsInfo(SQLiteDatabase db) {
        boolean ret = false;
        if (null == db) {
            LogSDK.e("db" + db);
            return ret;
        }

        // The "where 1 = 1" clause matches every row, so the whole table is emptied while the
        // table itself remains.
        String sqlClause = "delete from personalcontact where 1 = 1 ";
        LogSDK.d(sqlClause);

        try {
            db.execSQL(sqlClause);
            ret = true;
        } catch (Exception ex) {
            LogSDK.e("PersonalContactDaoImpl error.");
        }
        return ret;
    }

}
