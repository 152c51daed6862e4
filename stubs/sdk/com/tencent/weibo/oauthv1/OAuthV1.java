/* Stand-in for the Tencent Weibo SDK's OAuth 1.0 state (request token, verifier, openid). */
package com.tencent.weibo.oauthv1;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class OAuthV1 implements Serializable {
	private static final long serialVersionUID = 1L;
	private String oauthCallback;
	private String oauthConsumerKey = "";
	private String oauthConsumerSecret = "";
	private String oauthToken = "";
	private String oauthVerifier = "";
	private String openid = "";

	public OAuthV1(String oauthCallback) {
		this.oauthCallback = oauthCallback;
	}

	public List<String> getParamsList() {
		return Arrays.asList("oauth_callback=" + oauthCallback, "oauth_consumer_key=" + oauthConsumerKey);
	}

	public String getOauthConsumerKey() {
		return oauthConsumerKey;
	}

	public void setOauthConsumerKey(String oauthConsumerKey) {
		this.oauthConsumerKey = oauthConsumerKey;
	}

	public void setOauthConsumerSecret(String oauthConsumerSecret) {
		this.oauthConsumerSecret = oauthConsumerSecret;
	}

	public String getOauthToken() {
		return oauthToken;
	}

	public void setOauthToken(String oauthToken) {
		this.oauthToken = oauthToken;
	}

	public String getOauthVerifier() {
		return oauthVerifier;
	}

	public void setOauthVerifier(String oauthVerifier) {
		this.oauthVerifier = oauthVerifier;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}
}
