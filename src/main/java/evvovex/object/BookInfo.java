/*
 * Booking request for a conference, made of names with their lengths, addresses, site call
 * settings, a terminal list and media choices. Every setter stores exactly what it is given, with
 * no check, copy or derived value. The caller must therefore keep each text and its length in
 * step, and only some of the values can be read back here.
 */
package evvovex.object;

import evvovex.common.AudioProtocol;
import evvovex.common.SRTPPolicy;
import evvovex.common.SiteCallMode;
import evvovex.common.TupBool;
import evvovex.common.VideoFormat;
import evvovex.common.VideoFrameRate;
import evvovex.common.VideoProtocol;
import java.util.List;

public class BookInfo {
    private String confName;
    /**
     * Goes with confName but is set by a separate call. For a name such as "Weekly" a caller would
     * pass 6, and renaming the conference later leaves the old length in place.
     */
    private int confNameLen;
    /**
     * Uses the engine's TupBool, while hasDataConf next to it is a bare int.
     */
    private TupBool hasAuxVideo;
    private int hasDataConf;
    private String language;
    private String password;
    /**
     * Set apart from password, like confNameLen, so clearing the password to null leaves this
     * number unchanged.
     */
    private int pwdLen;
    private String scDomain;
    /**
     * Set by its own call and not derived from terminalInfo, so it can differ from the size of the
     * list.
     */
    private int siteNumber;
    private IPAddr stServerAddr;
    private VoiceCtrlParam stVoiceCtrlParam;
    private int terminalDataRate;
    /**
     * Stored by reference, so the list the caller later edits and the list getTerminalInfo returns
     * are the same object.
     */
    private List<TerminalInfo> terminalInfo;
    private SiteCallMode ucSiteCallMode;
    /**
     * These two site call times are plain ints; zero or negative values are stored as given.
     */
    private int ulSiteCallStartTime;
    private int ulSiteCallTime;
    /**
     * AudioProtocol, VideoFormat, VideoFrameRate and VideoProtocol each declare a single constant,
     * so these fields hold that constant or null.
     */
    private AudioProtocol eAudioProto;
    /**
     * One of the three SRTPPolicy values, or null while unset.
     */
    private SRTPPolicy eSipSrtpPolicy;
    private VideoFormat eVideoFormat;
    private VideoFrameRate eVideoFrameRate;
    private VideoProtocol eVideoProto;

    public String getConfName() {
        return confName;
    }

    public String getPassword() {
        return password;
    }

    public int getTerminalDataRate() {
        return terminalDataRate;
    }

    public List<TerminalInfo> getTerminalInfo() {
        return terminalInfo;
    }

    public SiteCallMode getUcSiteCallMode() {
        return ucSiteCallMode;
    }

    public int getUlSiteCallStartTime() {
        return ulSiteCallStartTime;
    }

    public int getUlSiteCallTime() {
        return ulSiteCallTime;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setConfNameLen(int confNameLen) {
        this.confNameLen = confNameLen;
    }

    public void setHasAuxVideo(TupBool hasAuxVideo) {
        this.hasAuxVideo = hasAuxVideo;
    }

    public void setHasDataConf(int hasDataConf) {
        this.hasDataConf = hasDataConf;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPwdLen(int pwdLen) {
        this.pwdLen = pwdLen;
    }

    public void setScDomain(String scDomain) {
        this.scDomain = scDomain;
    }

    public void setSiteNumber(int siteNumber) {
        this.siteNumber = siteNumber;
    }

    public void setStServerAddr(IPAddr stServerAddr) {
        this.stServerAddr = stServerAddr;
    }

    public void setStVoiceCtrlParam(VoiceCtrlParam stVoiceCtrlParam) {
        this.stVoiceCtrlParam = stVoiceCtrlParam;
    }

    public void setTerminalDataRate(int terminalDataRate) {
        this.terminalDataRate = terminalDataRate;
    }

    public void setTerminalInfo(List<TerminalInfo> terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    public void setUcSiteCallMode(SiteCallMode ucSiteCallMode) {
        this.ucSiteCallMode = ucSiteCallMode;
    }

    public void setUlSiteCallStartTime(int ulSiteCallStartTime) {
        this.ulSiteCallStartTime = ulSiteCallStartTime;
    }

    public void setUlSiteCallTime(int ulSiteCallTime) {
        this.ulSiteCallTime = ulSiteCallTime;
    }

    public void seteAudioProto(AudioProtocol eAudioProto) {
        this.eAudioProto = eAudioProto;
    }

    public void seteSipSrtpPolicy(SRTPPolicy eSipSrtpPolicy) {
        this.eSipSrtpPolicy = eSipSrtpPolicy;
    }

    public void seteVideoFormat(VideoFormat eVideoFormat) {
        this.eVideoFormat = eVideoFormat;
    }

    public void seteVideoFrameRate(VideoFrameRate eVideoFrameRate) {
        this.eVideoFrameRate = eVideoFrameRate;
    }

    public void seteVideoProto(VideoProtocol eVideoProto) {
        this.eVideoProto = eVideoProto;
    }
}
