/*
 * Drives a contact edit form whose root view and optional existing contact are supplied by the
 * caller, with save, cancel and delete delegated to a ContactCreateServer. The constructor fills
 * the fields from the contact, attaches length watchers, focus, resize and button listeners, then
 * opens the keyboard on the name field after a delay. Save runs clickSure, which normalizes and
 * validates input, writes it into the contact and hands it to the server. Field errors are shown
 * with setError and cleared when a field loses focus or its text becomes valid.
 */
package com.huawei.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.huawei.app.application.BaseActivity;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.packagegroup.Builder;
import com.huawei.app.view.ResizeLayout;
import com.huawei.common.InputMethodTask;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.manager.DataManager;
import com.icbc.esx.R;

import java.text.Normalizer;
import java.util.Timer;

public class ContactCreatePanel implements ResizeLayout.OnResizeListener,
        View.OnFocusChangeListener {

	/**
	 * Contact being edited; null means a new contact, which clickSure creates on the first valid
	 * save.
	 */
	protected PersonalContact pc;
	protected View mRootView;
	protected EditText etName, etAddress, etNum1, etNum2, etNum3, etEmail, etMobilePhone, etOfficePhone;

	private BaseActivity context;
	private ContactCreateServer server;
	/**
	 * Upper limit on trimmed length for the number and phone fields, enforced by the watchers and
	 * rechecked for etNum1 in clickSure.
	 */
	private static final int MAXNUMLEN = 127;
	/**
	 * Blocks repeated saves: it stays true after a successful saveContact and returns to false
	 * when saving fails, so the user can try again.
	 */
	private boolean isClickDown = false;

	public interface ContactCreateServer {
		void cancel();
		boolean saveContact(PersonalContact pc);
	}

	public ContactCreatePanel(BaseActivity context, View root,ContactCreateServer server, PersonalContact pc) {
		this.context = context;
		this.pc = pc;
		this.mRootView = root;
		this.server = server;
		// init must run first, since setViewEditable and showSoftInputBoard use the EditText
		// fields it looks up.
		init();
		this.setViewEditable(true);
		this.showSoftInputBoard(etName);
	}

	private void init() {
		
		etAddress = (EditText) mRootView.findViewById(R.id.et_address);
		etNum1 = (EditText) mRootView.findViewById(R.id.et_num1);
		etNum2 = (EditText) mRootView.findViewById(R.id.et_num2);
		etNum3 = (EditText) mRootView.findViewById(R.id.et_num3);
		etEmail = (EditText) mRootView.findViewById(R.id.et_email);
		etName = (EditText) mRootView.findViewById(R.id.nameEditView);
		etMobilePhone = (EditText) mRootView.findViewById(R.id.et_mobilePhone);
		etOfficePhone = (EditText) mRootView.findViewById(R.id.et_officePhone);
		
		if (null != pc) {
			etAddress.setText(pc.getAddress());
			etNum1.setText(pc.getNumberOne());
			etNum2.setText(pc.getNumberTwo());
			etNum3.setText(pc.getNumberThree());
			etEmail.setText(pc.getEmail());
			etName.setText(pc.getName());
			// Places the cursor after the existing name.
			etName.setSelection(etName.length());
			etMobilePhone.setText(pc.getMobilePhone());
			etOfficePhone.setText(pc.getOfficePhone());
		}
		
		addListener();
		
	}
	

	

	private void onDeleteClick(PersonalContact mContact) {
		if (mRootView == null || mContact == null) {
			return;
		}

		// Both dialog buttons share one DialogClickListener, which checks which button was
		// pressed.
		IOSStyleDialog dialog = new Builder(
				mRootView.getContext()).create();
		dialog.setMessage(String.format(mRootView.getContext().getString(R.string.delete_content),mContact.getName()));

		dialog.setTitle(R.string.delete);
		DialogClickListener listener = new DialogClickListener();
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mRootView.getContext().getText(R.string.cancel), listener);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, mRootView.getContext().getText(R.string.delete),listener);
		dialog.show();

	}


	private void addListener() {	

		// Passing Integer.MAX_VALUE means the name watcher never reports a length error, but it
		// still clears an error once the name has non-blank text.
		setEditChangeListener(etName, Integer.MAX_VALUE, String.format(etName.getContext().getString(R.string.create_contact_leng),Integer.MAX_VALUE));
		setEditChangeListener(etNum1, MAXNUMLEN, String.format(etNum1.getContext().getString(R.string.create_contact_leng), MAXNUMLEN));
		setEditChangeListener(etNum2, MAXNUMLEN, String.format(etNum2.getContext().getString(R.string.create_contact_leng), MAXNUMLEN));
		setEditChangeListener(etNum3, MAXNUMLEN, String.format(etNum3.getContext().getString(R.string.create_contact_leng), MAXNUMLEN));
		setEditChangeListener(etMobilePhone, MAXNUMLEN, String.format(etMobilePhone.getContext().getString(R.string.create_contact_leng), MAXNUMLEN));
		setEditChangeListener(etOfficePhone, MAXNUMLEN, String.format(etOfficePhone.getContext().getString(R.string.create_contact_leng), MAXNUMLEN));
				
		etName.setOnFocusChangeListener(this);
		etNum1.setOnFocusChangeListener(this);
		etNum2.setOnFocusChangeListener(this);
		etNum3.setOnFocusChangeListener(this);
		etMobilePhone.setOnFocusChangeListener(this);
		etOfficePhone.setOnFocusChangeListener(this);
		etEmail.setOnFocusChangeListener(this);

		View mResizeLayout = mRootView.findViewById(R.id.resize_layout);
		// The resize listener is attached only when the view really is a ResizeLayout, so other
		// layouts are skipped.
		if (mResizeLayout instanceof ResizeLayout) {
			((ResizeLayout) mResizeLayout).setOnResizeListener(this);
		}
		
		((Button) mRootView.findViewById(R.id.deleteContactBtn)).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ContactCreatePanel.this.onDeleteClick(pc);
						
					}
		});

		mRootView.findViewById(R.id.btn_create_cancle).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						server.cancel();
					}
		});
		
		mRootView.findViewById(R.id.btn_create_sure).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public synchronized void onClick(View v) {
						// clickSure returns null when validation fails and has then already set an
						// error, so nothing is saved.
						if (!isClickDown && null != clickSure()) {
							isClickDown = true;

							// The server's result decides whether later clicks are ignored (true)
							// or allowed (false).
							isClickDown = server.saveContact(pc);
						}
					}

				});
	}

	private void setEditChangeListener(final EditText edit, final int leng, String msg) {
		edit.addTextChangedListener(new EditTextWatcher(edit, leng, msg));
	}

	private PersonalContact clickSure() {
		
		PersonalContact pbm = null;
		// Concatenating with "" turns the Editable into a String.
		String empty = "" + etName.getText();
		// NFKC folds compatibility characters before the blank check, so a name of only U+3000
		// ideographic spaces becomes ordinary spaces, trims to empty and is rejected.
		empty = Normalizer.normalize(empty, Normalizer.Form.NFKC);
		boolean flag = true;
		if (empty.trim().length() > 0) {
			flag = false;
		}
		if (flag) {
			String sun1 = etName.getContext().getString(R.string.name_error)+ "  ";
			Spanned errMsg = Html.fromHtml("<font color='black'>" + sun1+ "</font>");
			etName.setError(errMsg);
			return null;
		}
		// Errors set earlier by the watchers also block saving, for example a number field whose
		// trimmed text is over 127 characters. The email field is not in this list, since it is
		// validated below.
		if (etName.getError() != null || etNum1.getError() != null
				|| etNum2.getError() != null || etNum3.getError() != null
				|| etMobilePhone.getError() != null
				|| etOfficePhone.getError() != null) {
			return null;
		}

		String mAddress = "" + etAddress.getText();
		String mNum1 = "" + etNum1.getText();
		String mNum2 = "" + etNum2.getText();
		String mNum3 = "" + etNum3.getText();
		String mEmail = "" + etEmail.getText();
		String mIPPhone = "" + etMobilePhone.getText();
		String mOfficePhone = "" + etOfficePhone.getText();

		mAddress = Normalizer.normalize(mAddress, Normalizer.Form.NFKC);
		mNum1 = Normalizer.normalize(mNum1, Normalizer.Form.NFKC);
		mNum2 = Normalizer.normalize(mNum2, Normalizer.Form.NFKC);
		mNum3 = Normalizer.normalize(mNum3, Normalizer.Form.NFKC);
		mEmail = Normalizer.normalize(mEmail, Normalizer.Form.NFKC);
		mIPPhone = Normalizer.normalize(mIPPhone, Normalizer.Form.NFKC);
		mOfficePhone = Normalizer.normalize(mOfficePhone, Normalizer.Form.NFKC);

		// Rechecked here because normalization can change the length of text the watcher already
		// saw.
		if (mNum1.length() > MAXNUMLEN) {
			String sun1 = String.format(etNum1.getContext().getString(R.string.create_contact_leng),MAXNUMLEN) + "  ";
			Spanned errMsg = Html.fromHtml("<font color='black'>"+ sun1 + "</font>");
			etNum1.setError(errMsg);
			etNum1.requestFocus();
			return null;
		}

		// A non-blank number that contains any character in the ideograph range tested by
		// isChineseCharacter is rejected with a format error.
		if (false == mNum1.trim().isEmpty() && isChineseCharacter(mNum1.trim())) {
			String sun1 = etNum1.getContext().getString(R.string.create_contact_format) + "  ";
			Spanned errMsg = Html.fromHtml("<font color='black'>" + sun1+ "</font>");
			etNum1.setError(errMsg);
			etNum1.requestFocus();
			return null;
		}

		if (!mEmail.trim().matches("[\\S&&\\d\\D]{1,}@[\\S&&\\d\\D]{1,}[.][\\S&&\\d\\D]{1,}") && !mEmail.isEmpty()) {
			String sun1 = etEmail.getContext().getString(R.string.email_format_error) + "  ";
			Spanned errMsg = Html.fromHtml("<font color='black'>" + sun1 + "</font>");
			etEmail.setError(errMsg);
			etEmail.requestFocus();
			return null;
		}

		if (null == pc) {
			pc = new PersonalContact();
		}
		// Every value is stored trimmed; the contact's existing object is updated in place when
		// one was supplied.
		pc.setName(empty.trim());
		pc.setAddress(mAddress.trim());
		pc.setNumberOne(mNum1.trim());
		pc.setNumberTwo(mNum2.trim());
		pc.setNumberThree(mNum3.trim());
		pc.setEmail(mEmail.trim());
		pc.setMobilePhone(mIPPhone.trim());
		pc.setOfficePhone(mOfficePhone.trim());
		pbm = pc;

		
		return pbm;
	}

	/**
	 * Returns true as soon as one character lies in U+4E00..U+9FBB; an empty string returns false.
	 */
	private boolean isChineseCharacter(String intput) {
		char[] ch = intput.toCharArray();
		boolean numFlag = false;

		for (int i = 0; i < ch.length; ++i) {
			if ((ch[i] >= '\u4E00') && (ch[i] <= '\u9FBB')) {
				numFlag = true;
				break;
			}
		}

		return numFlag;
	}

	/**
	 * Empties every field; only the name and email errors are cleared here, while a number field's
	 * error is left as it was.
	 */
	protected void resetView() {
		setViewEditable(true);
		etAddress.setText("");
		etNum1.setText("");
		etNum2.setText("");
		etNum3.setText("");
		etEmail.setText("");
		etName.setText("");
		etMobilePhone.setText("");
		etOfficePhone.setText("");
		etName.setError(null);
		etEmail.setError(null);
	}

	private void setViewEditable(boolean b) {
		etAddress.setEnabled(b);
		etNum1.setEnabled(b);
		etNum2.setEnabled(b);
		etNum3.setEnabled(b);
		etEmail.setEnabled(b);
		etName.setEnabled(b);
		etMobilePhone.setEnabled(b);
		etOfficePhone.setEnabled(b);
	}

	/**
	 * Drops the view references; afterwards only onFocusChange checks for null fields, so other
	 * methods must not run after this.
	 */
	public void clear() {
		this.mRootView = null;
		this.etName = null;
		this.etAddress = null;
		this.etNum1 = null;
		this.etNum2 = null;
		this.etNum3 = null;
		this.etEmail = null;
		this.etMobilePhone = null;
		this.etOfficePhone = null;
	}

	/**
	 * Checks the trimmed text on each change: 1..leng characters clears the error, more than leng
	 * shows msg, and blank text leaves any current error unchanged. With leng 127, 128 characters
	 * raise the error and deleting one clears it.
	 */
	private static class EditTextWatcher implements TextWatcher {
		private EditText edit;
		private int leng;
		private String msg;

		EditTextWatcher(EditText edit, int size, String msg) {
			this.edit = edit;
			this.leng = size;
			this.msg = msg;
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s == null) {
				return;
			} else if (s.toString().trim().length() > 0
					&& s.toString().trim().length() <= leng) {
				edit.setError(null);
			} else if (s.toString().trim().length() > leng) {
				String sun = msg + "  ";
				// The message is wrapped in a black font tag, as are all the other errors this
				// panel sets.
				Spanned errMsg = Html.fromHtml("<font color='black'>" + sun	+ "</font>");
				edit.setError(errMsg);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
		}

	}

	/**
	 * Cancel only dismisses the dialog. Delete removes the contact through DataManager, marks the
	 * activity's intent with "delete" = true, sets RESULT_CANCELED with it and closes through
	 * server.cancel.
	 */
	private class DialogClickListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			if (DialogInterface.BUTTON_POSITIVE == which) {
				DataManager.getIns().delContact(pc);

				Intent data = context.getIntent();
				// With no intent the contact is already deleted, but the result is not set and the
				// panel is not closed.
				if (data == null) {
					LogUI.e("the intent is null.");
					return;
				}
				data.putExtra("delete", true);
				context.setResult(BaseActivity.RESULT_CANCELED, data);
				ContactCreatePanel.this.server.cancel();

			}
		}
	}

	/**
	 * Reads every field's error, clears them all and sets them again, so error popups are shown
	 * again against the resized layout.
	 */
	@Override
	public void resize() {
		CharSequence errMsg1 = etName.getError();
		CharSequence errMsg2 = etNum1.getError();
		CharSequence errMsg3 = etNum2.getError();
		CharSequence errMsg4 = etNum3.getError();
		CharSequence errMsg5 = etEmail.getError();
		CharSequence errMsg6 = etOfficePhone.getError();
		CharSequence errMsg7 = etMobilePhone.getError();

		etName.setError(null);
		etNum1.setError(null);
		etNum2.setError(null);
		etNum3.setError(null);
		etEmail.setError(null);
		etOfficePhone.setError(null);
		etMobilePhone.setError(null);
		etName.setError(errMsg1);
		etNum1.setError(errMsg2);
		etNum2.setError(errMsg3);
		etNum3.setError(errMsg4);
		etEmail.setError(errMsg5);
		etOfficePhone.setError(errMsg6);
		etMobilePhone.setError(errMsg7);
	}

	/**
	 * Ignores which view changed; it clears the error on every field that does not hold focus, so
	 * only the focused field can still show an error.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if(null != etName && !etName.hasFocus()) {
        	etName.setError(null);	
        }

        if(null != etNum1 && !etNum1.hasFocus()) {
        	etNum1.setError(null);	
        }

        if(null != etNum2 && !etNum2.hasFocus()) {
        	etNum2.setError(null);	
        }

        if(null != etNum3 && !etNum3.hasFocus()) {
        	etNum3.setError(null);	
        }

        if(null != etEmail && !etEmail.hasFocus()) {
        	etEmail.setError(null);	
        }

        if(null != etMobilePhone && !etMobilePhone.hasFocus()) {
        	etMobilePhone.setError(null);	
        }

        if(null != etOfficePhone && !etOfficePhone.hasFocus()) {
        	etOfficePhone.setError(null);	
        }
	}

	/**
	 * Runs InputMethodTask with the given view once, 500 ms later, on the Timer's own thread.
	 */
	private void showSoftInputBoard(View editText) {
		Timer timer = new Timer();
		timer.schedule(new InputMethodTask(editText), 500);
	}
}
