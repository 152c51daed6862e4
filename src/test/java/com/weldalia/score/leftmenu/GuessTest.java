package com.weldalia.score.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.api.Response;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.GuizEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.net.NetworkManager;
import com.weldalia.score.net.PostValues;
import com.weldalia.score.view.MainActivity;

/**
 * The quizzes of the left menu: the day's quizzes and bets, the rules and my quiz record, against
 * the stub server. Quizzes 1 and 2 are today's, 3 yesterday's (its match is over) and 4 tomorrow's.
 */
@RunWith(RobolectricTestRunner.class)
public class GuessTest {

	static {
		Device.runFor(0);
	}

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	// ---------- the day's quizzes and a bet ----------

	@Test
	public void quizzesByDayAndABetTheServerKeeps() {
		register();
		MainActivity main = Device.start(MainActivity.class, null);
		LeftMenuTest.tap(LeftMenuTest.row(LeftMenuTest.openLeftMenu(main), app.getString(R.string.myquize_title)));
		final Activity guess = Device.next(main);
		final View screen = guess.getWindow().getDecorView();
		Device.runUntil(() -> Device.texts(screen).contains("大分"), 10000);
		assertTrue(Device.texts(screen).contains(day(0) + "\n下拉刷新\n海风\n"));

		guess.findViewById(R.id.left).performClick();
		Device.runUntil(() -> Device.texts(screen).contains("雷霆熊"), 10000);
		assertTrue(Device.texts(screen).contains(day(-1) + "\n下拉刷新\n雷霆熊\n"));
		guess.findViewById(R.id.right_go).performClick();
		guess.findViewById(R.id.right).performClick();
		Device.runUntil(() -> Device.texts(screen).contains("沙漠狐\n09:30\n火箭手") && Device.texts(screen).contains(day(1)), 10000);

		// the calendar's "today" brings back today's quizzes
		guess.findViewById(R.id.calender_btn).performClick();
		Intent toCalender = shadowOf(guess).peekNextStartedActivity();
		Activity calender = Device.next(guess);
		calender.findViewById(R.id.rTitle).performClick();
		shadowOf(guess).receiveResult(toCalender, shadowOf(calender).getResultCode(), shadowOf(calender).getResultIntent());
		Device.runUntil(() -> Device.texts(screen).contains(day(0) + "\n下拉刷新\n海风\n"), 10000);

		ListView list = (ListView) guess.findViewById(R.id.listview);
		list.getChildAt(1).performClick();
		Activity detail = Device.next(guess);
		final View detailScreen = detail.getWindow().getDecorView();
		Device.runUntil(() -> Device.texts(detailScreen).contains("海风\n沙漠狐\n主胜\n1.85\n平\n12.00\n主负\n2.05\n"), 10000);
		detail.findViewById(R.id.fu_part).performClick();
		((EditText) detail.findViewById(R.id.touzhu_edit)).setText("25");
		detail.findViewById(R.id.touzhu_btn).performClick();
		Device.runUntil(() -> app.getString(R.string.touzhu_suc_title).equals(Device.toast()), 10000);
		assertEquals("[1 客胜 25]", bets());
	}

	@Test
	public void refusedBets() {
		register();
		Activity detail = Device.start(GuessDetailActivity.class, new Intent(app, GuessDetailActivity.class)
				.putExtra("id", "2").putExtra("team1", "海风").putExtra("team2", "沙漠狐"));
		final View screen = detail.getWindow().getDecorView();
		Device.runUntil(() -> Device.texts(screen).contains("大分"), 10000);
		// no side chosen yet: the bet is not sent
		((EditText) detail.findViewById(R.id.touzhu_edit)).setText("25");
		detail.findViewById(R.id.touzhu_btn).performClick();
		assertEquals(app.getString(R.string.touzhu_error_tip), Device.toast());
		detail.findViewById(R.id.sheng_part).performClick();
		// an empty, non-numeric or non-positive amount is not sent
		for (String amount : new String[] { "", "ten", "0", "-5" }) {
			((EditText) detail.findViewById(R.id.touzhu_edit)).setText(amount);
			detail.findViewById(R.id.touzhu_btn).performClick();
			assertEquals(app.getString(R.string.touzhu_error_tip), Device.toast());
		}
		assertEquals("[]", bets());

		// more coins than the user has: the server refuses and nothing is kept
		((EditText) detail.findViewById(R.id.touzhu_edit)).setText("5000");
		detail.findViewById(R.id.touzhu_btn).performClick();
		Device.runUntil(() -> app.getString(R.string.touzhu_error_title).equals(Device.toast()), 10000);
		assertEquals("[]", bets());

		// a day without quizzes
		Activity guess = Device.start(GuessActivity.class, null);
		guess.findViewById(R.id.left_go).performClick();
		guess.findViewById(R.id.left_go).performClick();
		final View skip = guess.findViewById(R.id.skipdate);
		Device.runUntil(() -> skip.getVisibility() == View.VISIBLE, 10000);
		assertEquals(View.GONE, guess.findViewById(R.id.listview).getVisibility());
	}

	// ---------- the rules ----------

	@Test
	public void rulesFromAQuiz() {
		Activity detail = Device.start(GuessDetailActivity.class, new Intent(app, GuessDetailActivity.class)
				.putExtra("id", "1").putExtra("team1", "海风").putExtra("team2", "沙漠狐"));
		detail.findViewById(R.id.r).performClick();
		Activity rule = Device.next(detail);
		final View screen = rule.getWindow().getDecorView();
		Device.runUntil(() -> Device.texts(screen).contains("3. "), 10000);
		assertEquals(app.getString(R.string.guiz_rule_title) + "\n1. 每位用户每个竞猜只能参与一次。\n2. 比赛开始后停止竞猜。\n3. 猜中按赔率返还金币。\n",
				Device.texts(screen));
		ViewGroup body = (ViewGroup) rule.findViewById(R.id.nag);
		View video = null;
		for (int i = 0; i < body.getChildCount(); i++) {
			if (body.getChildAt(i).hasOnClickListeners()) {
				video = body.getChildAt(i);
			}
		}
		video.performClick();
		assertTrue(shadowOf(rule).getNextStartedActivity().getDataString().endsWith("/uploads/video/r1.mp4"));
	}

	// ---------- my quiz record ----------

	@Test
	public void recordShowsResultsWinRateAndActivities() {
		register();
		server("&guessid=4&ifvote=3&votetotal=20", Constants.POST_GUESS);
		Activity guess = Device.start(GuessActivity.class, null);
		guess.findViewById(R.id.r).performClick();
		Activity record = Device.next(guess);
		final ViewGroup pager = (ViewGroup) record.findViewById(R.id.vpager);
		Device.runUntil(() -> Device.texts(pager).contains("未开奖"), 10000);
		ListView results = list(pager, "未开奖");
		assertEquals("下拉刷新\n沙漠狐\n" + day(1, "yyyy-MM-dd") + "\n火箭手\n客胜\n未开奖\n上拉加载更多\n",
				Device.texts(results));
		results.getChildAt(1).performClick();
		Activity detail = Device.next(record);
		assertTrue(Device.texts(detail.getWindow().getDecorView()).contains("沙漠狐\n火箭手\n"));
		assertTrue(Device.texts(detail.findViewById(R.id.result_part)).contains("20\n"));

		record.findViewById(R.id.shenglv).performClick();
		Device.runUntil(() -> Device.texts(pager).contains("0%"), 10000);
		assertTrue(Device.texts(pager).contains("0%\n1\n0\n20\n0\n"));

		record.findViewById(R.id.activity).performClick();
		Device.runUntil(() -> Device.texts(pager).contains("季后赛竞猜大奖赛"), 10000);
		ListView activities = list(pager, "季后赛竞猜大奖赛\n猜中赢球衣\n");
		activities.getChildAt(1).performClick();
		Activity activity = Device.next(record);
		final View screen = activity.getWindow().getDecorView();
		Device.runUntil(() -> Device.texts(screen).contains("积分"), 10000);
		assertTrue(Device.texts(screen).contains("季后赛竞猜大奖赛\n活动时间：季后赛期间\n每猜中一场可获得积分。\n"));
		activity.findViewById(R.id.join_btn).performClick();
		Intent join = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, join.getAction());
		assertEquals(Constants.SERVER + "/h5/", join.getDataString());
	}

	/** The list among the pager's pages that shows the given text. */
	private static ListView list(ViewGroup pager, String text) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View list = pager.getChildAt(i).findViewById(R.id.listview);
			if (list != null && Device.texts(list).contains(text)) {
				return (ListView) list;
			}
		}
		throw new AssertionError("no list shows " + text);
	}

	/** Registers and logs in a new user (the server gives it 1000 coins), as LoginRegApi does after a login. */
	private void register() {
		String email = "g" + System.nanoTime() + "@example.com";
		NetworkManager.post(app, PostValues.reg("g" + System.nanoTime(), "123456", email, null), Constants.REG, false);
		assertTrue(Response.login(app, NetworkManager.post(app, PostValues.login(email, "123456"), Constants.LOGIN, false).result));
	}

	/** The user's bets as the server keeps them: quiz, choice and stake. */
	private String bets() {
		String bets = "";
		for (GuizEntity bet : Response.getGuizRecordResult(app, server("&tag=1", Constants.GET_GUIZ_RECORD))) {
			bets += (bets.isEmpty() ? "" : ", ") + bet.getId() + " " + bet.getVote() + " " + bet.getAmount();
		}
		return "[" + bets + "]";
	}

	private String server(String fields, String url) {
		return NetworkManager.post(app, "&uid=" + User.getInstance(app).getUid() + fields, url, false).result;
	}

	/** The date label of the quiz screen for today plus the given days. */
	private static String day(int offset) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, offset);
		return (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
	}

	private static String day(int offset, String format) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, offset);
		return new java.text.SimpleDateFormat(format).format(day.getTime());
	}
}
