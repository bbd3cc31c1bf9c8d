package com.huawei.common;

/**
 * LogSDK provides static SDK logging under the "TESDK" tag. It prefixes each message with the
 * current user name when one is set.
 */
public final class LogSDK
{
	//tag
	private static final String TAG = "TESDK";
	/**
	 * StringBuffer is synchronized, so setUser from one thread cannot corrupt a concurrent read. A
	 * prefix read mid-update may still be empty or partial.
	 */
	private static final StringBuffer USER = new StringBuffer("");

	//instance
	private static final LogEx log = new LogEx(TAG);

	//constructor
	private LogSDK()
	{

	}

	/**
	 * Set User Name
	 * @param name User Name
	 */
	public static void setUser(String name)
	{
		// Clears the buffer before appending, so the user name is replaced rather than
		// concatenated. A null name appends the text "null".
		USER.setLength(0);
		USER.append(name);
	}

	/**
     * Add DEBUG Log
     * @param content debug content
     */
	public static void d(String content)
	{
		String log = content;
		// An empty user name means no "[user]" prefix is added.
		if(null != USER && 0 != USER.length())
		{
			log = "[" + USER.toString() + "]" + content;
		}

		//invoke d
		LogSDK.log.d(log);
	}

	/**
     * Does nothing
     * @param content debug content
     */
	public static void DEBUG(String content)
	{

	}

	/**
     * Add ERROR Log
     * @param content error content
     */
	public static void e(String content)
	{
		String log = content;
		if(null != USER && 0 != USER.length())
		{
			log = "[" + USER.toString() + "]" + content;
		}

		//invoke e
		LogSDK.log.e(log);
	}

	/**
     * Add INFO Log
     * @param content info content
     */
	public static void i(String content)
	{
		String log = content;
		if(null != USER && 0 != USER.length())
		{
			log = "[" + USER.toString() + "]" + content;
		}

		//invoke i
		LogSDK.log.i(log);
	}

	/**
     * Add VERBOSE Log
     * @param content verbose content
     */
	public static void v(String content)
	{
		String log = content;
		if(null != USER && 0 != USER.length())
		{
			log = "[" + USER.toString() + "]" + content;
		}

		//invoke v
		LogSDK.log.v(log);
	}

	/**
     * Add WARN Log
     * @param content warn content
     */
	public static void w(String content)
	{
		String log = content;
		if(null != USER && 0 != USER.length())
		{
			log = "[" + USER.toString() + "]" + content;
		}

		//invoke w
		LogSDK.log.w(log);
	}
}
