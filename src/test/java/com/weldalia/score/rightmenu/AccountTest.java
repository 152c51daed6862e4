package com.weldalia.score.rightmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.renribex.slidemenu.SlideMenu;
import com.weldalia.score.Device;
import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.User;
import com.weldalia.score.net.NetworkManager;
import com.weldalia.score.net.PostValues;
import com.weldalia.score.view.MainActivity;

/**
 * The right menu's account jobs: login with a password or a third-party account, register, forgotten password,
 * logout, the profile with its avatar and the profile editor, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	static {
		Device.runFor(0);
	}

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	// ---------- login ----------

	@Test
	public void passwordLoginFromTheRightMenuShowsTheUserThere() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		View right = openRightMenu(main);
		right.findViewById(R.id.login).performClick();
		controller.pause();
		final Activity login = Device.next(main);
		assertTrue(login instanceof LoginActivity);

		fill(login, R.id.username_edit, "fan@example.com", R.id.password_edit, "123456");
		login.findViewById(R.id.login_btn).performClick();
		Device.runUntil(login::isFinishing, 10000);
		assertEquals(app.getString(R.string.login_suc_tip), Device.toast());
		assertEquals("1", User.getInstance(app).getUid());
		assertEquals(0, User.getInstance(app).getType());

		controller.resume();
		assertEquals(View.GONE, right.findViewById(R.id.login).getVisibility());
		assertEquals(View.VISIBLE, right.findViewById(R.id.userinfo).getVisibility());
		assertEquals("球迷小王", ((TextView) right.findViewById(R.id.nickname)).getText().toString());
	}

	@Test
	public void loginRefusesEmptyMalformedAndWrongInput() {
		Activity login = Device.start(LoginActivity.class, null);
		assertEquals(app.getString(R.string.username_null_tip), submit(login, R.id.login_btn, R.id.username_edit, "", R.id.password_edit, "123456"));
		assertEquals(app.getString(R.string.username_failed_tip), submit(login, R.id.login_btn, R.id.username_edit, "f", R.id.password_edit, "123456"));
		assertEquals(app.getString(R.string.pwd_null_tip), submit(login, R.id.login_btn, R.id.username_edit, "fan@example.com", R.id.password_edit, ""));
		assertEquals(app.getString(R.string.pwd_failed_tip), submit(login, R.id.login_btn, R.id.username_edit, "fan@example.com", R.id.password_edit, "123"));
		assertEquals(app.getString(R.string.login_failed_tip), submit(login, R.id.login_btn, R.id.username_edit, "fan@example.com", R.id.password_edit, "abcdef"));
		assertEquals("", User.getInstance(app).getUid());
		assertFalse(login.isFinishing());
	}

	@Test
	public void weiboRenrenAndQqLoginsStoreTheirAccount() {
		int[][] buttons = { { R.id.weibo_btn, 1 }, { R.id.renren_btn, 6 }, { R.id.qq_btn, 2 } };
		for (int[] button : buttons) {
			ShadowToast.reset();
			final Activity login = Device.start(LoginActivity.class, null);
			login.findViewById(button[0]).performClick();
			Device.runUntil(login::isFinishing, 10000);
			assertEquals(app.getString(R.string.oauth_suc_title), Device.toast());
			assertEquals(button[1], User.getInstance(app).getType());
			assertFalse(User.getInstance(app).getUid().isEmpty());
			assertFalse(User.getInstance(app).getName().isEmpty());
		}
	}

	// ---------- register ----------

	@Test
	public void registeringOpensLoginWhereTheNewAccountWorks() {
		Activity login = Device.start(LoginActivity.class, null);
		login.findViewById(R.id.reg_btn).performClick();
		final Activity reg = Device.next(login);
		String name = "u" + System.nanoTime();
		String email = name + "@example.com";
		fill(reg, R.id.username_edit, name, R.id.email_edit, email);
		fill(reg, R.id.password_edit, "secret1", R.id.repassword_edit, "secret1");
		reg.findViewById(R.id.reg_btn).performClick();
		Device.runUntil(reg::isFinishing, 10000);
		assertEquals(app.getString(R.string.reg_suc_tip), Device.toast());

		final Activity again = Device.next(reg);
		assertTrue(again instanceof LoginActivity);
		fill(again, R.id.username_edit, email, R.id.password_edit, "secret1");
		again.findViewById(R.id.login_btn).performClick();
		Device.runUntil(again::isFinishing, 10000);
		assertEquals(name, User.getInstance(app).getName());
		assertFalse(User.getInstance(app).getUid().isEmpty());
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerRefusesABadEmailMismatchedPasswordsAndAnExistingUser() {
		Activity reg = Device.start(RegActivity.class, null);
		fill(reg, R.id.username_edit, "n" + System.nanoTime(), R.id.password_edit, "123456");
		assertEquals("邮箱格式不正确", submit(reg, R.id.reg_btn, R.id.email_edit, "fan@example", R.id.repassword_edit, "123456"));
		assertEquals(app.getString(R.string.repwd_failed_tip),
				submit(reg, R.id.reg_btn, R.id.email_edit, "new" + System.nanoTime() + "@example.com", R.id.repassword_edit, "1234567"));
		assertEquals(app.getString(R.string.user_exist_tip), submit(reg, R.id.reg_btn, R.id.email_edit, "fan@example.com", R.id.repassword_edit, "123456"));
		assertFalse(reg.isFinishing());
		assertNull(shadowOf(reg).getNextStartedActivity());
	}

	// ---------- forgotten password ----------

	@Test
	public void forgottenPasswordIsRequestedAndAnUnknownEmailRefused() {
		Activity login = Device.start(LoginActivity.class, null);
		login.findViewById(R.id.forgetPwd_title).performClick();
		Activity forget = Device.next(login);
		((TextView) forget.findViewById(R.id.forget_edit)).setText("fan@example.com");
		forget.findViewById(R.id.next_btn).performClick();
		assertTrue(forget.isFinishing());
		Device.runUntil(() -> Device.toast() != null, 10000);
		assertEquals("请求成功.请登录邮箱", Device.toast());

		ShadowToast.reset();
		login.findViewById(R.id.forgetPwd_title).performClick();
		forget = Device.next(login);
		((TextView) forget.findViewById(R.id.forget_edit)).setText("nobody@example.com");
		forget.findViewById(R.id.next_btn).performClick();
		Device.runUntil(() -> Device.toast() != null, 10000);
		assertEquals(app.getString(R.string.submit_failed_tip), Device.toast());
	}

	// ---------- logout ----------

	@Test
	public void logoutReturnsBothMenusToTheLoggedOutState() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		View right = openRightMenu(main);
		final ListView left = (ListView) ((SlideMenu) main.findViewById(R.id.slideMenu)).getLeftMenu().findViewById(R.id.listview);
		assertEquals(4, left.getAdapter().getCount());
		// logged in elsewhere (the login screen) with one followed team, then back on the main screen
		logIn("acct" + System.nanoTime(), "Fan");
		User.getInstance(app).setIcon(Constants.SERVER + "/uploads/avatar/fan.png");
		User.getInstance(app).setType(1);
		NetworkManager.post(app, PostValues.addTeam(app, "3", "301"), Constants.ADD_MYTEAM, false);
		controller.pause().resume();
		final ImageView avatar = (ImageView) right.findViewById(R.id.icon);
		Device.runUntil(() -> left.getAdapter().getCount() == 5 && avatar.getDrawable() != null, 10000);
		assertEquals(View.VISIBLE, right.findViewById(R.id.userinfo).getVisibility());
		assertEquals("Fan", ((TextView) right.findViewById(R.id.nickname)).getText().toString());

		right.findViewById(R.id.logout_btn).performClick();
		assertEquals(View.VISIBLE, right.findViewById(R.id.login).getVisibility());
		assertEquals(View.GONE, right.findViewById(R.id.userinfo).getVisibility());
		assertEquals(View.GONE, right.findViewById(R.id.showList).getVisibility());
		assertEquals(4, left.getAdapter().getCount());
		assertEquals("", User.getInstance(app).getUid());
		assertNull(avatar.getDrawable()); // the default picture, the background, shows
	}

	// ---------- profile and avatar ----------

	@Test
	public void profileShowsTheServerFieldsAndUploadsANewAvatar() throws Exception {
		logIn("2", "篮球迷");
		MainActivity main = Device.start(MainActivity.class, null);
		openRightMenu(main).findViewById(R.id.icon).performClick();
		final Activity set = Device.next(main);
		assertTrue(set instanceof MySetActivity);
		Device.runUntil(() -> text(set, R.id.email).equals("hoops@example.com"), 10000);
		assertEquals("13800000002", text(set, R.id.phone));
		final String before = User.getInstance(app).getIcon();

		// the camera needs an SD card
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		shadowOf(set).clearNextStartedActivities();
		set.findViewById(R.id.icon).performClick();
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_list);
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		assertEquals("检测到您的SD卡不存在", Device.toast());
		assertNull(shadowOf(set).getNextStartedActivity());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		set.findViewById(R.id.icon).performClick();
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(Constants.CAMERA_PATH)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivity(), Activity.RESULT_OK, null);
		// the upload is followed by a fresh profile, whose photo is the one the server kept
		Device.runUntil(() -> !User.getInstance(app).getIcon().equals(before), 10000);
		assertTrue(User.getInstance(app).getIcon().contains("/uploads/avatar/2-"));

		// a photo picked from the gallery is found through the media provider and uploaded the same way
		final String camera = User.getInstance(app).getIcon();
		Gallery.path = app.getFilesDir() + "/picked.jpg";
		try (FileOutputStream out = new FileOutputStream(Gallery.path)) {
			Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Robolectric.setupContentProvider(Gallery.class, "media");
		set.findViewById(R.id.icon).performClick();
		menu.performItemClick(menu.getChildAt(1), 1, 1);
		Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
		shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivity(), Activity.RESULT_OK, picked);
		Device.runUntil(() -> !User.getInstance(app).getIcon().equals(camera), 10000);
		assertTrue(User.getInstance(app).getIcon().contains("/uploads/avatar/2-"));
	}

	/** The device's media store, holding one picked photo. */
	public static class Gallery extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	// ---------- edit profile ----------

	@Test
	public void editedProfileIsKeptByTheServer() {
		logIn("acct" + System.nanoTime(), "");
		ActivityController<MySetActivity> controller = Robolectric.buildActivity(MySetActivity.class).setup();
		final MySetActivity set = controller.get();
		set.findViewById(R.id.name_part).performClick();
		controller.pause();
		final Activity modify = Device.next(set);
		assertTrue(modify instanceof MySetModifyActivity);
		String nickname = "N" + System.nanoTime();
		fill(modify, R.id.name, nickname, R.id.email, "edited@example.com");
		((TextView) modify.findViewById(R.id.phone)).setText("13912345678");
		modify.findViewById(R.id.sex).requestFocus();
		ListView sexes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_list);
		sexes.performItemClick(sexes.getChildAt(0), 0, 0);
		assertEquals("男", text(modify, R.id.sex));
		modify.findViewById(R.id.modify_btn).performClick();
		Device.runUntil(modify::isFinishing, 10000);
		assertEquals(app.getString(R.string.update_suc_tip), Device.toast());

		controller.resume();
		Device.runUntil(() -> text(set, R.id.name).equals(nickname), 10000);
		assertEquals("edited@example.com", text(set, R.id.email));
		assertEquals("男", text(set, R.id.sex));
		assertEquals("13912345678", text(set, R.id.phone));
	}

	@Test
	public void profileEditorRefusesBadFields() {
		logIn("1", "球迷小王");
		Activity modify = Device.start(MySetModifyActivity.class, null);
		((TextView) modify.findViewById(R.id.phone)).setText("");
		assertEquals(app.getString(R.string.nickname_null_tip), submit(modify, R.id.modify_btn, R.id.name, "", R.id.email, "fan@example.com"));
		assertEquals(app.getString(R.string.email_failed_tip), submit(modify, R.id.modify_btn, R.id.name, "球迷小王", R.id.email, "fan@"));
		assertEquals(app.getString(R.string.sex_null_tip), submit(modify, R.id.modify_btn, R.id.name, "球迷小王", R.id.email, "fan@example.com"));
		modify.findViewById(R.id.sex).requestFocus();
		ListView sexes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_list);
		sexes.performItemClick(sexes.getChildAt(1), 1, 1);
		((TextView) modify.findViewById(R.id.phone)).setText("12345");
		assertEquals("手机号码格式不正确", submit(modify, R.id.modify_btn, R.id.name, "球迷小王", R.id.email, "fan@example.com"));
		assertFalse(modify.isFinishing());
	}

	// ---------- helpers ----------

	/** Stores a logged-in user as a successful password login does. */
	private void logIn(String uid, String name) {
		User user = User.getInstance(app);
		user.logout();
		user.setUid(uid);
		user.setName(name);
		user.setType(0);
	}

	private static View openRightMenu(MainActivity main) {
		Device.runFor(500);
		main.findViewById(R.id.content).findViewById(R.id.r).performClick();
		Device.runFor(500);
		return ((SlideMenu) main.findViewById(R.id.slideMenu)).getRightMenu();
	}

	private static void fill(Activity activity, int firstId, String first, int secondId, String second) {
		((TextView) activity.findViewById(firstId)).setText(first);
		((TextView) activity.findViewById(secondId)).setText(second);
	}

	/** Fills two fields, presses the button and returns the tip it shows (waiting for the server if it asks it). */
	private static String submit(Activity activity, int button, int firstId, String first, int secondId, String second) {
		fill(activity, firstId, first, secondId, second);
		ShadowToast.reset();
		activity.findViewById(button).performClick();
		Device.runUntil(() -> Device.toast() != null, 10000);
		return Device.toast();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
