/*
 * Holds the settings for downloading a corporate directory. These are the server address and port,
 * account and password, a certificate directory, a socket type and an SSL flag. They also include
 * the remote and local names and local paths for the directory file and its version file. Every
 * accessor copies its value as given, with no validation and no defaults beyond Java's null and
 * zero.
 */
package object;

public class CorpdirDownloadInfo {
    private String account;
    private String certFileDir;
    /**
     * The field is spelled fTPAddress, and getFTPAddress and setFTPAddress read and write it.
     */
    private String fTPAddress;
    private int len;
    private String localCorpDirName;
    private String localCorpDirPath;
    private String localVerName;
    private String localVerPath;
    /**
     * The password is stored and returned as a plain String, unchanged.
     */
    private String password;
    private String remoteCorpDirName;
    private String remoteVerName;
    /**
     * The SSL flag is a String, not a boolean, so callers compare its text themselves.
     */
    private String disableSSL;
    /**
     * ftpPort and socketType have getters but no setters in this class.
     */
    private int ftpPort;
    private int socketType;

    public String getAccount() {
        return account;
    }

    public String getCertFileDir() {
        return certFileDir;
    }

    public String getDisableSSL() {
        return disableSSL;
    }

    public String getFTPAddress() {
        return fTPAddress;
    }

    public int getFtpPort() {
        return ftpPort;
    }

    public int getLen() {
        return len;
    }

    public String getLocalCorpDirName() {
        return localCorpDirName;
    }

    public String getLocalCorpDirPath() {
        return localCorpDirPath;
    }

    public String getLocalVerName() {
        return localVerName;
    }

    public String getLocalVerPath() {
        return localVerPath;
    }

    public String getPassword() {
        return password;
    }

    public String getRemoteCorpDirName() {
        return remoteCorpDirName;
    }

    public String getRemoteVerName() {
        return remoteVerName;
    }

    public int getSocketType() {
        return socketType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCertFileDir(String certFileDir) {
        this.certFileDir = certFileDir;
    }

    public void setFTPAddress(String fTPAddress) {
        this.fTPAddress = fTPAddress;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setLocalCorpDirName(String localCorpDirName) {
        this.localCorpDirName = localCorpDirName;
    }

    public void setLocalCorpDirPath(String localCorpDirPath) {
        this.localCorpDirPath = localCorpDirPath;
    }

    public void setLocalVerName(String localVerName) {
        this.localVerName = localVerName;
    }

    public void setLocalVerPath(String localVerPath) {
        this.localVerPath = localVerPath;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemoteCorpDirName(String remoteCorpDirName) {
        this.remoteCorpDirName = remoteCorpDirName;
    }

    public void setRemoteVerName(String remoteVerName) {
        this.remoteVerName = remoteVerName;
    }
}
