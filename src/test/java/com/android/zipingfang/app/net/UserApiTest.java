package com.android.zipingfang.app.net;

import static com.android.zipingfang.app.net.GetApiTest.await;
import static com.android.zipingfang.app.net.GetApiTest.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.android.zipingfang.app.constant.Config;
import com.android.zipingfang.app.entity.AccountEntity;
import com.android.zipingfang.app.entity.VersionEntity;
import com.weldalia.score.StubServer;

/**
 * The library's account calls (UserApi, UpdateApi.postUserInfo): verification code, sign-up with its checks, login,
 * version, reading and changing the account.
 */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest {

	private Activity activity;

	@Before
	public void setUp() {
		Config.HOST = StubServer.start() + "/Ktsports";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private AccountEntity account(UserApi api) {
		Object[] box = new Object[1];
		api.getUserinfo(into(GetApi.OnGetUserInfoCallBack.class, box));
		return (AccountEntity) await(box);
	}

	@Test
	public void registersWithTheSentCodeThenLogsInAndChangesTheAccount() {
		String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
		UserApi api = new UserApi(activity);
		Object[] code = new Object[1], reg = new Object[1], login = new Object[1], version = new Object[1],
				wrong = new Object[1], saved = new Object[1];
		api.getVerify(into(UserApi.OnGetVerifyCallBack.class, code), phone);
		assertEquals(6, ((String) await(code)).length());
		api.toReg(phone, "secret1", (String) code[0], "secret1", into(UserApi.OnStateListener.class, reg));
		assertEquals(true, await(reg));
		String uid = User.getInstance(activity).getUid();
		assertTrue(uid.length() > 0);

		User.getInstance(activity).setUid("");
		api.toLogin(phone, "secret1", "", "", into(UserApi.OnStateListener.class, login));
		assertEquals(true, await(login));
		assertEquals(uid, User.getInstance(activity).getUid());
		AccountEntity mine = account(api);
		assertEquals(phone, mine.getPhone());
		mine.setName("lib" + phone);
		mine.setOldpwd("not-it");
		mine.setNewpwd("secret2");
		new UpdateApi(activity).postUserInfo(into(UpdateApi.OnCheckCallBack.class, wrong), mine);
		assertEquals("failed", await(wrong));
		mine.setOldpwd(null);
		mine.setNewpwd(null);
		new UpdateApi(activity).postUserInfo(into(UpdateApi.OnCheckCallBack.class, saved), mine);
		assertEquals(true, await(saved));
		assertEquals("lib" + phone, account(api).getName());

		api.getVersion(into(GetApi.OnGetVersionCallBack.class, version));
		VersionEntity v = (VersionEntity) await(version);
		assertTrue(v.getVersionshow().length() > 0 && v.getUpdateurl().startsWith(StubServer.start()));
	}

	@Test
	public void refusesBadFormsWrongCodesAndWrongPasswords() {
		UserApi api = new UserApi(activity);
		Object[] none = new Object[1], reg = new Object[1], login = new Object[1];
		UserApi.OnStateListener never = into(UserApi.OnStateListener.class, none);
		api.toReg("12345", "secret1", "1", "secret1", never);
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		api.toReg("13900000009", "secret1", "", "secret1", never);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		api.toReg("13900000009", "123", "1", "123", never);
		assertEquals("密码长度为6-16位", ShadowToast.getTextOfLatestToast());
		api.toReg("13900000009", "secret1", "1", "secret2", never);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		api.toLogin("13800000001", "", "", "", never);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertEquals(null, none[0]);

		api.toReg("139" + String.valueOf(System.nanoTime()).substring(0, 8), "secret1", "000000x", "secret1",
				into(UserApi.OnStateListener.class, reg));
		assertEquals(false, await(reg));
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		api.toLogin("13800000001", "wrong-pw", "", "", into(UserApi.OnStateListener.class, login));
		assertEquals(false, await(login));
	}
}
