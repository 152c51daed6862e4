/*
 * Holds app-wide static settings: login identifiers for several third-party platforms, the base
 * addresses of two open APIs, local cache folder paths, the server host with its API path and
 * per-action query strings, and a shared thread pool. The paths, host and query strings are
 * non-final, so other code can reassign them at run time.
 */
package com.android.zipingfang.app.constant;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Config {


	public static final String QQAPPID = "YOUR_QQ_APP_ID";//接入QQ登陆的appid
	
	public static final String QQWBAPPID = "YOUR_QQWB_APP_ID";//接入QQ微博登陆的appid
	public static final String QQWBAPPSECRET = "YOUR_QQWB_APP_SECRET";//接入QQ微博登陆的appSecret
	
	public static final String WBAPPID = "YOUR_WEIBO_APP_ID";//接入微博登陆的appid
	
	public static final String WXAPPID = "YOUR_WEIXIN_APP_ID";//接入微信登陆的appid
	
	public static final String RENRENAPPID = "YOUR_RENREN_APP_ID";//接入人人登陆的appid
	public static final String RENRENAPIKEY = "YOUR_RENREN_API_KEY";//接入人人登陆的apikey
	public static final String RENRENAPISECRET = "YOUR_RENREN_API_SECRET";//接入人人登陆的apisecret

	/**
	 * The Sina Weibo and Douban open APIs: settings (system properties "sina.api" and
	 * "douban.api"), by default the vendors' own addresses.
	 */
	public static final String SINA_API = System.getProperty("sina.api", "https://api.weibo.com");
	/**
	 * Both API addresses are read from system properties once, when the class loads; later
	 * property changes have no effect.
	 */
	public static final String DOUBAN_API = System.getProperty("douban.api", "https://www.douban.com");
	
	
	public static String LOCAL_PATH = "MobileAppV/";// 文件保存路径MobileAppV/
	/**
	 * Derived paths are built at class load, e.g. "MobileAppV/icon/"; reassigning LOCAL_PATH later
	 * does not update them.
	 */
	public static String LOCAL_ICON = LOCAL_PATH + "icon/";//头像缓存
	public static String LOCAL_DOWNLOAD = LOCAL_PATH + "download/";//下载安装包
	public static String LOCAL_DATA = LOCAL_PATH + "data/";//存储本地的数据缓存
	public static String SUFFIX = ".v";
	public static String XML_USER = "user";
	public static String XML_TEMP = "temp";
	public static String HOST = "";
	public static String API = "/api.php";
	/**
	 * Each value is a query string that selects one server action through its action parameter.
	 */
	public static String NEWS_URL = "?action=getnewslist";
	public static String NEWS_DETAIL_URL="?action=getarticlecontent";
	public static String TOPPIC_URL="?action=getspec";
	
	public static String UPDATE_VOTE_URL="?action=postvote";
	public static String GET_VOTE_URL="?action=getvote";
	public static String GET_COMNUM="?action=gettotalcomment";
	public static String GET_COM_LIST="?action=getcomment";
	public static String UPDAT_COM="?action=postcomment";
	public static String DING_COM="?action=postding";
	public static String COMPANY_INTRO="?action=getcompanyinfo";
	public static String CALL_LIST="?action=getcalllist";
	public static String REG="?action=postreg";
	public static String LOGIN="?action=postlogin";
	public static String CHECK_VERSION="?action=getversion";
	public static String GET_VERIFY="?action=getverify";
	public static String RESERVE = "?action=postreserve";
	public static String PRODUCT = "?action=getproductlist";
	public static String PRODUCT_DETAIL = "?action=getproductdetail";
	public static String IMAGES = "?action=getimagelist";
	public static String ONLINE = "?action=getconsultation";
	public static String ACCOUNTINFO = "?action=getuserinfo";
	public static String POSTACCOUNTINFO = "?action=postuserinfo";
	/**
	 * Same query string as POSTACCOUNTINFO.
	 */
	public static String POSSINA = "?action=postuserinfo";

	/**
	 * Two threads shared by all callers; further tasks wait in the pool's queue until a thread is
	 * free.
	 */
	public static ExecutorService executorService = Executors
			.newFixedThreadPool(2);// 最多开启两个子线程来处理异步下载
	
	
}
