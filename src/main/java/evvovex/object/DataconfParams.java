package evvovex.object;

public class DataconfParams {
    private String confId;
    private String m;
    private String sbcServerAddress;
    private String serverIp;
    private String stgServerAddress;
    private String t;
    private String userId;
    private String userUri;
    private String confName;
    private String cryptKey;
    private String hostKey;
    private String partSecureConfNum;
    private int participantId;
    private int pinCode;
    private int siteId;
    private String siteUrl;
    private String userName;
    private int userRole;

    public String getConfId() {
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

    public String getPartSecureConfNum() {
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

    public String getT() {
        return t;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getUserUri() {
        return userUri;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setSbcServerAddress(String sbcServerAddress) {
        this.sbcServerAddress = sbcServerAddress;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setStgServerAddress(String stgServerAddress) {
        this.stgServerAddress = stgServerAddress;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserUri(String userUri) {
        this.userUri = userUri;
    }
}
