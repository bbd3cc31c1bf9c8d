/*
 * A read-only description of a data conference. It holds a call id, a conference URL, a data
 * conference id, a random string, separation and peer-to-peer values as ints, a passcode and the
 * desktop share mode. It extends the empty Conf and offers getters only.
 */
package object;

import common.DesktopShareMode;

public class DataConfParam extends Conf {
    private int callId;
    private String confUrl;
    private int dataConfId;
    private String dataRandom;
    private int dataSepreated;
    private DesktopShareMode desktopShareMode;
    private int p2pDataConf;
    private int passCode;

    public int getCallId() {
        return callId;
    }

    public String getConfUrl() {
        return confUrl;
    }

    public int getDataConfId() {
        return dataConfId;
    }

    public String getDataRandom() {
        return dataRandom;
    }

    public int getDataSepreated() {
        return dataSepreated;
    }

    public DesktopShareMode getDesktopShareMode() {
        return desktopShareMode;
    }

    public int getP2pDataConf() {
        return p2pDataConf;
    }

    public int getPassCode() {
        return passCode;
    }
}
