package com.huawei.ecs.mtk.log;

import com.huawei.ecs.mtk.base.FileOutStream;
import com.huawei.ecs.mtk.base.StringOutStream;
import com.huawei.ecs.mtk.pml.PmlInStream;
import com.huawei.ecs.mtk.pml.PmlOutStream;
import com.huawei.ecs.mtk.pml.ntv.Unit;
import com.huawei.ecs.mtk.util.Util;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of loggers. Keeps a log level per tag and a default log level, and writes lines to a log file
 * that is moved to a ".bak" file when it grows beyond the maximum size.
 */
public abstract class LoggerBase
{
    /**
     * Log without a log file.
     */
    public LoggerBase()
    {
        this(null);
    }

    /**
     * Log to specific log file without size limit.
     *
     * @param logFile The specific file name.
     */
    public LoggerBase(String logFile)
    {
        this(logFile, 0L);
    }

    /**
     * Log to specific log file.
     *
     * @param logFile The specific file name.
     * @param maxSize The maximum byte size of single log file. 0 for unlimited.
     */
    public LoggerBase(String logFile, long maxSize)
    {
        logFile_ = logFile;
        maxLogFileSize_ = maxSize;

        // The constructor reads the ECS_LOG_CFG environment variable, so every logger loads that
        // configuration file when it is set and not empty.
        String logcfg = System.getenv("ECS_LOG_CFG");

        if (logcfg != null && logcfg.length() > 0) setup(logcfg);
    }

    // Load log configuration from file.
    /**
     * Setup log configuration by path of file of log rule.
     *
     * @param path The path of piml file.
     */
    public void setup(String path)
    {
        PmlInStream in = null;

        try
        {
            in = new PmlInStream(path);
        }
        catch (Exception e)
        {
            Logger.beginError().p("invalid file.").end();
        }

        if (in != null)
        {
            Logger.beginInfo().p("logcfg = ").p(path).end();
            setup(in);
        }
    }

    /**
     * Setup log configuration from a PML input stream.
     *
     * @param in The piml input stream.
     */
    public synchronized void setup(PmlInStream in)
    {
        if (in == null) return;

        LogLevel value = null;

        // 1. Level for all known tags and the default level.
        Unit all = in.get("all");
        // "all" is applied first so that "default" and the per-tag items after it can override it.
        if ((value = getLevel(all)) != null)
        {
            // Only tags already present are overwritten; tags added later by the items below keep
            // their own level.
            for (String tag : tags_.keySet())
            {
                tags_.put(tag, value);
            }

            defaultLevel_ = value;
        }

        // 2. Default level only.
        Unit defaults = in.get("default");
        if ((value = getLevel(defaults)) != null) defaultLevel_ = value;

        // 3. Parse items.
        List<Unit> items = in.children();

        if (items != null)
        {
            for (Unit item : items)
            {
                // Items named "all" or "default" were handled above and are skipped so they are
                // not stored as tags.
                if (!item.name().equals("all") && !item.name().equals("default"))
                {
                    value = getLevel(item);

                    if (value != null) tags_.put(item.name(), value);
                }
            }
        }
    }

    public static LogLevel getLevel(Unit value)
    {
        // Returns null for a null unit value or empty text, meaning "no level given"; callers then
        // leave the current level unchanged.
        if (!value.is_null())
        {
            String text = value.valueString();

            if (!Util.empty(text)) return LogLevel.get(text);
        }

        return null;
    }

    // Property
    /**
     * The default log level.
     *
     * @param level The new default log level.
     */
    public synchronized void setDefaultLevel(LogLevel level)
    {
        Logger.beginInfo().p("default = ").p(level).end();
        defaultLevel_ = level;
    }

    /**
     * Set log level for all tags.
     *
     * @param level The new log level for all tags.
     */
    public void setLogLevel(LogLevel level)
    {
        Logger.beginInfo().p("all = ").p(level).end();

        synchronized (this)
        {
            defaultLevel_ = level;

            // Existing tag entries are overwritten in place; tags without an entry already fall
            // back to the default level.
            for (Map.Entry<String, LogLevel> pair : tags_.entrySet())
            {
                pair.setValue(level);
            }
        }
    }

    /**
     * Setting the log level of current log tag.
     *
     * @param tag The specific log tag.
     * @param level The new log level.
     * @return Old log level.
     */
    public LogLevel setLogLevel(String tag, LogLevel level)
    {
        Logger.beginInfo().p(tag).p(" = ").p(level).end();

        synchronized (this)
        {
            // Returns the previous level for the tag, or null if the tag had no own level before.
            LogLevel value = tags_.get(tag);
            tags_.put(tag, level);

            return value;
        }
    }

    /**
     * The log level of current log tag.
     *
     * @param tag The facet of specific tag name.
     * @return The log level of current tag.
     */
    public synchronized LogLevel getLogLevel(String tag)
    {
        LogLevel level = tags_.get(tag);

        // A tag without its own level uses the default level.
        return level == null ? defaultLevel_ : level;
    }

    /**
     * Set file name for logging.
     *
     * @param newFile Log file name.
     */
    public synchronized void setLogFile(String newFile)
    {
        logFile_ = newFile;
    }

    /**
     * Get file name of log file.
     *
     * @return Current log file name.
     */
    public synchronized String getLogFile()
    {
        return logFile_;
    }

    public String getPid()
    {
        return null;
    }

    /**
     * Get maximum file size of single log file. The current log file is moved to a backup file when it would grow
     * bigger than the MaxLogFileSize.
     *
     * @return The maximum file size of single log file.
     */
    public long getMaxLogFileSize()
    {
        return maxLogFileSize_;
    }

    /**
     * Set maximum file size of single log file.
     *
     * @param size The file size of single log file.
     */
    public void setMaxLogFileSize(long size)
    {
        maxLogFileSize_ = size;
    }

    /**
     * Check current line of text is loggable.
     *
     * @param tag The log tag
     * @param level The log level
     * @return True for loggable, else false.
     */
    public abstract boolean isLoggable(String tag, LogLevel level);

    /**
     * Write log line to current log file. The file was locked with synchronization.
     *
     * @param text The whole line of text.
     */
    protected synchronized void writeLogFile(String text)
    {
        if (logFile_ == null) return;

        long maxSize = getMaxLogFileSize();
        boolean rotating = false;
        String bak = null;
        boolean renamed = false;

        // Rename the log to <logFile>.bak
        if (maxSize > 0)
        {
            File file = new File(logFile_);

            // The size check compares file length plus the text's character count with the limit,
            // so a rotation happens before the write that would pass it; e.g. limit 100, file 95,
            // text 10 rotates.
            if (file.length() + text.length() > maxSize)
            {
                rotating = true;

                bak = logFile_ + ".bak";
                File bakFile = new File(bak);

                // An existing backup is removed first so renameTo can take its name; only one
                // backup generation is kept.
                if (bakFile.exists()) bakFile.delete();
                renamed = file.renameTo(bakFile);
            }
        }

        // Opened in append mode; after a successful rename this creates a new, empty log file.
        FileOutStream out = new FileOutStream(logFile_, true);

        if (rotating)
        {
            // The outcome of the rename is logged as the first line of the file being written, so
            // a failed rename is visible in the log itself.
            String logged = renamed ? "success" : "failure";
            StringOutStream sos = StringOutStream.begin();

            sos.p("rename to ").p(bak).p(" ").p(logged);

            if (count > 0) sos.nl().p(Logger.copyright(false));

            out.println(Logger.beginInfo().p(sos).toString());
        }

        out.println(text);
        out.close();
        count++;
    }

    public abstract void write(Logger logger);

    /**
     * The string of PML format of configuration.
     *
     * @return The log configuration in PML format.
     */
    public synchronized String toString()
    {
        PmlOutStream out = new PmlOutStream();

        out.write("default", defaultLevel_);

        for (Map.Entry<String, LogLevel> pair : tags_.entrySet())
        {
            out.write(pair.getKey(), pair.getValue());
        }

        return out.toPml();
    }

    // Write to file
    protected void writeLogFile(String tag, LogLevel level, String text)
    {
        if (isFileLoggable(tag, level)) writeLogFile(text);
    }

    /**
     * Check is loggable within file
     *
     * @param tag Current tag.
     * @param level Log level.
     * @return True for loggable, or not.
     */
    public boolean isFileLoggable(String tag, LogLevel level)
    {
        // A line is written when its level value is at least the tag's effective level value.
        return level.value() >= getLogLevel(tag).value();
    }

    /**
     * Shared by all instances and only increased inside the synchronized writeLogFile of each
     * instance.
     */
    static int count;

    /**
     * Static, so a default level set on one logger applies to every logger.
     */
    private static LogLevel defaultLevel_ = LogLevel.INFO;
    private final Map<String, LogLevel> tags_ = new HashMap<>();
    private String logFile_;
    private long maxLogFileSize_;
}
