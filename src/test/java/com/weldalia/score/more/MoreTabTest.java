package com.weldalia.score.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.data.FeedBackActivity;
import com.weldalia.score.entity.User;
import com.weldalia.score.rightmenu.LoginActivity;
import com.weldalia.score.view.MainActivity;

/** The More tab of the main screen: about, feedback and the manual update check. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

	private MainActivity main;

	static {
		Device.runFor(0);
	}

	@Before
	public void openMoreTab() {
		User.getInstance(RuntimeEnvironment.getApplication()).setUid("");
		main = Device.start(MainActivity.class, null);
		main.findViewById(R.id.more).performClick();
		Device.runFor(500);
	}

	@After
	public void logOut() {
		User.getInstance(RuntimeEnvironment.getApplication()).setUid("");
	}

	/** Taps a row of the More list as a finger does (the rows react to touch, not to clicks). */
	private void tapRow(int position) {
		ListView list = (ListView) main.findViewById(R.id.content).findViewById(R.id.listview);
		View row = list.getChildAt(position);
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void aboutOpensTheHomePageInTheBrowser() {
		tapRow(0);
		Activity about = Device.next(main);
		assertTrue(about instanceof AboutActivity);
		about.findViewById(R.id.goto_home_btn).performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Constants.BIFENPAI, view.getDataString());
	}

	@Test
	public void feedbackIsSentAndThanked() {
		User.getInstance(main).setUid("1");
		tapRow(1);
		final FeedBackActivity feedback = (FeedBackActivity) Device.next(main);
		((TextView) feedback.findViewById(R.id.content_edit)).setText("more stats " + System.nanoTime());
		feedback.findViewById(R.id.rTitle).performClick();
		Device.runUntil(() -> feedback.isFinishing(), 20000);
		assertEquals(text(R.string.thanks_tip), Device.toast());
	}

	@Test
	public void feedbackNeedsLoginAndText() {
		tapRow(1);
		final FeedBackActivity feedback = (FeedBackActivity) Device.next(main);
		feedback.findViewById(R.id.rTitle).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
		assertEquals(text(R.string.login_null_tip), Device.toast());

		User.getInstance(feedback).setUid("1");
		feedback.findViewById(R.id.rTitle).performClick();
		Device.runFor(200);
		assertEquals(text(R.string.submit_null_tip), Device.toast());
		assertTrue(!feedback.isFinishing());
	}

	@Test
	public void updateCheckSaysUpToDateOrOffersTheNewVersion() {
		tapRow(2);
		Device.runUntil(() -> text(R.string.check_version_nothing_title).equals(Device.toast()), 20000);
		assertEquals(null, ShadowDialog.getLatestDialog());

		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 0;
		tapRow(2);
		Device.runUntil(() -> ShadowDialog.getLatestDialog() != null, 20000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.ok_btn).performClick();
		assertEquals(text(R.string.downloading_title), Device.toast());
		assertTrue(!dialog.isShowing());
		Intent view = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertNotNull(view.getDataString());
		assertEquals(Intent.ACTION_VIEW, view.getAction());
	}
}
