// Stand-in for the Agoo Meizu push channel (org.android.agoo.mezu): a receiver that gets no push messages here and ignores any broadcast.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
