/*
 * Stand-in for the QQ connect SDK: no network, no QQ client. A login completes at once with an openid
 * derived from the app id and this device; requests answer as accepted (ret 0).
 */
package com.tencent.tauth;

import java.util.HashMap;

import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

public class Tencent {
	private String mAppId;
	private String mOpenId;
	private String mAccessToken;

	private Tencent(String appId) {
		mAppId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		mOpenId = Integer.toHexString((mAppId + device).hashCode()).toUpperCase();
		mAccessToken = "qq" + mOpenId;
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("ret", 0);
		values.put("openid", mOpenId);
		values.put("access_token", mAccessToken);
		values.put("expires_in", 7776000);
		listener.onComplete(new JSONObject(values));
		return 0;
	}

	public int reAuth(Activity activity, String scope, IUiListener listener) {
		return login(activity, scope, listener);
	}

	public void logout(Context context) {
		mOpenId = null;
		mAccessToken = null;
	}

	public boolean isSessionValid() {
		return mAccessToken != null;
	}

	public String getOpenId() {
		return mOpenId;
	}

	/** The user info answer carries a name derived from the openid and an empty avatar address. */
	public void requestAsync(String graphPath, Bundle params, String httpMethod, IRequestListener listener, Object state) {
		HashMap<String, Object> response = new HashMap<String, Object>();
		response.put("ret", 0);
		response.put("msg", "");
		if ("user/get_simple_userinfo".equals(graphPath)) {
			response.put("nickname", "qq" + mOpenId);
			response.put("figureurl_qq_2", "");
		}
		listener.onComplete(new JSONObject(response), state);
	}

	/** Logins complete at once, so there is no pending result to take. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
