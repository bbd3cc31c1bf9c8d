/*
 * Settings screen that shows one of five sub-panels, chosen by the integer intent extra
 * "showSubSetting" read in onCreate. The panels cover system settings, error report and feedback,
 * the helper, online or offline self state, and password change. Password fields take input from a
 * SafeKeyboard that a touch listener on each field binds to that field. The save button runs
 * modifyPwd, which checks the fields and sends an HTTP request through RetrofitManager; its two
 * consumers close the progress dialog that modifyPwdRequest opened. Results of the VoIP
 * changePassword path arrive in PasswordHandler, which the app holds from onCreate until
 * onDestroy.
 */
package com.huawei.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.henley.safekeyboard.KeyboardEditTextTouchListener;
import com.henley.safekeyboard.OnKeyboardStateChangeListener;
import com.henley.safekeyboard.SafeKeyboard;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.net.api.ConfControlApi;
import com.huawei.app.net.bean.ModifyPwdBean;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.Constant;
import com.huawei.common.EventHandler;
import com.huawei.common.LogSDK;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.service.eSpaceService;
import com.huawei.tup.login.LoginProtocolType;
import com.huawei.util.NotificationUtil;
import com.huawei.util.SecurityUtil;
import com.huawei.util.TeMobileUIUtils;
import com.huawei.util.ToastHelp;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.StringUtil;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;

import io.reactivex.functions.Consumer;

public class PhoneSettingActivity extends BaseActivity implements View.OnClickListener
{
	private View passwordBackBtn;
	
	/**
	 * Created in onCreate; logoutProcess posts a delayed logout on it, and onDestroy removes
	 * anything still pending.
	 */
	private Handler handler;
	/**
	 * Inline message area under the password fields; each validation step replaces its text
	 * instead of adding to it.
	 */
	private TextView textViewPasswordToast;
	private EditText edtOldPassword;
	private EditText edtNewPassword;
	private EditText edtConfirmPassword;
	
	private KeyboardView keyboardView;
	/**
	 * Built in initSafeKeyBoard and shared by all three password fields; addEditTextTouchListener
	 * must run after it so the listeners get a non-null keyboard.
	 */
	private SafeKeyboard safeKeyboard;

	private View stateBackBtn;
	private View newHelperBtn;
	private View sysSettingBackBtn;
	private View errorFeedBackBackBtn;
	
	private View serviceItem;
	private TextView serviceIpTxt;
	private TextView servicePortTxt;
	private RadioButton onlineItem;
	private RadioButton offlineItem;
	private View sysItem;
	private View errItem;
	private View feedBackItem;
	private View helperItem;
	private TextView passwordSave;
	
	private View sysSetting;
	private View selfState;
	private View modifyPassword;
	private View errorFeedBack;
	private View newHelper; 
	private ToastHelp mToast;

	@Override
	public void clearData()
	{
	}
	/**
	 * Refreshed in each onResume; sipPort keeps "5060", or the last port read, whenever the VoIP
	 * config chain yields no port.
	 */
	private String localIP = "";
	private String sipPort = "5060";

	/**
	 * Cancel action for the in-call logout prompt: it only dismisses the dialog, leaving the call
	 * and login as they are.
	 */
	private static class ConfirmDismissListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
		}

	}

	/**
	 * Steps run in order: the extra is read before initComp because initComp picks the visible
	 * panel from showSubViewFlag, and initComp runs before initListener and the keyboard setup
	 * because both use the views it looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_setting_layout);
		
		Intent intent = getIntent();
        if(intent == null){
            LogUI.e("the intent is null.");
            return;
        }	
        // Defaults to -1, which matches none of 1..5, so initComp then leaves every panel with its
        // layout visibility.
        showSubViewFlag = intent.getIntExtra("showSubSetting", -1);
		initComp();
		initListener();

        handler = new Handler();
		// Registers the handler app-wide so password-change results reach this screen; onDestroy
		// sets it back to null.
		EspaceApp.getIns().setAppHandlerForPassword(new PasswordHandler());
		
		initSafeKeyBoard();
		addEditTextTouchListener();
	}

	/**
	 * Turns a password-change result into a one-button alert. A what of 10 shows the success text
	 * with a relogin button; any other what is treated as a failure, with the error code read from
	 * msg.obj.
	 */
	private class PasswordHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			// Runs first for both outcomes because the save paths open the progress dialog before
			// sending the request.
			dismissProgressDialog();
			if (msg.what == 10)
			{
				DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Relogin ends any active call before logging out.
						CallLogic.getIns().forceCloseCall();
						logoutTeMobileApp();
					}

				};
				showAlertDIalogOne(getString(R.string.msg_tip), getString(R.string.set_password_success), getString(R.string.relogin), onClickListener).setOnDismissListener(
				EventHandler.getApplicationHandler().getDimissListener());
			}
			else
			{
				// Stays -1 when msg.obj is not an Integer; parseChangePassErrorCodeToStrInt then
				// maps this code to a string resource id for the alert.
				int iReturnCode = -1;
				if (msg.obj instanceof Integer)
				{
					iReturnCode = (Integer) msg.obj;
				}

				int errstringid = TeMobileUIUtils.parseChangePassErrorCodeToStrInt(iReturnCode);
				
				showAlertDIalogOne(getString(R.string.msg_tip), getString(errstringid), getString(R.string.ok), null).setOnDismissListener(
				EventHandler.getApplicationHandler().getDimissListener());
			}
		}
	}	
	
	/**
	 * The keyboard uses a random key layout and starts in lowercase, bound to the old-password
	 * field; type 5 and state 2 are passed as they stand.
	 */
	private void initSafeKeyBoard() {
		keyboardView = (KeyboardView)findViewById(R.id.keyboardview);													
		safeKeyboard = SafeKeyboard
				.newBuilder(PhoneSettingActivity.this)
				.setRandom(true)
				.setUpperLetter(false)
				.setEditText(edtOldPassword)
				.setKeyboardView(keyboardView)
				.setKeyboardType(5)
				.setKeyboardState(2)
				.setOnKeyboardStateChangeListener(new OnKeyboardStateChangeListener() {
					
					@Override
					public void onboardStateChange(int state, EditText editText) {
						// When the listener reports state 1, the keyboard that is already current
						// is applied again; the null check covers a callback that comes before
						// build() has assigned the field.
						if (state == 1 && safeKeyboard != null) {
							safeKeyboard.setKeyboard(safeKeyboard.getCurKeyboard());
						}
					}
				}).build();
	}
	
	private void addEditTextTouchListener(){
		// Each field gets its own listener over the one shared keyboard, so touching a field moves
		// the keyboard to that field; 6 is passed as it stands.
		edtOldPassword.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard, 6));
		edtNewPassword.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard, 6));
		edtConfirmPassword.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard, 6));
	}
	
	private int showSubViewFlag = -1;

	/**
	 * 初始化控件
	 */
	private void initComp()
	{
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.phone_setting_layout_base);
		sysSetting = layout.findViewById(R.id.phone_setting_layout);
		errorFeedBack = layout.findViewById(R.id.phone_error_and_feedback);
		newHelper = layout.findViewById(R.id.phone_new_helper_layout);
		selfState = layout.findViewById(R.id.phone_self_state_layout);
		modifyPassword = layout.findViewById(R.id.password_layout);		

		// Flag 5, for example, makes only modifyPassword visible and hides the other four; flags
		// outside 1..5 change nothing.
		if(1 == showSubViewFlag)
			setVisibilities(sysSetting);
		else if(2 == showSubViewFlag)
			setVisibilities(errorFeedBack); 
		else if(3 == showSubViewFlag)
			setVisibilities(newHelper); 
		else if(4 == showSubViewFlag)
			setVisibilities(selfState); 
		else if(5 == showSubViewFlag)
			setVisibilities(modifyPassword);
		
		sysSettingBackBtn = layout.findViewById(R.id.phone_setting_layout_back);
		errorFeedBackBackBtn = layout.findViewById(R.id.phone_err_and_feedback_back);
		newHelperBtn = layout.findViewById(R.id.phone_new_helper_back);
		stateBackBtn = layout.findViewById(R.id.phone_state_back);
		passwordBackBtn = layout.findViewById(R.id.password_back);

		passwordSave = (TextView) layout.findViewById(R.id.password_save);
		edtOldPassword = (EditText) layout.findViewById(R.id.edt_oldpassword);
		edtNewPassword = (EditText) layout.findViewById(R.id.edt_newpassword);
		edtConfirmPassword = (EditText) layout.findViewById(R.id.edt_confirmpassword);

		// Light grey hint colour, 0xde in each of red, green and blue.
		edtOldPassword.setHintTextColor(Color.rgb(0xde, 0xde, 0xde));
		edtNewPassword.setHintTextColor(Color.rgb(0xde, 0xde, 0xde));
		edtConfirmPassword.setHintTextColor(Color.rgb(0xde, 0xde, 0xde));

		edtOldPassword.setTypeface(Typeface.DEFAULT_BOLD);
		// Masks typed characters in all three fields; typing still goes through the SafeKeyboard.
		edtOldPassword.setTransformationMethod(new PasswordTransformationMethod()); 
		edtNewPassword.setTypeface(Typeface.DEFAULT_BOLD);
		edtNewPassword.setTransformationMethod(new PasswordTransformationMethod()); 
		edtConfirmPassword.setTypeface(Typeface.DEFAULT_BOLD);
		edtConfirmPassword.setTransformationMethod(new PasswordTransformationMethod()); 

		textViewPasswordToast = (TextView) layout.findViewById(R.id.TextView_password_toast);

		// The tip stays GONE either way; its text is set only when a portal address is configured.
		passStyleTxt = (TextView) layout.findViewById(R.id.tv_change_psw_tip);
		if (passStyleTxt != null) {
			passStyleTxt.setVisibility(View.GONE);
			if (StringUtil.isNotEmpty(ConfigSDK.getIns().getuPotalAddr())) {
				passStyleTxt.setText(R.string.change_password_style_tip);
			}
		}
		// Starts with the style tip; modifyPwd replaces it with the first failed check's message.
		if (textViewPasswordToast != null) {
			textViewPasswordToast.setText(R.string.change_password_style_tip);
		}
		edtNewPassword.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable editable) {
			}
		}

				);

		edtConfirmPassword.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable editable) {
			}
		}

				);

		serviceItem = layout.findViewById(R.id.serviceSetting_item);
		// Hidden here, though initListener still attaches the click listener.
		serviceItem.setVisibility(View.GONE);
		sysItem = layout.findViewById(R.id.sysseting_item);
		errItem = layout.findViewById(R.id.err_item);
		feedBackItem = layout.findViewById(R.id.feedback_item);
		helperItem = layout.findViewById(R.id.helper_item);

		onlineItem = (RadioButton) layout.findViewById(R.id.online_item);
		offlineItem = (RadioButton) layout.findViewById(R.id.offline_item);

		serviceIpTxt = (TextView) layout.findViewById(R.id.serviceaddr_txt);
		servicePortTxt = (TextView) layout.findViewById(R.id.serviceport_txt);

		// Status 0 checks the offline radio button; any other status checks online.
		if (ConfigAccount.getIns().getLoginAccount().getStatus() == 0)
		{
			offlineItem.setChecked(true);
		}
		else
		{
			onlineItem.setChecked(true);
		}
	}
	
	private TextView passStyleTxt;

	/**
	 * All clicks come back to onClick on this activity, which switches on the view id; initComp
	 * must have run first, or these views are null.
	 */
	private void initListener()
	{
	
		serviceItem.setOnClickListener(this);
		sysItem.setOnClickListener(this);
		errItem.setOnClickListener(this);
		feedBackItem.setOnClickListener(this);
		helperItem.setOnClickListener(this);

		sysSettingBackBtn.setOnClickListener(this);
		errorFeedBackBackBtn.setOnClickListener(this);
		newHelperBtn.setOnClickListener(this);
		stateBackBtn.setOnClickListener(this);
		passwordBackBtn.setOnClickListener(this);
		onlineItem.setOnClickListener(this);
		offlineItem.setOnClickListener(this);

		passwordSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
		case R.id.serviceSetting_item:
			startServiceSettingActivity();
			break;
		case R.id.sysseting_item:
			startSystemSettingActivity();
			break;
		case R.id.err_item:
			startErrorReportActivity();
			break;
		case R.id.feedback_item:
			showUserFeedback();
			break;
		case R.id.helper_item:
			startHelpInfoActivity();
			break;
		// All five back buttons close the activity.
		case R.id.password_back:
		case R.id.phone_setting_layout_back:
		case R.id.phone_err_and_feedback_back:
		case R.id.phone_new_helper_back:
		case R.id.phone_state_back:
			finish();
			break;
		// setSelfstate finishes the activity before it compares and sends the new state.
		case R.id.offline_item:
			offlineItem.setChecked(true);
			setSelfstate(0);
			break;
		case R.id.online_item:
			onlineItem.setChecked(true);
			setSelfstate(1);
			break;
		case R.id.password_save:
			modifyPwd();
			break;
		default:
			break;
		}
	}
    /**
     * Checks old, new, confirmation and match in that order and stops at the first failure with
     * its message. It then applies the portal style check against the old password and, if that
     * passes, sends the VoIP changePassword request; PasswordHandler receives the result.
     */
    private void clickPasswordSaveActionUportal() {
        String newPwd = edtNewPassword.getText().toString();
        String confirmPwd = edtConfirmPassword.getText().toString();
        String oldPwd = edtOldPassword.getText().toString();
        if (StringUtil.isStringEmpty(oldPwd)) {
            textViewPasswordToast.setText(R.string.setting_in_oldpassword);
            return;
        } else if (StringUtil.isStringEmpty(newPwd)) {
            textViewPasswordToast.setText(R.string.set_newpassword);
            return;
        } else if (StringUtil.isStringEmpty(confirmPwd)) {
            textViewPasswordToast.setText(R.string.set_comfirmpassword);
            return;
        } else if (!newPwd.equals(confirmPwd)) {
            textViewPasswordToast.setText(R.string.set_notsame_password);
            return;
        }
        // Set before the style check, so a rejected password leaves the style tip showing; it is
        // cleared only when the check passes.
        textViewPasswordToast.setText(R.string.change_password_style_tip);
        if (!TeMobileUIUtils.checkPassWdStyleUportal(newPwd, oldPwd)) {
            return;
        }
		textViewPasswordToast.setText("");
		CommonManager.getInstance().getVoip().changePassword(ConfigApp.getInstance().getLoginNumber(), edtOldPassword.getText().toString(), edtNewPassword.getText().toString(), LoginProtocolType.LOGIN_D_PROTOCOL_TYPE_SIP);
		showProgressDialog(getString(R.string.set_password_setting));
    }
    
    /**
     * Save-button handler. Only the old password is trimmed, so " abc123 " is compared as
     * "abc123", while spaces in the new password are kept. Checks run in a fixed order and stop at
     * the first failure. The length check needs both new and confirmation to reach 8, so "abc1234"
     * (7 characters) is rejected.
     */
    private void modifyPwd(){
		if (mToast == null) {
			mToast = new ToastHelp(this);
		}
		String oldPwd = edtOldPassword.getText().toString().trim();
		String newPwd = edtNewPassword.getText().toString();
		String confirmPwd = edtConfirmPassword.getText().toString();

		if(TextUtils.isEmpty(oldPwd)){
			textViewPasswordToast.setText(getString(R.string.set_oldpassword_notnull));
			return;
		}

		if (TextUtils.isEmpty(newPwd)) {
			textViewPasswordToast.setText(getString(R.string.set_newpassword));
			return;
		}else if(TextUtils.isEmpty(confirmPwd)){
			textViewPasswordToast.setText(getString(R.string.set_comfirmpassword));
			return;
		}else if(!newPwd.equals(confirmPwd)){
			textViewPasswordToast.setText(getString(R.string.set_notsame_password));
			return;
		}else if(confirmPwd.length()<8 || newPwd.length()<8){
			textViewPasswordToast.setText("密码最小长度不能小于8个字符");
			return;
		}

		textViewPasswordToast.setText(R.string.change_password_style_tip);

		// A style failure goes to a 2000 ms toast; the inline area keeps the style tip.
		if (!TeMobileUIUtils.checkPassWdStyleUportal(newPwd)) {
			mToast.setText("新密码不符合规则");
			mToast.showToast(2000);
			return;
		}else if (confirmPwd.equals(oldPwd)) {
			textViewPasswordToast.setText(getString(R.string.change_password_style_tip_diff));
			return;
		}
		modifyPwdRequest(oldPwd,newPwd);
    }
	/**
	 * Builds the account name as the SIP number, "_", then the department code. The progress
	 * dialog opens before the request, and both the success and error consumers close it.
	 */
	private void modifyPwdRequest(String oldPwd,String newPwd) {
		showProgressDialog(getString(R.string.set_password_setting));
		String tmpName =  StringUtil.getSipNumber(ConfigApp.getInstance().getLoginNumber()) +
				"_" + ConfigApp.getInstance().getDeptCode();
		Log.e("tmpName === ",""+tmpName);
		// the plain new password is kept for storing after success
		String requestNewPwd = newPwd;
		// With the secure flag set, name, old and new password are AES-encrypted for the request;
		// the plain newPwd is still kept so it can be stored after success.
		if(Urls.INSTANCE.isSecureEncryptFlag()){
			tmpName = SecurityUtil.aesEncrypt(tmpName);
			oldPwd = SecurityUtil.aesEncrypt(oldPwd);
			requestNewPwd = SecurityUtil.aesEncrypt(newPwd);
		}

		// changePwd takes the name, then the new password, then the old; changing this order swaps
		// the passwords in the request.
		RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL()).changePwd(tmpName,requestNewPwd,oldPwd)
				.compose(new CustomCompose<>())
				.subscribe(new Consumer<ModifyPwdBean>() {
					@Override
					public void accept(ModifyPwdBean modifyPwdBean) throws Exception {
						dismissProgressDialog();
						// Success needs a non-null bean whose code equals Urls' success code; any
						// other code shows the server message.
						if(modifyPwdBean != null && Urls.INSTANCE.getSUCEESS_CODE() == modifyPwdBean.getCode()){
							mToast.setText("密码修改成功，请重新登录");
							mToast.showToast(Toast.LENGTH_SHORT);
							Intent oldIntent = getIntent();
							// When opened from login with "showSubSettingFromLogin", it returns
							// RESULT_OK and finishes without storing anything. Otherwise it stores
							// the plain new password, sets the change flag and logs out.
							if(oldIntent.getBooleanExtra("showSubSettingFromLogin",false)){
								setResult(RESULT_OK);
								finish();
							}else{
								ConfigApp.getInstance().setPwd(newPwd);
								EspaceApp.getIns().setPwdChangeFlag(true);
								EspaceApp.getIns().logOut();
							}
						} else {
							mToast.setText(modifyPwdBean.getMsg());
							mToast.showToast(Toast.LENGTH_SHORT);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable e) throws Exception {
						// Network or parsing failure: closes the progress dialog and shows the
						// Throwable's message.
						dismissProgressDialog();
						mToast.setText(e.getMessage());
						mToast.showToast(Toast.LENGTH_SHORT);
					}
				});
	}


	/**
	 * Needs a connection and a non-offline account status, each failure shown as a 2000 ms toast.
	 * Empty checks compare against "" with no trim. The rule set then depends on whether the net
	 * type is "Mediax", and the send path depends on it too.
	 */
	private void clickPasswordSaveAction()
	{
		if (EspaceApp.getIns().isConnected() == false)
		{
			if (mToast == null)
			{
				mToast = new ToastHelp(this);
			}
			mToast.setText(getString(R.string.network_notavailable));
			mToast.showToast(2000);
			return;
		}

		if (ConfigAccount.getIns().getLoginAccount().getStatus() == 0)
		{
			// modify password action not allowd for offline
			if (mToast == null)
			{
				mToast = new ToastHelp(this);
			}
			mToast.setText(getString(R.string.set_password_offline));
			mToast.showToast(2000);
			return;
		}
		if ("".equals(edtOldPassword.getText().toString()))
		{
			textViewPasswordToast.setText(R.string.setting_in_oldpassword);
			return;
		}else if ("".equals(edtNewPassword.getText().toString()))
		{
			textViewPasswordToast.setText(R.string.set_newpassword);
			return;
		} else if ("".equals(edtConfirmPassword.getText().toString()))
		{
			textViewPasswordToast.setText(R.string.set_comfirmpassword);
			return;
		} else if (!edtNewPassword.getText().toString().equals(edtConfirmPassword.getText().toString()))
		{
			textViewPasswordToast.setText(R.string.set_notsame_password);
			return;
		}

		boolean bCheckSucceed;
		// 拼密码规则提示语
		if (ConfigApp.getInstance().getNetTypeStr().equals("Mediax"))
		{
			// Set before the check, so a rejected password leaves the combined rule and
			// must-differ tip showing.
			textViewPasswordToast.setText(getString(R.string.set_password_formfalse_mediax) + getString(R.string.change_password_style_tip_diff));

			bCheckSucceed = TeMobileUIUtils.checkPassWdMediax(edtNewPassword.getText().toString(), edtOldPassword.getText().toString());
		}
		else
		{
			textViewPasswordToast.setText(getString(R.string.set_password_formfalse) + getString(R.string.change_password_style_tip_diff));
			bCheckSucceed = TeMobileUIUtils.checkPassWdSmc(edtNewPassword.getText().toString(), edtOldPassword.getText().toString());
		}

		if (!bCheckSucceed)
		{
			return;
		}
		textViewPasswordToast.setText("");

		showProgressDialog(getString(R.string.set_password_setting));
		
		if (ConfigApp.getInstance().getNetTypeStr().equals("Mediax"))
		{
			// On the Mediax path the password is not sent directly: the refresh flag is set, a
			// token refresh is requested, and the new and old passwords are stored under "newpwd"
			// and "oldpwd".
			ConfigApp.getInstance().setChangePassRefresh(true);
			CommonManager.getInstance().getVoip().refreshMediaxToken();
			ConfigApp.getInstance().setChangePwd(edtNewPassword.getText().toString(), "newpwd");
			ConfigApp.getInstance().setChangePwd(edtOldPassword.getText().toString(), "oldpwd");
		}
		else
		{
			// Other net types send changePassword with the SIP protocol type; the result comes
			// back through PasswordHandler.
			CommonManager.getInstance().getVoip().changePassword(ConfigApp.getInstance().getLoginNumber(), edtOldPassword.getText().toString(), edtNewPassword.getText().toString(), LoginProtocolType.LOGIN_D_PROTOCOL_TYPE_SIP);
		}
	}

	/**
	 * 注销 logout activity
	 */
	public void logoutTeMobileApp()
	{
		// restart the app
		ConfigApp.getInstance().setRestartEvent(2);

		// VoIP status 0 logs out at once; any other status first asks whether to end the call and
		// log out.
		if (CallLogic.getIns().getVoipStatus() == 0)
		{
			LogUI.i("logout~~");
			logoutProcess();
			return;
		}
		// in a call: ask before ending the call and logging out
		DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				LogUI.i("logout~~");
				CallLogic.getIns().forceCloseCall();
				logoutProcess();
				dialog.dismiss();
			}
		};

		showAlertDialog(getString(R.string.exit), getString(R.string.audio_talking), getString(R.string.ok), onClickListener, getString(R.string.cancel), new ConfirmDismissListener(), null);
		
		return;
	}

	private void logoutProcess()
	{
		// Runs 200 ms later on the activity handler; if onDestroy runs first,
		// removeCallbacksAndMessages drops it and the logout does not happen.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				showProgressDialog(getString(R.string.logouting));
				Constant.setNeedToDelete(true);
				EspaceApp.getIns().logOut();
				NotificationUtil.getIns().clearNotification();
				// clear LogUtil and LogSDK caller number
				LogUI.setUser("");
				LogSDK.setUser("");
			}
		}, 200);
	}

	/**
	 * showsubview
	 * 
	 * @param subView
	 *            the only sub view to show
	 */
	private void setVisibilities(View subView) 
	{
		sysSetting.setVisibility((subView == sysSetting) ? View.VISIBLE : View.GONE);
		errorFeedBack.setVisibility((subView == errorFeedBack) ? View.VISIBLE : View.GONE);
		newHelper.setVisibility((subView == newHelper) ? View.VISIBLE : View.GONE);
		selfState.setVisibility((subView == selfState) ? View.VISIBLE : View.GONE);
		modifyPassword.setVisibility((subView == modifyPassword) ? View.VISIBLE : View.GONE);
	}

	/**
	 * start SystemSettings Activity
	 */
	private void startSystemSettingActivity()
	{
		Intent intent = new Intent(PhoneSettingActivity.this, SettingActivityEx.class);
		intent.putExtra("showSubSetting", 1);
		// SINGLE_TOP reuses SettingActivityEx when it is already on top instead of stacking a new
		// one; extra 1 selects its panel.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	/**
	 * service setting
	 */
	private void startServiceSettingActivity()
	{
		Intent intent = new Intent(PhoneSettingActivity.this, SettingActivityEx.class);
		intent.putExtra("showSubSetting", 2);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	/**
	 * err and feedback
	 */
	private void startErrorReportActivity()
	{	
		Intent intent = new Intent(PhoneSettingActivity.this, SettingActivityEx.class);
        intent.putExtra("showSubSetting", 0);
        // Started for a result with request code 14 and extra 0, without the SINGLE_TOP flag the
        // other launches use.
        startActivityForResult(intent, 14);
	}

	/**
	 * user feedback
	 */
	private void showUserFeedback()
	{
		// Only sends message 1149 to HomeActivity; HomeActivity acts on it.
		HomeActivity.sendHandlerMessage(1149, null);
	}

	/**
	 * 在这里设置selfState
	 * 
	 * @param selfState
	 */
	private void setSelfstate(int selfState)
	{
		this.finish();
		if (ConfigAccount.getIns().getLoginAccount().getStatus() == selfState)
		{
			return;
		}
		HomeActivity.sendHandlerMessage(201, selfState);
		EspaceApp.getIns().setAutoReLogin(1 == selfState);
        if(selfState == 0){
            EspaceApp.getIns().setAutoReLogin(false);
            ConfigApp.getInstance().setRegistered(false);
        }else {
            EspaceApp.getIns().setAutoReLogin(true);
        }
	}

	/**
	 * starting sip HelpInfo Activity
	 */
	private void startHelpInfoActivity()
	{
		Intent intent = new Intent(PhoneSettingActivity.this, HelpInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
    
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// For VoIP status 9, 1, 3 or 8 the save button is greyed and made unclickable; any other
		// status restores it. This runs on each resume, so the button follows status changes made
		// while the screen was away.
		int iVoipStatus = CallLogic.getIns().getVoipStatus();
		if (iVoipStatus == 9
				|| iVoipStatus == 1
				|| iVoipStatus == 3
				|| iVoipStatus == 8)
		{
			passwordSave.setTextColor(this.getResources().getColor(R.color.half_white));
			passwordSave.setFocusable(false);
			passwordSave.setClickable(false);
		}
		else
		{
			passwordSave.setTextColor(this.getResources().getColorStateList(R.color.te_contact_add_btn));
			passwordSave.setFocusable(true);
			passwordSave.setClickable(true);
		}
		refreshIPPort();
	}

    /**
     *refreshing the viewItem of IP Port
     * */
    private void refreshIPPort(){		
        // Re-read on each resume; the port changes only when every link from the service to the
        // SIP port is non-null.
        localIP = DeviceManager.getIpAddress();
        if(eSpaceService.getService()!= null && 
                eSpaceService.getService().callManager != null &&
                eSpaceService.getService().callManager.getVoipConfig() != null && 
                eSpaceService.getService().callManager.getVoipConfig().getSipPort() != null )
            sipPort = eSpaceService.getService().callManager.getVoipConfig().getSipPort();
    
        serviceIpTxt.setText(localIP);          
        servicePortTxt.setText(sipPort);
    }
	@Override
	protected void onDestroy()
	{
		// Unregisters the password handler so later results are not delivered to a destroyed
		// activity, then drops any delayed logout still queued.
		EspaceApp.getIns().setAppHandlerForPassword(null);
		if (handler != null){
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
}
