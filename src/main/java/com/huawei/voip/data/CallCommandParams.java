package com.huawei.voip.data;

/**呼叫操作命令参数对象**/
/**
 * Media operation params.
 */
public class CallCommandParams
{


    /**
     * Media type codes; audio is 1 and video is 2, so a zero value matches neither type.
     */
    public static final int MEDIA_TYPE_AUDIO = 1;

    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * Control codes are distinct powers of two, so one int can hold several at once, e.g.
     * OPEN|START = 5.
     */
    public static final int MMV_CONTROL_OPEN = 1;

    public static final int MMV_CONTROL_CLOSE = 2;

    public static final int MMV_CONTROL_START = 4;

    public static final int MMV_CONTROL_STOP = 8;


    //open Renderer
    public static final int MMV_SWITCH_RMTRENDER = 1;

    //open Renderer
    public static final int MMV_SWITCH_LCLRENDER = 2;

    //open Capture
    public static final int MMV_SWITCH_CAPTURE = 4;

    public static final int MMV_SWITCH_ENCODER = 8;

    public static final int MMV_SWITCH_DECODER = 16;


    //no modulations
    public static final int MMV_SWITCH_INACTIVE = 0;

    private boolean isVideo;
    
    /**
     * 视频能力
     */
    private VideoCaps caps;

    /**
     * 桌面分享能力
     */
    private VideoCaps dataCaps;

    /**
     * Identifies the call that the command acts on. It is stored exactly as given, with no check.
     */
    private String callID;

    private int cameraIndex;

    private int remoteRenderIndex;

    private int muteType;

    /**
     * The mute flag and muteType are set separately; nothing here keeps them consistent with each
     * other.
     */
    private boolean isNeedMute;
    
    /**
     * forward
     */
    private String fowardCallNum;
    
    private String dialCode;

    private String callNumber;
    
    private String domain;

    private int localRenderIndex;

    /**
     * 是否修改本侧bfcp图层
     */
    private boolean isModifyBfcpRender;

    /**
     * Starts at 0, so no control code is selected until a caller sets one.
     */
    private int videoControlModule = 0;

    /**
     * Starts at 0, which equals MMV_SWITCH_INACTIVE.
     */
    private int videoControlSwitch = 0;

    /**
     * Holds the media type and switch bits for a media operation. These are separate from the
     * video control pair above and default to 0.
     */
    private int mediaOperType;

    private int mediaOperSwitch;

    /**
     * @return the caps
     */
    public VideoCaps getCaps()
    {
        return caps;
    }

    /**
     * @param caps the caps to set
     */
    public void setCaps(VideoCaps caps)
    {
        this.caps = caps;
    }

    /**
     * @return the dataCaps
     */
    public VideoCaps getDataCaps()
    {
        return dataCaps;
    }

    /**
     * @param dataCaps the dataCaps to set
     */
    public void setDataCaps(VideoCaps dataCaps)
    {
        this.dataCaps = dataCaps;
    }
    

    /**
     * @return the callID
     */
    public String getCallID()
    {
        return callID;
    }

    /**
     * @param callID the callID to set
     */
    public void setCallID(String callID)
    {
        this.callID = callID;
    }

    /**
     * @return the cameraIndex
     */
    public int getCameraIndex()
    {
        return cameraIndex;
    }

    /**
     * @param cameraIndex the cameraIndex to set
     */
    public void setCameraIndex(int cameraIndex)
    {
        this.cameraIndex = cameraIndex;
    }

    public int getRemoteRenderIndex()
    {
        return remoteRenderIndex;
    }

    public void setRemoteRenderIndex(int remoteRenderIndex)
    {
        this.remoteRenderIndex = remoteRenderIndex;
    }

    /**
     * @return the muteType
     */
    public int getMuteType()
    {
        return muteType;
    }

    /**
     * @param muteType the muteType to set
     */
    public void setMuteType(int muteType)
    {
        this.muteType = muteType;
    }

    /**
     * @return the isNeedMute
     */
    public boolean isNeedMute()
    {
        return isNeedMute;
    }

    /**
     * @param isNeedMute the isNeedMute to set
     */
    public void setNeedMute(boolean isNeedMute)
    {
        this.isNeedMute = isNeedMute;
    }

    /**
     * @return the fowardCallNum
     */
    public String getFowardCallNum()
    {
        return fowardCallNum;
    }

    /**
     * @param fowardCallNum the fowardCallNum to set
     */
    public void setFowardCallNum(String fowardCallNum)
    {
        this.fowardCallNum = fowardCallNum;
    }

    public String getDialCode()
    {
        return dialCode;
    }

    public void setDialCode(String dialCode)
    {
        this.dialCode = dialCode;
    }

    /**
     * @return the isVideo
     */
    public boolean isVideo()
    {
        return isVideo;
    }

    /**
     * @param isVideo the isVideo to set
     */
    public void setVideo(boolean isVideo)
    {
        this.isVideo = isVideo;
    }

    /**
     * @return the callNumber
     */
    public String getCallNumber()
    {
        return callNumber;
    }

    /**
     * @param callNumber the callNumber to set
     */
    public void setCallNumber(String callNumber)
    {
        this.callNumber = callNumber;
    }
    
    /**
     * @return the domain
     */
    public String getDomain()
    {
        return domain;
    }

    /**
     * @param domain the domain to set
     */
    public void setDomain(String domain)
    {
        this.domain = domain;
    }
    

    /**
     * @return the localRenderIndex
     */
    public int getLocalRenderIndex()
    {
        return localRenderIndex;
    }

    /**
     * @param localRenderIndex the localRenderIndex to set
     */
    public void setLocalRenderIndex(int localRenderIndex)
    {
        this.localRenderIndex = localRenderIndex;
    }

    public boolean isModifyBfcpRender()
    {
        return isModifyBfcpRender;
    }

    public void setModifyBfcpRender(boolean isModifyBfcpRender)
    {
        this.isModifyBfcpRender = isModifyBfcpRender;
    }

    public int getVideoControlModule() {
        return videoControlModule;
    }

    public void setVideoControlModule(int videoControlModule) {
        this.videoControlModule = videoControlModule;
    }

    public int getVideoControlSwitch() {
        return videoControlSwitch;
    }

    public void setVideoControlSwitch(int videoControlSwitch) {
        this.videoControlSwitch = videoControlSwitch;
    }

    public int getMediaOperType() {
        return mediaOperType;
    }

    public void setMediaOperType(int mediaOperType) {
        this.mediaOperType = mediaOperType;
    }

    public int getMediaOperSwitch() {
        return mediaOperSwitch;
    }

    public void setMediaOperSwitch(int mediaOperSwitch) {
        this.mediaOperSwitch = mediaOperSwitch;
    }
}
