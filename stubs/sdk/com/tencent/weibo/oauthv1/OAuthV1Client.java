/* Stand-in for the Tencent Weibo SDK's OAuth 1.0 client: no network; tokens are derived from the keys. */
package com.tencent.weibo.oauthv1;

public class OAuthV1Client {
	public static OAuthV1 requestToken(OAuthV1 oAuth) {
		oAuth.setOauthToken("request" + oAuth.getOauthConsumerKey());
		return oAuth;
	}

	/** Trades the approved request token (its verifier) for an access token. */
	public static OAuthV1 accessToken(OAuthV1 oAuth) {
		oAuth.setOauthToken("access" + oAuth.getOauthVerifier());
		return oAuth;
	}
}
