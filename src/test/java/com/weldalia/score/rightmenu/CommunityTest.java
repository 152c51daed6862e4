package com.weldalia.score.rightmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.renribex.slidemenu.SlideMenu;
import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.api.Response;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.User;
import com.weldalia.score.net.NetworkManager;
import com.weldalia.score.net.PostValues;
import com.weldalia.score.view.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

	static {
		Device.runFor(0);
	}

	@Before
	public void freshUser() throws Exception {
		Field f = User.class.getDeclaredField("mUser");
		f.setAccessible(true);
		f.set(null, null);
	}

	/** Registers a fresh user and logs in as LoginRegApi does: Response.login keeps the server's answer. */
	static String login() {
		Application app = RuntimeEnvironment.getApplication();
		String email = "c" + System.nanoTime() + "@example.com";
		NetworkManager.post(app, PostValues.reg("n" + System.nanoTime(), "123456", email, null), Constants.REG, false);
		assertTrue(Response.login(app, NetworkManager.post(app, PostValues.login(email, "123456"), Constants.LOGIN, false).result));
		return email;
	}

	@Test
	public void explore() {
		login();
		final MainActivity main = Device.start(MainActivity.class, null);
		Device.runFor(1000);
		SlideMenu menus = (SlideMenu) main.findViewById(R.id.slideMenu);
		main.findViewById(R.id.content).findViewById(R.id.r).performClick();
		Device.runFor(1000);
		final View right = menus.getRightMenu();
		System.out.println("== right\n" + Device.texts(right));
		right.findViewById(R.id.add).performClick();
		final Activity choose = Device.next(main);
		System.out.println("== " + choose);
		final ListView list = (ListView) choose.findViewById(R.id.listview);
		Device.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3, 10000);
		System.out.println(Device.texts(choose.getWindow().getDecorView()));
		list.performItemClick(null, 1, 0);
		list.performItemClick(null, 3, 0);
		choose.findViewById(R.id.rTitle).performClick();
		Device.runUntil(() -> choose.isFinishing(), 10000);
		final ListView teams = (ListView) right.findViewById(R.id.listview);
		Device.runUntil(() -> teams.getCount() >= 2, 10000);
		Device.runFor(500);
		System.out.println("== right\n" + Device.texts(right));
		teams.getChildAt(0).performClick();
		Activity team = Device.next(main);
		Device.runFor(3000);
		System.out.println("== team\n" + Device.texts(team.getWindow().getDecorView()));
	}
}
