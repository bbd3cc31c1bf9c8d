// Stand-in for the conference-control engine's API type ConfctrlDataconfParams (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

/**
 * These fields are never set in this stub, so the parameter getters return null for every address,
 * key and name, and 0 for every id and code.
 */
public class ConfctrlDataconfParams {
    private int accessCode;
    private String cmAddress;
    private int confId;
    private String confName;
    private String cryptKey;
    private String hostKey;
    private String m;
    private int partSecureConfNum;
    private int participantId;
    private int pinCode;
    private String sbcServerAddress;
    private String serverIp;
    private int siteId;
    private String siteUrl;
    private String stgServerAddress;
    private String t;
    private int userId;
    private String userName;
    private String userRole;
    private int userUUID;
    private String userUri;

    public int getAccessCode() {
        return accessCode;
    }

    public String getCmAddress() {
        return cmAddress;
    }

    public int getConfId() {
        return confId;
    }

    public String getConfName() {
        return confName;
    }

    public String getCryptKey() {
        return cryptKey;
    }

    public String getHostKey() {
        return hostKey;
    }

    public String getM() {
        return m;
    }

    public int getPartSecureConfNum() {
        return partSecureConfNum;
    }

    public int getParticipantId() {
        return participantId;
    }

    public int getPinCode() {
        return pinCode;
    }

    public String getSbcServerAddress() {
        return sbcServerAddress;
    }

    public String getServerIp() {
        return serverIp;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getStgServerAddress() {
        return stgServerAddress;
    }

    public String getT() {
        return t;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public int getUserUUID() {
        return userUUID;
    }

    public String getUserUri() {
        return userUri;
    }
}
