/*
 * Stand-in for the WeChat SDK's factory: no WeChat client, no network. The handle acts as an installed
 * client that posts to the timeline and accepts every request; it keeps the last request it took.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	/** The last message sent to the client, as the user would see it in WeChat. */
	public static SendMessageToWX.Req sLastReq;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String appId) {
				return true;
			}

			public boolean isWXAppInstalled() {
				return true;
			}

			public int getWXAppSupportAPI() {
				return 553779201;
			}

			public boolean sendReq(SendMessageToWX.Req req) {
				sLastReq = req;
				return true;
			}
		};
	}
}
