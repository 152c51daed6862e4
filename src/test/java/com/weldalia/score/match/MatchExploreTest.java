package com.weldalia.score.match;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.entity.MatchEntity;
import com.weldalia.score.view.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MatchExploreTest {
	static { com.weldalia.score.StubServer.start(); }

	@Test
	public void explore() {
		final MainActivity main = Device.start(MainActivity.class, null);
		main.findViewById(R.id.match).performClick();
		final ListView list = (ListView) main.findViewById(R.id.listview);
		try { Device.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3, 15000); } catch (Throwable t) { t.printStackTrace(); }
		Device.runFor(1000);
		MatchListAdapter a = (MatchListAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		java.util.Set<Integer> seen = new java.util.HashSet<>();
		for (MatchEntity m : a.getData()) {
			System.out.println("ROW " + m.getBigTitle() + " " + m.getId() + " st" + m.getState() + " ty" + m.getType() + " " + m.getlTeam() + "-" + m.getrTeam());
			if (m.getId() == null || !seen.add(m.getState() * 10 + m.getType())) continue;
			Intent it = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class);
			it.putExtra("data", m);
			try {
				final Activity d = Device.start(MatchDetailActivity.class, it);
				Device.runFor(3000);
				System.out.println("=== DETAIL " + m.getState() + "/" + m.getType() + "\n" + Device.texts(d.getWindow().getDecorView()));
				for (int id : new int[] { R.id.data_title, R.id.video_title, R.id.talk_title }) {
					d.findViewById(id).performClick();
					Device.runFor(3000);
					System.out.println("=== TAB " + d.getResources().getResourceEntryName(id) + "\n" + Device.texts(d.findViewById(R.id.content)));
				}
			} catch (Throwable t) { t.printStackTrace(System.out); }
		}
	}
}
