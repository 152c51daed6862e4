package com.weldalia.score.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.weldalia.score.Device;
import com.weldalia.score.database.NotifyDao;
import com.weldalia.score.entity.NotifyEntity;
import com.weldalia.score.view.MainActivity;

/** The service the main screen starts posts each stored reminder whose time has come and removes it. */
@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {

	static {
		Device.runFor(0);
	}

	private static NotifyEntity reminder(String id, int state, long time) {
		NotifyEntity e = new NotifyEntity();
		e.id = id;
		e.title = "Lakers V Celtics " + id;
		e.info = "starts in 10 minutes";
		e.notify = 3;
		e.state = state;
		e.time = time;
		return e;
	}

	@Test
	public void dueRemindersArePostedAndRemoved() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NotifyDao dao = NotifyDao.getInstance(app);
		for (NotifyEntity old : dao.query()) {
			dao.deteleItem(old);
		}
		long now = System.currentTimeMillis();
		dao.insert(reminder("900001", 1, now));
		dao.insert(reminder("900002", 0, now));
		dao.insert(reminder("900003", 1, now + 3600 * 1000));

		MainActivity main = Device.start(MainActivity.class, null);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(CoreService.class.getName(), started.getComponent().getClassName());
		final CoreService service = Robolectric.buildService(CoreService.class, started).create().get();
		final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		try {
			Device.runUntil(() -> shadowOf(manager).size() > 0, 15000);
		} finally {
			stop(service);
		}

		assertEquals(1, shadowOf(manager).size());
		Notification posted = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Lakers V Celtics 900001", shadowOf(posted).getContentTitle().toString());
		assertEquals("starts in 10 minutes", shadowOf(posted).getContentText().toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		ArrayList<NotifyEntity> left = dao.query();
		assertEquals(1, left.size());
		assertEquals("900003", left.get(0).id);
		main.finish();
	}

	/** Ends the service's polling loop: clears its running flag, then wakes its thread from its 10 s sleep. */
	private static void stop(CoreService service) throws Exception {
		java.lang.reflect.Field running = CoreService.class.getDeclaredField("mIs_running");
		running.setAccessible(true);
		running.setBoolean(service, false);
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (runs(t, CoreService.class.getName() + "$")) {
				while (t.isAlive() && !runs(t, "java.lang.Thread.sleep")) {
					Thread.sleep(10);
				}
				t.interrupt();
				for (int i = 0; i < 500 && runs(t, CoreService.class.getName() + "$"); i++) {
					Thread.sleep(10);
				}
			}
		}
	}

	private static boolean runs(Thread t, String prefix) {
		for (StackTraceElement frame : t.getStackTrace()) {
			if ((frame.getClassName() + "." + frame.getMethodName()).startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
}
