/*
 * Stand-in for the Sina Weibo SDK's request runner: no network. It answers as the token endpoint does:
 * the user id is the authorisation code, the token is derived from it.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.auth.WeiboParameters;

public class AsyncWeiboRunner {
	public static void request(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
		String uid = params.getValue("code");
		listener.onComplete("{\"access_token\":\"sina" + uid + "\",\"uid\":\"" + uid + "\",\"expires_in\":\"86400\"}");
	}
}
