/*
 * Carries the reply to a configuration fetch: a timestamp, a phone-status flag and two lists of
 * four-field config entries, with XML and JSON encode/decode and a debug dump. Each of encodeOne,
 * decodeOne and dumpOne first delegates to the RootErrorMsg parent, then handles this class's
 * fields in one fixed order. Each list item is a nested AccountInfo or DetailInfo object, which
 * writes and reads its own fields. In XML each item sits under the element name "config". The
 * outer message reports the root name "root".
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.RootErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

/** Message class for "root" of "GetConfigAck" with encode/decode support. */
public class GetConfigAck extends RootErrorMsg
{
	/**
	 * Fixed Java serialization version id; changing it makes instances serialized before the
	 * change fail to deserialize.
	 */
	private static final long serialVersionUID = 2316001569219385750L; // reference constant

	/**
	 * Returned by getCmdCode, so this reply reports CmdCode.CC_GetConfig.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_GetConfig; // static command code

	/**
	 * Each field has a name, a variable name and a tag, where the tag is the bracketed index plus
	 * one (index [0] gives tag 1). The XML streams receive all three, while the JSON streams and
	 * the dumper use only the name.
	 */
	private static final String NAME_TIMESTAMP = "timestamp"; // field name [0]
	private static final String VARNAME_TIMESTAMP = null; // field variable name [0]
	private static final int ID_TIMESTAMP = 1; // field tag [0]

	private static final String NAME_SHOWPHONESTATUS = "showPhoneStatus"; // field name [1]
	private static final String VARNAME_SHOWPHONESTATUS = null; // field variable name [1]
	private static final int ID_SHOWPHONESTATUS = 2; // field tag [1]

	private static final String NAME_ACCOUNTINFOLIST = "accountInfoList"; // field name [2]
	private static final String VARNAME_ACCOUNTINFOLIST = null; // field variable name [2]
	private static final int ID_ACCOUNTINFOLIST = 3; // field tag [2]
	/**
	 * Name given to each item of the list in XML. Both lists use "config", the same string the
	 * nested classes return from getRootName.
	 */
	private static final String ELEMENTNAME_ACCOUNTINFOLIST = "config"; // element-name
	private static final String NAME_DETAILINFOLIST = "detailInfoList"; // field name [3]
	private static final String VARNAME_DETAILINFOLIST = null; // field variable name [3]
	private static final int ID_DETAILINFOLIST = 4; // field tag [3]
	private static final String ELEMENTNAME_DETAILINFOLIST = "config"; // element-name

	private String timestamp_;
	/**
	 * Defaults to 0 until it is set or decoded.
	 */
	private short showPhoneStatus_;
	/**
	 * Both list fields stay null until a setter or a decode assigns them.
	 */
	private Collection<AccountInfo> accountInfoList_;
	private Collection<DetailInfo> detailInfoList_;

	public String getTimestamp()
	{
		return this.timestamp_;
	}

	public void setTimestamp(String v)
	{
		this.timestamp_ = v;
	}

	public short getShowPhoneStatus()
	{
		return this.showPhoneStatus_;
	}

	public void setShowPhoneStatus(short v)
	{
		this.showPhoneStatus_ = v;
	}

	/**
	 * Returns the stored collection itself, so changes the caller makes to it also change this
	 * message's content.
	 */
	public Collection<AccountInfo> getAccountInfoList()
	{
		return this.accountInfoList_;
	}

	/**
	 * Keeps the caller's collection by reference rather than copying it.
	 */
	public void setAccountInfoList(Collection<AccountInfo> v)
	{
		this.accountInfoList_ = v;
	}

	public Collection<DetailInfo> getDetailInfoList()
	{
		return this.detailInfoList_;
	}

	public void setDetailInfoList(Collection<DetailInfo> v)
	{
		this.detailInfoList_ = v;
	}

	@Override
	public void encodeOne(XmlOutputStream xos)
	{
		// Parent fields are written before this class's fields, and decodeOne reads in the same
		// order; reordering either method alone breaks round trips.
		super.encodeOne(xos); // super class first
		xos.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
		xos.field(ID_SHOWPHONESTATUS, NAME_SHOWPHONESTATUS, showPhoneStatus_, VARNAME_SHOWPHONESTATUS);
		// Along with the list, the call receives the per-item element name and the item class.
		xos.field(ID_ACCOUNTINFOLIST, NAME_ACCOUNTINFOLIST, accountInfoList_, VARNAME_ACCOUNTINFOLIST,
				ELEMENTNAME_ACCOUNTINFOLIST, AccountInfo.class);
		xos.field(ID_DETAILINFOLIST, NAME_DETAILINFOLIST, detailInfoList_, VARNAME_DETAILINFOLIST,
				ELEMENTNAME_DETAILINFOLIST, DetailInfo.class);
	}

	@Override
	public void decodeOne(XmlInputStream xis) throws XmlCodecException
	{
		// Mirrors encodeOne's order: parent first, then timestamp, showPhoneStatus and the two
		// lists.
		super.decodeOne(xis); // super class first
		// The current value is passed in, and whatever the stream returns replaces the field, so
		// each field is overwritten by the decode result.
		this.timestamp_ = xis.field(ID_TIMESTAMP, NAME_TIMESTAMP, this.timestamp_, VARNAME_TIMESTAMP);
		this.showPhoneStatus_ = xis.field(ID_SHOWPHONESTATUS, NAME_SHOWPHONESTATUS, this.showPhoneStatus_,
				VARNAME_SHOWPHONESTATUS);
		// AccountInfo.class tells the stream which type to build for each "config" item of this
		// list.
		this.accountInfoList_ = xis.field(ID_ACCOUNTINFOLIST, NAME_ACCOUNTINFOLIST, this.accountInfoList_,
				VARNAME_ACCOUNTINFOLIST, ELEMENTNAME_ACCOUNTINFOLIST, AccountInfo.class);
		this.detailInfoList_ = xis.field(ID_DETAILINFOLIST, NAME_DETAILINFOLIST, this.detailInfoList_,
				VARNAME_DETAILINFOLIST, ELEMENTNAME_DETAILINFOLIST, DetailInfo.class);
	}

	@Override
	public void encodeOne(JsonOutStream jos)
	{
		// JSON keys are the plain field names, with no tags, variable names or item element names.
		super.encodeOne(jos); // super class first
		jos.write(NAME_TIMESTAMP, timestamp_);
		jos.write(NAME_SHOWPHONESTATUS, showPhoneStatus_);
		jos.write(NAME_ACCOUNTINFOLIST, accountInfoList_, AccountInfo.class);
		jos.write(NAME_DETAILINFOLIST, detailInfoList_, DetailInfo.class);
	}

	@Override
	public void decodeOne(JsonInStream jis) throws JsonCodecException
	{
		super.decodeOne(jis); // super class first
		this.timestamp_ = jis.read(NAME_TIMESTAMP, this.timestamp_);
		this.showPhoneStatus_ = jis.read(NAME_SHOWPHONESTATUS, this.showPhoneStatus_);
		// The item class is passed so the reader can build DetailInfo objects for the entries.
		this.accountInfoList_ = jis.read(NAME_ACCOUNTINFOLIST, this.accountInfoList_, AccountInfo.class);
		this.detailInfoList_ = jis.read(NAME_DETAILINFOLIST, this.detailInfoList_, DetailInfo.class);
	}

	@Override
	public void dumpOne(Dumper dp)
	{
		// Lists go to the dumper without an item class, unlike the encoders.
		super.dumpOne(dp); // super class first
		dp.write(NAME_TIMESTAMP, this.timestamp_);
		dp.write(NAME_SHOWPHONESTATUS, this.showPhoneStatus_);
		dp.write(NAME_ACCOUNTINFOLIST, this.accountInfoList_);
		dp.write(NAME_DETAILINFOLIST, this.detailInfoList_);
	}

	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}

	/**
	 * Outer element name. Items inside the lists use "config" instead.
	 */
	public String getRootName()
	{
		return "root";
	}

	/**
	 * Entry of detailInfoList with a name, a label and two short flags. It encodes only its own
	 * four fields, tagged 1 to 4, and makes no call to a parent encoder.
	 */
	public static class DetailInfo extends BaseObj
	{
		private static final long serialVersionUID = 6072398504775760796L; // reference constant

		private static final String NAME_NAME = "name"; // field name [0]
		private static final String VARNAME_NAME = null; // field variable name [0]
		private static final int ID_NAME = 1; // field tag [0]

		private static final String NAME_LABEL = "label"; // field name [1]
		private static final String VARNAME_LABEL = null; // field variable name [1]
		private static final int ID_LABEL = 2; // field tag [1]

		private static final String NAME_CANMODIFY = "canModify"; // field name [2]
		private static final String VARNAME_CANMODIFY = null; // field variable name [2]
		private static final int ID_CANMODIFY = 3; // field tag [2]

		private static final String NAME_CANDISPLAY = "canDisplay"; // field name [3]
		private static final String VARNAME_CANDISPLAY = null; // field variable name [3]
		private static final int ID_CANDISPLAY = 4; // field tag [3]

		private String name_;
		private String label_;
		private short canModify_;
		/**
		 * Starts at 1, while canModify_ starts at 0, so a new entry has canDisplay 1 and canModify
		 * 0 until they are set or decoded.
		 */
		private short canDisplay_ = 1; // field default value

		public String getName()
		{
			return this.name_;
		}

		public void setName(String v)
		{
			this.name_ = v;
		}

		public String getLabel()
		{
			return this.label_;
		}

		public void setLabel(String v)
		{
			this.label_ = v;
		}

		public short getCanModify()
		{
			return this.canModify_;
		}

		public void setCanModify(short v)
		{
			this.canModify_ = v;
		}

		public short getCanDisplay()
		{
			return this.canDisplay_;
		}

		public void setCanDisplay(short v)
		{
			this.canDisplay_ = v;
		}

		@Override
		public void encodeOne(XmlOutputStream xos)
		{
			// No super.encodeOne call precedes these lines, so the XML for an entry holds exactly
			// these four fields.
			xos.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
			xos.field(ID_LABEL, NAME_LABEL, label_, VARNAME_LABEL);
			xos.field(ID_CANMODIFY, NAME_CANMODIFY, canModify_, VARNAME_CANMODIFY);
			xos.field(ID_CANDISPLAY, NAME_CANDISPLAY, canDisplay_, VARNAME_CANDISPLAY);
		}

		@Override
		public void decodeOne(XmlInputStream xis) throws XmlCodecException
		{
			this.name_ = xis.field(ID_NAME, NAME_NAME, this.name_, VARNAME_NAME);
			this.label_ = xis.field(ID_LABEL, NAME_LABEL, this.label_, VARNAME_LABEL);
			this.canModify_ = xis.field(ID_CANMODIFY, NAME_CANMODIFY, this.canModify_, VARNAME_CANMODIFY);
			// On a new instance the value passed in is 1, the field's starting value.
			this.canDisplay_ = xis.field(ID_CANDISPLAY, NAME_CANDISPLAY, this.canDisplay_, VARNAME_CANDISPLAY);
		}

		@Override
		public void encodeOne(JsonOutStream jos)
		{
			jos.write(NAME_NAME, name_);
			jos.write(NAME_LABEL, label_);
			jos.write(NAME_CANMODIFY, canModify_);
			jos.write(NAME_CANDISPLAY, canDisplay_);
		}

		/**
		 * Reads the same four keys that encodeOne(JsonOutStream) writes, in the same order.
		 */
		@Override
		public void decodeOne(JsonInStream jis) throws JsonCodecException
		{
			this.name_ = jis.read(NAME_NAME, this.name_);
			this.label_ = jis.read(NAME_LABEL, this.label_);
			this.canModify_ = jis.read(NAME_CANMODIFY, this.canModify_);
			this.canDisplay_ = jis.read(NAME_CANDISPLAY, this.canDisplay_);
		}

		@Override
		public void dumpOne(Dumper dp)
		{
			dp.write(NAME_NAME, this.name_);
			dp.write(NAME_LABEL, this.label_);
			dp.write(NAME_CANMODIFY, this.canModify_);
			dp.write(NAME_CANDISPLAY, this.canDisplay_);
		}

		/**
		 * Element name for a standalone entry; it equals the list element name used by the outer
		 * message.
		 */
		@Override
		public String getRootName()
		{
			return "config";
		}
	}

	/**
	 * Entry of accountInfoList, with the same field names, tags, defaults and coding as
	 * DetailInfo. The outer message passes AccountInfo.class only for accountInfoList, so decoded
	 * items of each list get their own item type.
	 */
	public static class AccountInfo extends BaseObj
	{
		private static final long serialVersionUID = 3191752815301277331L; // reference constant

		private static final String NAME_NAME = "name"; // field name [0]
		private static final String VARNAME_NAME = null; // field variable name [0]
		private static final int ID_NAME = 1; // field tag [0]

		private static final String NAME_LABEL = "label"; // field name [1]
		private static final String VARNAME_LABEL = null; // field variable name [1]
		private static final int ID_LABEL = 2; // field tag [1]

		private static final String NAME_CANMODIFY = "canModify"; // field name [2]
		private static final String VARNAME_CANMODIFY = null; // field variable name [2]
		private static final int ID_CANMODIFY = 3; // field tag [2]

		private static final String NAME_CANDISPLAY = "canDisplay"; // field name [3]
		private static final String VARNAME_CANDISPLAY = null; // field variable name [3]
		private static final int ID_CANDISPLAY = 4; // field tag [3]

		private String name_;
		private String label_;
		private short canModify_;
		/**
		 * Starts at 1, the same as in DetailInfo.
		 */
		private short canDisplay_ = 1; // field default value

		public String getName()
		{
			return this.name_;
		}

		public void setName(String v)
		{
			this.name_ = v;
		}

		public String getLabel()
		{
			return this.label_;
		}

		public void setLabel(String v)
		{
			this.label_ = v;
		}

		public short getCanModify()
		{
			return this.canModify_;
		}

		public void setCanModify(short v)
		{
			this.canModify_ = v;
		}

		public short getCanDisplay()
		{
			return this.canDisplay_;
		}

		public void setCanDisplay(short v)
		{
			this.canDisplay_ = v;
		}

		@Override
		public void encodeOne(XmlOutputStream xos)
		{
			xos.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
			xos.field(ID_LABEL, NAME_LABEL, label_, VARNAME_LABEL);
			xos.field(ID_CANMODIFY, NAME_CANMODIFY, canModify_, VARNAME_CANMODIFY);
			xos.field(ID_CANDISPLAY, NAME_CANDISPLAY, canDisplay_, VARNAME_CANDISPLAY);
		}

		@Override
		public void decodeOne(XmlInputStream xis) throws XmlCodecException
		{
			this.name_ = xis.field(ID_NAME, NAME_NAME, this.name_, VARNAME_NAME);
			this.label_ = xis.field(ID_LABEL, NAME_LABEL, this.label_, VARNAME_LABEL);
			this.canModify_ = xis.field(ID_CANMODIFY, NAME_CANMODIFY, this.canModify_, VARNAME_CANMODIFY);
			this.canDisplay_ = xis.field(ID_CANDISPLAY, NAME_CANDISPLAY, this.canDisplay_, VARNAME_CANDISPLAY);
		}

		@Override
		public void encodeOne(JsonOutStream jos)
		{
			jos.write(NAME_NAME, name_);
			jos.write(NAME_LABEL, label_);
			jos.write(NAME_CANMODIFY, canModify_);
			jos.write(NAME_CANDISPLAY, canDisplay_);
		}

		@Override
		public void decodeOne(JsonInStream jis) throws JsonCodecException
		{
			this.name_ = jis.read(NAME_NAME, this.name_);
			this.label_ = jis.read(NAME_LABEL, this.label_);
			this.canModify_ = jis.read(NAME_CANMODIFY, this.canModify_);
			this.canDisplay_ = jis.read(NAME_CANDISPLAY, this.canDisplay_);
		}

		@Override
		public void dumpOne(Dumper dp)
		{
			dp.write(NAME_NAME, this.name_);
			dp.write(NAME_LABEL, this.label_);
			dp.write(NAME_CANMODIFY, this.canModify_);
			dp.write(NAME_CANDISPLAY, this.canDisplay_);
		}

		@Override
		public String getRootName()
		{
			// Same "config" root name as DetailInfo and as the lists' element name.
			return "config";
		}
	}
}
