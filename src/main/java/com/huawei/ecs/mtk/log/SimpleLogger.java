/*
 * Sends every line that passes the tag's level check both to the log file kept by the base class
 * and to standard output, defaulting to "/mip.log" capped at 10 MiB, and captures the process id
 * once at construction.
 */
package com.huawei.ecs.mtk.log;

import java.lang.management.ManagementFactory;

public class SimpleLogger extends LoggerBase
{
    /**
     * 10 * 1024 * 1024 = 10485760 bytes.
     */
    public static final long MAX_LOG_FILE_SIZE = 10 * 1024 * 1024;

    public SimpleLogger()
    {
        this("/mip.log");
    }

    public SimpleLogger(String logFile)
    {
        this(logFile, MAX_LOG_FILE_SIZE);
    }

    public SimpleLogger(String logFile, long maxSize)
    {
        super(logFile, maxSize);

        String text = ManagementFactory.getRuntimeMXBean().getName();

        // Keeps the text before '@' in the runtime name, so "1234@host" yields "1234".
        pid_ = text.substring(0, text.indexOf('@'));
    }

    // Properties
    public String getPid()
    {
        return pid_;
    }

    public static synchronized void writeConsole(String text)
    {
        System.out.println(text);
    }

    public boolean isLoggable(String tag, LogLevel level)
    {
        return isFileLoggable(tag, level);
    }

    @Override
    public void write(Logger logger)
    {
        if (isLoggable(logger.tag_, logger.level_))
        {
            String text = logger.toString();

            writeLog(text);
        }
    }

    private void writeLog(String text)
    {
        // The console still gets the line when no log file is set, because the file write then
        // returns early.
        writeLogFile(text);
        writeConsole(text);
    }

    private String pid_;
}
