/*
 * Checks DataManager's contact and call-record storage in one account's database. It reopens the
 * database with uninit and init to show that changes reach the database and not only memory. setUp
 * marks the first-install flag done, grants the phone-state permission and creates LoginActivity
 * before init. tearDown uninits so that the next test's init starts over. Export and import run on
 * a worker thread that reports through callbacks, and waitFor runs the main looper until a
 * callback sets its flag.
 */
package com.huawei.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;

import com.huawei.activity.LoginActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.PersonalContact;
import com.icbc.esx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Personal contacts and call records kept in the account's SQLite database through DataManager, as
 * the home screen opens it for the logged-in number.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    /**
     * The number the database is opened for; every reopen uses the same one.
     */
    private static final String ACCOUNT = "1001";

    private EspaceApp app;

    @Before
    public void setUp() {
        app = EspaceApp.getIns();
        // the privacy statement was accepted and the phone state granted: the login screen sets up
        // the stored data's encryption, then the home screen opens the account's database
        app.getSharedPreferences("firstInstallApp", Context.MODE_PRIVATE).edit().putBoolean("firstInstall", false)
                .commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(LoginActivity.class).create();
        // init returns true once the account's database is open.
        assertTrue(DataManager.getIns().init(app, ACCOUNT));
    }

    @After
    public void tearDown() {
        DataManager.getIns().uninit();
    }

    /** A new DataManager on the same account, as after the next login: it reads the database. */
    private DataManager reopen() {
        DataManager.getIns().uninit();
        DataManager.getIns().init(app, ACCOUNT);
        // Both lists are loaded right after init, before the caller looks anything up.
        DataManager.getIns().getContacts();
        DataManager.getIns().getCallRecords();
        return DataManager.getIns();
    }

    private static PersonalContact contact(String name, String number) {
        PersonalContact pc = new PersonalContact();
        pc.setName(name);
        pc.setNumberOne(number);
        return pc;
    }

    @Test
    public void personalContactIsAddedChangedFoundAndRemoved() {
        DataManager dm = DataManager.getIns();
        assertEquals(0, dm.addContact(contact("张三", "2001")));
        // A second contact with the same name, even with a new number, is refused with -2.
        assertEquals(-2, dm.addContact(contact("张三", "2002")));
        PersonalContact stored = dm.getContactByNumber("2001");
        assertEquals("张三", stored.getName());

        stored.setName("张三丰");
        assertEquals(0, dm.modifyContact(stored));
        // The spaces around the name are trimmed before the lookup.
        assertEquals("2001", dm.getContactByName(" 张三丰 ").getNumberOne());

        dm = reopen();
        PersonalContact reloaded = dm.getContactByNumber("2001");
        assertEquals("张三丰", reloaded.getName());
        assertEquals(1, dm.getContacts().size());

        // delContact returns 0, and the contact is gone at once as well as after a reopen.
        assertEquals(0, dm.delContact(reloaded));
        assertNull(dm.getContactByNumber("2001"));
        assertTrue(reopen().getContacts().isEmpty());
    }

    /** A record of an ended call, as the call logic stores it. */
    private static long startTime = System.currentTimeMillis();

    /**
     * startTime is static, so across tests in one JVM the clock only moves forward and no two
     * records share a start time.
     */
    private static CallRecordInfo record(String number, CallRecordInfo.RecordType type, long duration) {
        CallRecordInfo info = new CallRecordInfo();
        // one call after another, a second apart, so that their order is the order of the calls
        startTime += 1000;
        info.setCallStartTime(new Date(startTime));
        info.setCallType(type);
        info.setCallOutType(CallRecordInfo.DialType.AUDIO);
        info.setNumber(number);
        // The contact id is empty, yet the listed record still carries its contact, so records are
        // matched to contacts by number.
        info.setContactId("");
        info.setCallTime(duration);
        return info;
    }

    @Test
    public void callRecordsAreListedByTypeAndCleared() {
        DataManager dm = DataManager.getIns();
        dm.addContact(contact("李四", "3001"));
        // insertCallRecord returns a positive value on success.
        assertTrue(dm.insertCallRecord(record("3001", CallRecordInfo.RecordType.CALL_RECORD_MISS, 0L)) > 0);
        assertTrue(dm.insertCallRecord(record("3001", CallRecordInfo.RecordType.CALL_RECORD_MISS, 0L)) > 0);
        assertTrue(dm.insertCallRecord(record("3002", CallRecordInfo.RecordType.CALL_RECORD_OUT, 30L)) > 0);
        // a call that never ended (no duration) is dropped at the next start
        assertTrue(dm.insertCallRecord(record("3003", CallRecordInfo.RecordType.CALL_RECORD_OUT, -1L)) > 0);

        dm = reopen();
        List<CallRecordInfo> missed = new ArrayList<CallRecordInfo>();
        dm.getCallRecords(CallRecordInfo.RecordType.CALL_RECORD_MISS, missed);
        // the two missed calls of one contact show as one line, linked to the contact
        assertEquals(1, missed.size());
        assertEquals("李四", missed.get(0).getPc().getName());
        List<CallRecordInfo> all = new ArrayList<CallRecordInfo>();
        dm.getCallRecords(CallRecordInfo.RecordType.CALL_RECORD_ALL, all);
        // Four records were stored. The one with -1 duration is dropped on reopen, leaving three,
        // and the two missed ones merge into one line, giving two lines.
        assertEquals(2, all.size());

        // only all records or the missed ones can be cleared
        assertEquals(-1, dm.delCallRecordByRecordType(CallRecordInfo.RecordType.CALL_RECORD_OUT));
        assertEquals(0, dm.delCallRecordByRecordType(CallRecordInfo.RecordType.CALL_RECORD_MISS));
        dm = reopen();
        // The same lists are passed again and come back holding only the new results, so
        // getCallRecords replaces a list's contents rather than adding to them.
        dm.getCallRecords(CallRecordInfo.RecordType.CALL_RECORD_MISS, missed);
        assertTrue(missed.isEmpty());
        dm.getCallRecords(CallRecordInfo.RecordType.CALL_RECORD_ALL, all);
        assertEquals(1, all.size());
        assertEquals("3002", all.get(0).getNumber());
    }

    /** The title row the home screen gives to export and import. */
    private String title() {
        // Twelve column titles, comma-joined in this order. Export writes this row, and import
        // refuses a file whose title does not match, so the same call feeds both.
        int[] ids = {R.string.import_titile_group, R.string.import_titile_name, R.string.import_titile_number,
                R.string.import_titile_email, R.string.import_titile_address, R.string.import_titile_description,
                R.string.import_titile_department, R.string.import_titile_mobilephone,
                R.string.import_titile_officephone, R.string.import_titile_definition,
                R.string.import_titile_callType, R.string.import_titile_nickname};
        StringBuilder title = new StringBuilder();
        for (int id : ids) {
            title.append(title.length() == 0 ? "" : ",").append(app.getString(id));
        }
        return title.toString();
    }

    /** Runs the main looper, where the progress handlers live, until the worker thread is done. */
    private static void waitFor(int[] done) throws InterruptedException {
        // At most 250 rounds of a 20 ms sleep plus 200 ms of main-looper time, about five seconds
        // of real time. It returns without failing, so each caller asserts its flag itself.
        for (int i = 0; i < 250 && done[0] == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Imports the file as the home screen does; gives {contacts added, rows already there}. */
    private int[] importFile(File file) throws InterruptedException {
        final int[] ended = new int[3];
        // importContacts returns 0 when the import starts; the counts arrive later through
        // onImportEnd.
        assertEquals(0, DataManager.getIns().importContacts(file, new DataCallBack.DataImportCallBack() {
            @Override
            public void onImportSuccessful(int successCount, int totalCount) {
            }

            @Override
            public void onImportEnd(List<PersonalContact> contacts, int successCount, int repeatCount,
                    int failedCount) {
                ended[1] = successCount;
                ended[2] = repeatCount;
                // The done flag is written last, after both counts.
                ended[0] = 1;
            }
        }, true, title()));
        waitFor(ended);
        assertEquals(1, ended[0]);
        return new int[] {ended[1], ended[2]};
    }

    @Test
    public void contactsAreExportedAndImportedAgain() throws Exception {
        DataManager dm = DataManager.getIns();
        dm.addContact(contact("王五", "4001"));
        dm.addContact(contact("赵六", "4002"));
        File file = new File(app.getFilesDir(), "contacts.csv");
        final int[] exported = new int[1];
        assertTrue(dm.exportContacts(file, new DataCallBack.DataExportCallBack() {
            @Override
            public void onExportSuccessful(int exportCount, int totalCount) {
                // Progress reports leave the value at 0 until every contact is written, so waitFor
                // stops only at the final report.
                exported[0] = exportCount == totalCount ? exportCount : 0;
            }
        }, title()));
        waitFor(exported);
        assertEquals(2, exported[0]);

        // The file has two rows. 4001 was deleted, so it is added again. 4002's row meets an
        // existing name and replaces it, counted both as added and as already there, which gives
        // {2, 1}.
        dm.delContact(dm.getContactByNumber("4001"));
        // the row of a name still there replaces that contact instead of adding it twice
        assertArrayEquals(new int[] {2, 1}, importFile(file));
        dm = reopen();
        assertEquals("王五", dm.getContactByNumber("4001").getName());
        assertEquals("赵六", dm.getContactByNumber("4002").getName());
        assertEquals(2, dm.getContacts().size());
        // The re-added contact and the replaced contact get distinct contact ids.
        assertNotEquals(dm.getContactByNumber("4001").getContactId(), dm.getContactByNumber("4002").getContactId());
    }

    @Test
    public void importRefusesAFileWithAnUnknownTitle() throws Exception {
        File file = new File(app.getFilesDir(), "other.csv");
        FileOutputStream out = new FileOutputStream(file);
        // The file is written as GBK, and its title row matches none of the expected titles.
        out.write("Nom,Numero\r\nA,1\r\n".getBytes("GBK"));
        out.close();
        // A title that does not match gives -6 and a file that does not exist gives -5, both as
        // the return value.
        assertEquals(-6, DataManager.getIns().importContacts(file, null, true, title()));
        assertEquals(-5, DataManager.getIns().importContacts(new File(app.getFilesDir(), "none.csv"), null, true,
                title()));
    }
}
