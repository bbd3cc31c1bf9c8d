/*
 * Builds a message-log query: an action string, a message type, a user, a start and end time, a
 * page size, a page number and a target id. It encodes and decodes these fields as XML or JSON and
 * can dump them. The XML side uses the field name constants with tags 1 to 8. The JSON and dump
 * side writes two of those fields under different literal keys. None of the encode, decode or dump
 * methods calls the ArgMsg parent, so only these eight fields pass through them.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/** Message class for "root" of "GetMsgLog" with encode/decode support. */
public class GetMsgLog extends ArgMsg
{
	/**
	 * Fixed Java serialization version id; changing it makes instances serialized before the
	 * change fail to deserialize.
	 */
	private static final long serialVersionUID = 2334399856134108048L; // reference constant

	public static final CmdCode CMD_CODE = CmdCode.CC_GetMsgLog; // static command code

	/**
	 * XML uses the name "ActionType" for this field, while JSON and the dump use the literal key
	 * "actionType".
	 */
	private static final String NAME_ACTIONTYPE = "ActionType"; // field name [0]
	private static final String VARNAME_ACTIONTYPE = null; // field variable name [0]
	private static final int ID_ACTIONTYPE = 1; // field tag [0]

	private static final String NAME_MESSAGETYPE = "msgType"; // field name [1]
	/**
	 * The XML element is "msgType", while the JSON and dump key "messageType" equals this variable
	 * name.
	 */
	private static final String VARNAME_MESSAGETYPE = "messageType"; // field variable name [1]
	private static final int ID_MESSAGETYPE = 2; // field tag [1]

	private static final String NAME_USER = "user"; // field name [2]
	private static final String VARNAME_USER = null; // field variable name [2]
	private static final int ID_USER = 3; // field tag [2]

	private static final String NAME_STARTTIME = "startTime"; // field name [3]
	private static final String VARNAME_STARTTIME = null; // field variable name [3]
	private static final int ID_STARTTIME = 4; // field tag [3]

	private static final String NAME_ENDTIME = "endTime"; // field name [4]
	private static final String VARNAME_ENDTIME = null; // field variable name [4]
	private static final int ID_ENDTIME = 5; // field tag [4]

	private static final String NAME_PAGESIZE = "pageSize"; // field name [5]
	private static final String VARNAME_PAGESIZE = null; // field variable name [5]
	private static final int ID_PAGESIZE = 6; // field tag [5]

	private static final String NAME_PAGENUM = "pageNum"; // field name [6]
	private static final String VARNAME_PAGENUM = null; // field variable name [6]
	private static final int ID_PAGENUM = 7; // field tag [6]

	private static final String NAME_TARGETID = "targetID"; // field name [7]
	private static final String VARNAME_TARGETID = null; // field variable name [7]
	private static final int ID_TARGETID = 8; // field tag [7]

	/**
	 * A new message carries "GetMsgLog" here until setActionType or a decode replaces it.
	 */
	private String actionType_ = "GetMsgLog"; // field default value
	private int messageType_;
	private String user_;
	/**
	 * Plain ints that default to 0, like the paging fields below. The class sets no range on them
	 * and does not check that startTime is before endTime.
	 */
	private int startTime_;
	private int endTime_;
	private int pageSize_;
	private int pageNum_;
	private String targetID_;

	public String getActionType()
	{
		return this.actionType_;
	}

	public void setActionType(String v)
	{
		this.actionType_ = v;
	}

	public int getMessageType()
	{
		return this.messageType_;
	}

	public void setMessageType(int v)
	{
		this.messageType_ = v;
	}

	public String getUser()
	{
		return this.user_;
	}

	public void setUser(String v)
	{
		this.user_ = v;
	}

	public int getStartTime()
	{
		return this.startTime_;
	}

	public void setStartTime(int v)
	{
		this.startTime_ = v;
	}

	public int getEndTime()
	{
		return this.endTime_;
	}

	public void setEndTime(int v)
	{
		this.endTime_ = v;
	}

	public int getPageSize()
	{
		return this.pageSize_;
	}

	public void setPageSize(int v)
	{
		this.pageSize_ = v;
	}

	public int getPageNum()
	{
		return this.pageNum_;
	}

	public void setPageNum(int v)
	{
		this.pageNum_ = v;
	}

	public String getTargetID()
	{
		return this.targetID_;
	}

	public void setTargetID(String v)
	{
		this.targetID_ = v;
	}

	/**
	 * Because super.encodeOne is not called, the XML body contains only these eight fields, tagged
	 * 1 to 8 in order.
	 */
	@Override
	public void encodeOne(XmlOutputStream xos)
	{
		xos.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
		xos.field(ID_MESSAGETYPE, NAME_MESSAGETYPE, messageType_, VARNAME_MESSAGETYPE);
		xos.field(ID_USER, NAME_USER, user_, VARNAME_USER);
		xos.field(ID_STARTTIME, NAME_STARTTIME, startTime_, VARNAME_STARTTIME);
		xos.field(ID_ENDTIME, NAME_ENDTIME, endTime_, VARNAME_ENDTIME);
		xos.field(ID_PAGESIZE, NAME_PAGESIZE, pageSize_, VARNAME_PAGESIZE);
		xos.field(ID_PAGENUM, NAME_PAGENUM, pageNum_, VARNAME_PAGENUM);
		xos.field(ID_TARGETID, NAME_TARGETID, targetID_, VARNAME_TARGETID);
	}

	@Override
	public void decodeOne(XmlInputStream xis) throws XmlCodecException
	{
		this.actionType_ = xis.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, this.actionType_, VARNAME_ACTIONTYPE);
		// Reads the element "msgType", not "messageType". The current value is passed in and the
		// returned value replaces it.
		this.messageType_ = xis.field(ID_MESSAGETYPE, NAME_MESSAGETYPE, this.messageType_, VARNAME_MESSAGETYPE);
		this.user_ = xis.field(ID_USER, NAME_USER, this.user_, VARNAME_USER);
		this.startTime_ = xis.field(ID_STARTTIME, NAME_STARTTIME, this.startTime_, VARNAME_STARTTIME);
		this.endTime_ = xis.field(ID_ENDTIME, NAME_ENDTIME, this.endTime_, VARNAME_ENDTIME);
		this.pageSize_ = xis.field(ID_PAGESIZE, NAME_PAGESIZE, this.pageSize_, VARNAME_PAGESIZE);
		this.pageNum_ = xis.field(ID_PAGENUM, NAME_PAGENUM, this.pageNum_, VARNAME_PAGENUM);
		this.targetID_ = xis.field(ID_TARGETID, NAME_TARGETID, this.targetID_, VARNAME_TARGETID);
	}

	@Override
	public void encodeOne(JsonOutStream jos)
	{
		// JSON keys for the first two fields are literals rather than the NAME_ constants, so a
		// JSON peer must send "actionType" and "messageType".
		jos.write("actionType", actionType_);
		jos.write("messageType", messageType_);
		jos.write(NAME_USER, user_);
		jos.write(NAME_STARTTIME, startTime_);
		jos.write(NAME_ENDTIME, endTime_);
		jos.write(NAME_PAGESIZE, pageSize_);
		jos.write(NAME_PAGENUM, pageNum_);
		jos.write(NAME_TARGETID, targetID_);
	}

	@Override
	public void decodeOne(JsonInStream jis) throws JsonCodecException
	{
		// Decoding uses the same literal keys as encoding, so JSON round trips match. An incoming
		// "ActionType" or "msgType" key would not be read here.
		this.actionType_ = jis.read("actionType", this.actionType_);
		this.messageType_ = jis.read("messageType", this.messageType_);
		this.user_ = jis.read(NAME_USER, this.user_);
		this.startTime_ = jis.read(NAME_STARTTIME, this.startTime_);
		this.endTime_ = jis.read(NAME_ENDTIME, this.endTime_);
		this.pageSize_ = jis.read(NAME_PAGESIZE, this.pageSize_);
		this.pageNum_ = jis.read(NAME_PAGENUM, this.pageNum_);
		this.targetID_ = jis.read(NAME_TARGETID, this.targetID_);
	}

	@Override
	public void dumpOne(Dumper dp)
	{
		// The dump uses the JSON-style keys rather than the XML names.
		dp.write("actionType", this.actionType_);
		dp.write("messageType", this.messageType_);
		dp.write(NAME_USER, this.user_);
		dp.write(NAME_STARTTIME, this.startTime_);
		dp.write(NAME_ENDTIME, this.endTime_);
		dp.write(NAME_PAGESIZE, this.pageSize_);
		dp.write(NAME_PAGENUM, this.pageNum_);
		dp.write(NAME_TARGETID, this.targetID_);
	}

	/**
	 * Reports CmdCode.CC_GetMsgLog for this request.
	 */
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}

	/**
	 * Outer element name used for the whole message.
	 */
	public String getRootName()
	{
		return "root";
	}
}
