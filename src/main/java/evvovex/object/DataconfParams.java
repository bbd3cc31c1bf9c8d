/*
 * Parameters for joining a data conference: conference id and name, user and participant ids,
 * server addresses, keys and codes, and the M and T numbers. Most values are stored exactly as
 * given. setM and setT instead parse decimal text into ints, and getM and getT return those ints.
 */
package evvovex.object;

public class DataconfParams {
    private String confId;
    /**
     * Held as an int even though it arrives as text through setM; it stays 0 until setM succeeds.
     */
    private int m;
    private String sbcServerAddress;
    private String serverIp;
    private String stgServerAddress;
    private int t;
    private String userId;
    private String userUri;
    private String confName;
    private String cryptKey;
    private String hostKey;
    private String partSecureConfNum;
    private String participantId;
    private String pinCode;
    private String siteId;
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

    public int getM() {
        return m;
    }

    public String getPartSecureConfNum() {
        return partSecureConfNum;
    }

    public String getParticipantId() {
        return participantId;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getSbcServerAddress() {
        return sbcServerAddress;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public int getT() {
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

    /**
     * The engine hands M and T over as decimal text; they are read back as numbers.
     */
    public void setM(String m) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-decimal text such
        // as "12a", and then m keeps its old value. Text such as "+7" and "-1" parses to 7 and -1.
        this.m = Integer.parseInt(m);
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
        // Parses the same way as setM: "3" gives 3, and bad text throws before t changes.
        this.t = Integer.parseInt(t);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserUri(String userUri) {
        this.userUri = userUri;
    }
}
