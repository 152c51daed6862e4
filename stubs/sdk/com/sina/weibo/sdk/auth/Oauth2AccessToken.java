/* Stand-in for the Sina Weibo SDK's access token: parsed from the token answer, no network. */
package com.sina.weibo.sdk.auth;

import org.json.JSONException;
import org.json.JSONObject;

public class Oauth2AccessToken {
	private String mToken = "";
	private String mUid = "";

	/** Returns null when the answer is not a token. */
	public static Oauth2AccessToken parseAccessToken(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			Oauth2AccessToken token = new Oauth2AccessToken();
			token.mToken = obj.getString("access_token");
			token.mUid = obj.getString("uid");
			return token;
		} catch (JSONException e) {
			return null;
		}
	}

	public boolean isSessionValid() {
		return mToken.length() > 0;
	}

	public String getToken() {
		return mToken;
	}

	public String getUid() {
		return mUid;
	}
}
