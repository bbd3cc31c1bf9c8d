/*
 * Reads conference details from XML text into a ConferenceData object, converting M and T to int
 * and the two resource flags to boolean. parseData checks the input, builds a namespace-aware pull
 * parser and hands it to handle, which copies each known element's text into the matching field as
 * it walks the events. Any parse or number error makes parseData return null. Missing elements
 * leave strings null, ints 0 and flags false.
 */
package com.huawei.meeting.entity;

import com.huawei.common.LogSDK;
import com.huawei.utils.StringUtil;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ConferenceData
{
    private String orgnizationID;
    
    private String accessNumber;
    
    private String conferenceID;
    
    private boolean hasDataResource;
    
    private boolean hasVideoResource;
    
    private String dataConferenceID;
    
    private String stgAddress;
    
    private String sbcAddress;
    
    private String webMSAddress;
    
    /**
     * M and T default to 0 when their elements are missing, so a parsed 0 cannot be told apart
     * from an absent value.
     */
    private int M;
    
    private int T;
    
    private String userid;
    
    private String userNumber;
    
    private String bindNumber;
    
    public int getM()
    {
        return M;
    }
    
    public void setM(int m)
    {
        M = m;
    }
    
    public int getT()
    {
        return T;
    }
    
    public void setT(int t)
    {
        T = t;
    }
    
    public String getWebMSAddress()
    {
        return webMSAddress;
    }
    
    public void setWebMSAddress(String webMSAddress)
    {
        this.webMSAddress = webMSAddress;
    }
    
    public boolean isHasDataResource()
    {
        return hasDataResource;
    }
    
    public void setHasDataResource(boolean hasDataResource)
    {
        this.hasDataResource = hasDataResource;
    }
    
    public String getUserid()
    {
        return userid;
    }
    
    public void setUserid(String userid)
    {
        this.userid = userid;
    }
    
    public String getUserNumber()
    {
        return userNumber;
    }
    
    public void setUserNumber(String userNumber)
    {
        this.userNumber = userNumber;
    }
    
    public String getConferenceID()
    {
        return conferenceID;
    }
    
    public void setConferenceID(String conferenceID)
    {
        this.conferenceID = conferenceID;
    }
    
    public String getOrgnizationID()
    {
        return orgnizationID;
    }
    
    public void setOrgnizationID(String orgnizationID)
    {
        this.orgnizationID = orgnizationID;
    }
    
    public String getStgAddress()
    {
        return stgAddress;
    }
    
    public void setStgAddress(String stgAddress)
    {
        this.stgAddress = stgAddress;
    }
    
    public String getSbcAddress()
    {
        return sbcAddress;
    }
    
    public void setSbcAddress(String sbcAddress)
    {
        this.sbcAddress = sbcAddress;
    }
    
    public String getAccessNumber()
    {
        return accessNumber;
    }
    
    public void setAccessNumber(String accessNumber)
    {
        this.accessNumber = accessNumber;
    }
    
    public boolean isHasVideoResource()
    {
        return hasVideoResource;
    }
    
    public void setHasVideoResource(boolean hasVideoResource)
    {
        this.hasVideoResource = hasVideoResource;
    }
    
    public String getDataConferenceID()
    {
        return dataConferenceID;
    }
    
    public void setDataConferenceID(String dataConferenceID)
    {
        this.dataConferenceID = dataConferenceID;
    }
    
    public String getBindNumber()
    {
        return bindNumber;
    }
    
    public void setBindNumber(String bindNumber)
    {
        this.bindNumber = bindNumber;
    }
    
    @Override
    public String toString()
    {
        // Includes every field except stgAddress.
        return "ConferenceData [orgnizationID=" + orgnizationID + ", accessNumber=" + accessNumber + ", conferenceID="
            + conferenceID + ", hasDataResource=" + hasDataResource + ", hasVideoResource=" + hasVideoResource
            + ", dataConferenceID=" + dataConferenceID + ", sbcAddress=" + sbcAddress + ", webMSAddress="
            + webMSAddress + ", M=" + M + ", T=" + T + ", userid=" + userid + ", userNumber=" + userNumber
            + ", bindNumber=" + bindNumber + "]";
    }
    
    /**
     * Returns null for input that StringUtil.isStringEmpty rejects, when no parser can be made, or
     * on any IOException, XmlPullParserException or NumberFormatException while reading. Example:
     * <r><M>3</M><hasDataResource>true</hasDataResource></r> gives M 3, hasDataResource true, T 0
     * and all strings null, while <M>x</M> anywhere makes the whole result null.
     */
    public static ConferenceData parseData(String data)
    {
        LogSDK.i("parseData enter.");
        if (StringUtil.isStringEmpty(data))
        {
            return null;
        }
        XmlPullParser parser;
        try
        {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
        }
        catch (XmlPullParserException e)
        {
            LogSDK.e("parseData failed");
            return null;
        }
        ConferenceData confInfo = new ConferenceData();
        try
        {
            parser.setInput(new StringReader(data));
            handle(parser, confInfo);
            return confInfo;
        }
        catch (IOException e)
        {
            LogSDK.e("IOException in parse ConfURLData");
            return null;
        }
        catch (XmlPullParserException e)
        {
            LogSDK.e("XmlPullParserException in parse ConfURLData");
            return null;
        }
        catch (NumberFormatException e)
        {
            // NumberFormatException is unchecked, so handle does not declare it; without this
            // clause a bad M or T value would propagate out of parseData.
            LogSDK.e("NumberFormatException in parse ConfURLData");
            return null;
        }
    }
    
    /**
     * Walks the events until END_DOCUMENT and acts only on start tags whose local name matches
     * exactly. These are camelCase names such as conferenceID, unlike the snake_case names
     * ConfURLData reads. Unknown elements are skipped, but their children are still visited, and a
     * repeated element overwrites the earlier value. Each nextText call leaves the parser on the
     * end tag, and the next() call at the bottom moves past it.
     */
    private static void handle(XmlPullParser parser, ConferenceData confInfo)
        throws XmlPullParserException, IOException
    {
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
            switch (eventType)
            {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if ("M".equals(parser.getName()))
                    {
                        // Integer.parseInt throws NumberFormatException on empty or non-numeric
                        // text. parseData catches this error and returns null.
                        confInfo.setM(Integer.parseInt(parser.nextText()));
                    }
                    else if ("T".equals(parser.getName()))
                    {
                        // Same parsing rule as M; surrounding whitespace also fails, so the text "
                        // 5" throws and parseData returns null.
                        confInfo.setT(Integer.parseInt(parser.nextText()));
                    }
                    else if ("webMSAddress".equals(parser.getName()))
                    {
                        confInfo.setWebMSAddress(parser.nextText());
                    }
                    else if ("hasDataResource".equals(parser.getName()))
                    {
                        // Boolean.parseBoolean gives true only for the text true, ignoring case.
                        // The texts 1 and yes, or an empty element, all give false, and it never
                        // throws.
                        confInfo.setHasDataResource(Boolean.parseBoolean(parser.nextText()));
                    }
                    else if ("userid".equals(parser.getName()))
                    {
                        confInfo.setUserid(parser.nextText());
                    }
                    else if ("userNumber".equals(parser.getName()))
                    {
                        confInfo.setUserNumber(parser.nextText());
                    }
                    else if ("conferenceID".equals(parser.getName()))
                    {
                        confInfo.setConferenceID(parser.nextText());
                    }
                    else if ("orgnizationID".equals(parser.getName()))
                    {
                        // The element name orgnizationID is matched with exactly this spelling.
                        confInfo.setOrgnizationID(parser.nextText());
                    }
                    else if ("stgAddress".equals(parser.getName()))
                    {
                        confInfo.setStgAddress(parser.nextText());
                    }
                    else if ("sbcAddress".equals(parser.getName()))
                    {
                        confInfo.setSbcAddress(parser.nextText());
                    }
                    else if ("accessNumber".equals(parser.getName()))
                    {
                        confInfo.setAccessNumber(parser.nextText());
                    }
                    else if ("hasVideoResource".equals(parser.getName()))
                    {
                        // Same rule as hasDataResource: TRUE gives true, and any other text gives
                        // false.
                        confInfo.setHasVideoResource(Boolean.parseBoolean(parser.nextText()));
                    }
                    else if ("dataConferenceID".equals(parser.getName()))
                    {
                        confInfo.setDataConferenceID(parser.nextText());
                    }
                    else if ("bindNumber".equals(parser.getName()))
                    {
                        confInfo.setBindNumber(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
    }
    
}
