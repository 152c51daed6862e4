package com.android.zipingfang.app.callback;

import com.android.zipingfang.app.entity.OauthEntity;

/**
 * Receives the outcome of a third-party login, with the request code identifying the request.
 */
public interface OnOauthLoginStateListener
{
	/**
	 * 登陆结果回调.
	 * 
	 * @param requestCode
	 *            请求码
	 * @param result
	 *            授权结果
	 * @param mOauthEntity
	 *            授权信息对象.
	 * @param msg
	 *            提示信息.
	 */
	public void OnState(int requestCode, boolean result,OauthEntity mOauthEntity, String msg);

}
