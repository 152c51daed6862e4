package com.weldalia.score.rightmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dralara.score.ui.ExpandableListView;
import com.renribex.slidemenu.SlideMenu;
import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.api.Response;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.data.FeedBackActivity;
import com.weldalia.score.entity.ChooseTeamListEntity;
import com.weldalia.score.entity.PostEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.net.NetworkManager;
import com.weldalia.score.net.PostValues;
import com.weldalia.score.news.NewsFeedTest;
import com.weldalia.score.news.detail.NewsDetailActivity;
import com.weldalia.score.news.detail.ShowPicActivity;
import com.weldalia.score.view.MainActivity;

/**
 * The right menu's community jobs: choosing communities, a team's posts, post detail and replies, check-in, the
 * team's weibo feed, my posts, my collections and pushed news, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

	static {
		Device.runFor(0);
	}

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	// ---------- choose communities; the right menu lists them ----------

	@Test
	public void chosenCommunitiesAreSentAndListedInTheRightMenu() {
		login(register());
		MainActivity main = Device.start(MainActivity.class, null);
		View right = openRightMenu(main);
		final ListView teams = (ListView) right.findViewById(R.id.listview);

		choose(main, right, "火箭手", "海风");
		Device.runUntil(() -> Device.texts(teams).contains("海风"), 10000);
		assertEquals("火箭手\n>\n海风\n>\n", Device.texts(teams));

		// a choice made before is sent again, not answered from the cache
		choose(main, right, "雷霆熊");
		Device.runUntil(() -> !Device.texts(teams).contains("海风"), 10000);
		choose(main, right, "火箭手", "海风");
		Device.runUntil(() -> Device.texts(teams).contains("海风"), 10000);
		assertEquals("火箭手\n>\n海风\n>\n", Device.texts(teams));
		assertTrue(server("getmycommunity", "").contains("海风"));

		// a row opens that team's community
		teams.getChildAt(1).performClick();
		Activity team = Device.next(main);
		assertTrue(team instanceof TeamPostActivity);
		assertEquals("海风▼", ((TextView) team.findViewById(R.id.title)).getText().toString());
		// its title opens the chooser of the followed teams
		team.findViewById(R.id.title_part).performClick();
		ListView chooser = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_list);
		Device.runFor(500);
		assertEquals(View.VISIBLE, team.findViewById(R.id.bg).getVisibility());
		chooser.performItemClick(null, 0, 0);
		Device.runFor(500);
		assertEquals("火箭手▼", ((TextView) team.findViewById(R.id.title)).getText().toString());
		assertEquals(View.GONE, team.findViewById(R.id.bg).getVisibility());
	}

	private void choose(Activity main, View right, String... names) {
		right.findViewById(R.id.add).performClick();
		final Activity choose = Device.next(main);
		final ListView list = (ListView) choose.findViewById(R.id.listview);
		Device.runUntil(() -> Device.texts(list).contains("沙漠狐"), 10000);
		for (String name : names) {
			View row = row(list, name);
			list.performItemClick(row, list.indexOfChild(row) + list.getFirstVisiblePosition(), 0);
		}
		choose.findViewById(R.id.rTitle).performClick();
		Device.runUntil(choose::isFinishing, 10000);
	}

	// ---------- a team's community: posts, writing a post, more ----------

	@Test
	public void teamCommunityListsPostsAndWritesOne() {
		login(register());
		NetworkManager.post(app, PostValues.getCommitTeams(app, "302"), Constants.GET_COMMIT_TEAMS, false);
		MainActivity main = Device.start(MainActivity.class, null);
		View right = openRightMenu(main);
		final ListView teams = (ListView) right.findViewById(R.id.listview);
		Device.runUntil(() -> teams.getChildCount() > 0, 10000);
		teams.getChildAt(0).performClick();
		Activity team = Device.next(main);
		final ListView posts = list(team, PostListAdapter.class);
		Device.runUntil(() -> rows(posts).contains("分享一张现场照"), 10000);
		assertEquals("雷霆熊▼", ((TextView) team.findViewById(R.id.title)).getText().toString());

		team.findViewById(R.id.send_post).performClick();
		assertEquals(View.VISIBLE, team.findViewById(R.id.keyboard_input_part).getVisibility());
		final String title = "T" + System.nanoTime();
		((TextView) team.findViewById(R.id.post_name)).setText(title);
		team.findViewById(R.id.com_send_btn).performClick();
		assertEquals(app.getString(R.string.write_nothing_tip), Device.toast());
		((TextView) team.findViewById(R.id.post_input)).setText("body of " + title);
		team.findViewById(R.id.com_send_btn).performClick();
		Device.runUntil(() -> rows(posts).contains(title), 10000);
		assertEquals(app.getString(R.string.post_suc), Device.toast());
		assertTrue(server("getpostlist", "&category=2&page=1&num=10").contains(title));

		team.findViewById(R.id.more_post).performClick();
		Activity more = Device.next(team);
		more.findViewById(R.id.team_more_fankui).performClick();
		assertEquals(FeedBackActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		more.findViewById(R.id.team_more_share).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void writingAPostNeedsALogin() {
		Activity team = Device.start(TeamPostActivity.class, teamIntent());
		team.findViewById(R.id.send_post).performClick();
		((TextView) team.findViewById(R.id.post_name)).setText("title");
		((TextView) team.findViewById(R.id.post_input)).setText("body");
		team.findViewById(R.id.com_send_btn).performClick();
		assertEquals(app.getString(R.string.login_null_tip), Device.toast());
		assertEquals(LoginActivity.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());
	}

	// ---------- post detail: host-only filter, reply, collect, share ----------

	@Test
	public void postDetailFiltersTheHostAndTakesAReply() {
		login(register());
		Activity team = Device.start(TeamPostActivity.class, teamIntent());
		final ListView posts = list(team, PostListAdapter.class);
		Device.runUntil(() -> rows(posts).contains("今晚谁能赢？"), 10000);
		tap(row(posts, "今晚谁能赢？"));
		final Activity detail = Device.next(team);
		final ListView replies = (ListView) detail.findViewById(R.id.listview);
		Device.runUntil(() -> rows(replies).contains("雷霆熊内线更强"), 10000);
		assertEquals("火箭手和雷霆熊，大家怎么看？", ((TextView) detail.findViewById(R.id.content)).getText().toString());

		detail.findViewById(R.id.look_btn).performClick();
		Device.runUntil(() -> !rows(replies).contains("雷霆熊内线更强"), 10000);
		assertTrue(rows(replies).contains("火箭手三分更准"));
		detail.findViewById(R.id.look_btn).performClick();
		Device.runUntil(() -> rows(replies).contains("雷霆熊内线更强"), 10000);

		detail.findViewById(R.id.comment_btn).performClick();
		detail.findViewById(R.id.com_cancel_btn).performClick();
		assertEquals(View.GONE, detail.findViewById(R.id.keyboard_input_part).getVisibility());
		detail.findViewById(R.id.comment_btn).performClick();
		detail.findViewById(R.id.com_send_btn).performClick();
		assertEquals(app.getString(R.string.write_nothing_tip), Device.toast());
		final String reply = "R" + System.nanoTime();
		((TextView) detail.findViewById(R.id.comment_input)).setText(reply);
		detail.findViewById(R.id.com_send_btn).performClick();
		Device.runUntil(() -> rows(replies).contains(reply), 10000);
		assertEquals(app.getString(R.string.update_comment_success), Device.toast());

		detail.findViewById(R.id.collect_btn).performClick();
		Device.runUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertTrue(server("getmycollect", "&type=1&page=1").contains("今晚谁能赢？"));
		detail.findViewById(R.id.repost_btn).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void pullingUpLoadsTheNextPage() throws Exception {
		String host = register();
		login(host);
		String title = "P" + System.nanoTime();
		NetworkManager.post(app, PostValues.sendPost(app, "body", title), Constants.SEND_POST, false);
		String id = null;
		for (PostEntity post : Response.getPostList(app, server("getpostlist", "&category=2&page=1&num=10"))) {
			if (title.equals(post.getContent())) {
				id = post.getId();
			}
		}
		assertNotNull(id);
		login(register());
		for (int i = 1; i <= 12; i++) {
			NetworkManager.post(app, PostValues.postRecomment(app, id, "reply " + i + ".", "0"), Constants.POST_DETAIL_RECOMMENT, false);
		}
		login(host);

		// the post's replies, oldest first, ten a page
		PostDetailActivity detail = Device.start(PostDetailActivity.class, new Intent(app, PostDetailActivity.class).putExtra("id", id));
		final ListView replies = (ListView) detail.findViewById(R.id.listview);
		Device.runUntil(() -> rows(replies).contains("reply 10."), 10000);
		assertFalse(rows(replies).contains("reply 11."));
		detail.onFootRefresh(replies);
		Device.runUntil(() -> rows(replies).contains("reply 12."), 10000);
		assertTrue(rows(replies).contains("reply 11."));
		assertTrue(rows(replies).contains("reply 1."));

		// my posts' follow-ups, newest first: the next page is added below
		MyPostActivity mine = Device.start(MyPostActivity.class, null);
		final ListView comme = field(mine, "mCommeListView");
		Device.runUntil(() -> rows(comme).contains("reply 12."), 10000);
		assertFalse(rows(comme).contains("reply 2."));
		mine.onFootRefresh(comme);
		Device.runUntil(() -> rows(comme).contains("reply 1."), 10000);
		assertTrue(rows(comme).contains("reply 12."));
		mine.onFootRefresh(comme);
		Device.runUntil(() -> app.getString(R.string.load_nothing).equals(Device.toast()), 10000);
	}

	// ---------- daily check-in ----------

	@Test
	public void checkInOncePerDay() {
		Activity team = Device.start(TeamPostActivity.class, teamIntent());
		team.findViewById(R.id.here_post).performClick();
		assertEquals(app.getString(R.string.login_null_tip), Device.toast());
		assertEquals(LoginActivity.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());

		login(register());
		team.findViewById(R.id.here_post).performClick();
		Device.runUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		team.findViewById(R.id.here_post).performClick();
		assertEquals("今天已签到", ShadowToast.getTextOfLatestToast());
		assertTrue(server("postsignin", "").contains("今天已经签到"));

		// a day the server has already counted is refused there, and is not shown or stored as a new sign-in
		app.getSharedPreferences("data", 0).edit().clear().commit();
		ShadowToast.reset();
		team.findViewById(R.id.here_post).performClick();
		Device.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertEquals("", app.getSharedPreferences("data", 0).getString(TeamPostActivity.getStringDateShort(), ""));
	}

	// ---------- the team's weibo feed and its row actions ----------

	@Test
	public void weiboFeedShowsRowsAndTheirActions() {
		login(register());
		Activity team = Device.start(TeamPostActivity.class, teamIntent());
		team.findViewById(R.id.weibo).performClick();
		final ListView feed = list(team, WeiboListAdapter.class);
		Device.runUntil(() -> Device.texts(feed).contains("火箭手官方"), 10000);
		assertTrue(rows(feed).contains("红狮官方"));
		assertTrue(rows(feed).contains("感谢球迷的支持，我们赢了！"));

		View row = row(feed, "雷霆熊官方");
		tap(row);
		Device.runFor(500);
		assertEquals(View.VISIBLE, row.findViewById(R.id.menu).getVisibility());
		final TextView count = (TextView) row.findViewById(R.id.ding_num);
		final int before = count.length() == 0 ? 0 : Integer.parseInt(count.getText().toString());
		row.findViewById(R.id.ding_btn).performClick();
		Device.runUntil(() -> count.getText().toString().equals(String.valueOf(before + 1)), 10000);
		row.findViewById(R.id.collect_btn).performClick();
		Device.runUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertTrue(server("getmycollect", "&type=2&page=1").contains("感谢球迷的支持"));
		row.findViewById(R.id.recom_btn).performClick();
		row.findViewById(R.id.copy_btn).performClick();
		row.findViewById(R.id.share_btn).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// a picture opens the picture viewer, a video the device's player
		ViewGroup content = (ViewGroup) row(feed, "火箭手官方").findViewById(R.id.content);
		content.getChildAt(2).performClick();
		assertEquals(ShowPicActivity.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());
		content = (ViewGroup) row(feed, "红狮官方").findViewById(R.id.content);
		content.getChildAt(2).performClick();
		Intent video = shadowOf(team).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertTrue(video.getDataString().endsWith("/video/303.mp4"));
	}

	// ---------- my posts ----------

	@Test
	public void myPostsShowFollowUpsPostsAndReplies() throws Exception {
		login("fan@example.com", "123456");
		MainActivity main = Device.start(MainActivity.class, null);
		openRightMenu(main).findViewById(R.id.mypost).performClick();
		Activity mine = Device.next(main);
		final ListView comme = field(mine, "mCommeListView");
		final ListView posts = field(mine, "mMyPostListView");
		final ListView replied = field(mine, "mMyBodyListView");
		Device.runUntil(() -> rows(comme).length() > 0 && rows(posts).length() > 0 && rows(replied).length() > 0, 10000);
		assertTrue(rows(comme), rows(comme).contains("还差一点") && rows(comme).contains("雷霆熊内线更强"));
		assertTrue(rows(posts), rows(posts).contains("卡特能拿MVP吗") && rows(posts).contains("今晚谁能赢？"));
		assertTrue(rows(replied), rows(replied).contains("今晚谁能赢？\n球迷小王\n") && !rows(replied).contains("卡特能拿MVP吗"));
		assertTrue(rows(posts), rows(posts).contains("卡特能拿MVP吗\n球迷小王\n"));
		// a row opens its post
		assertEquals("3", tapped(mine, comme, "还差一点", PostDetailActivity.class).getStringExtra("id"));
		assertEquals("3", tapped(mine, posts, "卡特能拿MVP吗", PostDetailActivity.class).getStringExtra("id"));
		assertEquals("1", tapped(mine, replied, "今晚谁能赢？", PostDetailActivity.class).getStringExtra("id"));
		mine.findViewById(R.id.mybody).performClick();
		assertEquals(2, ((ViewPager) mine.findViewById(R.id.vPager)).getCurrentItem());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.mybody_tag).getVisibility());
	}

	@Test
	public void myPostsAskForALogin() {
		MyPostActivity mine = Device.start(MyPostActivity.class, null);
		assertEquals(app.getString(R.string.login_null_tip), Device.toast());
		mine.findViewById(R.id.login_btn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
	}

	// ---------- my collections ----------

	@Test
	public void myCollectionsShowCollectedPostsAndComments() throws Exception {
		login(register());
		NetworkManager.post(app, PostValues.getColletComment(app, "3", "1"), Constants.COLLECTCOMMRNT, false);
		NetworkManager.post(app, PostValues.getColletComment(app, "301", "2"), Constants.COLLECTCOMMRNT, false);
		NetworkManager.post(app, PostValues.getColletComment(app, "101", "2"), Constants.COLLECTCOMMRNT, false);
		MainActivity main = Device.start(MainActivity.class, null);
		openRightMenu(main).findViewById(R.id.mycollect).performClick();
		Activity mine = Device.next(main);
		final ListView posts = field(mine, "mCollectBodyListView");
		final ListView comments = field(mine, "mCollectComListView");
		Device.runUntil(() -> rows(posts).contains("卡特能拿MVP吗") && rows(comments).contains("火箭手官方"), 10000);
		assertTrue(rows(comments), rows(comments).contains("今晚主场，我们在星辰中心等你！"));
		// a post opens its page, a comment its article
		assertEquals("3", tapped(mine, posts, "卡特能拿MVP吗", PostDetailActivity.class).getStringExtra("id"));
		assertEquals("a1", tapped(mine, comments, "期待总决赛！", NewsDetailActivity.class).getStringExtra("url"));
	}

	// ---------- pushed news ----------

	@Test
	public void pushedNewsShowsTodayAndEarlierAndOpensTheArticle() throws Exception {
		MainActivity main = Device.start(MainActivity.class, null);
		openRightMenu(main).findViewById(R.id.mytop).performClick();
		Activity top = Device.next(main);
		final ListView list = (ListView) top.findViewById(R.id.listview);
		Device.runUntil(() -> rows(list).contains("过往"), 10000);
		String texts = rows(list);
		assertTrue(texts.indexOf("今天") < texts.indexOf("火箭手主帅：季后赛目标是总决赛"));
		assertTrue(texts.indexOf("过往") < texts.indexOf("战报：雷霆熊力克海风"));
		int shown = list.getAdapter().getCount();
		NewsFeedTest.pullUp((ExpandableListView) list);
		Device.runFor(1000);
		assertEquals(shown, list.getAdapter().getCount());
		tap(row(list, "战报：雷霆熊力克海风"));
		Intent article = shadowOf(top).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
		assertTrue(article.getStringExtra("url").length() > 0);
	}

	// ---------- screens nothing in the app opens ----------

	@Test
	public void weiboDetailListsItsRowsAndEndsEachRefresh() throws Exception {
		WeiboDetailActivity weibo = Device.start(WeiboDetailActivity.class, null);
		ExpandableListView list = (ExpandableListView) weibo.findViewById(R.id.listview);
		Device.runFor(200);
		assertEquals(22, list.getAdapter().getCount());
		list.reLoad();
		Field foot = ExpandableListView.class.getDeclaredField("iFootState");
		foot.setAccessible(true);
		foot.set(list, ExpandableListView.REFRESHING);
		NewsFeedTest.pullUp(list);
		// both refreshes end: DONE is 3
		assertEquals("3 3", field(list, "iHeadState") + " " + foot.get(list));
		weibo.findViewById(R.id.back_btn).performClick();
		assertTrue(weibo.isFinishing());
	}

	// ---------- helpers ----------

	private String register() {
		String email = "c" + System.nanoTime() + "@example.com";
		NetworkManager.post(app, PostValues.reg("n" + System.nanoTime(), "123456", email, null), Constants.REG, false);
		return email;
	}

	private void login(String email) {
		login(email, "123456");
	}

	/** Logs in as LoginRegApi does: Response.login keeps the server's answer in the user's preferences. */
	private void login(String name, String password) {
		assertTrue(Response.login(app, NetworkManager.post(app, PostValues.login(name, password), Constants.LOGIN, false).result));
	}

	/** Asks the server directly, as the logged-in user. */
	private String server(String action, String fields) {
		User user = User.getInstance(app);
		return NetworkManager.post(app, "&uid=" + user.getUid() + "&token=" + user.getToken() + fields,
				Constants.HOST + "?action=" + action, false).result;
	}

	private Intent teamIntent() {
		ArrayList<ChooseTeamListEntity> teams = new ArrayList<ChooseTeamListEntity>();
		ChooseTeamListEntity team = new ChooseTeamListEntity();
		team.setId("301");
		team.setTitle("火箭手");
		teams.add(team);
		return new Intent(app, TeamPostActivity.class).putExtra("data", teams).putExtra("position", 0);
	}

	private static View openRightMenu(MainActivity main) {
		Device.runFor(500);
		main.findViewById(R.id.content).findViewById(R.id.r).performClick();
		Device.runFor(500);
		return ((SlideMenu) main.findViewById(R.id.slideMenu)).getRightMenu();
	}

	/** The list of the team screen's pager whose adapter has the given type. */
	private static ListView list(Activity team, Class<?> adapter) {
		ViewGroup pager = (ViewGroup) team.findViewById(R.id.vPager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.listview);
			if (list.getAdapter() instanceof HeaderViewListAdapter
					&& adapter.isInstance(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter())) {
				return list;
			}
		}
		throw new AssertionError("no list of " + adapter.getSimpleName());
	}

	/** Every row of the list as its adapter shows it, scrolled into view or not. */
	private static String rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		StringBuilder out = new StringBuilder();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			out.append(Device.texts(adapter.getView(i, null, list)));
		}
		return out.toString();
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	/** The row that shows the text, scrolled into view. */
	private static View row(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (Device.texts(adapter.getView(i, null, list)).contains(text)) {
				list.setSelection(i);
				Device.runFor(100);
				return list.getChildAt(i - list.getFirstVisiblePosition());
			}
		}
		throw new AssertionError("no row " + text + " in\n" + rows(list));
	}

	/** What a tap on the row that shows the text starts, checked to be the given screen. */
	private static Intent tapped(Activity screen, ListView list, String text, Class<?> next) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (Device.texts(row).contains(text)) {
				row.performClick();
				Intent intent = shadowOf(screen).getNextStartedActivity();
				assertEquals(next.getName(), intent.getComponent().getClassName());
				return intent;
			}
		}
		throw new AssertionError("no row " + text + " in\n" + rows(list));
	}

	private static void tap(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}
}
