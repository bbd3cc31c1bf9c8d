/*
 * Turns call-record data into display values: an icon resource chosen by call direction and media
 * type, a contact head drawable chosen by whether the record has a contact, and duration text
 * built from a count of seconds. getCallRecordTime builds spaced text with unit labels. When fewer
 * than three labels are supplied, it hands off to getCallRecordDuringTime, which produces
 * colon-joined hours, minutes and seconds. No state is shared; each method works only from its
 * arguments.
 */
package com.huawei.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.huawei.common.CallRecordInfo;
import com.huawei.common.LogUI;
import com.icbc.esx.R;

import java.text.NumberFormat;
import java.util.Date;

/**
 * 服务于通话记录相关展现工具类
 *
 */
public abstract class CallRecordsUtils {

    /**
     * Separator placed between the hour, minute and second fields of the colon form.
     */
    private static final char TIME_JOIN = ':';

    /***************************************************************************
     * get contact header icon by record type and dial type
     **************************************************************************/
    public static int getResByType(CallRecordInfo.RecordType recordType,
            CallRecordInfo.DialType dialType) {
        // Each row pairs a record type and a dial type with its icon resource. The loop below
        // returns the icon from the first row whose first two cells equal the arguments.
        Object[][] drawRes = {
                {CallRecordInfo.RecordType.CALL_RECORD_IN, CallRecordInfo.DialType.AUDIO,
                        R.drawable.te_callrecord_dial_callin},
                {CallRecordInfo.RecordType.CALL_RECORD_IN, CallRecordInfo.DialType.VIDEO,
                        R.drawable.te_callrecord_video_callin},
                {CallRecordInfo.RecordType.CALL_RECORD_OUT, CallRecordInfo.DialType.AUDIO,
                        R.drawable.te_callrecord_dial_callout},
                {CallRecordInfo.RecordType.CALL_RECORD_OUT, CallRecordInfo.DialType.VIDEO,
                        R.drawable.te_callrecord_video_callout},
                {CallRecordInfo.RecordType.CALL_RECORD_MISS, CallRecordInfo.DialType.AUDIO,
                        R.drawable.te_callrecord_dial_callmiss},
                {CallRecordInfo.RecordType.CALL_RECORD_MISS, CallRecordInfo.DialType.VIDEO,
                        R.drawable.te_callrecord_video_callmiss },
        };

        for (int index = 0; index < drawRes.length; ++index) {
            if (drawRes[index][0].equals(recordType)
                    && drawRes[index][1].equals(dialType)) {
                return (Integer) drawRes[index][2];
            }
        }

        // Reached when no row matches, which includes a null record type or dial type, because
        // equals on a table cell is never true for null.
        return R.drawable.tp_callrecord_dial_callout;
    }

    public static Drawable getCallRecordStateDrawable(Context mContext, CallRecordInfo mCallRecord, boolean smallSize) {
        Drawable resId = null;

        // A null record yields the default head image, so getPc is only called on a non-null
        // record.
        if (mCallRecord == null) {
            LogUI.e("getCallRecordStateBitmap is null");
            return mContext.getResources().getDrawable(R.drawable.te_phone_user_default_1_head_116_116);
        }

        int stateResID = -1;
        // The rim drawable is chosen by whether the record has a contact attached.
        if (mCallRecord.getPc() == null) {
            if (smallSize) {
                stateResID = R.drawable.te_phone_user_default_head_rim_1_200_200;
            } else {
                stateResID = R.drawable.te_phone_user_default_head_rim_1_200_200;
            }
        } else {
            if (smallSize) {
                stateResID = R.drawable.te_phone_user_default_head_rim_200_200;
            } else {
                stateResID = R.drawable.te_phone_user_default_head_rim_200_200;
            }
        }
        resId = mContext.getResources().getDrawable(stateResID);

        return resId;
    }

    /**
     * 格式化通话时长
     *
     * @param callTime 通话起始时间（为空时返回空串）
     * @param endTime 通话时长（秒）
     * @param formatString 格式化字符串（如：时，分，秒）
     */
    public static String getCallRecordDuringTime(Date callTime, long endTime, String[] formatString) {
        // A null start time yields an empty string; otherwise only the seconds count in endTime
        // shapes the output.
        if (callTime == null) {
            return "";
        }
        // 获取出共产生了多少秒
        long overSencond = endTime;
        // Zero or negative durations are clamped to 0, so the output becomes 00:00:00.
        if (0 >= overSencond) {
            overSencond = 0;
        }
        // 获取出来几分
        // 获取出来几秒
        // 将秒格式化
        StringBuffer sb = new StringBuffer();
        NumberFormat formatter = NumberFormat.getInstance();
        // The two-digit minimum pads every field, so 3725 seconds gives 01:02:05.
        formatter.setMinimumIntegerDigits(2);
        String second = formatter.format(overSencond % 60);
        String minute = formatter.format(overSencond / 60 % 60);
        // 获取出了几小时
        String hour = formatter.format(overSencond / 3600);

        // Hours are not wrapped at 24: 90000 seconds gives 25:00:00.
        sb.append(hour);
        sb.append(TIME_JOIN);
        sb.append(minute);
        sb.append(TIME_JOIN);
        sb.append(second);
        return sb.toString();
    }

    /**
     * 格式化通话时长
     * @param callTime  通话起始时间（为空时返回空串）
     * @param endTime   通话时长（秒）
     * @param formatString  格式化字符串（如：时，分，秒）
     */
    public static String getCallRecordTime(Date callTime, long endTime, String[] formatString) {
        if (callTime == null) {
            return "";
        }

        // Fewer than three labels means there is no hour, minute and second caption set, so the
        // colon form is returned instead.
        if (formatString == null || formatString.length < 3) {
            return getCallRecordDuringTime(callTime, endTime, formatString);
        }
        
        // 获取出共产生了多少秒
        long overSecond = endTime;
        if (0 >= overSecond) {
            overSecond = 0;
        }

        StringBuffer sb = new StringBuffer();
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumIntegerDigits(2);
        // 获取出来几秒
        String second = formatter.format(overSecond % 60);
        // 获取出来几分
        String minute = formatter.format(overSecond / 60 % 60);
        // 获取出了几小时
        long hourLong = overSecond / 3600;
        // The hour value and its label appear only for durations of an hour or more. With labels
        // h, m, s, 3725 seconds gives "01 h 02 m 05 s", while 125 seconds gives "02 m 05 s".
        if (hourLong > 0) {
            String hour = formatter.format(hourLong);
            sb.append(hour + " ");
            sb.append(formatString[0] + " ");
        }

        sb.append(minute + " ");
        sb.append(formatString[1] + " ");
        sb.append(second + " ");
        sb.append(formatString[2]);

        return sb.toString();
    }
}
