/*
 * Adds no fields: presence-stanza acknowledgements reuse the type and error coding of IqErrorMsg
 * unchanged.
 */
package com.huawei.ecs.mip.common;

/**
 * Acknowledgement in the form of an presence stanza: an error is {@code <presence type="error"><error
 * code="...">text</error></presence>}.
 */
public abstract class PresenceErrorMsg extends IqErrorMsg
{
	private static final long serialVersionUID = 1L;
}
