/*
 * One attendee of a Mediax booking: account id, name, number, conference role and attendee type.
 * Role and type are enums that stay null until set, so check for null before switching on them.
 */
package evvovex.object;

import evvovex.common.ConfRole;

public class MediaxAttendee {
    private String accountId;
    private String name;
    private String number;
    private ConfRole role;
    private AttendeeType type;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public ConfRole getRole() {
        return role;
    }

    public AttendeeType getType() {
        return type;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRole(ConfRole role) {
        this.role = role;
    }

    public void setType(AttendeeType type) {
        this.type = type;
    }
}
