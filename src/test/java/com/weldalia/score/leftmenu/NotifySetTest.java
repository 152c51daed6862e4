package com.weldalia.score.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dralara.score.ui.SlipButton;
import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.api.Response;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.database.NotifyDao;
import com.weldalia.score.database.NotifySetDao;
import com.weldalia.score.entity.AddTeamEntity;
import com.weldalia.score.entity.MatchEntity;
import com.weldalia.score.entity.NotifyEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.net.NetworkManager;
import com.weldalia.score.view.MainActivity;

/**
 * Start reminders for a match of the match tab and for a followed team: each switch is stored in notify.db and
 * notifyset.db and shown again when the screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifySetTest {

	static {
		Device.runFor(0);
	}

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void matchRemindersAreStoredAndShownAgain() {
		MainActivity main = Device.start(MainActivity.class, null);
		Device.runFor(300);
		main.findViewById(R.id.match).performClick();
		final ListView matches = (ListView) main.findViewById(R.id.content).findViewById(R.id.listview);
		Device.runUntil(() -> Device.texts(matches).contains("雷霆熊"), 10000);
		LeftMenuTest.row(matches, "雷霆熊").findViewById(R.id.notify_btn).performClick();
		Intent intent = shadowOf(main).peekNextStartedActivity();
		MatchEntity match = (MatchEntity) intent.getSerializableExtra("data");
		String id = match.getId();
		long start = Long.valueOf(match.getInfo()) * 1000;
		Activity set = Device.next(main);
		ListView rows = (ListView) set.findViewById(R.id.listview);
		assertEquals("赛前一天提醒\n赛前一小时提醒\n赛前10分钟提醒\n比赛开始时提醒\n比赛结束后提醒\n不弹出通知\n", Device.texts(rows));
		LeftMenuTest.tap(rows.getChildAt(0).findViewById(R.id.switch_btn));
		LeftMenuTest.tap(rows.getChildAt(2).findViewById(R.id.switch_btn));
		assertEquals("[" + id + " 1 " + (start - 86400000) + " 火箭手 V 雷霆熊 1, " + id + " 3 " + (start - 600000)
				+ " 火箭手 V 雷霆熊 1]", reminders());
		assertEquals("0,2,", NotifySetDao.getInstance(app).query(id));
		((BaseAdapter) rows.getAdapter()).notifyDataSetChanged();
		Device.runFor(100);
		assertEquals("[true, false, true, false, false, false]", switches(rows));

		set = Device.start(NotifySetActivity.class, intent);
		rows = (ListView) set.findViewById(R.id.listview);
		assertEquals("[true, false, true, false, false, false]", switches(rows));
		LeftMenuTest.tap(rows.getChildAt(0).findViewById(R.id.switch_btn));
		assertEquals("[" + id + " 3 " + (start - 600000) + " 火箭手 V 雷霆熊 1]", reminders());
		assertEquals("2,", NotifySetDao.getInstance(app).query(id));
		assertEquals("[false, false, true, false, false, false]", switches(Device.start(NotifySetActivity.class, intent)
				.findViewById(R.id.listview)));
	}

	@Test
	public void teamRemindersCoverEachComingMatch() {
		String uid = "7" + System.nanoTime() % 1000000000L;
		User.getInstance(app).setUid(uid);
		NetworkManager.post(app, "&uid=" + uid + "&leagueid=3&teams=304", Constants.ADD_MYTEAM, false);
		Activity add = Device.start(AddTeamActivity.class, null);
		final ListView teams = (ListView) add.findViewById(R.id.listview);
		Device.runUntil(() -> Device.texts(teams).contains("沙漠狐"), 10000);
		View clock = LeftMenuTest.row(teams, "沙漠狐").findViewById(R.id.tag);
		assertEquals(View.VISIBLE, clock.getVisibility());
		clock.performClick();
		Activity set = Device.next(add);
		ListView rows = (ListView) set.findViewById(R.id.listview);
		LeftMenuTest.tap(rows.getChildAt(1).findViewById(R.id.switch_btn));

		String expected = "";
		for (AddTeamEntity team : Response.getAddTeams(app,
				NetworkManager.post(app, "&uid=" + uid + "&leagueid=3", Constants.GET_TEAMS, false).result)) {
			if (team.getId().equals("304")) {
				for (String time : team.getTimelist()) {
					expected += (expected.isEmpty() ? "" : ", ") + "304 2 " + (Long.valueOf(time) * 1000 - 3600000) + " 沙漠狐 1";
				}
			}
		}
		assertEquals(2, expected.split(", ").length);
		assertEquals("[" + expected + "]", reminders());
		assertEquals("1,", NotifySetDao.getInstance(app).query("304"));

		LeftMenuTest.tap(rows.getChildAt(1).findViewById(R.id.switch_btn));
		assertEquals("[]", reminders());
		assertEquals("", NotifySetDao.getInstance(app).query("304"));
	}

	/** Every stored reminder: id, setting, time, title and state. */
	private String reminders() {
		ArrayList<String> out = new ArrayList<String>();
		for (NotifyEntity e : NotifyDao.getInstance(app).query()) {
			out.add(e.id + " " + e.notify + " " + e.time + " " + e.title + " " + e.state);
		}
		return out.toString();
	}

	private static String switches(View list) {
		ArrayList<Boolean> out = new ArrayList<Boolean>();
		ListView rows = (ListView) list;
		for (int i = 0; i < rows.getChildCount(); i++) {
			out.add(((SlipButton) rows.getChildAt(i).findViewById(R.id.switch_btn)).getSwitchState());
		}
		return out.toString();
	}
}
