package com.weldalia.score.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.renribex.slidemenu.SlideMenu;
import com.weldalia.score.Device;
import com.weldalia.score.R;

/** Splash and update check, first-run guide and coach marks, main tabs and slide menus. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	static {
		Device.class.getName();
	}

	/** Starts the launcher and waits until the splash screen either shows the update dialog or moves on. */
	private static StartActivity splash() {
		final StartActivity start = Device.start(StartActivity.class, null);
		Device.runUntil(() -> shadowOf(start).peekNextStartedActivity() != null
				|| (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()), 30000);
		return start;
	}

	private static Activity leave(final StartActivity start) {
		Device.runUntil(() -> start.isFinishing(), 30000);
		return Device.next(start);
	}

	@Test
	public void newerVersionShowsTheUpdateDialog() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
		StartActivity start = splash();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(Device.texts(dialog.getWindow().getDecorView()).contains("比赛页更流畅"));
		dialog.findViewById(R.id.ok_btn).performClick();
		assertEquals(start.getString(R.string.downloading_title), Device.toast());
		Intent chooser = shadowOf(start).getNextStartedActivity();
		Intent browse = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertTrue(browse.getDataString().endsWith("/h5/"));
		assertTrue(!dialog.isShowing());
		// dismissing goes on to the first-run guide
		assertTrue(leave(start) instanceof LanchGuide);

		StartActivity again = splash();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
		assertTrue(leave(again) instanceof MainActivity);
	}

	@Test
	public void failedCheckShowsItsToastAndGoesOn() throws IOException {
		Device.cutNetwork("");
		StartActivity start = splash();
		assertEquals(start.getString(R.string.load_error), Device.toast());
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(leave(start) instanceof LanchGuide);
	}

	@Test
	public void guideOnFirstRunOnlyThenCoachMarksOnce() {
		StartActivity start = splash();
		assertNull(ShadowDialog.getLatestDialog());
		Activity guide = leave(start);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.lanch_guide_viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		Device.runFor(500);
		View last = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).hasOnClickListeners()) {
				last = pager.getChildAt(i);
			}
		}
		last.performClick();
		assertTrue(guide.isFinishing());
		MainActivity main = (MainActivity) Device.next(guide);
		View mark = main.findViewById(R.id.slidemenu_image);
		assertEquals(View.VISIBLE, mark.getVisibility());
		assertEquals(R.drawable.guide_46, shadowOf(((android.widget.ImageView) mark).getDrawable()).getCreatedFromResId());
		mark.performClick();
		assertEquals(View.GONE, mark.getVisibility());
		main.findViewById(R.id.match).performClick();
		assertEquals(View.VISIBLE, mark.getVisibility());
		assertEquals(R.drawable.guide_10, shadowOf(((android.widget.ImageView) mark).getDrawable()).getCreatedFromResId());
		mark.performClick();
		assertEquals(View.GONE, mark.getVisibility());
		main.findViewById(R.id.news).performClick();
		main.findViewById(R.id.match).performClick();
		assertEquals(View.GONE, mark.getVisibility());

		// the second start skips the guide and shows no coach mark
		MainActivity second = (MainActivity) leave(splash());
		assertEquals(View.GONE, second.findViewById(R.id.slidemenu_image).getVisibility());
	}

	@Test
	public void eachTabShowsItsViewAndOpensBothMenus() {
		MainActivity main = Device.start(MainActivity.class, null);
		SlideMenu menu = (SlideMenu) main.findViewById(R.id.slideMenu);
		ViewGroup content = (ViewGroup) main.findViewById(R.id.content);
		int[] tabs = { R.id.news, R.id.match, R.id.data, R.id.more };
		final String[] marks = { "火箭手主帅", "前一天", "积分榜", "意见反馈" };
		final java.util.Set<View> shown = new java.util.HashSet<View>();
		for (int tab : tabs) {
			ViewGroup button = (ViewGroup) main.findViewById(tab);
			button.performClick();
			Device.runFor(200);
			// the tab's label shows whole below its icon
			TextView label = (TextView) button.getChildAt(1);
			assertTrue(label.getHeight() >= label.getLineHeight() && label.getBottom() <= button.getHeight());
			assertEquals(1, content.getChildCount());
			final View view = content.getChildAt(0);
			shown.add(view);
			Device.runUntil(() -> Device.texts(view).contains(marks[shown.size() - 1]), 10000);
			view.findViewById(R.id.lbutton).performClick();
			Device.runFor(100);
			assertEquals(View.VISIBLE, menu.getLeftMenu().getVisibility());
			assertEquals(View.INVISIBLE, menu.getRightMenu().getVisibility());
			main.close();
			view.findViewById(R.id.rbutton).performClick();
			Device.runFor(100);
			assertEquals(View.VISIBLE, menu.getRightMenu().getVisibility());
			assertEquals(View.INVISIBLE, menu.getLeftMenu().getVisibility());
			main.close();
		}
		assertEquals(4, shown.size());
	}
}
