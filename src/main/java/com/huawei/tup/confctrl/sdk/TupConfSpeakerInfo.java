/*
 * Speaker data handed to listeners through onSpeakerListInd.
 */
package com.huawei.tup.confctrl.sdk;

import java.util.List;

public class TupConfSpeakerInfo {

    public TupConfSpeakerInfo() {
    }

    public TupConfSpeakerInfo(int p0, List<TupConfBaseAttendeeInfo> p1) {
    }
}
