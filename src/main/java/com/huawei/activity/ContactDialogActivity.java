/*
 * Form screen that either adds a contact or edits the one passed in the "contact" extra, chosen by
 * the "isCreate" extra. ContactCreatePanel builds the form and calls back into saveContact, cancel
 * and clearData. saveContact forwards to DataManager's addContact or modifyContact. Negative
 * result codes become toasts and keep the screen open. A successful edit hands the contact back
 * with result code 2 before finishing. Taps on the scroll view and container views hide the soft
 * keyboard, and layout and theme differ when the pad layout is in use.
 */
package com.huawei.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.app.application.BaseActivity;
import com.huawei.app.ui.ContactCreatePanel;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.manager.DataManager;
import com.huawei.util.LayoutUtil;
import com.huawei.util.ToastHelp;
import com.icbc.esx.R;

public class ContactDialogActivity extends BaseActivity implements ContactCreatePanel.ContactCreateServer {

    private ContactCreatePanel contactPanel;

    /**
     * True means add mode. init overwrites it from the intent extra.
     */
    private boolean isCreate = true;

    private PersonalContact pc;

    /**
     * The original contact's name, captured in init and used to judge a -2 result while editing.
     * It is empty when no contact was passed.
     */
    private String name = "";
    private ToastHelp mToastHelp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which init calls next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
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

    private void init() {
        Intent intent = getIntent();

        if (intent == null) {
            LogUI.e("the intent is null");
            return;
        }

        // A missing extra falls back to create mode.
        this.isCreate = intent.getBooleanExtra("isCreate", true);

        // May be null, which is normal in create mode; the panel receives it as is.
        this.pc = (PersonalContact) intent.getSerializableExtra("contact");

        setContentView(R.layout.contact_add_layout);

        TextView viewTitle = (TextView) findViewById(R.id.new_contact_title);
        ImageView contactDetailImgView = (ImageView) findViewById(R.id.contactDetailPhotoImgView);
        contactDetailImgView.setImageDrawable(getResources().getDrawable(R.drawable.te_phone_user_default_head_rim_200_200));
        if (isCreate) {
            viewTitle.setText(R.string.add_to_newcontact);
        } else {
            viewTitle.setText(R.string.edit_contact_title);
        }

        contactPanel = new ContactCreatePanel(this, findViewById(R.id.new_contact), this, this.pc);

        // Captured before any editing, so it holds the name the screen opened with.
        this.name = pc == null ? "" : pc.getName();
        setHidddenInputBoard();
    }

    private void setHidddenInputBoard() {
        findViewById(R.id.contact_scrollview).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hiddenSoftInputBoard(v);
                // Returning false lets the scroll view still handle the touch and scroll after the
                // keyboard is hidden.
                return false;
            }
        });

        findViewById(R.id.new_contact).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hiddenSoftInputBoard(v);
            }

        });

        // On phone layout the root gets a full-screen background; pad layout keeps the layout's
        // own.
        if (!ConfigApp.getInstance().isUsePadLayout()) {
            findViewById(R.id.new_contact).setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_mobile_home_bg));
        }

        View v = findViewById(R.id.newcontact_layout);
        if (v != null) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (ConfigApp.getInstance().isUsePadLayout()) {
                // On pad layout the form is half the screen width; for example, a 1600 px screen
                // gives 800 px. On phone layout the same params are set back unchanged.
                lp.width = LayoutUtil.getInstance().getScreenWidth() / 2;
            }
            v.setLayoutParams(lp);

            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hiddenSoftInputBoard(v);
                }
            });
        }
    }

    private void hiddenSoftInputBoard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && v != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly with a
            // forced show.
            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void clearData() {
        // Empties the form, then drops the panel reference.
        contactPanel.clear();
        contactPanel = null;
    }

    @Override
    public void cancel() {
        finish();
    }

    @Override
    public boolean saveContact(PersonalContact contact) {
        // The toast helper is created lazily on the first save and reused afterwards.
        if (mToastHelp == null) {
            mToastHelp = new ToastHelp(this);
        }
        int result;
        if (isCreate) {
            LogUI.d("ContactDialogActivity,saveContact, isCreate is " + isCreate);
            result = DataManager.getIns().addContact(contact);
            LogUI.i("add a new ContactPersion");
        } else {
            result = DataManager.getIns().modifyContact(contact);
        }

        // -2: contact already exists
        if ((-2 == result) && isCreate) {
            // When creating, -2 always rejects the save and the screen stays open.
            mToastHelp.setText(getString(R.string.contact_exist));
            mToastHelp.showToast(1000);
            LogUI.w("create Contact failed contact existed");
            return false;
        }

        // When editing, this compares the name captured in init with pc's current name. If they
        // match, -2 is not treated as an error and the save continues as a success. For example,
        // opened as "Ann" with pc still named "Ann" passes, while any difference shows the toast.
        if ((-2 == result) && !name.equals(pc.getName())) {
            mToastHelp.setText(getString(R.string.contact_exist));
            mToastHelp.showToast(1000);
            LogUI.w("modified Contact failed contact existed");
            return false;
        }

        // -1: general failure
        if (-1 == result) {
            // Each failure path returns false without finishing, so the user can correct the form
            // and save again.
            mToastHelp.setText(getString(R.string.oper_failure));
            mToastHelp.showToast(1000);
            LogUI.w("operate failure");
            return false;
        }

        // -3: contact storage full
        if (-3 == result) {
            mToastHelp.setText(getString(R.string.contact_full));
            mToastHelp.showToast(1000);
            LogUI.w("contact full");
            return false;
        }

        // Only an edit returns data, and it goes through the launching intent with result code 2,
        // the value ContactDetailActivity checks. Create mode finishes without setting a result.
        if (isCreate == false) {
            Intent intent = getIntent();
            if (intent == null) {
                return false;
            }
            intent.putExtra("contact", contact);
            setResult(2, intent);
            LogUI.i("modify Contact Success");
        }
        finish();
        return true;
    }

    @Override
    public void setTheme(int resid) {
        // Phone layout always uses android.R.style.Theme and ignores the requested resid; pad
        // layout applies resid.
        super.setTheme(!ConfigApp.getInstance().isUsePadLayout() ? android.R.style.Theme : resid);
    }

}
