/* Stand-in for the Sina Weibo SDK's web authorisation: no network, no login page; the user approves at once. */
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

public class WeiboAuth {
	private Context mContext;
	private String mAppKey;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		mContext = context;
		mAppKey = appKey;
	}

	/** Completes at once with an authorisation code: a user id derived from the app key and this device. */
	public void authorize(WeiboAuthListener listener, int type) {
		String device = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		Bundle values = new Bundle();
		values.putString("code", String.valueOf(Math.abs((long) (mAppKey + device).hashCode())));
		listener.onComplete(values);
	}
}
