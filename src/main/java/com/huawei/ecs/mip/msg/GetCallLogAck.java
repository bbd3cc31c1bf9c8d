/*
 * Holds a call-log query reply: a record count plus a collection of Log entries, each with an id,
 * caller, callee, start time, duration and type. Every codec method on the reply first calls super
 * so that RootErrorMsg handles its own part, then adds recordAmount and logList. The parent's
 * content therefore comes before these two fields, and decoding reads in that same order. Each Log
 * encodes and decodes its own six fields. The outer XML and JSON list calls pass Log.class as the
 * entry type.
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

/**
 * 通话记录查询响应
 */
public class GetCallLogAck extends RootErrorMsg {

	/** 序列化版本标识 **/
	private static final long serialVersionUID = 2882925124998370227L;

	/** 该响应消息的命令码 */
	public static final CmdCode CMD_CODE = CmdCode.CC_GetCallLog;

	/**
	 * A single call-log entry. Its XML root name "log" is the same string as ELEMENTNAME_LOGLIST,
	 * which names each element of the outer list.
	 */
	public static class Log extends BaseObj {

		/** 序列化版本标识 **/
		private static final long serialVersionUID = 5144576562869938687L;

		/**
		 * Each field has a NAME_ used for tags and JSON keys, a VARNAME_ that is null for all six,
		 * and an ID_ numbered 1 to 6 for the XML stream.
		 */
		private static final String NAME_LOGID = "logID";

		private static final String VARNAME_LOGID = null;

		private static final int ID_LOGID = 1;

		private static final String NAME_CALLER = "caller";

		private static final String VARNAME_CALLER = null;

		private static final int ID_CALLER = 2;

		private static final String NAME_CALLEE = "callee";

		private static final String VARNAME_CALLEE = null;

		private static final int ID_CALLEE = 3;

		private static final String NAME_TIME = "time";

		private static final String VARNAME_TIME = null;

		private static final int ID_TIME = 4;

		private static final String NAME_DURATION = "duration";

		private static final String VARNAME_DURATION = null;

		private static final int ID_DURATION = 5;

		private static final String NAME_TYPE = "type";

		private static final String VARNAME_TYPE = null;

		private static final int ID_TYPE = 6;

		/** 日志标识。 */
		private String logID_;

		/** 主叫号码。 */
		private String caller_;

		/** 被叫号码。 */
		private String callee_;

		/** 呼叫开始时间。 */
		private int time_;

		/** 呼叫时长。 */
		private int duration_;

		/** 通话类型。 */
		private int type_;

		/** 日志标识。 */
		public String getLogID() {
			return logID_;
		}

		public void setLogID(String logID) {
			logID_ = logID;
		}

		/** 主叫号码。 */
		public String getCaller() {
			return caller_;
		}

		public void setCaller(String caller) {
			caller_ = caller;
		}

		/** 被叫号码。 */
		public String getCallee() {
			return callee_;
		}

		public void setCallee(String callee) {
			callee_ = callee;
		}

		/** 呼叫开始时间。 */
		public int getTime() {
			return time_;
		}

		public void setTime(int time) {
			time_ = time;
		}

		/** 呼叫时长。 */
		public int getDuration() {
			return duration_;
		}

		public void setDuration(int duration) {
			duration_ = duration;
		}

		/** 通话类型。 */
		public int getType() {
			return type_;
		}

		public void setType(int type) {
			type_ = type;
		}

		/**
		 * 自定义编码。
		 * @param os 目标输出流。
		 */
		@Override
		public void encodeOne(XmlOutputStream os) {
			// Fields are written as child elements with ids 1 to 6 in order, and
			// decodeOne(XmlInputStream) reads them in the same order with the same ids.
			os.field(ID_LOGID, NAME_LOGID, logID_, VARNAME_LOGID);
			os.field(ID_CALLER, NAME_CALLER, caller_, VARNAME_CALLER);
			os.field(ID_CALLEE, NAME_CALLEE, callee_, VARNAME_CALLEE);
			os.field(ID_TIME, NAME_TIME, time_, VARNAME_TIME);
			os.field(ID_DURATION, NAME_DURATION, duration_, VARNAME_DURATION);
			os.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		}

		/**
		 * 自定义解码。
		 * @param is 源输入流。
		 * @throws XmlCodecException 异常时抛出。
		 */
		@Override
		public void decodeOne(XmlInputStream is) throws XmlCodecException {
			logID_ = is.field(ID_LOGID, NAME_LOGID, logID_, VARNAME_LOGID);
			caller_ = is.field(ID_CALLER, NAME_CALLER, caller_, VARNAME_CALLER);
			callee_ = is.field(ID_CALLEE, NAME_CALLEE, callee_, VARNAME_CALLEE);
			time_ = is.field(ID_TIME, NAME_TIME, time_, VARNAME_TIME);
			duration_ = is.field(ID_DURATION, NAME_DURATION, duration_, VARNAME_DURATION);
			type_ = is.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		}

		/**
		 * 自定义JSON编码。
		 * @param os 目标输出流。
		 */
		@Override
		public void encodeOne(JsonOutStream os) {
			os.write(NAME_LOGID, logID_);
			os.write(NAME_CALLER, caller_);
			os.write(NAME_CALLEE, callee_);
			os.write(NAME_TIME, time_);
			os.write(NAME_DURATION, duration_);
			os.write(NAME_TYPE, type_);
		}

		/**
		 * 自定义JSON解码。
		 * @param is 源输入流。
		 * @throws JsonCodecException 异常时抛出。
		 */
		@Override
		public void decodeOne(JsonInStream is) throws JsonCodecException {
			logID_ = is.read(NAME_LOGID, logID_);
			caller_ = is.read(NAME_CALLER, caller_);
			callee_ = is.read(NAME_CALLEE, callee_);
			time_ = is.read(NAME_TIME, time_);
			duration_ = is.read(NAME_DURATION, duration_);
			type_ = is.read(NAME_TYPE, type_);
		}

		/**
		 * 自定义域列表及子对象的转储实现。
		 * @param os 目标输出流。
		 */
		@Override
		public void dumpOne(Dumper os) {
			os.write(NAME_LOGID, logID_);
			os.write(NAME_CALLER, caller_);
			os.write(NAME_CALLEE, callee_);
			os.write(NAME_TIME, time_);
			os.write(NAME_DURATION, duration_);
			os.write(NAME_TYPE, type_);
		}

		/**
		 * 获取当前消息-XML根标签名称。
		 * @return 当前消息-XML根标签名称。
		 */
		@Override
		public String getRootName() {
			return "log";
		}
	}

	private static final String NAME_RECORDAMOUNT = "recordAmount";

	private static final String VARNAME_RECORDAMOUNT = null;

	private static final int ID_RECORDAMOUNT = 3;

	/**
	 * Names each element inside the list, while NAME_LOGLIST names the wrapping element.
	 */
	private static final String ELEMENTNAME_LOGLIST = "log";

	private static final String NAME_LOGLIST = "logList";

	private static final String VARNAME_LOGLIST = null;

	private static final int ID_LOGLIST = 5;

	/** 日志总数 */
	private int recordAmount_;

	/** 日志列表 */
	private Collection<Log> logList_;

	/** 日志总数 */
	public int getRecordAmount() {
		return recordAmount_;
	}

	/**
	 * recordAmount_ is set on its own. Nothing in this class computes it from the size of logList_
	 * or checks it against that size.
	 */
	public void setRecordAmount(int recordAmount) {
		recordAmount_ = recordAmount;
	}

	/** 日志列表 */
	public Collection<Log> getLogList() {
		return logList_;
	}

	/**
	 * Stores the given collection reference directly, so later changes to that collection are
	 * visible when the message is encoded.
	 */
	public void setLogList(Collection<Log> logList) {
		logList_ = logList;
	}

	/**
	 * 自定义编码。
	 * @param os 目标输出流。
	 */
	@Override
	public void encodeOne(XmlOutputStream os) {
		// The parent part is encoded first. decodeOne(XmlInputStream) also calls super first,
		// which keeps the two in step.
		super.encodeOne(os);
		os.field(ID_RECORDAMOUNT, NAME_RECORDAMOUNT, recordAmount_, VARNAME_RECORDAMOUNT);
		// Passes the wrapper name, the per-entry element name "log" and Log.class together, so the
		// list is written as a wrapping element whose entries use the Log codec.
		os.field(ID_LOGLIST, NAME_LOGLIST, logList_, VARNAME_LOGLIST, ELEMENTNAME_LOGLIST, Log.class);
	}

	/**
	 * 自定义解码。
	 * @param is 源输入流。
	 * @throws XmlCodecException 异常时抛出。
	 */
	@Override
	public void decodeOne(XmlInputStream is) throws XmlCodecException {
		super.decodeOne(is);
		recordAmount_ = is.field(ID_RECORDAMOUNT, NAME_RECORDAMOUNT, recordAmount_, VARNAME_RECORDAMOUNT);
		logList_ = is.field(ID_LOGLIST, NAME_LOGLIST, logList_, VARNAME_LOGLIST, ELEMENTNAME_LOGLIST, Log.class);
	}

	/**
	 * 自定义JSON编码。
	 * @param os 目标输出流。
	 */
	@Override
	public void encodeOne(JsonOutStream os) {
		super.encodeOne(os);
		os.write(NAME_RECORDAMOUNT, recordAmount_);
		// Log.class gives the JSON stream the entry type, and decodeOne(JsonInStream) passes the
		// same class when reading the list back.
		os.write(NAME_LOGLIST, logList_, Log.class);
	}

	/**
	 * 自定义JSON解码。
	 * @param is 源输入流。
	 * @throws JsonCodecException 异常时抛出。
	 */
	@Override
	public void decodeOne(JsonInStream is) throws JsonCodecException {
		super.decodeOne(is);
		recordAmount_ = is.read(NAME_RECORDAMOUNT, recordAmount_);
		logList_ = is.read(NAME_LOGLIST, logList_, Log.class);
	}

	/**
	 * 自定义域列表及子对象的转储实现。
	 * @param os 目标输出流。
	 */
	@Override
	public void dumpOne(Dumper os) {
		super.dumpOne(os);
		os.write(NAME_RECORDAMOUNT, recordAmount_);
		os.write(NAME_LOGLIST, logList_);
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
		// The reply's XML root is the generic "root", while each list entry uses "log".
		return "root";
	}
}
