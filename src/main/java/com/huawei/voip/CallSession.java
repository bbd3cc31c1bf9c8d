/*
 * Wraps one call for the manager above it. Each public command takes a parameter object, forwards
 * the request to the native call object in tupCall or to callManager, and returns the native
 * result code as a string. Video settings come from the caps objects in the parameters and are
 * kept in videoCaps and dataCaps. setCameraRotation, setVideoRenderInfo and updateVideoWindow read
 * those caps later, so they must be set before those methods run. bfcpStates is a small bit set
 * that the start and stop commands and the BFCP callbacks move between idle, sending, receiving
 * and starting.
 */
package com.huawei.voip;

import com.huawei.application.BaseApp;
import com.huawei.common.LogSDK;
import com.huawei.utils.BitmapUtil;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.CallCommandParams;
import com.huawei.voip.data.EventData;
import com.huawei.voip.data.VideoCaps;

import common.VideoWndType;

import object.VideoRenderInfo;

import tupsdk.TupCall;
import tupsdk.Tupmedia;

public class CallSession extends EventData {
    /**
     * Operation and direction labels; the video commands pass the same literal values to
     * sessionModify.
     */
    private static final String OP_ADD = "add";
    private static final String OP_DEL = "del";
    private static final String SEND_REVEIVE = "sendrecv";
    private static final long serialVersionUID = -1217541128888062575L;
    private CallManager callManager = null;
    private String callID = null;
    private String sessionID = null;
    private boolean isVideoCall = false;
    private VideoCaps videoCaps = null;
    private VideoCaps dataCaps = null;
    private String callerNumber = null;
    private String calleeNumber = null;
    /**
     * Holds BFCPState bit values: 0 idle, 1 sending, 2 receiving, with 4 added when startBFCP
     * succeeds, so receiving plus a started session reads 6.
     */
    private int bfcpStates = 0;
    /**
     * Native call handle, set only by the third constructor; most commands dereference it without
     * a null check, so sessions built by the other constructors throw NullPointerException on
     * them.
     */
    private TupCall tupCall = null;

    /**
     * Bit values stored in bfcpStates; the methods below use the matching literals, and STARTING
     * is ORed onto the current state rather than replacing it.
     */
    public static class BFCPState {
        static final int INIT = 0;
        static final int RECVING = 2;
        static final int SENDING = 1;
        static final int STARTING = 4;
    }

    public CallSession(CallManager callManager) {
        this.callManager = callManager;
    }

    /**
     * The IDs and numbers are stored as given; no call object is attached here.
     */
    public CallSession(CallManager callManager, String callId, String sessionId, String callerNumber, String calleeNumber) {
        this.callManager = callManager;
        this.callID = callId;
        this.sessionID = sessionId;
        this.calleeNumber = calleeNumber;
        this.callerNumber = callerNumber;
    }

    /**
     * Takes the IDs and numbers from the call object; the session ID is the numeric call ID as
     * text, e.g. call 7 gives callID and sessionID "7", which keeps the integer parse in startBFCP
     * and stopBFCP valid.
     */
    public CallSession(CallManager callManager, TupCall tupCall) {
        this.callManager = callManager;
        this.tupCall = tupCall;
        this.callID = String.valueOf(tupCall.getCallId());
        this.sessionID = this.callID;
        this.calleeNumber = tupCall.getToNumber();
        this.callerNumber = tupCall.getTelNumber();
    }

    public void setCallManager(CallManager callManager) {
        this.callManager = callManager;
    }

    public TupCall getTupCall() {
        return this.tupCall;
    }

    public boolean isVideoCall() {
        return this.isVideoCall;
    }

    public VideoCaps getCaps() {
        return this.videoCaps;
    }

    public void setCaps(VideoCaps videoCaps) {
        this.videoCaps = videoCaps;
    }

    public VideoCaps getDataCaps() {
        return this.dataCaps;
    }

    public void setDataCaps(VideoCaps dataCaps) {
        this.dataCaps = dataCaps;
    }

    public String getCalleeNumber() {
        return this.calleeNumber;
    }

    public String getCallerNumber() {
        return this.callerNumber;
    }

    public String getCallID() {
        return this.callID;
    }

    public String getSessionID() {
        return this.sessionID;
    }

    public void setCallerNumber(String callerNumber) {
        this.callerNumber = callerNumber;
    }

    public void setCalleeNumber(String calleeNumber) {
        this.calleeNumber = calleeNumber;
    }

    public int getBfcpStates() {
        return this.bfcpStates;
    }

    /**
     * A null param leaves both caps untouched; otherwise each caps object is replaced with the one
     * fetched from param and passed to callManager.resetVideoCaps.
     */
    public void setRenderCaps(CallCommandParams param) {
        if (param == null) {
            return;
        }
        this.videoCaps = param.getCaps();
        this.callManager.resetVideoCaps(this.videoCaps);
        this.dataCaps = param.getDataCaps();
        this.callManager.resetVideoCaps(this.dataCaps);
    }

    /**
     * Caps are applied and video windows attached before the native add-video request, because
     * updateVideoWindow reads the new playback targets from videoCaps.
     */
    public String updateToVideo(CallCommandParams param) {
        setRenderCaps(param);
        updateVideoWindow();
        return sessionModify(true, "sendrecv", "add", false);
    }

    public String closeVideo(CallCommandParams param) {
        return sessionModify(false, "sendrecv", "del", false);
    }

    /**
     * Chooses addVideo or delVideo by isAddOp and returns the native code as text, e.g. 0 becomes
     * "0".
     */
    private String sessionModify(boolean isAddOp, String status, String operation, boolean forMTC) {
        int iRet;
        if (isAddOp) {
            iRet = this.tupCall.addVideo();
        } else {
            iRet = this.tupCall.delVideo();
        }
        LogSDK.i("sessionModify iRet: " + iRet);
        return String.valueOf(iRet);
    }

    /**
     * A video answer applies caps and sets rotation on the call object before acceptCall(1); an
     * audio answer passes 0 and skips both. A null param returns null instead of a code.
     */
    public String answer(CallCommandParams param) {
        if (param == null) {
            LogSDK.e("param is null");
            return null;
        }
        int isVideo = 0;
        if (param.isVideo()) {
            isVideo = 1;
            setRenderCaps(param);
            setCameraRotation();
        }
        int success = this.tupCall.acceptCall(isVideo);
        return String.valueOf(success);
    }

    /**
     * Net quality is reset first; reply 1 accepts the peer's video request, and only a return of 0
     * marks the session as video and applies caps and windows.
     */
    public String agreeVideoUpdate(CallCommandParams params) {
        this.callManager.resetCallNetQuality();
        int success = this.tupCall.replyAddVideo(1);
        if (success == 0) {
            this.isVideoCall = true;
            setRenderCaps(params);
            updateVideoWindow();
        }
        return String.valueOf(success);
    }

    /**
     * Reply 0 declines the request; no session state changes.
     */
    public String disagreeVideoUpdate(CallCommandParams param) {
        int success = this.tupCall.replyAddVideo(0);
        return String.valueOf(success);
    }

    /**
     * The session is removed from callManager only when endCall returns 0, but the close-camera
     * flag is cleared on every outcome.
     */
    public String hangup(CallCommandParams param) {
        int success = this.tupCall.endCall();
        if (0 == success) {
            this.callManager.removeCallSession(this.callID);
        }
        if (this.videoCaps != null) {
            this.videoCaps.setIsCloseLocalCamera(false);
        }
        LogSDK.d("hangup ret: " + success);
        return String.valueOf(success);
    }

    public String mute(CallCommandParams param) {
        if (param == null) {
            LogSDK.e("param is null");
            return null;
        }
        // Type 0 mutes or unmutes the microphone, 1 the speaker; any other type makes no native
        // call and returns "0".
        int muteType = param.getMuteType();
        int isNeedMute = param.isNeedMute() ? 1 : 0;
        int bResult = 0;
        if (muteType == 0) {
            bResult = this.tupCall.mediaMuteMic(isNeedMute);
        } else if (1 == muteType) {
            bResult = this.tupCall.mediaMuteSpeak(isNeedMute);
        }
        return String.valueOf(bResult);
    }

    public String reDial(CallCommandParams param) {
        if (param == null) {
            LogSDK.e("param is null");
            return null;
        }
        // Digits go through StringUtil.stringToInt; "*" and "#" then override the result with
        // codes 10 and 11, e.g. "#" sends 11.
        String DTMF = param.getDialCode();
        int dialcode = StringUtil.stringToInt(DTMF);
        if ("*".equals(DTMF)) {
            dialcode = 10;
        } else if ("#".equals(DTMF)) {
            dialcode = 11;
        }
        int iRet = this.tupCall.sendDTMF(dialcode);
        return String.valueOf(iRet);
    }

    /**
     * A null params keeps the current caps, which must then already be set; the result is "0"
     * whatever the rotation calls do.
     */
    public String switchCamera(CallCommandParams params) {
        if (params != null) {
            this.videoCaps = params.getCaps();
        }
        setCameraRotation();
        return String.valueOf(0);
    }

    /**
     * Caps are replaced and reset, and the data caps are touched only when isModifyBfcpRender is
     * true.
     */
    public String modifyRender(CallCommandParams param) {
        if (param == null) {
            LogSDK.e("param is null");
            return "-1";
        }
        this.videoCaps = param.getCaps();
        this.callManager.resetVideoCaps(this.videoCaps);
        if (param.isModifyBfcpRender()) {
            this.dataCaps = param.getDataCaps();
            this.callManager.resetVideoCaps(this.dataCaps);
            return "-1";
        }
        return "-1";
    }

    @Override
    public String toString() {
        return "CallSession [callManager=" + this.callManager + ", callID=" + this.callID + ", sessionID=" + this.sessionID + ", callerNumber=" + this.callerNumber + ", calleeNumber=" + this.calleeNumber + "]";
    }

    /**
     * When the new caps mark the local camera closed, capture switches to a bitmap file in the
     * app's files directory and the local view is reset to rotation 0 with fresh render info;
     * otherwise normal rotation is applied. Only a nonzero capture-file result yields "-1".
     */
    public String localCameraControl(CallCommandParams param) {
        if (param == null) {
            LogSDK.e("param id null");
            return "-1";
        }
        this.videoCaps = param.getCaps();
        this.callManager.resetVideoCaps(this.videoCaps);
        int ret = 0;
        if (this.videoCaps != null && this.videoCaps.isCloseLocalCamera()) {
            Integer callId = Integer.valueOf(param.getCallID());
            ret = this.callManager.setVideoCaptureFile(callId, ZipUtil.getCanonicalPath(BaseApp.getApp().getFilesDir()) + "/CameraBlack_V3.BMP");
            if (this.tupCall != null) {
                this.tupCall.setDisplayRotation(VideoWndType.local, 0);
                setVideoRenderInfo(VideoWndType.local);
            }
        } else {
            setCameraRotation();
        }
        return ret != 0 ? "-1" : "0";
    }

    /**
     * The session ID is parsed as an integer for the assist-data start. Success ORs in STARTING,
     * e.g. receiving (2) becomes 6; failure resets the state to 0.
     */
    public String startBFCP(CallCommandParams params) {
        if (this.callManager == null) {
            LogSDK.e("callManager is null");
            return "-1";
        }
        int iRet = this.callManager.getTupManager().tupCallManager.startAssistData(new Integer(this.sessionID));
        if (iRet == 0) {
            this.bfcpStates |= 4;
        } else {
            this.bfcpStates = 0;
        }
        return "" + iRet;
    }

    /**
     * A null session ID returns "0" and leaves the state alone. Otherwise the state is cleared
     * before the native stop, and the shown bitmap is cleared whatever the stop returns.
     */
    public String stopBFCP(CallCommandParams params) {
        if (this.sessionID == null) {
            return "0";
        }
        this.bfcpStates = 0;
        int iRet = this.callManager.getTupManager().tupCallManager.stopAssistData(new Integer(this.sessionID));
        clearDataBitmap();
        return "" + iRet;
    }

    /**
     * Returns false only when the state is exactly sending (1); any other state, including 6, is
     * replaced by 1 and true is returned.
     */
    public boolean callWhenBFCPSend() {
        if (1 == this.bfcpStates) {
            LogSDK.i("bfcp already sending");
            return false;
        }
        LogSDK.i("====>start bfcp send<======");
        this.bfcpStates = 1;
        return true;
    }

    /**
     * Sets the state to receiving (2) unless it already is; bits such as STARTING are dropped.
     */
    public void callWhenBFCPRecv() {
        if (2 == this.bfcpStates) {
            LogSDK.i("bfcp already receiving");
            return;
        }
        LogSDK.i("====>start bfcp recv<======");
        this.bfcpStates = 2;
    }

    /**
     * State 0 returns at once without clearing the bitmap. State 6 (receiving with a started
     * session) keeps only the receive bit, and every other nonzero state returns to 0; both paths
     * then clear the bitmap.
     */
    public void callWhenBFCPStopOrFailed() {
        if (this.bfcpStates == 0) {
            LogSDK.i("bcfp in init state return");
            return;
        }
        LogSDK.i("====>stop bfcp<======");
        if (this.bfcpStates == 6) {
            this.bfcpStates = 2;
        } else {
            this.bfcpStates = 0;
        }
        LogSDK.i("upgrate video framesize and datarate");
        clearDataBitmap();
    }

    /**
     * Hands a null bitmap to the media layer at the size in row 11 of FRAME_SIZE_WIDTH_HEIGHT,
     * then drops the cached bitmap data.
     */
    private void clearDataBitmap() {
        Tupmedia.getInstance().SetShowBitmap(null, VideoCaps.FRAME_SIZE_WIDTH_HEIGHT[11][0], VideoCaps.FRAME_SIZE_WIDTH_HEIGHT[11][1]);
        BitmapUtil.clearData();
        LogSDK.i("bfcp has cleared");
    }

    /**
     * Looks up width and height in the 16:9 table by the data caps' encode index and returns them
     * as "width*height". An index at or past the table end falls back to row 11. dataCaps must be
     * set first.
     */
    public String getDataFramesize(CallCommandParams param) {
        int index = this.dataCaps.getEncodeFramesize();
        if (index >= VideoCaps.FRAME_SIZE_WIDTH_HEIGHT_16_9.length) {
            index = 11;
        }
        int width = VideoCaps.FRAME_SIZE_WIDTH_HEIGHT_16_9[index][0];
        int height = VideoCaps.FRAME_SIZE_WIDTH_HEIGHT_16_9[index][1];
        LogSDK.d("getDataFramesize: " + width + "*" + height);
        return width + "*" + height;
    }

    /**
     * Same as switchCamera but without a result.
     */
    public void cameraRotation(CallCommandParams params) {
        if (params != null) {
            this.videoCaps = params.getCaps();
        }
        setCameraRotation();
    }

    /**
     * videoCaps must be non-null. With the local camera closed nothing is applied. Otherwise
     * capture and both display rotations are set, local render info is refreshed, and collection
     * mode is 0 for landscape caps or 1 otherwise.
     */
    public void setCameraRotation() {
        if (this.videoCaps.isCloseLocalCamera()) {
            LogSDK.i("local camera is close, return");
        } else if (this.tupCall != null) {
            LogSDK.i("CameraRotation: " + this.videoCaps.getCameraRotation() + " local display rotate: " + this.videoCaps.getLocalRoate() + " remote display rotate: " + this.videoCaps.getRemoteRoate());
            this.tupCall.setCaptureRotation(this.videoCaps.getCameraIndex(), this.videoCaps.getCameraRotation());
            this.tupCall.setDisplayRotation(VideoWndType.local, this.videoCaps.getLocalRoate());
            this.tupCall.setDisplayRotation(VideoWndType.remote, this.videoCaps.getRemoteRoate());
            setVideoRenderInfo(VideoWndType.local);
            if (this.videoCaps.isLand()) {
                this.tupCall.setVideoCollectMode(0);
            } else {
                this.tupCall.setVideoCollectMode(1);
            }
        }
    }

    /**
     * The local view uses display type 2 with the caps' mirror type, and the remote view uses the
     * caps' display type with mirror 0. Any other type sends info with only its render type set.
     */
    public void setVideoRenderInfo(VideoWndType type) {
        VideoRenderInfo info = new VideoRenderInfo();
        info.setRederType(type);
        if (VideoWndType.local == type) {
            info.setUlDisplaytype(2);
            info.setUlMirrortype(this.videoCaps.getMirrorType());
        } else if (VideoWndType.remote == type) {
            info.setUlDisplaytype(this.videoCaps.getDisplayType());
            info.setUlMirrortype(0);
        }
        this.tupCall.setMobileVideoRender(info);
    }

    /**
     * Attaches the local and remote playback targets from videoCaps to this call through
     * callManager, keyed by the numeric call ID as text.
     */
    public void updateVideoWindow() {
        String callId = String.valueOf(this.tupCall.getCallId());
        this.callManager.operateVideoWindow(1, this.videoCaps.getPlaybackLocal(), callId, 2);
        this.callManager.operateVideoWindow(0, this.videoCaps.getPlaybackRemote(), callId, 1);
    }

    /**
     * Unlike most commands here, this one checks for a missing call object and returns "-1".
     */
    public String alertingCall(CallCommandParams params) {
        if (this.tupCall == null) {
            LogSDK.e("tupCall is null, return");
            return "-1";
        }
        int ret = this.tupCall.alertingCall();
        return String.valueOf(ret);
    }
}
