/*
 * One terminal in a booking: ID, number, international and national codes, phone numbers, terminal
 * type and site bandwidth. Each text value comes with a separate length field that is set by its
 * own call. A change to a string therefore leaves its length as it was until the matching length
 * setter runs.
 */
package evvovex.object;

import evvovex.common.SiteCallTerminalType;
import java.util.List;

public class TerminalInfo {
    private String internationCode;
    private int internationCodeLen;
    private String nationCode;
    private int nationCodeLen;
    private int numberLen;
    private String pucNumber;
    /**
     * Stored by reference and returned as the same object by getTelNum. telcount is set apart from
     * it, so adding a third CC_E164NUM leaves telcount at its old value until setTelcount(3) is
     * called.
     */
    private List<CC_E164NUM> telNum;
    private int telcount;
    private String terminalID;
    private int terminalIDLength;
    /**
     * Null until set; otherwise one of the five SiteCallTerminalType constants.
     */
    private SiteCallTerminalType terminalType;
    /**
     * An int with no range check, so zero or negative values are kept.
     */
    private int udwSiteBandwidth;

    public String getPucNumber() {
        return pucNumber;
    }

    public List<CC_E164NUM> getTelNum() {
        return telNum;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setInternationCode(String internationCode) {
        this.internationCode = internationCode;
    }

    public void setInternationCodeLen(int internationCodeLen) {
        this.internationCodeLen = internationCodeLen;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setNationCodeLen(int nationCodeLen) {
        this.nationCodeLen = nationCodeLen;
    }

    public void setNumberLen(int numberLen) {
        this.numberLen = numberLen;
    }

    public void setPucNumber(String pucNumber) {
        this.pucNumber = pucNumber;
    }

    public void setTelNum(List<CC_E164NUM> telNum) {
        this.telNum = telNum;
    }

    public void setTelcount(int telcount) {
        this.telcount = telcount;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public void setTerminalIDLength(int terminalIDLength) {
        this.terminalIDLength = terminalIDLength;
    }

    public void setTerminalType(SiteCallTerminalType terminalType) {
        this.terminalType = terminalType;
    }

    public void setUdwSiteBandwidth(int udwSiteBandwidth) {
        this.udwSiteBandwidth = udwSiteBandwidth;
    }
}
