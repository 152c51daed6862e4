package com.weldalia.score.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.view.MainActivity;

/** The data tab's jobs, from the main screen's tab bar against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

	static {
		Device.class.getName();
	}

	/** Taps a row as a finger would: the rows act on their touch listener. */
	static void touch(View row) {
		long now = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	static View row(final ListView list, final int position) {
		Device.runUntil(() -> list.getChildCount() > position - list.getFirstVisiblePosition(), 20000);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static Activity dataTab() {
		Activity main = Device.start(MainActivity.class, null);
		main.findViewById(R.id.data).performClick();
		Device.runFor(200);
		return main;
	}

	@Test
	public void standings() {
		Activity main = dataTab();
		ListView tiles = (ListView) main.findViewById(R.id.content).findViewById(R.id.listview);
		touch(row(tiles, 0));
		final Activity brand = Device.next(main);
		final View screen = brand.getWindow().getDecorView();
		Device.runUntil(() -> Device.texts(screen).contains("%"), 20000);
		System.out.println(Device.texts(screen));
	}
}
