/* Stand-in for the Sina Weibo SDK's users API: no network; the profile is derived from the user id. */
package com.sina.weibo.sdk.openapi.legacy;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {
	public UsersAPI(Oauth2AccessToken accessToken) {
	}

	/** Answers with the user's name and an empty avatar address. */
	public void show(long uid, RequestListener listener) {
		listener.onComplete("{\"id\":" + uid + ",\"name\":\"weibo" + uid + "\",\"profile_image_url\":\"\"}");
	}
}
