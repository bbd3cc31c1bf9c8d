package com.huawei.utils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、数字转换、SIP号码与地址解析、XML元素提取、口令规则。
 */
public final class StringUtil
{
    /** 多个服务器地址之间的分隔符 */
    private static final String ADDRESS_SEPARATOR = "[;,]";

    private static final Pattern IPV4 = Pattern.compile(
        "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    private static final Pattern SIP_NUMBER = Pattern.compile("\\+?\\d+");

    private static final String RANDOM_CHARS =
        "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private StringUtil()
    {
    }

    public static boolean isStringEmpty(String str)
    {
        return null == str || str.isEmpty();
    }

    public static boolean isNotEmpty(String str)
    {
        return !isStringEmpty(str);
    }

    /**
     * 转换为整数，空串或非数字返回0
     */
    public static int stringToInt(String str)
    {
        if (isStringEmpty(str))
        {
            return 0;
        }
        try
        {
            return Integer.parseInt(str.trim());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public static byte stringToByte(String str)
    {
        if (isStringEmpty(str))
        {
            return 0;
        }
        try
        {
            return Byte.parseByte(str.trim());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    /**
     * 会议时长（分钟），空串或非数字返回-1
     */
    public static int getDuration(String str)
    {
        if (isStringEmpty(str) || !str.trim().matches("\\d{1,9}"))
        {
            return -1;
        }
        return Integer.parseInt(str.trim());
    }

    /**
     * 是否点分十进制IPv4地址
     */
    public static boolean isIPAddress(String str)
    {
        return !isStringEmpty(str) && IPV4.matcher(str.trim()).matches();
    }

    /**
     * 从账号或SIP URI（sip:1001@host）中取出号码；不是号码时返回空串
     */
    public static String getSipNumber(String account)
    {
        if (isStringEmpty(account))
        {
            return "";
        }
        String number = account.trim();
        if (number.regionMatches(true, 0, "sips:", 0, 5))
        {
            number = number.substring(5);
        }
        else if (number.regionMatches(true, 0, "sip:", 0, 4))
        {
            number = number.substring(4);
        }
        int at = number.indexOf('@');
        if (at >= 0)
        {
            number = number.substring(0, at);
        }
        return SIP_NUMBER.matcher(number).matches() ? number : "";
    }

    /**
     * 由号码和服务器地址拼出SIP URI：number@server
     */
    public static String getSipUri(String number, String serverIp)
    {
        if (isStringEmpty(number))
        {
            return "";
        }
        if (number.contains("@"))
        {
            return number;
        }
        return number + "@" + serverIp;
    }

    /**
     * 多个地址（以;或,分隔）拆为数组，至少返回一个元素
     */
    public static String[] parserIPAddress(String address)
    {
        String[] list = splitString(address);
        return null == list ? new String[] {""} : list;
    }

    /**
     * 多个地址（以;或,分隔）拆为数组，空串返回null
     */
    public static String[] splitString(String str)
    {
        if (isStringEmpty(str))
        {
            return null;
        }
        List<String> result = new ArrayList<String>();
        for (String item : str.split(ADDRESS_SEPARATOR))
        {
            if (!item.trim().isEmpty())
            {
                result.add(item.trim());
            }
        }
        return result.isEmpty() ? null : result.toArray(new String[result.size()]);
    }

    /**
     * "ip:port" 中的IP
     */
    public static String getIpAddrFromUri(String uri)
    {
        if (isStringEmpty(uri))
        {
            return uri;
        }
        int colon = uri.lastIndexOf(':');
        return colon < 0 ? uri : uri.substring(0, colon);
    }

    /**
     * "ip:port" 中的端口
     */
    public static String getIpPortFromUri(String uri)
    {
        if (isStringEmpty(uri))
        {
            return "";
        }
        int colon = uri.lastIndexOf(':');
        return colon < 0 ? "" : uri.substring(colon + 1);
    }

    /**
     * SIP URI（sip:1001@host:port;transport=udp）中@后面的主机地址，没有@时返回null
     */
    public static String getAddrIpFromUri(String uri)
    {
        if (isStringEmpty(uri) || uri.indexOf('@') < 0)
        {
            return null;
        }
        String host = uri.substring(uri.indexOf('@') + 1);
        int end = host.length();
        for (char c : new char[] {':', ';', '>'})
        {
            int index = host.indexOf(c);
            if (index >= 0 && index < end)
            {
                end = index;
            }
        }
        return host.substring(0, end);
    }

    /**
     * 服务器地址与本机地址在掩码下是否同一网段
     */
    public static boolean checkSameSegment(String serverAddr, String phoneIp, String mask)
    {
        if (!isIPAddress(serverAddr) || !isIPAddress(phoneIp) || !isIPAddress(mask))
        {
            return false;
        }
        String[] server = serverAddr.trim().split("\\.");
        String[] phone = phoneIp.trim().split("\\.");
        String[] masks = mask.trim().split("\\.");
        for (int i = 0; i < 4; i++)
        {
            int m = Integer.parseInt(masks[i]);
            if ((Integer.parseInt(server[i]) & m) != (Integer.parseInt(phone[i]) & m))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * 取begin与end之间的子串；begin为空表示从头开始，找不到end时取到末尾，找不到begin返回null
     */
    public static String findStringElement(String str, String begin, String end)
    {
        if (null == str)
        {
            return null;
        }
        int start = isStringEmpty(begin) ? 0 : str.indexOf(begin);
        if (start < 0)
        {
            return null;
        }
        start += null == begin ? 0 : begin.length();
        int stop = isStringEmpty(end) ? -1 : str.indexOf(end, start);
        return stop < 0 ? str.substring(start) : str.substring(start, stop);
    }

    public static int findIntElement(String str, String begin, String end, int defValue)
    {
        if (null == str || null == begin || null == end || !str.contains(begin) || !str.contains(end))
        {
            return defValue;
        }
        String value = findStringElement(str, begin, end);
        try
        {
            return Integer.parseInt(value.trim());
        }
        catch (NumberFormatException e)
        {
            return defValue;
        }
    }

    /**
     * XML中 &lt;name&gt;value&lt;/name&gt; 的值，没有该元素时返回缺省值
     */
    public static String findElemString(String xml, String name, String defValue)
    {
        if (isStringEmpty(xml) || isStringEmpty(name))
        {
            return defValue;
        }
        String begin = "<" + name + ">";
        String end = "</" + name + ">";
        int start = xml.indexOf(begin);
        if (start < 0)
        {
            return defValue;
        }
        start += begin.length();
        int stop = xml.indexOf(end, start);
        return stop < 0 ? defValue : xml.substring(start, stop);
    }

    public static boolean findElemBool(String xml, String name, boolean defValue)
    {
        String value = findElemString(xml, name, null);
        if (null == value)
        {
            return defValue;
        }
        value = value.trim();
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * 取分隔符之前的部分，没有分隔符时返回原串
     */
    public static String getStringByName(String str, String separator)
    {
        if (isStringEmpty(str) || isStringEmpty(separator))
        {
            return str;
        }
        int index = str.indexOf(separator);
        return index < 0 ? str : str.substring(0, index);
    }

    /**
     * 是否以至少count位数字开头
     */
    public static boolean startWithNumber(String str, int count)
    {
        if (null == str || str.length() < count)
        {
            return false;
        }
        for (int i = 0; i < count; i++)
        {
            if (!Character.isDigit(str.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * index处的字符为c时去掉它（如号码前的0）
     */
    public static String remove(String str, int index, char c)
    {
        if (null == str || index < 0 || index >= str.length() || str.charAt(index) != c)
        {
            return str;
        }
        return str.substring(0, index) + str.substring(index + 1);
    }

    public static boolean matches(String one, String other, boolean ignoreCase)
    {
        if (isStringEmpty(one) || isStringEmpty(other))
        {
            return false;
        }
        return ignoreCase ? one.equalsIgnoreCase(other) : one.equals(other);
    }

    public static String getSecureRandomString(int length)
    {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++)
        {
            builder.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    /**
     * 同一字符连续出现的最大次数
     */
    public static int getRepeatCharMaxCount(String str)
    {
        if (isStringEmpty(str))
        {
            return 0;
        }
        int max = 1;
        int count = 1;
        for (int i = 1; i < str.length(); i++)
        {
            count = str.charAt(i) == str.charAt(i - 1) ? count + 1 : 1;
            max = Math.max(max, count);
        }
        return max;
    }

    /**
     * 两个字符串逐位比较不同的位数（长度差也计入）
     */
    public static int getDifferenceCharsCount(String oldStr, String newStr)
    {
        String one = null == oldStr ? "" : oldStr;
        String two = null == newStr ? "" : newStr;
        int common = Math.min(one.length(), two.length());
        int count = Math.abs(one.length() - two.length());
        for (int i = 0; i < common; i++)
        {
            if (one.charAt(i) != two.charAt(i))
            {
                count++;
            }
        }
        return count;
    }
}
