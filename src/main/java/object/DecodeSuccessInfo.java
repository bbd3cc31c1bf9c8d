/*
 * A read-only pair of a call id and a MediaType, exposed through getters.
 */
package object;

import common.MediaType;

public class DecodeSuccessInfo {
    private int callId;
    private MediaType mediaType;

    public int getCallId() {
        return callId;
    }

    public MediaType getMediaType() {
        return mediaType;
    }
}
