/*
 * Adds no fields: message-stanza acknowledgements reuse the type and error coding of IqErrorMsg
 * unchanged.
 */
package com.huawei.ecs.mip.common;

/**
 * Acknowledgement in the form of an message stanza: an error is {@code <message type="error"><error
 * code="...">text</error></message>}.
 */
public abstract class MessageErrorMsg extends IqErrorMsg
{
	private static final long serialVersionUID = 1L;
}
