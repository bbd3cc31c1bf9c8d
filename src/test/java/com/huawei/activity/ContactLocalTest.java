/*
 * Exercises the home screen's local contacts end to end under Robolectric, checking each step both
 * on screen and in DataManager's contact list. The long test carries one contact through its whole
 * life, and each stage relies on the state the one before left behind. The same ListView is
 * fetched once and re-read after each tab switch. The detail screen opened by the long press is
 * reused for both edit and delete. The file written by export is the one import reads back. The
 * two shorter tests cover the refusals of the new-contact form.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.common.PersonalContact;
import com.huawei.manager.DataManager;
import com.icbc.esx.R;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Local contacts from the home screen: create, view, edit, export, delete, import. */
@RunWith(RobolectricTestRunner.class)
public class ContactLocalTest {

    /**
     * Supplies loginToContacts, which every test calls first; each test then asserts against a
     * contact store it expects to start empty.
     */
    @Rule
    public final HomeLogin env = new HomeLogin();

    /**
     * Reads a TextView's current text by id; the cast throws ClassCastException if the id names
     * another kind of view.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Exports from the menu where the file can't be written: the progress closes with a notice. */
    private static void exportFails(HomeActivity home) throws InterruptedException {
        // Used with a directory and then with a link to /dev/full at the export path. After the
        // wait, the latest dialog (the export progress) must already be closed and the latest
        // toast must be the canot_write string.
        HomeLogin.menu(home, R.id.export_contact);
        HomeLogin.idle(1000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(home.getString(R.string.canot_write), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createViewEditExportDeleteImport() throws Exception {
        HomeActivity home = env.loginToContacts("80001001", "Esx@1001");

        // The contacts list (shown where a conference's attendees are chosen), empty at first.
        home.findViewById(R.id.confField).performClick();
        // Each wait runs the app's pending work so the screen switch is done before views are
        // looked up.
        HomeLogin.idle(300);
        home.findViewById(R.id.conf_fragment_create_btn).performClick();
        HomeLogin.idle(300);
        ListView list = home.findViewById(R.id.contacts_fragment_list);
        // Kept in a variable and re-read after later tab switches, so its child count shows
        // whether this same list follows the store.
        assertEquals(0, list.getChildCount());

        // Contacts menu, new contact: an empty name is refused, a named one is stored.
        home.findViewById(R.id.contactsField).performClick();
        HomeLogin.idle(300);
        HomeLogin.menu(home, R.id.create_contact);
        ContactDialogActivity create = HomeLogin.next(home, ContactDialogActivity.class);
        ((EditText) create.findViewById(R.id.nameEditView)).setText("\u3000 ");
        create.findViewById(R.id.btn_create_sure).performClick();
        assertNotNull(((EditText) create.findViewById(R.id.nameEditView)).getError());
        assertTrue(DataManager.getIns().getContacts().isEmpty());
        // A refused form stays open with the error on the name field and nothing stored.
        assertFalse(create.isFinishing());
        ((EditText) create.findViewById(R.id.nameEditView)).setText("赵六");
        ((EditText) create.findViewById(R.id.et_num1)).setText("80001009");
        create.findViewById(R.id.btn_create_sure).performClick();
        // Finishing is the sign that the named contact was accepted.
        assertTrue(create.isFinishing());

        // The list on screen shows it at once; a long press opens it.
        home.findViewById(R.id.confField).performClick();
        HomeLogin.idle(300);
        assertEquals(1, list.getChildCount());
        assertEquals("赵六", ((TextView) list.getChildAt(0).findViewById(R.id.contacts_item_name)).getText().toString());
        // Calls the long-click listener itself for the first row, with position 0 and id 0.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ContactDetailActivity detail = HomeLogin.next(home, ContactDetailActivity.class);
        assertEquals("赵六", text(detail, R.id.contact_name));
        assertEquals("80001009", text(detail, R.id.contact_detail_num));

        // Edit: the dialog's result comes back to the details.
        detail.findViewById(R.id.btn_detail_edit).performClick();
        // The edit screen is started for a result. The test builds it from that intent and then
        // hands its result code and intent back to the detail screen by hand (receiveResult),
        // which is how the edited number reaches the details.
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        ContactDialogActivity edit = Robolectric.buildActivity(ContactDialogActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.et_num1)).setText("80001010");
        edit.findViewById(R.id.btn_create_sure).performClick();
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("80001010", text(detail, R.id.contact_detail_num));

        // Export from the contacts menu; it fails where a folder takes the file's place and on a
        // full disk.
        home.findViewById(R.id.contactsField).performClick();
        HomeLogin.idle(300);
        // This is the path export writes to and import reads from, so the later steps share it.
        File file = ContactsFragment.getContactsFile(home);
        // A directory in the file's place makes the write fail. The directory must be deleted
        // before the next case can put a link there.
        assertTrue(file.mkdir());
        exportFails(home);
        assertTrue(file.delete());
        // Writes through a link to /dev/full fail with no space left on the device.
        java.nio.file.Files.createSymbolicLink(file.toPath(), java.nio.file.Paths.get("/dev/full"));
        exportFails(home);
        assertTrue(file.delete());
        HomeLogin.menu(home, R.id.export_contact);
        HomeLogin.idle(1000);
        // The exported text carries 80001010, the edited number rather than the first one, so
        // export reads the contact after the edit.
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8").contains("80001010"));

        // Delete, confirmed.
        detail.findViewById(R.id.deleteContactBtn).performClick();
        ((IOSStyleDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmed delete must close the detail screen, empty the store and empty the list.
        HomeLogin.idle(300);
        assertTrue(detail.isFinishing());
        assertTrue(DataManager.getIns().getContacts().isEmpty());
        home.findViewById(R.id.confField).performClick();
        HomeLogin.idle(300);
        assertEquals(0, list.getChildCount());

        // Import brings it back, into the list as well.
        home.findViewById(R.id.contactsField).performClick();
        HomeLogin.idle(300);
        HomeLogin.menu(home, R.id.import_contact);
        // Import is checked through waitUntil, which runs the main looper in 10 ms steps for up to
        // thirty seconds until the store is non-empty.
        assertTrue(LoginTestEnv.waitUntil(() -> !DataManager.getIns().getContacts().isEmpty()));
        List<PersonalContact> contacts = DataManager.getIns().getContacts();
        // Exactly one contact comes back, with the edited number, and the fragment's adapter holds
        // it too.
        assertEquals(1, contacts.size());
        assertEquals("赵六", contacts.get(0).getName());
        assertEquals("80001010", contacts.get(0).getNumberOne());
        assertEquals(1, home.getContactsFragment().geteContactAdapter().getCount());
    }

    /** The new-contact form's delete button, with no contact yet, leaves the form open. */
    @Test
    public void deleteOnNewContactFormDoesNothing() throws Exception {
        HomeActivity home = env.loginToContacts("80001001", "Esx@1001");
        HomeLogin.menu(home, R.id.create_contact);
        ContactDialogActivity create = HomeLogin.next(home, ContactDialogActivity.class);
        // With no stored contact behind the form, the delete button neither closes it nor changes
        // the store.
        create.findViewById(R.id.deleteContactBtn).performClick();
        assertFalse(create.isFinishing());
        assertTrue(DataManager.getIns().getContacts().isEmpty());
    }

    /** The form's checks: a number in Chinese characters, a malformed email, a name already taken. */
    @Test
    public void badNumberBadEmailAndTakenNameRefused() throws Exception {
        HomeActivity home = env.loginToContacts("80001001", "Esx@1001");
        HomeLogin.menu(home, R.id.create_contact);
        ContactDialogActivity create = HomeLogin.next(home, ContactDialogActivity.class);
        EditText number = create.findViewById(R.id.et_num1);
        EditText email = create.findViewById(R.id.et_email);
        ((EditText) create.findViewById(R.id.nameEditView)).setText("赵六");
        // Number and email are each checked on the same confirm tap. Each error lands on its own
        // field while the name stays valid.
        number.setText("八零零一");
        create.findViewById(R.id.btn_create_sure).performClick();
        assertNotNull(number.getError());
        number.setText("80001009");
        email.setText("zhao@liu");
        create.findViewById(R.id.btn_create_sure).performClick();
        assertNotNull(email.getError());
        assertTrue(DataManager.getIns().getContacts().isEmpty());
        email.setText("zhao@liu.cn");
        create.findViewById(R.id.btn_create_sure).performClick();
        assertTrue(create.isFinishing());

        HomeLogin.menu(home, R.id.create_contact);
        ContactDialogActivity again = HomeLogin.next(home, ContactDialogActivity.class);
        ((EditText) again.findViewById(R.id.nameEditView)).setText("赵六");
        // Only the name is filled in. The refusal is shown by the contact_exist toast while the
        // store keeps its one contact.
        again.findViewById(R.id.btn_create_sure).performClick();
        assertFalse(again.isFinishing());
        assertEquals(again.getString(R.string.contact_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(1, DataManager.getIns().getContacts().size());
    }
}
