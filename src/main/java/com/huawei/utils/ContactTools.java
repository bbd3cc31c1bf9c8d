/*
 * Matches, merges and searches PersonalContact objects. updateContact copies fields from a new
 * contact onto an existing one in two halves. It copies either only the non-null fields or, when
 * overwriting, every field including nulls. getContactIndexByCode finds the position of the first
 * contact whose name code matches a given letter, and formString reverses a string.
 */
package com.huawei.utils;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;

import java.util.List;

public class ContactTools {

	public static final String EMPTY = "";

	public static boolean matchPersonByNumber(PersonalContact contact, String number) {
		if (contact == null) {
			return false;
		}
		// A contact matches when any of its three numbers matches under StringUtil.matches; a null
		// contact never matches.
		return StringUtil.matches(number, contact.getNumberOne(), false)
				|| StringUtil.matches(number, contact.getNumberTwo(), false)
				|| StringUtil.matches(number, contact.getNumberThree(), false);
	}

	public static void updateContact(PersonalContact oldContact, PersonalContact contact) {
		// The default merge keeps the old value wherever the new contact's field is null.
		ContactTools.updateContact(oldContact, contact, false);
	}

	public static void updateContact(PersonalContact oldContact, PersonalContact contact, boolean isOverWrite) {
		if (oldContact != null && contact != null) {
			updateContactPartOne(oldContact, contact, isOverWrite);

			updateContactPartTwo(oldContact, contact, isOverWrite);
		}
	}

	private static void updateContactPartOne(PersonalContact oldContact, PersonalContact contact, boolean isOverWrite) {
		if (oldContact == null || contact == null) {
			LogSDK.e("oldContact:" + oldContact + ",contact:" + contact);
			return;
		}
		if (isOverWrite || contact.getName() != null) {
			oldContact.setName(contact.getName());
		}
		if (isOverWrite || contact.getNumberOne() != null) {
			oldContact.setNumberOne(contact.getNumberOne());
		}
		if (isOverWrite || contact.getNumberTwo() != null) {
			// The NumberTwo check also guards the UID, which the DAOs store in the number2 column.
			oldContact.setNumberTwo(contact.getNumberTwo());
			oldContact.setPersonalContactUid(contact.getPersonalContactUid());
		}
		if (isOverWrite || contact.getNumberThree() != null) {
			oldContact.setNumberThree(contact.getNumberThree());
		}
		if (isOverWrite || contact.getEmail() != null) {
			oldContact.setEmail(contact.getEmail());
		}
		if (isOverWrite || contact.getAddress() != null) {
			oldContact.setAddress(contact.getAddress());
		}
	}

	private static void updateContactPartTwo(PersonalContact oldContact, PersonalContact contact, boolean isOverWrite) {
		if (oldContact == null || contact == null) {
			LogSDK.e("oldContact:" + oldContact + ",contact:" + contact);
			return;
		}
		if (isOverWrite || contact.getDepartmentName() != null) {
			oldContact.setDepartmentName(contact.getDepartmentName());
		}
		if (isOverWrite || contact.getMobilePhone() != null) {
			oldContact.setMobilePhone(contact.getMobilePhone());
		}
		if (isOverWrite || contact.getOfficePhone() != null) {
			oldContact.setOfficePhone(contact.getOfficePhone());
		}
		if (isOverWrite || contact.getDefinition() != null) {
			oldContact.setDefinition(contact.getDefinition());
		}
		if (isOverWrite || contact.getNamePinyin() != null) {
			// The pinyin is computed from the new contact's name rather than copied; the new
			// contact's pinyin field only decides whether this step runs.
			oldContact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());
		}
		if (isOverWrite || contact.getInnerChinaPinyin() != null) {
			oldContact.setInnerChinaAndPinyin(contact.getInnerChinaPinyin());
		}
	}

	public static int getContactIndexByCode(String code, List<PersonalContact> orderList) {
		if (StringUtil.isStringEmpty(code) || orderList == null || orderList.isEmpty()) {
			return -1;
		}
		// The index counts every entry, skipped or not, so the result is a position in orderList.
		int index = 0;
		for (PersonalContact contact : orderList) {
			{
				if (contact == null || StringUtil.isStringEmpty(contact.getName())) {
					index++;
					continue;
				}
				char primeCh = contact.getNameCode();
				if (' ' == primeCh) {
					index++;
					continue;
				}
				// Compares against the first code point of code. Code "B" with a list of null, a
				// name coded 'A' and a name coded 'B' returns 2. A code point above 0xFFFF never
				// equals a char, so such a code gives -1.
				if (primeCh == code.codePointAt(0)) {
					return index;
				}
			}
			index++;
		}
		return -1;
	}

	public static String formString(String str) {
		// Reverses the characters, so "abc" becomes "cba"; a null str throws NullPointerException
		// from the StringBuffer constructor.
		return new StringBuffer(str).reverse().toString();

	}
}
