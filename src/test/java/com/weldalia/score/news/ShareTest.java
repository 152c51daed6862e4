package com.weldalia.score.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.data.BasketBallBrandActivity;
import com.weldalia.score.data.BasketBallPlayerDataActivity;
import com.weldalia.score.data.BasketBallPlayoffActivity;
import com.weldalia.score.data.PlayerDetailActivity;
import com.weldalia.score.data.TeamDetailActivity;
import com.weldalia.score.entity.User;
import com.weldalia.score.news.detail.NewsDetailActivity;
import com.weldalia.score.rightmenu.TeamMoreActivity;

/** The share dialog's buttons, and the Tencent Weibo authorization on every screen that shares. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	static {
		Device.class.getName();
	}

	/** Whether a plain toast with this text was shown since the share dialog last opened. */
	private static boolean toasted(String text) {
		return ShadowToast.showedToast(text);
	}

	private static Dialog share(Activity screen, int button) {
		screen.findViewById(button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ShadowToast.reset();
		return dialog;
	}

	private static String post(String action, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("score.server") + "/Ktsports/api.php?action="
				+ action).openConnection(Proxy.NO_PROXY);
		conn.setDoOutput(true);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = conn.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void articleShareDialogButtons() throws IOException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
		intent.putExtra("url", "a1");
		intent.putExtra("typeid", "1");
		intent.putExtra("comnums", "2");
		final NewsDetailActivity detail = Device.start(NewsDetailActivity.class, intent);
		Device.runUntil(() -> ((TextView) detail.findViewById(R.id.title)).length() > 0, 20000);
		String uid = "7" + System.nanoTime() % 1000000;
		User.getInstance(detail).setUid(uid);
		String text = "我在@比分牌 发现了:火箭手主帅：季后赛目标是总决赛。快来看看吧！";

		share(detail, R.id.share_title).findViewById(R.id.wx_friend_btn).performClick();
		String sent = ((com.tencent.mm.sdk.openapi.WXTextObject) WXAPIFactory.sLastReq.message.mediaObject).text;
		assertTrue(sent, sent.startsWith(text));
		assertEquals(SendMessageToWX.Req.WXSceneSession, WXAPIFactory.sLastReq.scene);
		share(detail, R.id.share_title).findViewById(R.id.wx_post_btn).performClick();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.sLastReq.scene);

		share(detail, R.id.share_title).findViewById(R.id.tencent_btn).performClick();
		Device.runUntil(() -> toasted("分享成功"), 20000);

		share(detail, R.id.share_title).findViewById(R.id.sms_btn).performClick();
		Intent sms = shadowOf(detail).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").startsWith(text));
		share(detail, R.id.share_title).findViewById(R.id.email_btn).performClick();
		Intent mail = shadowOf(detail).getNextStartedActivity();
		assertEquals("mailto:", mail.getDataString());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(text));

		share(detail, R.id.share_title).findViewById(R.id.collect_btn).performClick();
		Device.runUntil(() -> toasted("收藏成功"), 20000);
		assertTrue(post("getmycollect", "&uid=" + uid + "&type=2&page=1").contains("火箭手主帅：季后赛目标是总决赛"));

		// the Sina share signs in, then posts the status
		share(detail, R.id.share_title).findViewById(R.id.sina_btn).performClick();
		Device.runUntil(() -> toasted("分享成功"), 20000);
		assertTrue(toasted("新浪微博认证成功"));
	}

	/** Taps Tencent Weibo in the screen's share dialog, lets the authorization page answer, and waits for the share. */
	private static void tencentWeibo(final Activity screen, int shareButton) {
		share(screen, shareButton).findViewById(R.id.tencentwb_btn).performClick();
		final ShadowActivity shadow = shadowOf(screen);
		final ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
		Device.runUntil(() -> (asked[0] = shadow.getNextStartedActivityForResult()) != null, 20000);
		assertEquals(3, asked[0].requestCode);
		Activity page = Robolectric.buildActivity(com.tencent.weibo.webview.OAuthV1AuthorizeWebView.class, asked[0].intent)
				.setup().get();
		ShadowActivity result = shadowOf(page);
		shadow.receiveResult(asked[0].intent, result.getResultCode(), result.getResultIntent());
		Device.runUntil(() -> toasted("分享成功"), 20000);
	}

	private static Intent to(Class<?> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	@Test
	public void tencentWeiboAuthorizationCompletesOnEveryScreen() {
		Intent article = to(NewsDetailActivity.class).putExtra("url", "a1").putExtra("typeid", "1").putExtra("comnums", "2");
		final NewsDetailActivity detail = Device.start(NewsDetailActivity.class, article);
		Device.runUntil(() -> ((TextView) detail.findViewById(R.id.title)).length() > 0, 20000);
		tencentWeibo(detail, R.id.share_title);

		Activity team = Device.start(TeamDetailActivity.class, to(TeamDetailActivity.class).putExtra("type", 2).putExtra("id", "301"));
		Device.runFor(1000);
		tencentWeibo(team, R.id.rbutton);
		Activity player = Device.start(PlayerDetailActivity.class,
				to(PlayerDetailActivity.class).putExtra("type", 2).putExtra("id", "3001"));
		Device.runFor(1000);
		tencentWeibo(player, R.id.rbutton);
		Class<?>[] lists = { BasketBallPlayerDataActivity.class, BasketBallBrandActivity.class, BasketBallPlayoffActivity.class };
		for (Class<?> type : lists) {
			Activity screen = Device.start(type.asSubclass(Activity.class), to(type).putExtra("data", (java.io.Serializable) null));
			Device.runFor(1000);
			tencentWeibo(screen, R.id.rbutton);
		}
		Activity more = Device.start(TeamMoreActivity.class, null);
		tencentWeibo(more, R.id.team_more_share);
	}
}
