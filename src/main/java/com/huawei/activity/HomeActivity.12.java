package com.huawei.activity;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.app.adapter.ConferenceListAdapter;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.app.receiver.LocalHideRenderServer;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.Constant;
import com.huawei.common.FloatWindowsManager;
import com.huawei.common.LogUI;
import com.huawei.common.ResponseErrorCodeHandler;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataCallBack;
import com.huawei.util.EasyPermissions;
import com.huawei.util.NotificationUtil;
import com.huawei.util.TeMobileUIUtils;
import com.icbc.esx.R;
import evvovex.object.SiteInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen hosting the conference, call, contacts, call record and dial fragments. Several
 * methods only act when the pad layout is in use, and others assume the phone layout's bottom
 * fields are present.
 */
public class HomeActivity extends BaseActivity implements
		SettingMorePopWindow.SettingMoreServer, View.OnClickListener,
		DataCallBack.DataImportCallBack, DataCallBack.DataExportCallBack, EasyPermissions.PermissionCallback {

	public static final int onStart = 65537;
	
	private View confField ;
	private View contactsField ;
	private View callRecField ;
	private View dialField ;

	private boolean isPopShowing = false;
	
	private ConferenceFragment confFragment;
	private CallFragment callFragment;
	private ContactsFragment contactsFragment;
	private CallRecordFragment callRecordFragment;
	private DialFragment dialFragment;
	
	private PopupWindow contactMenuPopupwindow;
	private PopupWindow recordMenuPopupwindow;
	private PopupWindow dialMenuPopupwindow;
	private PopupWindow setMenuPopupwindow;
	private boolean isPadLayout = false;
	
	private View confCreateMainView ;
	private View confCreateChooseContactView ;
	
	private EditText etSearchContent;
	private Button confCreateokBtn;
	
	
	private boolean isClickable = true;

	
	public  List<SiteInfo> confContacts = new ArrayList<SiteInfo>(0);
	
	private GridView selectedContactsGridView;//已选联系人gridview
	
	private TextView enterConfResultTxt;//点击预约会议显示预约结果
	private View enterConfResultScroll;//预约结果滚动区域
	private TextView enterConfBtn;//预约会议按钮
	private View meettingInfoView;//会议信息
	private View confEnterLayout;//会议信息布局
	private View confResultBtnLayout;//会议预约结果页面的按钮布局
	private ImageView confImg;//会议界面图片提示，会议是否预约成功
	
	private TextView applyChairmanBtn;
	private PopupWindow confControlMorePopWindow;
	private ImageView ivRefresh;
	private TextView tipDisplay;
	private ConferenceListAdapter confListAdapter;
	private View confListViewLayout;
	private View addAttendeeBtn;
	private View extendedConfBtn;
	
	private FrameLayout dialAreaLayout;
	private FrameLayout settingAreaLayout;
	private FrameLayout contactAreaLayout;
	private FrameLayout callRecAreaLayout;
	private View lockMeetingBtn;

	private FrameLayout meettingListFrameLayout;

	private boolean isSetGray = false;

	/**
	 * handleRequestError
	 *
	 * @param errorType error string
	 */
	private void handleRequestError(final String errorType) {
		LogUI.w("RequestError  errorType = " + errorType);
		// Errors are matched by their exact message text. Any other text is converted to a numeric
		// code and handed to the shared error handler.
		if (errorType.equals("Account error")) {
			// the relogin listener is built, but no dialog is shown for this error
			DialogInterface.OnClickListener okClick = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					logoutApp();
				}
			};
		}else if (errorType.equals("service not exist")) {
			showAlertDIalogOne(getString(R.string.ok),
					getString(R.string.login_failed),
					getString(R.string.ok), null);
		} else {
			int errorCode = TeMobileUIUtils.getErrorCode(errorType);
			ResponseErrorCodeHandler.handleRequestError(errorCode, this);
		}
	}

	/**
	 * Header line (comma separated column titles) of the contact import/export file.
	 */
	private String getTitleString() {
		StringBuffer title = new StringBuffer();
		title.append(getString(R.string.import_titile_group) + ",");
		title.append(getString(R.string.import_titile_name) + ",");
		title.append(getString(R.string.import_titile_number) + ",");
		title.append(getString(R.string.import_titile_email) + ",");
		title.append(getString(R.string.import_titile_address) + ",");
		title.append(getString(R.string.import_titile_description) + ",");
		title.append(getString(R.string.import_titile_department) + ",");
		title.append(getString(R.string.import_titile_mobilephone) + ",");
		title.append(getString(R.string.import_titile_officephone) + ",");
		title.append(getString(R.string.import_titile_definition) + ",");
		title.append(getString(R.string.import_titile_callType) + ",");
		title.append(getString(R.string.import_titile_nickname));
		return title.toString();
	}

		public ContactsFragment getContactsFragment() {
			return contactsFragment;
	}

	public CallFragment getCallFragment() {
		return callFragment;
	}

	public CallRecordFragment getCallRecordFragment() {
		return callRecordFragment;
	}

	public GridView getSelectedContactsGridView() {
		return selectedContactsGridView;
	}

	@Override
	protected void onStop() {
	    LogUI.i("onStop.");
		super.onStop();
		NotificationUtil.getIns().showBackgroundNotification();
		if (LocalHideRenderServer.getInstance() != null) {
			LocalHideRenderServer.getInstance().doInBackground();
		}
		// The stop time is recorded before the floating dot is created.
		homeActivityStopTime = System.currentTimeMillis();
		// 进入后台时，若有悬浮窗权限且voip状态为0，显示悬浮窗
		if (EasyPermissions.checkFloatWindowPermission(this) && CallLogic.getIns().getVoipStatus() == 0) {
			FloatWindowsManager.createFloatingDot(HomeActivity.this);
		}
}

	@Override
	protected void onStart() {
	    LogUI.i("on_Start.");

		super.onStart();
		// A login account status of 0 skips the presence subscription.
		if( ConfigAccount.getIns().getLoginAccount().getStatus() == 0) {
			return;
		}
		
		if (mServiceProxy != null && mServiceProxy.getCallManager() != null) {
			mServiceProxy.getCallManager().tupSubscribeStatePresence();
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a MENU key press on the phone layout goes on to the menu logic. Every other key,
		// and the pad layout, passes straight to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_MENU == keyCode
				&& !ConfigApp.getInstance().isUsePadLayout()) {
			isPopShowing = false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		

		// During an active VoIP call that is not showing the main view, the menu is suppressed and
		// the key falls through.
		if (CallLogic.getIns().getVoipStatus() != 0 && !CallLogic.getIns().isInMainView()) {
			return super.onKeyDown(keyCode, event);
		}
		boolean isContactOrAdamin = false;// contact
		boolean isCallRec = false;
		boolean isDial = false;
		boolean isSetting = false;
		boolean isEnterComp = false;
		if ((contactAreaLayout != null)
				&& (contactAreaLayout.getVisibility() == View.VISIBLE)
				&& contactsFragment != null && !contactsFragment.curIsEnterpriseView()) {
			isContactOrAdamin = true;
		}
		if ((callRecAreaLayout != null)
				&& (callRecAreaLayout.getVisibility() == View.VISIBLE)) {
			isCallRec = true;
		}
		if ((dialAreaLayout != null)
				&& (dialAreaLayout.getVisibility() == View.VISIBLE)) {
			isDial = true;
		}
		if ((settingAreaLayout != null)
				&& (settingAreaLayout.getVisibility() == View.VISIBLE)) {
			isSetting = true;
		}
		if ((contactAreaLayout != null)
				&& (contactAreaLayout.getVisibility() == View.VISIBLE)&& contactsFragment != null && contactsFragment.curIsEnterpriseView()) {
			isEnterComp = true;
		}

		// Checks run in this order: contacts (non-enterprise), call record, dial, setting, then
		// the enterprise directory. Only the first visible area gets its popup. Each popup is
		// assumed to be created once the area is visible, because these calls have no null check.
		if (isContactOrAdamin) {
			if (!contactMenuPopupwindow.isShowing()) {
				contactMenuPopupwindow.showAtLocation(contactsField, Gravity.BOTTOM, 0, 0);
			}
			return super.onKeyDown(keyCode, event);
		}
		if (isCallRec) {
			if (!recordMenuPopupwindow.isShowing()) {
				recordMenuPopupwindow.showAtLocation(callRecField, Gravity.BOTTOM, 0, 0);
			}
			return super.onKeyDown(keyCode, event);
		}
		if (isDial) {
			if (!dialMenuPopupwindow.isShowing()) {
				dialMenuPopupwindow.showAtLocation(dialAreaLayout, Gravity.BOTTOM,0, 0);
			}
			return super.onKeyDown(keyCode, event);
		}
		if (isSetting) {
			if (!setMenuPopupwindow.isShowing()) {
				setMenuPopupwindow.showAtLocation(settingAreaLayout, Gravity.BOTTOM,0, 0);
			}
			return super.onKeyDown(keyCode, event);
		}
		// 企业目录
		if (isEnterComp) {
			if(!setMenuPopupwindow.isShowing())
			{
				setMenuPopupwindow.showAtLocation(contactAreaLayout, Gravity.BOTTOM,0, 0);
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	private void removeCallComingActivity(){
            ActivityStackManager.INSTANCE.removeCallComingActivity();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public boolean isClickable() {
		return isClickable;
	}

	public void setClickable(boolean isClickable) {
		this.isClickable = isClickable;
	}

	/**
	 * Shows the result of creating a conference. This only applies to the pad layout.
	 */
	private void confShowCreateResult(boolean result, String error) {
		if (!isPadLayout) {
			return;
		}
		confCreateMainView.setVisibility(View.VISIBLE);
		confCreateChooseContactView.setVisibility(View.VISIBLE);
		enterConfBtn.setVisibility(View.GONE);
		enterConfResultTxt.setVisibility(View.VISIBLE);
		if (null != enterConfResultScroll) {
			enterConfResultScroll.setVisibility(View.VISIBLE);
		}
		if (confFragment != null) {
			enterConfResultTxt.setText(result ? getString(R.string.create_conference_success)
					: confFragment.getFailReasonStr(error));
		}
		// On success the create view is reset. On failure the selection mode ends but the selected
		// contacts are kept, so the user can retry.
		if (result) {
			confResetViewAndData();
			if (ConfigApp.getInstance().isShenZhenGongAn()
					&& !ActivityStackManager.INSTANCE.isCallComingActivityExist()) {
				showToastMsg(getString(R.string.book_conf_success));
			}
		} else {
			// contactsFragment is assumed to be non-null here, unlike the null check above.
			contactsFragment.setSelectContact(false);
			contactsFragment.notifyChange();
			ConfigApp.getInstance().setConfViewAddContact(false);
			confResultBtnLayout.setVisibility(View.VISIBLE);
			confImg.setImageDrawable(getResources()
					.getDrawable(R.drawable.te_mobile_home_create_conf_failed));
				if (ConfigApp.getInstance().isShenZhenGongAn()) {
					confImg.setVisibility(View.VISIBLE);
					meettingInfoView.setVisibility(View.GONE);
					ivRefresh.setVisibility(View.GONE);
				}
		}
	}

	/**
	 * Returns the create-conference panel to its initial state and clears the selected contacts.
	 * It does nothing on the phone layout or before the views exist.
	 */
	private void confResetViewAndData() {
		if (!isPadLayout) {
			return;
		}
		if (confCreateMainView == null) {
			return;
		}
		confCreateMainView.setVisibility(View.VISIBLE);
		confCreateChooseContactView.setVisibility(View.GONE);
		// Anonymous accounts and custom-passcode mode cannot book, so the button is disabled as
		// well as hidden.
		if (!Constant.isAnonymousAccount()
				&& !ConfigApp.getInstance().isCusPasscodeMode()) {
			enterConfBtn.setVisibility(View.VISIBLE);
		} else {
			enterConfBtn.setEnabled(false);
			enterConfBtn.setVisibility(View.GONE);
		}
		LogUI.i("isUnSupport is"+ConfigApp.getInstance().isUnSupport());
		if (ConfigApp.getInstance().isUnSupport()) {
			confEnterLayout.setVisibility(View.GONE);
		}else{
			confEnterLayout.setVisibility(View.VISIBLE);
		}
		enterConfResultTxt.setVisibility(View.GONE);
		if (null != enterConfResultScroll) {
			enterConfResultScroll.setVisibility(View.GONE);
		}
		confResultBtnLayout.setVisibility(View.GONE);
		confImg.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_create_conf));
		if (contactsFragment != null) {
			contactsFragment.setSelectContact(false);
			contactsFragment.clearSelectedContacts();
			contactsFragment.showContactsView();
			contactsFragment.notifyChange();
		}
		ConfigApp.getInstance().setConfViewAddContact(false);
		if (ConfigApp.getInstance().isShenZhenGongAn()) {
			confImg.setVisibility(View.GONE);
			meettingInfoView.setVisibility(View.VISIBLE);
			ivRefresh.setVisibility(View.VISIBLE);
		}
	}

	public void showConfListView() {
		LogUI.i("showConfListView enter ");
		// The search text is cleared on every entry so the list is not shown filtered.
		etSearchContent.setText("");
		boolean audience = ConfigSDK.getIns().isAudience();
		
		// The lock button is hidden first and shown again only on a Mediax network for a
		// non-audience user. This way it never stays visible from an earlier state.
		setViewVisibility(lockMeetingBtn, View.GONE);
		if (ConfigApp.getInstance().getNetTypeStr().equals("Mediax") && !audience) {
			setViewVisibility(lockMeetingBtn, View.VISIBLE);
		}
		setViewVisibility(confListViewLayout, View.VISIBLE);

		
		// Audience members get no conference-control buttons. Other users see the apply-chairman
		// button only in a video call.
		if (audience) {
			setViewVisibility(extendedConfBtn, View.GONE);
			setViewVisibility(applyChairmanBtn, View.GONE);
			setViewVisibility(addAttendeeBtn, View.GONE);
		} else {
			if (CallLogic.getIns().isVideoCall()) {
				setViewVisibility(applyChairmanBtn, View.VISIBLE);
			} else {
				setViewVisibility(applyChairmanBtn, View.GONE);
			}
		}

		boolean isVideoCall = CallLogic.getIns().isVideoCall();
		// Outside a video call, a leading placeholder entry (the multi-party label with T equal to
		// 0) is removed from the attendee list. The size check keeps get(0) from failing on an
		// empty list.
		if (confContacts.size() > 0 && !isVideoCall) {
			SiteInfo noMarkMember = confContacts.get(0);
			if (getString(R.string.conference_ctrl_multy).equals(
							noMarkMember.getName())
					&& noMarkMember.getT() == 0) {
				confContacts.remove(0);
			}
		}
		
		// This runs a second time for the case where the placeholder is the only entry, which can
		// happen even during a video call. A list of just that placeholder ends up empty.
		if(confContacts.size() == 1) {
			SiteInfo noMarkMember = confContacts.get(0);
			if (getString(R.string.conference_ctrl_multy).equals(
							noMarkMember.getName())
					&& noMarkMember.getT() == 0) {
				confContacts.remove(0);
			}
		}

		confContactsSort(7306);
		confListAdapter.setMenuMode(getCallFragment().getMenuMode());
		refreshAttendeeListInfo();

		setTipLayoutParams();
	}

	/**
	 * In an audio call the tip sits to the right of the back button. In every other mode the
	 * right-of rule is removed and the tip is centred, so no rule from a previous mode is left
	 * behind.
	 */
	private void setTipLayoutParams() {
		confListAdapter.getIsAudio();
		MenuBarContalPanel.Mode menuMode = getCallFragment().getMenuMode();
		RelativeLayout.LayoutParams rp = 
				(RelativeLayout.LayoutParams)tipDisplay.getLayoutParams();
	
		CallLogic.getIns().isVideoCall();
		
		if (MenuBarContalPanel.Mode.AUDIO_CALL == menuMode) {
			rp.addRule(RelativeLayout.RIGHT_OF, R.id.conf_list_back);
		} else if (MenuBarContalPanel.Mode.VIDEO_CALL == menuMode) {
			rp.addRule(RelativeLayout.CENTER_IN_PARENT);
			rp.removeRule(RelativeLayout.RIGHT_OF);
			
		} else {
			rp.addRule(RelativeLayout.CENTER_IN_PARENT);
			rp.removeRule(RelativeLayout.RIGHT_OF);
		}
		tipDisplay.setLayoutParams(rp);


	}

	private void dismissConferenceListView() {
		confListViewLayout.setVisibility(View.GONE);
		confControlMorePopWindow.dismiss();
		dismissChairPwdDialog();
	}

	/**
	 * contactsGridViewVisibility
	 *
	 * @param selectedCount number of selected contacts
	 */
	public void contactsGridViewVisibility(int selectedCount) {

		if (null != selectedContactsGridView) {
			selectedContactsGridView.setVisibility(selectedCount==0?View.GONE:View.VISIBLE);
		}
		if (confCreateokBtn != null) {
			String title;
			if (ConfigApp.getInstance().isShenZhenGongAn()) {

				title = getString(R.string.book_conf_book);
			} else {

				title = getString(R.string.create_conference_begin);
			}
			// While attendees are being added to an ongoing conference, the invite title overrides
			// both booking titles.
			if (CallLogic.getIns().isAddAttendeeInConf()) {
				title = getString(R.string.invite_join_conf);
			}
			if (0 == selectedCount) {
				confCreateokBtn.setText(title);
			} else {
				confCreateokBtn.setText(title + " (" + selectedCount + ")");
			}
		}
	}
	
	private void dismissAllMenuViews() {
		if (contactMenuPopupwindow != null
				&& contactMenuPopupwindow.isShowing()) {
			contactMenuPopupwindow.dismiss();
		}
		if (recordMenuPopupwindow != null
				&& recordMenuPopupwindow.isShowing()) {
			recordMenuPopupwindow.dismiss();
		}

		if (dialMenuPopupwindow != null && dialMenuPopupwindow.isShowing()) {
			dialMenuPopupwindow.dismiss();
		}
		if (setMenuPopupwindow != null
				&& setMenuPopupwindow.isShowing()) {
			setMenuPopupwindow.dismiss();
		}

	}

	/**
	 * Switches into contact-selection mode. The conference list is hidden so the chooser takes its
	 * place, and the button count is synced with the current selection.
	 */
	private void showChooseContactsView() {
		contactsFragment.setSelectContact(true);
		
		ConfigApp.getInstance().setConfViewAddContact(true);
		confCreateMainView.setVisibility(View.GONE);
		confCreateChooseContactView.setVisibility(View.VISIBLE);
		if (meettingListFrameLayout != null && meettingListFrameLayout.getVisibility() == View.VISIBLE) {
			meettingListFrameLayout.setVisibility(View.GONE);
		}
		// Re-filtering is skipped while an LDAP enterprise search is active.
		if (!contactsFragment.isSearchLdapEnterprise()) {
			contactsFragment.geteSearchAdapter().reFilter();
		}
		contactsFragment.notifyChange();
		contactsGridViewVisibility(contactsFragment.getConfragSelectedContacts().size());
	}

	/**
	 * When set is false, the navigation is grayed out: the bottom fields are hidden, the fields
	 * are disabled, and the images and text turn gray. The contacts field is only disabled on the
	 * phone layout.
	 */
	private void setGrayEnable(boolean set){
		setPhoneHomeBottomFieldVisiable(set ? View.VISIBLE : View.GONE);
		isSetGray = !set;
		callRecField.setEnabled(set);
		dialField.setEnabled(set);
		if (!isPadLayout){
		contactsField.setEnabled(set);
		}
		if (isSetGray) {
			if (!isPadLayout) {
				((ImageView)contactsField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
						R.drawable.te_mobile_home_phone_contact_dis_setgray));
				// The image found by tag is cast without a check, so it must exist. The text view
				// is optional, which is why only it is checked.
				if ((TextView)contactsField.findViewWithTag("Text") != null) {
					((TextView)contactsField.findViewWithTag("Text")).setTextColor(getResources().getColor(
							R.color.text_set_gray));
				}
				((ImageView)callRecField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
						R.drawable.te_mobile_home_phone_callrecord_dis_setgray));
				if ((TextView)callRecField.findViewWithTag("Text") != null) {
					((TextView)callRecField.findViewWithTag("Text")).setTextColor(getResources().getColor(
							R.color.text_set_gray));
				}
				((ImageView)dialField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
						R.drawable.te_mobile_home_phone_dialpanel_dis_setgray));
				if ((TextView)dialField.findViewWithTag("Text") != null) {
					((TextView)dialField.findViewWithTag("Text")).setTextColor(getResources().getColor(
							R.color.text_set_gray));
				}
			} else {
					((ImageView)callRecField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
							R.drawable.te_mobile_home_callrecord_dis_setgray));
				if ((TextView)callRecField.findViewWithTag("Text") != null) {
					((TextView)callRecField.findViewWithTag("Text")).setTextColor(getResources().getColor(
							R.color.text_set_gray));
			}
					((ImageView)dialField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
							R.drawable.te_mobile_home_dialpanel_dis_setgray));
				if ((TextView)dialField.findViewWithTag("Text") != null) {
					((TextView)dialField.findViewWithTag("Text")).setTextColor(getResources().getColor(
							R.color.text_set_gray));
			}
			}

		}else {
			// Restoring the colours needs the fragments to be set up. If contactsFragment is still
			// null, nothing is restored.
			if(contactsFragment != null) {
				refreshNavigation();
				if (!isPadLayout) {
					((ImageView)confField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
							R.drawable.te_mobile_home_phone_conf_selected));
					((TextView)confField.findViewWithTag("Text")).setTextColor(ContextCompat.getColor(
						HomeActivity.this, R.color.te_home_bottom_text_focus));
				} else {
					// In custom-passcode mode the dial icon is focused and the method returns
					// before the contacts icon is reset.
					if (ConfigApp.getInstance().isCusPasscodeMode()) {
							((ImageView)dialField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
									R.drawable.te_mobile_home_dialpanel_focus));
							return;
				}
						((ImageView)contactsField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
								R.drawable.te_mobile_home_phone_contact_normal));
					}
				}
		}
	}
	
}
