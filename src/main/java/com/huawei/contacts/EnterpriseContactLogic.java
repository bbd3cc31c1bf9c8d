/*
 * Keeps an in-memory contact collection in step with the enterprise contact table of a DbVindicate
 * database. loadContacts fills memory once from a full-table query. Add, modify and delete calls
 * write to the database first and change the in-memory copy only when that write reports success.
 * New contact ids come from the static maxId counter, which every instance shares: loading sets it
 * from the last contact after sorting, and each single add raises it by one. Lookups by id, name
 * and phone number read only memory, so they find nothing until loadContacts or an add has run.
 */
package com.huawei.contacts;

import android.database.DatabaseUtils;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.dao.DbEncryption;
import com.huawei.dao.DbVindicate;
import com.huawei.dao.EnterprisePersonalContactDaoImpl;
import com.huawei.utils.ContactComparator;
import com.huawei.utils.ContactTools;
import com.huawei.utils.HanYuPinYin;
import com.huawei.utils.PersonComparator;
import com.huawei.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class EnterpriseContactLogic {

    /**
     * addContact refuses a new contact with -3 once memory holds this many entries; addContacts
     * does not check it.
     */
    public static final int CONTACT_MAX_COUNT = 1000;

    /**
     * Static, so every instance shares it. It starts at 1000, is set from the database on load,
     * and is pre-incremented to give each contact added through addContact its id. After an empty
     * load it is 1000, so the next id is 1001.
     */
    public static long maxId = 1000;

    /**
     * 联系人集合
     */
    private Contacts contactlist = new Contacts();

    private EnterprisePersonalContactDaoImpl enterprisePersonalContactDaoImpl =
            new EnterprisePersonalContactDaoImpl();

    /**
     * Set by loadContacts and reset only by clear(); clearMemoryData leaves it set, so a later
     * loadContacts does not reload.
     */
    private boolean bHasLoad = false;

    /**
     * 数据库
     */
    private DbVindicate dbVindicate;

    public EnterpriseContactLogic(DbVindicate dbVindicate) {
        this.dbVindicate = dbVindicate;
    }

    /**
     * 从数据库将所有的联系人出到内存
     */
    private void addContactFromDBToMemory() {
        List<PersonalContact> contacts = new ArrayList<PersonalContact>();
        try {
            // A failed query is logged and leaves memory and maxId as they were.
            enterprisePersonalContactDaoImpl.queryRecord("1=1", dbVindicate.getDb(), contacts);
        } catch (Exception e) {
            LogSDK.e("EnterpriseContactLogic error.");
            return;
        }
        if (contacts.size() > 0) {
            // Only the contact that ends up last in PersonComparator order sets maxId; an id that
            // is not a plain integer is logged and maxId keeps its value.
            Collections.sort(contacts, PersonComparator.getIns());
            PersonalContact lastContact = contacts.get(contacts.size() - 1);
            if (null != lastContact) {
                try {
                    maxId = Integer.parseInt(lastContact.getContactId());
                } catch (NumberFormatException e) {
                    LogSDK.e("got a NumberFormatException");
                }
            }
        } else {
            maxId = 1000;
        }

        // Clearing before adding replaces memory rather than merging into it, so a reload does not
        // duplicate entries.
        contactlist.clear();
        contactlist.addContacts(contacts);
    }

    /**
     * Appends the rows to the caller's list rather than to a fresh one, sorts that whole list and
     * updates maxId as the load does, but leaves memory untouched. A query failure is only logged,
     * and the list comes back with whatever it already held. Returns null only for a null list.
     */
    public List<PersonalContact> getAllContactsFromDB(List<PersonalContact> contacts) {
        if (contacts == null) {
            LogSDK.e("contacts is null");
            return null;
        }

        try {
            enterprisePersonalContactDaoImpl.queryRecord("1=1", dbVindicate.getDb(), contacts);
        } catch (Exception e) {
            LogSDK.e("enterpriseContactLogic.");
        }
        if (contacts.size() > 0) {
            Collections.sort(contacts, PersonComparator.getIns());
            PersonalContact lastContact = contacts.get(contacts.size() - 1);
            if (lastContact != null) {
                try {
                    maxId = Integer.parseInt(lastContact.getContactId());
                } catch (NumberFormatException e) {
                    LogSDK.e("got a NumberFormatException");
                }
            }
        } else {
            // Unlike the load path, which resets to 1000, an empty result here sets 0, so the next
            // addContact would use id 1.
            maxId = 0;
        }
        return contacts;
    }

    public int getPersonalCounts() {
        return contactlist.getPersonalCount();
    }

    /**
     * 联系人存在与否是根据联系人的名字判断的，不考虑在不同的联系人名字相同的场景
     *
     * @param contact
     */
    public int addContact(PersonalContact contact) {
        // Returns 0 on success, -1 for a null contact or a failed or throwing insert, -2 when a
        // contact with an equal name is already in memory, and -3 when memory is full. The
        // duplicate check compares names only.
        if (contact == null) {
            LogSDK.e("contact is null");
            return -1;
        }

        // 判断联系人是否已存在
        List<PersonalContact> contacts = getAllContactsInMemory();

        if (contacts != null && contacts.size() >= CONTACT_MAX_COUNT) {
            LogSDK.e("contacts is full");
            return -3;
        }

        for (PersonalContact personalContact : contacts) {
            if (personalContact != null && personalContact.getName() != null && personalContact.getName().equals(
                    contact.getName())) {
                LogSDK.e("contact exist");
                return -2;
            }
        }

        boolean retc = false;
        try {
            // maxId is raised before the insert and stays raised if the insert fails, so that id
            // is not handed out again. Example: maxId 1005 gives the contact id 1006 and leaves
            // maxId at 1006.
            contact.setContactId(String.valueOf(maxId += 1));
            contact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());
            retc = enterprisePersonalContactDaoImpl.addRecord(contact, dbVindicate.getDb());
            if (!retc) {
                LogSDK.e("retc:" + retc);
                return -1;
            }
        } catch (Exception e) {
            LogSDK.i("addContact error.");
            return -1;
        }
        // Memory gains the contact only after the database has accepted it.
        if (retc) {
            addContactToMemory(contact);
            LogSDK.i("addContact success");
        }
        return 0;
    }

    /**
     * 添加联系人
     */
    public synchronized boolean addContacts(List<PersonalContact> contacts) {
        // Synchronized on this instance, unlike addContact. No ids are assigned here, so each
        // contact must already carry its own. The whole list is written in one transaction and is
        // handed to memory as given only if that succeeds.
        if (contacts == null) {
            LogSDK.e("list is null");
            return false;
        }

        // 添加联系人到数据库
        if (addContactsToDataBase(contacts)) {
            // Pinyin is set after the database write, on the same objects that then go into
            // memory.
            for (PersonalContact personalContact : contacts) {
                if (personalContact == null) {
                    continue;
                }
                personalContact.setNamePinyin(HanYuPinYin.toHanYuPinyin(personalContact.getName()).toLowerCase());
            }
            // 添加联系人到内存
            addContactToMemory(contacts);
            LogSDK.i("addContacts success");
            return true;
        }
        return false;
    }

    /**
     * Each non-null contact becomes one row of quoted values, with every field except the id
     * encrypted first. Rows are joined with UNION SELECT into batches that go to
     * addRecordsAndRelation, and all batches run in one transaction.
     */
    public boolean addContactsToDataBase(List<PersonalContact> contacts) {
        if (contacts == null || contacts.isEmpty()) {
            LogSDK.e("contacts is null or empty" + contacts);
            return false;
        }
        boolean retc = false;
        StringBuffer sqe = new StringBuffer();
        dbVindicate.getDb().beginTransaction();
        try {
            // i counts the non-null contacts seen so far and last is the index the final non-null
            // contact will get, so i == last marks the end of the input.
            int i = 0;
            int last = -1;
            for (PersonalContact contact : contacts) {
                if (contact != null) {
                    last++;
                }
            }
            String spl = "";
            for (PersonalContact personalContact : contacts) {
                if (personalContact == null) {
                    continue;
                }

                spl = quoteSql(personalContact.getContactId()) + "," +
                        quoteSql(DbEncryption.encrypt(personalContact.getName())) + "," +
                        quoteSql(DbEncryption.encrypt(personalContact.getNumberOne())) + "," +
                        quoteSql(DbEncryption.encrypt(personalContact.getNumberTwo())) + "," +
                        quoteSql(DbEncryption.encrypt(personalContact.getNumberThree())) + "," +
                        quoteSql(DbEncryption.encrypt(personalContact.getAddress())) + "," +
                        quoteSql(DbEncryption.encrypt(personalContact.getEmail()));
                // A row joins the current batch unless i is a multiple of 100 or the last index.
                // At such a point the batch is sent and restarted with the current row, except at
                // the last index, where the row is appended before sending. Example: with 250
                // contacts, rows 0–99 are sent at i 100, rows 100–199 at i 200 and rows 200–249 at
                // i 249.
                if (i % 100 != 0 && i != last) {
                    sqe.append(" UNION SELECT ");
                    sqe.append(spl);
                } else {
                    LogSDK.i("sqe % 100:");
                    if (0 == i) {
                        sqe.append(" " + spl);
                        // A single contact is both the first and the last row, so it is sent at
                        // once.
                        if (i == last) {
                            retc = enterprisePersonalContactDaoImpl.addRecordsAndRelation(sqe.toString(), dbVindicate
                                    .getDb());
                        }
                    } else {
                        if (i == last) {
                            sqe.append(" UNION SELECT ");
                            sqe.append(spl);
                        }
                        retc = enterprisePersonalContactDaoImpl.addRecordsAndRelation(sqe.toString(), dbVindicate
                                .getDb());
                        if (!retc) {
                            return false;
                        }
                        // The current row starts the next batch, without the leading space that
                        // the first batch gets.
                        sqe.setLength(0);
                        sqe.append(spl);
                    }
                }
                i++;
            }
            // Reached only when no batch failed, since a failed batch returns from inside the try.
            dbVindicate.getDb().setTransactionSuccessful();
        } catch (Exception e) {
            retc = false;
            LogSDK.i("addContactsToDataBase error.");
        } finally {
            dbVindicate.getDb().endTransaction();
        }

        // Returns false if any batch call failed; the transaction is then rolled back.
        return retc;
    }

    /**
     * sqlEscapeString wraps the text in single quotes and doubles any quotes inside it;
     * String.valueOf turns null into the four-letter text null, which is then quoted like any
     * other value.
     */
    private static String quoteSql(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * 删除联系人
     */
    public boolean delContact(PersonalContact contact) {
        if (contact == null) {
            LogSDK.e("contact is null");
            return false;
        }

        // The row is deleted by contact id in its own transaction. An exception leaves the
        // transaction unmarked, so it rolls back and the method returns false with memory
        // unchanged.
        boolean isSuccess = false;
        dbVindicate.getDb().beginTransaction();
        try {
            isSuccess = enterprisePersonalContactDaoImpl.delRecord("contactid = " + quoteSql(contact.getContactId()),
                    dbVindicate.getDb());
            dbVindicate.getDb().setTransactionSuccessful();
        } catch (Exception e) {
            LogSDK.i("delContact error.");
        } finally {
            dbVindicate.getDb().endTransaction();
        }
        if (isSuccess) {
            delMemoryContact(contact);
            LogSDK.i("delContact success");
        }

        return isSuccess;
    }

    /**
     * 修改联系人
     */
    public int modifyContact(PersonalContact contact) {
        if (contact == null) {
            LogSDK.e("contact is null");
            return -1;
        }

        // Returns -2 when another in-memory contact with a different id already has the new name;
        // a contact that keeps its own name passes because its id matches.
        List<PersonalContact> contacts = getAllContactsInMemory();
        if (contacts == null) {
            return -1;
        }
        for (PersonalContact personalContact : contacts) {
            if (personalContact != null && personalContact.getName() != null && personalContact.getContactId() != null
                    && personalContact.getName().equals(contact.getName())) {
                if (!personalContact.getContactId().equals(contact.getContactId())) {
                    return -2;
                }
            }
        }
        // The row is updated by contact id before pinyin is recomputed. Memory is then updated and
        // the list returned by getAllContactsInMemory is re-sorted with ContactComparator.
        boolean retc = enterprisePersonalContactDaoImpl.modifyRecord(contact, "contactid = " + quoteSql(contact
                .getContactId()), dbVindicate.getDb());
        if (retc) {
            contact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());
            modifyMemoryContact(contact);
            contacts = this.getAllContactsInMemory();
            Collections.sort(contacts, ContactComparator.getIns());
            LogSDK.i("modifyContact success");
        } else {
            LogSDK.e("ret:" + retc);
            return -1;
        }
        return 0;
    }

    /**
     * 添加联系人到内存
     *
     * @param contact
     */
    private void addContactToMemory(PersonalContact contact) {
        if (contact == null) {
            LogSDK.e("contact is null");
            return;
        }

        // 添加到联系人集合
        contactlist.add(contact);

    }

    /**
     * 添加联系人到内存
     *
     * @param contacts
     */
    public boolean addContactToMemory(List<PersonalContact> contacts) {
        if (contacts == null) {
            LogSDK.e("list is null");
            return false;
        }

        // 添加到联系人集合
        contactlist.addContacts(contacts);

        return true;
    }

    /**
     * 从内存中删除联系人
     *
     * @param contact
     */
    public void delMemoryContact(PersonalContact contact) {
        // Removes every in-memory entry with an equal id, not just the first, through the iterator
        // of the list that getAllContactsInMemory returns.
        if (contact == null || contact.getContactId() == null) {
            LogSDK.e("contact:" + contact);
            return;
        }
        String contactID = contact.getContactId();

        if (null != contactID) {
            Iterator<PersonalContact> iterator = getAllContactsInMemory().iterator();
            while (iterator.hasNext()) {
                PersonalContact personalContact = iterator.next();
                if (personalContact != null) {
                    if (contactID.equals(personalContact.getContactId())) {
                        iterator.remove();
                    }
                }
            }
        } else {
            LogSDK.e("contactID is null");
        }
    }

    /**
     * 更新内存中的联系人
     *
     * @param contact
     */
    private void modifyMemoryContact(PersonalContact contact) {
        if (contact == null) {
            LogSDK.e(" MM " + "contact is null " );
            return;
        }

        // 在所有联系人中找到需要更新的联系人, 并更新
        for (PersonalContact personalContact : getAllContactsInMemory()) {
            // ContactTools.updateContact is called with the stored entry and the new contact for
            // each entry whose id is equal.
            if (personalContact != null && personalContact.getContactId() != null) {
                if (personalContact.getContactId().equals(contact.getContactId())) {

                    // 更新联系人属性
                    ContactTools.updateContact(personalContact, contact);

                }
            }
        }

    }

    /**
     * 根据联系人ID查找
     *
     * @param contactID
     * @return
     */
    public PersonalContact getContactById(String contactID) {
        return contactlist.getContactByID(contactID);
    }

    /**
     * 根据名字查找，精确查找
     *
     * @param name
     * @return
     */
    public PersonalContact getContactByName(String name) {
        return contactlist.getContactByName(name);
    }

    /**
     * 根据号码查找
     *
     * @param number
     * @return
     */
    public PersonalContact getContactByPhoneNumber(String number) {
        // Scans all in-memory contacts with ContactTools.matchPersonByNumber. When several match,
        // the first in PersonComparator order wins, so the result does not depend on insertion
        // order.
        if (StringUtil.isStringEmpty(number)) {
            LogSDK.e("number is null or empty:" + number);
            return null;
        }

        // 存放匹配成功的联系人列表
        List<PersonalContact> matchCotacts = new ArrayList<PersonalContact>();

        // 在所有联系人中根据号码匹配联系人
        for (PersonalContact personalContact : contactlist.getAllContacts()) {
            if (ContactTools.matchPersonByNumber(personalContact, number)) {
                matchCotacts.add(personalContact);
            }
        }

        // 根据匹配成功的联系人列表查询
        if (matchCotacts.size() == 0) {
            return null;
        } else if (matchCotacts.size() == 1) { // 匹配1个时候，直接返回
            return matchCotacts.get(0);
        } else { // 匹配多个时候，排序后返回第一个
            Collections.sort(matchCotacts, PersonComparator.getIns());
            return matchCotacts.get(0);
        }
    }

    /**
     * 加载联系人，已加载过时返回false
     *
     * @return
     */
    public boolean loadContacts() {
        // Returns true only on the first call after construction or clear(). The flag is set even
        // when the load query failed, so later calls do nothing until clear().
        if (bHasLoad) {
            return false;
        }

        // 从数据库将所有的联系人出到内存
        addContactFromDBToMemory();

        bHasLoad = true;

        return true;
    }

    /**
     * 获取所有联系人
     *
     * @return
     */
    public List<PersonalContact> getAllContactsInMemory() {
        return contactlist.getAllContacts();
    }

    /**
     * Resets the load flag as well as memory, so the next loadContacts reads the database again;
     * the database itself is unchanged.
     */
    public void clear() {
        bHasLoad = false;
        contactlist.clear();
    }

    /**
     * Removes the rows through the DAO but leaves memory, the load flag and maxId as they are.
     */
    public void clearDBData(){
        enterprisePersonalContactDaoImpl.clearData(dbVindicate.getDb());
    }

    public void clearMemoryData(){
        contactlist.clear();
    }
}
