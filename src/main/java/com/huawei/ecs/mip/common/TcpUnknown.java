/*
 * Notification under CC_Unknown with the root name TcpUnknown. Its only state is the frame body,
 * which setBody stores and getBody returns; no codec methods are defined here.
 */
package com.huawei.ecs.mip.common;

/**
 * Internal event message: a frame whose message is not registered, or an unknown TCP event. It
 * keeps the body text of the frame.
 */
public class TcpUnknown extends NotifyMsg
{
	private static final long serialVersionUID = 1L;

	public static final CmdCode CMD_CODE = CmdCode.CC_Unknown;

	/**
	 * Null until setBody is called.
	 */
	private String body_;

	public String getBody()
	{
		return body_;
	}

	public void setBody(String body)
	{
		body_ = body;
	}

	@Override
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}

	@Override
	public String getRootName()
	{
		return "TcpUnknown";
	}
}
