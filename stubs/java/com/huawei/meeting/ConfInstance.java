// Stand-in for the data-conference SDK's conference handle (com.huawei.meeting.ConfInstance): no sharing, whiteboard or video here, every call succeeds and does nothing.
package com.huawei.meeting;

public class ConfInstance {
    public void setConfUI(IConferenceUI ui) {
    }

    public void setPhoneConfigParam(PhoneConfigInfo info) {
    }

    public int setServerIpList(String ips) {
        return 0;
    }

    public boolean confNew(ConfInfo info) {
        return true;
    }

    public int confJoin() {
        return 0;
    }

    public int confLeave() {
        return 0;
    }

    public int confTerminate() {
        return 0;
    }

    public int confRelease() {
        return 0;
    }

    public int confLoadComponent(int components) {
        return 0;
    }

    public int confHeartBeat() {
        return 0;
    }

    public int asAttach(int type, int handle) {
        return 0;
    }

    public int asDetach(long handle) {
        return 0;
    }

    public int asFlush() {
        return 0;
    }

    public int asSetDataCapability(long handle, int a, int b, int c, int d, int e, int f, int g, int h) {
        return 0;
    }

    public int as_setscalerate(float x, float y, float z) {
        return 0;
    }

    public int annotInitResource(String path, int type) {
        return 0;
    }

    public int annotRegCustomerType(int type) {
        return 0;
    }

    public int wbSetCurrentPage(int doc, int page) {
        return 0;
    }

    public int dsSetCurrentPage(int doc, int page) {
        return 0;
    }

    public int videoGetDeviceInfo() {
        return 0;
    }
}
