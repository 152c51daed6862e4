package com.weldalia.score.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import com.baidu.android.pushservice.PushManager;
import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.news.detail.NewsDetailActivity;
import com.weldalia.score.view.MainActivity;

/** Push registration by the main screen, and a tapped news notification opening that article. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private static final String CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

	static {
		Device.runFor(0);
	}

	private static Intent click(String customContent) {
		return new Intent(CLICK).putExtra("extra_extra_custom_content", customContent);
	}

	@Test
	public void mainScreenRegistersAndNewsNotificationOpensArticle() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PushManager.apiKey = null;
		PushManager.tags = new ArrayList<String>();
		Device.start(MainActivity.class, null);
		String apiKey = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
				.metaData.getString("api_key");
		assertEquals(apiKey, PushManager.apiKey);
		assertEquals(Arrays.asList("dd"), PushManager.tags);

		app.sendBroadcast(click("{\"match\":\"3\"}"));
		Device.runFor(100);
		assertNull(shadowOf(app).getNextStartedActivity());

		app.sendBroadcast(click("{\"news\":\"a1\"}"));
		Device.runFor(100);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, open).setup();
		Activity main = controller.get();
		final Activity article = Device.next(main);
		assertTrue(article instanceof NewsDetailActivity);
		Device.runUntil(() -> ((TextView) article.findViewById(R.id.title)).getText().length() > 0, 20000);
		assertEquals("火箭手主帅：季后赛目标是总决赛", ((TextView) article.findViewById(R.id.title)).getText().toString());

		// a second push, tapped while the main screen lives, opens its own article
		app.sendBroadcast(click("{\"news\":\"a3\"}"));
		Device.runFor(100);
		controller.newIntent(shadowOf(app).getNextStartedActivity());
		assertEquals("a3", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void pushActivityLogsItsData() {
		Device.start(PushActivity.class, new Intent(RuntimeEnvironment.getApplication(), PushActivity.class)
				.setData(Uri.parse("score://push/a1")));
		assertTrue(ShadowLog.getLogsForTag("推送消息").get(0).msg.contains("score://push/a1"));
	}
}
