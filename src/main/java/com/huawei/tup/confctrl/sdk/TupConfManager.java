/*
 * Process-wide registry from conference handle to TupConference, created lazily by the
 * synchronized getIns. A concurrent map lets callback threads look up, add and remove entries
 * without extra locking.
 */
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
     * The conference of a handle, or null for a handle that no conference was put under.
     */
    public TupConference getConfByConfHandle(int handle) {
        return confs.get(handle);
    }

    public void putConfToMap(TupConference conf) {
        // The key is the handle read now; a second conference with the same handle replaces the
        // first.
        confs.put(conf.getConfHandle(), conf);
    }

    public void removeConfFromMap(TupConference conf) {
        if (conf != null) {
            // Uses the current handle, so a handle changed after the put leaves the old entry
            // behind.
            confs.remove(conf.getConfHandle());
        }
    }
}
