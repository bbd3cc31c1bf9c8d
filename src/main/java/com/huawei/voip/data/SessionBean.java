/*
 * Carries the details of one call session event: identifiers, caller and callee numbers, release
 * and reason data, and video and BFCP state. Each field is read and written through a plain
 * accessor with no checks, and toString prints all of them.
 */
package com.huawei.voip.data;

/**
 * Only the implicit no-arg constructor exists, so the inherited status starts as COMMON_ERROR
 * until a caller sets it.
 */
public class SessionBean extends EventData
{
    
    private static final long serialVersionUID = 8674782038504295773L;
    
    private String callID;
    
    private boolean isSdp;
    
    private String callerNumber;
    
    private String callerDisplayname;
    
    private String historyNumber;
    
    private String releaseReason;
    
    private String sessionID;
    
    private String calleeNumber;
    
    private String referNumber;
    
    private boolean isRecord;
    
    /**
     * Kept separate from callID; the two are stored and returned independently, and neither setter
     * touches the other.
     */
    private String newCallID;
    
    private String operation;
    
    private boolean isVideoCall;
    
    /**
     * Despite the is-prefix this is an int, reached through getRemoteVideoState and
     * setRemoteVideoState, and no range is enforced on it.
     */
    private int isRemoteVideoState;
    
    private String reasonHeader;
    
    /**
     * This flag and bfcpErrorCode are set independently, and nothing here keeps them consistent
     * with each other.
     */
    private boolean isBFCPSuccess;
    
    private String bfcpErrorCode;
    
    private int videoModifyState;
    
    /**
     * Explicitly false, the same as the default; it is the only field with an initializer.
     */
    private boolean isFocus = false;
    
    /**
     * Any int is accepted and returned as given; the value is 0 until set.
     */
    public int getVideoModifyState()
    {
        return videoModifyState;
    }
    
    public void setVideoModifyState(int videoModifyState)
    {
        this.videoModifyState = videoModifyState;
    }
    
    public String getOperation()
    {
        return operation;
    }
    
    /**
     * Stored as a free-form String, so any value, including null or empty, is kept without checks.
     */
    public void setOperation(String operation)
    {
        this.operation = operation;
    }
    
    public String getReferNumber()
    {
        return referNumber;
    }
    
    public void setReferNumber(String referNumber)
    {
        this.referNumber = referNumber;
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
    
    public boolean isSdp()
    {
        return isSdp;
    }
    
    public void setSdp(boolean isSdp)
    {
        this.isSdp = isSdp;
    }
    
    public String getCallerNumber()
    {
        return callerNumber;
    }
    
    public void setCallerNumber(String callerNumber)
    {
        this.callerNumber = callerNumber;
    }

    public String getHistoryNumber()
    {
        return historyNumber;
    }

    /**
     * The parameter names here and in setReleaseReason differ from the fields, but each setter
     * assigns its argument straight to its field.
     */
    public void setHistoryNumber(String number)
    {
        this.historyNumber = number;
    }

    public String getReleaseReason()
    {
        return releaseReason;
    }

    public void setReleaseReason(String reason)
    {
        this.releaseReason = reason;
    }

    public String getSessionID()
    {
        return sessionID;
    }

    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }

    public String getCalleeNumber()
    {
        return calleeNumber;
    }

    public void setCalleeNumber(String calleeNumber)
    {
        this.calleeNumber = calleeNumber;
    }

    public boolean isRecord()
    {
        return isRecord;
    }

    public void setRecord(boolean isRecord)
    {
        this.isRecord = isRecord;
    }

    public String getNewCallID()
    {
        return newCallID;
    }

    public void setNewCallID(String newCallID)
    {
        this.newCallID = newCallID;
    }

    public boolean isVideoCall()
    {
        return isVideoCall;
    }

    public void setVideoCall(boolean isVideoCall)
    {
        this.isVideoCall = isVideoCall;
    }

    public String getReasonHeader()
    {
        return reasonHeader;
    }

    public void setReasonHeader(String reasonHeader)
    {
        this.reasonHeader = reasonHeader;
    }

    public boolean isBFCPSuccess()
    {
        return isBFCPSuccess;
    }

    public void setBFCPSuccess(boolean isBFCPSuccess)
    {
        this.isBFCPSuccess = isBFCPSuccess;
    }

    public String getBfcpErrorCode()
    {
        return bfcpErrorCode;
    }

    public void setBfcpErrorCode(String bfcpErrorCode)
    {
        this.bfcpErrorCode = bfcpErrorCode;
    }

    public int getRemoteVideoState() {
        return isRemoteVideoState;
    }

    public void setRemoteVideoState(int remoteVideoState) {
        isRemoteVideoState = remoteVideoState;
    }

    public String getCallerDisplayname() {
        return callerDisplayname;
    }

    public void setCallerDisplayname(String callerDisplayname) {
        this.callerDisplayname = callerDisplayname;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    /**
     * Prints all nineteen of this class's fields in declaration order, with String values in
     * single quotes and null shown as null. It does not call super.toString, so status and rawData
     * from EventData are absent from the text.
     */
    @Override
    public String toString() {
        return "SessionBean{" +
                "callID='" + callID + '\'' +
                ", isSdp=" + isSdp +
                ", callerNumber='" + callerNumber + '\'' +
                ", callerDisplayname='" + callerDisplayname + '\'' +
                ", historyNumber='" + historyNumber + '\'' +
                ", releaseReason='" + releaseReason + '\'' +
                ", sessionID='" + sessionID + '\'' +
                ", calleeNumber='" + calleeNumber + '\'' +
                ", referNumber='" + referNumber + '\'' +
                ", isRecord=" + isRecord +
                ", newCallID='" + newCallID + '\'' +
                ", operation='" + operation + '\'' +
                ", isVideoCall=" + isVideoCall +
                ", isRemoteVideoState=" + isRemoteVideoState +
                ", reasonHeader='" + reasonHeader + '\'' +
                ", isBFCPSuccess=" + isBFCPSuccess +
                ", bfcpErrorCode='" + bfcpErrorCode + '\'' +
                ", videoModifyState=" + videoModifyState +
                ", isFocus=" + isFocus +
                '}';
    }
}
