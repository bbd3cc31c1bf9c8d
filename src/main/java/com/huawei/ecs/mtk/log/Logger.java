package com.huawei.ecs.mtk.log;

import com.huawei.ecs.mtk.pml.PmlInStream;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One log line, built with p(..) and written by end() to the installed LoggerBase; plus the
 * static front end of the logging. Nothing is logged until a logger is set.
 */
public class Logger
{
	public static final String VERSION__ = "MTK 1.0";

	/** Tag of lines that give none. */
	private static final String DEFAULT_TAG = "ECS";

	private static volatile LoggerBase logger_;

	public final String tag_;
	public final LogLevel level_;
	private final long time_ = System.currentTimeMillis();
	private final String thread_ = Thread.currentThread().getName();
	private final StringBuilder text_ = new StringBuilder(64);

	private Logger(String tag, LogLevel level)
	{
		tag_ = tag == null ? DEFAULT_TAG : tag;
		level_ = level;
	}

	// ---- building a line

	public Logger p(Object value)
	{
		if (value instanceof Throwable)
		{
			StringWriter sw = new StringWriter();
			((Throwable) value).printStackTrace(new PrintWriter(sw));
			text_.append(sw.toString().trim());
		}
		else
		{
			text_.append(value);
		}
		return this;
	}

	public void end()
	{
		LoggerBase logger = logger_;
		if (logger != null) logger.write(this);
	}

	public void end(Object value)
	{
		p(value).end();
	}

	public String text()
	{
		return text_.toString();
	}

	@Override
	public String toString()
	{
		LoggerBase logger = logger_;
		String pid = logger == null ? null : logger.getPid();
		StringBuilder sb = new StringBuilder(text_.length() + 64);
		sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(time_)));
		if (pid != null) sb.append(' ').append(pid);
		sb.append(" [").append(thread_).append("] ").append(level_).append(' ').append(tag_).append(": ");
		return sb.append(text_).toString();
	}

	// ---- starting a line

	public static Logger begin()
	{
		return begin(DEFAULT_TAG, LogLevel.OUT);
	}

	public static Logger begin(String tag)
	{
		return begin(tag, LogLevel.OUT);
	}

	public static Logger begin(String tag, LogLevel level)
	{
		return new Logger(tag, level);
	}

	public static Logger beginVerbose()
	{
		return beginVerbose(DEFAULT_TAG);
	}

	public static Logger beginVerbose(String tag)
	{
		return begin(tag, LogLevel.VERBOSE);
	}

	public static Logger beginDebug()
	{
		return beginDebug(DEFAULT_TAG);
	}

	public static Logger beginDebug(String tag)
	{
		return begin(tag, LogLevel.DEBUG);
	}

	public static Logger beginInfo()
	{
		return beginInfo(DEFAULT_TAG);
	}

	public static Logger beginInfo(String tag)
	{
		return begin(tag, LogLevel.INFO);
	}

	public static Logger beginWarn()
	{
		return beginWarn(DEFAULT_TAG);
	}

	public static Logger beginWarn(String tag)
	{
		return begin(tag, LogLevel.WARN);
	}

	public static Logger beginError()
	{
		return beginError(DEFAULT_TAG);
	}

	public static Logger beginError(String tag)
	{
		return begin(tag, LogLevel.ERROR);
	}

	public static Logger beginOut()
	{
		return beginOut(DEFAULT_TAG);
	}

	public static Logger beginOut(String tag)
	{
		return begin(tag, LogLevel.OUT);
	}

	public static void debug(String text)
	{
		beginDebug().p(text).end();
	}

	public static void info(String text)
	{
		beginInfo().p(text).end();
	}

	public static void info(String tag, String text)
	{
		beginInfo(tag).p(text).end();
	}

	public static void error(String text)
	{
		beginError().p(text).end();
	}

	public static void error(String tag, String text)
	{
		beginError(tag).p(text).end();
	}

	// ---- configuration

	public static void setLogger(LoggerBase logger)
	{
		logger_ = logger;
	}

	public static LoggerBase getLogger()
	{
		return logger_;
	}

	/**
	 * Applies a PML configuration, e.g. "(default(INFO)TCP(DEBUG))".
	 */
	public static void setup(String pml)
	{
		LoggerBase logger = logger_;
		if (logger == null) return;
		try
		{
			logger.setup(new PmlInStream(pml));
		}
		catch (Exception e)
		{
			beginError().p(e).end();
		}
	}

	public static void open()
	{
		beginInfo().p(copyright(true)).end();
	}

	public static void close()
	{
		beginInfo().p("logger closed").end();
	}

	public static void flush()
	{
		System.out.flush();
	}

	public static void setLogFile(String file)
	{
		LoggerBase logger = logger_;
		if (logger != null) logger.setLogFile(file);
	}

	public static void setMaxLogFileSize(long size)
	{
		LoggerBase logger = logger_;
		if (logger != null) logger.setMaxLogFileSize(size);
	}

	public static void setLogLevel(LogLevel level)
	{
		LoggerBase logger = logger_;
		if (logger != null) logger.setLogLevel(level);
	}

	/**
	 * @return the tag's previous own level, or null
	 */
	public static LogLevel setLogLevel(String tag, LogLevel level)
	{
		LoggerBase logger = logger_;
		return logger == null ? null : logger.setLogLevel(tag, level);
	}

	private static boolean isLoggable(String tag, LogLevel level)
	{
		LoggerBase logger = logger_;
		return logger != null && logger.isLoggable(tag, level);
	}

	public static boolean isVerboseLoggable()
	{
		return isLoggable(DEFAULT_TAG, LogLevel.VERBOSE);
	}

	public static boolean isVerboseLoggable(String tag)
	{
		return isLoggable(tag, LogLevel.VERBOSE);
	}

	public static boolean isDebugLoggable()
	{
		return isLoggable(DEFAULT_TAG, LogLevel.DEBUG);
	}

	public static boolean isInfoLoggable()
	{
		return isLoggable(DEFAULT_TAG, LogLevel.INFO);
	}

	/**
	 * The banner line; the long form also names the toolkit version.
	 */
	public static String copyright(boolean full)
	{
		return full ? "ECS message toolkit, " + VERSION__ : "ECS message toolkit";
	}
}
