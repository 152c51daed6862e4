package com.weldalia.score;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renribex.slidemenu.SlideMenu;
import com.weldalia.score.view.StartActivity;

/**
 * The README's start command: runs the app from its launcher on Robolectric against the stub server, through the
 * splash and update check, the first-run guide and the main screen, prints what the main screen shows, then starts
 * the app a second time, when it goes straight to the main screen. Not part of the test suite (run with -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void run() {
		Activity guide = launch();
		System.out.println("== first run: " + guide.getClass().getSimpleName());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.lanch_guide_viewpager);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		Device.runFor(500);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).hasOnClickListeners()) {
				pager.getChildAt(i).performClick();
			}
		}
		show(Device.next(guide));
		show(launch());
	}

	private static Activity launch() {
		final Activity start = Device.start(StartActivity.class, null);
		System.out.println("== " + start.getClass().getSimpleName() + " (splash, update check)");
		Device.runUntil(() -> shadowOf(start).peekNextStartedActivity() != null, 60000);
		return Device.next(start);
	}

	private static void show(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		final View content = activity.findViewById(R.id.content);
		Device.runUntil(() -> Device.texts(content).length() > 0, 30000);
		Device.runFor(1000);
		System.out.print(Device.texts(activity.getWindow().getDecorView()));
		SlideMenu menus = (SlideMenu) activity.findViewById(R.id.slideMenu);
		System.out.println("-- left menu");
		content.findViewById(R.id.l).performClick();
		Device.runFor(1000);
		System.out.print(Device.texts(menus.getLeftMenu()));
		System.out.println("-- right menu");
		content.findViewById(R.id.r).performClick();
		Device.runFor(1000);
		System.out.print(Device.texts(menus.getRightMenu()));
	}
}
