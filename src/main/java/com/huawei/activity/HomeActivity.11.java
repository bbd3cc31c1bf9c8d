package com.huawei.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.dialog.CustomStyleProgressDialog;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.packagegroup.Builder;
import com.huawei.app.packagegroup.HintHomeListener;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.app.popupwindow.SettingPopWindow;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataCallBack;
import com.huawei.manager.DataManager;
import com.huawei.util.AnimationUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.LayoutUtil;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.StringUtil;
import com.huawei.voip.CallManager;
import com.icbc.esx.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class HomeActivity extends BaseActivity
		implements SettingMorePopWindow.SettingMoreServer, View.OnClickListener, DataCallBack.DataImportCallBack,
		DataCallBack.DataExportCallBack, EasyPermissions.PermissionCallback {
	private CustomStyleProgressDialog contactProgressDialog;

	// 取消导入联系人progress的监听
	private static class ImportCancelListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			DataManager.getIns().importContactCancel();
			dialog.dismiss();
		}
	}

	private static class ConfirmDismissListener implements DialogInterface.OnClickListener {
		ConfirmDismissListener() {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	private SettingPopWindow settingWindow;

	private ViewGroup homeRightBottomView;

	private View homeRightTopView;

	private View homeLeft;
	private View welcomeLayout;
	private View confEnterLayout;
	private ImageView previewVideoBtn;
	private View previewVideoBtnLayout;
	private TextView bookConfType;
	private TextView confType;
	private RadioGroup confTypeGroup;
	private TextView confTypeCancelBtn;
	private RadioButton audioItem;
	private RadioButton videoItem;
	private Dialog confTypeDialog;
	private View confTypeView;

	private FrameLayout localVideoAreaLayout;
	private FrameLayout meettingListPortraitLayout;
	private FrameLayout callAreaLayout;

	private PreviewFragment previewFragment;
	private CallFragment callFragment;
	private boolean isNeedFullScreen = true;
	private boolean isCurrentFullScreen = true;
	private boolean isPadLayout = false;
	private boolean isClickable = true;

	private View settingImg;

	private View settingBtnLayout;

	private DialFragment dialFragment;

	private ContactsFragment contactsFragment;

	private boolean isloginIng = false;


	private void initConfTypeDialog() {
		if (confTypeView == null) {
			confTypeView = getLayoutInflater().inflate(R.layout.conf_type_layout, null);
		}
		confTypeGroup = (RadioGroup) confTypeView.findViewById(R.id.conf_type_group);
		audioItem = (RadioButton) confTypeGroup.findViewById(R.id.voice_item);
		confTypeCancelBtn = (TextView) confTypeView.findViewById(R.id.btn_cancle);
		videoItem = (RadioButton) confTypeGroup.findViewById(R.id.video_item);
		audioItem.setChecked(false);
		videoItem.setChecked(true);
		// Picking any entry closes the dialog right away; the chosen label goes to bookConfType or
		// confType depending on the configuration.
		confTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				confTypeDialog.dismiss();
				RadioButton confButton = (RadioButton) confTypeGroup.findViewById(radioGroup.getCheckedRadioButtonId());
				if (ConfigApp.getInstance().isShenZhenGongAn()) {
					bookConfType.setText(confButton.getText());
				} else {
					confType.setText(confButton.getText());
				}
			}
		});

		confTypeCancelBtn.setOnClickListener(this);
		confTypeDialog = new Dialog(HomeActivity.this, R.style.Theme_custom_dialog);
		confTypeDialog.setContentView(confTypeView);
	}


	private void handSelfStatus(Integer stateCode) {
		// Without a network neither login nor unregister is tried; the user only sees a toast.
		if (!DeviceManager.isNetworkAvailable(this)) {
			this.showToastMsg(getString(R.string.nowifitip));
			return;
		}

		// State code 1 means going online: if the call manager is already registered and no call
		// is running, it is unregistered first so that doLogin starts from a clean registration.
		if (1 == stateCode) {
			if (null != mServiceProxy && null != mServiceProxy.getCallManager()
					&& CallManager.State.REGISTED == mServiceProxy.getCallManager().getStatus()
					&& 0 == CallLogic.getIns().getVoipStatus()) {
				LogUI.i( "unregiste before dologin");
				this.doUnregiste(stateCode);
			}

			this.doLogin();

		} else {

			// Going offline is only allowed when the VoIP status is 0; otherwise the current
			// activity shows an alert and the status stays as it is.
			if (0 == CallLogic.getIns().getVoipStatus()) {
				LogUI.i( "Call is closed unRegiste");
				this.doUnregiste(stateCode);
			} else {
				ActivityStackManager.INSTANCE.getCurrentActivity().showAlertDialog(getString(R.string.ok),
						getString(R.string.talking_unable_offline), getString(R.string.ok), new ConfirmDismissListener(),
						null, null, null);
			}

		}
	}

	/**
	 * The self status is set before unregistering so the UI shows the new state even when
	 * mServiceProxy is null and no unregister happens.
	 */
	private void doUnregiste(Integer stateCode) {
		this.setSelfStatus(stateCode);
		if (mServiceProxy != null) {
			mServiceProxy.getCallManager().unRegister();
		}
		EspaceApp.getIns().setOnlineStatus("offline");

	}

	private void showSettingPopWindow(View anchor) {
		if (settingWindow == null) {
			settingWindow = new SettingPopWindow(this, this);
			settingWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if (settingBtnLayout != null) {
						settingBtnLayout.setSelected(false);
						settingImg.setSelected(false);
					}

				}
			});
		}

		settingWindow.show(anchor);

	}

	private void initPreviewFragment() {
		if (previewFragment != null) {
			return;
		}

		previewFragment = new PreviewFragment();
		FragmentManager fragmentMgr = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentMgr.beginTransaction();
		// replace swaps out whatever fragment already sits in the container; the null check above
		// makes sure this runs only once per activity instance.
		transaction.replace(R.id.videoAreaLayout_home, previewFragment);
		try {
			// commitAllowingStateLoss lets the transaction go through even after the state has
			// been saved; the catch keeps an IllegalStateException from crashing the activity.
			transaction.commitAllowingStateLoss();
		} catch (IllegalStateException ex) {
			LogUI.d("IllegalStateException error.");
		}
	}

	/**
	 * Toggles the local camera preview. Showing it hides the welcome, conference entry and call
	 * areas; hiding it brings the welcome area back, and the conference entry only when
	 * isUnSupport is false. The openOrCloseCamera argument is true when the preview is being
	 * closed.
	 */
	private void showOrDismissVideoFragment() {
		if (localVideoAreaLayout.getVisibility() == View.VISIBLE) {
			localVideoAreaLayout.setVisibility(View.GONE);
			callAreaLayout.setVisibility(View.GONE);
			welcomeLayout.setVisibility(View.VISIBLE);
			LogUI.i(  "dismiss video fragment isUnSupport is" + ConfigApp.getInstance().isUnSupport());

			if (ConfigApp.getInstance().isUnSupport()) {
				confEnterLayout.setVisibility(View.GONE);
			} else {
				confEnterLayout.setVisibility(View.VISIBLE);
			}
			previewFragment.openOrCloseCamera(true);
			previewVideoBtn.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_camera_close));
		} else {
			localVideoAreaLayout.setVisibility(View.VISIBLE);
			welcomeLayout.setVisibility(View.GONE);
			confEnterLayout.setVisibility(View.GONE);
			callAreaLayout.setVisibility(View.GONE);
			previewFragment.openOrCloseCamera(false);
			previewVideoBtn.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_camera_open));
		}

	}

	/**
	 * Does nothing unless the preview is visible, so it can be called at any time without turning
	 * the preview on.
	 */
	public void closeLocalCamPreview() {
		if (localVideoAreaLayout.getVisibility() == View.VISIBLE) {
			showOrDismissVideoFragment();
		}

	}

	/**
	 * Display the progress dialog
	 *
	 * @param pTitle
	 *            Title
	 * @param btnText
	 *            Button text
	 * @param cancelListener
	 *            Cancel the listener
	 */
	protected void showProgressDialog(String pTitle, String btnText, DialogInterface.OnClickListener cancelListener) {

		if (contactProgressDialog == null) {
			contactProgressDialog = new CustomStyleProgressDialog(this);
		}

		// Style 2 is passed as a plain number; the dialog is reused, so the title, button and
		// listener are set again on every call.
		contactProgressDialog.setProgressStyle(2);
		contactProgressDialog.setButton(DialogInterface.BUTTON_NEUTRAL, btnText, cancelListener);
		contactProgressDialog.setTitle(pTitle);
		contactProgressDialog.show();
	}



	private void initCallFragment() {
		if (callFragment != null) {
			return;
		}

		callFragment = new CallFragment();
		FragmentManager fragmentMgr = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentMgr.beginTransaction();
		transaction.replace(R.id.call_frag_layout, callFragment);
		try {
			transaction.commitAllowingStateLoss();
		} catch (IllegalStateException ex) {
			LogUI.d("IllegalStateException error.");
		}
	}

	private void showCallLayout() {
		callAreaLayout.setVisibility(View.VISIBLE);
		welcomeLayout.setVisibility(View.GONE);
		confEnterLayout.setVisibility(View.GONE);
		if (isNeedFullScreen) {
			startFullScreen();
		}

	}

	/**
	 * Puts the home screen back after a call. The flags are reset so that the next call layout
	 * goes full screen again.
	 */
	public synchronized void backToWelcome() {
		dialFragment.reset();
		isClickable = true;
		if (!ConfigApp.getInstance().isUsePadLayout()) {
			LogUI.i( "ActivityInfo.SCREEN_ORIENTATION_PORTRAIT");
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		welcomeLayout.setVisibility(View.VISIBLE);
		confEnterLayout.setVisibility(View.VISIBLE);

		homeLeft.clearAnimation();
		homeRightTopView.clearAnimation();

		homeLeft.setVisibility(View.VISIBLE);

		// On a phone the orientation is pinned to portrait; on the pad layout it is left free.
		boolean isPhoneInPortraitLandscape = isPadLayout;

		// When the portrait meeting list is visible, the top bar is hidden and tagged 0 so the two
		// don't appear together.
		if (meettingListPortraitLayout != null) {
			if (meettingListPortraitLayout.getVisibility() == View.VISIBLE) {
				if (homeRightTopView.getVisibility() == View.VISIBLE) {
					homeRightTopView.setTag(0);
					homeRightTopView.setVisibility(View.GONE);
				}
			}
		}

		callAreaLayout.setVisibility(View.GONE);
		localVideoAreaLayout.setVisibility(View.GONE);
		setPreviewBtnUserable();

		isNeedFullScreen = true;
		isCurrentFullScreen = false;
	}

	/**
	 * The flags are set before the animations start so any callback that reads them sees the
	 * full-screen state.
	 */
	private void showFullScreen() {
		isNeedFullScreen = false;
		isCurrentFullScreen = true;

		// The root view of the call fragment is stored as a tag for the animation helpers to use;
		// callFragment must already exist.
		homeRightBottomView.setTag(callFragment.getRootView());

		AnimationUtil.slideOutToLeft(homeLeft);
		AnimationUtil.subLayoutScaleBig(homeRightBottomView, HomeActivity.this, callFragment);
		AnimationUtil.subLayoutSlidOutTop(homeRightTopView);
	}

	private void startFullScreen() {
		isNeedFullScreen = false;
		isCurrentFullScreen = true;

		homeLeft.setVisibility(View.GONE);
		homeRightTopView.setVisibility(View.GONE);
	}

	public void setPreviewBtnUserable() {
		previewVideoBtnLayout.setEnabled(true);
		previewVideoBtn.setEnabled(true);
		previewVideoBtn.setVisibility(View.VISIBLE);
	}

	private void closeLocalCamera() {
		previewVideoBtnLayout.setEnabled(false);
		previewVideoBtn.setEnabled(false);
		previewVideoBtn.setVisibility(View.GONE);
		previewVideoBtn.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_camera_close));
		if (localVideoAreaLayout.getVisibility() == View.VISIBLE) {
			previewFragment.openOrCloseCamera(true);
			localVideoAreaLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The call view is scaled down to the screen size minus the left panel and top bar; this uses
	 * their measured sizes, so they need to have been laid out first.
	 */
	private synchronized void exitFullScreen() {
		homeRightBottomView.setTag(callFragment.getRootView());
		homeLeft.setTag(homeRightTopView);

		AnimationUtil.slideInFromLeft(homeLeft);
		AnimationUtil.subLayoutScaleSmall(homeRightBottomView, getCallViewWidth(),
				getCallViewHeight(),
				callFragment);
		AnimationUtil.subLayoutSlidInFromTop(homeRightTopView);

		isCurrentFullScreen = false;

		dialFragment.reset();
	}

	/**
	 * import Contact
	 *
	 * @param path
	 *            The file path imported
	 * @param password
	 *            Import the file password
	 */
	protected void contactImport(String path, String password) {
		File file = new File(path);
		int errorCode = DataManager.getIns().importContacts(file, this, true, password);

		// Both dialogs are built before the result is known, but only the one that matches the
		// error code is shown; on code 0 neither is shown.
		IOSStyleDialog pFailDialog = new Builder(this).create();
		pFailDialog.setTitle(R.string.import_contact);
		pFailDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.cancel), new ConfirmDismissListener());

		IOSStyleDialog pHintDialog = new Builder(this).create();
		pHintDialog.setTitle(R.string.msg_tip);
		pHintDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getText(R.string.ok), new ConfirmDismissListener());

		// importContacts returns 0 when the import has started and a negative code otherwise; -3
		// to -7 each get a fixed hint, and any other code falls to the default branch, which shows
		// the code itself and offers a retry.
		switch (errorCode) {
		case 0:
			contactImporting();
			LogUI.i(  "import Contact Success");
			break;
		case -6:
			final String formatError = getString(R.string.import_fail_format);
			pHintDialog.setMessage(formatError);
			pHintDialog.show();
			LogUI.e( formatError);
			break;

		case -7:
			final String noContactError = getString(R.string.import_fail_nocontact);
			pHintDialog.setMessage(noContactError);
			pHintDialog.show();
			LogUI.e( noContactError);
			break;

		case -5:
			final String emptyError = getString(R.string.import_fail_empty);
			pHintDialog.setMessage(emptyError);
			pHintDialog.show();
			LogUI.e( emptyError);
			break;
		case -4:
			final String largeError = getString(R.string.import_fail_large);
			pHintDialog.setMessage(largeError);
			pHintDialog.show();
			LogUI.e( largeError);
			break;
		case -3:
			/*
			 * 提示内存不足字样
			 */
			final String memoryError = getString(R.string.memory_out);
			pHintDialog.setMessage(memoryError);
			pHintDialog.show();
			LogUI.e( memoryError);
			break;
		default:
			// The raw errorCode is put into the message, and the positive button hands the same
			// path and password to HintHomeListener so the user can try again.
			String errorTitle = String.format(getString(R.string.export_error), errorCode);
			pFailDialog.setMessage(errorTitle);
			pFailDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.ok),
					new HintHomeListener(path, password, this));
			pFailDialog.show();
			final String memoryOutError = getString(R.string.memory_out);
			LogUI.e(memoryOutError);
		}

	}

	public void contactImporting() {
		showProgressDialog(getString(R.string.importing_contact), getString(R.string.cancel), new ImportCancelListener());
	}

	/**
	 * A file that already exists counts as writable and is exported over; if the file cannot be
	 * created the export never starts.
	 */
	protected void contactExport(String pPath, String pPassword) {
		File pFile = new File(pPath);
		boolean success = false;

		if (!pFile.exists()) {
			try {
				success = pFile.createNewFile();
			} catch (IOException ioException) {
				LogUI.i(  "create new file get an IoException");
			}
		} else {
			success = true;
		}

		if (!success) {
			this.showToastMsg(getString(R.string.canot_write));
			return;
		}

		// A false result means there was nothing to export, so no progress dialog is shown.
		boolean result = DataManager.getIns().exportContacts(pFile, this, pPassword);
		LogUI.i( "export Contact result " + result);

		if (result) {
			DialogInterface.OnClickListener cancelListener;
			cancelListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					DataManager.getIns().exportContactCancel();
					// This closes the shared progress dialog directly rather than the
					// DialogInterface that was passed in; both refer to the same dialog.
					contactProgressDialog.dismiss();
				}
			};
			this.showProgressDialog(getString(R.string.exporting_contact), getString(R.string.cancel), cancelListener);
		} else {
			this.showToastMsg(getString(R.string.no_contacts_to_export));
		}
	}

	@Override
	public void onImportSuccessful(int success, int total) {
		contactProgressDialog.setMessage(success + "/" + total);
		// Float.valueOf forces float division so the fraction isn't truncated to 0 by integer
		// math; e.g. 30 of 120 gives 0.25, and with a max of 100 the bar is set to 25. A total of
		// 0 gives NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
		float progress = Float.valueOf(success) / total;
		contactProgressDialog.setProgress((int) (progress * contactProgressDialog.getMax()));
	}

	@Override
	public void onExportSuccessful(int success, int total) {

		// Export counts as finished only when success equals total; the dialog is closed and its
		// progress set back to 0 so the shared dialog starts empty the next time it is shown.
		if (success == total) {
			contactProgressDialog.dismiss();
			contactProgressDialog.setProgress(0);

			this.showToastMsg(getString(R.string.export_success));
		} else {
			contactProgressDialog.setMessage(success + "/" + total);

			// The float cast keeps the ratio fractional; e.g. 3 of 4 gives 0.75, which against a
			// max of 100 sets the bar to 75.
			float progress = (float) success / total;
			contactProgressDialog.setProgress((int) (progress * contactProgressDialog.getMax()));
		}
	}

	/**
	 * Screen width minus the left panel's measured width; e.g. 1920 - 400 = 1520. The result is
	 * 0-based on measurement, so an unmeasured panel counts as 0.
	 */
	public int getCallViewWidth() {
		return LayoutUtil.getInstance().getScreenWidth() - homeLeft.getMeasuredWidth();
	}

	public int getCallViewHeight() {
		return LayoutUtil.getInstance().getScreenHeight() - homeRightTopView.getMeasuredHeight();
	}

	public int getHomeLeftTipWidth() {
		return homeLeft.getMeasuredWidth();
	}

	public int getHomeTopTipHeight() {
		return homeRightTopView.getMeasuredHeight();
	}

	@Override
	public void onImportEnd(List<PersonalContact> e, int effective, int duplicate, int invalidate) {
		contactProgressDialog.dismiss();
		contactProgressDialog.setProgress(0);

		IOSStyleDialog pHintDialog = new Builder(this).create();
		pHintDialog.setTitle(R.string.msg_tip);
		pHintDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getText(R.string.ok), new ConfirmDismissListener());

		// A null list means the import failed as a whole; the counts are not shown in that case.
		if (e == null) {
			final String importFailedHint = getString(R.string.import_fail_end);
			pHintDialog.setMessage(importFailedHint);
			pHintDialog.show();
			return;
		}

		String msg = String.format(getString(R.string.import_end_toast), effective, duplicate, invalidate);
		pHintDialog.setMessage(msg);
		pHintDialog.show();

		// Re-filtering happens only when the list isn't grouped into a catalogue; the data-set
		// notification is sent either way.
		if (!contactsFragment.isUseCatalogue()) {
			contactsFragment.reFilter();
		}
		contactsFragment.notifyContactsDataSetChanged();
	}

	public static void measureView(View v) {
		v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
	}

	private void previewFragmentDestory() {
		if (previewFragment != null) {
			previewFragment = null;
		}
	}

	private void handlerBroadcastEvent(final Intent intent) {
		if (null == intent) {
			return;
		}
		String action = intent.getAction();

		// A failed connection to the server forces any call to close, marks the user offline and
		// clears isloginIng so a new login can start.
		if ("com.huawei.TEMobile.service.connecttoserver".equals(action)) {
			/** CONNECT TO SERVER RESP */

			CallLogic.getIns().forceCloseCall();
			dismissProgressDialog();
			this.setSelfStatus(0);
			EspaceApp.getIns().setOnlineStatus("offline");
			String error = intent.getStringExtra("error");
			if (null != error && !StringUtil.isStringEmpty(error)) {
				this.handleRequestError(error);
			}
			isloginIng = false;

		} else if ("com.huawei.TEMobile.service.login".equals(action)) {
			/** SERVICE LOGIN RESP */

			this.dismissProgressDialog();
			LogUI.i( "loginSuccessResp in home");
			this.loginSuccessResp();
			isloginIng = false;

		} else if ("com.huawei.TEMobile.certificate.notify".equals(action)) {
			String certificatePeriod = intent.getStringExtra("notify certificate period");
			String emuCertificatePeriod = intent.getStringExtra("notify device certificate period");
			String showCertificatePeriod = "";
			// A missing extra is null, which is not equal to "", so a null period still reaches
			// String.format. When both periods are empty the toast text is "".
			if (!"".equals(certificatePeriod) && !"".equals(emuCertificatePeriod)) {
				showCertificatePeriod = String.format(getString(R.string.certificate_period), certificatePeriod)
						+ getString(R.string.change_line)
						+ String.format(getString(R.string.device_certificate_period), emuCertificatePeriod);
			} else if (!"".equals(certificatePeriod)) {
				showCertificatePeriod = String.format(getString(R.string.certificate_period), certificatePeriod);
			} else if (!"".equals(emuCertificatePeriod)) {
				showCertificatePeriod = String.format(getString(R.string.device_certificate_period), emuCertificatePeriod);
			}
			this.showToastMsg(showCertificatePeriod);
		} else if ("com.huawei.TEMobile.getsmcparam.notify".equals(action)) {
			LogUI.i( "CustomBroadcastConst.ACTION_GET_SMC_PARAM_NOTIFY.");
			int errCode = intent.getIntExtra("notify getsmcparam result", -1);
			String loginNumber = intent.getStringExtra("notify loginuri");
			String serverIP = intent.getStringExtra("notify serverip");
			String passwd = intent.getStringExtra("notify paswd");

			// Registration goes on only when the code is 0 and login number, password and server
			// are all non-empty; anything else sets restart event 2 and the status to offline.
			if (errCode != 0 || StringUtil.isStringEmpty(loginNumber)
					|| StringUtil.isStringEmpty(passwd) || StringUtil.isStringEmpty(serverIP)) {
				LogUI.e( "get sip info from smc failed, errCode: " + errCode);
				this.dismissProgressDialog();
				ConfigApp.getInstance().setRestartEvent(2);
				this.setSelfStatus(0);
				this.showAlertDialog(this.getString(R.string.msg_tip), this.getString(R.string.get_reg_info_failed),
						this.getString(R.string.ok), null, null, null, null);

				return;
			}

			ConfigApp.getInstance().setLoginEspaceNumber(loginNumber);
			ConfigApp.getInstance().setSipUri(loginNumber + "@" + serverIP);
			ConfigApp.getInstance().setPwd(passwd);
		}
	}
}
