/*
 * Wraps several social SDKs behind one object that signs a user in and posts the text set by
 * setShareContent to Sina Weibo, QQ, Tencent Weibo, WeChat and Renren, with Douban handed to
 * ShareActivity. A caller gets the shared instance from getInstances, registers keys per service
 * with setApiKey, stores content with setShareContent, then calls login or share with a type code
 * and an OnOauthLoginStateListener. SDK callbacks and worker threads pass results to mHandler and
 * mPublicHandler. Those handlers show toasts, build an OauthEntity for the listener, and post the
 * content afterwards when mIsNeedShare is set. Keys live in static fields, while tokens, clients
 * and the current listener live on the instance and are overwritten by each call.
 */
package com.android.zipingfang.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.zipingfang.app.callback.OnOauthLoginStateListener;
import com.android.zipingfang.app.constant.Config;
import com.android.zipingfang.app.entity.OauthEntity;
import com.android.zipingfang.app.net.UpdateApi;
import com.android.zipingfang.app.views.ShareActivity;
import com.renn.rennsdk.RennClient;
import com.renn.rennsdk.RennExecutor;
import com.renn.rennsdk.RennResponse;
import com.renn.rennsdk.exception.RennException;
import com.renn.rennsdk.param.BatchUserParam;
import com.renn.rennsdk.param.PutFeedParam;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.UsersAPI;
import com.sina.weibo.sdk.utils.LogUtil;
import com.sina.weibo.sdk.utils.UIUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.weibo.api.TAPI;
import com.tencent.weibo.oauthv1.OAuthV1;
import com.tencent.weibo.oauthv1.OAuthV1Client;
import com.tencent.weibo.webview.OAuthV1AuthorizeWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用本类进行第三方应用分享和授权登陆
 */
public class ShareUtil implements OnOauthLoginStateListener{
	public static final String TAG = "授权分享";
	/** 新浪微博授权登陆后返回的code */
	private String mCode = "";
	/** 分享的内容 */
	private String mContent ="";
	/**
	 * Title and link are replaced only when setShareContent gets non-empty content; mTitle becomes
	 * the Renren feed title, and mUrl becomes the QQ share link and the Renren action and target
	 * urls.
	 */
	private String mTitle="";
	private String mUrl="";
	/** 新浪http协议验证使用的url地址，在应用网站可设置，主要用来回调*/
	private static String REDIRECT_URL = "http://www.sina.com";
	private IWeiboShareAPI mWeiboShareAPI = null;
	/** 新浪微博换取token成功 */
	private static final int MSG_FETCH_TOKEN_SUCCESS = 1;
	/** 新浪微博换取token失败 */
	private static final int MSG_FETCH_TOKEN_FAILED = 2;
	/** 腾讯微博默认请求授权回调地址 */
	private String oauthCallback = "null";
	
	//=================appsecretkey=================
	public static String QQ_APPID;
	
	/**
	 * Like QQ_APPID, these keys are static, so values set by setApiKey on any instance are seen by
	 * all; checkInit tests them for null to decide whether a type was registered.
	 */
	public static String RENREN_APPID;
	public static String RENREN_APIKEY;
	public static String RENREN_APISECRET;
	
	public static String SINAWB_APPID;
	public static String SINAWB_APPSECRETKEY;
	
	public static String WX_APPID;
	
	public static String TENCENTWB_APPID;
	public static String TENCENTWB_APPSECRETKEY;
	
	public static String DOUBAN_APIID;
	public static String DOUBAN_APISECRET;
	//=================appsecretkey=================
	
	//================token================
	private Oauth2AccessToken mAccessToken;
	//================token================
	
	public static int STYLE_NORMAL = 2;
	public static int STYLE_RIGHT_BOTTOM = 1;
	
	//=========腾讯微博授权使用============
	private OAuthV1 mOAuth;
	/**
	 * mOAuth first holds the request token fetched by the worker thread in setApiKey, then the
	 * access token obtained in shareQQWb; share(TENCENTWB) reads its token and verifier to choose
	 * between waiting, authorizing and posting.
	 */
	private TAPI mTApi;
	
	
	//===========腾讯微博=================
	
	//============腾讯QQ=============
	public Tencent mTencent;
	//============腾讯QQ=============
	
	//===========微信==================
	private IWXAPI mApi;
	//===========每次登陆中回调==============================
	private OnOauthLoginStateListener mOnLoginStateListener;
	
	/**
	 * Single instance handed out by getInstances; the constructor is public, so an instance made
	 * with new has its own tokens and clients but shares the static keys.
	 */
	private static ShareUtil mShareUtil;
	//============renren=================
	private RennClient rennClient;
	
	/**
	 * Built only in setApiKey(SINAWB), and login(SINAWB) calls it, so that registration must
	 * happen first.
	 */
	private WeiboAuth mWeiboAuth;
	/**
	 * Set by login and forced to true by share; the handlers and shareQQ, shareQQWb and
	 * shareRenren read it to decide whether a completed sign-in is followed by a post.
	 */
	private boolean mIsNeedShare;
	/**
	 * Replaced on each getInstances call; the QQ, Tencent Weibo, Renren and Douban login paths
	 * cast it to Activity, so it must be one when those run.
	 */
	private Context mContext;
	/**
	 * Written by the request-token thread in setApiKey and read on the main thread by share, hence
	 * volatile; it is reset to false each time a new request starts.
	 */
	private volatile boolean mTokenRequestFailed;
	//===========第三方登陆类型===================
	public static final int SINAWB = 1;
	/**
	 * Type codes taken by setApiKey, login, share and checkInit; TENCENTWB (3) and DOUBAN (7) are
	 * also the request codes given to startActivityForResult, so their results return to the
	 * activity's onActivityResult under those values.
	 */
	public static final int QQ = 2;
	public static final int TENCENTWB = 3;
	public static final int WXFRIEND = 4;
	public static final int WXPOST = 5;
	public static final int RENREN = 6;
	public static final int DOUBAN = 7;
	
	/**
	 * Receives the Sina token result from fetchTokenAsync. It is built with the no-argument
	 * Handler constructor, as is mPublicHandler, so both run on the looper of the thread that
	 * created this object. On success it loads the profile with UsersAPI.show, whose completion
	 * copies the token, uid, name and profile_image_url into a Bundle and forwards it as
	 * PUBLIC_MSG_LOGIN_SUCCESS; profile request failures go straight to the listener as SINAWB
	 * with false.
	 */
	private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
              case MSG_FETCH_TOKEN_SUCCESS:
                  Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();
                  UsersAPI usersAPI = new UsersAPI(mAccessToken);
                  usersAPI.show(Long.valueOf(mAccessToken.getUid()), new RequestListener() {
					@Override
					public void onComplete4binary(ByteArrayOutputStream responseOS) {
					}
					@Override
					public void onIOException(IOException e) {
						if(mOnLoginStateListener!=null)
							mOnLoginStateListener.OnState(SINAWB, false, null, e.getMessage());
					}
					@Override
					public void onError(WeiboException e) {
						if(mOnLoginStateListener!=null)
							mOnLoginStateListener.OnState(SINAWB, false, null, e.getMessage());
					}
					@Override
					public void onComplete(String response) {
						Message msg = new Message();
					  Bundle bundle = new Bundle();
					  try {
						JSONObject resp = new JSONObject(response);
						bundle.putString("token", mAccessToken.getToken());
						bundle.putString("id", mAccessToken.getUid());
						bundle.putString("name", resp.getString("name"));
						bundle.putString("icon", resp.getString("profile_image_url"));
						MyLog.e("新浪微博授权成功", "============>"+response);
						msg.setData(bundle);
						msg.what = PUBLIC_MSG_LOGIN_SUCCESS;
						mPublicHandler.sendMessage(msg);
					  } catch (JSONException e) {
						e.printStackTrace();
						}
                  	  }
               });
                  break;
              case MSG_FETCH_TOKEN_FAILED:
                  Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
                  break;
            }
        };
    };
	
    private Handler handler = new Handler();
    
	//================public_msg=================
	private static final int PUBLIC_MSG_SHARE_FAIL = 0;
	private static final int PUBLIC_MSG_SHARE_SUCCESS = 1;
	private static final int PUBLIC_MSG_SHARE_REPEAT = 2;
	private static final int PUBLIC_MSG_WEIBO_SHARE = 3;
	private static final int PUBLIC_MSG_QQ_SHARE = 4;
	private static final int PUBLIC_MSG_LOGIN_SUCCESS = 5;
	
	/**
	 * Dispatches results on the creating thread. QQ and Sina sign-in data become OauthEntity
	 * objects for the listener, the three share outcome codes become toasts, and
	 * PUBLIC_MSG_WEIBO_SHARE re-enters share(TENCENTWB) for its one-second retry loop.
	 */
	private Handler mPublicHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case PUBLIC_MSG_QQ_SHARE:
				// msg.obj is the map built in login's QQ callback: values is the login result
				// holding openid and access_token, and arg0 is the get_simple_userinfo reply
				// holding nickname and figureurl_qq_2.
				HashMap<String, Object> hashMap = (HashMap<String, Object>) msg.obj;
				JSONObject values = (JSONObject) hashMap.get("values");
				JSONObject userInfo=(JSONObject) hashMap.get("arg0");
				try {
					OauthEntity oauthEntity = new OauthEntity();
					oauthEntity.setId(values.getString("openid"));
					oauthEntity.setToken(values.getString("access_token"));
					oauthEntity.setName(userInfo.getString("nickname"));
					oauthEntity.setIcon(userInfo.getString("figureurl_qq_2"));
					// The listener is called here without a null check, so a QQ login must be
					// given a non-null listener.
					mOnLoginStateListener.OnState(QQ, true, oauthEntity,"");
					if(mIsNeedShare){
						shareQQ(mContent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case PUBLIC_MSG_LOGIN_SUCCESS:
				Bundle bundle = msg.getData();
	    	    if(mOnLoginStateListener!=null){
	    	    	OauthEntity oauthEntity = new OauthEntity();
	    	    	oauthEntity.setToken(bundle.getString("token"));
		    	    oauthEntity.setId(bundle.getString("id"));
		    	    oauthEntity.setName(bundle.getString("name"));
		    	    oauthEntity.setIcon(bundle.getString("icon"));
	    	    	mOnLoginStateListener.OnState(SINAWB, true, oauthEntity,"");
	    	    }
	    	    if(mIsNeedShare){
					shareWeibo(mContent);
				}
				break;
			case PUBLIC_MSG_SHARE_FAIL:
				Messager.showToast(mContext, "分享失败", Toast.LENGTH_SHORT);
				break;
			case PUBLIC_MSG_SHARE_SUCCESS:
				Messager.showToast(mContext, "分享成功", Toast.LENGTH_SHORT);
				break;
			case PUBLIC_MSG_SHARE_REPEAT:
				Messager.showToast(mContext, "您分享相同的内容太频繁了", Toast.LENGTH_SHORT);
				break;
			case PUBLIC_MSG_WEIBO_SHARE:
				// Passes the current listener back in, so the retried call keeps reporting to the
				// same caller.
				share(TENCENTWB, mOnLoginStateListener);
				break;

			default:
				break;
			}
		};
	};
	//================public_msg=================
	
	
	
	public static synchronized ShareUtil getInstances(Context context){
		// Lazily creates one shared instance under the class lock; later calls keep its tokens and
		// clients but replace mContext with the caller's context.
		if(mShareUtil == null){
			mShareUtil = new ShareUtil(context);
			
		}
		mShareUtil.mContext = context;
		return mShareUtil;
	}
	
	public ShareUtil(Context context){
		this.mContext = context;
	}
	
	
	/**
	 * 设置apikey
	 * @param loginType 第三方登陆类型（ShareUtil类中型号）
	 * @param appid
	 * @param apikey
	 * @param secretKey
	 * @param callback 请求授权回调地址
	 */
	public void setApiKey(int loginType,String appid,String apikey,String secretKey,String callback)
	{
		// Stores the keys for one service and creates its SDK client once. For QQ, WeChat and
		// Renren a later call updates the static keys but keeps the existing client, and Tencent
		// Weibo starts a new token request only if mOAuth is null. Douban only stores keys, which
		// login later passes to ShareActivity.
		switch (loginType) {
		case SINAWB:
			REDIRECT_URL = callback;
			SINAWB_APPID = appid;
			SINAWB_APPSECRETKEY = secretKey;
			// Rebuilt on every SINAWB call with the callback as the redirect url; REDIRECT_URL is
			// static, and fetchTokenAsync later sends this same value.
			mWeiboAuth = new WeiboAuth(mContext, SINAWB_APPID, REDIRECT_URL, SINASCOPE);
			break;
		case QQ:
			QQ_APPID = appid;
			if(mTencent == null){
				MyLog.e("QQ初始化", "============>");
				mTencent = Tencent.createInstance(QQ_APPID, mContext);
			
			}
			break;
		case TENCENTWB:
			TENCENTWB_APPID = appid;
			TENCENTWB_APPSECRETKEY = apikey;
			if(mOAuth == null){
				MyLog.e("腾讯微博初始化", "============="+">"+TENCENTWB_APPID);
				mTokenRequestFailed = false;
				// Fetches the OAuth v1 request token off the main thread; share(TENCENTWB) polls
				// mOAuth until this finishes or sets mTokenRequestFailed.
				new Thread(new Runnable() {
					@Override
					public void run() {
						mOAuth = new OAuthV1(oauthCallback);
						mOAuth.setOauthConsumerKey(TENCENTWB_APPID);
						mOAuth.setOauthConsumerSecret(TENCENTWB_APPSECRETKEY);
						try {
							MyLog.e("腾讯微博请求允许授权", "==========>"+mOAuth.getParamsList());
							// A failure clears mOAuth and is reported by share(TENCENTWB), which
							// then stops retrying.
							mOAuth= OAuthV1Client.requestToken(mOAuth);
							MyLog.e("腾讯微博获得允许授权码", "==========>"+mOAuth.getOauthToken());
						}catch(Exception e){
							e.printStackTrace();
							mOAuth = null;
							mTokenRequestFailed = true;
						}
					}
				}).start();
				
			}
			break;
		case WXFRIEND:
		case WXPOST:
			WX_APPID = appid;
			if(mApi == null){
				MyLog.e("微信初始化", "============="+">"+WX_APPID);
				// The app id goes to registerApp rather than to createWXAPI.
				mApi = WXAPIFactory.createWXAPI(mContext, null);
				mApi.registerApp(WX_APPID);
			}
			break;
		case RENREN:
			RENREN_APPID = appid;
			RENREN_APIKEY = apikey;
			RENREN_APISECRET = secretKey;
			if(rennClient == null){
				MyLog.e("人人初始化", "============="+">"+RENREN_APPID);
				rennClient = RennClient.getInstance(mContext);
				rennClient.init(RENREN_APPID, RENREN_APIKEY, RENREN_APISECRET);
				rennClient.setScope("read_user_blog read_user_photo read_user_status read_user_album read_user_comment read_user_share publish_blog publish_share send_notification photo_upload status_update create_album publish_comment publish_feed");
				rennClient.setTokenType("bearer");
			}
			break;
		case DOUBAN:
			DOUBAN_APIID = appid;
			DOUBAN_APISECRET = secretKey;
			break;
		default:
			break;
		}
	}

	
    /**
     * 设置分享内容，分享前先调用此方法设置分享内容
     * @param title 标题
     * @param content 分享内容
     * @param url 点击内容跳转的Url
     */
	public void setShareContent(String title,String content,String url){
		// Null or empty content clears mContent but keeps the previous title and url. For example,
		// after ("A","hi","u1") and then ("B","","u2"), mContent is "" while mTitle stays "A" and
		// mUrl stays "u1".
		if (content == null || "".equals(content)) {
			mContent = "";
		}else{
			mContent= content;
			mTitle = title;
			mUrl = url;
		}
	}
	
	/**
	 * 授权登陆
	 * @param loginType 分享类型（ShareUtil类中型号）
	 * @param listener 请求结果监听
	 */
	public void login(int loginType,boolean isNeedShare,OnOauthLoginStateListener listener){
		// Stores the share flag and listener that the asynchronous callbacks read later, so a
		// second login started before the first completes sends the first one's results to the new
		// listener.
		mIsNeedShare = isNeedShare;
		mOnLoginStateListener = listener;
		switch (loginType) {
		case SINAWB://新浪微博
			// 0: request an authorization code
			mWeiboAuth.authorize(new AuthListener(), 0);
			break;
		case QQ://腾讯QQ
			// doComplete runs after the QQ login dialog succeeds. It fetches the simple user info
			// and posts both JSON objects to mPublicHandler, where the OauthEntity is built. A
			// login error goes through BaseUiListener.onError instead.
			IUiListener qqListener = new BaseUiListener() {
				@Override
      			protected void doComplete(final JSONObject values) {
					MyLog.e("QQ授权成功", "============>"+values);
					Bundle params = new Bundle();
					mTencent.requestAsync("user/get_simple_userinfo", params,
	          		"POST", new IRequestListener() {
						
						@Override
						public void onUnknowException(Exception arg0, Object arg1) {
							mOnLoginStateListener.OnState(QQ, false, null, arg0.getMessage());
						}
						
						@Override
						public void onSocketTimeoutException(SocketTimeoutException arg0, Object arg1) {
							mOnLoginStateListener.OnState(QQ, false, null, arg0.getMessage());
						}
						
						@Override
						public void onNetworkUnavailableException(NetworkUnavailableException arg0, Object arg1) {
							mOnLoginStateListener.OnState(QQ, false, null, arg0.getMessage());
						}
						
						@Override
						public void onMalformedURLException(MalformedURLException arg0, Object arg1) {
							mOnLoginStateListener.OnState(QQ, false, null, arg0.getMessage());
						}
						
						@Override
						public void onJSONException(JSONException arg0, Object arg1) {
							mOnLoginStateListener.OnState(QQ, false, null, arg0.getMessage());
						}
						
						@Override
						public void onIOException(IOException arg0, Object arg1) {
							mOnLoginStateListener.OnState(QQ, false, null, arg0.getMessage());
						}
						
						@Override
						public void onHttpStatusException(HttpStatusException arg0, Object arg1) {
							mOnLoginStateListener.OnState(QQ, false, null, arg0.getMessage());
						}
						
						@Override
						public void onConnectTimeoutException(ConnectTimeoutException arg0, Object arg1) {
							mOnLoginStateListener.OnState(QQ, false, null, arg0.getMessage());
						}
						
						@Override
						public void onComplete(JSONObject arg0, Object arg1) {
							Message msg = new Message();
							HashMap<String, Object> hashMap=new HashMap<String, Object>();
							hashMap.put("values", values);
							hashMap.put("arg0", arg0);
							msg.obj=hashMap;
							msg.what=PUBLIC_MSG_QQ_SHARE;
							mPublicHandler.sendMessage(msg);
						}
					}, null);
				}
			};
			// mTencent exists only after setApiKey(QQ) has run.
			mTencent.login((Activity)mContext,QQSCOPE,qqListener);
			break;
		case TENCENTWB://腾讯微博
				Messager.showToast(mContext, "请先授权登陆", Toast.LENGTH_SHORT);
		  	  // The web view is given mOAuth, which must already hold the request token from
		  	  // setApiKey; share takes this path only once that token is non-empty.
		  	  Intent intent=new Intent(mContext,OAuthV1AuthorizeWebView.class);
			  // The result comes back through the activity's onActivityResult and is handled outside
			  // this class.
			  intent.putExtra("oauth", mOAuth);
			  intent.putExtra("isNeedShare", mIsNeedShare);
			  ((Activity)mContext).startActivityForResult(intent,TENCENTWB);
			break;
		case WXFRIEND://微信好友
			break;
		case WXPOST://微信朋友圈
			break;
		case RENREN://人人网
			// The login listener is set anew on each call. After sign-in it loads the user's name
			// and first avatar url with a batch user request, reports RENREN with true, and then
			// calls shareRenren, which posts only when mIsNeedShare is set.
			rennClient.setLoginListener(new RennClient.LoginListener() {
				@Override
				public void onLoginSuccess() {
					BatchUserParam param = new BatchUserParam();
					Long[] uids = { rennClient.getUid() };
					param.setUserIds(uids);
					try {
						rennClient.getRennService().sendAsynRequest(param, new RennExecutor.CallBack() {
							@Override
							public void onSuccess(RennResponse response) {
								MyLog.e("获取人人用户信息", "=========>"+response.toString());
								try {
									OauthEntity oauthEntity = new OauthEntity();
									oauthEntity.setId(rennClient.getUid().toString());
									oauthEntity.setToken(rennClient.getAccessToken().accessToken);
									// An empty response array leaves name and icon unset but still
									// reports success.
									if(response.getResponseArray().length()>0){
										oauthEntity.setName(response.getResponseArray().getJSONObject(0).getString("name"));
										oauthEntity.setIcon(response.getResponseArray().getJSONObject(0).getJSONArray("avatar").getJSONObject(0).getString("url"));
									}
									mOnLoginStateListener.OnState(RENREN, true, oauthEntity,"");
									shareRenren();
								} catch (JSONException e) {
									e.printStackTrace();
									mOnLoginStateListener.OnState(RENREN, false, null, e.getMessage());
								}
							}

							@Override
							public void onFailed(String errorCode, String errorMessage) {
								mOnLoginStateListener.OnState(RENREN, true, null,"");
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onLoginCanceled() {
					mOnLoginStateListener.OnState(RENREN, false, null,"");
				}
			});
			rennClient.login((Activity)mContext);
			
			break;
		case DOUBAN://豆瓣
			// Douban sign-in and sharing are left to ShareActivity; the result returns to the
			// caller's onActivityResult under request code DOUBAN.
			Intent intent1=new Intent(mContext,ShareActivity.class);
			intent1.putExtra("appid", DOUBAN_APIID);
			intent1.putExtra("appsecretkey", DOUBAN_APISECRET);
			((Activity)mContext).startActivityForResult(intent1,DOUBAN);
			break;
		default:
			break;
		}
	}
	/**
	 * 分享
	 * @param loginType 分享类型（ShareUtil类中型号）
	 * @return
	 */
	public boolean share(int loginType,OnOauthLoginStateListener listener){
		// share sets mIsNeedShare to true, so any sign-in it triggers ends with a post. It returns
		// false on every path; results reach the caller through the listener and toasts.
		mOnLoginStateListener = listener;
		mIsNeedShare = true;
		// A failed checkInit is only logged and the switch still runs; DOUBAN, which checkInit
		// never accepts, reaches the default branch and does nothing.
		if(!checkInit(loginType)){
			MyLog.e("分享错误", "请检查是否初始化Appid");
		}
		switch (loginType) {
		case SINAWB://新浪微博
			// With no Sina token yet, sharing goes through login, and PUBLIC_MSG_LOGIN_SUCCESS
			// calls shareWeibo once the token and profile arrive.
			if(mAccessToken == null||"".equals(mAccessToken.getToken())){
				login(SINAWB, mIsNeedShare, listener);
			}else{
				shareWeibo(mContent);
			}
			break;
		case QQ://腾讯QQ
			if(!mTencent.isSessionValid()){
				Messager.showToast(mContext, "请先授权登陆", Toast.LENGTH_SHORT);
				login(loginType, true, mOnLoginStateListener);
			}else{
				shareQQ(mContent);
			}
			break;
		case TENCENTWB://腾讯微博
			if(mOAuth==null||"".equals(mOAuth.getOauthToken())){
				if(mTokenRequestFailed){
					mPublicHandler.sendEmptyMessage(PUBLIC_MSG_SHARE_FAIL);
					if(mOnLoginStateListener!=null)
						mOnLoginStateListener.OnState(TENCENTWB, false, null, "");
					return false;
				}
				MyLog.e("腾讯微博再次请求允许授权", "==========>");
				// An empty or absent request token means the background thread started in
				// setApiKey has not finished; wait one second, then retry share(TENCENTWB) on the
				// main thread through PUBLIC_MSG_WEIBO_SHARE. This repeats once per second until
				// the token arrives or the request fails, and this path returns false.
				Config.executorService.execute(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(1000);
							mPublicHandler.sendEmptyMessage(PUBLIC_MSG_WEIBO_SHARE);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				});
				return false;
			}
			// A request token without a verifier starts web authorization. The listener passed is
			// this instance, whose OnState does nothing, so the caller's listener is replaced for
			// that step. When a verifier is present, the post goes ahead.
			if("".equals(mOAuth.getOauthVerifier())){
				MyLog.e("腾讯微博授权登陆", "==========>");
				login(loginType, mIsNeedShare, this);
			}else{
				MyLog.e("腾讯微博分享", "==========>");
				shareQQWb(mOAuth);
			}
			break;
		case WXFRIEND://微信好友
			MyLog.e("微信版本", "===========>"+mContent);
			// The plain text is handed to the installed WeChat app; WXFRIEND always targets a chat
			// session, and buildTransaction tags the request with a "text" prefix.
			if(mApi.isWXAppInstalled()){
				String sharecontent=mContent;
					WXTextObject localWXTextObject = new WXTextObject();
					localWXTextObject.text = mContent;
					WXMediaMessage msg = new WXMediaMessage();
					msg.mediaObject = localWXTextObject;
					msg.description = sharecontent;
				    SendMessageToWX.Req req = new SendMessageToWX.Req();
				    req.transaction = buildTransaction("text");
				    req.message = msg;
				    MyLog.e("微信版本", "===========>"+mApi.getWXAppSupportAPI());
				    	req.scene = SendMessageToWX.Req.WXSceneSession;
					mApi.sendReq(req);
			}else{
				Messager.showToast(mContext, "您没有安装微信,不能分享到微信", Toast.LENGTH_SHORT);
			}
			break;
		case WXPOST://微信朋友圈
			if(mApi.isWXAppInstalled()){
				String sharecontent=mContent;
					WXTextObject localWXTextObject = new WXTextObject();
					localWXTextObject.text = mContent;
					WXMediaMessage msg = new WXMediaMessage();
					msg.mediaObject = localWXTextObject;
					msg.description = sharecontent;
				    SendMessageToWX.Req req = new SendMessageToWX.Req();
				    req.transaction = buildTransaction("text");
				    req.message = msg;
				    MyLog.e("微信版本", "===========>"+mApi.getWXAppSupportAPI());
				    // older WeChat versions cannot post to the timeline
				    if(mApi.getWXAppSupportAPI()<553779201){
				    	req.scene = SendMessageToWX.Req.WXSceneSession;
				    }else
				    	req.scene = SendMessageToWX.Req.WXSceneTimeline;
					mApi.sendReq(req);
			}else{
				Messager.showToast(mContext, "您没有安装微信,不能分享到微信", Toast.LENGTH_SHORT);
			}
			break;
		case RENREN://人人网
			if(rennClient == null){
				// setApiKey(RENREN) has made no client on this instance, so there is none to sign in with
				Messager.showToast(mContext, "请先授权登陆", Toast.LENGTH_SHORT);
				mOnLoginStateListener.OnState(RENREN, false, null, "");
			}else{
				shareRenren();
			}
			break;
		default:
			break;
		}
		return false;
	}

	/** 
	 * 使用生成的用code换取OAuth2的Oauth2AccessToken。 
	 *  
	 * @param authCode 第一步中获取到的code 
	 * @param appSecret 微博开发平台上应用的App Secret 
	 */
	public void fetchTokenAsync(String authCode,String appSecret){
		// Second step of the Sina code flow, called from AuthListener: it posts the client id,
		// secret, code and static redirect url to the token endpoint. A valid token is stored in
		// mAccessToken and MSG_FETCH_TOKEN_SUCCESS is sent. Transport errors and binary replies
		// send MSG_FETCH_TOKEN_FAILED. A parsed but invalid token is only logged, so neither a
		// toast nor a listener call follows.
		WeiboParameters requestParams = new WeiboParameters();
        requestParams.add("client_id", SINAWB_APPID);
        requestParams.add("client_secret", appSecret);
        requestParams.add("grant_type", "authorization_code");
        requestParams.add("code", authCode);
        requestParams.add("redirect_uri", REDIRECT_URL);
        AsyncWeiboRunner.request(OAUTH2_ACCESS_TOKEN_URL, requestParams, "POST",
                new RequestListener() {
                    @Override
                    public void onComplete(String response) { 
                        LogUtil.d(TAG, "Response received");
                        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(response);
                        if (token != null && token.isSessionValid()) {
                           LogUtil.d(TAG, "Success!");
                           mAccessToken = token;
                           mHandler.obtainMessage(MSG_FETCH_TOKEN_SUCCESS).sendToTarget();
                        } else {
                            LogUtil.d(TAG, "Failed to receive access token");
                        }
                    }
                    @Override
                    public void onComplete4binary(ByteArrayOutputStream responseOS) {
                        LogUtil.e(TAG, "onComplete4binary...");
                        mHandler.obtainMessage(MSG_FETCH_TOKEN_FAILED).sendToTarget();
                    }
                    @Override
                    public void onIOException(IOException e) {
                        LogUtil.e(TAG, "onIOException： " + e.getMessage());
                        mHandler.obtainMessage(MSG_FETCH_TOKEN_FAILED).sendToTarget();
                    }
                    @Override
                    public void onError(WeiboException e) {
                        LogUtil.e(TAG, "WeiboException： " + e.getMessage());
                        mHandler.obtainMessage(MSG_FETCH_TOKEN_FAILED).sendToTarget();
                    }
                });
	}
	/**
	 * Posts through UpdateApi.postSinaShare with mAccessToken's token and the mContent field, and
	 * turns the callback into a success or failure toast through mPublicHandler. mAccessToken must
	 * already be set, which share and the login success path ensure.
	 */
	public void shareWeibo(final String content){
		MyLog.e("开始分享新浪微博", "=========>");
		new UpdateApi(mContext).postSinaShare(new UpdateApi.OnCheckCallBack() {
			
			@Override
			public void onSuc() {
				mPublicHandler.sendEmptyMessage(PUBLIC_MSG_SHARE_SUCCESS);
			}
			
			@Override
			public void onFailed(String json) {
				mPublicHandler.sendEmptyMessage(PUBLIC_MSG_SHARE_FAIL);
			}
		}, mAccessToken.getToken(),mContent);
	}
	
    /** 
     * 第三方应用发送请求消息到微博，唤起微博分享界面。 
     */
    private void sendMessage(boolean hasText, boolean hasImage, boolean hasWebpage,
            boolean hasMusic, boolean hasVideo, boolean hasVoice) {
    	// Picks the request type from the installed Weibo app's support level: 10351 or above uses
    	// the multi-message request and anything lower uses the single-message one. An app that
    	// fails isWeiboAppSupportAPI gets a toast instead.
    	if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
            int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
            MyLog.e("安装了新浪微博准备分享", "=========>"+supportApi);
            if (supportApi >= 10351) {
                sendMultiMessage(hasText, hasImage, hasWebpage, hasMusic, hasVideo,hasVoice);
            } else {
                sendSingleMessage(hasText, hasImage, hasWebpage, hasMusic, hasVideo);
            }
        } else {
            Toast.makeText(mContext, "新浪微博版本太低", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Only the text flag decides what is attached; the image, webpage, music, video and voice
     * flags are accepted but not read here.
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage, boolean hasWebpage,
            boolean hasMusic, boolean hasVideo, boolean hasVoice) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = mContent;
        if(hasText){
            weiboMessage.textObject = textObject;
        }
        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(request);
    }

    private void sendSingleMessage(boolean hasText, boolean hasImage, boolean hasWebpage,
            boolean hasMusic, boolean hasVideo) {
    	// 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        TextObject textObject = new TextObject();
        textObject.text = mContent;
        if(hasText){
            weiboMessage.mediaObject = textObject;
        }
        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(request);
    }

    
	/**
	 * Receives the first Sina step. A non-empty code is saved in mCode and exchanged for a token
	 * using SINAWB_APPSECRETKEY. A null bundle or empty code only shows a toast, and cancel or
	 * error never reach the listener.
	 */
	class AuthListener implements WeiboAuthListener {
       
        @Override
        public void onComplete(Bundle values) {
            if (values == null) {
                Toast.makeText(mContext, "新浪微博认证失败", Toast.LENGTH_SHORT).show();
                return;
            }
            String code = values.getString("code");
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(mContext, "新浪微博认证失败", Toast.LENGTH_SHORT).show();
            }else{
            	mCode = code;
            	Toast.makeText(mContext, "新浪微博认证成功", Toast.LENGTH_SHORT).show();
            	fetchTokenAsync(mCode, SINAWB_APPSECRETKEY);
            }
        }
        
        @Override
        public void onCancel() {
            Toast.makeText(mContext, "取消授权", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            UIUtils.showToast(mContext, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG);
        }
    }
    
	/**
	 * Posts only when mIsNeedShare is set, which share and the QQ login-with-share path both
	 * ensure.
	 */
	public void shareQQ(String content) {
		if(mIsNeedShare)
			onClickAddShare(content);
	}
	private void onClickAddShare(String content) {
        // ready() shows a toast and stops when the session is invalid or has no open id. Otherwise
        // the share uses content as its title and mUrl as the link, with reauthorization enabled
        // in BaseApiListener.
        if (ready()) {
            Bundle parmas = new Bundle();
            parmas.putString("title", content);
            parmas.putString("url", mUrl);
            mTencent.requestAsync("share/add_share", parmas,
            "POST", new BaseApiListener("add_share", true), null);
        }
    }
	
	
	/**
	 * 腾讯微博授权登陆回调
	 * @param oAuthV1
	 */
	public void shareQQWb(OAuthV1 oAuthV1) {
		// Expects the authorized OAuthV1 that carries a verifier. When sharing is wanted, a worker
		// thread exchanges it for an access token, posts mContent with TAPI and reports success
		// through mPublicHandler; failures in either step are only printed.
		if(oAuthV1!=null){
			OauthEntity oauthEntity = new OauthEntity();
			oauthEntity.setId(oAuthV1.getOpenid());
			oauthEntity.setToken(oAuthV1.getOauthVerifier());
			Messager.showToast(mContext, "授权成功", Toast.LENGTH_SHORT);
			if(mIsNeedShare){
				mOAuth=oAuthV1;
				// 发表一条微博
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							mOAuth= OAuthV1Client.accessToken(mOAuth);
							mTApi=new TAPI("1.0");
							try {
								// The reply is kept in the static response field and logged.
								response=mTApi.add(mOAuth, "json", mContent, "127.0.0.1");
								MyLog.e("分享成功", "============>"+response);
								mPublicHandler.sendEmptyMessage(PUBLIC_MSG_SHARE_SUCCESS);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Runs whether or not the post succeeded, because the inner catch
							// absorbs the post's error.
							mTApi.shutdownConnection();
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}
				}).start();
			}
		}else{
			mOnLoginStateListener.OnState(RENREN, false, null,"");
		}
	}
	 
	private static String response;

	/**
	 * Publishes a feed built from mTitle, mContent and mUrl when the stored Renren authorization
	 * is valid; the outcome appears only as a toast. Otherwise it signs in again, and login's
	 * success callback calls back into this method, so the post resumes after sign-in.
	 */
	private void shareRenren() {
		if(mIsNeedShare){
			if(rennClient.isAuthorizeValid()){
				PutFeedParam param = new PutFeedParam();
				param.setTitle(mTitle);
				param.setMessage(mContent);
				param.setDescription("description");
				param.setActionName("actionName");
				param.setActionTargetUrl(mUrl);
				param.setSubtitle("subtitle");
				param.setImageUrl("");
				param.setTargetUrl(mUrl);

				try {
					rennClient.getRennService().sendAsynRequest(param, new RennExecutor.CallBack() {
						@Override
						public void onSuccess(RennResponse response) {
							MyLog.e("人人分享", "===========>"+response.toString());
							Messager.showToast(mContext, "发布成功", Toast.LENGTH_SHORT);
						}
						@Override
						public void onFailed(String errorCode, String errorMessage) {
							Messager.showToast(mContext, "发布失败 "+errorCode+"  msg:"+errorMessage, Toast.LENGTH_SHORT);
						}
					});
				} catch (RennException e) {
					e.printStackTrace();
				}
			}else{
				Messager.showToast(mContext, "请先授权登陆", Toast.LENGTH_SHORT);
				login(RENREN, true, mOnLoginStateListener);
			}
		}
	}
	/**
	 * Builds a WeChat transaction id from the type and the current time in milliseconds; for
	 * example "text" at 1234 ms gives "text1234", and a null type gives just "1234".
	 */
	private String buildTransaction(final String type) {
		return((type == null) ? String.valueOf(System.currentTimeMillis()): type + System.currentTimeMillis());
	}
	
	/**
	 * A QQ API call needs both a valid session and a non-null open id.
	 */
	private boolean ready() {
		boolean ready = mTencent.isSessionValid()&& mTencent.getOpenId() != null;
		if (!ready) {
			Messager.showToast(mContext, "请先授权登陆", Toast.LENGTH_LONG);
		}
		return ready;
	}
	
	/**
	 * Returns true when the static keys that type needs are set: Tencent Weibo needs id and
	 * secret, Renren needs all three, and the other types need one id. DOUBAN and unknown codes
	 * reach default and return false.
	 */
	public boolean checkInit(int logintype){
		switch (logintype) {
		case SINAWB:
			if(SINAWB_APPID==null)
				return false;
			break;
		case QQ:
			if(QQ_APPID==null)
				return false;
			break;
		case TENCENTWB:
			if(TENCENTWB_APPID==null||TENCENTWB_APPSECRETKEY==null)
				return false;
			break;
		case WXFRIEND:
		case WXPOST:
			if(WX_APPID==null)
				return false;
			break;
		case RENREN:
			if(RENREN_APPID==null||RENREN_APIKEY==null||RENREN_APISECRET==null)
				return false;
			break;
		default:
			return false;
		}
		return true;
	}
	
	/** 推出登陆 */
    public void logout() {
        // Ends only the QQ session; tokens and clients for the other services are kept.
        if (mTencent != null) {
            if (mTencent.isSessionValid()) {
            	mTencent.logout(mContext);
            }
        }
    }
	
    
    /**
     * Handles the share/add_share reply for onClickAddShare. Its failure callbacks are empty, so
     * network and parse errors produce no toast or listener call.
     */
    private class BaseApiListener implements IRequestListener {
		private String mScope = "all";
		private Boolean mNeedReAuth = false;

		public BaseApiListener(String scope, boolean needReAuth) {
			mScope = scope;
			mNeedReAuth = needReAuth;
		}

		@Override
		public void onComplete(final JSONObject response, Object state) {
			doComplete(response, state);
		}

		/**
		 * A reply without an int "ret" lands in the catch and is only logged; a ret other than 0
		 * or 100030 shows nothing.
		 */
		protected void doComplete(JSONObject response, Object state) {
			try {
				MyLog.e("QQ分享成功", "=========>" + response);
				int ret = response.getInt("ret");
				if (ret == 0) {
					Messager.showToast(mContext, "分享成功", Toast.LENGTH_LONG);
				}

				// reAuth needs an Activity, so it is posted with runOnUiThread from the network
				// callback; it asks again for mScope ("add_share" here) with a plain
				// BaseUiListener.
				if (ret == 100030 && mNeedReAuth) {
					Runnable r = new Runnable() {
						public void run() {
							mTencent.reAuth((Activity) mContext, mScope,
									new BaseUiListener());
						}
					};
					((Activity) mContext).runOnUiThread(r);
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("toddtest", response.toString());
			}
		}
	
		@Override
		public void onHttpStatusException(HttpStatusException e, Object state) {
		}

		@Override
		public void onNetworkUnavailableException(
				NetworkUnavailableException e, Object state) {
		}

		@Override
		public void onIOException(IOException e, Object state) {
		}

		@Override
		public void onMalformedURLException(MalformedURLException e, Object state) {
		}

		@Override
		public void onJSONException(JSONException e, Object state) {
		}

		@Override
		public void onConnectTimeoutException(ConnectTimeoutException e,
				Object state) {
		}

		@Override
		public void onSocketTimeoutException(SocketTimeoutException e,
				Object state) {
		}

		@Override
		public void onUnknowException(Exception e, Object state) {
		}

	}
    
	/**
	 * Base for QQ login callbacks: onComplete forwards to doComplete, which login overrides to
	 * fetch user info; when used as is for reAuth, completion is only logged. Errors reach the
	 * listener as QQ with false, and cancel is only logged.
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(JSONObject response) {
			MyLog.e("QQ分享完成", "=========>" + response);
			doComplete(response);
		}

		protected void doComplete(JSONObject values) {
			MyLog.e("QQ分享完成", "=========>" + values);
		}

		@Override
		public void onError(UiError e) {
			// Called without a null check, so a listener must have been set by login or share
			// before any QQ dialog reports an error.
			mOnLoginStateListener.OnState(QQ, false, null, e.errorDetail);
			MyLog.e("QQ分享错误", "=========>" + e.errorDetail);
		}

		@Override
		public void onCancel() {
			MyLog.e("QQ分享退出", "=========>");
		}
	}

	private static final String OAUTH2_ACCESS_TOKEN_URL = "https://open.weibo.cn/oauth2/access_token";
	
	/**
	 * Permission list given to mTencent.login; SINASCOPE below is the scope given to WeiboAuth in
	 * setApiKey.
	 */
	private static final String QQSCOPE = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo";
	public static final String SINASCOPE = "email,direct_messages_read,direct_messages_write,"+
				"friendships_groups_read,friendships_groups_write,statuses_to_me_read,"+
				"follow_app_official_microblog,"+ "invitation_write";

	 /**
	  * Does nothing; share(TENCENTWB) passes this instance as the listener during web
	  * authorization, so results from that step are not reported.
	  */
	 @Override
    public void OnState(int type, boolean isSuc, OauthEntity oauthEntity, String error) {
    	
    }
}
