package com.weldalia.score.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.StubServer;
import com.weldalia.score.database.AllGameDao;
import com.weldalia.score.view.MainActivity;

/** The match tab and the "allgame_String" broadcast store the full-year schedule's dates. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleSyncTest {

	static {
		Device.runFor(0);
	}

	@Test
	public void scheduleDatesAreStoredFromMatchTabAndBroadcast() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final AllGameDao dao = new AllGameDao(app);
		assertNull(dao.query());

		MainActivity main = Device.start(MainActivity.class, null);
		main.findViewById(R.id.match).performClick();
		Device.runUntil(() -> dao.querysize() > 0, 20000);
		awaitWriters();
		ArrayList<String> expected = serverDates("all");
		assertEquals(expected, dao.query());

		dao.deleteData();
		app.sendBroadcast(new Intent(AllGameReceiver.ALLGAME_STRING));
		awaitStored(dao, expected);

		// Stored dates are replaced when the server reports a newer schedule than the one it served last.
		outdate(dao);
		app.sendBroadcast(new Intent(AllGameReceiver.ALLGAME_STRING));
		awaitStored(dao, expected);
		main.finish();

		outdate(dao);
		main = Device.start(MainActivity.class, null);
		main.findViewById(R.id.match).performClick();
		awaitStored(dao, expected);
		main.finish();
	}

	/** Stores an old schedule and makes the server's last served schedule differ from its current one. */
	private static void outdate(AllGameDao dao) throws Exception {
		dao.deleteData();
		dao.insert("2000-01-01");
		serverDates("2");
	}

	private static void awaitStored(final AllGameDao dao, final ArrayList<String> expected) {
		Device.runUntil(() -> expected.equals(dao.query()), 20000);
		awaitWriters();
	}

	/** Waits until no thread is still storing dates. */
	private static void awaitWriters() {
		Device.runUntil(() -> {
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				for (StackTraceElement frame : t.getStackTrace()) {
					if (frame.getMethodName().equals("getAllGameGson")) {
						return false;
					}
				}
			}
			return true;
		}, 20000);
	}

	private static ArrayList<String> serverDates(String leagueid) throws Exception {
		try (InputStream in = new URL(StubServer.start() + "/Ktsports/api.php?action=getfullyearschedule&leagueid=" + leagueid).openStream()) {
			JSONArray items = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("data")
					.getJSONArray("listitem");
			ArrayList<String> dates = new ArrayList<String>();
			for (int i = 0; i < items.length(); i++) {
				dates.add(items.getString(i));
			}
			return dates;
		}
	}
}
