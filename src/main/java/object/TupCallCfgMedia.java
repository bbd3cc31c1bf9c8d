/*
 * Holds the media settings of a call as a mutable bean. Integer options start at the sentinel
 * NOT_SET (-1), and TupBool options start at TupBool.TUP_BUT until a setter replaces them. Most
 * int setters and the cryptosuite setter pass their value through checkInt or checkString first; a
 * rejected value is logged and the old value stays. Four setters take several parameters, check
 * them all, and turn them into a small <tupCall> XML-style string that their getter returns
 * unchanged. The remaining setters store their argument with no check.
 */
package object;

import common.Log;
import common.TupBool;

/**
 * 呼叫宏控
 */

public class TupCallCfgMedia {

    /**
     * Built by setMediaSdpOlineInfo. It is null until that setter is called with three non-null,
     * non-empty strings, and a rejected call leaves the previous string in place.
     */
    private String mediaSdpOlineInfo;

    /**
     * Built by setMediaRecordfileInfo. It is null until a call passes with no negative number and
     * a non-empty codec name.
     */
    private String mediaRecordfileInfo;

    /**
     * Only checkString guards this field, and it refuses just the empty string. A null argument
     * passes the check and is stored.
     */
    private String mediaCryptosuite;

    /**
     * Built by setMediaSetQosInfo. It keeps its earlier value, or null, whenever any of the six
     * arguments is negative.
     */
    private String mediaSetQosInfo;

    /**
     * Built by setMediaBwCalcPolicy from four integer flags. It is unchanged when any flag is
     * negative.
     */
    private String mediaBwCalcPolicy;

    /**
     * Sentinel meaning "not configured" and the starting value of every int option. checkInt also
     * uses it as the lower bound, so -1 is accepted and resets an option, while -2 and below are
     * refused. As an instance field it is printed by toString.
     */
    private int NOT_SET = -1;

    // SRTP是否设置主密钥和MKI参数
    private TupBool mediaSrtpmki = TupBool.TUP_BUT;

    // SRTP模式
    private int mediaSrtpMode = NOT_SET;

    // RTP与SRTP是否分别协商
    private TupBool mediaMergeSrtpRtp = TupBool.TUP_BUT;

    // RTP优先级
    private int mediaRtpPriority = NOT_SET;

    // 配置用户质量信息上报周期的参数
    private int mediaMosTime = NOT_SET;

    // MOS值门限
    private int mediaMosThreshold = NOT_SET;

    // 是否发送通话质量信息的开关
    private TupBool mediaMosSendInfoSwitch = TupBool.TUP_BUT;

    // 音频链路单通话是否停发audio流
    private TupBool mediaSendonlyfree = TupBool.TUP_BUT;

    // 是否启用packmode
    private TupBool mediaUsepackmode = TupBool.TUP_BUT;

    // 设置视频I帧上报方法
    private TupBool mediaIframeMethod = TupBool.TUP_BUT;

    // 是否启用流控
    private TupBool mediaFluidControl = TupBool.TUP_BUT;

    // 是否删除sdp中端口号为0的媒体行
    private TupBool mediaDelPort0Line = TupBool.TUP_BUT;

    // 计费方式
    private int ct = NOT_SET;

    /** BFCP开关控制 */
    private TupBool enableBFCP = TupBool.TUP_BUT;

    /**
     * Stored exactly as passed to setAudioEnableBFCP, with no validation.
     */
    private TupBool audioEnableBFCP = TupBool.TUP_BUT;

    /** 宽松端口协商开关 */
    private TupBool enableLoosePortNego = TupBool.TUP_BUT;

    /** 宽松IP协商开关 */
    private TupBool enableLooseIPNego = TupBool.TUP_BUT;

    /** 通道动态更新开关 */
    private TupBool enableChanUpdDynamic = TupBool.TUP_BUT;

    /** 质量统计上报方式 */
    private int mosNotifyType = NOT_SET;

    /** 视频渲染 */
    private VideoRenderInfo videoRenderInfo;

    /** 视频采图 */
    private VideoScrnCapInfo videoScrnCapInfo;

    /** 媒体MTU */
    private int videoMTU = NOT_SET;

    /** 无流告警通知开关 */
    private int enableNoStream = NOT_SET;

    /** 视频流上报持续时长 */
    private int noStreamDuringTime = NOT_SET;

    /** 媒体RTP头扩展 */
    private TupBool enableRtpHdrExt = TupBool.TUP_BUT;

    /** 在RTP中发送EC包 */
    private TupBool enableSendECPkt = TupBool.TUP_BUT;

    /** RTCP VSR */
    private TupBool enableRtcpVsr = TupBool.TUP_BUT;

    /** 链路类型 */
    private int linkType = NOT_SET;

    /** 是否支持EC内外网方向协商 */
    private TupBool supportECDirection = TupBool.TUP_BUT;

    public String getMediaCryptosuite() {
        return mediaCryptosuite;
    }

    public void setMediaCryptosuite(String mediaCryptosuite) {
        // On rejection the method only logs and the field is left as it was, so callers get no
        // signal that the value was ignored.
        if (checkString(mediaCryptosuite, "setMediaCryptosuite")) {
            this.mediaCryptosuite = mediaCryptosuite;
        }
    }

    public TupBool getEnableBFCP() {
        return enableBFCP;
    }

    public void setEnableBFCP(TupBool enableBFCP) {
        this.enableBFCP = enableBFCP;
    }

    public TupBool getAudioEnableBFCP() {
        return audioEnableBFCP;
    }

    public void setAudioEnableBFCP(TupBool audioEnableBFCP) {
        this.audioEnableBFCP = audioEnableBFCP;
    }

    public TupBool getLoosePortNego() {
        return enableLoosePortNego;
    }

    public void setLoosePortNego(TupBool enableLoosePortNego) {
        this.enableLoosePortNego = enableLoosePortNego;
    }

    public TupBool getLooseIPNego() {
        return enableLooseIPNego;
    }

    public void setLooseIPNego(TupBool enableLooseIPNego) {
        this.enableLooseIPNego = enableLooseIPNego;
    }

    public TupBool getMediaChanUpdDynamic() {
        return enableChanUpdDynamic;
    }

    public void setMediaChanUpdDynamic(TupBool enableChanUpdDynamic) {
        this.enableChanUpdDynamic = enableChanUpdDynamic;
    }

    public int getMosNotifyType() {
        return mosNotifyType;
    }

    public void setMosNotifyType(int mosNotifyType) {
        // Trace: setMosNotifyType(-1) stores -1, setMosNotifyType(3) stores 3, and
        // setMosNotifyType(-5) fails checkInt, logs, and keeps the previous value.
        if (checkInt(mosNotifyType, "setMosNotifyType")) {
            this.mosNotifyType = mosNotifyType;
        }
    }

    public VideoRenderInfo getVideoRenderInfo() {
        return videoRenderInfo;
    }

    public void setVideoRenderInfo(VideoRenderInfo videoRenderInfo) {
        this.videoRenderInfo = videoRenderInfo;
    }

    public VideoScrnCapInfo getVideoScrnCapInfo() {
        return videoScrnCapInfo;
    }

    public void setVideoScrnCapInfo(VideoScrnCapInfo videoScrnCapInfo) {
        this.videoScrnCapInfo = videoScrnCapInfo;
    }

    public int getMediaSrtpMode() {
        return mediaSrtpMode;
    }

    public void setMediaSrtpMode(int mediaSrtpMode) {
        // Same guard as the other int setters: any value of -1 or more is stored, with no upper
        // bound.
        if (checkInt(mediaSrtpMode, "setMediaSrtpMode")) {
            this.mediaSrtpMode = mediaSrtpMode;
        }
    }

    public int getMediaRtpPriority() {
        return mediaRtpPriority;
    }

    public void setMediaRtpPriority(int mediaRtpPriority) {
        if (checkInt(mediaRtpPriority, "setMediaRtpPriority")) {
            this.mediaRtpPriority = mediaRtpPriority;
        }
    }

    public int getMediaMosTime() {
        return mediaMosTime;
    }

    public void setMediaMosTime(int mediaMosTime) {
        if (checkInt(mediaMosTime, "setMediaMosTime")) {
            this.mediaMosTime = mediaMosTime;
        }
    }

    public TupBool getMediaIframeMethod() {
        return mediaIframeMethod;
    }

    public void setMediaIframeMethod(TupBool mediaIframeMethod) {
        this.mediaIframeMethod = mediaIframeMethod;
    }

    public TupBool getMediaFluidControl() {
        return mediaFluidControl;
    }

    public void setMediaFluidControl(TupBool mediaFluidControl) {
        this.mediaFluidControl = mediaFluidControl;
    }

    public TupBool getMediaDelPort0Line() {
        return mediaDelPort0Line;
    }

    public void setMediaDelPort0Line(TupBool mediaDelPort0Line) {
        this.mediaDelPort0Line = mediaDelPort0Line;
    }

    public int getMediaMosThreshold() {
        return mediaMosThreshold;
    }

    public void setMediaMosThreshold(int mediaMosThreshold) {
        if (checkInt(mediaMosThreshold, "setMediaMosThreshold")) {
            this.mediaMosThreshold = mediaMosThreshold;
        }
    }

    public TupBool getMediaSrtpmki() {
        return mediaSrtpmki;
    }

    public void setMediaSrtpmki(TupBool mediaSrtpmki) {
        this.mediaSrtpmki = mediaSrtpmki;
    }

    public TupBool getMediaMergeSrtpRtp() {
        return mediaMergeSrtpRtp;
    }

    public void setMediaMergeSrtpRtp(TupBool mediaMergeSrtpRtp) {
        this.mediaMergeSrtpRtp = mediaMergeSrtpRtp;
    }

    public TupBool getMediaMosSendInfoSwitch() {
        return mediaMosSendInfoSwitch;
    }

    public void setMediaMosSendInfoSwitch(TupBool mediaMosSendInfoSwitch) {
        this.mediaMosSendInfoSwitch = mediaMosSendInfoSwitch;
    }

    public TupBool getMediaSendonlyfree() {
        return mediaSendonlyfree;
    }

    public void setMediaSendonlyfree(TupBool mediaSendonlyfree) {
        this.mediaSendonlyfree = mediaSendonlyfree;
    }

    public TupBool getMediaUsepackmode() {
        return mediaUsepackmode;
    }

    public void setMediaUsepackmode(TupBool mediaUsepackmode) {
        this.mediaUsepackmode = mediaUsepackmode;
    }

    public String getMediaSdpOlineInfo() {
        return mediaSdpOlineInfo;
    }

    public void setMediaSdpOlineInfo(String username, String sessionId, String sessionVersion) {
        // Each of the three strings must be non-null and not "". Null is tested before equals,
        // although "".equals(null) would also return false.
        if (((null == username) || ("".equals(username))) || ((null == sessionId) || ("".equals(sessionId)))
                || ((null == sessionVersion) || ("".equals(sessionVersion)))) {
            Log.d("huawei", "setMediaSdpOlineInfo param is wrong");
        } else {
            // Trace: ("u", "1", "2") stores
            // "<tupCall><sdpOlineInfo><username>u</username>\r\n<sessionId>1</sessionId>\r\n<sessionVersion>2</sessionVersion>\r\n</sdpOlineInfo>\r\n</tupCall>".
            mediaSdpOlineInfo = getMediaSdpOlineInfoData(username, sessionId, sessionVersion);
        }
    }

    public String getMediaRecordfileInfo() {
        return mediaRecordfileInfo;
    }

    public void setMediaRecordfileInfo(int captureIndex, int fileSize, int sampleFreq, int rate, String codecName) {
        // Zero passes every numeric test, so captureIndex 0 or fileSize 0 is accepted. Only
        // negatives and a null or empty codec name are refused.
        if ((captureIndex < 0) || (fileSize < 0) || (sampleFreq < 0) || (rate < 0) || (null == codecName) || ("".equals(codecName))) {
            Log.d("huawei", "setMediaRecordfileInfo param is wrong");
        } else {
            mediaRecordfileInfo = getmediaRecordfileInfoData(captureIndex, fileSize, sampleFreq, rate, codecName);
        }
    }

    public String getMediaSetQosInfo() {
        return mediaSetQosInfo;
    }

    public void setMediaSetQosInfo(int notifyQos, int qosTime, float mosVal, int lostVal, int jitterVal, int delayVal) {
        // The float mosVal is compared with 0 like the ints, so 0.0 passes and -0.5 is refused. No
        // argument has an upper bound.
        if ((notifyQos < 0) || (qosTime < 0) || (mosVal < 0) || (lostVal < 0) || (jitterVal < 0) || (delayVal < 0)) {
            Log.d("huawei", "setMediaSetQosInfo param is wrong");
        } else {
            // mosVal is written through StringBuilder.append(float). For example, 3.5f appears as
            // "3.5" and 4f as "4.0" inside <mosval>.
            mediaSetQosInfo = getmediaSetQosInfoData(notifyQos, qosTime, mosVal, lostVal, jitterVal, delayVal);
        }
    }

    public String getMediaBwCalcPolicy() {
        return mediaBwCalcPolicy;
    }

    public void setMediaBwCalcPolicy(int isVideoBwIncludeAudio, int isVideoBwSubductAux, int isH264HpSameWithBp, int isVideoBwSubductAuxRecv) {
        // The four arguments act as flags but only negatives are refused, so a value such as 2 is
        // stored as it is.
        if ((isVideoBwIncludeAudio < 0) || (isVideoBwSubductAux < 0) || (isH264HpSameWithBp < 0)
                || (isVideoBwSubductAuxRecv < 0)) {
            Log.d("huawei", "setMediaBwCalcPolicy param is wrong");
        } else {
            mediaBwCalcPolicy = getmediaSetBwCalcPolicy(isVideoBwIncludeAudio, isVideoBwSubductAux, isH264HpSameWithBp,
                    isVideoBwSubductAuxRecv);
        }
    }

    /**
     * Int类校验
     *
     * @param value
     *            参数
     * @param methodName
     *            方法名字
     * @return 是否合法
     */
    private boolean checkInt(int value, String methodName) {
        // Starts as valid and turns invalid only when the value is below NOT_SET. The result gates
        // the assignment in each calling setter.
        boolean result = true;
        if (value < NOT_SET) {
            result = false;
            Log.d("huawei", methodName + " param is wrong");
        }
        return result;
    }

    /**
     * String类型校验
     *
     * @param value
     *            参数
     * @param methodName
     *            方法名字
     * @return 是否合法
     */
    private boolean checkString(String value, String methodName) {
        boolean result = true;
        // Calling equals on the literal keeps this free of NullPointerException. It also means
        // null yields true and passes, while only "" fails.
        if ("".equals(value)) {
            result = false;
            Log.d("huawei", methodName + " param is wrong");
        }
        return result;
    }

    private String getMediaSdpOlineInfoData(String username, String sessionId, String sessionVersion) {
        StringBuilder sb = new StringBuilder("<tupCall>");
        // The wrapper and section opening tags are adjacent with no line break. Every child
        // element and the section close are followed by "\r\n", and </tupCall> ends the string
        // with no trailing break. Values are appended as they are.
        sb.append("<sdpOlineInfo>").append("<username>").append(username).append("</username>").append("\r\n")
                .append("<sessionId>").append(sessionId).append("</sessionId>").append("\r\n").append("<sessionVersion>")
                .append(sessionVersion).append("</sessionVersion>").append("\r\n").append("</sdpOlineInfo>").append("\r\n")
                .append("</tupCall>");
        return sb.toString();
    }

    private String getmediaRecordfileInfoData(int captureIndex, int fileSize, int sampleFreq, int rate, String codecName) {
        StringBuilder sb = new StringBuilder("<tupCall>");
        // Trace: (0, 100, 8000, 64, "PCMA") yields <captureIndex>0</captureIndex>,
        // <fileSize>100</fileSize>, <sampleFreq>8000</sampleFreq>, <rate>64</rate> and
        // <codecName>PCMA</codecName>, each followed by "\r\n", inside <recordFileInfo> within
        // <tupCall>.
        sb.append("<recordFileInfo>").append("<captureIndex>").append(captureIndex).append("</captureIndex>")
                .append("\r\n").append("<fileSize>").append(fileSize).append("</fileSize>").append("\r\n")
                .append("<sampleFreq>").append(sampleFreq).append("</sampleFreq>").append("\r\n").append("<rate>")
                .append(rate).append("</rate>").append("\r\n").append("<codecName>").append(codecName)
                .append("</codecName>").append("\r\n").append("</recordFileInfo>").append("\r\n").append("</tupCall>");
        return sb.toString();
    }

    private String getmediaSetQosInfoData(int notifyQos, int qosTime, float mosVal, int lostVal, int jitterVal,
                                          int delayVal) {
        StringBuilder sb = new StringBuilder("<tupCall>");
        // Tag names in this fragment are all lower case, unlike the camel-case tags in the other
        // three builders. Element order follows the parameter order.
        sb.append("<setqosinfo>").append("<notifyqos>").append(notifyQos).append("</notifyqos>").append("\r\n")
                .append("<qostime>").append(qosTime).append("</qostime>").append("\r\n").append("<mosval>")
                .append(mosVal).append("</mosval>").append("\r\n").append("<lostval>").append(lostVal)
                .append("</lostval>").append("\r\n").append("<jitterval>").append(jitterVal).append("</jitterval>")
                .append("\r\n").append("<delayval>").append(delayVal).append("</delayval>").append("\r\n")
                .append("</setqosinfo>").append("\r\n").append("</tupCall>");
        return sb.toString();
    }

    private String getmediaSetBwCalcPolicy(int isVideoBwIncludeAudio, int isVideoBwSubductAux, int isH264HpSameWithBp,
                                           int isVideoBwSubductAuxRecv) {
        StringBuilder sb = new StringBuilder("<tupCall>");
        // Uses the same layout as the other builders: one element per flag in parameter order,
        // each followed by "\r\n", inside <bwCalcPolicy>.
        sb.append("<bwCalcPolicy>").append("<isVideoBwIncludeAudio>").append(isVideoBwIncludeAudio)
                .append("</isVideoBwIncludeAudio>").append("\r\n").append("<isVideoBwSubductAux>")
                .append(isVideoBwSubductAux).append("</isVideoBwSubductAux>").append("\r\n")
                .append("<isH264HpSameWithBp>").append(isH264HpSameWithBp).append("</isH264HpSameWithBp>")
                .append("\r\n").append("<isVideoBwSubductAuxRecv>").append(isVideoBwSubductAuxRecv)
                .append("</isVideoBwSubductAuxRecv>").append("\r\n").append("</bwCalcPolicy>").append("\r\n")
                .append("</tupCall>");
        return sb.toString();
    }

    @Override
    public String toString() {
        // Lists only part of the state: the SRTP, MOS, cryptosuite, SDP o-line, record-file and
        // packmode values plus videoMTU. The QoS string, bandwidth policy, BFCP, negotiation,
        // video-info and link settings are not printed.
        return "TupCallCfgMedia [NOT_SET=" + NOT_SET + ", mediaSrtpmki=" + mediaSrtpmki + ", mediaSrtpMode="
                + mediaSrtpMode + ", mediaMergeSrtpRtp=" + mediaMergeSrtpRtp + ", mediaRtpPriority=" + mediaRtpPriority
                + ", mediaCryptosuite=" + mediaCryptosuite + ", mediaSdpOlineInfo=" + mediaSdpOlineInfo
                + ", mediaMosTime=" + mediaMosTime + ", mediaMosThreshold=" + mediaMosThreshold
                + ", mediaMosSendInfoSwitch=" + mediaMosSendInfoSwitch + ", mediaSendonlyfree=" + mediaSendonlyfree
                + ", mediaUsepackmode=" + mediaUsepackmode + ", mediaRecordfileInfo=" + mediaRecordfileInfo
                + ", videoMTU" + videoMTU + "]";
    }

    public int getCt() {
        return ct;
    }

    public void setCt(int ct) {
        // Unlike the checked int setters, this stores any int, including values below NOT_SET.
        this.ct = ct;
    }

    public void setVideoMTU(int videoMTU) {
        // No checkInt call here, so any int is kept, including zero or negatives.
        this.videoMTU = videoMTU;
    }

    public int getVideoMTU() {
        return videoMTU;
    }

    public void setVideoEnableNoStreamNotify(int enableNoStream) {
        // This switch is held as an int starting at NOT_SET rather than as a TupBool, and it is
        // stored without validation.
        this.enableNoStream = enableNoStream;
    }

    public int getVideoEnableNoStreamNotify() {
        return enableNoStream;
    }

    public void setVideoEnableNoStreamDuring(int noStreamDuringTime) {
        // Stored without validation. It keeps NOT_SET until this setter is called.
        this.noStreamDuringTime = noStreamDuringTime;
    }

    public int getVideoEnableNoStreamDuring() {
        return noStreamDuringTime;
    }

    public void setRtpHdrExt(TupBool enableRtpHdrExt) {
        this.enableRtpHdrExt = enableRtpHdrExt;
    }

    public TupBool getRtpHdrExt() {
        return enableRtpHdrExt;
    }

    public void setSendECPktInRtpEnable(TupBool enableSendECPkt) {
        this.enableSendECPkt = enableSendECPkt;
    }

    public TupBool getSendECPktInRtpEnable() {
        return enableSendECPkt;
    }

    public void setSdpRTCPVsrEnable(TupBool enableRtcpVsr) {
        this.enableRtcpVsr = enableRtcpVsr;
    }

    public TupBool getSdpRTCPVsrEnable() {
        return enableRtcpVsr;
    }

    public void setLinkType(int linkType) {
        // The value is taken as given. getLinkType returns NOT_SET until this is called.
        this.linkType = linkType;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setSupportECDirection(TupBool supportECDirection) {
        this.supportECDirection = supportECDirection;
    }

    public TupBool getSupportECDirection() {
        return supportECDirection;
    }

}
