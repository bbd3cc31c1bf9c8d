/*
 * Holds the parameters for joining a conference and turns them into one of two request XML
 * strings. Callers fill the fields through setters, then call toSMCString or toMediaxString. Both
 * methods read the fields directly and pass selected strings through transferXML before writing
 * them into elements. The two formats differ in the case of the root element and in the fields
 * they carry: the SMC form writes userNum, while the Mediax form writes pinCode and participantID
 * instead.
 */
package com.huawei.meeting.entity;

/**
 * @ClassName AttendConferenceData
 * @Description参会信息.
 */
public class AttendConferenceData
{
    private String conferenceID;
    
    private String pwd;
    
    /**
     * enableAV and enableData default to false and are appended as the text true or false, so they
     * never need escaping.
     */
    private boolean enableAV;
    
    private boolean enableData;
    
    private String nickName;
    
    private String language;
    
    /**
     * Written as a decimal number inside the MSAddressType element; it is 0 when never set.
     */
    private int MSAddressType;
    
    private String MSAddress;
    
    /**
     * Only toSMCString writes this value; toMediaxString leaves it out.
     */
    private String userNum;
    
    private String userid;
    
    /**
     * pinCode and participantID appear only in the toMediaxString output.
     */
    private String pinCode;
    
    private String participantID;
    
    public String getConferenceID()
    {
        return conferenceID;
    }
    
    public void setConferenceID(String conferenceID)
    {
        this.conferenceID = conferenceID;
    }
    
    public String getPwd()
    {
        return pwd;
    }
    
    public void setPwd(String pwd)
    {
        this.pwd = pwd;
    }
    
    public boolean isEnableAV()
    {
        return enableAV;
    }
    
    public void setEnableAV(boolean enableAV)
    {
        this.enableAV = enableAV;
    }
    
    public boolean isEnableData()
    {
        return enableData;
    }
    
    public void setEnableData(boolean enableData)
    {
        this.enableData = enableData;
    }
    
    public String getNickName()
    {
        return nickName;
    }
    
    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }
    
    public String getLanguage()
    {
        return language;
    }
    
    public void setLanguage(String language)
    {
        this.language = language;
    }
    
    public int getMSAddressType()
    {
        return MSAddressType;
    }
    
    public void setMSAddressType(int mSAddressType)
    {
        MSAddressType = mSAddressType;
    }
    
    public String getMSAddress()
    {
        return MSAddress;
    }
    
    public void setMSAddress(String mSAddress)
    {
        MSAddress = mSAddress;
    }
    
    public String getUserNum()
    {
        return userNum;
    }
    
    public void setUserNum(String userNum)
    {
        this.userNum = userNum;
    }
    
    public String getUserid()
    {
        return userid;
    }
    
    public void setUserid(String userid)
    {
        this.userid = userid;
    }
    
    public String getPinCode()
    {
        return pinCode;
    }
    
    public void setPinCode(String pinCode)
    {
        this.pinCode = pinCode;
    }
    
    public String getParticipantID()
    {
        return participantID;
    }
    
    public void setParticipantID(String participantID)
    {
        this.participantID = participantID;
    }
    
    /**
     * Builds the AttendConferenceReq2 request XML. Only conferenceID, pwd, nickName, MSAddress
     * and userNum are escaped; the other strings are appended as is, and a null one becomes the
     * text "null".
     */
    public String toSMCString()
    {
        StringBuilder requestStringBuilder = new StringBuilder();
        
        requestStringBuilder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        
        requestStringBuilder.append("<AttendConferenceReq2>");
        requestStringBuilder.append("<conferenceID>");
        requestStringBuilder.append(transferXML(conferenceID));
        requestStringBuilder.append("</conferenceID>");
        requestStringBuilder.append("<pwd>");
        requestStringBuilder.append(transferXML(pwd));
        requestStringBuilder.append("</pwd>");
        requestStringBuilder.append("<enableAV>");
        requestStringBuilder.append(enableAV);
        requestStringBuilder.append("</enableAV>");
        requestStringBuilder.append("<enableData>");
        requestStringBuilder.append(enableData);
        requestStringBuilder.append("</enableData>");
        requestStringBuilder.append("<nickName>");
        requestStringBuilder.append(transferXML(nickName));
        requestStringBuilder.append("</nickName>");
        requestStringBuilder.append("<language>");
        requestStringBuilder.append(language);
        requestStringBuilder.append("</language>");
        requestStringBuilder.append("<MSAddressType>");
        requestStringBuilder.append(MSAddressType);
        requestStringBuilder.append("</MSAddressType>");
        requestStringBuilder.append("<MSAddress>");
        requestStringBuilder.append(transferXML(MSAddress));
        requestStringBuilder.append("</MSAddress>");
        requestStringBuilder.append("<userNum>");
        requestStringBuilder.append(transferXML(userNum));
        requestStringBuilder.append("</userNum>");
        requestStringBuilder.append("<userid>");
        requestStringBuilder.append(userid);
        requestStringBuilder.append("</userid>");
        requestStringBuilder.append("<RequestType>");
        // RequestType is fixed at 1 in both formats, whatever the field values are.
        requestStringBuilder.append("1");
        requestStringBuilder.append("</RequestType>");
        requestStringBuilder.append("</AttendConferenceReq2>");
        return requestStringBuilder.toString();
    }
    
    /**
     * Builds the attendConferenceReq2 request XML, whose root starts with a lower-case letter,
     * unlike toSMCString. It omits userNum and adds pinCode and participantID after RequestType.
     * Every string except language and userid goes through transferXML, and those two become the
     * text null when null. Example: conferenceID 123, enableAV true and everything else unset
     * gives <conferenceID>123</conferenceID>, <pwd></pwd>, <enableAV>true</enableAV>,
     * <enableData>false</enableData>, <language>null</language> and
     * <MSAddressType>0</MSAddressType>.
     */
    public String toMediaxString()
    {
        StringBuilder requestStringBuilder = new StringBuilder();
        
        requestStringBuilder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        
        requestStringBuilder.append("<attendConferenceReq2>");
        requestStringBuilder.append("<conferenceID>");
        requestStringBuilder.append(transferXML(conferenceID));
        requestStringBuilder.append("</conferenceID>");
        requestStringBuilder.append("<pwd>");
        requestStringBuilder.append(transferXML(pwd));
        requestStringBuilder.append("</pwd>");
        requestStringBuilder.append("<enableAV>");
        requestStringBuilder.append(enableAV);
        requestStringBuilder.append("</enableAV>");
        requestStringBuilder.append("<enableData>");
        requestStringBuilder.append(enableData);
        requestStringBuilder.append("</enableData>");
        requestStringBuilder.append("<nickName>");
        requestStringBuilder.append(transferXML(nickName));
        requestStringBuilder.append("</nickName>");
        requestStringBuilder.append("<language>");
        requestStringBuilder.append(language);
        requestStringBuilder.append("</language>");
        requestStringBuilder.append("<MSAddressType>");
        requestStringBuilder.append(MSAddressType);
        requestStringBuilder.append("</MSAddressType>");
        requestStringBuilder.append("<MSAddress>");
        requestStringBuilder.append(transferXML(MSAddress));
        requestStringBuilder.append("</MSAddress>");
        requestStringBuilder.append("<userid>");
        requestStringBuilder.append(userid);
        requestStringBuilder.append("</userid>");
        requestStringBuilder.append("<RequestType>");
        requestStringBuilder.append("1");
        requestStringBuilder.append("</RequestType>");
        // pinCode and participantID are escaped, so a null value yields an empty element rather
        // than the text null.
        requestStringBuilder.append("<pinCode>");
        requestStringBuilder.append(transferXML(pinCode));
        requestStringBuilder.append("</pinCode>");
        requestStringBuilder.append("<participantID>");
        requestStringBuilder.append(transferXML(participantID));
        requestStringBuilder.append("</participantID>");
        requestStringBuilder.append("</attendConferenceReq2>");
        return requestStringBuilder.toString();
    }
    
    /**
     * Escapes the five XML special characters for element text. Null and empty input both return
     * an empty string, so escaped fields never print null. Example: a<b&"c" becomes
     * a&lt;b&amp;&quot;c&quot;. replaceAll takes regular expressions, but none of these five
     * characters or their replacements has a special meaning there, so each one is matched and
     * inserted literally.
     */
    private String transferXML(String xml)
    {
        if (xml == null || "".equals(xml))
        {
            return "";
        }
        // The ampersand must be replaced first. Otherwise the ampersands in the entities added
        // below would be escaped again, turning "<" into "&amp;lt;".
        xml = xml.replaceAll("&", "&amp;");
        xml = xml.replaceAll("\'", "&apos;");
        xml = xml.replaceAll("\"", "&quot;");
        xml = xml.replaceAll("<", "&lt;");
        xml = xml.replaceAll(">", "&gt;");
        return xml;
    }
}
