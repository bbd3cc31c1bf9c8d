package com.huawei.ecs.mtk.pml;

import com.huawei.ecs.mtk.pml.ntv.Unit;
import com.huawei.ecs.mtk.util.Base64;

import java.util.Collection;

/**
 * Builds PML: each write adds a named child unit to the root unit.
 */
public class PmlOutStream
{
	private final Unit root_;

	public PmlOutStream()
	{
		this(new Unit());
	}

	private PmlOutStream(Unit root)
	{
		root_ = root;
	}

	public Unit unit()
	{
		return root_;
	}

	/**
	 * Writes a value: PmlCodecInterface objects and collections as child units, byte arrays in
	 * Base64, anything else as its text. Null values are left out.
	 */
	public void write(String name, Object value)
	{
		if (value == null) return;
		root_.add(toUnit(name, value));
	}

	private static Unit toUnit(String name, Object value)
	{
		Unit u = new Unit(name, null, null);
		if (value instanceof PmlCodecInterface)
		{
			PmlOutStream sub = new PmlOutStream(u);
			((PmlCodecInterface) value).encode(sub);
		}
		else if (value instanceof Collection)
		{
			for (Object item : (Collection<?>) value)
			{
				if (item != null) u.add(toUnit(null, item));
			}
		}
		else if (value instanceof byte[])
		{
			u.value(Base64.encode((byte[]) value));
		}
		else
		{
			u.value(String.valueOf(value));
		}
		return u;
	}

	/**
	 * The root unit, or for an unnamed root its children, e.g. "default(INFO)TCP(DEBUG)".
	 */
	public String toPml()
	{
		if (!root_.nameIsEmpty()) return root_.toString();
		return root_.valueString() == null ? "" : root_.valueString();
	}

	public String toFormattedPml()
	{
		StringBuilder sb = new StringBuilder();
		if (!root_.nameIsEmpty()) root_.encode(sb, true, "");
		else for (Unit u : root_.children()) u.encode(sb, true, "");
		return sb.toString();
	}
}
