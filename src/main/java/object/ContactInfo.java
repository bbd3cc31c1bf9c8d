/*
 * A read-only contact entry: a name plus integer online state and protocol type, exposed through
 * getters only.
 */
package object;

public class ContactInfo {
    private String contactName;
    private int ucOnlineState;
    private int ucProtocolType;

    public String getContactName() {
        return contactName;
    }

    public int getUcOnlineState() {
        return ucOnlineState;
    }

    public int getUcProtocolType() {
        return ucProtocolType;
    }
}
