/*
 * Checks login, registration and password-reset input on the caller's side, then passes the
 * request to UserApi and turns its raw response into toasts and screen changes. Each method runs
 * its StringUtil checks first, and the && chain stops at the first check that fails, so nothing is
 * sent unless all checks pass. Response helpers decide from the result string whether the request
 * succeeded, and a network failure only shows a toast.
 */
package com.weldalia.score.api;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.base.ActivityManager;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.rightmenu.ForGetActivity;
import com.weldalia.score.rightmenu.LoginActivity;
import com.weldalia.score.rightmenu.RegActivity;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.StringUtil;

public class LoginRegApi {

	/**
	 * Used for validation, toasts and starting activities; reg's success path casts it to
	 * BaseSlideActivity, so callers of reg must pass such an activity.
	 */
	private Context mContext;

	public LoginRegApi(Context mContext) {
		super();
		this.mContext = mContext;
	}

	// 登录操作
	public void login(String username, String password) {
		if (StringUtil.checkUsername(mContext, username)
				&& StringUtil.checkPwd(mContext, password)) {
			new UserApi(mContext).login(new RequestCallback() {
				@Override
				public void onSuccess(String result) {
					if (Response.login(mContext, result)) {
						Messager.showToast(mContext, R.string.login_suc_tip,
								Toast.LENGTH_SHORT);
						 // These pops run only when Response.login accepts the result; a rejected
						 // login leaves the screens open and shows no toast from this code.
						 ActivityManager.getInstance().popActivity(RegActivity.class);
						 ActivityManager.getInstance().popActivity(ForGetActivity.class);
						 ActivityManager.getInstance().popActivity(LoginActivity.class);
					}
				}

				@Override
				public void onFailed(String result) {
					Messager.showToast(mContext, R.string.load_error,
							Toast.LENGTH_SHORT);
				}
			}, username, password);
		}
	}

	// 注册操作
	public void reg(String username, String email, String password,
			String repassword) {
		if (StringUtil.checkUsername(mContext, username)
				&& StringUtil.isEmail(mContext, email)
				&& StringUtil.checkRegPwd(mContext, password, repassword)) {
			// The username fills both the username and the nickname argument of UserApi.reg, so it
			// is sent twice.
			new UserApi(mContext).reg(new RequestCallback() {
				@Override
				public void onSuccess(String result) {
					if (Response.reg(mContext, result)) {
						Messager.showToast(mContext, R.string.reg_suc_tip,
								Toast.LENGTH_SHORT);
						Intent intent = new Intent(mContext,
								LoginActivity.class);
						// LoginActivity is started before the current screen is finished; the cast
						// throws ClassCastException if mContext is not a BaseSlideActivity.
						mContext.startActivity(intent);
						((BaseSlideActivity) mContext).finish();
					}
				}

				@Override
				public void onFailed(String result) {
					Messager.showToast(mContext, R.string.load_error,
							Toast.LENGTH_SHORT);
				}
			}, username, password, email, username);
		}
	}

	// 忘记密码操作
	public void forgetpassword(String email) {
		// Both the format check and the non-empty check must pass, or no request is sent.
		if (StringUtil.isEmail(mContext, email) && !"".equals(email)) {
			new UserApi(mContext).forget(new RequestCallback() {
				@Override
				public void onSuccess(String result) {
					// Unlike login and reg, a response rejected here gets its own failure toast.
					if (Response.checkTalk(mContext, result)) {
						Messager.showToast(mContext, "请求成功.请登录邮箱",
								Toast.LENGTH_SHORT);
					} else {
						Messager.showToast(mContext, R.string.submit_failed_tip,
								Toast.LENGTH_SHORT);
					}
				}

				@Override
				public void onFailed(String result) {
					Messager.showToast(mContext, "网络错误", Toast.LENGTH_SHORT);
				}
			}, email);
		}
	}
}
