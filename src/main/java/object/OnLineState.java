/*
 * A batch of contact presence results: a contact count, the ContactInfo list, an error code and an
 * isLastPack int. All four are exposed through getters only.
 */
package object;

import java.util.List;

public class OnLineState {
    private int contactCount;
    private List<ContactInfo> contactInfos;
    private int errCode;
    private int isLastPack;

    public int getContactCount() {
        return contactCount;
    }

    public List<ContactInfo> getContactInfos() {
        return contactInfos;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getIsLastPack() {
        return isLastPack;
    }
}
