/* Stand-in for the Sina Weibo SDK's request parameters. */
package com.sina.weibo.sdk.auth;

import java.util.HashMap;

public class WeiboParameters {
	private HashMap<String, String> mParams = new HashMap<String, String>();

	public void add(String key, String value) {
		mParams.put(key, value);
	}

	public String getValue(String key) {
		return mParams.get(key);
	}
}
