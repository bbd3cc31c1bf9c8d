/*
 * Builds, parses and re-encodes a message's binary frame, keeping each header field as its own
 * value and the body as bytes. To send, the BaseMsg constructor copies the message's frame values,
 * the body is set, setupLength is called, and encode(true) writes length, header and body. To
 * receive, the byte-array constructor parses a frame, and createMsg makes the registered message
 * class with the frame values copied over.
 */
package com.huawei.ecs.mip.common;

import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.util.Dumper;

/**
 * The binary frame of a message. On the wire each frame is a 4-byte big-endian length (of the
 * rest), then the 12-byte header, then the body:
 * <pre>
 * 0  short version
 * 2  short serial number (sno)
 * 4  short command code
 * 6  byte  header length in 4-byte words (high nibble), message type (low nibble)
 * 7  byte  sender (high nibble), flags: 1 zipped, 2 crypted, 4 Base64 disabled
 * 8  int   session id
 * </pre>
 * A received frame is handled without its length field.
 */
public class BinMsg
{
	/**
	 * Three words is the 12-byte header laid out by encode and the parser. A larger count leaves
	 * zeroed bytes after the twelfth when encoding, and the parser skips them.
	 */
	private static final short HEAD_WORDS = 3;
	/**
	 * These bits share the low nibble of byte 7 and combine, so 3 means zipped and crypted.
	 */
	private static final int ZIPPED = 1;
	private static final int CRYPTED = 2;
	private static final int BASE64_DISABLED = 4;

	private short headWords_ = HEAD_WORDS;
	private short version_;
	private short sno_;
	private int cmd_;
	private int type_;
	private int sender_;
	private int flags_;
	private int sessionid_;
	/**
	 * Starts empty, so encode and setupLength work before a body is set.
	 */
	private byte[] body_ = new byte[0];
	/**
	 * Header plus body length, not counting the 4-byte length field itself.
	 */
	private int length_;

	/**
	 * The header of a message to send from the mobile side.
	 */
	public BinMsg(BaseMsg msg)
	{
		// Frames built from a message are never marked zipped here. The message supplies the other
		// flags, the version and the serial.
		this(HEAD_WORDS, SenderType.ST_Mobile, msg.getMsgType(), msg.getCmdCode(), false, msg.isCrypted(),
			msg.isBase64Disabled(), msg.getVersion(), msg.getSno());
		// The session id is not a constructor parameter, so it is copied afterwards.
		sessionid_ = msg.getSessionid();
	}

	/**
	 * @param headWords header length in 4-byte words
	 */
	public BinMsg(short headWords, SenderType sender, MsgType type, CmdCode cmd, boolean zipped, boolean crypted,
			boolean base64Disabled, short version, int serial)
	{
		headWords_ = headWords;
		sender_ = sender.value();
		type_ = type.value();
		// Only the low 16 bits fit the header field.
		cmd_ = cmd.value() & 0xFFFF;
		// For example, crypted with Base64 disabled gives 2 | 4 = 6.
		flags_ = (zipped ? ZIPPED : 0) | (crypted ? CRYPTED : 0) | (base64Disabled ? BASE64_DISABLED : 0);
		version_ = version;
		// Only the low 16 bits are kept, so 65535 is stored as the short -1.
		sno_ = (short) serial;
		setupLength();
	}

	/**
	 * Parses a frame; a frame being sent starts with its 4-byte length.
	 */
	public BinMsg(byte[] data, boolean sending)
	{
		// In the sending form the leading length is skipped. The body is whatever follows the
		// header, up to the end of the array.
		int off = sending ? 4 : 0;
		if (data.length < off + 12) throw new IllegalArgumentException("frame too short: " + data.length);
		version_ = (short) u16(data, off);
		sno_ = (short) u16(data, off + 2);
		cmd_ = u16(data, off + 4);
		// The byte is sign-extended before the shift, so the mask keeps only four bits. Byte 0x35
		// gives 3 header words and type 5.
		headWords_ = (short) ((data[off + 6] >> 4) & 15);
		type_ = data[off + 6] & 15;
		sender_ = (data[off + 7] >> 4) & 15;
		flags_ = data[off + 7] & 15;
		// Built from two unsigned halves, so bytes 80 00 00 01 give 0x80000001, a negative int.
		sessionid_ = (u16(data, off + 8) << 16) | u16(data, off + 10);
		int head = headWords_ * 4;
		// Rejects header lengths under 12 bytes, where the fields read above would overlap the
		// body, and headers longer than the data.
		if (head < 12 || data.length < off + head) throw new IllegalArgumentException("bad header length " + head);
		// Everything after the header is the body. A 40-byte received frame with 3 header words
		// has a 28-byte body.
		body_ = new byte[data.length - off - head];
		System.arraycopy(data, off + head, body_, 0, body_.length);
		setupLength();
	}

	/**
	 * A frame from its parts.
	 * @param length whole length, the 4-byte length field included
	 * @param code bytes 4 to 7 of the header: command code, header words and type, sender and flags
	 */
	public BinMsg(short version, int length, short serial, int code, byte[] body)
	{
		version_ = version;
		sno_ = serial;
		// code 0x00153421 gives command 0x15, 3 header words, type 4, sender 2 and flags 1
		// (zipped).
		cmd_ = (code >>> 16) & 0xFFFF;
		headWords_ = (short) ((code >> 12) & 15);
		type_ = (code >> 8) & 15;
		sender_ = (code >> 4) & 15;
		flags_ = code & 15;
		body_ = body;
		// The stored length excludes its own field and is taken as given, not computed from the
		// body.
		length_ = length - 4;
	}

	private static int u16(byte[] b, int i)
	{
		// Reads two bytes big-endian as 0 to 65535. The & 0xFF undoes the sign extension of Java's
		// byte.
		return ((b[i] & 0xFF) << 8) | (b[i + 1] & 0xFF);
	}

	private static void put16(byte[] b, int i, int v)
	{
		// Writes the low 16 bits big-endian; the byte casts drop any higher bits of v.
		b[i] = (byte) (v >> 8);
		b[i + 1] = (byte) v;
	}

	/**
	 * The frame bytes; when sending, with the 4-byte length in front.
	 */
	public byte[] encode(boolean sending)
	{
		int off = sending ? 4 : 0;
		int head = headWords_ * 4;
		// The array size follows the header word count and the body, not length_. length_ only
		// fills the first four bytes when sending.
		byte[] res = new byte[off + head + body_.length];
		if (sending)
		{
			// Written as two halves, so all 32 bits go out big-endian.
			put16(res, 0, length_ >>> 16);
			put16(res, 2, length_);
		}
		put16(res, off, version_);
		put16(res, off + 2, sno_);
		put16(res, off + 4, cmd_);
		// The header word count goes in the high nibble and the type in the low one: 3 words and
		// type 1 give 0x31.
		res[off + 6] = (byte) ((headWords_ << 4) | (type_ & 15));
		res[off + 7] = (byte) ((sender_ << 4) | (flags_ & 15));
		put16(res, off + 8, sessionid_ >>> 16);
		put16(res, off + 10, sessionid_);
		System.arraycopy(body_, 0, res, off + head, body_.length);
		return res;
	}

	/**
	 * Sets the length to that of the header and the current body.
	 */
	public void setupLength()
	{
		// Must be called again after setBody, which does not update the length. Three words and a
		// 100-byte body give 112.
		length_ = headWords_ * 4 + body_.length;
	}

	/**
	 * Length of the frame without its 4-byte length field.
	 */
	public int getLength()
	{
		return length_;
	}

	public byte[] getBody()
	{
		return body_;
	}

	public void setBody(byte[] body)
	{
		// null becomes an empty body, so encode can still copy it.
		body_ = body == null ? new byte[0] : body;
	}

	/**
	 * Hex dump of the header.
	 */
	public String headBytes()
	{
		// Encodes without the length field and passes the header length, headWords_ * 4, with the
		// bytes.
		return Dumper.dump(new Bytes(encode(false), headWords_ * 4));
	}

	private void flag(int flag, boolean on)
	{
		// Sets or clears one bit and leaves the others; in this class only setZipped uses it.
		flags_ = on ? (flags_ | flag) : (flags_ & ~flag);
	}

	public boolean isZipped()
	{
		return (flags_ & ZIPPED) != 0;
	}

	public void setZipped(boolean zipped)
	{
		flag(ZIPPED, zipped);
	}

	public boolean isCrypted()
	{
		return (flags_ & CRYPTED) != 0;
	}

	public boolean isBase64Disabled()
	{
		return (flags_ & BASE64_DISABLED) != 0;
	}

	public MsgType getMsgType()
	{
		return MsgType.get(type_);
	}

	public CmdCode getCmdCode()
	{
		return CmdCode.get(cmd_);
	}

	public SenderType getSender()
	{
		return SenderType.get(sender_);
	}

	public short getVersion()
	{
		return version_;
	}

	public short getSno()
	{
		return sno_;
	}

	public void setSessionid(int sessionid)
	{
		sessionid_ = sessionid;
	}

	/**
	 * An empty message of the registered class for this frame's type and command, with the frame
	 * values set; null if none is registered.
	 */
	public BaseMsg createMsg()
	{
		// The command goes into bits 8 and up and the type into the low byte, so command 0x15 with
		// type 1 gives 0x1501. Only the frame values are copied; the body is left for the caller
		// to decode.
		BaseMsg msg = MsgFactory.createObject(new MsgId(((cmd_ & 0xFFFF) << 8) | (type_ & 0xFF)));
		if (msg == null) return null;
		msg.setSno(sno_);
		msg.setSessionid(sessionid_);
		msg.setVersion(version_);
		msg.setCrypted(isCrypted());
		msg.setBase64Disabled(isBase64Disabled());
		return msg;
	}

	/**
	 * The 8-character key string of a session: its id in hexadecimal.
	 */
	public static String getKeyString(int sessionid)
	{
		String hex = Integer.toHexString(sessionid);
		// Pads to eight characters on the left: session 0x1a2b gives 00001a2b. A negative id
		// already has eight hex digits, so nothing is added.
		return "00000000".substring(hex.length()) + hex;
	}

	public String info()
	{
		// Falls back to the raw command in hex when CmdCode has no constant for it. The serial is
		// shown unsigned.
		return "cmd=" + (getCmdCode() == null ? "0x" + Integer.toHexString(cmd_) : getCmdCode().toString())
			+ " type=" + getMsgType() + " sno=" + (sno_ & 0xFFFF);
	}

	@Override
	public String toString()
	{
		return info() + " v" + version_ + " sender=" + getSender() + " session=" + sessionid_
			+ (isZipped() ? " zipped" : "") + (isCrypted() ? " crypted" : "") + (isBase64Disabled() ? " nobase64" : "")
			+ " body=" + body_.length;
	}
}
