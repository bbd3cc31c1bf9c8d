// Stand-in for the call engine's call handle (tupsdk.TupCall): a call of the stand-in engine, ended through it; media actions succeed and do nothing.
package tupsdk;

import common.MediaSendMode;
import common.VideoWndType;
import object.StreamInfo;
import object.VideoRenderInfo;

/**
 * Holds one call of the in-memory engine. Most getters return fixed values: an empty subject, zero
 * media type, and SDP always present. The int-returning media actions change only the video flag
 * or nothing, and answer 1 once the call has ended, 0 otherwise. Accepting, adding or removing
 * video posts the matching TupCallNotify callback through the manager's main-thread handler.
 * endCall marks the call ended and hands it to the manager only the first time.
 */
public class TupCall {
    private final TupCallManager manager;
    private final int callId;
    private final int callType;
    private final String telNumber;
    private String toNumber;
    private String fromDisplayName;
    private String remoteURI;
    private int isviedo;
    private int reasonCode;
    private boolean ended;
    /** A call from a conference (the conference server calls the local site in): answered, it offers conference control. */
    boolean conference;
    private final StreamInfo channelInfo = new StreamInfo();

    TupCall(TupCallManager manager, int callId, int callType, String telNumber, String toNumber, boolean video) {
        this.manager = manager;
        this.callId = callId;
        this.callType = callType;
        this.telNumber = telNumber;
        this.toNumber = toNumber;
        this.fromDisplayName = telNumber;
        this.remoteURI = telNumber;
        this.isviedo = video ? 1 : 0;
    }

    public int getCallId() {
        return callId;
    }

    public int getCallType() {
        return callType;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public String getToNumber() {
        return toNumber;
    }

    public String getFromDisplayName() {
        return fromDisplayName;
    }

    public String getConfSubject() {
        return "";
    }

    public int getConfMediaType() {
        return 0;
    }

    public String getServerConfID() {
        return "";
    }

    public int getHaveSDP() {
        return 1;
    }

    public String getRemoteURI() {
        return remoteURI;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public int getIsReplace() {
        return 0;
    }

    public int getReplaceId() {
        return 0;
    }

    public int getMediaType() {
        return 0;
    }

    public int getEvent() {
        return 0;
    }

    public int getModifyVideoResult() {
        return 0;
    }

    public int getIsviedo() {
        return isviedo;
    }

    public int getIsFocus() {
        return 0;
    }

    /** A video call has an auxiliary (data) stream when the engine's is enabled. */
    public MediaSendMode getDataSendMode() {
        return isviedo == 1 && manager.assistStreamEnabled ? MediaSendMode.CALL_E_MEDIA_SENDMODE_SENDRECV
                : MediaSendMode.CALL_E_MEDIA_SENDMODE_INACTIVE;
    }

    public MediaSendMode getVideoSendMode() {
        return isviedo == 1 ? MediaSendMode.CALL_E_MEDIA_SENDMODE_SENDRECV : MediaSendMode.CALL_E_MEDIA_SENDMODE_INACTIVE;
    }

    public MediaSendMode getAudioSendMode() {
        return MediaSendMode.CALL_E_MEDIA_SENDMODE_SENDRECV;
    }

    public StreamInfo getChannelInfo() {
        return channelInfo;
    }

    /** Answers an incoming call; the stand-in reports it connected, a conference's call with its conference control. */
    public int acceptCall(int isVideo) {
        if (ended) {
            return 1;
        }
        isviedo = isVideo;
        manager.post(new Runnable() {
            public void run() {
                manager.notify.onCallConnected(TupCall.this);
                if (conference) {
                    manager.notify.onIdoOverBFCPSupport(callId, 1);
                }
            }
        });
        return 0;
    }

    public int endCall() {
        if (ended) {
            return 1;
        }
        ended = true;
        manager.callEnded(this);
        return 0;
    }

    public int alertingCall() {
        return ended ? 1 : 0;
    }

    public int addVideo() {
        if (ended) {
            return 1;
        }
        isviedo = 1;
        manager.post(new Runnable() {
            public void run() {
                manager.notify.onCallAddVideo(TupCall.this);
            }
        });
        return 0;
    }

    public int delVideo() {
        if (ended) {
            return 1;
        }
        isviedo = 0;
        manager.post(new Runnable() {
            public void run() {
                manager.notify.onCallDelVideo(TupCall.this);
            }
        });
        return 0;
    }

    public int replyAddVideo(int accept) {
        if (accept == 1) {
            isviedo = 1;
        }
        return ended ? 1 : 0;
    }

    public int replyDelVideo(int accept) {
        isviedo = 0;
        return ended ? 1 : 0;
    }

    public int mediaMuteMic(int mute) {
        return ended ? 1 : 0;
    }

    public int mediaMuteSpeak(int mute) {
        return ended ? 1 : 0;
    }

    public int sendDTMF(int code) {
        return ended ? 1 : 0;
    }

    public void setCaptureRotation(int index, int rotation) {
    }

    public void setDisplayRotation(VideoWndType type, int rotation) {
    }

    public void setVideoCollectMode(int mode) {
    }

    public void setMobileVideoRender(VideoRenderInfo info) {
    }
}
