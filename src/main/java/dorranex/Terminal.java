/*
 * Plain bean for one terminal: a call type as an int, plus CN, name, number and uid as text. Every
 * field starts as 0 or null and changes only through its own setter, which stores the value with
 * no check. A reader must therefore allow for null strings and a zero call type until the fields
 * have been filled in.
 */
package dorranex;

public class Terminal {
    private int callType;
    private String terminalCN;
    private String terminalName;
    private String terminalNumber;
    private String terminalUid;

    public int getCallType() {
        return callType;
    }

    public String getTerminalCN() {
        return terminalCN;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public String getTerminalUid() {
        return terminalUid;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setTerminalCN(String terminalCN) {
        this.terminalCN = terminalCN;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setTerminalNumber(String terminalNumber) {
        this.terminalNumber = terminalNumber;
    }

    public void setTerminalUid(String terminalUid) {
        this.terminalUid = terminalUid;
    }
}
