package com.android.zipingfang.app.net;

import static com.android.zipingfang.app.net.GetApiTest.await;
import static com.android.zipingfang.app.net.GetApiTest.into;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.android.zipingfang.app.constant.Config;
import com.android.zipingfang.app.entity.ChatEntity;
import com.android.zipingfang.app.entity.ChatList;
import com.android.zipingfang.app.entity.ComEntity;
import com.android.zipingfang.app.entity.ReserveEntity;
import com.android.zipingfang.app.entity.VoteEntity;
import com.weldalia.score.StubServer;

/**
 * The library's write calls (UpdateApi): vote, comment, like, reservation and consultation, each checked by what the
 * server answers afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateApiTest {

	private Activity activity;
	private UpdateApi api;

	@Before
	public void setUp() {
		Config.HOST = StubServer.start() + "/Ktsports";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		api = new UpdateApi(activity);
	}

	private UpdateApi.OnCheckCallBack into(Object[] box) {
		return GetApiTest.into(UpdateApi.OnCheckCallBack.class, box);
	}

	@SuppressWarnings("unchecked")
	private int votes(String option) {
		Object[] box = new Object[1];
		new GetApi(activity).getVote(GetApiTest.into(GetApi.OnGetVoteResultCallBack.class, box), "1");
		for (VoteEntity v : (ArrayList<VoteEntity>) await(box)) {
			if (v.getId().equals(option)) {
				return v.getNum();
			}
		}
		return -1;
	}

	@SuppressWarnings("unchecked")
	private ComEntity latestComment(String aid) {
		Object[] box = new Object[1];
		new GetApi(activity).getComment(GetApiTest.into(GetApi.OnGetCommentCallBack.class, box), aid, 1);
		return ((ArrayList<ComEntity>) await(box)).get(0);
	}

	@Test
	public void votesCommentsAndLikes() {
		int before = votes("12");
		Object[] vote = new Object[1], comment = new Object[1], like = new Object[1];
		api.postVote(into(vote), "1", "12");
		assertEquals(true, await(vote));
		assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, votes("12"));

		String text = "library comment " + System.nanoTime();
		api.postComment(into(comment), "2", text);
		assertEquals(true, await(comment));
		ComEntity mine = latestComment("2");
		assertEquals(text, mine.getContent());
		api.postDing(into(like), mine.getId());
		assertEquals(true, await(like));
		assertEquals("1", latestComment("2").getDingnum());
	}

	@Test
	public void reservesAndChatsWithTheConsultant() {
		User.getInstance(activity).setUid("lib" + System.nanoTime());
		ReserveEntity r = new ReserveEntity();
		r.name = "王先生";
		r.sex = "1";
		r.mphone = "13900000001";
		r.date = "2026-12-20";
		r.time = "10:00";
		r.item = "场地";
		Object[] reserve = new Object[1], chat = new Object[1], list = new Object[1];
		api.postReserve(into(reserve), r);
		assertEquals(true, await(reserve));
		api.postOnlineChat(into(chat), "有空场吗");
		assertEquals(true, await(chat));
		new GetApi(activity).getConsultation(GetApiTest.into(GetApi.OnGetChatListCallBack.class, list));
		ArrayList<ChatEntity> data = ((ChatList) await(list)).data;
		assertEquals("有空场吗", data.get(data.size() - 1).getMsg());
	}

	@Test
	public void refusesBadVotesLikesCommentsAndReservations() {
		Object[] vote = new Object[1], like = new Object[1], reserve = new Object[1], comment = new Object[1];
		api.postVote(into(vote), "1", "11,12");
		assertEquals("failed", await(vote));
		assertEquals("只能选择一项", ShadowToast.getTextOfLatestToast());
		api.postDing(into(like), "no-such-comment");
		assertEquals("failed", await(like));
		api.postReserve(into(reserve), new ReserveEntity());
		assertEquals("failed", await(reserve));
		api.postComment(into(comment), "no-such-article", "text");
		assertEquals("failed", await(comment));
	}
}
