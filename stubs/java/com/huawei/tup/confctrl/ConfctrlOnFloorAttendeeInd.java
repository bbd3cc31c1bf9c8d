// Stand-in for the conference-control engine's API type ConfctrlOnFloorAttendeeInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnFloorAttendeeInd {
    public ConfctrlOnFloorAttendeeInd.Param param;

    public static class Param {
        public FloorAttendee floor_attendee;
        public ConfctrlFloorAttendeeInfo floor_attendee_info;
        public int handle;
    }
}
