/*
 * Booking request in the Mediax form: subject, length, size, media type and attendee list, plus
 * many int switches and enum choices. The switches are plain ints set one at a time, and nothing
 * checks that they hold only 0 or 1. The attendee list and numOfAttendee are set separately. A
 * caller who adds a third MediaxAttendee to the list also has to call setNumOfAttendee(3) to keep
 * the two in step.
 */
package evvovex.object;

import java.util.List;

public class BookInfoMediax {
    /**
     * From here on the int switches carry no range check, so any int, 2 or -1 included, is stored
     * as is.
     */
    private int allowInvite;
    private int allowVideoControl;
    private int autoInvite;
    private int autoProlong;
    private int confFilter;
    /**
     * Stored as given and returned unchanged by getConfLen, so a zero or negative length passes
     * straight through.
     */
    private int confLen;
    private int enterPrompt;
    /**
     * Language has two constants, while Reminder, TimeZone and UserType below each have one, so
     * those fields hold that constant or null.
     */
    private Language language;
    private int leavePrompt;
    /**
     * A plain int, not the common MediaType enum, so no enum lookup is involved.
     */
    private int mediaType;
    /**
     * Stored by reference, so edits the caller makes to the list later show through
     * getMediaxAttendeeList.
     */
    private List<MediaxAttendee> mediaxAttendeeList;
    /**
     * ConfEncryptMode is none, must or auto; this field is null until setMode is called.
     */
    private ConfEncryptMode mode;
    private int multiStreamFlag;
    private int numOfAttendee;
    private int recordFlag;
    private Reminder reminder;
    /**
     * Set apart from numOfAttendee and from the list length; nothing ties the three together.
     */
    private int size;
    private String subject;
    private TimeZone timeZone;
    private UserType type;
    private int welcomeVoiceEnable;

    public int getAutoInvite() {
        return autoInvite;
    }

    public int getConfLen() {
        return confLen;
    }

    public int getMediaType() {
        return mediaType;
    }

    public List<MediaxAttendee> getMediaxAttendeeList() {
        return mediaxAttendeeList;
    }

    public int getNumOfAttendee() {
        return numOfAttendee;
    }

    public int getSize() {
        return size;
    }

    public String getSubject() {
        return subject;
    }

    public void setAllowInvite(int allowInvite) {
        this.allowInvite = allowInvite;
    }

    public void setAllowVideoControl(int allowVideoControl) {
        this.allowVideoControl = allowVideoControl;
    }

    public void setAutoInvite(int autoInvite) {
        this.autoInvite = autoInvite;
    }

    public void setAutoProlong(int autoProlong) {
        this.autoProlong = autoProlong;
    }

    public void setConfFilter(int confFilter) {
        this.confFilter = confFilter;
    }

    public void setConfLen(int confLen) {
        this.confLen = confLen;
    }

    public void setEnterPrompt(int enterPrompt) {
        this.enterPrompt = enterPrompt;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setLeavePrompt(int leavePrompt) {
        this.leavePrompt = leavePrompt;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaxAttendeeList(List<MediaxAttendee> mediaxAttendeeList) {
        this.mediaxAttendeeList = mediaxAttendeeList;
    }

    public void setMode(ConfEncryptMode mode) {
        this.mode = mode;
    }

    public void setMultiStreamFlag(int multiStreamFlag) {
        this.multiStreamFlag = multiStreamFlag;
    }

    public void setNumOfAttendee(int numOfAttendee) {
        this.numOfAttendee = numOfAttendee;
    }

    public void setRecordFlag(int recordFlag) {
        this.recordFlag = recordFlag;
    }

    public void setReminder(Reminder reminder) {
        this.reminder = reminder;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public void setType(UserType type) {
        this.type = type;
    }

    public void setWelcomeVoiceEnable(int welcomeVoiceEnable) {
        this.welcomeVoiceEnable = welcomeVoiceEnable;
    }
}
