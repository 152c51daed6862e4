/*
 * Stand-in for the Tencent Weibo SDK's authorisation page: no page, no network. The user approves at once:
 * the "oauth" extra comes back with a verifier and an openid derived from the app key and this device,
 * under result code 1.
 */
package com.tencent.weibo.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.tencent.weibo.oauthv1.OAuthV1;

public class OAuthV1AuthorizeWebView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OAuthV1 oAuth = (OAuthV1) getIntent().getSerializableExtra("oauth");
		String device = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		String openid = Integer.toHexString((oAuth.getOauthConsumerKey() + device).hashCode()).toUpperCase();
		oAuth.setOpenid(openid);
		oAuth.setOauthVerifier("verifier" + openid);
		Intent data = new Intent();
		data.putExtra("oauth", oAuth);
		setResult(1, data);
		finish();
	}
}
