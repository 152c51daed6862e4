/*
 * Posts status-bar notifications through one lazily created shared instance that holds the first
 * Context and the system NotificationManager. Each postPushNotification overload builds a
 * Notification, wraps the given Intent in a PendingIntent that starts an activity, and passes it
 * to the manager under an id. The first overload gives each post its own id, so several
 * notifications can show at once. The other two reuse one fixed id, so each post replaces the one
 * before.
 */
package com.android.zipingfang.app.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.zipingfang.app.R;

public class NotificationManagerUtil {
	
	private NotificationManager mNotificationManager;

	private static NotificationManagerUtil mInstance;
	private Context mContext;
	
	/**
	 * Later calls get the same instance, so the Context they pass is ignored.
	 */
	public static NotificationManagerUtil getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new NotificationManagerUtil(context);
		}
		return mInstance;
	}
	
	public NotificationManagerUtil(Context context) {
		mContext = context;
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void cancelAll() {
		mNotificationManager.cancelAll();
	}

	public void postPushNotification(Intent intent, int icon, final String news) {
		CharSequence tickerText = news;
		// Keeps the low 32 bits of the clock, so the id can be negative, and posts made in
		// different milliseconds get different ids.
		int id = (int) System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, System.currentTimeMillis());
		notification.defaults |= Notification.DEFAULT_SOUND;
		final long[] vibratPattern = {0, 100, 200, 300};
		notification.vibrate = vibratPattern;
		// Auto-cancel removes the notification once the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// -1 sets every default bit, so this replaces the sound default set above with all system
		// defaults.
		notification.defaults = -1;

		CharSequence contentTitle = mContext.getResources().getString(R.string.app_name);
		CharSequence contentText = news;
		// The request code follows the notification id, so each notification keeps its own
		// PendingIntent with the extras of its own intent.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, id,intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(mContext, contentTitle, contentText,
				contentIntent);

		mNotificationManager.notify(id, notification);
	}

	public void postPushNotification(Intent intent, int icon, final String ticker, final String news) {
		CharSequence tickerText = ticker;
		// The last overload uses the same id, so a post from either one replaces whatever the
		// other last showed.
		int id = 6812008;
		Notification notification = new Notification(icon, tickerText, System.currentTimeMillis());
		notification.defaults |= Notification.DEFAULT_SOUND;
		final long[] vibratPattern = {0, 100, 200, 300};
		notification.vibrate = vibratPattern;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = -1;

		// Unlike the first overload, the title is the news text and the body repeats the ticker.
		CharSequence contentTitle = news;
		CharSequence contentText = tickerText;
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
				intent, 0);
		notification.setLatestEventInfo(mContext, contentTitle, contentText,
				contentIntent);
		Log.e("消息提醒", "已经调用了postPushNotification方法");
		mNotificationManager.notify(id, notification);
	}

	public void postPushNotification(Intent intent, int icon, final String ticker, final String news, boolean sms_song, boolean sms_quack) {
		CharSequence tickerText = ticker;
		int id = 6812008;
		Notification notification = new Notification(icon, tickerText, System.currentTimeMillis());
		// Sound and vibration are each added only when asked for, and unlike the other overloads,
		// defaults is never overwritten with -1.
		if(sms_song){
			notification.defaults |= Notification.DEFAULT_SOUND;
		}if(sms_quack){
			final long[] vibratPattern = {0, 100, 200, 300};
			notification.vibrate = vibratPattern;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		CharSequence contentTitle = news;
		CharSequence contentText = tickerText;
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
				intent, 0);
		notification.setLatestEventInfo(mContext, contentTitle, contentText,
				contentIntent);
		Log.e("消息提醒", "已经调用了postPushNotification方法");
		mNotificationManager.notify(id, notification);
	}

}
