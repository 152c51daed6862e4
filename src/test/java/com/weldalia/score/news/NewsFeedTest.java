package com.weldalia.score.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.HeaderViewListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.news.detail.NewsDetailActivity;
import com.weldalia.score.news.detail.NewsSpecDetailActivity;
import com.weldalia.score.view.MainActivity;

/** The news tab's feed, its paging, banner, toasts and the rows it opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

	static {
		Device.class.getName();
	}

	private static ExpandableListView list(MainActivity main) {
		return (ExpandableListView) ((ViewGroup) main.findViewById(R.id.content)).findViewById(R.id.listview);
	}

	private static NewsListAdapter feed(ExpandableListView list) {
		return (NewsListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** What the list widget does when the user pulls up at its end. */
	public static void pullUp(ExpandableListView list) throws Exception {
		Field field = ExpandableListView.class.getDeclaredField("onRefreshListener");
		field.setAccessible(true);
		((ExpandableListView.OnRefreshListener) field.get(list)).onFootRefresh(list);
	}

	private static void tap(View row) {
		long now = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void feedPagesBannerAndRows() throws Exception {
		MainActivity main = Device.start(MainActivity.class, null);
		final ExpandableListView list = list(main);
		final NewsListAdapter feed = feed(list);
		Device.runUntil(() -> feed.getNewsData().size() >= 10, 20000);
		Device.runFor(500);
		assertEquals(10, feed.getNewsData().size());
		assertEquals("火箭手主帅：季后赛目标是总决赛", feed.getNewsData().get(0).getTitle());
		int topicRow = 1;
		while (!"-1".equals(feed.getNewsData().get(topicRow - 1).getTypeid())) {
			topicRow++;
		}

		View banner = feed.getView(0, null, list);
		NewsAdAdapter ads = (NewsAdAdapter) ((Gallery) banner.findViewById(R.id.ad)).getAdapter();
		StringBuilder titles = new StringBuilder();
		for (Object ad : ads.getData()) {
			titles.append(((com.weldalia.score.entity.NewsEntity) ad).getTitle()).append('|');
		}
		assertEquals("火箭手主帅：季后赛目标是总决赛|前瞻：红狮主场迎战蓝鸥|专题：季后赛全面解析|", titles.toString());

		ShadowToast.reset();
		pullUp(list);
		Device.runUntil(() -> feed.getNewsData().size() > 10, 20000);
		Device.runFor(1000);
		assertEquals(12, feed.getNewsData().size());
		assertEquals("评论：白马青训的成功之道", feed.getNewsData().get(11).getTitle());
		assertEquals(null, Device.toast());
		pullUp(list);
		Device.runUntil(() -> Device.toast() != null, 20000);
		assertEquals(main.getString(R.string.load_nothing), Device.toast());
		assertEquals(12, feed.getNewsData().size());

		// a topic row opens the topic, a news row the article, the banner its article
		tap(feed.getView(topicRow, null, list));
		Intent topic = shadowOf(main).getNextStartedActivity();
		assertEquals(NewsSpecDetailActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals("t8", topic.getStringExtra("url"));
		assertEquals("-1", topic.getStringExtra("typeid"));
		tap(feed.getView(1, null, list));
		Intent article = shadowOf(main).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("a1", article.getStringExtra("url"));
		assertEquals("2", article.getStringExtra("comnums"));
		Gallery gallery = (Gallery) banner.findViewById(R.id.ad);
		gallery.performItemClick(null, 3 * 1000 + 1, 0);
		Intent ad = shadowOf(main).getNextStartedActivity();
		assertEquals("a2", ad.getStringExtra("url"));
		assertEquals("1", ad.getStringExtra("typeid"));
	}

	@Test
	public void cachedPageShowsWhenTheNetworkFails() throws Exception {
		MainActivity first = Device.start(MainActivity.class, null);
		final NewsListAdapter online = feed(list(first));
		Device.runUntil(() -> online.getNewsData().size() >= 10, 20000);
		Device.runFor(500);

		Device.cutNetwork("");
		ShadowToast.reset();
		MainActivity main = Device.start(MainActivity.class, null);
		final NewsListAdapter feed = feed(list(main));
		Device.runUntil(() -> Device.toast() != null, 20000);
		assertEquals(main.getString(R.string.load_error), Device.toast());
		assertEquals(10, feed.getNewsData().size());
		assertEquals("火箭手主帅：季后赛目标是总决赛", feed.getNewsData().get(0).getTitle());
	}
}
