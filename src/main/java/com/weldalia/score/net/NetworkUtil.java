package com.weldalia.score.net;

/**
 * Runs the app's requests; the network state and proxy lookups are the library's.
 */
public class NetworkUtil extends com.android.zipingfang.app.net.NetworkUtil {

	/**
	 * Runs the callback through a new HttpTask, since a task runs only once.
	 */
	public static void requestTask(HttpCallBack callBack) {
		new HttpTask().request(callBack, 0);
	}
}
