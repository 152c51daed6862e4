package com.weldalia.score.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.StubServer;
import com.weldalia.score.data.PlayerDetailActivity;
import com.weldalia.score.entity.BasketBallPlayerEntity;
import com.weldalia.score.entity.MatchEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.leftmenu.GuessActivity;
import com.weldalia.score.news.detail.NewsDetailActivity;
import com.weldalia.score.rightmenu.LoginActivity;

/** The match detail screen by match state, the quick guess, and its statistics, video and chat tabs. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailTest {

	static {
		StubServer.start();
	}

	/** Opens the detail screen as a row of the match list does, with the entity it carries. */
	private static MatchDetailActivity open(String id, int state, int type) {
		MatchEntity match = new MatchEntity();
		match.setId(id);
		match.setState(state);
		match.setType(type);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class);
		intent.putExtra("data", match);
		return Device.start(MatchDetailActivity.class, intent);
	}

	private static String shown(Activity a) {
		return Device.texts(a.findViewById(R.id.content));
	}

	private static void waitFor(final Activity a, final String text) {
		Device.runUntil(() -> shown(a).contains(text), 10000);
	}

	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	private static ListAdapter rows(Activity a) {
		ListAdapter adapter = ((ListView) a.findViewById(R.id.content).findViewById(R.id.listview)).getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void detailOfEachState() {
		MatchDetailActivity coming = open("5004", 1, 2);
		waitFor(coming, "海风体育馆");
		String s = shown(coming);
		assertTrue(s, s.contains("篮球频道") && s.contains("前瞻：海风对阵沙漠狐") && s.contains("沙漠狐"));
		assertEquals(View.VISIBLE, coming.findViewById(R.id.clash1_part).getVisibility());
		coming.findViewById(R.id.qianzhan_part).performClick();
		Intent preview = shadowOf(coming).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals("a6", preview.getStringExtra("url"));
		coming.findViewById(R.id.buy_ticket_btn).performClick();
		Intent ticket = shadowOf(coming).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(ticket.getDataString().endsWith("/h5/"));
		coming.findViewById(R.id.clash1_part).performClick();
		assertEquals(3, ((MatchEntity) shadowOf(coming).getNextStartedActivity().getSerializableExtra("data")).getState());

		MatchDetailActivity live = open("5002", 2, 2);
		waitFor(live, "卡特命中三分");
		s = shown(live);
		assertTrue(s, s.contains("火箭手") && s.contains("28") && s.contains("22") && s.contains("68") && s.contains("34分"));
		live.findViewById(R.id.rolate_btn).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
		live.findViewById(R.id.rolate_btn).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
		MatchDetailActivity football = open("5001", 2, 1);
		waitFor(football, "哈里森 进球");
		assertTrue(shown(football).contains("布莱克"));

		MatchDetailActivity ended = open("5003", 3, 1);
		waitFor(ended, "战报：金鹿主场击败橙帆");
		assertTrue(shown(ended).contains("罗德里"));
		// each event row keeps the score at that moment beside its card
		ListView events = (ListView) ended.findViewById(R.id.football_listview);
		MatchDetailMatchingFootballListAdapter goals = (MatchDetailMatchingFootballListAdapter) events.getAdapter();
		View event = goals.getView(0, null, events);
		assertEquals(goals.getData().get(0).getScore1(), ((TextView) event.findViewById(R.id.lscore)).getText().toString());
		assertEquals(goals.getData().get(0).getScore2(), ((TextView) event.findViewById(R.id.rscore)).getText().toString());
	}

	@Test
	public void quickGuessReachesServerAndMoreQuizNeedsLogin() {
		User.getInstance(RuntimeEnvironment.getApplication()).logout();
		MatchDetailActivity coming = open("5004", 1, 2);
		waitFor(coming, "海风体育馆");
		Device.runUntil(() -> coming.findViewById(R.id.quiz_show_part).getVisibility() == View.VISIBLE, 10000);
		coming.findViewById(R.id.more_quiz).performClick();
		assertEquals("请先登录", Device.toast());
		assertEquals(LoginActivity.class.getName(), started(coming));

		User.getInstance(RuntimeEnvironment.getApplication()).setUid(String.valueOf(System.nanoTime()));
		coming.findViewById(R.id.lteam_btn).performClick();
		assertEquals(View.VISIBLE, coming.findViewById(R.id.quiz_result_part).getVisibility());
		assertEquals(View.GONE, coming.findViewById(R.id.quiz_choose_part).getVisibility());
		Device.runUntil(() -> "竞猜成功".equals(Device.toast()), 10000);
		coming.findViewById(R.id.more_quiz).performClick();
		assertEquals(GuessActivity.class.getName(), started(coming));

		// the server kept the bet: the same user cannot guess this match again
		MatchDetailActivity again = open("5004", 1, 2);
		Device.runUntil(() -> again.findViewById(R.id.quiz_show_part).getVisibility() == View.VISIBLE, 10000);
		again.findViewById(R.id.rteam_btn).performClick();
		Device.runUntil(() -> "您已参与过该竞猜".equals(Device.toast()), 10000);
	}

	@Test
	public void unknownMatchAndEmptyVideoTabSayNothingLoaded() {
		MatchDetailActivity missing = open("9999", 1, 2);
		Device.runUntil(() -> Device.toast() != null, 10000);
		assertEquals(missing.getString(R.string.load_no), Device.toast());
		assertEquals("", ((TextView) missing.findViewById(R.id.content).findViewById(R.id.title)).getText().toString());
		ShadowToast.reset();
		MatchDetailActivity ended = open("5003", 3, 1);
		ended.findViewById(R.id.video_title).performClick();
		Device.runUntil(() -> Device.toast() != null, 10000);
		assertEquals(ended.getString(R.string.load_no), Device.toast());
	}

	@Test
	public void statisticsTabBySport() {
		MatchDetailActivity basketball = open("5002", 2, 2);
		basketball.findViewById(R.id.data_title).performClick();
		final ListView left = (ListView) basketball.findViewById(R.id.ldata_listview);
		Device.runUntil(() -> left.getAdapter() != null && left.getAdapter().getCount() > 0, 10000);
		assertTrue(Device.texts(basketball.findViewById(R.id.content)).contains("火箭手"));
		MatchDetailDataBasketBallListAdapter roster = (MatchDetailDataBasketBallListAdapter) left.getAdapter();
		TextView bench = (TextView) basketball.findViewById(R.id.ldata_title);
		basketball.findViewById(R.id.ldata_tibu_title).performClick();
		assertTrue(roster.getShowType());
		assertEquals(basketball.getString(R.string.all_player_down_title), bench.getText().toString());
		basketball.findViewById(R.id.ldata_tibu_title).performClick();
		assertTrue(!roster.getShowType());
		assertEquals(basketball.getString(R.string.all_player_up_title), bench.getText().toString());
		// each column shows its own figure: blocks and free throws, not fouls
		BasketBallPlayerEntity first = roster.getData().get(0);
		View line = roster.getView(0, null, left);
		assertEquals(first.getGaimao(), ((TextView) line.findViewById(R.id.gaimao)).getText().toString());
		assertEquals(first.getFaqiu(), ((TextView) line.findViewById(R.id.faqiu)).getText().toString());
		// the comparison bars show both teams' totals
		assertTrue(((TextView) basketball.findViewById(R.id.sanfen_score_l)).getText().length() > 0);

		MatchDetailActivity football = open("5001", 2, 1);
		football.findViewById(R.id.data_title).performClick();
		final ListView players = (ListView) football.findViewById(R.id.football_listview);
		Device.runUntil(() -> players.getAdapter() != null && players.getAdapter().getCount() > 0, 10000);
		View row = players.getAdapter().getView(0, null, players);
		String s = Device.texts(row);
		assertTrue(s, s.contains("哈里森") && s.contains("奥卡福"));
		assertEquals("9", ((TextView) row.findViewById(R.id.number1)).getText().toString());
		assertEquals("11", ((TextView) row.findViewById(R.id.number2)).getText().toString());
		row.findViewById(R.id.r_part).performClick();
		Intent player = shadowOf(football).getNextStartedActivity();
		assertEquals(PlayerDetailActivity.class.getName(), player.getComponent().getClassName());
		assertEquals(1, player.getIntExtra("type", 0));
		assertEquals("1003", player.getStringExtra("id"));
	}

	@Test
	public void videosOpenArticlesAndChatSendsWhenLoggedIn() {
		User.getInstance(RuntimeEnvironment.getApplication()).logout();
		final MatchDetailActivity detail = open("5001", 2, 1);
		detail.findViewById(R.id.video_title).performClick();
		waitFor(detail, "视频：蓝鸥逆转红狮集锦");
		ListView videos = (ListView) detail.findViewById(R.id.content).findViewById(R.id.listview);
		tap(rows(detail).getView(0, null, videos));
		Intent article = shadowOf(detail).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());

		detail.findViewById(R.id.talk_title).performClick();
		waitFor(detail, "哈里森进球了！");
		detail.findViewById(R.id.com_send_btn).performClick();
		assertEquals(LoginActivity.class.getName(), started(detail));

		User.getInstance(RuntimeEnvironment.getApplication()).setUid("2");
		User.getInstance(RuntimeEnvironment.getApplication()).setName("hoops");
		detail.findViewById(R.id.com_send_btn).performClick();
		assertEquals(detail.getString(R.string.write_nothing_tip), Device.toast());
		final String msg = "加油" + System.nanoTime();
		((android.widget.EditText) detail.findViewById(R.id.chat_input)).setText(msg);
		detail.findViewById(R.id.com_send_btn).performClick();
		Device.runUntil(() -> shown(detail).contains(msg), 10000);
		assertEquals(detail.getString(R.string.update_comment_success), Device.toast());
	}
}
