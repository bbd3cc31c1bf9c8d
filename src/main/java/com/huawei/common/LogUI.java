package com.huawei.common;

/**
 * LogUI mirrors LogSDK but logs under the "TEUI" tag and keeps its own user name, independent of
 * LogSDK's.
 */
public final class LogUI
{
	//tag
	private static final String TAG = "TEUI";
	/**
	 * StringBuffer is synchronized, so updates from setUser are atomic per call.
	 */
	private static final StringBuffer USER = new StringBuffer("");

	//instance
	private static final LogEx LOG = new LogEx(TAG);

	//constructor
	private LogUI()
	{

	}

	/**
	 * Set User Name
	 * @param name User Name
	 */
	public static void setUser(String name)
	{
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
		LogUI.LOG.d(log);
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
		LogUI.LOG.e(log);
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
		LogUI.LOG.i(log);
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
		LogUI.LOG.v(log);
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
		LogUI.LOG.w(log);
	}
}
