/*
 * Holds a call id, a local name and a password for an MCU conference. The call id is 0 until set,
 * and the strings start as null.
 */
package evvovex.object;

public class MCUConfInfo {
    private int callId;
    private String localName;
    private String password;

    public int getCallId() {
        return callId;
    }

    public String getLocalName() {
        return localName;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
