package com.weldalia.score.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.StubServer;
import com.weldalia.score.database.AllGameDao;
import com.weldalia.score.entity.Date;
import com.weldalia.score.entity.MatchEntity;
import com.weldalia.score.leftmenu.NotifySetActivity;
import com.weldalia.score.view.MainActivity;

/** The match tab's day list, its day switching, the calendar, the empty-day jump, the poll and the reminder clock. */
@RunWith(RobolectricTestRunner.class)
public class MatchViewTest {

	static {
		StubServer.start();
	}

	private MainActivity main;
	private View content;

	private void openTab() {
		main = Device.start(MainActivity.class, null);
		main.findViewById(R.id.match).performClick();
		content = main.findViewById(R.id.content);
	}

	/** The date bar and every row of the list as the adapter draws it. */
	private String shown() {
		StringBuilder out = new StringBuilder(((TextView) content.findViewById(R.id.date)).getText() + "\n");
		ListView list = (ListView) content.findViewById(R.id.listview);
		for (int i = 0; list.getVisibility() == View.VISIBLE && i < adapter().getCount(); i++) {
			out.append(Device.texts(adapter().getView(i, null, list)));
		}
		return out.toString();
	}

	private String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
	}

	private MatchListAdapter adapter() {
		ListView list = (ListView) content.findViewById(R.id.listview);
		return (MatchListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private int row(String team) {
		for (int i = 0; i < adapter().getCount(); i++) {
			if (team.equals(adapter().getData().get(i).getlTeam())) {
				return i;
			}
		}
		throw new AssertionError("no row for " + team);
	}

	@Test
	public void dayListDaysCalendarAndReminder() {
		openTab();
		Device.runUntil(() -> shown().contains("未开始"), 15000);
		String today = shown();
		assertTrue(today, today.contains(day(0)) && today.contains("正在进行") && today.contains("已结束"));
		assertTrue(today, today.contains("火箭手") && today.contains("68") && today.contains("64") && today.contains("金鹿") && today.contains("23:30"));

		// the clock of a match not yet played opens the reminder settings for it
		adapter().getView(row("海风"), null, (ListView) content.findViewById(R.id.listview)).findViewById(R.id.notify_btn)
				.performClick();
		Intent reminder = shadowOf(main).getNextStartedActivity();
		assertEquals(NotifySetActivity.class.getName(), reminder.getComponent().getClassName());
		assertEquals("5004", ((MatchEntity) reminder.getSerializableExtra("data")).getId());
		// a row opens the match detail with its match
		View row = adapter().getView(row("海风"), null, (ListView) content.findViewById(R.id.listview));
		long t = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(MatchDetailActivity.class.getName(), detail.getComponent().getClassName());
		MatchEntity match = (MatchEntity) detail.getSerializableExtra("data");
		assertEquals("5004 1 2", match.getId() + " " + match.getState() + " " + match.getType());

		content.findViewById(R.id.right_go).performClick();
		Device.runUntil(() -> shown().contains("白马"), 10000);
		assertTrue(shown().contains(day(1)) && !shown().contains("金鹿"));
		content.findViewById(R.id.left).performClick();
		content.findViewById(R.id.left_go).performClick();
		Device.runUntil(() -> shown().contains("黑鹰"), 10000);
		assertTrue(shown().contains(day(-1)));

		// two days back has no match: the jump goes to the next stored match day
		Device.runUntil(() -> AllGameDao.getInstance(main).query() != null, 10000);
		content.findViewById(R.id.left_go).performClick();
		Device.runUntil(() -> content.findViewById(R.id.skipdate).getVisibility() == View.VISIBLE, 10000);
		content.findViewById(R.id.skipdate).performClick();
		Device.runUntil(() -> shown().contains("黑鹰"), 10000);
		assertEquals(day(-1), ((TextView) content.findViewById(R.id.date)).getText().toString());

		// the calendar marks stored match days, changes month and hands the chosen day back
		content.findViewById(R.id.calender_btn).performClick();
		Intent calendarIntent = shadowOf(main).peekNextStartedActivity();
		CalenderActivity calendar = (CalenderActivity) Device.next(main);
		GridView grid = (GridView) calendar.findViewById(R.id.calender);
		CalenderDateAdapter dates = (CalenderDateAdapter) grid.getAdapter();
		Calendar back3 = Calendar.getInstance();
		back3.add(Calendar.DAY_OF_MONTH, -3);
		int cell = -1, plain = -1;
		for (int i = 0; i < dates.getCount(); i++) {
			Date d = dates.getData().get(i);
			if (!d.isHistroy() && d.getMonth() == back3.get(Calendar.MONTH) + 1 && d.getDay() == back3.get(Calendar.DAY_OF_MONTH)) {
				cell = i;
			}
		}
		if (cell < 0) { // three days back lies in the month before
			calendar.findViewById(R.id.pre_month_btn).performClick();
			dates = (CalenderDateAdapter) grid.getAdapter();
			for (int i = 0; i < dates.getCount(); i++) {
				Date d = dates.getData().get(i);
				if (!d.isHistroy() && d.getDay() == back3.get(Calendar.DAY_OF_MONTH)) {
					cell = i;
				}
			}
		}
		assertTrue(cell >= 0);
		View marked = dates.getView(cell, null, grid).findViewById(R.id.bg);
		assertEquals(R.drawable.calender_t, shadowOf(marked.getBackground()).getCreatedFromResId());
		String title = ((TextView) calendar.findViewById(R.id.date)).getText().toString();
		calendar.findViewById(R.id.next_month_btn).performClick();
		assertTrue(!title.equals(((TextView) calendar.findViewById(R.id.date)).getText().toString()));
		calendar.findViewById(R.id.pre_month_btn).performClick();
		assertEquals(title, ((TextView) calendar.findViewById(R.id.date)).getText().toString());
		dates = (CalenderDateAdapter) grid.getAdapter();
		grid.performItemClick(dates.getView(cell, null, grid), cell, cell);
		assertTrue(calendar.isFinishing());
		shadowOf(main).receiveResult(calendarIntent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
		Device.runUntil(() -> shown().contains("火箭手") && shown().contains("雷霆熊"), 10000);
		assertEquals(day(-3), ((TextView) content.findViewById(R.id.date)).getText().toString());

	}

	@Test
	public void listRefreshesItselfWhileShown() {
		openTab();
		Device.runUntil(() -> shown().contains("火箭手"), 15000);
		adapter().getData().clear();
		adapter().notifyDataSetChanged();
		assertTrue(!shown().contains("火箭手"));
		Device.runUntil(() -> shown().contains("火箭手"), 15000);
	}
}
