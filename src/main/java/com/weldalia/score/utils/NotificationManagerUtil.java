/*
 * Posts status-bar notifications through the system NotificationManager, reached via a lazily
 * created singleton bound to the first context passed. postNotification keeps one reusable
 * notification under id 0 that opens MainActivity, and can clear it after two seconds.
 * postPushNotification creates a separate notification on each call that opens the caller's
 * intent. cancelAll removes every notification this app has posted.
 */
package com.weldalia.score.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.weldalia.score.R;
import com.weldalia.score.view.MainActivity;

public class NotificationManagerUtil {

    private Context mContext;
    private NotificationManager mNotificationManager;
    private Notification mDownloadNotification;
    private Notification mUpdateNotification;

    private static NotificationManagerUtil mInstance;
    /**
     * The ctx from the first call is kept; contexts passed on later calls are ignored.
     */
    public static NotificationManagerUtil getInstance(Context ctx) {
        if (mInstance == null) {
            mInstance = new NotificationManagerUtil(ctx);
        }
        return mInstance;
    }
    public NotificationManagerUtil(Context mContext) {
        super();
        this.mContext = mContext;
        this.mNotificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void cancelAll() {
        mNotificationManager.cancelAll();
    }

    /**
     * The notification object and its MainActivity PendingIntent are created only on the first
     * call. Every call re-posts under id 0, which replaces the notification already shown, with
     * ticker as its text and the app name as its title.
     */
    public void postNotification(String ticker, boolean needDisMiss) {

        CharSequence tickerText = ticker;
        CharSequence contentTitle = mContext.getResources()
                .getString(R.string.app_name);
        CharSequence contentText = tickerText;
        PendingIntent contentIntent = null;
        if (mDownloadNotification == null) {
            mDownloadNotification = new Notification(R.drawable.ic_launcher, tickerText,
                    0);
            mDownloadNotification.flags = Notification.FLAG_AUTO_CANCEL;

            Intent notificationIntent = new Intent(mContext,
                    MainActivity.class);
            contentIntent = PendingIntent.getActivity(mContext, 0,
                    notificationIntent, 0);

        }
        mDownloadNotification.setLatestEventInfo(mContext, contentTitle, contentText,
                contentIntent);

        mNotificationManager.notify(0, mDownloadNotification);
        // The background thread waits two seconds, then cancels all of the app's notifications,
        // including push notifications, not just id 0.
        if (needDisMiss) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(2000);
                        mNotificationManager.cancelAll();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Uses the current time truncated to int as the notification id, so successive pushes get
     * distinct ids and stack rather than replacing each other. Tapping one opens oIntent and
     * auto-cancels it.
     */
    public void postPushNotification(Intent oIntent, String title, String ticker) {
        CharSequence tickerText = ticker;
        int id = (int) System.currentTimeMillis();
        Notification notification = new Notification(R.drawable.icon, tickerText,
                id);
        // 铃声提醒
        notification.defaults |= Notification.DEFAULT_SOUND;

        long[] vibrate = {
                0, 100, 200, 300
        };

        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_ALL;

        CharSequence contentTitle = title;
        CharSequence contentText = tickerText;
        // The notification id serves as request code, so each push keeps its own
        // PendingIntent extras.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, id,
                oIntent, 0);
        notification.setLatestEventInfo(mContext, contentTitle, contentText,
                contentIntent);

        mNotificationManager.notify(id, notification);
    }

}
