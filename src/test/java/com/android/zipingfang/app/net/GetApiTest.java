package com.android.zipingfang.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.android.zipingfang.app.constant.Config;
import com.android.zipingfang.app.entity.CallList;
import com.android.zipingfang.app.entity.ChatList;
import com.android.zipingfang.app.entity.ComEntity;
import com.android.zipingfang.app.entity.ComNumEntity;
import com.android.zipingfang.app.entity.CompanyIntro;
import com.android.zipingfang.app.entity.ImageList;
import com.android.zipingfang.app.entity.NewsDetailEntity;
import com.android.zipingfang.app.entity.NewsEntity;
import com.android.zipingfang.app.entity.NewsItemEntity;
import com.android.zipingfang.app.entity.ProductDetailEntity;
import com.android.zipingfang.app.entity.ProductList;
import com.android.zipingfang.app.entity.VoteEntity;
import com.weldalia.score.Device;
import com.weldalia.score.StubServer;

/**
 * The library's read calls (GetApi), made as a library caller makes them: Config.HOST set to the server, each answer
 * parsed into its entities.
 */
@RunWith(RobolectricTestRunner.class)
public class GetApiTest {

	private Activity activity;

	@Before
	public void setUp() {
		Config.HOST = StubServer.start() + "/Ktsports";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Waits for the one answer a call hands to its callback. */
	static Object await(Object[] box) {
		Device.runUntil(() -> box[0] != null, 15000);
		return box[0];
	}

	@Test
	public void readsNewsArticleTopicVotesAndComments() {
		GetApi api = new GetApi(activity);
		final Object[] news = new Object[1], detail = new Object[1], spec = new Object[1], votes = new Object[1],
				count = new Object[1], comments = new Object[1];
		api.getNewslist(new GetApi.OnGetNewsCallBack() {
			public void onSuc(NewsEntity n) { news[0] = n; }
			public void onFailed(String e) { news[0] = e; }
		}, 1, "", false);
		api.getArticleContent(new GetApi.OnGetNewsDetailCallBack() {
			public void onSuc(NewsDetailEntity d) { detail[0] = d; }
			public void onFailed(String e) { detail[0] = e; }
		}, "1", false);
		api.getSpec(new GetApi.OnGetNewsSpecCallBack() {
			public void onSuc(ArrayList<NewsItemEntity> items) { spec[0] = items; }
			public void onFailed(String e) { spec[0] = e; }
		}, "8", "-1", false);
		api.getVote(new GetApi.OnGetVoteResultCallBack() {
			public void onSuc(ArrayList<VoteEntity> v) { votes[0] = v; }
			public void onFailed(String e) { votes[0] = e; }
		}, "1");
		api.getCommentNums(new GetApi.OnGetCommentNumsCallBack() {
			public void onSuc(ComNumEntity c) { count[0] = c; }
			public void onFailed(String e) { count[0] = e; }
		}, "1");
		api.getComment(new GetApi.OnGetCommentCallBack() {
			public void onSuc(ArrayList<ComEntity> c) { comments[0] = c; }
			public void onFailed(String e) { comments[0] = e; }
		}, "1", 1);

		NewsEntity n = (NewsEntity) await(news);
		assertTrue(n.getListitem().size() > 0 && n.getListitem().get(0).title.length() > 0);
		assertTrue(n.getTypelist().get(0).typename.length() > 0);
		NewsDetailEntity d = (NewsDetailEntity) await(detail);
		assertEquals("1", d.aid);
		assertTrue(d.content.size() > 0);
		@SuppressWarnings("unchecked")
		ArrayList<NewsItemEntity> items = (ArrayList<NewsItemEntity>) await(spec);
		assertTrue(items.size() > 1);
		@SuppressWarnings("unchecked")
		ArrayList<VoteEntity> v = (ArrayList<VoteEntity>) await(votes);
		assertEquals(3, v.size());
		assertEquals("一定能", v.get(0).getVtitle());
		assertTrue(v.get(0).getTotalnum() >= v.get(0).getNum() && v.get(0).getBaseNum() >= 1);
		ComNumEntity c = (ComNumEntity) await(count);
		assertEquals("1", c.getAid());
		@SuppressWarnings("unchecked")
		ArrayList<ComEntity> list = (ArrayList<ComEntity>) await(comments);
		assertEquals(Integer.parseInt(c.getTotalcomments()) > 0, list.size() > 0);
	}

	@Test
	public void readsCompanyCallsProductsImagesAndConsultation() {
		GetApi api = new GetApi(activity);
		final Object[] intro = new Object[1], calls = new Object[1], products = new Object[1], product = new Object[1],
				images = new Object[1], chat = new Object[1];
		api.getCompanyIntro(new GetApi.OnGetComopanyIntroCallBack() {
			public void onSuc(CompanyIntro i) { intro[0] = i; }
			public void onFailed(String e) { intro[0] = e; }
		});
		api.getCallList(new GetApi.OnGetCallListCallBack() {
			public void onSuc(CallList l) { calls[0] = l; }
			public void onFailed(String e) { calls[0] = e; }
		});
		api.getProductList(true, new GetApi.OnGetProductListCallBack() {
			public void onSuc(ProductList l) { products[0] = l; }
			public void onFailed(String e) { products[0] = e; }
		}, 1, 10, "");
		api.getProductDetail(new GetApi.OnGetProductDetailCallBack() {
			public void onSuc(ProductDetailEntity p) { product[0] = p; }
			public void onFailed(String e) { product[0] = e; }
		}, "1");
		api.getImageList(true, new GetApi.OnGetImageListCallBack() {
			public void onSuc(ImageList l) { images[0] = l; }
			public void onFailed(String e) { images[0] = e; }
		}, 1, 10, "");
		api.getConsultation(new GetApi.OnGetChatListCallBack() {
			public void onSuc(ChatList l) { chat[0] = l; }
			public void onFailed(String e) { chat[0] = e; }
		});

		assertEquals("示例体育", ((CompanyIntro) await(intro)).name);
		assertEquals("400-000-0000", ((CallList) await(calls)).getData().get(0).phone);
		ProductList l = (ProductList) await(products);
		assertEquals("会员月卡", l.listitem.get(0).title);
		assertEquals("会员", l.typelist.get(0).typename);
		assertEquals("15", ((ProductDetailEntity) await(product)).price);
		assertEquals("球场全景", ((ImageList) await(images)).getImagelist().get(0).title);
		assertTrue(((ChatList) await(chat)).data != null);
	}
}
