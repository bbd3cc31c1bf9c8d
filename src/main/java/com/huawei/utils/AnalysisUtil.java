/*
 * Parses a vCard address-book file into a sorted list of enterprise contacts, and gathers contact
 * presence notifications that can arrive over several packets. The vCard parser walks the text
 * line by line. It holds field values in locals between a BEGIN and an END line and builds one
 * PersonalContact per record. The presence parser keys each contact by name and protocol type in a
 * static map. That map fills across calls and is handed out and emptied only when the last packet
 * arrives. combinateISDNNum joins the ISDN number parts for the vCard parser.
 */
package com.huawei.utils;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import object.ContactInfo;
import object.OnLineState;

public final class AnalysisUtil {
	/**
	 * Holds presence entries from earlier packets until a packet flagged as last arrives; every
	 * caller of analysisPresenceNtfInfo shares it.
	 */
	private static Map<String, ContactInfo> statePresenceMap = new HashMap<String, ContactInfo>();

	private AnalysisUtil() {

	}

	/**
	 * 解析网络地址本vCard文件
	 * 
	 * @param path
	 *            路径
	 * @return 更新通讯录时所使用的对象; null when the file can't be read or parsed
	 */
	public static synchronized List<PersonalContact> analysisNetAddrBook(String path) {
		LogSDK.d("enter analysisNetAddrBook.");
		String fileName = "/NetaddrBook.vcf";
		List<PersonalContact> contactListForVCF = new ArrayList<PersonalContact>();
		BufferedReader bufReader = null;
		try {
			String fileAbsPath = path + fileName;
			File file = new File(fileAbsPath);
			// A missing file gives an empty list, unlike a read or parse failure, which gives
			// null.
			if (!file.exists()) {
				LogSDK.w("vCard file: " + fileAbsPath + " does not exist!!");
				LogSDK.i("analysisAddressBook leave.");
				return contactListForVCF;
			}
			bufReader = new BufferedReader(new InputStreamReader(new FileInputStream(fileAbsPath), "UTF-8"));
			// The buffer is sized by the file's byte length; each UTF-8 character takes at least
			// one byte, so the decoded text fits.
			char[] tempchars = new char[Long.valueOf(file.length()).intValue()];
			bufReader.read(tempchars);
			bufReader.close();
			// 将char[]转换成String
			String contantString = String.valueOf(tempchars);
			String key = "";
			String value = "";
			String netAddress = "";
			String name = "";
			String number = "";
			String countryCode = "";
			String areaCode = "";
			String isdn = "";
			PersonalContact contact = null;
			// Contact ids count up from here and are raised before use, so the first finished
			// record gets id "5001" and the next "5002".
			int i = 5000;
			// Counts every END line, named or not, so parsing stops after 1000 records even when
			// some of them were dropped.
			int conNum = 0;
			// Each line is assumed to end in "\r\n": the skip of two chars drops the "\n". A line
			// with no ':' (a blank one, say) holds no field and is skipped.
			while (contantString.indexOf("\r") != -1) {
				String oneRecord = contantString.substring(0, contantString.indexOf("\r"));
				contantString = contantString.substring(contantString.indexOf("\r") + 2, contantString.length());
				if (oneRecord.indexOf(":") == -1) {
					continue;
				}
				key = oneRecord.substring(0, oneRecord.indexOf(":"));
				value = oneRecord.substring(oneRecord.indexOf(":") + 1, oneRecord.length());
				// BEGIN clears the prior record's values, so a field that a record lacks stays
				// empty instead of carrying over.
				if ("BEGIN".equals(key)) {
					netAddress = "";
					name = "";
					number = "";
					countryCode = "";
					areaCode = "";
					isdn = "";
					contact = new PersonalContact();
				}
				else if ("X-LINETYPE".equals(key)) {
					// An unsupported line type leaves the call type unset, but parsing goes on
					// with the record's other fields.
					if (!value.toUpperCase().equals("SIP") && !value.toUpperCase().equals("AUTO")
							&& !value.toUpperCase().equals("IP") && !value.toUpperCase().equals("ISDN")) { // 不支持的线路类型不设置呼叫类型
						LogSDK.d("have one contact is not sip type or h323 type or isdn type.");
						continue;
					}
					else { // 根据线路类型设置呼叫类型
						if (value.equals("IP")) {
							contact.setCallType(3);
						}
						else if (value.equals("AUTO")) {
							contact.setCallType(7);
						}
						else if (value.equals("ISDN")) {
							// The ISDN number is built from the country code, area code and ISDN
							// fields already read, so those lines must come before X-LINETYPE in
							// the record; a later TEL;WORK;VIDEO or URI line replaces it.
							contact.setCallType(0);
							number = combinateISDNNum(countryCode, areaCode, isdn);
						}
						else {
							contact.setCallType(6);
						}

					}
				}
				else if ("X-NETADDRESS".equals(key)) {
					netAddress = value;
				}
				else if ("X-COUNTRYCODE".equals(key)) {
					countryCode = value;
				}
				else if ("X-AREACODE".equals(key)) {
					areaCode = value;
				}
				else if ("X-TEL1;WORK;ISDN".equals(key)) {
					isdn = value;
				}
				else if ("TEL;WORK;VIDEO".equals(key) || "URI".equals(key)) {
					// A blank video or URI value falls back to the X-NETADDRESS value read so far
					// in this record and sets call type 6, as the SIP branch does.
					if (value.trim().length() == 0) {
						contact.setCallType(6);
						number = netAddress;
					}
					else {
						number = value;
					}
				}
				else if ("N".equals(key)) {
					name = value;
				}
				else if (key.matches("^EMAIL.*")) {
					contact.setEmail(value);
				}
				else if (key.matches("^ADR.*")) {
					contact.setAddress(value);
				}
				else if ("END".equals(key)) {
					if (name != null) {
						contact.setName(name.trim());
						contact.setNumberOne(number.trim());
					}
					// The id is assigned even to a record that is dropped below for having no
					// name, so the ids of kept contacts can skip numbers.
					i++;
					contact.setContactId(String.valueOf(i));
					// Pinyin is made from the trimmed name just set and is lowercased.
					contact.setNamePinyin(HanYuPinYin.toHanYuPinyin(contact.getName()).toLowerCase());
					contact.setInnerChinaAndPinyin(
							HanYuPinYin.toHanYuPinyin(HanYuPinYin.selectIsoLateChinese(contact.getName())));
					contact.setEnterprise(true);
					if (contact.getName() != null && !"".equals(contact.getName().trim())) { // 联系人名字有效
						// 则添加记录
						contactListForVCF.add(contact);
					}
					else {
						LogSDK.d("has one contact has no name.");
					}
					// the next record's fields need its own BEGIN, not this added contact
					contact = null;
					conNum++;
					if (conNum >= 1000) {
						LogSDK.i("contact has full.");
						break;
					}
				}
			}
			// Orders the contacts by presence state, then by pinyin or name, through
			// ContactComparator.
			Collections.sort(contactListForVCF, ContactComparator.getIns());
		}
		catch (Exception e) {
			// Any exception discards the partial list and returns null, for example one raised by
			// a field line met before the first BEGIN while contact is still null.
			LogSDK.e("analysisNetAddrBook error.");
			return null;
		}

		LogSDK.d("leave analysisNetAddrBook.");
		return contactListForVCF;
	}

	/**
	 * 解析状态获取通知信息
	 * 
	 * @param onlineState
	 *            状态获取通知信息
	 * @return 状态存在的信息
	 */
	public static Map<String, ContactInfo> analysisPresenceNtfInfo(OnLineState onlineState) {
		if (onlineState == null) {
			LogSDK.e("error, onliseState is null");
			return null;
		}
		int errCode = onlineState.getErrCode();
		Map<String, ContactInfo> resultMap = new HashMap<String, ContactInfo>();
		// A nonzero error code returns an empty map and leaves the entries from earlier packets in
		// place.
		if (errCode != 0) {
			LogSDK.e("The errorCode:" + errCode);
			return resultMap;
		}
		// 解析最后一个包
		int isLastPack = onlineState.getIsLastPack();
		int totalStatusNum = onlineState.getContactCount(); // 联系人列表数，总状态数
		if (totalStatusNum <= 0) {
			LogSDK.d("totalStatusNum:" + totalStatusNum);
			return resultMap;
		}
		List<ContactInfo> contactInfoList = onlineState.getContactInfos();
		// Assumes the list holds at least contactCount entries; a null entry is skipped.
		for (int i = 0; i < totalStatusNum; i++) {
			ContactInfo contactInfo = contactInfoList.get(i);
			if (contactInfo != null) {
				try {
					Byte.parseByte(contactInfo.getUcOnlineState() + "");
				}
				catch (NumberFormatException numberFormatException) {
					LogSDK.e("parseByte failed");
				}
				int presenceType = contactInfo.getUcProtocolType();
				String contackId;
				String contactName = contactInfo.getContactName();
				// Names holding '@' are cut by findStringElement with '@' as the end mark, and the
				// protocol type is then appended. So "user1" with protocol 2 becomes "user1@2",
				// and one name under two protocols gives two keys.
				if (contactName.contains("@")) {
					contackId = StringUtil.findStringElement(contactName, "", "@");
				}
				else {
					contackId = contactName;
				}
				contackId = contackId + "@" + presenceType;
				// A later packet with the same key replaces the earlier entry.
				statePresenceMap.put(contackId, contactInfo);
			}
		}
		// 处理最后一个包
		if (1 == isLastPack) {
			resultMap.putAll(statePresenceMap);
			statePresenceMap.clear();
		}

		return resultMap;
	}

	/**
	 * Joins the parts with '-' and prefixes a present country code with '+'. Country "44", area
	 * "20" and ISDN "1234" give "+44-20-1234"; area only gives "20-1234"; country only gives
	 * "+44-1234"; with neither, the ISDN value comes back unchanged.
	 */
	public static String combinateISDNNum(String countryCode, String areaCode, String isdn) {
		String isdnNumber = isdn;
		if (StringUtil.isNotEmpty(areaCode)) {
			if (StringUtil.isNotEmpty(countryCode)) {
				isdnNumber = "+" + countryCode + "-" + areaCode + "-" + isdn;
			}
			else {
				isdnNumber = areaCode + "-" + isdn;
			}
		}
		else {
			if (StringUtil.isNotEmpty(countryCode)) {
				isdnNumber = "+" + countryCode + "-" + isdn;
			}
		}
		return isdnNumber;
	}
}
