package com.huawei.app.ui;

import android.content.Context;
import android.view.View;

import com.huawei.activity.CallFragment;
import com.huawei.app.packagegroup.PhonePickerTag;
import com.huawei.app.popupwindow.PhonePickerWindow;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.logic.CallLogic;
import com.huawei.util.ToastHelp;
import com.icbc.esx.R;

/**
 * 拨打号码列表的panel
 *
 */
public class PhonePickerPanel implements PhonePickerWindow.PhonePickerServer {

	/** 上下文 */
	private Context mContext;

	/** toast */
	private ToastHelp mToastHelp = null;

	/** 电话选择反馈界面 */
	private PhonePickerWindow phonePicker;

	/**
	 * 构造方法
	 *
	 * @param context 上下文
	 */
	public PhonePickerPanel(Context context) {
		mContext = context;
		mToastHelp = new ToastHelp(mContext);
		init();
	}

	/**
	 * 电话选择panel初始化
	 */
	private void init() {
		phonePicker = new PhonePickerWindow(mContext, this);
	}

	/**
	 * call out the phone number of the one member such as any one of annually
	 * number ,cell phone number or office phone number
	 *
	 * @param pickerTag the picked number and whether it is a video call
	 */
	@Override
	public void doPhonePickAction(PhonePickerTag pickerTag) {
		if (pickerTag == null) {
			LogUI.d("pickerTag is null");
			return;
		}

		String number = pickerTag.getPickedNumber();
		if (pickerTag.isVideoCall()) {
			if(CallLogic.getIns().isCallEnable(mContext)) {
				// Only video calls bring the home activity to the front here. Both kinds are sent
				// to CallFragment with codes 1 for video and 2 for voice.
				ActivityStackManager.INSTANCE.bringHomeActivityToFront(mContext);
			}
			CallFragment.sendHandlerMessage(1, number);
		}
		else {
			CallFragment.sendHandlerMessage(2, number);
		}
	}

	/**
	 * show all phone numbers of one member
	 *
	 * @param imgView the clicked view, tagged with the contact
	 * @param videoCall whether to place a video call
	 */
	public void doShowNumberPicker(View imgView, boolean videoCall) {
		// The contact comes from the view's tag, so callers must set the tag with setTag before
		// calling this method.
		PersonalContact pc = (PersonalContact) imgView.getTag();

		if (pc == null) {
			LogUI.d("pc is null");
			return;
		}

		// Only call types 6 and 7 can be dialed. Other types get a short toast and no picker.
		if (6 != pc.getCallType()
				&& 7 != pc.getCallType()) {
			mToastHelp.setText(mContext.getString(R.string.non_sip_type));
			mToastHelp.showToast(1000);

			return;
		}

		phonePicker.setVideoCall(videoCall);
		phonePicker.showPhoneNumbers(pc, imgView);
	}

	/**
	 * 消失popwindow
	 */
	public void dismissPopwindow() {
		if (null != phonePicker && phonePicker.isShowing()) {
			phonePicker.dismiss();
		}
	}

	@Override
	public boolean isShowAbove() {
		// The number list is always placed below the clicked view.
		return false;
	}
}
