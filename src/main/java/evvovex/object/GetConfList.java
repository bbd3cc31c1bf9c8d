/*
 * Query parameters for fetching a conference list. Every value arrives through its own setter, and
 * only the count, the sequence and the number can be read back. The count and sequence fields
 * already begin with get, which is why their getters are named getGetConfNum and getGetConfSeq.
 */
package evvovex.object;

public class GetConfList {
    private int confEndTime;
    private int conferenceType;
    private int getConfNum;
    private int getConfSeq;
    private int getConfType;
    private String language;
    private String number;
    /**
     * Kept apart from number, and setNumber leaves it as it was, so the two can disagree after a
     * change.
     */
    private int numberLen;
    private String scDomain;
    private int siteCallType;
    /**
     * Stored by reference, so changes made later to the same IPAddr show up here.
     */
    private IPAddr stServerAddr;

    public int getGetConfNum() {
        return getConfNum;
    }

    public int getGetConfSeq() {
        return getConfSeq;
    }

    public String getNumber() {
        return number;
    }

    public void setConfEndTime(int confEndTime) {
        this.confEndTime = confEndTime;
    }

    public void setConferenceType(int conferenceType) {
        this.conferenceType = conferenceType;
    }

    public void setGetConfNum(int getConfNum) {
        this.getConfNum = getConfNum;
    }

    public void setGetConfSeq(int getConfSeq) {
        this.getConfSeq = getConfSeq;
    }

    public void setGetConfType(int getConfType) {
        this.getConfType = getConfType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNumberLen(int numberLen) {
        this.numberLen = numberLen;
    }

    public void setScDomain(String scDomain) {
        this.scDomain = scDomain;
    }

    public void setSiteCallType(int siteCallType) {
        this.siteCallType = siteCallType;
    }

    public void setStServerAddr(IPAddr stServerAddr) {
        this.stServerAddr = stServerAddr;
    }
}
