/*
 * Posts notifications on one channel, creating that channel on API 26 and above the first time it
 * is missing. The caller's function fills in the builder before it is built and posted under the
 * given id. Posting an id already in use replaces that notification, and cancel removes it.
 */
package com.huawei.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.huawei.application.BaseApp;

/**
 * Posts and cancels the app's notifications; the caller fills in the builder.
 */
public final class NotificationUtils {

    /**
     * Shared by all notifications; once created, a channel keeps its settings, so changing the
     * importance here does not affect a channel that already exists.
     */
    private static final String CHANNEL_ID = "esx_default";

    private NotificationUtils() {
    }

    /**
     * A function of one argument.
     */
    public interface Func1<Ret, Par> {
        Ret call(Par param);
    }

    public static void notify(int id, Func1<Void, NotificationCompat.Builder> func) {
        Context context = BaseApp.getApp();
        if (null == context) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (null != nm && null == nm.getNotificationChannel(CHANNEL_ID)) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getApplicationInfo()
                        .loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_HIGH));
            }
        }
        // Below API 26 the channel id has no effect.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        if (null != func) {
            // The function's return value is ignored; with a null function an empty builder is
            // posted.
            func.call(builder);
        }
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }

    public static void cancel(int id) {
        Context context = BaseApp.getApp();
        if (null != context) {
            NotificationManagerCompat.from(context).cancel(id);
        }
    }
}
