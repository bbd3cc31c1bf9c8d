/*
 * The outcome of a registration: an integer state and reason code, the registered address, and the
 * server type as text. Every field has a plain getter and setter with no validation, so it can be
 * filled field by field in any order.
 */
package object;

public class TupRegisterResult {
    private int reasonCode;
    private int regState;
    private String registedAddress;
    private String serverType;

    public int getReasonCode() {
        return reasonCode;
    }

    public int getRegState() {
        return regState;
    }

    public String getRegistedAddress() {
        return registedAddress;
    }

    public String getServerType() {
        return serverType;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setRegState(int regState) {
        this.regState = regState;
    }

    public void setRegistedAddress(String registedAddress) {
        this.registedAddress = registedAddress;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }
}
