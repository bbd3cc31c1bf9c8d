/*
 * Reads a conference URL description given as XML text into a ConfURLData object.
 * parseDataConfInfo builds a namespace-aware pull parser, feeds it the string, and lets handle
 * walk every event, copying the text of each known element into the matching field. Any parse
 * failure makes it return null instead of a partly filled object. Fields whose elements are absent
 * stay null. The getters and setters only store and return values, and toString lists most fields.
 */
package com.huawei.meeting.entity;

import com.huawei.common.LogSDK;
import com.huawei.utils.StringUtil;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * @ClassName ConfURLData
 * @Description会议URL信息.
 */
public class ConfURLData
{
    private String sbcServerAddress;
    
    private String stgServerAddress;
    
    /**
     * Filled from the element named M; numberT comes from T. Both are kept as text, unlike the int
     * fields of ConferenceData.
     */
    private String numberM;
    
    private String numberT;
    
    private String userUri;
    
    private String confId;
    
    private String confName;
    
    private String userId;
    
    private String userName;
    
    private String userRole;
    
    private String accessCode;
    
    private String cryptKey;
    
    private String hostKey;
    
    private String serverIp;
    
    private String siteId;
    
    /**
     * Filled from the site_url element.
     */
    private String siteUri;
    
    /**
     * Filled from participant_secure_conf_num; toString leaves out this field, participantID and
     * pinCode.
     */
    private String secureConfNum;
    
    private String participantID;
    
    private String pinCode;
    
    public String getSbcServerAddress()
    {
        return sbcServerAddress;
    }
    
    public void setSbcServerAddress(String sbcServerAddress)
    {
        this.sbcServerAddress = sbcServerAddress;
    }
    
    public String getStgServerAddress()
    {
        return stgServerAddress;
    }
    
    public void setStgServerAddress(String stgServerAddress)
    {
        this.stgServerAddress = stgServerAddress;
    }
    
    public String getNumberM()
    {
        return numberM;
    }
    
    public void setNumberM(String numberM)
    {
        this.numberM = numberM;
    }
    
    public String getNumberT()
    {
        return numberT;
    }
    
    public void setNumberT(String numberT)
    {
        this.numberT = numberT;
    }
    
    public String getUserUri()
    {
        return userUri;
    }
    
    public void setUserUri(String userUri)
    {
        this.userUri = userUri;
    }
    
    public String getConfId()
    {
        return confId;
    }
    
    public void setConfId(String confId)
    {
        this.confId = confId;
    }
    
    public String getConfName()
    {
        return confName;
    }
    
    public void setConfName(String confName)
    {
        this.confName = confName;
    }
    
    public String getUserId()
    {
        return userId;
    }
    
    public void setUserId(String userId)
    {
        this.userId = userId;
    }
    
    public String getUserName()
    {
        return userName;
    }
    
    public void setUserName(String userName)
    {
        this.userName = userName;
    }
    
    public String getUserRole()
    {
        return userRole;
    }
    
    public void setUserRole(String userRole)
    {
        this.userRole = userRole;
    }
    
    public String getAccessCode()
    {
        return accessCode;
    }
    
    public void setAccessCode(String accessCode)
    {
        this.accessCode = accessCode;
    }
    
    public String getCryptKey()
    {
        return cryptKey;
    }
    
    public void setCryptKey(String cryptKey)
    {
        this.cryptKey = cryptKey;
    }
    
    public String getHostKey()
    {
        return hostKey;
    }
    
    public void setHostKey(String hostKey)
    {
        this.hostKey = hostKey;
    }
    
    public String getServerIp()
    {
        return serverIp;
    }
    
    public void setServerIp(String serverIp)
    {
        this.serverIp = serverIp;
    }
    
    public String getSiteId()
    {
        return siteId;
    }
    
    public void setSiteId(String siteId)
    {
        this.siteId = siteId;
    }
    
    public String getSiteUri()
    {
        return siteUri;
    }
    
    public void setSiteUri(String siteUri)
    {
        this.siteUri = siteUri;
    }
    
    public String getSecureConfNum()
    {
        return secureConfNum;
    }
    
    public void setSecureConfNum(String secureConfNum)
    {
        this.secureConfNum = secureConfNum;
    }
    
    public String getParticipantID()
    {
        return participantID;
    }
    
    public void setParticipantID(String participantID)
    {
        this.participantID = participantID;
    }
    
    public String getPinCode()
    {
        return pinCode;
    }
    
    public void setPinCode(String pinCode)
    {
        this.pinCode = pinCode;
    }
    
    /**
     * Returns null when StringUtil.isNotEmpty rejects data, when no parser can be created, or when
     * reading or parsing fails. Otherwise it returns a new object, even when the XML contains none
     * of the known elements. Example: <conf><conf_id>42</conf_id><M>7</M></conf> yields confId 42
     * and numberM 7, with every other field null.
     */
    public static ConfURLData parseDataConfInfo(String data)
    {
        
        LogSDK.i("parseDataConfInfo enter.");
        if (!StringUtil.isNotEmpty(data))
        {
            return null;
        }
        XmlPullParser parser;
        try
        {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespace processing on, getName returns the local name, so a tag with a
            // declared prefix, such as a:conf_id, still matches conf_id.
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
        }
        catch (XmlPullParserException e)
        {
            // A failure to create the factory or parser is logged and ends the call with null
            // before the input is read.
            LogSDK.e("parse ConfURLData info failed");
            return null;
        }
        ConfURLData confUrl = new ConfURLData();
        try
        {
            // setInput leaves the parser at START_DOCUMENT, which handle reads as its first event.
            parser.setInput(new StringReader(data));
            handle(parser, confUrl);
            // The object is returned only after handle reaches END_DOCUMENT; an exception partway
            // through discards the fields already set.
            return confUrl;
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
    }
    
    /**
     * Walks the events until END_DOCUMENT and acts only on start tags, matching names
     * case-sensitively at any nesting depth. Unknown elements are skipped, but their children are
     * still visited. If a known name appears twice, the later text overwrites the earlier one.
     */
    private static void handle(XmlPullParser parser, ConfURLData confUrl)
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
                    // nextText returns the element text and leaves the parser on the matching end
                    // tag, so the next() call at the bottom of the loop moves past it. It returns
                    // an empty string for an empty element and throws XmlPullParserException if
                    // the element holds a child tag.
                    if ("conf_id".equals(parser.getName()))
                    {
                        confUrl.setConfId(parser.nextText());
                    }
                    else if ("conf_name".equals(parser.getName()))
                    {
                        confUrl.setConfName(parser.nextText());
                    }
                    else if ("participant_secure_conf_num".equals(parser.getName()))
                    {
                        confUrl.setSecureConfNum(parser.nextText());
                    }
                    else if ("user_id".equals(parser.getName()))
                    {
                        confUrl.setUserId(parser.nextText());
                    }
                    else if ("user_name".equals(parser.getName()))
                    {
                        confUrl.setUserName(parser.nextText());
                    }
                    else if ("user_role".equals(parser.getName()))
                    {
                        confUrl.setUserRole(parser.nextText());
                    }
                    else if ("access_code".equals(parser.getName()))
                    {
                        confUrl.setAccessCode(parser.nextText());
                    }
                    else if ("crypt_key".equals(parser.getName()))
                    {
                        confUrl.setCryptKey(parser.nextText());
                    }
                    else if ("host_key".equals(parser.getName()))
                    {
                        confUrl.setHostKey(parser.nextText());
                    }
                    else if ("server_ip".equals(parser.getName()))
                    {
                        confUrl.setServerIp(parser.nextText());
                    }
                    else if ("site_id".equals(parser.getName()))
                    {
                        confUrl.setSiteId(parser.nextText());
                    }
                    else if ("site_url".equals(parser.getName()))
                    {
                        confUrl.setSiteUri(parser.nextText());
                    }
                    else if ("M".equals(parser.getName()))
                    {
                        confUrl.setNumberM(parser.nextText());
                    }
                    else if ("T".equals(parser.getName()))
                    {
                        confUrl.setNumberT(parser.nextText());
                    }
                    else if ("user_uri".equals(parser.getName()))
                    {
                        confUrl.setUserUri(parser.nextText());
                    }
                    else if ("pinCode".equals(parser.getName()))
                    {
                        confUrl.setPinCode(parser.nextText());
                    }
                    else if ("participantID".equals(parser.getName()))
                    {
                        confUrl.setParticipantID(parser.nextText());
                    }
                    else if ("sbc_server_address".equals(parser.getName()))
                    {
                        confUrl.setSbcServerAddress(parser.nextText());
                    }
                    else if ("stg_server_address".equals(parser.getName()))
                    {
                        confUrl.setStgServerAddress(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            // Runs after every event, including after a nextText call, so the loop always advances
            // and ends at END_DOCUMENT.
            eventType = parser.next();
        }
    }
    
    @Override
    public String toString()
    {
        // Lists sixteen fields, leaving out secureConfNum, participantID and pinCode; null fields
        // print as null.
        return "ConfURLData [confId=" + confId + ", confName=" + confName + ", userId=" + userId + ", userName="
            + userName + ", userRole=" + userRole + ", accessCode=" + accessCode + ", cryptKey=" + cryptKey
            + ", hostKey=" + hostKey + ", serverIp=" + serverIp + ", siteId=" + siteId + ", siteUri=" + siteUri
            + ", userUri=" + userUri + ", numberM=" + numberM + ", numberT=" + numberT + ", sbcServerAddress="
            + sbcServerAddress + ", stgServerAddress=" + stgServerAddress + "]";
    }
    
}
