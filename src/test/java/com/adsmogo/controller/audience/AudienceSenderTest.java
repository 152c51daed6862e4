package com.adsmogo.controller.audience;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.adsmogo.adview.AdsMogoLayout;
import com.weldalia.score.Device;

/**
 * The ad banner sends its audience report (AudienceSender) as the SDK does; the ad network's side is the stub server,
 * which accepts a report that carries the app and device details.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceSenderTest {

	@Test
	public void bannerReportsTheAudienceWithTheDeviceDetails() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new AdsMogoLayout(activity, "mogo-key");
		Device.runUntil(() -> ShadowLog.getLogsForTag("AdsMOGO SDK").stream()
				.anyMatch(l -> l.msg.equals("sendAudiance finish status code-->200")), 15000);
	}
}
