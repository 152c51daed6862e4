package com.weldalia.score.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.entity.ComEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.news.NewsFeedTest;
import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.rightmenu.LoginActivity;

/** Article, poll, comments, comment row actions, topic, pictures. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

	static {
		Device.class.getName();
	}

	static NewsDetailActivity article(String url, String typeid, String comnums) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("typeid", typeid);
		intent.putExtra("comnums", comnums);
		final NewsDetailActivity detail = Device.start(NewsDetailActivity.class, intent);
		Device.runUntil(() -> ((TextView) detail.findViewById(R.id.title)).length() > 0, 20000);
		return detail;
	}

	private static ListAdapter data(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static void tap(View row) {
		long now = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void login(Context context) {
		User user = User.getInstance(context);
		user.setUid("1");
		user.setToken("x");
		user.setName("球迷小王");
	}

	@Test
	public void articleShowsItsPartsAndFirstComments() {
		final NewsDetailActivity detail = article("a1", "1", "2");
		assertEquals("火箭手主帅：季后赛目标是总决赛", text(detail, R.id.title));
		assertTrue(text(detail, R.id.date).matches("\\d{4}-\\d\\d-\\d\\d 07:10"));
		assertEquals("本站记者", text(detail, R.id.author));
		assertEquals("2", text(detail, R.id.com_num));
		ViewGroup body = (ViewGroup) detail.findViewById(R.id.content);
		String texts = Device.texts(body);
		assertTrue(texts.contains("球队的目标是闯进总决赛") && texts.contains("三分表现"));
		View image = null;
		for (int i = 0; i < body.getChildCount(); i++) {
			if (body.getChildAt(i) instanceof android.widget.ImageView) {
				image = body.getChildAt(i);
			}
		}
		image.performClick();
		Intent pics = shadowOf(detail).getNextStartedActivity();
		assertEquals(ShowPicActivity.class.getName(), pics.getComponent().getClassName());
		assertTrue(pics.getStringArrayListExtra("photos").get(0).endsWith("/uploads/news/1b.png"));
		assertEquals(0, pics.getIntExtra("position", -1));

		final ListView comments = (ListView) detail.findViewById(R.id.com_listview);
		Device.runUntil(() -> comments.getAdapter() != null && data(comments).getCount() >= 2, 20000);
		assertTrue(Device.texts(data(comments).getView(1, null, comments)).contains("期待总决赛！"));

		NewsDetailActivity video = article("v10", "2", "0");
		View player = null;
		ViewGroup videoBody = (ViewGroup) video.findViewById(R.id.content);
		for (int i = 0; i < videoBody.getChildCount(); i++) {
			if (videoBody.getChildAt(i).hasOnClickListeners()) {
				player = videoBody.getChildAt(i);
			}
		}
		player.performClick();
		Intent play = shadowOf(video).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/mp4", play.getType());
		assertTrue(play.getDataString().endsWith("/uploads/video/10.mp4"));
		Device.runFor(1500);
	}

	@Test
	public void pollSubmitsAndShowsTheServersCounts() {
		final NewsDetailActivity single = article("a1", "1", "2");
		assertEquals(View.VISIBLE, single.findViewById(R.id.vote).getVisibility());
		assertEquals(View.GONE, single.findViewById(R.id.vote_submit_btn).getVisibility());
		ListView options = (ListView) single.findViewById(R.id.vote_list);
		assertEquals(3, options.getAdapter().getCount());
		options.performItemClick(null, 1, 1);
		final ListView results = (ListView) single.findViewById(R.id.result_list);
		Device.runUntil(() -> results.getVisibility() == View.VISIBLE, 20000);
		assertEquals(View.GONE, options.getVisibility());
		String shown = Device.texts(results.getAdapter().getView(1, null, results));
		assertTrue(shown, shown.contains("有难度"));
		int count = Integer.parseInt(((TextView) results.getAdapter().getView(1, null, results).findViewById(R.id.num))
				.getText().toString().replaceAll("\\D.*", ""));
		assertTrue("count " + count, count >= 9);

		final NewsDetailActivity multi = article("a6", "1", "0");
		assertEquals(View.VISIBLE, multi.findViewById(R.id.vote_submit_btn).getVisibility());
		ListView choices = (ListView) multi.findViewById(R.id.vote_list);
		choices.performItemClick(null, 0, 0);
		choices.performItemClick(null, 3, 3);
		final ListView counts = (ListView) multi.findViewById(R.id.result_list);
		Device.runFor(500);
		assertTrue(counts.getVisibility() != View.VISIBLE);
		multi.findViewById(R.id.vote_submit_btn).performClick();
		Device.runUntil(() -> counts.getVisibility() == View.VISIBLE, 20000);
		assertEquals(4, counts.getAdapter().getCount());
		assertTrue(Device.texts(counts.getAdapter().getView(3, null, counts)).contains("王浩"));
	}

	@Test
	public void commentsPageAndPostOnlyWhenLoggedIn() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailComListActivity.class);
		intent.putExtra("aid", "12");
		final NewsDetailComListActivity list = Device.start(NewsDetailComListActivity.class, intent);
		User.getInstance(list).logout();
		Device.runUntil(() -> Device.toast() != null, 20000);
		assertEquals(list.getString(R.string.load_com_nothing), Device.toast());

		EditText input = (EditText) list.findViewById(R.id.comment_input);
		String msg = "白马加油 " + System.nanoTime();
		input.setText(msg);
		list.findViewById(R.id.com_send_btn).performClick();
		assertEquals(list.getString(R.string.login_null_tip), Device.toast());
		assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

		login(list);
		input.setText("");
		list.findViewById(R.id.com_send_btn).performClick();
		assertEquals(list.getString(R.string.write_nothing_tip), Device.toast());

		input.setText(msg);
		list.findViewById(R.id.com_send_btn).performClick();
		final ListView rows = (ListView) list.findViewById(R.id.listview);
		Device.runUntil(() -> data(rows) != null && data(rows).getCount() > 0, 20000);
		assertEquals(list.getString(R.string.update_comment_success), Device.toast());
		assertEquals("", input.getText().toString());
		assertTrue(Device.texts(data(rows).getView(0, null, rows)).contains(msg));
		int shown = data(rows).getCount();
		ShadowToast.reset();
		NewsFeedTest.pullUp((ExpandableListView) rows);
		Device.runUntil(() -> Device.toast() != null, 20000);
		assertEquals(list.getString(R.string.load_com_nothing), Device.toast());
		assertEquals(shown, data(rows).getCount());
	}

	@Test
	public void commentRowActions() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailComListActivity.class);
		intent.putExtra("aid", "3");
		final NewsDetailComListActivity list = Device.start(NewsDetailComListActivity.class, intent);
		final ListView rows = (ListView) list.findViewById(R.id.listview);
		Device.runUntil(() -> data(rows) != null && data(rows).getCount() > 0, 20000);
		login(list);
		NewsDetailComListAdapter adapter = (NewsDetailComListAdapter) data(rows);
		ComEntity first = adapter.getData().get(0);
		int before = Integer.parseInt(first.getDingnum());
		View row = adapter.getView(0, null, rows);
		tap(row);
		Device.runFor(500);
		assertEquals(View.VISIBLE, row.findViewById(R.id.menu).getVisibility());

		final TextView count = (TextView) row.findViewById(R.id.ding_num);
		row.findViewById(R.id.ding_btn).performClick();
		Device.runUntil(() -> count.getText().toString().equals(String.valueOf(before + 1)), 20000);
		final NewsDetailComListActivity again = Device.start(NewsDetailComListActivity.class, intent);
		final ListView reloaded = (ListView) again.findViewById(R.id.listview);
		Device.runUntil(() -> data(reloaded) != null && data(reloaded).getCount() > 0, 20000);
		assertEquals(String.valueOf(before + 1),
				((NewsDetailComListAdapter) data(reloaded)).getData().get(0).getDingnum());

		row.findViewById(R.id.collect_btn).performClick();
		Device.runUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 20000);

		row.findViewById(R.id.copy_btn).performClick();
		ClipboardManager clip = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(first.getContent(), clip.getPrimaryClip().getItemAt(0).getText().toString());

		row.findViewById(R.id.recom_btn).performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.keyboard_input_part).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.bottom).getVisibility());

		row.findViewById(R.id.share_btn).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.sina_btn));
		Device.runFor(1500);
	}

	@Test
	public void chatRowActions() {
		com.weldalia.score.entity.MatchEntity match = new com.weldalia.score.entity.MatchEntity();
		match.setId("5001");
		match.setState(2);
		match.setType(1);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.weldalia.score.match.MatchDetailActivity.class);
		intent.putExtra("data", match);
		final Activity detail = Device.start(com.weldalia.score.match.MatchDetailActivity.class, intent);
		detail.findViewById(R.id.talk_title).performClick();
		final View content = detail.findViewById(R.id.content);
		Device.runUntil(() -> Device.texts(content).contains("哈里森进球了！"), 20000);
		ListView rows = (ListView) content.findViewById(R.id.listview);
		View row = data(rows).getView(0, null, rows);
		tap(row);
		Device.runFor(500);
		assertEquals(View.VISIBLE, row.findViewById(R.id.menu).getVisibility());
		final TextView count = (TextView) row.findViewById(R.id.ding_num);
		final String liked = String.valueOf(Integer.parseInt(count.getText().toString()) + 1);
		row.findViewById(R.id.ding_btn).performClick();
		Device.runUntil(() -> count.getText().toString().equals(liked), 20000);
		row.findViewById(R.id.copy_btn).performClick();
		ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(Device.texts(row).contains(clip.getPrimaryClip().getItemAt(0).getText()));
		row.findViewById(R.id.collect_btn).performClick();
		Device.runUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 20000);
		row.findViewById(R.id.recom_btn).performClick();
		assertEquals(View.VISIBLE, content.findViewById(R.id.keyboard_input_part).getVisibility());
		row.findViewById(R.id.share_btn).performClick();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tencentwb_btn));
		Device.runFor(1000);
	}

	@Test
	public void topicListsItsArticles() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsSpecDetailActivity.class);
		intent.putExtra("url", "t8");
		intent.putExtra("typeid", "-1");
		intent.putExtra("comnums", "0");
		final NewsSpecDetailActivity topic = Device.start(NewsSpecDetailActivity.class, intent);
		final ListView rows = (ListView) topic.findViewById(R.id.listview);
		Device.runUntil(() -> data(rows) != null && data(rows).getCount() > 1, 20000);
		assertEquals(5, data(rows).getCount());
		ShadowToast.reset();
		NewsFeedTest.pullUp((ExpandableListView) rows);
		Device.runUntil(() -> Device.toast() != null, 20000);
		assertEquals(topic.getString(R.string.load_nothing), Device.toast());
		assertEquals(5, data(rows).getCount());
		View row = data(rows).getView(1, null, rows);
		assertTrue(Device.texts(row).contains("火箭手主帅：季后赛目标是总决赛"));
		tap(row);
		Intent article = shadowOf(topic).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("a1", article.getStringExtra("url"));
	}

	@Test
	public void picturesSwipeWithArrowsAndCounter() {
		ArrayList<String> photos = new ArrayList<String>();
		String base = System.getProperty("score.server") + "/uploads/news/";
		photos.add(base + "1b.png");
		photos.add(base + "2.png");
		photos.add(base + "3.png");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPicActivity.class);
		intent.putStringArrayListExtra("photos", photos);
		intent.putExtra("position", 1);
		final ShowPicActivity pics = Device.start(ShowPicActivity.class, intent);
		Device.runFor(300);
		assertEquals("2", text(pics, R.id.position));
		assertEquals("3", text(pics, R.id.total));
		pics.findViewById(R.id.right).performClick();
		Device.runFor(300);
		assertEquals("3", text(pics, R.id.position));
		pics.findViewById(R.id.right).performClick();
		Device.runFor(300);
		assertEquals("3", text(pics, R.id.position));
		pics.findViewById(R.id.left).performClick();
		pics.findViewById(R.id.left).performClick();
		Device.runFor(300);
		assertEquals("1", text(pics, R.id.position));
		AdapterView<?> gallery = (AdapterView<?>) pics.findViewById(R.id.mygallery);
		long now = SystemClock.uptimeMillis();
		gallery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 150, 100, 0));
		assertEquals(View.GONE, pics.findViewById(R.id.left).getVisibility());
		gallery.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 150, 100, 0));
		assertEquals(View.VISIBLE, pics.findViewById(R.id.right).getVisibility());
		pics.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertTrue(pics.isFinishing());
	}
}
