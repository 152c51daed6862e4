package com.adsmogo.controller.audience;

import java.net.URI;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.adsmogo.adview.AdsMogoLayout;
import com.weldalia.score.Device;
import com.weldalia.score.StubServer;

/**
 * The ad banner sends its audience report (AudienceSender) as the SDK does. The report's host is the SDK's
 * "cfg." host of the configured domain, which no name server knows here, so the device reaches it through an HTTP
 * proxy, and the proxy is the stub server, which accepts a report that carries the app and device details.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceSenderTest {

	@Before
	public void useTheServerAsProxy() {
		URI server = URI.create(StubServer.start());
		System.setProperty("http.proxyHost", server.getHost());
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@After
	public void noProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void bannerReportsTheAudienceWithTheDeviceDetails() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new AdsMogoLayout(activity, "mogo-key");
		Device.runUntil(() -> ShadowLog.getLogsForTag("AdsMOGO SDK").stream()
				.anyMatch(l -> l.msg.equals("sendAudiance finish status code-->200")), 15000);
	}
}
