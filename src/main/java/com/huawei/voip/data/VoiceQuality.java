/*
 * Holds a call's voice-quality level and maps either a numeric string or video network statistics
 * (delay, jitter, loss) onto five levels from POOL to EXCELLENT. Both conversion paths overwrite
 * the shared level field as well as returning it. onSignalPool then counts POOL results, and
 * onRecvChange counts notifications. isNeedShowToast uses those counters every fifth notification
 * to decide the weak-network flag and push it to the service's call manager. isLevelChange reports
 * each change of level once by remembering the last level it saw.
 */
package com.huawei.voip.data;

import com.huawei.common.LogSDK;
import com.huawei.service.eSpaceService;
import com.huawei.utils.StringUtil;

import object.TupVideoStatistic;

public class VoiceQuality extends EventData
{

    public static enum VoiceQualityLevel
    {
        /**
         * NONE is never produced by either conversion; it is only the start and reset value of
         * oldLevel, so the first isLevelChange call after construction or clear returns true.
         */
        POOL, NORMAL_1, NORMAL_2, NORMAL_3, EXCELLENT, NONE
    }

    /**
     * Starting at -1 makes the first check fire on the first notification: onRecvChange moves
     * count to 0, and 0 % 5 == 0. After the reset to 0, the next check needs five more increments
     * (1..5). In Java -1 % 5 is -1, so a check before any notification does nothing.
     */
    private short count = -1;
    /**
     * Number of POOL readings counted by onSignalPool since the last check; three or more in a
     * window raise the weak-network flag.
     */
    private int signalPoolCountLevel1 = 0;
    private int signalPoolCountLevel2 = 0;
    private int signalPoolCountLevel3 = 0;
    private boolean isSignalPool;
    private static final long serialVersionUID = 1254579539606300967L;

    /**
     * 网络质量等级（内部用，范围4-0）
     */
    private VoiceQualityLevel level = VoiceQualityLevel.EXCELLENT;

    /**
     * 网络质量等级
     * 
     * @return VoiceQualityLevel
     */
    public VoiceQualityLevel getLevel()
    {
        return level;
    }

    public void setLevel(VoiceQualityLevel level)
    {
        this.level = level;
    }

    /**
     * 
     * <p>
     * 描述: 通知消息转换为UI显示的消息结构
     * </p>
     * 
     * @param data 通知消息
     * @return UI显示的消息结构
     */
    public VoiceQualityLevel convertFrom(String data)
    {
        // Any value other than 1 to 5 takes the default branch, so for example "0" or "9" yields
        // EXCELLENT just like "5".
        int dec = StringUtil.stringToInt(data);

        switch (dec)
        {
        case 1:
            level = VoiceQualityLevel.POOL;
            break;

        case 2:
            level = VoiceQualityLevel.NORMAL_1;
            break;

        case 3:
            level = VoiceQualityLevel.NORMAL_2;
            break;

        case 4:
            level = VoiceQualityLevel.NORMAL_3;
            break;

        case 5:
            level = VoiceQualityLevel.EXCELLENT;
            break;

        default:
            level = VoiceQualityLevel.EXCELLENT;
            break;
        }

        return level;
    }

    public VoiceQualityLevel convertFromNetInfo(TupVideoStatistic videoStat)
    {
        if (null == videoStat)
        {
            LogSDK.e("error, videoStat is null");
            // A null statistic returns EXCELLENT without changing the stored level.
            return VoiceQualityLevel.EXCELLENT;
        }

        int delay = videoStat.getVideoDelay();
        int jitter = videoStat.getVideoJitter();
        int lost = videoStat.getVideoLost();

        // Jitter is passed in but getTotalScore does not use it, so only delay and loss decide the
        // level.
        float totalScore = getTotalScore(delay, jitter, lost);

        return calcLevelFromScore(totalScore);
    }

    private VoiceQualityLevel calcLevelFromScore(float totalScore)
    {
        //将TotalScore从0.00到2.00划分五个区间，分别对应 POOL，NORMAL_1-3，EXCELLENT
        if (totalScore >= 0.00 && totalScore < 0.25)
        {
            // Scores come only from J and F in {0,1,2}. For example, J=0 and F=1 gives 0.55 and
            // NORMAL_1, and J=0 and F=0 gives 0 and POOL.
            level = VoiceQualityLevel.POOL;
        }
        else if (totalScore >= 0.25 && totalScore < 1.10)
        {
            //信号一级
            level = VoiceQualityLevel.NORMAL_1;
        }
        else if (totalScore >= 1.10 && totalScore < 1.45)
        {
            //信号二级
            level = VoiceQualityLevel.NORMAL_2;
        }
        else if (totalScore >= 1.45 && totalScore < 1.75)
        {
            //信号三级
            level = VoiceQualityLevel.NORMAL_3;
        }
        else if (totalScore >= 1.75 && totalScore < 2.00)
        {
            //超清爽
            level = VoiceQualityLevel.EXCELLENT;
        }
        else
        {
            // The best possible score, exactly 2.00 (J=2, F=2), fails the < 2.00 test above and
            // lands here, so it is also EXCELLENT.
            level = VoiceQualityLevel.EXCELLENT;
        }
        return level;
    }

    /**
     * Mos弱网差提示，每累计5次检查一次
     */
    public void isNeedShowToast()
    {
        if (count % 5 == 0)
        {
            count = 0;

            //判断是否提示Mos差
            if (signalPoolCountLevel1 >= 3)
            {
                isSignalPool = true;
            }
            else
            {
                isSignalPool = false;
            }
            // The POOL counter is cleared at every check, so each window counts afresh, even when
            // the service turns out to be null below.
            signalPoolCountLevel1 = 0;

            //通知Mos差
            eSpaceService service = eSpaceService.getService();
            if (null == service)
            {
                LogSDK.d("service is null.");
                // With no service, the flag is still updated in this object but the UI is not
                // told.
                return;
            }

            //更新界面弱网提示
            service.callManager.onSignalQualityChanged(isSignalPool);
        }
    }

    /**
     * 计算网络差的次数
     */
    public void onSignalPool()
    {
        // Reads the level left by the most recent conversion, so it must be called after
        // convertFrom or convertFromNetInfo for that reading.
        if (level == VoiceQualityLevel.POOL)
        {
            //网络差
            signalPoolCountLevel1++;
        }
    }

    /**
     * 计算收到质量通知的次数
     */
    public void onRecvChange()
    {
        count++;
    }

    private VoiceQualityLevel oldLevel = VoiceQualityLevel.NONE;

    public boolean isLevelChange()
    {
        if (this.oldLevel != level)
        {
            // Remembering the new level here means a repeated call with the same level returns
            // false.
            oldLevel = level;
            return true;
        }
        else
        {
            return false;
        }
    }

    public void clear()
    {
        level = VoiceQualityLevel.EXCELLENT;
        oldLevel = VoiceQualityLevel.NONE;
        // signalPoolCountLevel1 and isSignalPool are left as they are, so POOL readings from
        // before clear still count toward the next check.
        count = -1;
    }

    @Override
    public String toString()
    {
        return "level = " + level;
    }

    /**
     * 根据延时和丢包率综合评价质量
     * 
     * @param delay - 延时
     * @param jitter - jitter（未参与计算）
     * @param lost - 丢包率
     * @return 0 - 2
     */
    private float getTotalScore(int delay, int jitter, int lost)
    {
        //时延J分，丢包F分
        int J = 0, F = 2;
        // Worked values: loss 5 with delay 150 gives J=2, F=2 and a score of 2.0; loss 15 with
        // delay 500 gives F=1, J=1 and 1.0; loss 25 with delay 800 gives F=0, J=1 and 0.45.
        // Negative loss fails both the first and second tests and is scored as F=1.
        if (lost >= 0 && lost <= 9)
        {
            //丢包F分为2，按时延计算J分
            if (delay >= 0 && delay <= 199)
            {
                J = 2;
            }
            else if (delay <= 1500)
            {
                J = 1;
            }
        }
        else if (lost > 20)
        {
            //丢包F分为0
            F = 0;
            // With loss above 20, only losses up to 30 with delay from 0 to 1000 earn J=1;
            // everything else scores 0 in total.
            if (lost <= 30 && delay >= 0 && delay <= 1000)
            {
                J = 1;
            }
        }
        else
        {
            //丢包F分为1，按时延计算J分
            F = 1;
            if (delay >= 0 && delay <= 199)
            {
                J = 2;
            }
            else if (delay <= 1000)
            {
                J = 1;
            }
        }

        //总分=0.45*时延J分+0.55*丢包F分，取值在0-2之间
        return ((float)J * 9 / 20 + (float)F * 11 / 20);
    }
}
