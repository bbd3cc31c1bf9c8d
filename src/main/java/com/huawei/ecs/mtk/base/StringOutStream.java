package com.huawei.ecs.mtk.base;

/**
 * A fluent string builder.
 */
public class StringOutStream
{
	private final StringBuilder sb_ = new StringBuilder(64);

	public static StringOutStream begin()
	{
		return new StringOutStream();
	}

	public StringOutStream p(Object value)
	{
		sb_.append(value);
		return this;
	}

	public StringOutStream nl()
	{
		sb_.append('\n');
		return this;
	}

	@Override
	public String toString()
	{
		return sb_.toString();
	}
}
