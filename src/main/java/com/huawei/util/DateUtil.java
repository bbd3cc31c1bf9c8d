/*
 * Formats and parses dates, times and durations for message lists, conference screens and call
 * timers, mostly by building a fresh SimpleDateFormat on each call. Parsing helpers return 0 or
 * null on failure rather than throwing, and hasPast, getBookConfStartTime and stringToLong depend
 * on that. The string-input formatMillis instead reuses one static formatter and Date under the
 * class lock. getEndTime computes a far-future seconds value once and caches it. The conference
 * helpers format start and end as yyyy-MM-dd HH:mm and shorten the end to HH:mm when both fall on
 * the same day.
 */
package com.huawei.util;

import com.huawei.app.application.EspaceApp;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;

import evvovex.object.ConfInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtil {

    public final static String FMT_HMS = "HH:mm:ss";

    public final static String FMT_HM = "HH:mm";

    public final static String FMT_MS = "mm:ss";

    public final static String FMT_YMDHMS = "yyyy-MM-dd HH:mm:ss";

    public final static String FMT_YMDHMSMS_STRING = "yyyyMMddHHmmssSSS";

    public final static String FMT_YMDHM = "yyyy-MM-dd HH:mm";

    public final static String FMT_YMDHM_2 = "yy-MM-dd HH:mm";

    public final static String FMT_YMD = "yyyy-MM-dd";

    public final static String FMT_YMD_1 = "MM-dd";

    public final static String FMT_YMDHM_3 = "yyyy/MM/dd HH:mm";

    public static final String FMT_YMD_2 = "yyyy/MM/dd";

    public static final String MM_dd_HH_mm = "MM-dd HH:mm";

    public static final byte IM_TIME_SHOW_START = 2;

    public final static String FMT_MDHM_ESPACE = "MM/dd' @ 'HH:mm' .eSpace'";

    public static final String WEEK_DAY_AND_YEAR = "EEE MM/dd/yyyy";

    public static final String WEEK_FORMAT = "EEE";

    public static final String WEEK_DAY_FORMAT = "EEE MM/dd/yyyy HH:mm";

    public static final long DIFFERENCE_LONG = 0L;

    /**
     * Used only by the synchronized formatMillis(String, String). It is created lazily on first
     * use and given a new pattern on every call.
     */
    private static SimpleDateFormat formatter;

    /**
     * Reused Date whose time is reset on every call of the synchronized formatMillis.
     */
    private static Date date;
    
    /**
     * Cache for getEndTime, where 0 means the value has not been computed yet.
     */
    private static int endTime;

    private DateUtil() {
    }

    public static String formDate(Date date, String fmt) {
        // A null date or an empty pattern yields an empty string; fmt itself must be non-null.
        if (null == date || fmt.isEmpty()) {
            return "";
        }
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat(fmt);
        return formatter.format(date);
    }

    /**
     * 根据格式将时间转换为字符串
     * 
     * @param mills 时间
     * @param format 格式
     * @return 字符串
     */
    public static String formatMillis(Long mills, String format) {
        // Uses the default locale and time zone. mills must be non-null because it is unboxed.
        return new SimpleDateFormat(format).format(new Date(mills.longValue()));
    }

    /**
     * 格式化字符串，用于显示
     */
    public static String formatMillis(Long mills, String format, String timeZoneId) {
        if (format == null || timeZoneId == null) {
            return null;
        }
        SimpleDateFormat formatter;
        // The third argument is compared with the Chinese language code rather than used as a
        // zone. A match selects Chinese month and day names and anything else selects English,
        // while the default time zone still applies.
        if (Locale.CHINESE.getLanguage().equalsIgnoreCase(timeZoneId)) {
            formatter = new SimpleDateFormat(format, Locale.CHINESE);
        }
        else {
            formatter = new SimpleDateFormat(format, Locale.ENGLISH);
        }
        return formatter.format(new Date(mills.longValue()));
    }

    /**
     * Synchronized because the static formatter and date are mutable and shared between calls.
     * Without the lock, concurrent callers could format each other's time.
     */
    public static synchronized String formatMillis(String mills, String format) {
        if (mills == null) {
            return "";
        }

        try {
            Long itemTimePassMillisSecond = Long.parseLong(mills);
            if (formatter == null) {
                formatter = new SimpleDateFormat();
            }
            if (date == null) {
                date = new Date();
            }

            if (format == null) {
                // A null pattern falls back to the same two-digit-year layout as FMT_YMDHM_2.
                format = "yy-MM-dd HH:mm";
            }

            formatter.applyPattern(format);
            date.setTime(itemTimePassMillisSecond);
            return formatter.format(date);
        }
        catch (NumberFormatException e) {
            LogUI.e("format mills error.");
            // Text that is not a whole number of milliseconds is returned unchanged, so the caller
            // still has something to display.
            return mills;
        }
    }

    /**
     * 获取时间的毫秒数
     * 
     * @param time 时间
     * @param format 格式
     * @return 毫秒数
     */
    public static long getTimeInMillis(String time, String format) {
        // Parsed in the default time zone. A parse failure is logged and reported as 0, which
        // cannot be told apart from the epoch.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = formatter.parse(time);
        }
        catch (ParseException e) {
            LogUI.e("get time in mills error.");
        }

        if (date == null) {
            return 0L;
        }

        return date.getTime();
    }

    /**
     * 获取时间的毫秒数
     * 
     * @param time 时间
     * @param format 格式
     * @return 毫秒数
     */
    public static long getTimeInMillis(String time, String format, String timeZoneId) {
        // Any empty argument returns 0 without parsing.
        if (StringUtil.isStringEmpty(timeZoneId) || StringUtil.isStringEmpty(format)
                || StringUtil.isStringEmpty(time)) {
            LogUI.d("IILegalArgumentException");
            return 0L;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // Interprets the text in the given zone; an unrecognised id falls back to GMT, as
        // TimeZone.getTimeZone does.
        formatter.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        Date date = null;
        try {
            date = formatter.parse(time);
        }
        catch (ParseException e) {
            LogUI.e("get time in mills error.");
        }

        if (date == null) {
            return 0L;
        }

        return date.getTime();
    }

    public static String getMsgItemTime(Date date, boolean isMatchedItem) {
        // Days are compared as yyyy-MM-dd text, so the time of day never affects the branch.
        // Yesterday is today minus one calendar day.
        String currentTimeString = formDate(new Date(), FMT_YMD);
        String itemTimeString = formDate(date, FMT_YMD);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);

        String yesterdayString = formDate(calendar.getTime(), FMT_YMD);
        // Today shows HH:mm, yesterday shows the localized word, and older days show MM-dd. A
        // matched item adds HH:mm for today and yesterday and shows the full yyyy-MM-dd for older
        // days, plus HH:mm when the ConfigApp flag is set.
        if (itemTimeString.equals(currentTimeString)) {
            if (isMatchedItem) {
                return EspaceApp.getIns().getString(R.string.today) + " "
                        + formDate(date, FMT_HM);
            }
            return formDate(date, FMT_HM);

        }
        else if (itemTimeString.equals(yesterdayString)) {
            if (isMatchedItem) {
                return EspaceApp.getIns().getString(R.string.yesterday) + " "
                        + formDate(date, FMT_HM);
            }
            return EspaceApp.getIns().getString(R.string.yesterday);
        }
        else {
            if (isMatchedItem) {
                if (ConfigApp.getInstance().isShenZhenGongAn()) {
                    return formDate(date, DateUtil.FMT_YMD) + " "
                            + formDate(date, DateUtil.FMT_HM);
                }
                return formDate(date, DateUtil.FMT_YMD);
            }

            return formDate(date, DateUtil.FMT_YMD_1);
        }
    }

    /**
     * 获取会议条目的时间
     */
    public static String getConfItemTime(Date date) {
        // date must be non-null; the output follows yyyy/MM/dd HH:mm.
        return new SimpleDateFormat(FMT_YMDHM_3).format(date);
    }

    public static String getCallDuringTime(Date startDate, Date endDate, String[] format) {
        if (null == startDate || null == endDate) {
            return "";
        }
        // diff is in milliseconds and must fit an int, about 24.8 days, because paresLongToInt
        // keeps only the low 32 bits.
        long diff = endDate.getTime() - startDate.getTime();
        int forDiff = paresLongToInt(diff);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // After clear, the lenient Calendar rolls excess milliseconds into higher fields: 3725000
        // ms reads back as hours 1, minutes 2, seconds 5.
        calendar.set(Calendar.MILLISECOND, forDiff);

        int hours = calendar.get(Calendar.HOUR);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);

        // Only a three-entry label array is accepted. The numbers are not zero-padded, so labels
        // h, m, s give 1h2m5s.
        if (3 != format.length) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append(hours);
        sb.append(format[0]);
        sb.append(minutes);
        sb.append(format[1]);
        sb.append(seconds);
        sb.append(format[2]);
        return sb.toString();
    }

    // 获取当前时间
    public static String getCurrentTime() {
        return formDate(new Date(), FMT_YMDHM);
    }

    // 获取当前时间
    public static String getCurrentTime(String strFormat) {
        return formDate(new Date(), strFormat);
    }

    public static int getEndTime() {
        if (0 == endTime) {
            // Parsed in the default time zone, so the cached value depends on the device zone at
            // the first call.
            long endTimeLong = getTimeInMillis("2099-12-30 12:12:12",FMT_YMDHMS);
            LogUI.i("endTimeLong: " + endTimeLong);
            // The result is in seconds, which the engine reads as an unsigned 32-bit value; the
            // int keeps those 32 bits, since 2099 is past the signed int range.
            endTime = (int) (endTimeLong / 1000L);
            LogUI.i("endTime: " + endTime);
        }
        return endTime;
    }

    /**
     * 获取时间
     */

    public static String getConfTime(ConfInfo confInfo){
        String time = "";
        if(null != confInfo){
            // Conference times arrive in seconds and are turned into milliseconds in long
            // arithmetic.
            long startTime = confInfo.getUdwConfStartTime() * 1000L;
            long endTime = confInfo.getUdwConfEndTime() * 1000L;

            String preTime = formatMillis(startTime,FMT_YMDHM);
            // Characters 0 to 10 of the yyyy-MM-dd HH:mm text are the date and 11 to 16 the HH:mm
            // part. A same-day conference therefore reads start-HH:mm, while one crossing days
            // shows both full stamps around a spaced dash.
            String preDate = preTime.substring(0, 10);
            String s = formatMillis(endTime,FMT_YMDHM);
            if(preDate.equals(s.substring(0,10))){
                time = preTime + "-" + s.substring(11,16);
            }else {
                time = preTime + " - " + s;
            }
        }
        return time;
    }
    /**
     * 预约会议时间格式 去掉秒
     */
    public static String getConfTime(long startTimeMill,long endTimeMill){
        String time = "";
        // If either time is zero or negative, the result is an empty string. Both values are
        // already in milliseconds here.
        if(startTimeMill>0 && endTimeMill>0){
            String preTime = formatMillis(startTimeMill,FMT_YMDHM);
            String preDate = preTime.substring(0, 10);
            String s = formatMillis(endTimeMill,FMT_YMDHM);
            if(preDate.equals(s.substring(0,10))){
                time = preTime + "-" + s.substring(11,16);
            }else {
                time = preTime + " - " + s;
            }
        }
        return time;
    }

    /**
     * 返回true已经开始
     * @param startTimeS 秒
     */
    public static boolean isConfStart(int startTimeS){
        // Seconds are widened to milliseconds before comparing with the current time, and a start
        // equal to now counts as started.
        long startTimeL = startTimeS * 1000L;
        long nowTime = new Date().getTime();
        return startTimeL <= nowTime;
    }

    /**
     * 判断选中的日期和时间是否已经过去
     */
    public static boolean hasPast(String time){
        // Unparseable text gives 0, so it is reported as past.
        long longTime = DateUtil.getTimeInMillis(time, FMT_YMDHM);
        long currentTime = System.currentTimeMillis();
        return longTime < currentTime;
    }

    /**
     * 获取预约会议的开始时间，以毫秒为单位
     */
    public static long getBookConfStartTime(String time){
        long longTime = DateUtil.getTimeInMillis(time, FMT_YMDHM);
        long currentTime = System.currentTimeMillis();
        // A time already past, or unparseable text that gave 0, is replaced by the current time,
        // so a booking never starts in the past.
        if(longTime<currentTime ){
            longTime = currentTime;
        }
        return longTime;
    }

    /**
     * String类型转换为long类型
     * strTime要转换的String类型的时间
     * formatType时间格式
     * strTime的时间格式和formatType的时间格式必须相同
     */
    public static long stringToLong(String strTime, String formatType) {
        Date date = DateUtil.stringToDate(strTime, formatType); //String类型转成date类型
        if (date == null) {
            // 0 signals a parse failure, since stringToDate returns null in that case.
            return 0;
        } else {
            long currentTime = DateUtil.dateToLong(date); //date类型转成long类型
            return currentTime;
        }
    }

    /**
     * String类型转换为date类型
     * strTime要转换的string类型的时间
     * formatType要转换的格式yyyy-MM-dd HH:mm:ss
     * strTime的时间格式必须要与formatType的时间格式相同
     */
    public static Date stringToDate(String strTime, String formatType){
        // 此方法用于把一个字符串，按照指定的时间格式，转换成日期类型

        // 日期格式 “2008-08-08 20:08:08” “2008年08月08日 20:08:08”

        // a. 创建SimpleDateFormat对象，将String类型按指定格式转成date格式
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;

        try {
            date = formatter.parse(strTime); //date类型
        }
        catch (ParseException e) {
            // The failure is printed and null is returned, leaving the check to the caller.
            e.printStackTrace();
        }

        return date;
    }

    /**
     * date类型转换为long类型
     * date要转换的date类型的时间
     */
    public static long dateToLong(Date date){
        return date.getTime();
    }

    /**
     * long转换为date类型
     * long time要转换的long类型的时间
     * String formatType要转换的String类型的YYYYMMddHHmmss格式
     */
    public static Date longToDate(long time, String formatType){
        // a. 把传入的毫秒数转换成date
        Date date = new Date(time);
        // b. 把date进行格式化，返回String格式
        String strTime = DateUtil.dateToString(date, formatType);
        // c. 在把格式化后的时间字符串，转换成Date对象
        Date result = stringToDate(strTime, formatType);

        // Round-tripping through formatType drops every field the pattern lacks: with yyyy-MM-dd
        // HH:mm, seconds and milliseconds become zero. A pattern whose output cannot be parsed
        // back gives null.
        return result;
    }

    /**
     * date类型转换为String类型
     * formatType格式包括
     * date Date类型的时间
     * @YYYY,MM,dd,HH,mm,ss,SSS@--年,月,日,时,分,秒,毫秒
     * String formatType要转换的String类型的YYYYMMddHHmmss格式如YYYY-MM-dd
     */
    public static String dateToString(Date date, String formatType){
        // 根据formatType进行格式化，并用String输出
        return new SimpleDateFormat(formatType).format(date);
    }

    /**
     * long类型转换为String类型
     * currentTime要转换的long类型的时间
     * formatType要转换的string类型的时间格式
     */
    public static String longToString(long currentTime, String formatType){
        // The value is formatted, parsed and formatted again, so the output equals formatting
        // currentTime directly with this pattern.
        Date date = DateUtil.longToDate(currentTime, formatType);
        String strTime = new SimpleDateFormat(formatType, Locale.getDefault()).format(date);
        return strTime;
    }
    /**
     * 获取会议显示的时间
     */
    public static String getConfShowTime(String confStartTime){
        //会议中心预约时间字符串String-->long
        long stringToLong = stringToLong(confStartTime, "yyyy-MM-dd HH:mm:ss");
        //加上时区差值后再转回string
        String longToString = longToString(stringToLong + DIFFERENCE_LONG, "yyyy-MM-dd HH:mm:ss");
        //返回给前端用于String类型的显示
        return longToString;

    }
    /**
     * 获取通知会议中心时的时间
     */
    public static String getConfRealityTime(String confStartTime){
        //当前时区事件String-->long
        long stringToLong = stringToLong(confStartTime, "yyyy-MM-dd HH:mm:ss");
        //减去时区差值后再转换为String
        String longToString = longToString(stringToLong - DIFFERENCE_LONG, "yyyy-MM-dd HH:mm:ss");
        // DIFFERENCE_LONG is 0, so here and in getConfShowTime the shift changes nothing and the
        // result is the input normalized through parsing. Unparseable input becomes the epoch
        // shown in the local zone.
        return longToString;
    }

    private static int paresLongToInt(long c) {
        // Keeps only the low 32 bits of c.
        return (int) c;
    }

}
