package com.android.zipingfang.app.dao;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.android.zipingfang.app.entity.ChatEntity;
import com.android.zipingfang.app.entity.NotifyEntity;

/**
 * The library's SQLite stores: the answer cache, the chat, the notifications and the notification settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void cacheKeepsOneAnswerPerKey() {
		CacheDao cache = new CacheDao(ctx);
		assertEquals("", cache.getJson("k"));
		cache.insertJson("k", "{\"a\":1}");
		cache.insertJson("k", "{\"a\":2}");
		assertEquals("{\"a\":2}", cache.getJson("k"));
	}

	private static ChatEntity chat(String msg, String time, String who) {
		ChatEntity c = new ChatEntity();
		c.setMsg(msg);
		c.setTime(time);
		c.setWho(who);
		return c;
	}

	@Test
	public void chatListsNewestFirstAndFindsByTime() {
		ChatDao dao = new ChatDao(ctx);
		dao.insert(chat("你好", "100", "1"));
		dao.insert(chat("请问有场地吗", "200", "0"));
		ArrayList<ChatEntity> all = dao.query();
		assertEquals("请问有场地吗", all.get(0).getMsg());
		assertEquals("100", all.get(1).getTime());
		assertEquals("0", dao.query(200).getWho());
		dao.deteleItem(notify("", 0, "你好"));
		assertEquals(1, dao.query().size());
	}

	private static NotifyEntity notify(String id, long time, String title) {
		NotifyEntity n = new NotifyEntity();
		n.id = id;
		n.time = time;
		n.title = title;
		n.info = title + "的详情";
		n.notify = 1;
		return n;
	}

	@Test
	public void notificationsAreKeptFoundAndDeleted() {
		NotifyDao dao = new NotifyDao(ctx);
		dao.insert(notify("7", 1000L, "比赛开始"));
		dao.insert(notify("8", 2000L, "比赛结束"));
		assertEquals(2, dao.query().size());
		NotifyEntity found = dao.query(7);
		assertEquals("比赛开始", found.title);
		assertEquals(1000L, found.time);
		dao.deteleItem(found);
		assertEquals("8", dao.query().get(0).id);
		assertEquals(1, dao.query().size());
	}

	@Test
	public void aStoreStaysOpenWhileAnotherThreadEndsItsOwnUse() throws Exception {
		final NotifyDao dao = new NotifyDao(ctx);
		dao.insert(notify("7", 1000L, "比赛开始"));
		dao.open();
		// the reminder service's thread reads the store, opening and closing it in between
		Thread service = new Thread(dao::query);
		service.start();
		service.join();
		Cursor cursor = dao.query("notify", null, null, null, null, null, null);
		assertEquals(1, cursor.getCount());
		cursor.close();
		dao.close();
	}

	@Test
	public void notifySettingsReplaceByIdAndDelete() {
		NotifySetDao dao = new NotifySetDao(ctx);
		dao.insert("101", "1");
		dao.insert("101", "0");
		dao.insert("301", "1");
		assertEquals("0", dao.query("101"));
		assertEquals(Arrays.asList("301", "1", "101", "0"), dao.query());
		dao.deteleItem("101");
		assertEquals("", dao.query("101"));
	}
}
