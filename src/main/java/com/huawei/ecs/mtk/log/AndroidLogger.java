package com.huawei.ecs.mtk.log;

/**
 * Logger for the app: loggable lines go to logcat and to the log file, if one is set.
 */
public class AndroidLogger extends LoggerBase
{
	public AndroidLogger()
	{
		super();
	}

	@Override
	public boolean isLoggable(String tag, LogLevel level)
	{
		return isFileLoggable(tag, level);
	}

	@Override
	public void write(Logger logger)
	{
		if (!isLoggable(logger.tag_, logger.level_)) return;
		android.util.Log.println(priority(logger.level_), logger.tag_, logger.text());
		writeLogFile(logger.toString());
	}

	private static int priority(LogLevel level)
	{
		switch (level)
		{
			case VERBOSE:
				return android.util.Log.VERBOSE;
			case DEBUG:
				return android.util.Log.DEBUG;
			case WARN:
				return android.util.Log.WARN;
			case ERROR:
				return android.util.Log.ERROR;
			default:
				return android.util.Log.INFO;
		}
	}
}
