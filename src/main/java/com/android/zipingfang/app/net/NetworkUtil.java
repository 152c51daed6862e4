package com.android.zipingfang.app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

/**
 * Runs requests and reports the network state.
 */
public class NetworkUtil {

	/**
	 * Runs the callback through a new HttpTask, since a task runs only once.
	 */
	public static void requestTask(HttpCallBack callBack) {
		new HttpTask().request(callBack, 0);
	}

	public static boolean isHasNetWork(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * The carrier (WAP) proxy host on a mobile connection; null on other connections or without
	 * a proxy.
	 */
	@SuppressWarnings("deprecation")
	public static String getWapProxyAddr(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return Proxy.getDefaultHost();
		}
		return null;
	}

	/**
	 * The carrier (WAP) proxy port on a mobile connection; -1 otherwise.
	 */
	@SuppressWarnings("deprecation")
	public static int getWapProxyPort(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return Proxy.getDefaultPort();
		}
		return -1;
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}
}
