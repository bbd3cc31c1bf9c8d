/*
 * Manages the user's personal contacts and keeps a database table and an in-memory Contacts list
 * in step. Loading reads every row, sorts it, stores the highest contact id in the static maxId
 * and fills memory. Single add, bulk add, modify and delete each write the database first and
 * change memory only when that write succeeds. New ids come from incrementing maxId, so a load is
 * needed before adds for ids to continue from the stored ones. The class also offers lookups,
 * search filtering by name, number, email, address and pinyin, letter and group markers for
 * display lists, and hands file import and export to ImportContact and ExportContact.
 */
package com.huawei.contacts;

import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.dao.DbEncryption;
import com.huawei.dao.DbVindicate;
import com.huawei.dao.PersonalContactDaoImpl;
import com.huawei.data.PersonalTeam;
import com.huawei.manager.DataCallBack;
import com.huawei.utils.ContactComparator;
import com.huawei.utils.ContactTools;
import com.huawei.utils.HanYuPinYin;
import com.huawei.utils.PersonComparator;
import com.huawei.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactLogic {
    /**
     * Checked only by addContact; contacts written through addContacts or addAllContactsToDB are
     * not counted against it.
     */
    public static final int CONTACT_MAX_COUNT = 1000;
    private static final String REGEX = "[a-z]";

    private static final String TEAMID = "1";
    /**
     * Highest contact id handed out so far; being static, it is shared by every ContactLogic
     * instance. Loads set it, and each insert pre-increments it, e.g. maxId 41 gives the next
     * contact the id "42".
     */
    public static long maxId = 0;
    /**
     * Matches one lowercase ASCII letter at a time; matchNameEnglish uses it to keep only the
     * letters of a name.
     */
    private Pattern pattern = Pattern.compile(REGEX);


    /**
     * Import and export jobs are kept so that the cancel methods and getImportContacts can reach
     * the latest one; both stay null until the first job starts.
     */
    private ExportContact exportContact = null;
    private ImportContact importContact = null;

    /**
     * In-memory store; it re-sorts itself with ContactComparator on every add.
     */
    private Contacts contactlist = new Contacts();

    private PersonalContactDaoImpl personalContactDaoImpl = new PersonalContactDaoImpl();


    /**
     * Created lazily by getTeams.
     */
    private List<PersonalTeam> teams = null;

    /**
     * Set by loadContacts and reset by clear, so at most one load runs between clears.
     */
    private boolean bHasLoad = false;
    private DbVindicate dbVindicate;

    public ContactLogic(DbVindicate dbVindicate){
    	this.dbVindicate = dbVindicate;
    }
    /**
     * A query exception is only logged, and whatever the list holds then, possibly nothing, still
     * replaces memory; an empty result sets maxId to 0. Memory is cleared first, so repeat calls
     * replace entries rather than append them.
     */
    private void addContactFromDBToMemory() {
        List<PersonalContact> personalContactList = new ArrayList<PersonalContact>();
        try {
            personalContactDaoImpl.queryRecord("1=1", dbVindicate.getDb(),
                    personalContactList);
        } catch (Exception e) {
            LogSDK.e("ContactLogic.");
        }
        if (personalContactList.size() > 0) {
            Collections.sort(personalContactList, PersonComparator.getIns());
            // The last element after sorting with PersonComparator supplies maxId, and its id goes
            // through Integer.parseInt, so stored ids must be decimal ints.
            maxId = Integer.parseInt(personalContactList.get(
                    personalContactList.size() - 1).getContactId());
        } else {
            maxId = 0;
        }
        contactlist.clear();
        contactlist.addContacts(personalContactList);
    }

    /**
     * Fills and returns the caller's own list rather than memory, sorts it in place, and resets
     * maxId the same way a load does.
     */
    public List<PersonalContact> getAllContactsFromDB(List<PersonalContact> personalcontactlist) {
        try {
            personalContactDaoImpl.queryRecord("1=1", dbVindicate.getDb(),
                    personalcontactlist);
        } catch (Exception e) {
            LogSDK.e("ContactLogic.");
        }
        if (null != personalcontactlist && personalcontactlist.size() > 0) {
            Collections.sort(personalcontactlist, PersonComparator.getIns());
            maxId = Integer.parseInt(personalcontactlist.get(
                    personalcontactlist.size() - 1).getContactId());
        } else {
            maxId = 0;
        }
        return personalcontactlist;
    }

    /**
     * Unlike addContacts, it computes no pinyin fields, leaves memory untouched apart from
     * dropping rows replaced by name, and discards the write result.
     */
    public void addAllContactsToDB(List<PersonalContact> personalcontactlist) {
        addContactsToDataBase(personalcontactlist);
    }
    public int getPersonalCounts() {
        return contactlist.getPersonalCount();
    }

    /**
     * Returns 0 on success, -1 on a null contact or a failed insert, -2 on a duplicate and -3 when
     * CONTACT_MAX_COUNT is reached. An exception before the insert succeeded returns -1 without
     * adding to memory.
     */
    public int addContact(PersonalContact personalcontact) {
        boolean retc = false;
        if (null == personalcontact) {
            LogSDK.e("contact is null");
            return -1;
        }
        List<PersonalContact> contacts = getAllContactsInMemory();
        if (contacts.size() >= CONTACT_MAX_COUNT) {
            LogSDK.e("contacts is full");
            return -3;
        }
        // Duplicate rule: a new contact that has a definition clashes with any stored contact of
        // the same definition; one without a definition clashes only with a stored contact of the
        // same name that also lacks a definition. For example, a new "Li" without a definition may
        // sit beside a stored "Li" that has one.
        for (PersonalContact personalContactHave : contacts) {
            if (null == personalContactHave) {
                continue;
            }

            if (!StringUtil.isStringEmpty(personalcontact.getDefinition())) {
                if (personalContactHave.getDefinition().equals(
                        personalcontact.getDefinition())) {
                    LogSDK.e("contact exist");
                    return -2;
                }
            } else {
                if (personalContactHave.getName().equals(
                        personalcontact.getName()) && StringUtil.isStringEmpty(personalContactHave.getDefinition())) {
                    LogSDK.e("contact exist");
                    return -2;
                }
            }
        }

        try {
            // maxId is advanced before the insert, so the id stays used even if the insert fails
            // or throws.
            personalcontact.setContactId(String.valueOf(++maxId));
            personalcontact.setTeamId(TEAMID);
            // The lowercased full pinyin is set before addRecord, while the inner Chinese pinyin
            // below is computed only after addRecord returns.
            personalcontact.setNamePinyin(HanYuPinYin.toHanYuPinyin(personalcontact.getName()).toLowerCase());
            retc = personalContactDaoImpl.addRecord(personalcontact,
                    dbVindicate.getDb());
            String innerchn = HanYuPinYin.selectIsoLateChinese(personalcontact.getName());
            personalcontact.setInnerChinaAndPinyin(HanYuPinYin.toHanYuPinyin(innerchn));
            if (!retc) {
                LogSDK.e("retc:" + retc);
                return -1;
            }
        } catch (Exception e) {
            LogSDK.i("addContact error.");
        }
        if (retc) {
            addContactToMemory(personalcontact);
            LogSDK.i("addContact success");
        }
        return retc ? 0 : -1;
    }

    /**
     * Synchronized, so two bulk adds cannot interleave their maxId increments and transactions
     * with each other. Pinyin fields are filled only after the database write succeeds, then the
     * whole list, null entries included, is handed to memory, which sorts once.
     */
    public synchronized boolean addContacts(List<PersonalContact> personalcontactlist) {
        if (personalcontactlist == null) {
            LogSDK.e("list is null");
            return false;
        }
        // Holds the result of the transactional write; when it is false, memory is left untouched
        // and false is returned.
        boolean allTeamsExisting = addContactsToDataBase(personalcontactlist);
        if (allTeamsExisting) {
            for (PersonalContact cont : personalcontactlist) {
                if (null == cont)
                    continue;
                cont.setNamePinyin(HanYuPinYin.toHanYuPinyin(cont.getName()).toLowerCase());
                String innerChinaness = HanYuPinYin.selectIsoLateChinese(cont.getName());
                cont.setInnerChinaAndPinyin(HanYuPinYin.toHanYuPinyin(innerChinaness));
            }
            addContactToMemory(personalcontactlist);
            LogSDK.i("addContacts success");
            return true;
        } else {
            return false;
        }
    }


    /**
     * Writes every non-null contact in one transaction and returns true only when every batch
     * insert succeeded; otherwise the transaction is rolled back. A name already in memory has its
     * old row deleted first, so importing replaces by name rather than duplicating; memory drops
     * those rows only after the commit.
     */
    private boolean addContactsToDataBase(List<PersonalContact> personalcontactlist) {
        // An empty or null list returns false without opening a transaction.
        if (personalcontactlist == null || personalcontactlist.isEmpty()) {
            LogSDK.e("contacts is null or empty" + personalcontactlist);
            return false;
        }

        int sqe = 0;
        StringBuffer sqeBuffer = new StringBuffer();
        boolean retc = false;
        List<PersonalContact> delList = new ArrayList<PersonalContact>();
        // The transaction begins before the try block, so the endTransaction call in finally
        // always pairs with it.
        dbVindicate.getDb().beginTransaction();
        try {
            // This is the live memory list; it is not changed during the loop because removals
            // from memory wait until after the commit.
            List<PersonalContact> allList = getAllContactsInMemory();
            // last ends as the zero-based position of the last non-null contact, e.g. three
            // entries with one null give last = 1, and sqe counts only non-null contacts so the
            // two can be compared.
            int last = -1;
            for (PersonalContact cont : personalcontactlist) {
                if (null != cont) {
                    last++;
                }
            }
            for (PersonalContact cont : personalcontactlist) {
                if (null == cont) {
                    continue;
                }
                // A match is by exact name; its database row is deleted inside the same
                // transaction and the contact is remembered in delList for the memory cleanup
                // after the commit.
                PersonalContact contactCur = checkIsInMyContacts(cont, allList);
                if (null != contactCur) {
                    LogSDK.i("while importing del contact: " + contactCur.getName());
                    contactCur.setTeamId(TEAMID);
                    if (personalContactDaoImpl.delRecord("contactid = '" + escapeSqlLiteral(contactCur.getContactId()) + "'",
                            dbVindicate.getDb())) {
                        delList.add(contactCur);
                    }
                }
                // Every written contact gets a fresh id, including ones replacing an existing
                // contact by name.
                cont.setContactId(String.valueOf(++maxId));
                // One row of quoted, comma-separated values is built; each text field is encrypted
                // and then has its quotes escaped, while the call type is appended as a bare
                // value.
                String sqlTemp = new StringBuilder().append("'")
                        .append(escapeSqlLiteral(cont.getContactId())).append("','")
                        .append(escapeSqlLiteral(DbEncryption.encrypt(cont.getName()))).append("','")
                        .append(escapeSqlLiteral(DbEncryption.encrypt(cont.getNumberOne()))).append("','")
                        .append(escapeSqlLiteral(DbEncryption.encrypt(cont.getNumberTwo()))).append("','")
                        .append(escapeSqlLiteral(DbEncryption.encrypt(cont.getNumberThree())))
                        .append("','")
                        .append(escapeSqlLiteral(DbEncryption.encrypt(cont.getAddress())))
                        .append("','")
                        .append(escapeSqlLiteral(DbEncryption.encrypt(cont.getEmail())))
                        .append("','")
                        .append(escapeSqlLiteral(DbEncryption.encrypt(cont.getDepartmentName())))
                        .append("','")
                        .append(escapeSqlLiteral(DbEncryption.encrypt(cont.getMobilePhone())))
                        .append("','")
                        .append(escapeSqlLiteral(DbEncryption.encrypt(cont.getOfficePhone())))
                        .append("','")
                        .append(escapeSqlLiteral(DbEncryption.encrypt(cont.getDefinition())))
                        .append("','").append(cont.getCallType()).append("'").toString();
                // rows are inserted in batches of 100, joined by UNION SELECT
                if ((0 == (sqe % 100)) || (sqe == last)) {
                    LogSDK.i("sqe % 100:");
                    // Trace with 250 contacts (last = 249): sqe 0 starts the buffer, sqe 100
                    // flushes rows 0 to 99 and restarts with row 100, sqe 200 flushes rows 100 to
                    // 199, and sqe 249 appends itself and flushes rows 200 to 249. With exactly
                    // 101 contacts the single flush at sqe 100 carries 101 rows.
                    if (0 == sqe) {
                        sqeBuffer.append(" " + sqlTemp);
                        // A lone contact is both first and last, so it is written straight away.
                        if (sqe == last) {
                            retc = personalContactDaoImpl
                                    .addRecordsAndRelation(
                                            sqeBuffer.toString(), dbVindicate.getDb());
                            if (!retc) {
                                return false;
                            }
                        }
                    } else {
                        // The last row joins the pending batch before the flush, so nothing is
                        // left behind in the buffer.
                        if (sqe == last) {
                            sqeBuffer.append(" UNION SELECT ");
                            sqeBuffer.append(sqlTemp);
                        }
                        retc = personalContactDaoImpl
                                .addRecordsAndRelation(
                                        sqeBuffer.toString(), dbVindicate.getDb());
                        if (!retc) {
                            return false;
                        }
                        // The current row opens the next batch; after the final flush this
                        // leftover is never written, because that row was already included.
                        sqeBuffer.setLength(0);
                        sqeBuffer.append(sqlTemp);
                    }
                } else {
                    // Rows between flush points are chained onto the pending statement.
                    sqeBuffer.append(" UNION SELECT ");
                    sqeBuffer.append(sqlTemp);
                }
                sqe++;
            }
            // Reached only when every batch succeeded. A failed batch or any exception rolls back
            // all deletes and inserts made in this call.
            dbVindicate.getDb().setTransactionSuccessful();
        } catch (Exception e) {
            LogSDK.i("addContactsToDataBase error.");
            retc = false;
        } finally {
            dbVindicate.getDb().endTransaction();
        }
        // Memory loses the replaced contacts only after a committed write, and delMemoryContact
        // matches them by contact id.
        if (retc) {
            LogSDK.i("refresh contact memory");
            for (PersonalContact contactCur : delList) {
                delMemoryContact(contactCur.getTeamId(), contactCur);
            }
        }
        return retc;
    }

    /**
     * The delete runs in its own transaction, and memory changes only when delRecord reported
     * success; an exception leaves retc false.
     */
    public boolean delContact(PersonalContact contact) {
        boolean retc = false;
        if (null == contact) {
            LogSDK.e("contact is null");
            return false;
        }
        contact.setTeamId(TEAMID);
        dbVindicate.getDb().beginTransaction();
        try {
            retc = personalContactDaoImpl.delRecord("contactid = '"
                    + escapeSqlLiteral(contact.getContactId()) + "'", dbVindicate.getDb());
            dbVindicate.getDb().setTransactionSuccessful();
        } catch (Exception e) {
            LogSDK.i("delContact error.");
        } finally {
            dbVindicate.getDb().endTransaction();
        }

        if (retc) {
            delMemoryContact(contact.getTeamId(), contact);
            LogSDK.i("delContact success");
        }
        return retc;
    }

    /**
     * Returns 0 on success, -1 for a null contact or a failed update, and -2 when a contact with a
     * different id has the same definition, or the same name with neither side having a
     * definition. No transaction is opened, and memory is updated only after the database update
     * succeeds.
     */
    public int modifyContact(PersonalContact contact) {
        boolean retc = false;
        if (null == contact) {
            LogSDK.e("contact is null");
            return -1;
        }

        List<PersonalContact> contacts = getAllContactsInMemory();
        if (null == contacts) {
            return -1;
        }
        for (PersonalContact personalContactHave : contacts) {
            if (null == personalContactHave) {
                continue;
            }
            if (!StringUtil.isStringEmpty(contact.getDefinition())) {
                if (personalContactHave.getDefinition().equals(contact.getDefinition())
                        && !personalContactHave.getContactId().equals(contact.getContactId())) {
                    return -2;
                }
            } else {
                if (personalContactHave.getName().equals(contact.getName())
                        && !personalContactHave.getContactId().equals(contact.getContactId()) && StringUtil.isStringEmpty(personalContactHave.getDefinition())) {
                    return -2;
                }
            }
        }

        retc = personalContactDaoImpl.modifyRecord(contact,
                "contactid = '" + escapeSqlLiteral(contact.getContactId()) + "'", dbVindicate.getDb());
        if (!retc) {
            LogSDK.e("ret:" + retc);
            return -1;
        }

        // Pinyin fields are recomputed because the name may have changed, then copied onto the
        // stored in-memory object.
        contact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());
        String innerchn = HanYuPinYin.selectIsoLateChinese(contact
                .getName());
        contact.setInnerChinaAndPinyin(HanYuPinYin.toHanYuPinyin(innerchn));
        modifyMemoryContact(contact);
        List<PersonalContact> list = getAllContactsInMemory();
        // Sorting the list returned by getAllContactsInMemory reorders the live memory list, so a
        // renamed contact moves to its ContactComparator position.
        Collections.sort(list, ContactComparator.getIns());
        LogSDK.i("modifyContact success");
        return 0;
    }

    /**
     * Contacts.add re-sorts the whole list after each single insert.
     */
    private void addContactToMemory(PersonalContact personalContact) {
        if (null == personalContact) {
            LogSDK.e("contact is null");
            return;
        }
        contactlist.add(personalContact);
    }

    private void addContactToMemory(List<PersonalContact> personalContacts) {
        if (null == personalContacts) {
            LogSDK.e("list is null");
            return;
        }
        contactlist.addContacts(personalContacts);
    }

    /**
     * Removes every entry with a matching contact id from the live memory list; the database is
     * not touched.
     */
    public void delMemoryContact(String ID, PersonalContact contacts) {
        if (contacts == null || contacts.getContactId() == null) {
            LogSDK.e("contact:" + contacts);
            return;
        }
        String contactID = contacts.getContactId();
        if (contactID == null) {
            LogSDK.e("contactID is null");
            return;
        }
        List<PersonalContact> contactList = getAllContactsInMemory();
        Iterator<PersonalContact> iter = contactList.iterator();
        while (iter.hasNext()) {
            PersonalContact cont = iter.next();
            if (null == cont) {
                continue;
            }
            if (contactID.equals(cont.getContactId())) {
                iter.remove();
            }
        }
    }

    /**
     * Fields are copied into the stored object matched by id, rather than that object being
     * replaced, so other references to it see the change.
     */
    private void modifyMemoryContact(PersonalContact personalContact) {
        List<PersonalContact> personalContacts = getAllContactsInMemory();
        if (null == personalContact) {
            LogSDK.e(" MM contact is null ");
            return;
        }
        for (PersonalContact cont : personalContacts) {
            if (null == cont) {
                continue;
            }
            if (cont.getContactId().equals(personalContact.getContactId())) {
                ContactTools.updateContact(cont, personalContact);
            }
        }
    }

    /**
     * Name, DN and id lookups return an empty PersonalContact instead of null when nothing
     * matches.
     */
    public PersonalContact getContactById(String contactID) {
        return contactlist.getContactByID(contactID);
    }

    public PersonalContact getContactByDN(String DN) {
        return contactlist.getContactByDN(DN);
    }

    public PersonalContact getContactByName(String name) {
        return contactlist.getContactByName(name);
    }

    /**
     * Only contacts whose call type is 6 or 7 are checked; when several match, they are sorted
     * with PersonComparator and the first is returned.
     */
    public PersonalContact getContactByPhoneNumber(String number) {
        if (StringUtil.isStringEmpty(number)) {
            LogSDK.e("number is null or empty:" + number);
            return null;
        }
        List<PersonalContact> cont_list = new ArrayList<PersonalContact>();
        for (PersonalContact cont : contactlist.getAllContacts()) {
            if (null == cont) {
                continue;
            }
            if (6 == cont.getCallType() || 7 == cont.getCallType()) {
                if (ContactTools.matchPersonByNumber(cont, number)) {
                    cont_list.add(cont);
                }
            }
        }
        if (0 == cont_list.size()) {
            return null;
        } else if (1 == cont_list.size()) {
            return cont_list.get(0);
        } else {
            Collections.sort(cont_list, PersonComparator.getIns());
            return cont_list.get(0);
        }
    }

    /**
     * Returns false and does nothing when already loaded; calling clear allows a fresh load.
     */
    public boolean loadContacts() {
        if (bHasLoad) {
            return false;
        }
        addContactFromDBToMemory();
        bHasLoad = true;
        return true;
    }

    /**
     * The job is kept in importContact for cancelImportContacts and getImportContacts; ret comes
     * straight from ImportContact, and the success log line is written whatever it returns.
     */
    public int importContacts(File filePath,
                              DataCallBack.DataImportManagerCallBack importCallBack, Boolean flag, String Vcard) {
        importContact = new ImportContact(filePath, importCallBack, flag, this, Vcard);
        int ret = importContact.importContacts();

        LogSDK.i("importContacts success");
        return ret;
    }

    /**
     * Must follow importContacts, since importContact is only assigned there.
     */
    public void cancelImportContacts() {
        importContact.cancelImportContact();
    }

    public void exportContacts(File filePath,
                               DataCallBack.DataExportCallBack exportCallBack, String Vcard) {
        exportContact = new ExportContact(filePath, exportCallBack, this, Vcard);
        exportContact.exportContacts();
        LogSDK.i("exportContacts success");
    }

    /**
     * Must follow exportContacts, which assigns exportContact.
     */
    public boolean cancelExportContact() {
        return exportContact.cancelExportContact();
    }



    /**
     * This is the live list, not a copy, so callers that remove or sort through it change memory
     * directly.
     */
    public List<PersonalContact> getAllContactsInMemory() {
        return contactlist.getAllContacts();
    }

    public List<PersonalTeam> getTeams() {
        if (null == teams) {
            teams = new CopyOnWriteArrayList<PersonalTeam>();
        }
        return teams;
    }

    /**
     * Leaves the database and maxId alone; the next loadContacts reads the table again.
     */
    public void clear() {
        bHasLoad = false;
        contactlist.clear();
    }

    /**
     * Returns null until an import has been started.
     */
    public List<PersonalContact> getImportContacts() {
        if (null == importContact) {
            LogSDK.e("importContact is null");
            return null;
        }
        return importContact.getContacts();
    }

    /**
     * Marks the first contact of each initial letter with that letter in upper case;
     * a leading contact whose pinyin starts with a non-letter is marked with '#'.
     */
    public void loadPinYin(List<PersonalContact> contacts) {
        if ((contacts == null) || (contacts.isEmpty())) {
            return;
        }

        int size = contacts.size();

        int i;
        int j;
        int k = 0;

        PersonalContact contactTemp;
        char chTemp;

        // The first pass finds the first contact with non-empty pinyin. If it starts with a
        // letter, i becomes -1 so the second pass restarts at index 0; otherwise that contact gets
        // '#' and the second pass begins after it. If none has pinyin, i ends at size and nothing
        // more is marked.
        for (i = 0; i < size; ++i) {
            contactTemp = contacts.get(i);
            if (contactTemp == null) {
                continue;
            }
            contactTemp.setNameCode(' ');
            if (!StringUtil.isStringEmpty(contactTemp.getNamePinyin())) {
                chTemp = contactTemp.getNamePinyin().charAt(0);
                if (((chTemp >= 'a') && (chTemp <= 'z'))
                        || ((chTemp >= 'A') && (chTemp <= 'Z'))) {
                    i = -1;
                } else {
                    contactTemp.setNameCode('#');
                }
                break;
            }
        }

        for (i = i + 1; i < size; ++i) {
            contactTemp = contacts.get(i);
            if (contactTemp == null) {
                continue;
            }
            contactTemp.setNameCode(' ');
            // k is the next letter that may still be marked, so each letter is marked at most once
            // and only after earlier ones; e.g. pinyin "an", "ao", "bei" gives 'A', ' ', 'B'. Only
            // lowercase first characters can match.
            for (j = k; j <= 25; ++j) {
                if (StringUtil.isStringEmpty(contactTemp.getNamePinyin())) {
                    continue;
                }
                if (contactTemp.getNamePinyin().charAt(0) == ('a' + j)) {
                    k = j + 1;
                    contactTemp.setNameCode((char) ('A' + j));
                    break;
                }
            }
        }
    }

    /**
     * Every group string is cleared, then the first contact is labelled "ENTERPTISE" or "LOCAL".
     * When the first is local, the first enterprise contact after it is labelled "ENTERPTISE" and
     * the method returns, so at most two contacts carry a label, marking where each group starts.
     */
    public void loadGroup(List<PersonalContact> personlist) {
        String isEnterp = "";
        int i = 0;
        boolean groupFlag = false;
        if (personlist == null || personlist.isEmpty()) {
            return;
        }
        int contactCount = personlist.size();
        for (i = 0; i < contactCount; ++i) {
            personlist.get(i).setGroupString(isEnterp);
        }
        if (contactCount < 1) {
            return;
        }
        if (personlist.get(0).isEnterprise()) {
            isEnterp = "ENTERPTISE";
            groupFlag = true;
        } else {
            isEnterp = "LOCAL";
        }
        personlist.get(0).setGroupString(isEnterp);
        for (i = 1; i < contactCount; ++i) {
            if (personlist.get(i).isEnterprise() && !groupFlag) {
                isEnterp = "ENTERPTISE";
                groupFlag = true;
                personlist.get(i).setGroupString(isEnterp);
                return;
            }
        }
    }

    /**
     * Checks run in order: lowercased name substring, first number, email, address, letters-only
     * name, then pinyin initials or syllable prefix; the first hit adds the contact once. The key
     * is lowercased with Locale.ENGLISH, numbers, email and address are compared as stored, and
     * the key is trimmed only for the last two checks. A null list or empty key yields an empty
     * list.
     */
    public List<PersonalContact> filterContacts(String key,
                                                List<PersonalContact> sourcePersonArray) {
        if (null == sourcePersonArray || StringUtil.isStringEmpty(key)) {
            return new ArrayList<PersonalContact>(0);
        }
        key = key.toLowerCase(Locale.ENGLISH);
        int num = sourcePersonArray.size();
        ArrayList<PersonalContact> tempList = new ArrayList<PersonalContact>(num);
        PersonalContact temp = null;
        for (int i = 0; i < num; ++i) {
            temp = sourcePersonArray.get(i);
            if (null == temp) {
                continue;
            }
            String tempPinyin = temp.getName().toLowerCase();
            String inPingying = temp.getInnerChinaPinyin();
            String tempNumber = temp.getNumberOne();
            String tempNumber2 = temp.getEmail();
            String tempNumber3 = temp.getAddress();
            if (!StringUtil.isStringEmpty(tempPinyin)) {
                if (tempPinyin.indexOf(key) != -1) {
                    tempList.add(temp);
                    continue;
                }
            }
            if (!StringUtil.isStringEmpty(tempNumber)) {
                if (tempNumber.indexOf(key) != -1) {
                    tempList.add(temp);
                    continue;
                }
            }

            if (!StringUtil.isStringEmpty(tempNumber2)) {
                if (tempNumber2.indexOf(key) != -1) {
                    tempList.add(temp);
                    continue;
                }
            }

            if (!StringUtil.isStringEmpty(tempNumber3)) {
                if (tempNumber3.indexOf(key) != -1) {
                    tempList.add(temp);
                    continue;
                }
            }

            boolean isContains = matchNameEnglish(tempPinyin, key.trim());
            if (isContains) {
                tempList.add(temp);
                continue;
            } else {
                isContains = matchNamePinyin(inPingying, key.trim());
                if (isContains) {
                    tempList.add(temp);
                    continue;
                }
            }
        }
        return tempList;
    }

    /**
     * Needs '$'-separated syllables. The first check builds the initials one at a time, e.g.
     * "zhang$san" gives "zs", so keys "z", "s" or "zs" match.
     */
    private boolean matchNamePinyin(String nameinPingying, String key) {
        if (StringUtil.isStringEmpty(nameinPingying) || StringUtil.isStringEmpty(key)
                || !nameinPingying.contains("$")) {
            return false;
        }
        nameinPingying = nameinPingying.toLowerCase(Locale.getDefault());
        key = key.toLowerCase(Locale.getDefault());

        StringBuilder fullPinyin = new StringBuilder();

        String[] tempChar = nameinPingying.split("[$]");
        for (int i = 0; i < tempChar.length; i++) {
            fullPinyin.append(tempChar[i].charAt(0));
            if (fullPinyin.indexOf(key) != -1) {
                return true;
            }
        }

        // try matching the key from the start of each '$'-separated syllable, skipping separators
        int i = 1;
        for (int j = 0; j < nameinPingying.length(); j++) {
            // i is 1 only at index 0 and just after a '$', so matches may start only at a
            // syllable. With "zhang$san", "zhangs" matches from index 0 by skipping the '$' and
            // "san" matches from index 6, while "ang" fails because index 2 does not begin a
            // syllable.
            if (i == 1) {
                int k = j;
                int l = 0;
                while (k < nameinPingying.length() && l < key.length()) {
                    if (nameinPingying.charAt(k) == '$') {
                        k++;
                        continue;
                    } else if (nameinPingying.charAt(k) != key.charAt(l)) {
                        break;
                    } else {
                        k++;
                        l++;
                    }
                }
                if (l == key.length()) {
                    return true;
                }
                i = 0;
            }
            if (nameinPingying.charAt(j) == '$') {
                i = 1;
            }
        }
        return false;
    }

    /**
     * Keeps only the letters a to z, in order, and tests the key after each one is added; e.g.
     * "li-ming" becomes "liming", so the key "liming" matches even though the name has a hyphen.
     */
    private boolean matchNameEnglish(String name, String key) {
        if (StringUtil.isStringEmpty(name) || StringUtil.isStringEmpty(key)) {
            return false;
        }
        StringBuilder builder = new StringBuilder();
        Matcher m = pattern.matcher(name);
        while (m.find()) {
            builder.append(m.group());
            if (builder.indexOf(key) != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears only the table; memory and maxId are left as they are.
     */
    public boolean clearContactTableInfo() {
        return personalContactDaoImpl.clearContactsInfo(dbVindicate.getDb());
    }

    /**
     * Doubles single quotes for use inside '...' literals, e.g. "O'Neil" becomes "O''Neil";
     * String.valueOf turns null into the text "null".
     */
    private static String escapeSqlLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Returns the first contact whose name equals the given name exactly; a null name never
     * matches.
     */
    private PersonalContact checkIsInMyContacts(PersonalContact personalContact,
                                                List<PersonalContact> personalContactsList) {
        if (personalContactsList == null || personalContactsList.isEmpty()) {
            LogSDK.e("contactList is null or empty");
            return null;
        }
        if (null == personalContact) {
            LogSDK.e("personalContact is null");
            return null;
        }
        for (PersonalContact cont : personalContactsList) {
            if (null == cont) {
                continue;
            }
            if ((null != personalContact.getName()) && (personalContact.getName().equals(cont.getName()))) {
                return cont;
            }
        }
        return null;
    }


    /**
     * Strangers from ConfigSDK are taken out before the sort and put back at index 0 in their own
     * order, so they stay at the head of the live list.
     */
    public void sortContact() {
        if(ConfigSDK.getIns().getStrangers()!=null)
            getAllContactsInMemory().removeAll(ConfigSDK.getIns().getStrangers());
        List<PersonalContact> list = getAllContactsInMemory();
        Collections.sort(list, ContactComparator.getIns());
        if(ConfigSDK.getIns().getStrangers()!=null)
            getAllContactsInMemory().addAll(0,ConfigSDK.getIns().getStrangers());
    }
}
