/*
 * Checks the records tab against calls the test really makes. The HomeLogin rule logs in and
 * supplies the application, and DialCallTest.callAndHangUp puts records in place. The tests then
 * open the records tab and wait on the list adapter's count. They open a detail, use the row menu
 * to add a contact or delete a row, and clear everything with the delete button. Other tests cover
 * a database made beforehand whose call record table has no name column, a missed incoming call,
 * and calling back from the detail and from the row.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataManager;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tupsdk.TupCall;
import tupsdk.TupCallManager;

/** Records tab: the calls made are listed, open their detail, are added to contacts or deleted; missed calls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class RecordListTest {
    @Rule
    public final HomeLogin env = new HomeLogin();

    /** Long-presses the first row and picks the item of its menu at the position given. */
    private static void menuItem(ListView list, int position) {
        // Calls the listener directly for row 0 instead of simulating a long press; the menu
        // appears as a popup window.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menuListView);
        // The position picks the menu entry: the tests use 1 to add to contacts and 0 to delete.
        menu.performItemClick(null, position, 0);
    }

    /** The records list with the id given, once the home screen shows it. */
    private static ListView list(HomeActivity home, int id) throws InterruptedException {
        // The list is looked up only once the tab has put it into the view tree, since it can be
        // missing right after the tap.
        assertTrue(LoginTestEnv.waitUntil(() -> home.findViewById(id) != null));
        return home.findViewById(id);
    }

    @Test
    public void listDetailAndClearAll() throws Exception {
        HomeActivity home = env.login("80001001", "Esx@1001");
        DialCallTest.callAndHangUp(home, "80001003");
        DialCallTest.callAndHangUp(home, "80001004");
        home.findViewById(R.id.callRecordField).performClick();
        final ListView all = list(home, R.id.callrecordlv);
        // Two calls made, so two rows are expected once the adapter is filled.
        assertTrue(LoginTestEnv.waitUntil(() -> all.getAdapter() != null && all.getAdapter().getCount() == 2));

        all.performItemClick(all.getChildAt(0), 0, 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(CallRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the row's position, 0 for the first row.
        assertEquals(0, detail.getIntExtra("pos", -1));

        // A row's menu: add its number to the contacts, then delete it.
        menuItem(all, 1);
        Intent add = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactDialogActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("isCreate", false));
        menuItem(all, 0);
        ((IOSStyleDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting one of two rows leaves a count of 1.
        assertTrue(LoginTestEnv.waitUntil(() -> all.getAdapter().getCount() == 1));

        long now = SystemClock.uptimeMillis();
        // The delete button reacts to a touch-down event, so an ACTION_DOWN is dispatched rather
        // than a click.
        home.findViewById(R.id.deletebt).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ((IOSStyleDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the stored records and the list must be empty, so clearing cannot pass with only
        // the view emptied.
        assertTrue(LoginTestEnv.waitUntil(() -> DataManager.getIns().getCallRecords().isEmpty()
                && all.getAdapter().getCount() == 0));
    }

    /** The database of an earlier version, whose call record table had no name column yet, lists the calls made. */
    @Test
    public void callsAreListedWithADatabaseOfAnEarlierVersion() throws Exception {
        // the database of account 80001001 on the server 127.0.0.1, named after the reversed "80001001@127.0.0.1"
        SQLiteDatabase db = env.app.openOrCreateDatabase("_$1.0.0.721@10010008", Context.MODE_PRIVATE, null);
        // Creates the callrecord table without a name column and before login, so the app opens an
        // existing database with this layout; the call must still be listed.
        db.execSQL("create table callrecord( id INTEGER PRIMARY KEY AUTOINCREMENT, callnumber VARCHAR(32), "
                + "calltype BYTE(1), starttime LONG , endtime LONG,callouttype BYTE(1),contactId VARCHAR(32),calltime LONG)");
        // Closed so that the app's own open finds the table committed.
        db.close();
        HomeActivity home = env.login("80001001", "Esx@1001");
        DialCallTest.callAndHangUp(home, "80001003");
        home.findViewById(R.id.callRecordField).performClick();
        final ListView all = list(home, R.id.callrecordlv);
        assertTrue(LoginTestEnv.waitUntil(() -> all.getAdapter() != null && all.getAdapter().getCount() == 1));
    }

    @Test
    public void callGivenUpByTheFarEndIsMissed() throws Exception {
        HomeActivity home = env.login("80001001", "Esx@1001");
        TupCall call = TupCallManager.incomingCall("80001003", false);
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_INCOMMING));
        // The far end ends the call while it is still ringing, which must count as missed.
        call.endCall();
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_CLOSE));
        home.findViewById(R.id.callRecordField).performClick();
        // The missed tab shows its own list, callrecordlvMiss.
        home.findViewById(R.id.tabmisscaller).performClick();
        final ListView missed = list(home, R.id.callrecordlvMiss);
        assertTrue(LoginTestEnv.waitUntil(() -> missed.getAdapter() != null && missed.getAdapter().getCount() == 1));
    }

    /** Confirms the join dialog the call button opened and waits until the call to the number given connects. */
    private static void confirmCallTo(String number) throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Waits for the talking state, which shows the call really connected.
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_TALKING));
        // endsWith lets the stored call number carry more in front of the digits dialled.
        assertTrue(CallLogic.getIns().getCallNumber().endsWith(number));
    }

    @Test
    public void callBackFromTheDetailAndTheRow() throws Exception {
        HomeActivity home = env.login("80001001", "Esx@1001");
        DialCallTest.callAndHangUp(home, "80001003");
        home.findViewById(R.id.callRecordField).performClick();
        final ListView all = list(home, R.id.callrecordlv);
        assertTrue(LoginTestEnv.waitUntil(() -> all.getAdapter() != null && all.getAdapter().getCount() == 1));
        all.performItemClick(all.getChildAt(0), 0, 0);
        CallRecordDetailActivity detail = Robolectric.buildActivity(CallRecordDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // The detail's audio button calls the number back.
        detail.findViewById(R.id.audioCallShortcutBtn).performClick();
        confirmCallTo("80001003");
        // Hangs up through the in-call menu item found by its label, then waits for the call to
        // close before the second call.
        DialCallTest.item(home.findViewById(R.id.menu_bar_layout), "挂断").performClick();
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_CLOSE));

        // So does the call button of the row in the list.
        all.getChildAt(0).findViewById(R.id.callShortcutImgView).performClick();
        confirmCallTo("80001003");
    }
}
