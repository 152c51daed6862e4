/*
 * Background service that checks stored notifications every 10 seconds on
 * Constants.executorService. It posts the entries whose time falls within 12 seconds of now.
 * onCreate sets the running flag before starting the loop, onDestroy clears it and starts the
 * service again, and binding is not supported.
 */
package com.weldalia.score.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.weldalia.score.constants.Constants;
import com.weldalia.score.database.NotifyDao;
import com.weldalia.score.entity.NotifyEntity;
import com.weldalia.score.utils.MyLog;
import com.weldalia.score.utils.NotificationManagerUtil;
import com.weldalia.score.view.MainActivity;

import java.util.ArrayList;

/**
 * 核心服务
 */
public class CoreService extends Service {

	/* 服务是否正在运行 */
	private volatile boolean mIs_running = false;

	private NotificationManagerUtil mNotificationManagerUtil;

	private Context mContext;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before working() is called; otherwise the while loop would exit on its first check.
		mIs_running = true;
		mContext = this;

		// 获取NotificationManager单例
		mNotificationManagerUtil = NotificationManagerUtil
				.getInstance(mContext);

		working();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Clearing the flag ends the polling loop after its current sleep; the startService call
		// below then runs onCreate again, which starts a new loop.
		mIs_running = false;
		super.onDestroy();

		// 重新启动服务
		startService(new Intent(this, CoreService.class));
	}

	private void working() {
		// One intent that opens MainActivity is reused for every notification this loop posts.
		final Intent intent = new Intent(mContext, MainActivity.class);
		Constants.executorService.execute(new Runnable() {

			public void run() {
				// mIs_running is cleared in onDestroy; until then this loop keeps polling every 10
				// seconds.
				while (mIs_running) {
					MyLog.e("check Sevice", "===========>");
					ArrayList<NotifyEntity> es = NotifyDao.getInstance(mContext)
							.query();

					long curr = System.currentTimeMillis();

					for (NotifyEntity can : es) {
						MyLog.e("cehck notify time", "===========>" + can.time
								+ "   and   " + curr);

						// With curr = 100000, entries timed 88000 to 112000 match. Passes are
						// about 10 seconds apart, so this 24-second window catches each time on
						// some pass. Entries that are already older than the window are never
						// matched and stay stored.
						if (can.time >= curr - 12000
								&& can.time <= curr + 12000) {
							MyLog.e("notify", "==========>"
									+ System.currentTimeMillis());

							// Only state 1 produces a visible notification; other matched entries
							// are deleted silently.
							if (can.state == 1) {
								mNotificationManagerUtil.postPushNotification(
										intent, can.title, can.info);
							}
							// Deleting the match stops the next pass, whose window overlaps this
							// one, from posting it again.
							NotifyDao.getInstance(mContext).deteleItem(can);
						}
					}

					try {
						Thread.sleep(10000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

}
