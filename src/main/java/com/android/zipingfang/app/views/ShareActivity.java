/*
 * Runs an OAuth2 authorization-code login inside a full-screen WebView. setUp calls init, which
 * reads the app id and secret key from the launching Intent, builds the authorization URL from the
 * app id, and shows and loads it. The inner WebViewClient checks each navigation. When the
 * redirect carrying a code arrives, it posts the code, a fixed client id and the secret key to the
 * token endpoint through NetworkUtil and logs the outcome. The token response is only logged, not
 * stored.
 */
package com.android.zipingfang.app.views;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.zipingfang.app.base.BaseActivity;
import com.android.zipingfang.app.constant.Config;
import com.android.zipingfang.app.net.HttpCallBack;
import com.android.zipingfang.app.net.HttpResult;
import com.android.zipingfang.app.net.NetworkManager;
import com.android.zipingfang.app.net.NetworkUtil;
import com.android.zipingfang.app.util.MyLog;

public class ShareActivity extends BaseActivity{
	private WebView mWebView;
	private String mUrl="";
	/**
	 * Both are read from the Intent extras "appid" and "appsecretkey". A missing extra leaves
	 * null, which string concatenation turns into the text "null".
	 */
	private String mAppid,mAppSecretKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// No view is built here; the WebView is created when setUp runs init.
		super.onCreate(savedInstanceState);
	}
	
	private void init(){
		mAppid = getIntent().getStringExtra("appid");
		mAppSecretKey = getIntent().getStringExtra("appsecretkey");
		mWebView = new WebView(this);
		WebSettings wvSetting = mWebView.getSettings();
		
		// JavaScript is on for the authorization page, while form data and passwords are not saved
		// by the WebView.
		wvSetting.setJavaScriptEnabled(true);
		wvSetting.setSaveFormData(false);
		wvSetting.setSavePassword(false);
		// This is the inner subclass below, not the platform class, so its URL interception
		// applies.
		mWebView.setWebViewClient(new WebViewClient());
		mUrl = "https://www.douban.com/service/auth2/auth?client_id="+mAppid
				+"&redirect_uri=https://www.example.com/back&response_type=code&scope=shuo_basic_r,shuo_basic_w,douban_basic_common";
		MyLog.e("请求的url", "==========>"+mUrl);
		// The WebView becomes the content view before loading, so the page renders as soon as it
		// arrives.
		setContentView(mWebView);
		mWebView.loadUrl(mUrl);
	}
	
	
	@Override
	protected void initView() {
		
		
	}

	@Override
	protected void addListener() {
		
	}

	@Override
	protected void onClickEvent(View v) {
		
	}

	@Override
	protected void setUp() {
		init();
		
	}
	
	class WebViewClient extends android.webkit.WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Redirect back from the authorization page: exchange the code for a token
			if(url.contains("www.example.com/back?code")){
				NetworkUtil.requestTask(new HttpCallBack() {
					
					@Override
					public void onTaskStart() {
						
					}
					
					@Override
					public HttpResult onTaskRunning(int requestCode) {
						// The code is the text after the first "="; for a URL ending in
						// "?code=abc", split("=")[1] is "abc".
						return NetworkManager.post(mContext, "client_id=YOUR_DOUBAN_CLIENT_ID" +
								"&client_secret="+mAppSecretKey +
								"&redirect_uri=https://www.example.com/back&grant_type=authorization_code" +
								"&code="+url.split("=")[1], Config.DOUBAN_API + "/service/auth2/token?", false);
					}
					
					@Override
					public void onSucessfull(int requestCode, String result) {
						// Only the length of the response is logged, not its contents.
						MyLog.e("授权返回值", "===========>"+(result == null ? "null" : "length=" + result.length()));
					}
					
					@Override
					public void onFailure(int requestCode, String result) {
						MyLog.e("授权失败", "===========>"+result);
					}
					
					@Override
					public void onCancelled() {
						
					}
				});
	    	}
			MyLog.e("请求的url", "=============>"+url);
			// Every URL, the redirect included, is loaded in this same WebView, and returning true
			// stops the system from opening it elsewhere.
			view.loadUrl(url);
			return true;
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			// Focus goes back to the WebView after each finished page.
			mWebView.requestFocus();
			super.onPageFinished(view, url);
		}
		
	}
	
}
