/*
 * Builds a conference-list query argument from an action type, the user, the page size, the page
 * number and the conference type, and writes it to XML or JSON or reads it back in the same order.
 * actionType_ starts as "GetConfList" and type_ as 1, so a new query carries both without any
 * setter call; pagecount_ and pagenum_ start at 0. The action is the XML element "ActionType" but
 * the JSON and dump key "actionType".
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

/**
 * 查询会议列表。
 */
public class GetConfList extends ArgMsg {

	/** 序列化版本标识 **/
	private static final long serialVersionUID = 3320842063273105843L;

	/** 该参数消息的命令码 */
	public static final CmdCode CMD_CODE = CmdCode.CC_GetConferenceList;

	private static final String NAME_ACTIONTYPE = "ActionType";

	private static final String VARNAME_ACTIONTYPE = null;

	private static final int ID_ACTIONTYPE = 1;

	private static final String NAME_USER = "user";

	private static final String VARNAME_USER = null;

	private static final int ID_USER = 2;

	private static final String NAME_PAGECOUNT = "pagecount";

	private static final String VARNAME_PAGECOUNT = null;

	private static final int ID_PAGECOUNT = 3;

	private static final String NAME_PAGENUM = "pagenum";

	private static final String VARNAME_PAGENUM = null;

	private static final int ID_PAGENUM = 4;

	private static final String NAME_TYPE = "type";

	private static final String VARNAME_TYPE = null;

	private static final int ID_TYPE = 5;

	/** 默认值：GetConfList */
	private String actionType_ = "GetConfList";

	/** 当前用户 */
	private String user_;

	/** 每页会议数 */
	private int pagecount_;

	/** 页码 */
	private int pagenum_;

	/** 会议类型，默认为1 */
	private short type_ = 1;

	/** 默认值：GetConfList */
	public String getActionType() {
		return actionType_;
	}

	/**
	 * Replaces the "GetConfList" starting value; passing null stores null.
	 */
	public void setActionType(String actionType) {
		actionType_ = actionType;
	}

	/** 当前用户 */
	public String getUser() {
		return user_;
	}

	public void setUser(String user) {
		user_ = user;
	}

	/** 每页会议数 */
	public int getPagecount() {
		return pagecount_;
	}

	public void setPagecount(int pagecount) {
		pagecount_ = pagecount;
	}

	/** 页码 */
	public int getPagenum() {
		return pagenum_;
	}

	public void setPagenum(int pagenum) {
		pagenum_ = pagenum;
	}

	/** 会议类型 */
	public short getType() {
		return type_;
	}

	/**
	 * type_ is a short, so an int argument needs a cast, as in setType((short) 2).
	 */
	public void setType(short type) {
		type_ = type;
	}

	/**
	 * 自定义编码。
	 * @param os 目标输出流。
	 */
	@Override
	public void encodeOne(XmlOutputStream os) {
		// Writes just these five fields and makes no super call, so this method adds nothing from
		// ArgMsg itself.
		os.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
		os.field(ID_USER, NAME_USER, user_, VARNAME_USER);
		os.field(ID_PAGECOUNT, NAME_PAGECOUNT, pagecount_, VARNAME_PAGECOUNT);
		os.field(ID_PAGENUM, NAME_PAGENUM, pagenum_, VARNAME_PAGENUM);
		os.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
	}

	/**
	 * 自定义解码。
	 * @param is 源输入流。
	 * @throws XmlCodecException 异常时抛出。
	 */
	@Override
	public void decodeOne(XmlInputStream is) throws XmlCodecException {
		// Each read is handed the current value, so for a new instance the actionType_ read gets
		// "GetConfList" and the type_ read gets 1.
		actionType_ = is.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
		user_ = is.field(ID_USER, NAME_USER, user_, VARNAME_USER);
		pagecount_ = is.field(ID_PAGECOUNT, NAME_PAGECOUNT, pagecount_, VARNAME_PAGECOUNT);
		pagenum_ = is.field(ID_PAGENUM, NAME_PAGENUM, pagenum_, VARNAME_PAGENUM);
		type_ = is.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
	}

	/**
	 * 自定义JSON编码。
	 * @param os 目标输出流。
	 */
	@Override
	public void encodeOne(JsonOutStream os) {
		// The JSON key is the literal "actionType", not NAME_ACTIONTYPE ("ActionType"), so JSON
		// and XML spell this name differently. decodeOne(JsonInStream) and dumpOne use the same
		// literal.
		os.write("actionType", actionType_);
		os.write(NAME_USER, user_);
		os.write(NAME_PAGECOUNT, pagecount_);
		os.write(NAME_PAGENUM, pagenum_);
		os.write(NAME_TYPE, type_);
	}

	/**
	 * 自定义JSON解码。
	 * @param is 源输入流。
	 * @throws JsonCodecException 异常时抛出。
	 */
	@Override
	public void decodeOne(JsonInStream is) throws JsonCodecException {
		actionType_ = is.read("actionType", actionType_);
		user_ = is.read(NAME_USER, user_);
		pagecount_ = is.read(NAME_PAGECOUNT, pagecount_);
		pagenum_ = is.read(NAME_PAGENUM, pagenum_);
		type_ = is.read(NAME_TYPE, type_);
	}

	/**
	 * 自定义域列表及子对象的转储实现。
	 * @param os 目标输出流。
	 */
	@Override
	public void dumpOne(Dumper os) {
		os.write("actionType", actionType_);
		os.write(NAME_USER, user_);
		os.write(NAME_PAGECOUNT, pagecount_);
		os.write(NAME_PAGENUM, pagenum_);
		os.write(NAME_TYPE, type_);
	}

	/**
	 * 获取当前消息的命令码。
	 * @return 命令码。
	 */
	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	/**
	 * 获取当前消息-XML根标签名称。
	 * @return 当前消息-XML根标签名称。
	 */
	@Override
	public String getRootName() {
		// The root element is the generic "root".
		return "root";
	}
}
