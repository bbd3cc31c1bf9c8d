/*
 * Groups an account's presence into an overall status and detail, the soft client's status and
 * abilities, and two IP phones. Each phone has a number, status, show flag, and presence and IM
 * abilities. The class exposes getters only, so every field reads as its initial value unless it
 * is set from outside these methods.
 */
package com.huawei.data;

/**
 * 一个账号的在线状态：软终端与绑定的两部IP话机的状态和能力
 */
public class StatusData
{
    private int status;

    /**
     * Starts empty rather than null, so callers can use it without a null check.
     */
    private String statusDetail = "";

    /**
     * Starts at -1 instead of the int default 0, as does clientTypeCache.
     */
    private int clientType = -1;

    private int clientTypeCache = -1;

    private int exchange;

    private int softClientStatus;

    /**
     * The soft client starts able to do both presence and IM. Both IP phones start with neither
     * ability, but with their show flags set.
     */
    private boolean softClientPresenceAbility = true;

    private boolean softClientIMAbility = true;

    /**
     * 是否显示软终端（绑定号码）的状态
     */
    private boolean showSoftClient = true;

    /**
     * Null until set. The second phone's fields mirror these.
     */
    private String ipPhoneNumber1;

    private int ipPhone1Status;

    private boolean showIpPhone1 = true;

    private boolean ipPhone1PresenceAbility;

    private boolean ipPhone1IMAbility;

    private String ipPhoneNumber2;

    private int ipPhone2Status;

    private boolean showIpPhone2 = true;

    private boolean ipPhone2PresenceAbility;

    private boolean ipPhone2IMAbility;

    public int getStatus()
    {
        return status;
    }

    public String getStatusDetail()
    {
        return statusDetail;
    }

    public int getClientType()
    {
        return clientType;
    }

    public int getClientTypeCache()
    {
        return clientTypeCache;
    }

    public int getExchange()
    {
        return exchange;
    }

    public int getSoftClientStatus()
    {
        return softClientStatus;
    }

    public boolean isSoftClientPresenceAbility()
    {
        return softClientPresenceAbility;
    }

    public boolean isSoftClientIMAbility()
    {
        return softClientIMAbility;
    }

    public boolean isShowSoftClient()
    {
        return showSoftClient;
    }

    public String getIpPhoneNumber1()
    {
        return ipPhoneNumber1;
    }

    public int getIpPhone1Status()
    {
        return ipPhone1Status;
    }

    public boolean isShowIpPhone1()
    {
        return showIpPhone1;
    }

    public boolean isIpPhone1PresenceAbility()
    {
        return ipPhone1PresenceAbility;
    }

    public boolean isIpPhone1IMAbility()
    {
        return ipPhone1IMAbility;
    }

    public String getIpPhoneNumber2()
    {
        return ipPhoneNumber2;
    }

    public int getIpPhone2Status()
    {
        return ipPhone2Status;
    }

    public boolean isShowIpPhone2()
    {
        return showIpPhone2;
    }

    public boolean isIpPhone2PresenceAbility()
    {
        return ipPhone2PresenceAbility;
    }

    public boolean isIpPhone2IMAbility()
    {
        return ipPhone2IMAbility;
    }
}
