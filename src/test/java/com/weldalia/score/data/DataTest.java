package com.weldalia.score.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.api.Response;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.DataMainEntity;
import com.weldalia.score.entity.MatchEntity;
import com.weldalia.score.entity.TeamEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.match.MatchDetailActivity;
import com.weldalia.score.net.NetworkManager;
import com.weldalia.score.view.MainActivity;

/** The data tab's jobs, from the main screen's tab bar against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

	static {
		Device.class.getName();
	}

	/** Taps a row as a finger would: the rows act on their touch listener. */
	static void touch(View row) {
		long now = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	static View row(final ListView list, final int position) {
		Device.runUntil(() -> list.getChildCount() > position - list.getFirstVisiblePosition(), 20000);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Opens a chooser with its button and picks the entry at position. */
	static void choose(View button, int position) {
		button.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView list = (ListView) dialog.findViewById(R.id.listview);
		list.performItemClick(row(list, position), position, position);
		assertFalse(dialog.isShowing());
	}

	static void waitFor(final View screen, final String text) {
		Device.runUntil(() -> Device.texts(screen).contains(text), 20000);
	}

	/** Waits for the next toast (Messager's own toast view) and gives its text. */
	static String toast() {
		Device.runUntil(() -> ShadowToast.getLatestToast() != null, 20000);
		return Device.toast();
	}

	/** From the data tab, opens the tile's screen and there the row at position (past the list's header). */
	static Activity rowOfTile(int tile, String text, int position) {
		Activity main = dataTab();
		touch(row((ListView) main.findViewById(R.id.content).findViewById(R.id.listview), tile));
		Activity screen = Device.next(main);
		waitFor(screen.getWindow().getDecorView(), text);
		ListView list = (ListView) screen.findViewById(R.id.listview);
		touch(row(list, list.getHeaderViewsCount() + position));
		return Device.next(screen);
	}

	static Activity dataTab() {
		Activity main = Device.start(MainActivity.class, null);
		main.findViewById(R.id.data).performClick();
		Device.runFor(200);
		return main;
	}

	@Test
	public void standings() {
		Activity main = dataTab();
		touch(row((ListView) main.findViewById(R.id.content).findViewById(R.id.listview), 0));
		Activity brand = Device.next(main);
		View screen = brand.getWindow().getDecorView();
		waitFor(screen, "海风");
		assertTrue(Device.texts(screen).startsWith("NBA积分榜\n"));
		assertTrue(Device.texts(screen).contains("火箭手\n1\n0\n1.000"));

		choose(brand.findViewById(R.id.cchoose_btn), 2);
		Device.runUntil(() -> !Device.texts(screen).contains("火箭手"), 20000);
		waitFor(screen, "海风");
		assertTrue(Device.texts(screen).contains("西部▼"));

		choose(brand.findViewById(R.id.rchoose_btn), 1);
		Device.runUntil(() -> !Device.texts(screen).contains("1.000"), 20000);
		assertTrue(Device.texts(screen).contains("沙漠狐\n0\n0\n0.000"));

		brand.findViewById(R.id.r).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void playerRanking() {
		Activity main = dataTab();
		touch(row((ListView) main.findViewById(R.id.content).findViewById(R.id.listview), 1));
		Activity ranking = Device.next(main);
		View screen = ranking.getWindow().getDecorView();
		waitFor(screen, "1\n卡特\n火箭手\n20\n6.8\n4.2\n26.1");
		ViewGroup pages = (ViewGroup) ranking.findViewById(R.id.content);
		assertEquals(2, pages.getChildCount());
		assertEquals("1", ((Button) pages.getChildAt(1)).getText().toString());

		choose(ranking.findViewById(R.id.rchoose_btn), 2);
		waitFor(screen, "1\n阮文\n海风");
		assertTrue(Device.texts(screen).contains("助攻▼"));
		ShadowToast.reset();
		choose(ranking.findViewById(R.id.lchoose_btn), 1);
		assertEquals(ranking.getString(R.string.load_no), toast());
		assertTrue(Device.texts(screen).contains("1\n阮文\n海风"));
		ShadowToast.reset();
		pages.getChildAt(1).performClick();
		assertEquals(ranking.getString(R.string.load_no), toast());

		ListView list = (ListView) ranking.findViewById(R.id.listview);
		touch(row(list, list.getHeaderViewsCount()));
		Intent player = shadowOf(ranking).getNextStartedActivity();
		assertEquals(PlayerDetailActivity.class.getName(), player.getComponent().getClassName());
		assertEquals(2, player.getIntExtra("type", 0));
		assertEquals("3007", player.getStringExtra("id"));

		ranking.findViewById(R.id.r).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void playoffs() {
		Activity main = dataTab();
		touch(row((ListView) main.findViewById(R.id.content).findViewById(R.id.listview), 2));
		Activity playoff = Device.next(main);
		View screen = playoff.getWindow().getDecorView();
		waitFor(screen, "第一轮\n火箭手\n1-0\n雷霆熊\n沙漠狐\n1-0\n海风\n第二轮");
		ListView list = (ListView) playoff.findViewById(R.id.listview);
		touch(row(list, list.getHeaderViewsCount() + 1));
		Activity clash = Device.next(playoff);
		assertEquals("1", clash.getIntent().getStringExtra("rid"));
		View games = clash.getWindow().getDecorView();
		waitFor(games, "火箭手\n105-98\n雷霆熊\n已结束\n");
		assertTrue(Device.texts(games).contains("火箭手\n68-64\n雷霆熊\n进行中\n"));
	}

	@Test
	public void teamDetail() {
		Activity team = rowOfTile(0, "火箭手", 1);
		View screen = team.getWindow().getDecorView();
		waitFor(screen, "星辰中心");
		assertTrue(Device.texts(screen).contains("火箭手\n"));
		assertTrue(Device.texts(screen).contains("54.8\n21.7\n11.1\n1\n2\n2\n"));
		// 喜欢 follows the team
		String uid = "7" + System.nanoTime() % 1000000000L;
		User.getInstance(team).setUid(uid);
		ShadowToast.reset();
		team.findViewById(R.id.like_btn).performClick();
		assertEquals("添加球队成功", toast());
		String followed = "";
		for (TeamEntity entity : Response.getTeams(team,
				NetworkManager.post(team, "&uid=" + uid + "&leagueid=3", Constants.GET_TEAMS, false).result)) {
			followed += entity.getSelected() == 1 ? entity.getTitle() : "";
		}
		assertEquals("火箭手", followed);

		team.findViewById(R.id.scale).performClick();
		waitFor(screen, "卡特\n20");
		ShadowToast.reset();
		choose(team.findViewById(R.id.lchoose), 1);
		assertEquals(team.getString(R.string.load_no), toast());
		assertFalse(Device.texts(screen).contains("卡特"));

		team.findViewById(R.id.match).performClick();
		waitFor(screen, "105-98");
		ListView list = (ListView) ((View) team.findViewById(R.id.choose_btn).getParent().getParent()).findViewById(R.id.listview);
		row(list, list.getHeaderViewsCount()).performClick();
		Intent match = shadowOf(team).getNextStartedActivity();
		assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
		MatchEntity entity = (MatchEntity) match.getSerializableExtra("data");
		assertEquals(3, entity.getState());
		ShadowToast.reset();
		choose(team.findViewById(R.id.choose_btn), 1);
		assertEquals(team.getString(R.string.load_no), toast());
		assertFalse(Device.texts(screen).contains("105-98"));
	}

	@Test
	public void playerDetail() {
		Activity player = rowOfTile(1, "卡特", 0);
		View screen = player.getWindow().getDecorView();
		waitFor(screen, "三分射手。");
		assertTrue(Device.texts(screen).startsWith("卡特▼\n"));
		assertTrue(Device.texts(screen).contains("191cm\n86kg"));
		waitFor(screen, "火箭手主帅：季后赛目标是总决赛");

		player.findViewById(R.id.career).performClick();
		waitFor(screen, "赛季\n26.1\n4.2\n6.8");
		assertTrue(Device.texts(screen).contains("赛季\n522\n84\n136"));
		player.findViewById(R.id.changguisaichangjun_more_btn).performClick();
		assertTrue(Device.texts(screen).contains("比赛\n收起\n"));

		player.findViewById(R.id.match).performClick();
		waitFor(screen, "\n雷霆熊\n105-98\n34\n51\n7\n4\n");
		ShadowToast.reset();
		choose(player.findViewById(R.id.choose_btn), 1);
		assertEquals(player.getString(R.string.load_no), toast());

		player.findViewById(R.id.title).performClick();
		ListView teammates = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_list);
		teammates.performItemClick(row(teammates, 1), 1, 1);
		waitFor(screen, "威廉姆斯▼");
		player.findViewById(R.id.index).performClick();
		waitFor(screen, "威廉姆斯\n203cm");
	}

	/** A football player (type 1), opened from the scorers list: his own page and game log. */
	@Test
	public void footballPlayerDetail() {
		DataMainEntity league = new DataMainEntity();
		league.setId("1");
		league.setName("英超");
		Activity scorers = league(FootBallShooterActivity.class, league);
		waitFor(scorers.getWindow().getDecorView(), "杜兰德");
		ListView scorerList = (ListView) scorers.findViewById(R.id.listview);
		touch(row(scorerList, scorerList.getHeaderViewsCount() + 3));
		Activity player = Device.next(scorers);
		View screen = player.getWindow().getDecorView();
		waitFor(screen, "杜兰德\n175cm");
		assertTrue(Device.texts(screen).startsWith("杜兰德▼\n"));
		player.findViewById(R.id.match).performClick();
		waitFor(screen, "黑鹰\n0-1\n是\n90\n0\n红\n");
		ListView list = (ListView) player.findViewById(R.id.content).findViewById(R.id.listview);
		row(list, list.getHeaderViewsCount()).performClick();
		MatchEntity match = (MatchEntity) shadowOf(player).getNextStartedActivity().getSerializableExtra("data");
		assertEquals("5005", match.getId());
		assertEquals(1, match.getType());
		ShadowToast.reset();
		choose(player.findViewById(R.id.content).findViewById(R.id.choose_btn), 1);
		assertEquals(player.getString(R.string.load_no), toast());
	}

	/** The tab's other pages, shown by DataMainView.updateView: the league tiles (DATA) and the followed teams (MYTEAM). */
	@Test
	public void leagueTilesAndMyTeams() throws Exception {
		Activity main = Device.start(MainActivity.class, null);
		DataMainView data = new DataMainView(main);
		data.updateView(DataMainView.DATA);
		main.setContentView(data.getView());
		View screen = data.getView();
		waitFor(screen, "英超\n西甲\nNBA\n");
		// a later visit reads the league list again, here cut to one league in the cache: the tiles keep theirs
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("cache.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		Cursor cached = db.rawQuery("SELECT key, json FROM cache WHERE key LIKE ?", new String[] { "%getleagues%" });
		cached.moveToFirst();
		JSONObject leagues = new JSONObject(URLDecoder.decode(cached.getString(1), "UTF-8"));
		leagues.put("data", new JSONArray().put(leagues.getJSONArray("data").get(0)));
		db.execSQL("UPDATE cache SET json = ? WHERE key = ?", new Object[] { URLEncoder.encode(leagues.toString(), "UTF-8"), cached.getString(0) });
		cached.close();
		db.close();
		data.updateView(DataMainView.DATA);
		Device.runFor(500);
		screen.findViewById(R.id.tellus_btn).performClick();
		assertEquals(FeedBackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		ViewGroup tiles = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.choose)).getChildAt(0);
		touch(((ViewGroup) tiles.getChildAt(0)).getChildAt(1));
		Device.runUntil(() -> data.getPage() == DataMainView.BRAND, 20000);
		assertTrue(Device.texts(screen).contains(main.getString(R.string.nba_player_title)));

		data.updateView(DataMainView.MYTEAM);
		waitFor(screen, "火箭手\n1\n1胜0负\n卡特\n26.1\n分\n");
		ListView list = (ListView) screen.findViewById(R.id.listview);
		touch(row(list, list.getHeaderViewsCount()));
		Intent team = shadowOf(main).getNextStartedActivity();
		assertEquals(TeamDetailActivity.class.getName(), team.getComponent().getClassName());
		assertEquals(2, team.getIntExtra("type", 0));
		assertEquals("301", team.getStringExtra("id"));
	}

	/** The football screens that take a league ("data", as DataView builds it): standings, scorers, assists, transfers, business. */
	@Test
	public void footballLeagueScreens() {
		DataMainEntity league = new DataMainEntity();
		league.setId("1");
		league.setName("英超");
		league.setType(1);
		Activity brand = league(FootBallBrandActivity.class, league);
		View screen = brand.getWindow().getDecorView();
		waitFor(screen, "1\n黑鹰\n1\n1\n0\n0\n1\n0\n3\n");
		choose(brand.findViewById(R.id.lchoose_btn), 1);
		waitFor(screen, "主场▼");
		waitFor(screen, "1\n蓝鸥\n1\n0\n1\n0\n1\n1\n1\n");
		ListView list = (ListView) brand.findViewById(R.id.listview);
		touch(row(list, list.getHeaderViewsCount()));
		Intent team = shadowOf(brand).getNextStartedActivity();
		assertEquals(1, team.getIntExtra("type", 0));

		Activity scorers = league(FootBallShooterActivity.class, league);
		waitFor(scorers.getWindow().getDecorView(), "1\n红狮\n哈里森\n11\n");
		list = (ListView) scorers.findViewById(R.id.listview);
		touch(row(list, list.getHeaderViewsCount()));
		assertEquals("1001", shadowOf(scorers).getNextStartedActivity().getStringExtra("id"));

		Activity assists = league(FootBallAssistingActivity.class, league);
		waitFor(assists.getWindow().getDecorView(), "莫里斯\n红狮\n8\n");

		waitFor(league(TransferActivity.class, league).getWindow().getDecorView(), "金鹿 → 红狮\n中场莫里斯永久转会。\n");
		Activity business = league(BusinessActivity.class, league);
		View rows = business.getWindow().getDecorView();
		waitFor(rows, "白马 → 蓝鸥");
		choose(business.findViewById(R.id.rchoose_btn), 1);
		Device.runUntil(() -> !Device.texts(rows).contains("白马 → 蓝鸥"), 20000);
		assertTrue(Device.texts(rows).contains("红狮▼\n"));
		assertTrue(Device.texts(rows).contains("金鹿 → 红狮"));
	}

	static Activity league(Class<? extends Activity> screen, DataMainEntity league) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("data", league);
		return Device.start(screen, intent);
	}
}
