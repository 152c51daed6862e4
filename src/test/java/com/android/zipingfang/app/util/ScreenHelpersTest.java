package com.android.zipingfang.app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.weldalia.score.R;
import com.android.zipingfang.app.entity.VersionEntity;
import com.google.gson.Gson;
import com.weldalia.score.Device;

/**
 * The library's screen helpers: notifications, the update dialog and list heights.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenHelpersTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void notificationsArePostedAndCancelled() {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationManagerUtil util = new NotificationManagerUtil(activity);
		Intent open = new Intent(activity, Activity.class);
		util.postPushNotification(open, R.drawable.icon, "湖人胜");
		util.postPushNotification(open, R.drawable.icon, "比赛提醒", "火箭对湖人");
		assertEquals(2, shadowOf(manager).size());
		util.postPushNotification(open, R.drawable.icon, "比赛提醒", "勇士对快船", false, true);
		assertEquals(2, shadowOf(manager).size());
		Notification quiet = shadowOf(manager).getNotification(6812008);
		assertEquals("比赛提醒", quiet.tickerText);
		assertEquals(Notification.DEFAULT_VIBRATE, quiet.defaults);
		util.cancelAll();
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void updateDialogOpensTheDownloadInABrowser() {
		VersionEntity version = new Gson().fromJson(
				"{\"versionshow\":\"2.0\",\"info\":\"新版本\",\"updateurl\":\"http://127.0.0.1/app.apk\"}", VersionEntity.class);
		final int[] dismissed = new int[1];
		new DialogUtil(activity).showUpdateDialog(new DialogUtil.OnDialogStateListener() {
			public void onDismiss() { dismissed[0]++; }
		}, version);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("新版本", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Device.runFor(100);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://127.0.0.1/app.apk", view.getDataString());
		assertEquals(1, dismissed[0]);
		new DialogUtil(activity).showUpdateDialog(new DialogUtil.OnDialogStateListener() {
			public void onDismiss() { dismissed[0]++; }
		}, version);
		ShadowDialog.getLatestDialog().cancel();
		Device.runFor(100);
		assertEquals(2, dismissed[0]);
	}

	@Test
	public void listHeightFollowsItsRows() {
		ListView list = new ListView(activity);
		list.setLayoutParams(new AbsListView.LayoutParams(100, 10));
		list.setDividerHeight(2);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
		ListViewUtil.setListViewHeightBasedOnChildren(list, 40);
		assertEquals(3 * 40 + 2 * 2, list.getLayoutParams().height);
		ListViewUtil.setListViewHeight(list, 50);
		assertEquals(50 + 2 * 2, list.getLayoutParams().height);
	}
}
