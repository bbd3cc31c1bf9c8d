// Stand-in for the UMeng push SDK (com.umeng.message): holds the callback type of the alias calls.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
