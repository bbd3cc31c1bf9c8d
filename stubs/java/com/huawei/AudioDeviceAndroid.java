// Stand-in for the native audio-device receiver (com.huawei.AudioDeviceAndroid): receives headset and Bluetooth SCO broadcasts; with no native audio engine it has nothing to route.
package com.huawei;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AudioDeviceAndroid extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
