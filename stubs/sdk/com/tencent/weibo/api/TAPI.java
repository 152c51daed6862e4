/* Stand-in for the Tencent Weibo SDK's status API: no network; every post is accepted. */
package com.tencent.weibo.api;

import com.tencent.weibo.oauthv1.OAuthV1;

public class TAPI {
	public TAPI(String oauthVersion) {
	}

	/** Answers as the service does for an accepted post. */
	public String add(OAuthV1 oAuth, String format, String content, String clientip) {
		return "{\"ret\":0,\"errcode\":0,\"msg\":\"ok\",\"data\":{\"id\":\"" + System.currentTimeMillis()
				+ "\",\"time\":" + System.currentTimeMillis() / 1000 + "}}";
	}

	public void shutdownConnection() {
	}
}
