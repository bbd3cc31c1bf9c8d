/*
 * Parameters for a conference: numeric id and password, passcode, URL, random text, SIP number and
 * type. Each value is set by its own call with no check.
 */
package evvovex.object;

public class ConfParams {
    private int confId;
    private String confURL;
    private String passcode;
    /**
     * The password is an int while passcode is text, so a password written as 0123 is held as 123.
     */
    private int password;
    private String random;
    private String sipNum;
    private int type;

    public void setConfId(int confId) {
        this.confId = confId;
    }

    public void setConfURL(String confURL) {
        this.confURL = confURL;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public void setPassword(int password) {
        this.password = password;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setSipNum(String sipNum) {
        this.sipNum = sipNum;
    }

    public void setType(int type) {
        this.type = type;
    }
}
