/*
 * Adds to BaseObj the message identity, the values carried in the binary frame header,
 * whole-message codecs and log forms. The id is the pair of message type, fixed by the AckMsg and
 * ArgMsg bases, and command code, given by each concrete class. encodeAll writes that id before
 * the members so a JSON reader can build the right class first. Codec errors that are caught are
 * logged and returned as false rather than thrown. Subclasses override errid and onProcess to
 * supply a result and handling.
 */
package com.huawei.ecs.mip.common;

import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * Base of all messages: the body members (written by the subclasses) and the frame values that
 * travel in the binary header (serial number, session id, version, crypt and Base64 flags).
 */
public abstract class BaseMsg extends BaseObj
{
	private static final long serialVersionUID = 1L;

	private short sno_;
	private int sessionid_;
	private short version_;
	private boolean crypted_;
	private boolean base64Disabled_;

	public abstract MsgType getMsgType();

	public abstract CmdCode getCmdCode();

	public MsgId getMsgId()
	{
		// Built anew on each call from the two abstract methods, so it always follows the
		// subclass.
		return new MsgId(getMsgType(), getCmdCode());
	}

	public MsgClass getMsgClass()
	{
		return getMsgId().getMsgClass();
	}

	public String getClassName()
	{
		return getClass().getSimpleName();
	}

	// ---- frame values

	/**
	 * Identifies a request and its acknowledgement: the serial number, 0 to 65535.
	 */
	public int id()
	{
		// sno_ is a signed short, and the mask gives its unsigned value. A stored -1 reads as
		// 65535.
		return sno_ & 0xFFFF;
	}

	public short getSno()
	{
		return sno_;
	}

	public void setSno(short sno)
	{
		sno_ = sno;
	}

	public int getSessionid()
	{
		return sessionid_;
	}

	public void setSessionid(int sessionid)
	{
		sessionid_ = sessionid;
	}

	public short getVersion()
	{
		return version_;
	}

	public void setVersion(short version)
	{
		version_ = version;
	}

	public boolean isCrypted()
	{
		return crypted_;
	}

	public void setCrypted(boolean crypted)
	{
		crypted_ = crypted;
	}

	public boolean isBase64Disabled()
	{
		return base64Disabled_;
	}

	public void setBase64Disabled(boolean disabled)
	{
		base64Disabled_ = disabled;
	}

	// ---- result

	/**
	 * Error id of an acknowledgement; 0 means success.
	 */
	public int errid()
	{
		// Requests keep 0, so ok() is true for them. DefaultAckMsg returns its retval instead.
		return 0;
	}

	public String errinfo()
	{
		return null;
	}

	public boolean ok()
	{
		return errid() == 0;
	}

	/**
	 * Handles a received message; the param is the one given to its callback. Processor
	 * subclasses override this.
	 */
	public void onProcess(Object param)
	{
		// The default only logs, so a received message whose class does not override this has no
		// further effect.
		Logger.beginDebug().p("no processor for ").p(info()).end();
	}

	// ---- codecs

	public String toXml()
	{
		XmlOutputStream out = new XmlOutputStream();
		// encode names the fresh stream's root element after getRootName before the members are
		// written.
		encode(out);
		return out.toXml();
	}

	/**
	 * @param style encoding style bits of Node
	 * @param indent spaces per level
	 * @param level starting level
	 */
	public String toXml(int style, int indent, int level)
	{
		XmlOutputStream out = new XmlOutputStream();
		encode(out);
		return out.encode(style, indent, level);
	}

	public boolean fromXml(String xml)
	{
		try
		{
			// A malformed number in the text also yields false here instead of propagating.
			return decodeAll(new XmlInputStream(xml));
		}
		catch (XmlCodecException | NumberFormatException e)
		{
			Logger.beginError().p(getClassName()).p(": ").p(e.getMessage()).end();
			return false;
		}
	}

	/**
	 * Reads the message from a root element of its own name.
	 */
	public boolean decodeAll(XmlInputStream in)
	{
		// The root name is checked before any member is read, so XML for a different message
		// returns false and leaves this object's fields untouched.
		if (!getRootName().equals(in.node().getName()))
		{
			Logger.beginError().p(getClassName()).p(": root ").p(in.node().getName()).p(" is not ").p(getRootName()).end();
			return false;
		}
		try
		{
			// A failure part-way through leaves the members read so far already set.
			decodeOne(in);
			return true;
		}
		catch (XmlCodecException e)
		{
			Logger.beginError().p(getClassName()).p(": ").p(e.getMessage()).end();
			return false;
		}
	}

	public String toJson()
	{
		// Style 0 and indent 0 give the compact form.
		return toJson(0, 0);
	}

	public String toJson(int style, int indent)
	{
		JsonOutStream out = new JsonOutStream(style, indent);
		encodeAll(out);
		return out.toJson();
	}

	/**
	 * Writes the message id, so that JsonInStream.createObject can make the message again, then
	 * the members.
	 */
	public void encodeAll(JsonOutStream out)
	{
		// The JSON decodeAll below reads only the members, not this id.
		out.write(JsonInStream.MSGID, getMsgId().getValue());
		encodeOne(out);
	}

	public boolean decodeAll(JsonInStream in)
	{
		try
		{
			decodeOne(in);
			return true;
		}
		catch (JsonCodecException e)
		{
			Logger.beginError().p(getClassName()).p(": ").p(e.getMessage()).end();
			return false;
		}
	}

	// ---- log forms

	public String toFormattedLogXml()
	{
		return toXml(2, 4, 0);
	}

	/**
	 * The XML with empty members shown too.
	 */
	public String toFormattedLogSampleXml()
	{
		return toXml(2 | 8, 4, 0);
	}

	public String toFormattedLogJson()
	{
		return toJson(2, 4);
	}

	/**
	 * The dump of the members; with head, the frame values first.
	 */
	public String dumpString(boolean head)
	{
		Dumper d = new Dumper();
		// info() puts the class, message id, unsigned serial, session and version ahead of the
		// members.
		if (head) d.write("info", info().toString());
		dump(d);
		return d.toString();
	}

	public Info info()
	{
		return new Info();
	}

	/**
	 * One-line description of the message for logs.
	 */
	public class Info
	{
		@Override
		public String toString()
		{
			// Info is an inner class, so it reads the message's current fields when printed, not
			// when created.
			return getClassName() + "(" + getMsgId() + " sno=" + id() + " session=" + sessionid_ + " v" + version_ + ")";
		}
	}
}
