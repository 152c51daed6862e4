package com.weldalia.score.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.renribex.slidemenu.SlideMenu;
import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.api.Response;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.ChooseTeamListEntity;
import com.weldalia.score.entity.TeamEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.net.NetworkManager;
import com.weldalia.score.rightmenu.LoginActivity;
import com.weldalia.score.view.MainActivity;

/**
 * The left menu: the feed scope, the followed teams and AddBigTeamActivity, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuTest {

	static {
		Device.runFor(0);
	}

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	// ---------- feed scope ----------

	@Test
	public void loggedOutRowOpensLoginWithTip() {
		User.getInstance(app).logout();
		MainActivity main = Device.start(MainActivity.class, null);
		tap(row(openLeftMenu(main), app.getString(R.string.my_title)));
		assertTrue(Device.next(main) instanceof LoginActivity);
		assertEquals(app.getString(R.string.login_null_tip), Device.toast());
	}

	@Test
	public void teamRowScopesTheTabsAndClosesTheMenu() {
		String uid = newUser("302");
		MainActivity main = Device.start(MainActivity.class, null);
		final ListView menu = openLeftMenu(main);
		Device.runUntil(() -> Device.texts(menu).contains("雷霆熊"), 10000);
		assertEquals(app.getString(R.string.myquize_title) + "\n" + app.getString(R.string.my_title) + "\n雷霆熊\n"
				+ app.getString(R.string.add_title) + "\n", Device.texts(menu));

		tap(row(menu, "雷霆熊"));
		final View content = main.findViewById(R.id.content);
		Device.runUntil(() -> Device.texts(content).contains("数据：本赛季篮板榜"), 10000);
		assertTrue(Device.texts(content).startsWith("雷霆熊\n"));
		assertFalse(Device.texts(content).contains("红狮"));
		assertEquals(View.INVISIBLE, ((SlideMenu) main.findViewById(R.id.slideMenu)).getLeftMenu().getVisibility());

		main.findViewById(R.id.match).performClick();
		Device.runUntil(() -> Device.texts(content).contains("火箭手"), 10000);
		assertFalse(Device.texts(content).contains("红狮"));
		main.findViewById(R.id.data).performClick();
		Device.runFor(300);
		assertTrue(Device.texts(content).startsWith("雷霆熊\n"));
		main.findViewById(R.id.more).performClick();
		Device.runFor(300);
		assertTrue(Device.texts(content).startsWith("雷霆熊\n"));

		// home gives back the whole feed, my teams the feed of every followed team
		main.findViewById(R.id.news).performClick();
		openLeftMenu(main);
		tap(menu); // a finger at the menu's top, on the home row
		Device.runUntil(() -> Device.texts(content).contains("红狮"), 10000);
		NetworkManager.post(app, "&uid=" + uid + "&leagueid=1&teams=101", Constants.ADD_MYTEAM, false);
		openLeftMenu(main);
		tap(row(menu, app.getString(R.string.my_title)));
		Device.runUntil(() -> Device.texts(content).contains("战报：雷霆熊力克海风"), 10000);
		assertTrue(Device.texts(content).startsWith(app.getString(R.string.my_title) + "\n"));
		assertTrue(Device.texts(content).contains("红狮"));
	}

	// ---------- followed teams ----------

	@Test
	public void chosenTeamsAreSentAndListedInTheLeftMenu() {
		String uid = newUser("");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		final ListView menu = openLeftMenu(main);
		tap(row(menu, app.getString(R.string.add_title)));
		controller.pause().stop();
		final Activity add = Device.next(main);
		final ListView list = (ListView) add.findViewById(R.id.listview);
		Device.runUntil(() -> Device.texts(list).contains("沙漠狐"), 10000);
		for (String name : new String[] { "雷霆熊", "火箭手", "海风", "火箭手" }) {
			View row = row(list, name);
			list.performItemClick(row, list.indexOfChild(row) + list.getFirstVisiblePosition(), 0);
		}
		add.findViewById(R.id.rTitle).performClick();
		Device.runUntil(add::isFinishing, 10000);
		assertEquals(app.getString(R.string.addteam_success_title), Device.toast());
		String followed = "";
		for (TeamEntity team : Response.getTeams(app,
				NetworkManager.post(app, "&uid=" + uid + "&leagueid=3", Constants.GET_TEAMS, false).result)) {
			followed += team.getSelected() == 1 ? team.getTitle() + " " : "";
		}
		assertEquals("雷霆熊 海风 ", followed);

		controller.restart().resume();
		Device.runUntil(() -> Device.texts(menu).contains("海风"), 10000);
		assertEquals(app.getString(R.string.myquize_title) + "\n" + app.getString(R.string.my_title) + "\n雷霆熊\n海风\n"
				+ app.getString(R.string.add_title) + "\n", Device.texts(menu));
	}

	// ---------- AddBigTeamActivity, opened by intent with its teams ----------

	@Test
	public void addBigTeamListsTheTeamsItIsGiven() {
		ArrayList<ChooseTeamListEntity> teams = new ArrayList<ChooseTeamListEntity>();
		for (String name : new String[] { "火箭手", "海风" }) {
			ChooseTeamListEntity team = new ChooseTeamListEntity();
			team.setTitle(name);
			teams.add(team);
		}
		Activity big = Device.start(AddBigTeamActivity.class, new Intent(app, AddBigTeamActivity.class).putExtra("teams", teams));
		final ListView list = (ListView) big.findViewById(R.id.listview);
		Device.runUntil(() -> Device.texts(list).contains("海风"), 5000);
		assertTrue(Device.texts(list).contains("火箭手\n海风\n"));

		Device.start(AddBigTeamActivity.class, new Intent(app, AddBigTeamActivity.class)
				.putExtra("teams", new ArrayList<ChooseTeamListEntity>()));
		assertEquals(app.getString(R.string.load_no), Device.toast());
	}

	/** Logs in a user the server has not seen, following the given teams of league 3 (csv); returns its uid. */
	private String newUser(String teams) {
		String uid = "7" + System.nanoTime() % 1000000000L;
		User.getInstance(app).setUid(uid);
		NetworkManager.post(app, "&uid=" + uid + "&leagueid=3&teams=" + teams, Constants.ADD_MYTEAM, false);
		return uid;
	}

	static ListView openLeftMenu(MainActivity main) {
		Device.runFor(500);
		main.findViewById(R.id.content).findViewById(R.id.l).performClick();
		Device.runFor(300);
		return (ListView) ((SlideMenu) main.findViewById(R.id.slideMenu)).getLeftMenu().findViewById(R.id.listview);
	}

	/** The visible row that shows just the given text, else the first that shows it among others. */
	static View row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Device.texts(list.getChildAt(i)).equals(text + "\n")) {
				return list.getChildAt(i);
			}
		}
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Device.texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text + " in " + Device.texts(list));
	}

	/** A finger press and lift on the view, as the menu rows and switches read them. */
	static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		Device.runFor(300);
	}
}
