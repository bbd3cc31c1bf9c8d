/*
 * Response to a click-to-dial request that adds a call id and a reason code to the error data its
 * parent class handles. Each codec method (XML encode and decode, JSON encode and decode, and the
 * dump) first delegates to the parent and then handles the two fields. Every decoder reads them in
 * the order the encoders write them, so the three forms stay in step. getCmdCode ties the message
 * to CC_CTD, and the XML root element is named "root".
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.RootErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * The ClickToDialAck message.
 * <p>
 * The response message for ClickToDial,
 * code: CC_CTD.
 * 
 */
public class ClickToDialAck extends RootErrorMsg {
	/**
	 * The serial version UID.  
	 */
	private static final long serialVersionUID = 3030083769886347451L;

	/**
	 * Command code.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_CTD;

	/**
	 * Field identity.
	 */
	private static final int ID_CALLID = 1;
	/**
	 * The XML codec receives both the numeric ID and the tag name for each field, while JSON and
	 * the dump use only the tag name.
	 */
	private static final int ID_REASON = 2;

	/**
	 * Variant names for fields.
	 */
	private static final String VARNAME_CALLID = null;
	private static final String VARNAME_REASON = null;

	/**
	 * Tag names of fields.
	 */
	private static final String NAME_CALLID = "callId";
	private static final String NAME_REASON = "reason";

	/**
	 * Fields of this message.
	 */
	private int callId_;
	private int reason_;

	public int getCallId() {
		return callId_;
	}

	public void setCallId(int callId_) {
		this.callId_ = callId_;
	}

	public int getReason() {
		return reason_;
	}

	public void setReason(int reason_) {
		this.reason_ = reason_;
	}

	@Override
	public void encodeOne(XmlOutputStream stream) {
		// Parent fields are written before callId and reason, and decodeOne also calls super
		// first, so both sides follow the same order.
		super.encodeOne(stream);
		stream.field(ID_CALLID, NAME_CALLID, callId_, VARNAME_CALLID);
		stream.field(ID_REASON, NAME_REASON, reason_, VARNAME_REASON);
	}

	@Override
	public void decodeOne(XmlInputStream stream) throws XmlCodecException {
		super.decodeOne(stream);
		// The current value is passed as the third argument, so a freshly built message hands 0 to
		// the stream for each int field.
		callId_ = stream.field(ID_CALLID, NAME_CALLID, callId_, VARNAME_CALLID);
		reason_ = stream.field(ID_REASON, NAME_REASON, reason_, VARNAME_REASON);
	}

	@Override
	public void encodeOne(JsonOutStream stream) {
		super.encodeOne(stream);
		stream.write(NAME_CALLID, callId_);
		stream.write(NAME_REASON, reason_);
	}

	@Override
	public void decodeOne(JsonInStream stream) throws JsonCodecException {
		super.decodeOne(stream);
		callId_ = stream.read(NAME_CALLID, callId_);
		reason_ = stream.read(NAME_REASON, reason_);
	}

	@Override
	public void dumpOne(Dumper dumper) {
		super.dumpOne(dumper);
		dumper.write(NAME_CALLID, callId_);
		dumper.write(NAME_REASON, reason_);
	}

	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	@Override
	public String getRootName() {
		return "root";
	}
}
