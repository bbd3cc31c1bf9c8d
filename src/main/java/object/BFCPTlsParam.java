/*
 * Collects TLS settings for BFCP: client and server certificate and private-key file paths, a
 * password for each key, a root certificate path, and integer modes for control, verification and
 * protocol version. Every setter stores its value exactly as given, so paths and passwords pass
 * through unchanged. None of the int modes is range-checked here.
 */
package object;

public class BFCPTlsParam {
    private int bfcpTlsCtrlMode;
    private String cltCertFile;
    private String cltPrivateFile;
    /**
     * The client key's password is held as a plain String, just like the file paths.
     */
    private String cltPrivateFilePw;
    private String rootCertPath;
    private String srvCertFile;
    private String srvPrivateFile;
    private String srvPrivateFilePw;
    private int tlsVerifyMode;
    private int tlsVersion;

    public void setBfcpTlsCtrlMode(int bfcpTlsCtrlMode) {
        this.bfcpTlsCtrlMode = bfcpTlsCtrlMode;
    }

    public void setCltCertFile(String cltCertFile) {
        this.cltCertFile = cltCertFile;
    }

    public void setCltPrivateFile(String cltPrivateFile) {
        this.cltPrivateFile = cltPrivateFile;
    }

    public void setCltPrivateFilePw(String cltPrivateFilePw) {
        this.cltPrivateFilePw = cltPrivateFilePw;
    }

    public void setRootCertPath(String rootCertPath) {
        this.rootCertPath = rootCertPath;
    }

    public void setSrvCertFile(String srvCertFile) {
        this.srvCertFile = srvCertFile;
    }

    public void setSrvPrivateFile(String srvPrivateFile) {
        this.srvPrivateFile = srvPrivateFile;
    }

    public void setSrvPrivateFilePw(String srvPrivateFilePw) {
        this.srvPrivateFilePw = srvPrivateFilePw;
    }

    public void setTlsVerifyMode(int tlsVerifyMode) {
        this.tlsVerifyMode = tlsVerifyMode;
    }

    public void setTlsVersion(int tlsVersion) {
        this.tlsVersion = tlsVersion;
    }
}
