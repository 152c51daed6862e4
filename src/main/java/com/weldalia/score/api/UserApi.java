/*
 * Runs the login, registration and password-reset requests through NetworkUtil.requestTask, with a
 * loading dialog shown while each one runs. Each method posts a PostValues form to a Constants URL
 * and passes the raw result string to the caller's RequestCallback on success or failure;
 * cancellation only hides the dialog. Input checks and reading the result are left to the caller,
 * as LoginRegApi does them.
 */
package com.weldalia.score.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.weldalia.score.constants.Constants;
import com.weldalia.score.net.HttpCallBack;
import com.weldalia.score.net.HttpResult;
import com.weldalia.score.net.NetworkManager;
import com.weldalia.score.net.NetworkUtil;
import com.weldalia.score.net.PostValues;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DialogUtil;

public class UserApi {

	/**
	 * Must be an Activity, since both dialog helpers cast it.
	 */
	private Context mContext;

	/**
	 * Created once per instance; LoginRegApi builds a new UserApi for each request, so each of its
	 * requests gets its own dialog.
	 */
	private Dialog mDialog_load;

	public UserApi(Context mContext) {
		super();
		this.mContext = mContext;
		initDialog();
	}

	private void initDialog() {
		mDialog_load = new DialogUtil(mContext).getLoadDialog();
	}

	private void showDialog() {
		if (!((Activity) mContext).isFinishing()) {
			if (mDialog_load != null) {
				if (!mDialog_load.isShowing())
					mDialog_load.show();
			}
		}
	}

	private void dismissDialog() {
		// Skipped once the activity is finishing, which happens after LoginRegApi's registration
		// success path calls finish before this runs.
		if (!((Activity) mContext).isFinishing()) {
			if (mDialog_load != null) {
				if (mDialog_load.isShowing())
					mDialog_load.dismiss();
			}
		}
	}

	// 登录
	public void login(final RequestCallback requestCallback,
			final String username, final String password) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				// Like the reg and forget forms, the login form is built from the arguments alone,
				// without the context.
				return NetworkManager.post(mContext,
						PostValues.login(username, password), Constants.LOGIN,
						false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				// In all three methods here the callback runs before the dialog is hidden, so the
				// dialog is still showing while the caller handles the result.
				requestCallback.onSuccess(result);
				dismissDialog();
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);
				dismissDialog();
			}

			@Override
			public void onCancelled() {
				dismissDialog();
			}
		});
	}

	// 注册
	public void reg(final RequestCallback requestCallback,
			final String username, final String password, final String email,
			final String nickname) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				// nickname is sent as its own field; LoginRegApi passes the username for it.
				return NetworkManager.post(mContext,
						PostValues.reg(username, password, email, nickname),
						Constants.REG, false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
				dismissDialog();
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);
				dismissDialog();
			}

			@Override
			public void onCancelled() {
				dismissDialog();
			}
		});
	}

	// 忘记密码
	public void forget(final RequestCallback requestCallback,
			final String email) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext, PostValues.forget(email),
						Constants.FORGET, false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
				dismissDialog();
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);
				dismissDialog();
			}

			@Override
			public void onCancelled() {
				dismissDialog();
			}
		});

	}

}
