/*
 * Shows one contact's details and acts as the detail panel's callback for back, edit and delete.
 * The contact comes from the "personal" intent extra and is handed to ContactDetailPanel. Edit
 * opens ContactDialogActivity with request code 1. When result code 2 comes back, the returned
 * contact replaces pc, the panel is redrawn, and the intent extra is updated. Delete asks for
 * confirmation in a two-button dialog, then removes the contact through DataManager and closes the
 * screen. Of the ContactListener callbacks, only contact modification does anything.
 */
package com.huawei.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.huawei.app.application.BaseActivity;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.packagegroup.Builder;
import com.huawei.app.ui.ContactDetailPanel;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.manager.ContactListener;
import com.huawei.manager.DataManager;
import com.icbc.esx.R;

import java.io.Serializable;
import java.util.List;

public class ContactDetailActivity extends BaseActivity implements ContactDetailPanel.ContactDetailServer, ContactListener {
    private ContactDetailPanel contactDetailPanel;

    /**
     * Contact on display. It starts as the "personal" extra and is swapped for the edited copy
     * after a successful edit. Both the delete dialog and the modification refresh read it.
     */
    private PersonalContact pc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contact_detail_down_layout);

        findViewById(R.id.new_contact).setVisibility(View.VISIBLE);

        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent == null) {
            LogUI.e("the intent is null.");
            return;
        }

        // This is null when the extra is absent, and the panel is then built with a null contact.
        this.pc = (PersonalContact) intent.getSerializableExtra("personal");

        // The null check means a repeated init keeps the existing panel instead of building a
        // second one.
        if (contactDetailPanel == null) {
            contactDetailPanel = new ContactDetailPanel(this, this, findViewById(R.id.detail_center), pc);
        }

    }

    @Override
    public void contactDetailBack() {
        finish();
    }

    @Override
    public void contactDetailEdit(PersonalContact pc) {
        editContact(pc);
    }

    public void editContact(PersonalContact pc) {
        if (pc == null) {
            return;
        }

        Intent intent = new Intent(this, ContactDialogActivity.class);
        // REORDER_TO_FRONT brings an existing ContactDialogActivity in this task to the front
        // instead of stacking a new one. Request code 1 is the value onActivityResult matches.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("isCreate", false);
        intent.putExtra("contact", pc);
        startActivityForResult(intent, 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without extras is dropped before super is called. A cancel that carries no
        // extras therefore never reaches the delete check below.
        if ((data == null) || (data.getExtras() == null)) {
            LogUI.e("data is null or data.getExtras() is null");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the result code set by ContactDialogActivity after a successful edit
        if (resultCode == 2) {
            // The edited contact is applied only while the panel's detail view is visible;
            // otherwise pc keeps its old value.
            if (contactDetailPanel.getDetailView() != null && contactDetailPanel.getDetailView().getVisibility() == View.VISIBLE) {
                if (requestCode == 1) {
                    Serializable serializable = data.getExtras().getSerializable("contact");

                    if (serializable == null) {
                        LogUI.e("the serializable is null.");
                        return;
                    }

                    if (!(serializable instanceof PersonalContact)) {
                        LogUI.e("the serializable is not instanceof PersonalContact.");
                        return;
                    }

                    pc = (PersonalContact) serializable;
                    contactDetailPanel.showDetail(pc);

                    Intent intent = getIntent();
                    if (intent == null) {
                        LogUI.e("the intent is null.");
                        return;
                    }

                    // Writing the edited contact back under "personal" means later reads of
                    // getIntent() see the new data rather than the launch copy.
                    intent.putExtra("personal", pc);
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancel with "delete" set to true means the contact is gone, so this screen closes.
            // The log and return run either way. Result codes other than 2 and RESULT_CANCELED
            // fall through with no effect.
            boolean deleteFlag = data.getBooleanExtra("delete", false);
            if (deleteFlag) {
                finish();
            }
            LogUI.i("EditContact canceled");
            return;
        }
    }

    /**
     * Serves both buttons of the delete confirmation. The positive button deletes the pc field,
     * not the contact that was passed to onDeleteClick.
     */
    private class DialogClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (DialogInterface.BUTTON_NEGATIVE == which) {
                dialog.dismiss();
            } else if (DialogInterface.BUTTON_POSITIVE == which) {
                dialog.dismiss();
                // The order is delete, then stop the panel's contact-state listening, then finish.
                DataManager.getIns().delContact(pc);
                if (contactDetailPanel != null) {
                    contactDetailPanel.unregContactStateListen();
                }
                finish();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStackManager.INSTANCE.setNowShowActivity();
    }

    @Override
    public void finish() {
        super.finish();
        LogUI.d("has finish");
    }

    @Override
    public void clearData() {
    }

    /**
     * Enterprise analysis, add and remove events are no-ops here.
     */
    @Override
    public void onEnterpriseContactAnalyDone(List<PersonalContact> contacts) {

    }

    @Override
    public void onContactAdded(List<PersonalContact> contacts) {
    }

    @Override
    public void onContactRemoved(List<PersonalContact> contacts) {

    }

    @Override
    public void onContactModified(List<PersonalContact> contacts) {
        // The redraw runs on the UI thread because it touches views. It shows the pc field, not
        // the modified list it was given.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (contactDetailPanel != null) {
                    LogUI.i("modify Contact Success");
                    contactDetailPanel.showDetail(pc);
                }
            }
        });
    }

    @Override
	public void contactDetaildelete(PersonalContact pc) {
		onDeleteClick(pc);
	}

	public void onDeleteClick(PersonalContact pc) {
		Builder builder = new Builder(this);
		IOSStyleDialog dialog = builder.create();
		// The contact's name fills the delete_content format string, so pc must be non-null here.
		dialog.setMessage(String.format(getString(R.string.delete_content), pc.getName()));
		dialog.setTitle(R.string.delete);
		DialogClickListener listener = new DialogClickListener();
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.cancel), listener);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.delete), listener);
		dialog.show();
	}
}
