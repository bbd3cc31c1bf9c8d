package com.huawei.ecs.mtk.json;

/**
 * JSON syntax or conversion error.
 */
public class JsonCodecException extends Exception
{
	private static final long serialVersionUID = 1L;

	public JsonCodecException(String message)
	{
		super(message);
	}
}
