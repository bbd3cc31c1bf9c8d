/*
 * Posts and cancels the status-bar notifications for the app running in the background and for
 * unread missed calls. The public show methods need the home activity as a context, register a
 * channel first on Android O and later, then delegate to the showNotification overloads. The
 * resource-id overload resolves strings and builds an intent for NotificationTmpActivity, and the
 * Intent overload builds and posts the notification. The shared notificationManager is fetched
 * lazily on first use, and the clear methods only act once a show call or channel creation has
 * fetched it.
 */
package com.huawei.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import com.huawei.activity.NotificationTmpActivity;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.icbc.esx.R;

public final class NotificationUtil {

    /**
     * Created lazily by getIns on its first call, without locking.
     */
    private static NotificationUtil instance = null;
    private NotificationManager notificationManager;

    /**
     * Posting again with the same id replaces the shown notification, so the background and
     * get-call paths replace each other, while missed calls (id 1) appear separately.
     */
    private static final int BACK_SHOW_NOTIFICATION_ID = 0;

    private static final int MISS_RECORD_NOTIFICATION_ID = 1;

    private static final String BACK_SHOW_CHANNEL_ID = "background";
    private static final String MISS_RECORD_CHANNEL_ID = "miss record";

    private NotificationUtil() {
    }

    public static NotificationUtil getIns() {
        if (instance == null) {
            instance = new NotificationUtil();
        }
        return instance;
    }

    /**
     * show background notification
     */
    public void showBackgroundNotification() {
        // A status of 0 shows nothing; any other value goes on to post the notification.
        int voipStatus = CallLogic.getIns().getVoipStatus();
        if (voipStatus == 0) {
            return;
        }
        // On O and later a notification is only shown if its channel exists, so the channel is
        // registered on every call before posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Activity activity = ActivityStackManager.INSTANCE.getHomeActivity();
            if (activity == null) {
                LogUI.i("there has no activity");
                return;
            }
            String name = activity.getResources().getString(R.string.app_run_back_ticker);
            createNotificationChannel(activity, BACK_SHOW_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
        }
        showNotification(R.string.app_name, R.string.app_run_back_content, BACK_SHOW_NOTIFICATION_ID,
                R.drawable.te_logo_app,BACK_SHOW_CHANNEL_ID);
    }

    /**
     * Same steps as showBackgroundNotification but with no VoIP status check; it posts under the
     * same id, so it replaces the background notification.
     */
    public void showGetCallNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Activity activity = ActivityStackManager.INSTANCE.getHomeActivity();
            if (activity == null) {
                LogUI.i("there has no activity");
                return;
            }
            String name = activity.getResources().getString(R.string.app_run_back_ticker);
            createNotificationChannel(activity, BACK_SHOW_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
        }
        showNotification(R.string.app_name, R.string.app_run_back_content, BACK_SHOW_NOTIFICATION_ID,
                R.drawable.te_logo_app,BACK_SHOW_CHANNEL_ID);
    }

    public void showMissCallIconNotification() {
        Activity activity = ActivityStackManager.INSTANCE.getHomeActivity();
        if (activity == null) {
            LogUI.i("there has no activity");
            return;
        }
        int missCallNumber = ConfigApp.getInstance().getCurUserUnreadMissCallCount();
        // With no unread missed calls it returns without cancelling a missed-call notification
        // that is already shown.
        if (missCallNumber < 1) {
            return;
        }
        // This path calls the Intent overload directly, which does no permission check of its own,
        // so the check is done here.
        if (!checkNotificationPermission(activity)) {
            LogUI.i("no permission to showNotification");
            return;
        } else {
            LogUI.i("has permission to showNotification");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String name = activity.getResources().getString(R.string.miss_call);
            createNotificationChannel(activity, MISS_RECORD_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
        }
        Intent intent = new Intent(activity, NotificationTmpActivity.class);
        intent.putExtra("clear", true);
        // The count is added to the text, e.g. 3 unread calls give the missed-call label followed
        // by "(3)".
        showNotification(intent, activity.getString(R.string.app_name), activity.getString(R.string.miss_call)
                        + "(" + missCallNumber + ")",
                MISS_RECORD_NOTIFICATION_ID,
                R.drawable.te_logo_app, MISS_RECORD_CHANNEL_ID);
    }

    /**
     * @param titleId
     * @param contentId
     * @param notificationId
     * @param drawableId
     * @param CHANNEL_ID
     */
    private synchronized void showNotification(int titleId, int contentId, int notificationId, int drawableId,String CHANNEL_ID) {
        Activity activity = ActivityStackManager.INSTANCE.getHomeActivity();
        if (activity == null) {
            LogUI.i("there has no activity");
            return;
        }

        // Returns before building anything when the user has turned notifications off for the app.
        if (!checkNotificationPermission(activity)) {
            LogUI.i("no permission to showNotification");
            return;
        } else {
            LogUI.i("has permission to showNotification");
        }

        String title = activity.getString(titleId);
        String content = activity.getString(contentId);

        Intent intent = new Intent(activity, NotificationTmpActivity.class);
        // Marks the intent with clear=false, where the missed-call path sets true, so
        // NotificationTmpActivity can tell the two apart.
        intent.putExtra("clear", false);
        showNotification(intent, title, content, notificationId, drawableId,CHANNEL_ID);
    }

    private synchronized void showNotification(Intent intent, String title, String content, int notificationId,
                                               int drawableId,String CHANNEL_ID) {
        Activity activity = ActivityStackManager.INSTANCE.getHomeActivity();
        if (activity == null) {
            LogUI.i("there has no activity");
            return;
        }
        Notification.Builder builder;
        // The O and later builder takes the channel id; the older constructor has no channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(activity, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(activity);
        }

        // Auto-cancel is off, so tapping leaves the notification in place; it is removed only
        // through the clear methods.
        builder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(drawableId).setAutoCancel(false).setWhen(System.currentTimeMillis());

        if (notificationManager == null) {
            notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // The notification id is the request code, so each notification id keeps its own
        // PendingIntent and FLAG_UPDATE_CURRENT only replaces the extras of that one.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);
        // build() exists from Jelly Bean on; older releases use getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notificationManager.notify(notificationId, builder.build());
        } else {
            notificationManager.notify(notificationId, builder.getNotification());
        }
    }

    public void clearBackgroundNotification() {
        clearNotification(BACK_SHOW_NOTIFICATION_ID);
    }

    public void clearMissCallNotification() {
        clearNotification(MISS_RECORD_NOTIFICATION_ID);
    }

    private synchronized void clearNotification(int notificationId) {
        // If no show call has fetched the manager yet, there is nothing of this object's to cancel
        // and the call does nothing.
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    public synchronized void clearNotification() {
        if (notificationManager != null) {
            try {
                // Cancels every notification this app has posted, not just the two ids above; any
                // exception is printed and swallowed.
                notificationManager.cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The annotation only quiets lint about the O-only API; every caller guards the call with an
     * SDK_INT check.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context, String channnelId, String channnelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channnelId, channnelName, importance);
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Registering a channel id that already exists does not create a duplicate, so the
        // repeated calls from the show methods are harmless.
        notificationManager.createNotificationChannel(channel);
    }

    private boolean checkNotificationPermission(Context context) {
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        // Reflects the user's app-level notification switch, which the show paths check before
        // posting.
        boolean isEnabled = managerCompat.areNotificationsEnabled();
        if (!isEnabled) {
            LogUI.i("no notification permission");
        }
        return isEnabled;
    }
}
