package com.android.zipingfang.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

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
import com.android.zipingfang.app.entity.Parameter;
import com.android.zipingfang.app.entity.ParametersEntity;
import com.android.zipingfang.app.entity.ProductDetailEntity;
import com.android.zipingfang.app.entity.ProductList;
import com.android.zipingfang.app.entity.VoteEntity;
import com.weldalia.score.Device;
import com.weldalia.score.StubServer;

/**
 * The library's read calls (GetApi, HttpClient), made as a library caller makes them: Config.HOST set to the server,
 * each answer parsed into its entities.
 */
@RunWith(RobolectricTestRunner.class)
public class GetApiTest {

	private Activity activity;

	@Before
	public void setUp() {
		Config.HOST = StubServer.start() + "/Ktsports";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** A callback of the library's type that keeps what it is handed: the result, TRUE for onSuc(), "failed". */
	@SuppressWarnings("unchecked")
	static <T> T into(Class<T> type, final Object[] box) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, m, a) -> {
			if (m.getDeclaringClass() == Object.class) {
				return m.getName().equals("equals") ? proxy == a[0] : m.getName().equals("hashCode") ? 0 : "callback";
			}
			box[0] = m.getName().startsWith("onFai") ? "failed" : a == null ? Boolean.TRUE : a[0];
			return null;
		});
	}

	/** Waits for the one answer a call hands to its callback. */
	static Object await(Object[] box) {
		Device.runUntil(() -> box[0] != null, 15000);
		return box[0];
	}

	@Test
	@SuppressWarnings("unchecked")
	public void readsNewsArticleTopicVotesAndComments() {
		GetApi api = new GetApi(activity);
		Object[] news = new Object[1], detail = new Object[1], spec = new Object[1], votes = new Object[1],
				count = new Object[1], comments = new Object[1];
		api.getNewslist(into(GetApi.OnGetNewsCallBack.class, news), 1, "", false);
		api.getArticleContent(into(GetApi.OnGetNewsDetailCallBack.class, detail), "1", false);
		api.getSpec(into(GetApi.OnGetNewsSpecCallBack.class, spec), "8", "-1", false);
		api.getVote(into(GetApi.OnGetVoteResultCallBack.class, votes), "1");
		api.getCommentNums(into(GetApi.OnGetCommentNumsCallBack.class, count), "1");
		api.getComment(into(GetApi.OnGetCommentCallBack.class, comments), "1", 1);

		NewsEntity n = (NewsEntity) await(news);
		assertTrue(n.getListitem().size() > 0 && n.getListitem().get(0).title.length() > 0);
		assertTrue(n.getTypelist().get(0).typename.length() > 0);
		NewsDetailEntity d = (NewsDetailEntity) await(detail);
		assertEquals("1", d.aid);
		assertTrue(d.content.size() > 0);
		assertTrue(((ArrayList<NewsItemEntity>) await(spec)).size() > 1);
		ArrayList<VoteEntity> v = (ArrayList<VoteEntity>) await(votes);
		assertEquals(3, v.size());
		assertEquals("一定能", v.get(0).getVtitle());
		assertTrue(v.get(0).getTotalnum() >= v.get(0).getNum() && v.get(0).getBaseNum() >= 1);
		ComNumEntity c = (ComNumEntity) await(count);
		assertEquals("1", c.getAid());
		ArrayList<ComEntity> list = (ArrayList<ComEntity>) await(comments);
		assertEquals(Integer.parseInt(c.getTotalcomments()) > 0, list.size() > 0);
	}

	@Test
	public void readsCompanyCallsProductsImagesAndConsultation() {
		GetApi api = new GetApi(activity);
		Object[] intro = new Object[1], calls = new Object[1], products = new Object[1], product = new Object[1],
				images = new Object[1], chat = new Object[1], raw = new Object[1];
		api.getCompanyIntro(into(GetApi.OnGetComopanyIntroCallBack.class, intro));
		api.getCallList(into(GetApi.OnGetCallListCallBack.class, calls));
		api.getProductList(true, into(GetApi.OnGetProductListCallBack.class, products), 1, 10, "");
		api.getProductDetail(into(GetApi.OnGetProductDetailCallBack.class, product), "1");
		api.getImageList(true, into(GetApi.OnGetImageListCallBack.class, images), 1, 10, "");
		api.getConsultation(into(GetApi.OnGetChatListCallBack.class, chat));
		ParametersEntity params = new ParametersEntity();
		params.setParameters(Arrays.asList(new Parameter("cid", "0"), new Parameter("pid", "1")));
		HttpClient.post(activity, Config.HOST + Config.API + Config.PRODUCT_DETAIL, params,
				into(HttpClient.RequestCallBack.class, raw));

		assertEquals("示例体育", ((CompanyIntro) await(intro)).name);
		assertEquals("400-000-0000", ((CallList) await(calls)).getData().get(0).phone);
		ProductList l = (ProductList) await(products);
		assertEquals("会员月卡", l.listitem.get(0).title);
		assertEquals("会员", l.typelist.get(0).typename);
		assertEquals("15", ((ProductDetailEntity) await(product)).price);
		assertEquals("球场全景", ((ImageList) await(images)).getImagelist().get(0).title);
		assertTrue(((ChatList) await(chat)).data != null);
		assertTrue(((String) await(raw)).contains("会员月卡"));
	}
}
