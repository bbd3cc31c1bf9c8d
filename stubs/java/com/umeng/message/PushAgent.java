// Stand-in for the UMeng push SDK (com.umeng.message): no push service here (no device token, no network), so alias calls answer with failure.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final String NO_SERVICE = "push service not available";
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        // Always fails at once; the real SDK registers the alias with its push server.
        callBack.onMessage(false, NO_SERVICE);
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        callBack.onMessage(false, NO_SERVICE);
    }
}
