/*
 * Lets subclasses get a toString built from the dump by implementing only dump.
 */
package com.huawei.ecs.mtk.util;

/**
 * Base of dumpable objects: toString prints the dump.
 */
public abstract class DumpObj implements Dumpable
{
	@Override
	public String toString()
	{
		return Dumper.print(this);
	}
}
