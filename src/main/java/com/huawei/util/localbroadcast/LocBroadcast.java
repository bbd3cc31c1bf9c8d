package com.huawei.util.localbroadcast;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-process broadcast between screens: receivers register for actions, and each value sent for
 * an action is delivered on the main thread to the receivers registered for it.
 */
public final class LocBroadcast {

    private static final LocBroadcast INSTANCE = new LocBroadcast();

    private final Map<String, List<LocBroadcastReceiver>> receivers = new HashMap<String, List<LocBroadcastReceiver>>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocBroadcast() {
    }

    public static LocBroadcast getInstance() {
        return INSTANCE;
    }

    public synchronized void registerBroadcast(LocBroadcastReceiver receiver, String[] actions) {
        if (null == receiver || null == actions) {
            return;
        }
        for (String action : actions) {
            List<LocBroadcastReceiver> list = receivers.get(action);
            if (null == list) {
                list = new ArrayList<LocBroadcastReceiver>();
                receivers.put(action, list);
            }
            if (!list.contains(receiver)) {
                list.add(receiver);
            }
        }
    }

    public synchronized void unRegisterBroadcast(LocBroadcastReceiver receiver, String[] actions) {
        if (null == receiver || null == actions) {
            return;
        }
        for (String action : actions) {
            List<LocBroadcastReceiver> list = receivers.get(action);
            if (null != list) {
                list.remove(receiver);
                if (list.isEmpty()) {
                    receivers.remove(action);
                }
            }
        }
    }

    /**
     * Delivers the value to the receivers registered for the action at the time of sending.
     */
    public void sendBroadcast(final String action, final Object values) {
        final List<LocBroadcastReceiver> targets;
        synchronized (this) {
            List<LocBroadcastReceiver> list = receivers.get(action);
            if (null == list) {
                return;
            }
            targets = new ArrayList<LocBroadcastReceiver>(list);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (LocBroadcastReceiver receiver : targets) {
                    receiver.onReceive(action, values);
                }
            }
        });
    }
}
