package com.weldalia.score;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.widget.Toast;

import org.robolectric.TestLifecycleApplication;

import com.weldalia.score.view.MyApplication;

/**
 * The app's own application for the tests. Robolectric starts a new application for each test but keeps the loaded
 * classes, so the app's process-wide singletons (the user, the DAOs, the activity stack, the toast) would carry the
 * last test's context and data on; they are dropped first, as a new process on a device starts without them. Each
 * test's requests are let finish, and their answers dropped, when it ends, so that none reaches the next test. The
 * stub server is started before any app class reads Constants.
 */
public class TestApplication extends MyApplication implements TestLifecycleApplication {

	private static final String[] SINGLETONS = { "com.weldalia.score.entity.User", "com.weldalia.score.base.ActivityManager",
			"com.weldalia.score.database.CacheDao", "com.weldalia.score.database.NotifyDao",
			"com.weldalia.score.database.NotifySetDao", "com.weldalia.score.database.AllGameDao",
			"com.weldalia.score.utils.Messager", "com.weldalia.score.utils.NotificationManagerUtil",
			"com.weldalia.score.utils.LruCacheUtil", "com.weldalia.score.utils.SoftReferencesUtil",
			"com.android.zipingfang.app.net.User", "com.android.zipingfang.app.util.ShareUtil",
			"com.android.zipingfang.app.util.Messager", "com.android.zipingfang.app.util.NotificationManagerUtil",
			"com.android.zipingfang.app.dao.CacheDao", "com.android.zipingfang.app.dao.ChatDao",
			"com.android.zipingfang.app.dao.NotifyDao", "com.android.zipingfang.app.dao.NotifySetDao" };

	@Override
	public void onCreate() {
		StubServer.start();
		Device.restoreNetwork();
		try {
			for (String name : SINGLETONS) {
				Class<?> type = Class.forName(name);
				for (Field field : type.getDeclaredFields()) {
					if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
							&& (field.getType() == type || field.getType() == Toast.class)) {
						field.setAccessible(true);
						field.set(null, null);
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}

	/** Lets this test's requests finish and drops their answers, so that none runs in the next test's set-up. */
	@Override
	public void afterTest(Method method) {
		try {
			ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
			for (int quiet = 0, i = 0; quiet < 3 && i < 600; i++) {
				quiet = requests.getActiveCount() == 0 && requests.getQueue().isEmpty() ? quiet + 1 : 0;
				Thread.sleep(50);
			}
			Field first = MessageQueue.class.getDeclaredField("mMessages");
			Field next = Message.class.getDeclaredField("next");
			first.setAccessible(true);
			next.setAccessible(true);
			List<Handler> answers = new ArrayList<Handler>();
			for (Message m = (Message) first.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
				if (m.getTarget() != null && m.getTarget().getClass().getName().startsWith(AsyncTask.class.getName())) {
					answers.add(m.getTarget());
				}
			}
			for (Handler answer : answers) {
				answer.removeCallbacksAndMessages(null);
			}
		} catch (ReflectiveOperationException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}
}
