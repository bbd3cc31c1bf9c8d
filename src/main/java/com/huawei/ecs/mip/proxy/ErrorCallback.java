/*
 * Adds nothing to MsgCallback; its separate type marks the callback that Proxy.connect takes for
 * error acknowledgements.
 */
package com.huawei.ecs.mip.proxy;

/**
 * Receives the acknowledgements that carry an error.
 */
public class ErrorCallback extends MsgCallback
{
	public ErrorCallback(String name, Object param)
	{
		super(name, param);
	}
}
