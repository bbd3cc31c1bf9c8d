package com.huawei.ecs.mtk.log;

/**
 * Log levels, lowest first. A line is logged when its level is at least the level of its tag;
 * OUT is program output and always passes.
 */
public enum LogLevel
{
	VERBOSE(0), DEBUG(1), INFO(2), WARN(3), ERROR(4), OUT(5);

	private final int value_;

	LogLevel(int value)
	{
		value_ = value;
	}

	public int value()
	{
		return value_;
	}

	/**
	 * Level by name (any case), or null for an unknown name.
	 */
	public static LogLevel get(String name)
	{
		for (LogLevel l : values())
		{
			if (l.name().equalsIgnoreCase(name.trim())) return l;
		}
		return null;
	}
}
