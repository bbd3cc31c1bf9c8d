/*
 * Implemented by objects that Dumper.print and Dumper.write expand into nested blocks.
 */
package com.huawei.ecs.mtk.util;

/**
 * An object that writes its members to a Dumper.
 */
public interface Dumpable
{
	void dump(Dumper dumper);
}
