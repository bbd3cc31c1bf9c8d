package com.huawei.tup.confctrl.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the conferences known to the conference-control callbacks, by conference handle.
 */
public final class TupConfManager {
    private static TupConfManager ins;

    private final Map<Integer, TupConference> confs = new ConcurrentHashMap<Integer, TupConference>();

    private TupConfManager() {
    }

    public static synchronized TupConfManager getIns() {
        if (ins == null) {
            ins = new TupConfManager();
        }
        return ins;
    }

    /**
     * The conference of a handle; an event for a handle not seen before starts a conference
     * for it.
     */
    public TupConference getConfByConfHandle(int handle) {
        TupConference conf = confs.get(handle);
        if (conf == null) {
            conf = new TupConference();
            conf.setConfHandle(handle);
            confs.put(handle, conf);
        }
        return conf;
    }

    public void putConfToMap(TupConference conf) {
        confs.put(conf.getConfHandle(), conf);
    }

    public void removeConfFromMap(TupConference conf) {
        if (conf != null) {
            confs.remove(conf.getConfHandle());
        }
    }
}
