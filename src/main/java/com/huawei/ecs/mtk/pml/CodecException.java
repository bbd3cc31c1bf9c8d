package com.huawei.ecs.mtk.pml;

/**
 * PML syntax or conversion error.
 */
public class CodecException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CodecException(String message)
	{
		super(message);
	}
}
