/*
 * Carries the result of picking a phone number: the chosen contact, the number, whether a video
 * call is wanted and a picker type code, all filled in through setters after the default
 * constructor.
 */
package com.huawei.app.packagegroup;

import com.huawei.common.PersonalContact;

public class PhonePickerTag {

	private PersonalContact pickedContact;

	private String pickedNumber;

	private boolean isVideo;

	/**
	 * Stays 0 until setPickerType is called, so by default it differs from
	 * PICKER_TYPE_SELECT_NUMBER, which is 1.
	 */
	private int pickerType;

	public PersonalContact getPickedContact() {
		return pickedContact;
	}

	public void setPickedContact(PersonalContact pickedContact) {
		this.pickedContact = pickedContact;
	}

	public String getPickedNumber() {
		return pickedNumber;
	}

	public void setPickedNumber(String pickedNumber) {
		this.pickedNumber = pickedNumber;
	}

	public boolean isVideoCall() {
		return isVideo;
	}

	public void setVideoCall(boolean isVideo) {
		this.isVideo = isVideo;
	}

	@Override
	public String toString() {
		// Example: number 123, no contact and a voice call give "number:123 person:null
		// isVideoCall:false".
		return "number:" + pickedNumber+" person:"+pickedContact+" isVideoCall:"+isVideo;
	}

	public int getPickerType() {
		return pickerType;
	}

	public void setPickerType(int pickerType) {
		this.pickerType = pickerType;
	}

	public static int getPickerTypeSelectNumber() {
		return PICKER_TYPE_SELECT_NUMBER;
	}

	/**
	 * 用于选择特定联系人手机号
	 */
	public static final int PICKER_TYPE_SELECT_NUMBER = 1;

}
