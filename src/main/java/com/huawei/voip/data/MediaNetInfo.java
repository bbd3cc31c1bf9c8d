/*
 * Holds one media stream's network quality figures, read as strings from an XML payload by
 * setNetInfo, plus a counter that onRecvChange advances and isNeedRefresh checks.
 */
package com.huawei.voip.data;

import com.huawei.utils.StringUtil;

/**
 * 媒体质量评估
 */
public class MediaNetInfo extends EventData
{
    /**
     * Bit flags: each is a distinct power of two, so several can be ORed into one mask.
     */
    public static class MediaEncrytState
    {
        public static final int ENCRYPT_AUDIO = 1;

        public static final int ENCRYPT_VIDEO = 2;

        public static final int ENCRYPT_DATA = 4;

        public static final int ENCRYPT_BUT = 8;
    }

    public enum MEDIA_TYPE
    {
        AUDIO,
        VIDEO,
        DATA
    }

    private static final long serialVersionUID = -568260471760869790L;

    private MEDIA_TYPE enMediaType;

    private String lost;

    private String delay;

    private String jitter;
    
    private short count = -1;

    public MediaNetInfo(MEDIA_TYPE mediaType)
    {
        enMediaType = mediaType;
    }

    private static final String XML_ATT_LOST = "lost";
    
    private static final String XML_ATT_DELAY = "delay";

    private static final String XML_ATT_JITTER = "jitter";
    
    private static final String XML_ATT_DEFAULT_VALUE = "0";
    
    /**
     * Each element is looked up by name with "0" passed as the fallback argument. Until this is
     * called, all three getters return null.
     */
    public void setNetInfo(String netInfoXML)
    {
        lost = StringUtil.findElemString(netInfoXML, XML_ATT_LOST, XML_ATT_DEFAULT_VALUE);
        delay = StringUtil.findElemString(netInfoXML, XML_ATT_DELAY, XML_ATT_DEFAULT_VALUE);
        jitter = StringUtil.findElemString(netInfoXML, XML_ATT_JITTER, XML_ATT_DEFAULT_VALUE);
    }

    public String getLost()
    {
        return lost;
    }

    public String getDelay()
    {
        return delay;
    }

    public String getJitter()
    {
        return jitter;
    }

    public MEDIA_TYPE getMediaType()
    {
        return enMediaType;
    }
    
    /**
     * Trace: count starts at -1, and -1 % 3 is -1 in Java, so a new object returns false. One
     * onRecvChange makes it 0, which returns true. Three more make it 3, which returns true and
     * resets it to 0. Calling this twice with no change in between returns true both times.
     */
    public boolean isNeedRefresh()
    {
        if(count % 3 == 0)
        {
            count = 0;
            return true;
        }
        else
        {
            return false;
        }
    }
    
    public void onRecvChange()
    {
        count++;
    }
    
}
