package com.android.zipingfang.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.android.zipingfang.app.callback.OnOauthLoginStateListener;
import com.android.zipingfang.app.entity.OauthEntity;
import com.android.zipingfang.app.views.ShareActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.weibo.oauthv1.OAuthV1;
import com.tencent.weibo.webview.OAuthV1AuthorizeWebView;
import com.weldalia.score.Device;

/**
 * Sharing and third-party sign-in through ShareUtil, platform by platform, as a caller does it: keys set, content
 * set, then share or login with a listener that receives the OauthEntity.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

	private Activity activity;
	private ShareUtil share;
	/** What the listener got last: type, success, entity. */
	private final Object[] state = new Object[3];
	private final OnOauthLoginStateListener listener = new OnOauthLoginStateListener() {
		@Override
		public void OnState(int type, boolean success, OauthEntity entity, String error) {
			state[0] = type;
			state[1] = success;
			state[2] = entity;
		}
	};

	@Before
	public void setUp() {
		Device.runFor(0);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		share = new ShareUtil(activity);
		share.setShareContent("标题", "今晚的比赛 " + System.nanoTime(), "http://example.com/a1");
	}

	private void awaitToast(final String text) {
		Device.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000);
	}

	@Test
	public void sinaSignsInThenPostsToItsStatusService() {
		share.setApiKey(ShareUtil.SINAWB, "sinakey", "", "sinasecret", "http://example.com/back");
		share.share(ShareUtil.SINAWB, listener);
		Device.runUntil(() -> state[0] != null, 10000);
		assertEquals(ShareUtil.SINAWB, state[0]);
		assertEquals(true, state[1]);
		assertTrue(((OauthEntity) state[2]).getName().startsWith("weibo"));
		awaitToast("分享成功");
	}

	@Test
	public void qqAsksForSignInThenShares() {
		share.setApiKey(ShareUtil.QQ, "qqkey", "", "", "");
		share.share(ShareUtil.QQ, listener);
		assertEquals("请先授权登陆", ShadowToast.getTextOfLatestToast());
		awaitToast("分享成功");
		assertEquals(ShareUtil.QQ, state[0]);
		OauthEntity qq = (OauthEntity) state[2];
		assertEquals("qq" + qq.getId(), qq.getName());
	}

	@Test
	public void tencentWeiboAuthorizesInItsPageThenPosts() {
		share.setApiKey(ShareUtil.TENCENTWB, "wbkey", "wbsecret", "", "");
		share.share(ShareUtil.TENCENTWB, listener);
		final ShadowActivity shadow = shadowOf(activity);
		Device.runUntil(() -> shadow.peekNextStartedActivityForResult() != null, 10000);
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		assertEquals(3, started.requestCode);
		Activity page = Robolectric.buildActivity(OAuthV1AuthorizeWebView.class, started.intent).setup().get();
		assertEquals(1, shadowOf(page).getResultCode());
		// As the caller's onActivityResult does for request 3, result 1.
		share.shareQQWb((OAuthV1) shadowOf(page).getResultIntent().getSerializableExtra("oauth"));
		assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
		awaitToast("分享成功");
	}

	@Test
	public void wechatSharesToAFriendAndToMoments() {
		share.setApiKey(ShareUtil.WXFRIEND, "wxkey", "", "", "");
		share.setShareContent("标题", "好友看球", "");
		share.share(ShareUtil.WXFRIEND, listener);
		SendMessageToWX.Req req = WXAPIFactory.sLastReq;
		assertEquals("好友看球", req.message.description);
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		share.setShareContent("标题", "朋友圈看球", "");
		share.share(ShareUtil.WXPOST, listener);
		assertEquals("朋友圈看球", WXAPIFactory.sLastReq.message.mediaObject.text);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.sLastReq.scene);
	}

	@Test
	public void renrenSignsInAndPublishes() {
		share.share(ShareUtil.RENREN, listener);
		assertEquals(false, state[1]);
		share.setApiKey(ShareUtil.RENREN, "rrkey", "rrapikey", "rrsecret", "");
		share.login(ShareUtil.RENREN, true, listener);
		assertEquals(ShareUtil.RENREN, state[0]);
		assertEquals(true, state[1]);
		OauthEntity rr = (OauthEntity) state[2];
		assertEquals("renren" + rr.getId(), rr.getName());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void doubanOpensItsAuthorizationPageThenTradesTheCodeForAToken() {
		share.setApiKey(ShareUtil.DOUBAN, "dbkey", "", "dbsecret", "");
		share.login(ShareUtil.DOUBAN, false, listener);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(7, started.requestCode);
		Intent intent = started.intent;
		ShareActivity page = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.douban.com/service/auth2/auth?client_id=dbkey&"));
		// the page's redirect back with a code is kept in the page, and the code goes to the token exchange
		String back = "https://www.example.com/back?code=c1";
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));
		assertEquals(back, shadowOf(web).getLastLoadedUrl());
		Device.runUntil(() -> !ShadowLog.getLogsForTag("授权返回值").isEmpty(), 10000);
	}
}
