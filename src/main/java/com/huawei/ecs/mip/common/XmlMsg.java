package com.huawei.ecs.mip.common;

import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.Node;

/** 本类用于MIP二进制数据与XML字符串的转换	 */
public class XmlMsg
{
	private BinMsg header_;
	private String bodyXml_;
	
	public XmlMsg()
	{
		// nothing
	}

	/**
	 * 从二进制消息取值，生成XML消息对象。<br/> 
	 * @param src 二进制消息数组，通常是从TCP通道上读取的数据。
	 * @param sending 是否发送消息
	 * @throws Exception 异常，包括解码、解压缩、加解密异常。
	 */
	public XmlMsg(byte[] src, boolean sending) throws Exception
	{
		decodeBuf(src, sending);
	}
	
	/**
	 * 从二进制消息取值，生成XML消息对象。<br/> 
	 * @param version 版本号。
	 * @param length 消息总长度，包括本字段的4字节。
	 * @param serial 流水号。
	 * @param code 消息码。
	 * @param body 二进制的消息包体数组。
	 * @param sending 是否发送消息
	 * @throws Exception 异常，包括解码、解压缩、加解密异常。
	 */
	public XmlMsg(short version, int length, short serial, int code, byte[] body, boolean sending) throws Exception
	{
		decodeFrom(version, length, serial, code, body, sending);
	}

	/**
	 * 从指定的消息对象生成一个XML消息对象实例（按发送方向编码）。<br/> 
	 * @param msg 一条消息对象。
	 * @throws Exception 异常，包括编码、压缩、加密异常。
	 */
	public XmlMsg(BaseMsg msg) throws Exception
	{
		encodeMsg(msg, true);
	}
	
	/**
	 * 从指定的消息参数与包体生成一个XML消息对象实例。<br/> 
	 * @param type 消息类型：请求，响应，事件，通知。
	 * @param cmdcode 消息码枚举。
	 * @param crypto 是否压缩。
	 * @param crypted 是否加密。
	 * @param base64dis 是否取消Base64编码（仅在二进制外部有效，而文本始终是Base64的）。
	 * @param version 版本号。
	 * @param serial 流水号。
	 * @param body 消息包体。
	 * @throws Exception 异常，包括编码、压缩、加密、Base64异常。
	 */
	public XmlMsg(MsgType type, CmdCode cmdcode, boolean crypto, boolean crypted,
			boolean base64dis, short version, int serial, String body) throws Exception
	{
		encodeMsg(type, cmdcode, crypto, crypted, base64dis, version, serial, body);
	}

	/**
	 * 从消息对象取值，生成二进制XML消息对象。<br/> 
	 * 可以交给TCP通道发送，亦可以入库或入MQ（AMQP）。
	 * @param msg 一条消息对象，即任意消息类的实例。
	 * @param sending 是否发送消息
	 * @throws Exception 异常，包括编码、压缩、加密异常。
	 */
	public void encodeMsg(BaseMsg msg, boolean sending) throws Exception
	{
		header_ = new BinMsg(msg);
		bodyXml_ = msg.toXml();
		encodeBody(sending);
	}
	
	private void encodeMsg(MsgType type, CmdCode cmdcode, boolean crypto, boolean crypted,
			boolean base64dis, short version, int serial, String body) throws Exception
	{
		header_ = new BinMsg((short) 3, SenderType.ST_Mobile, type, cmdcode, 
			crypto, crypted, base64dis, version, serial);
		bodyXml_ = body;
		encodeBody(true);
	}
	
	private void encodeBody(boolean sending) throws Exception
	{
		if(Logger.isVerboseLoggable("XML"))
		{
			Logger.beginVerbose("XML").p(MIP_MSG_DIR(sending))
				.p("message body xml = ").p(bodyXml_).end();
		}
		byte[] xml;
		// Notify messages below version 3 carry plain UTF-8 with no zip, encryption or Base64, and
		// the zipped flag is left as it was.
		if(header_.getMsgType() == MsgType.MT_NOTIFY && header_.getVersion() < 3)
		{
			xml = Functions.toUtf8(bodyXml_);
			header_.setBody(xml);
			header_.setupLength();
			return;
		}
		else
		{
			xml = Functions.toUtf8(bodyXml_);
		}
		// The threshold counts characters, not encoded bytes: a body of 1025 characters is zipped,
		// one of 1024 is not.
		header_.setZipped(bodyXml_.length() > 1024);
		// Order matters: zip, then encrypt, then Base64; decodeBody undoes these steps in reverse.
		if(header_.isZipped()) 
			xml = Functions.zip(xml);
		if(header_.isCrypted()) 
			xml = Proxy.encrypt(xml);
		// When Base64 is enabled the body holds the Base64 text as UTF-8 bytes, not the raw
		// result.
		if(header_.isBase64Disabled())
		{
			header_.setBody(xml);
		}
		else
		{
			header_.setBody(Functions.toUtf8(Functions.base64(xml)));
		}
		// The length is set last so it covers the final body bytes.
		header_.setupLength();
	}
	
	private void decodeBody(boolean sending) throws Exception
	{
		byte[] xml;
		// Must match the same version and type test as encodeBody, or the two sides disagree on
		// the body format.
		if(header_.getMsgType() == MsgType.MT_NOTIFY && header_.getVersion() < 3)
		{
			bodyXml_ =Functions.fromUtf8(header_.getBody());
		}
		else
		{
			if(header_.isBase64Disabled())
			{
				xml = header_.getBody();
			}
			else
			{
				xml = Functions.unbase64(Functions.fromUtf8(header_.getBody()));
			}
			// Decrypt before unzip, the reverse of encodeBody.
			if(header_.isCrypted()) xml = Proxy.decrypt(xml);
			if(header_.isZipped()) xml = Functions.unZip(xml);
			bodyXml_ = Functions.fromUtf8(xml);
		}
		
		if(Logger.isVerboseLoggable("XML"))
		{
			Logger.beginVerbose("XML").p(MIP_MSG_DIR(sending))
				.p("message body xml = ").p(bodyXml_).end();
		}
	}
	
	/**
	 * 将解码后得到的二进制消息转换成MIP消息对象，MIP消息是一个对象，
	 * 而不是字节数组（二进制消息）或Xml字符串。<br/>
	 * 示例：<br/>
	 * <code>
	 * BaseMsg msg = xml.decodeMsg(false);
	 * </code>
	 * @return 无消息头或包体、或包体解析失败时返回null。否则返回一个MIP消息对象。
	 */
	public BaseMsg decodeMsg(boolean sending)
	{
		// An empty body is treated like a missing one and yields null.
		if(header_ == null || bodyXml_ == null || bodyXml_.length() == 0) return null;

		BaseMsg msgp = (BaseMsg)header_.createMsg();
		if(msgp == null) return msgp;
		if(!msgp.fromXml(bodyXml_)) return null;
		return msgp;
	}
	
	/**
	 * 将本XML消息对象编码为二进制数组。<br/>
	 * 可以用于TCP通道发送或录入，也可以用于AMQP上发送。<br/>
	 * 示例：<br/>
	 * <code>
	 * sock.write(xmsg.encodeBuf(false));
	 * </code>
	 * @param sending 是否发送消息
	 * @return 返回二进制数组引用。
	 */
	public byte[] encodeBuf(boolean sending)
	{
		byte[] res = header_.encode(sending);
		String msgd = MIP_MSG_DIR(sending);
		// Each logger level is tested first so the dump helpers are only built when needed.
		if(Logger.isInfoLoggable())
		{
			// DumpHead defers the hex dump until the logger calls toString.
			Logger.beginInfo().p(msgd).p(res.length).p(" bytes ").p(new DumpHead(res, sending))
				.p(" ").p(header_).end();
		}
 		if(Logger.isVerboseLoggable())
		{
			Logger.beginVerbose().p(msgd).p("xml = ").p(showXmlMsg(sending)).end();
 			Logger.beginVerbose().p(msgd).p("json = ").p(showJsonMsg(sending)).end();
		}
		if(Logger.isDebugLoggable())
		{
			Logger.beginDebug().p(msgd).p("msg = ").p(showMsg(sending)).end();
		}
  		return res;
	}
		
	/**
	 * 从已解码的消息头取值，生成XML消息对象。<br/> 
	 * @param src 已解码的二进制消息头。
	 * @param sending 是否发送消息
	 * @throws Exception 异常，包括解码、解压缩、加解密异常。
	 */
	public void decodeBuf(BinMsg src, boolean sending) throws Exception
	{
		header_ = src;
		decodeBody(sending);
 
		String msgd = MIP_MSG_DIR(sending);
		if(Logger.isInfoLoggable())
		{
			// getLength excludes the 4-byte length field, so 4 is added to log the full message
			// size.
			Logger.beginInfo().p(msgd).p(header_.getLength() + 4).p(" bytes ").p(header_.headBytes()).p(" ").p(header_).end();
		}
 		if(Logger.isVerboseLoggable())
		{
			Logger.beginVerbose().p(msgd).p("xml = ").p(showXmlMsg(sending)).end();
 			Logger.beginVerbose().p(msgd).p("json = ").p(showJsonMsg(sending)).end();
		}
		if(Logger.isDebugLoggable())
		{
			Logger.beginDebug().p(msgd).p("msg = ").p(showMsg(sending)).end();
		}
 
	}

	/**
	 * @param src 二进制消息数组，通常是从TCP通道上读取的数据。
	 * @param sending 是否发送消息
	 * @throws Exception 异常。
	 */
	public void decodeBuf(byte[] src, boolean sending) throws Exception
	{ 
		decodeBuf(new BinMsg(src, sending), sending);
	}

	/**
	 * 从二进制消息取值，生成XML消息对象。<br/> 
	 * @param version 版本号。
	 * @param length 消息总长度，包括本字段的4字节。
	 * @param serial 流水号。
	 * @param code 消息码。
	 * @param body 二进制的消息包体数组。
	 * @param sending 是否发送消息
	 * @throws Exception 异常，包括解码、解压缩、加解密异常。
	 */
	public void decodeFrom(short version, int length, short serial, int code, byte[] body, boolean sending) throws Exception
	{ 
		decodeBuf(new BinMsg(version, length, serial, code, body), sending);
	}

	/**
	 * @return the header
	 */
	public BinMsg header()
	{
		return header_;
	}

	/**
	 * @return the bodyXml
	 */
	public String bodyXml()
	{
		return bodyXml_;
	}
	
	private class DumpHead
	{
		byte[] bytes; 
		boolean sending;
		
		DumpHead(byte[] bytes, boolean sending)
		{
			this.bytes = bytes; 
			this.sending = sending;
		}
		
		public String toString()
		{
			// The dumped head is 16 bytes when sending and 12 when receiving.
			return Dumper.dump(new Bytes(bytes, sending ? 16 : 12));
		}
	};
	
	/**
	 * 取出包体字符串，并做一定格式化。<br/> 
	 * @return 用于显示的XML格式化字符串。
	 */
	public FormattedBody formatedBody()
	{
		return new FormattedBody();
	}
	
	/**
	 * 取出包体字符串，并做一定格式化。<br/> 
	 */
	public class FormattedBody
	{
		/**
		 * Formats lazily, on each toString call, from the current body.
		 */
		public String toString()
		{
			return Node.fromXml(bodyXml_).toFormatted();
		}
	}

	/**
	 * 取出包体字符串，并做一定格式化。<br/> 
	 * @return 用于显示的XML格式化字符串。
	 */
	public ShowXmlMsg showXmlMsg(boolean sending)
	{
		return new ShowXmlMsg(sending);
	}
	
	/**
	 * 取出包体字符串，并做一定格式化。<br/> 
	 */
	public class ShowXmlMsg
	{
		boolean sending_;
		ShowXmlMsg(boolean sending)
		{
			sending_ = sending;
		}
		
		public String toString()
		{
			// Decodes the body again on every toString; an undecodable body falls back to the raw
			// formatted XML.
			BaseMsg msg = decodeMsg(sending_);
			if(msg == null)
				return "<<< UNKNOWN >>> " + formatedBody();
			else
				return msg.toFormattedLogXml();
		}
	}
	
	/**
	 * 取出包体字符串，并做一定格式化。<br/> 
	 * @return 用于显示的JSON格式化字符串。
	 */
	public ShowJsonMsg showJsonMsg(boolean sending)
	{
		return new ShowJsonMsg(sending);
	}
	
	/**
	 * 取出包体字符串，并做一定格式化。<br/> 
	 */
	public class ShowJsonMsg
	{
		boolean sending_;
		ShowJsonMsg(boolean sending)
		{
			sending_ = sending;
		}
		
		public String toString()
		{
			BaseMsg msg = decodeMsg(sending_);
			if(msg == null)
				return "<<< UNKNOWN >>> " + formatedBody();
			else
				return msg.toFormattedLogJson();
		}
	}
	
	/**
	 * 取出包体字符串，并做一定格式化。<br/> 
	 * @return 用于显示的MIP消息格式化字符串。
	 */
	public ShowMsg showMsg(boolean sending)
	{
		return new ShowMsg(sending);
	}
	
	/**
	 * 取出包体字符串，并做一定格式化。<br/> 
	 */
	public class ShowMsg
	{
		boolean sending_;
		ShowMsg(boolean sending)
		{
			sending_ = sending;
		} 

		public String toString()
		{
			BaseMsg msg = decodeMsg(sending_);
			if(msg == null)
				return "<<< UNKNOWN >>> " + formatedBody();
			else
				return msg.dumpString(true);
		}
	}

	private static String MIP_MSG_DIR(boolean sending)
	{ 
		return (sending?"SEND ":"RECV ");
	}
}
