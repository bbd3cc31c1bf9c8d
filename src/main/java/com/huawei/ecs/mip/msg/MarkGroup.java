/*
 * Models a MarkGroup request under a root element containing an ActionType element, a user element
 * and a list element. The list holds one groupID child per entry, each with a recvMsg attribute
 * and its id as element text. The outer codec methods pass the list to the stream with
 * GroupID.class and the child name groupID, so each entry goes through GroupID's own encode and
 * decode methods. All three output paths visit the fields in the same order; JSON uses the key
 * actionType, while XML uses the element name ActionType.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

public class MarkGroup extends ArgMsg
{
	/**
     * <ActionType>MarkGroup</ActionType><user>...</user><list><groupID recvMsg="1">xxxxx</groupID><groupID recvMsg="1">xxxxx</groupID><groupID recvMsg="1">xxxxx</groupID></list>
     */
	public static class GroupID extends BaseObj
	{
		private static final long serialVersionUID = 8367485987749815802L;
		private static final String NAME_RECVMSG = "recvMsg";
		private static final int ID_RECVMSG = 1;
		private static final String VARNAME_RECVMSG = null;
		/**
		 * Defaults to 0 if setRecvMsg is never called; the sample sends 1.
		 */
		private int recvMsg_;
		/**
		 * Unlike the other constants, the element name is null and the var name is value, because
		 * the value is carried as the groupID element's text, as in <groupID
		 * recvMsg="1">xxxxx</groupID>.
		 */
		private static final String NAME_VALUE = null;
		private static final int ID_VALUE = 2;
		private static final String VARNAME_VALUE = "value";
		
		private String value_; 

		/**
		 * Get 'recvMsg'
		 * 
		 * @return recvMsg_
		 */
		public int getRecvMsg()
		{
			return this.recvMsg_;
		}

		/**
		 * Set 'recvMsg'
		 * 
		 * @param recvMsg_
		 */
		public void setRecvMsg(int recvMsg_)
		{
			this.recvMsg_ = recvMsg_;
		}

		/**
		 * Get 'value'
		 * 
		 * @return value_
		 */
		public String getValue()
		{
			return this.value_;
		}

		/**
		 * Set 'value'
		 * 
		 * @param value_
		 */
		public void setValue(String value_)
		{
			this.value_ = value_;
		}

		@Override
		public void encodeOne(XmlOutputStream xos)
		{
			xos.attr(ID_RECVMSG, NAME_RECVMSG, this.recvMsg_, VARNAME_RECVMSG);
			// content takes the var name before the element name, the reverse of attr. decodeOne
			// passes them in the same order.
			xos.content(ID_VALUE, VARNAME_VALUE, this.value_, NAME_VALUE);
		}

		@Override
		public void decodeOne(XmlInputStream xis) throws XmlCodecException
		{
			this.recvMsg_ = xis.attr(ID_RECVMSG, NAME_RECVMSG, this.recvMsg_, VARNAME_RECVMSG);
			// The current value is passed in and the returned one replaces it, so a fresh entry
			// offers 0 and null.
			this.value_ = xis.content(ID_VALUE, VARNAME_VALUE, this.value_, NAME_VALUE);
		}

		@Override
		public void encodeOne(JsonOutStream jos)
		{
			jos.write("recvMsg", this.recvMsg_);
			jos.write("value", this.value_);
		}

		@Override
		public void decodeOne(JsonInStream jis) throws JsonCodecException
		{
			this.recvMsg_ = jis.read("recvMsg", this.recvMsg_);
			this.value_ = jis.read("value", this.value_);
		}

		@Override
		public void dumpOne(Dumper dr)
		{
			dr.write("recvMsg", this.recvMsg_);
			dr.write("value", this.value_);
		}

		@Override
		public String getRootName()
		{
			// Same text as ELEMENTNAME_LIST, the child name the outer message passes to the stream
			// for list entries.
			return "groupID";
		}
	}

	public static final CmdCode CMD_CODE = CmdCode.CC_MarkGroup;

	private static final long serialVersionUID = 4422942113890406538L;

	private static final String NAME_ACTIONTYPE = "ActionType";

	private static final int ID_ACTIONTYPE = 1;

	private static final String VARNAME_ACTIONTYPE = null;

	private static final String NAME_USER = "user";

	private static final int ID_USER = 2;

	private static final String VARNAME_USER = null;

	/**
	 * Child element name for each list entry, distinct from the wrapper element name list.
	 */
	private static final String ELEMENTNAME_LIST = "groupID";

	private static final String NAME_LIST = "list";

	private static final int ID_LIST = 3;

	private static final String VARNAME_LIST = null;

	/**
	 * Preset, so a new message already carries MarkGroup as its action.
	 */
	private String actionType_ = "MarkGroup";

	private String user_;

	/**
	 * Null until setList is called or decoding fills it. getList returns this same collection
	 * object, so changes made through it affect what is later encoded.
	 */
	private Collection<GroupID> list_;

	/**
	 * Get 'ActionType'
	 * 
	 * @return actionType_
	 */
	public String getActionType()
	{
		return this.actionType_;
	}

	/**
	 * Set 'ActionType'
	 * 
	 * @param actionType_
	 */
	public void setActionType(final String actionType_)
	{
		this.actionType_ = actionType_;
	}

	/**
	 * Get 'user'
	 * 
	 * @return user_
	 */
	public String getUser()
	{
		return this.user_;
	}

	/**
	 * Set 'user'
	 * 
	 * @param user_
	 */
	public void setUser(final String user_)
	{
		this.user_ = user_;
	}

	/**
	 * Get 'list'
	 * 
	 * @return list_
	 */
	public Collection<GroupID> getList()
	{
		return this.list_;
	}

	/**
	 * Set 'list'
	 * 
	 * @param list_
	 */
	public void setList(final Collection<GroupID> list_)
	{
		this.list_ = list_;
	}

	@Override
	public void encodeOne(final XmlOutputStream xos)
	{
		xos.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, this.actionType_, VARNAME_ACTIONTYPE);
		xos.field(ID_USER, NAME_USER, this.user_, VARNAME_USER);
		// Passes the wrapper name list, the entry name groupID and GroupID.class, which gives
		// <list><groupID …>…</groupID>…</list>.
		xos.field(ID_LIST, NAME_LIST, this.list_, VARNAME_LIST, ELEMENTNAME_LIST, GroupID.class);
	}

	@Override
	public void decodeOne(final XmlInputStream xis) throws XmlCodecException
	{
		this.actionType_ = xis.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, this.actionType_, VARNAME_ACTIONTYPE);
		this.user_ = xis.field(ID_USER, NAME_USER, this.user_, VARNAME_USER);
		// The current list_ is passed in and the returned collection replaces it.
		this.list_ = xis.field(ID_LIST, NAME_LIST, this.list_, VARNAME_LIST, ELEMENTNAME_LIST, GroupID.class);
	}

	@Override
	public void encodeOne(final JsonOutStream jos)
	{
		jos.write("actionType", this.actionType_);
		jos.write("user", this.user_);
		// JSON writes the list under the key list with GroupID.class, but without the groupID
		// element name that the XML call uses.
		jos.write("list", this.list_, GroupID.class);
	}

	@Override
	public void decodeOne(final JsonInStream jis) throws JsonCodecException
	{
		this.actionType_ = jis.read("actionType", this.actionType_);
		this.user_ = jis.read("user", this.user_);
		this.list_ = jis.read("list", this.list_, GroupID.class);
	}

	@Override
	public void dumpOne(final Dumper dr)
	{
		dr.write("actionType", this.actionType_);
		dr.write("user", this.user_);
		dr.write("list", this.list_);
	}

	@Override
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}

	@Override
	public String getRootName()
	{
		// The action is named by the ActionType element, not by this generic root name.
		return "root";
	}
}
