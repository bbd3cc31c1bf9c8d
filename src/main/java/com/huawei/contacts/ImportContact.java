/*
 * Reads a comma-separated contact file, checks its first line against accepted titles, drops
 * repeated rows, and imports the remaining rows as contacts on a worker thread. importContacts
 * must be called first. It runs readContactInfo on the caller's thread, which fills
 * contactStringList and the duplicate lists, then uses the existing contact count to return an
 * error code, return the remaining capacity, or start importContactProcess. The worker parses each
 * kept row, validates it, checks it against contacts in memory, and flushes accepted ones to
 * DataManager in batches. Progress and final tallies reach the callback through callbackHandler,
 * so the counters are shared between the worker and the handler's thread.
 */
package com.huawei.contacts;

import android.os.Handler;
import android.os.Message;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.manager.DataCallBack;
import com.huawei.manager.DataManager;
import com.huawei.utils.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImportContact {
    /**
     * Field positions in a split row. setPersonalContactInfo maps only 1 to 4 and 6 to 10 to
     * contact properties, so positions 5 and 11 are dropped, and 12 and 13 are never read.
     */
    public static final int COLUMN1 = 1;
    public static final int COLUMN2 = 2;
    public static final int COLUMN3 = 3;
    public static final int COLUMN4 = 4;
    public static final int COLUMN5 = 5;
    public static final int COLUMN6 = 6;
    public static final int COLUMN7 = 7;
    public static final int COLUMN8 = 8;
    public static final int COLUMN9 = 9;
    public static final int COLUMN10 = 10;
    public static final int COLUMN11 = 11;
    public static final int COLUMN12 = 12;
    public static final int COLUMN13 = 13;

    /**
     * Field counts a row may split into: 6 for the older layout and 12 for the newer. Each has a
     * 7- or 13-field variant from one trailing comma, accepted only when that last field is empty.
     */
    private static final int OLD_CONTACT_FILE_TITLE_NUM = 6;

    private static final int OLD_CONTACT_FILE_TITLE_NUM_COMMA = 7;

    private static final int NEW_CONTACT_FILE_TITLE_NUM = 12;

    private static final int NEW_CONTACT_FILE_TITLE_NUM_COMMA = 13;

    /**
     * Set when the first kept line equals one of fileTitleStrings; it is never reset.
     */
    private boolean isFileTitleMatched = false;
    /**
     * Title lines accepted besides the caller's title, compared after trimming and after dropping
     * one trailing comma.
     */
    private final String[] fileTitleStrings = {
            "\u6240\u5c5e\u7ec4,\u59d3\u540d,\u53f7\u7801,\u7535\u5b50\u90ae\u7bb1,\u5730\u5740,\u63cf\u8ff0",
            "Groupes,Nom,Num\u00e9ro,E-mail,Adresse,Description",
            "Grupos,Nombre,N\u00famero,Correo,Direcci\u00f3n,Descripci\u00f3n",
            "\u30b0\u30eb\u30fc\u30d7,\u540d\u524d,\u756a\u53f7,E\u30e1\u30fc\u30eb,\u30a2\u30c9\u30ec\u30b9,\u8aac\u660e",
            "\u6240\u5c6c\u7d44,\u59d3\u540d,\u865f\u78bc,\u96fb\u5b50\u90f5\u7bb1,\u5730\u5740,\u63cf\u8ff0",
            "\u0413\u0440\u0443\u043f\u043f\u044b,\u0418\u043c\u044f,\u041d\u043e\u043c\u0435\u0440,\u042d\u043b. \u043f\u043e\u0447\u0442\u0430,\u0410\u0434\u0440\u0435\u0441,\u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435",
            "\u0413\u0440\u0443\u043f\u043f\u0430, \u0418\u043c\u044f, \u041d\u043e\u043c\u0435\u0440, \u042d\u043b. \u043f\u043e\u0447\u0442\u0430, \u0410\u0434\u0440\u0435\u0441, \u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435",
            "Group,Name,Number,Email,Address,Description"};
    private File contactFile = null;
    private FileInputStream fileInputStream = null;
    private BufferedReader bufferedReader = null;
    /**
     * Kept raw lines in file order; index 0 is the title, so data row i sits at index i + 1.
     */
    private List<String> contactStringList = new ArrayList<String>();

    /**
     * Used to drop duplicate user names while reading the file
     */
    private List<String> nameStringList = new ArrayList<String>();

    /**
     * Used to drop duplicate user IDs while reading the file
     */
    private List<String> dNStringList = new ArrayList<String>();
    /**
     * Rows reported as processed so far; bumped only on the handler's thread and reset by
     * cancelImportContact.
     */
    private int importContactCount = 0;
    private DataCallBack.DataImportManagerCallBack importCallBack = null;
    /**
     * Number of data rows read, that is kept lines minus the title; negative when readContactInfo
     * returned an error code.
     */
    private int insertContactCount = 0;
    /**
     * Pending batch of accepted contacts, emptied after each flush and set to null when a flush
     * fails.
     */
    private ArrayList<PersonalContact> contacts = new ArrayList<>();
    private Boolean isCheckContactCount;
    private ContactLogic contactLogic;
    private Thread importContactThread;
    private boolean isThreadRun = true;
    private int insertFailContactsCount = 0;
    private int repeatContactsCount = 0;
    private int insertSuccessContactsCount = 0;
    /**
     * Personal contacts already stored, read at the start of importContacts.
     */
    private int hasContactCnt = 0;
    /**
     * Maximum rows to accept in this run; 0 means no limit in addPersonalContact.
     */
    private int insertContactLimitCnt = 0;
    private String fileTitle = "";
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * this object. A what of 0 is a per-row progress tick, and any other value ends the import.
     */
    private Handler callbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                importContactCount++;
                importCallBack.onImportSuccessful(importContactCount, insertContactCount);
            } else {
                importCallBack.onImportEnd(contacts, insertSuccessContactsCount,
                        repeatContactsCount, insertFailContactsCount);
            }
        }
    };

    public ImportContact(File contactFile,
            DataCallBack.DataImportManagerCallBack importCallBack, Boolean isCheckContactCount,
            ContactLogic contactLogic, String title) {
        this.importCallBack = importCallBack;
        this.contactFile = contactFile;
        this.isCheckContactCount = isCheckContactCount;
        this.contactLogic = contactLogic;
        this.fileTitle = title;
    }

    /**
     * Returns 0 after starting the worker, a negative code, or the remaining capacity. With
     * checking on it returns -7 when only the title was kept, and the reader's own code (-4, -5,
     * -6) or 0 when nothing was kept. It returns -3 when 1000 contacts already exist, and 1000
     * minus existing when the file would overflow: 950 existing and 80 rows returns 50 without
     * importing.
     */
    public int importContacts() {
        try {
            hasContactCnt = this.contactLogic.getPersonalCounts();
            insertContactCount = readContactInfo() - 1;
            if (isCheckContactCount == true) {
                // Only the title line was read
                if (insertContactCount + 1 == 1) {
                    return -7;
                } else if (insertContactCount + 1 < 1) {
                    return insertContactCount + 1;
                } else {
                    // The contact list already holds the maximum of 1000 contacts
                    if (hasContactCnt >= 1000) {
                        return -3;
                    }
                    // Too many contacts: report how many can still be imported
                    else if (hasContactCnt + insertContactCount + 1 > 1000) {
                        insertContactLimitCnt = 1000 - hasContactCnt;
                        return insertContactLimitCnt;
                    } else {
                        // Import all
                        importAllContacts();
                        return 0;
                    }
                }
            } else {
                // Import only up to the remaining capacity
                insertContactLimitCnt = 1000 - hasContactCnt;
                importAllContacts();
            }
        } catch (Exception e) {
            LogSDK.e("import error.");
        }
        return 0;
    }

    /**
     * Runs importContactProcess on a new thread with the data row count, so importContacts returns
     * before any row is stored.
     */
    private void importAllContacts() {
        importContactThread = new Thread(new Runnable() {
            @Override
            public void run() {
                importContactProcess(insertContactCount);
            }
        });
        importContactThread.start();
    }

    /**
     * Parses rows 1 to importContactNum of contactStringList, classifies each, and flushes the
     * batch to DataManager every 100 rows and at the last row; 250 rows flush after rows 100, 200
     * and 250. Without importCallBack, rows are parsed and counted but nothing is stored.
     */
    private void importContactProcess(int importContactNum) {
        PersonalContact pc = null;
        int importCount = 0;
        // Existing contacts that checkIsInMyContacts searches for repeats.
        List<PersonalContact> contactList = contactLogic.getAllContactsInMemory();
        boolean state = true;
        try {
            for (int i = 0; i < importContactNum; i++) {
                // Checked once per row, so a cancel takes effect before the next row and also
                // suppresses the end message.
                if (isThreadRun == false) {
                    break;
                }
                pc = parseContact(this.contactStringList.get(i + 1));

                importCount++;

                if (importCallBack != null) {
                    // One progress tick per row, delivered 100 ms later on the handler's thread.
                    callbackHandler.sendEmptyMessageDelayed(0, 100);
                    boolean isRightContacts = checkIsRightContacts(pc);
                    boolean isInMyContacts = false;
                    // checkIsRightContacts returns true for an invalid row, so this branch counts
                    // a failure and skips the duplicate lookup.
                    if (isRightContacts) {
                        // To import wrong data
                        insertFailContactsCount++;
                    } else {
                        // To import the correct data
                        isInMyContacts = checkIsInMyContacts(pc, contactList);
                    }
                    addPersonalContact(isInMyContacts, isRightContacts, pc);
                    if (importCount % 100 == 0 || importCount == importContactNum) {
                        state = DataManager.getIns().addContacts(contacts);
                        // An empty batch counts as success whatever addContacts returned.
                        if (contacts.size() == 0) {
                            state = true;
                        }
                        // Empties the batch in place so the same list collects the next batch.
                        contacts.removeAll(contacts);
                        // A failed flush nulls the batch and stops, so the end callback then
                        // receives null.
                        if (!state) {
                            contacts = null;
                            break;
                        }
                    }
                }
            }
            if (isThreadRun) {
                callbackHandler.sendEmptyMessageDelayed(1, 100);
            }
        } catch (Exception e) {
            // A parse error or NumberFormatException from any row lands here. The pending batch is
            // flushed once more, and the end message is sent unless the import was cancelled.
            LogSDK.e("import error.");
            if (contacts != null && contacts.size() > 0) {
                if (DataManager.getIns().addContacts(contacts)) {
                    contacts.removeAll(contacts);
                } else {
                    contacts = null;
                }
            }
            if (isThreadRun) {
                callbackHandler.sendEmptyMessageDelayed(1, 100);
            }
        }
    }

    /**
     * Adds only rows that are valid and not found among existing contacts. With a limit, valid
     * rows past it are dropped and not counted: with a limit of 50, the first 50 are kept and the
     * 51st onward ignored.
     */
    private void addPersonalContact(boolean isInMyContacts, boolean isRightContacts,
            PersonalContact pc) {
        // Only valid contacts that are not yet in the list are added
        if (!isInMyContacts && !isRightContacts) {
            // No import limit set
            if (insertContactLimitCnt == 0) {
                insertSuccessContactsCount++;
                contacts.add(pc);
            } else {
                // Stop adding once the limit is reached
                if (insertSuccessContactsCount != insertContactLimitCnt) {
                    insertSuccessContactsCount++;
                    contacts.add(pc);
                }
            }
        }
    }

    private boolean checkIsRightContacts(PersonalContact pc) {
        boolean isRightContacts = false;
        if (pc == null) {
            return false;
        }

        if (StringUtil.isStringEmpty(pc.getName())) {
            isRightContacts = true;
        }
        if (!StringUtil.isStringEmpty(pc.getNumberOne()) && pc.getNumberOne().length() > 100) {
            isRightContacts = true;
        }
        if (!StringUtil.isStringEmpty(pc.getNumberTwo()) && pc.getNumberTwo().length() > 100) {
            isRightContacts = true;
        }
        if (!StringUtil.isStringEmpty(pc.getNumberThree()) && pc.getNumberThree().length() > 100) {
            isRightContacts = true;
        }
        if (!(StringUtil.isStringEmpty(pc.getEmail()) || pc.getEmail().matches(
                "[\\S&&\\d\\D]{1,}@[\\S&&\\d\\D]{1,}[.][\\S&&\\d\\D]{1,}"))) {
            isRightContacts = true;
        }
        return isRightContacts;
    }

    /**
     * Matches by the definition field when the row has one, otherwise by name. A definition match
     * counts as a repeat and a failure and returns true. A name match only adds to the repeat
     * count and returns false, so that row is still added.
     */
    private boolean checkIsInMyContacts(PersonalContact pc, List<PersonalContact> contactList) {

        boolean isInMyContacts = false;
        if (pc == null || contactList == null) {
            LogSDK.e("personalContact:" + pc + ",contactList:" + contactList);
            return false;
        } else {
            Iterator<PersonalContact> it = contactList.iterator();
            while (it.hasNext()) {
                PersonalContact pcl = it.next();
                if (pcl == null) {
                    continue;
                }
                if (StringUtil.isNotEmpty(pc.getDefinition())) {
                    if (pc.getDefinition().equals(pcl.getDefinition())) {
                        repeatContactsCount++;
                        insertFailContactsCount++;
                        isInMyContacts = true;
                        break;
                    }
                } else if (pc.getName() != null && pc.getName().equals(pcl.getName())) {
                    repeatContactsCount++;
                    break;
                }

            }
        }
        return isInMyContacts;
    }

    /**
     * Tells the worker to stop at its next row check and resets the progress count; rows already
     * flushed stay stored.
     */
    public void cancelImportContact() {
        isThreadRun = false;
        importContactCount = 0;
    }

    /**
     * Splits without a limit, so trailing empty fields are dropped, and a row holding only its
     * first field yields a blank contact with call type 6. Field 0 is never read. At most fields 1
     * to 11 are mapped, each trimmed and stripped of one pair of surrounding double quotes, so
     * "Ann"  becomes Ann.
     */
    private PersonalContact parseContact(String contactInfoString) {
        if (StringUtil.isStringEmpty(contactInfoString)) {
            LogSDK.e("contactInfoString is null");
            return null;
        }
        PersonalContact pc = new PersonalContact();
        String[] contactInfos = contactInfoString.split(",");
        if (contactInfos.length == 0 || contactInfos.length == 1) {
            pc.setName("");
            pc.setNumberOne("");
            pc.setNumberTwo("");
            pc.setNumberThree("");
            pc.setEmail("");
            pc.setAddress("");
            pc.setDepartmentName("");
            pc.setMobilePhone("");
            pc.setOfficePhone("");
            pc.setDefinition("");
            pc.setCallType(6);
            return pc;
        }
        int length = 0;
        if (contactInfos.length >= 13) {
            length = 12;
        } else {
            length = contactInfos.length;
        }
        for (int i = 1; i < length; i++) {
            contactInfos[i] = contactInfos[i].trim();
            if (2 <= contactInfos[i].length()
                    && "\"".equals(contactInfos[i].substring(0, 1))
                    && "\"".equals(contactInfos[i].subSequence(contactInfos[i].length() - 1,
                    contactInfos[i].length()))) {
                contactInfos[i] = contactInfos[i].substring(1, contactInfos[i].length() - 1);
            }
            contactInfos[i] = contactInfos[i].trim();
            setPersonalContactInfo(i, pc, contactInfos[i]);
        }
        return pc;
    }

    /**
     * Maps a field position to a contact property; positions without a case are ignored.
     */
    private void setPersonalContactInfo(int columnNO, PersonalContact pc, String contactInfo) {
        if (pc == null) {
            LogSDK.e("personalContact is null");
            return;
        }
        switch (columnNO) {
            case COLUMN1:
                pc.setName(contactInfo);
                break;
            case COLUMN2:
                pc.setNumberOne(contactInfo);
                break;
            case COLUMN3:
                pc.setEmail(contactInfo);
                break;
            case COLUMN4:
                pc.setAddress(contactInfo);
                break;
            case COLUMN6:
                pc.setDepartmentName(contactInfo);
                break;
            case COLUMN7:
                pc.setMobilePhone(contactInfo);
                break;
            case COLUMN8:
                pc.setOfficePhone(contactInfo);
                break;
            case COLUMN9:
                pc.setDefinition(contactInfo);
                break;
            case COLUMN10:
                // An empty call type defaults to 6. A non-numeric one throws
                // NumberFormatException, which ends the whole import in importContactProcess's
                // catch.
                int callType = 0;
                if (!StringUtil.isStringEmpty(contactInfo)) {
                    callType = Integer.parseInt(contactInfo);
                } else {
                    callType = 6;
                }
                pc.setCallType(callType);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the number of kept lines including the title. It returns -5 for an empty file, -4
     * for one over 300 KB (307200 bytes), and -6 when the first kept line is not an accepted
     * title. Lines are decoded as GBK, and after a read error the lines kept so far are counted.
     */
    private int readContactInfo() {
        try {
            if (contactFile.length() == 0) {
                return -5;
            } else if (contactFile.length() > 300 * 1024) {
                return -4;
            }
            fileInputStream = new FileInputStream(contactFile);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, "GBK"));
            String strLine;
            while ((strLine = bufferedReader.readLine()) != null) {
                // A line that is blank or only commas is never treated as an exact repeat, so it
                // falls through to the field checks.
                String tempPreString = strLine.replace(',', ' ').trim();
                if (contactStringList.contains(strLine) && !tempPreString.isEmpty()) {
                    repeatContactsCount++;
                    continue;
                } else {
                    // The -1 limit keeps trailing empty fields, so the field count identifies the
                    // layout.
                    String[] contactInfos = strLine.split(",", -1);
                    if (contactInfos.length < 2) {
                        continue;
                    }
                    if (2 <= contactInfos[1].length()
                            && "\"".equals(contactInfos[1].substring(0, 1))
                            && "\"".equals(contactInfos[1].subSequence(contactInfos[1].length() - 1,
                            contactInfos[1].length()))) {
                        contactInfos[1] = contactInfos[1].substring(1, contactInfos[1].length() - 1);
                    }

                    contactInfos[1] = contactInfos[1].trim();
                    // Newer layout: field 9 is the definition key. Rows with one are de-duplicated
                    // by it, and rows without one by the name in field 1.
                    if (contactInfos.length == NEW_CONTACT_FILE_TITLE_NUM
                            || contactInfos.length == NEW_CONTACT_FILE_TITLE_NUM_COMMA) {
                        if (contactInfos.length == NEW_CONTACT_FILE_TITLE_NUM_COMMA
                                && StringUtil.isNotEmpty(contactInfos[contactInfos.length - 1])) {
                            continue;
                        }
                        if (2 <= contactInfos[9].length()
                                && "\"".equals(contactInfos[9].substring(0, 1))
                                && "\"".equals(contactInfos[9].subSequence(
                                contactInfos[9].length() - 1, contactInfos[9].length()))) {
                            contactInfos[9] = contactInfos[9].substring(1, contactInfos[9].length() - 1);
                        }
                        contactInfos[9] = contactInfos[9].trim();
                        if (StringUtil.isStringEmpty(contactInfos[9])) {
                            if (!StringUtil.isStringEmpty(contactInfos[1])
                                    && nameStringList.contains(contactInfos[1])) {
                                repeatContactsCount++;
                                continue;
                            }
                            nameStringList.add(contactInfos[1]);
                        } else {
                            if (dNStringList.contains(contactInfos[9])) {
                                repeatContactsCount++;
                                continue;
                            }
                            dNStringList.add(contactInfos[9]);
                        }
                    } else if (contactInfos.length == OLD_CONTACT_FILE_TITLE_NUM
                            || contactInfos.length == OLD_CONTACT_FILE_TITLE_NUM_COMMA) {
                        if (contactInfos.length == OLD_CONTACT_FILE_TITLE_NUM_COMMA
                                && StringUtil.isNotEmpty(contactInfos[contactInfos.length - 1])) {
                            continue;
                        }
                        // Older layout is de-duplicated by name only; an empty name is never
                        // counted as a repeat.
                        if (!StringUtil.isStringEmpty(contactInfos[1])
                                && nameStringList.contains(contactInfos[1])) {
                            repeatContactsCount++;
                            continue;
                        }
                        nameStringList.add(contactInfos[1]);
                    } else if (contactStringList.size() != 0) {
                        continue;
                    }
                    contactStringList.add(strLine);
                    // The first line kept must be a known file title
                    if (contactStringList.size() == 1) {
                        // A 7- or 13-field title ends with a comma, which is cut off before
                        // comparing.
                        if (contactInfos.length
                                == OLD_CONTACT_FILE_TITLE_NUM_COMMA
                                || contactInfos.length == NEW_CONTACT_FILE_TITLE_NUM_COMMA) {
                            strLine = strLine.substring(0, strLine.length() - 1);
                        }
                        // The caller's title is tried first, then the built-in list.
                        if (!strLine.trim().equals(fileTitle)) {
                            for (int i = 0; i < fileTitleStrings.length; i++) {
                                if (strLine.trim().equals(fileTitleStrings[i])) {
                                    isFileTitleMatched = true;
                                    break;
                                }
                            }
                            if (!isFileTitleMatched) {
                                return -6;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogSDK.e("read error.");
        } finally {
            streamClose();
        }
        return contactStringList.size();
    }

    /**
     * Each close has its own catch, so a failure on the reader does not skip the stream. When the
     * size checks return early, both fields are still null and the calls throw into these catches.
     */
    private void streamClose() {
        try {
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fileInputStream.close();
        } catch (Exception e) {
            LogSDK.e("stream close error.");
        }
    }

    /**
     * Returns the batch field itself, which is empty after a run that finished all rows and null
     * after a failed flush.
     */
    public List<PersonalContact> getContacts() {
        return contacts;
    }
}
