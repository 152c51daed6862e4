/*
 * Stand-in for the Renren SDK's client: no network, no login page. A login completes at once with a user id
 * derived from the app id and this device.
 */
package com.renn.rennsdk;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

public class RennClient {
	private static RennClient sInstance;
	private String mAppId;
	private Long mUid;
	private AccessToken mAccessToken;
	private LoginListener mLoginListener;

	public interface LoginListener {
		void onLoginSuccess();

		void onLoginCanceled();
	}

	public static synchronized RennClient getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new RennClient();
		}
		return sInstance;
	}

	public void init(String appId, String apiKey, String secretKey) {
		mAppId = appId;
	}

	public void setScope(String scope) {
	}

	public void setTokenType(String tokenType) {
	}

	public void setLoginListener(LoginListener listener) {
		mLoginListener = listener;
	}

	public void login(Activity activity) {
		String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		mUid = Long.valueOf(Math.abs((long) (mAppId + device).hashCode()));
		mAccessToken = new AccessToken("renren" + mUid);
		if (mLoginListener != null) {
			mLoginListener.onLoginSuccess();
		}
	}

	public boolean isAuthorizeValid() {
		return mAccessToken != null;
	}

	public Long getUid() {
		return mUid;
	}

	public AccessToken getAccessToken() {
		return mAccessToken;
	}

	public RennService getRennService() {
		return new RennService();
	}
}
