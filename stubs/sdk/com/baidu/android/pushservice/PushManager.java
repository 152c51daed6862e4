/*
 * Stand-in for the Baidu push SDK's entry point: nothing is registered or sent. Each call is recorded in
 * the static fields below, which a caller can read.
 */
package com.baidu.android.pushservice;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class PushManager {
	public static int loginType = -1;
	public static String apiKey;
	public static List<String> tags = new ArrayList<String>();

	public static void startWork(Context context, int type, String key) {
		loginType = type;
		apiKey = key;
	}

	public static void setTags(Context context, List<String> tagList) {
		tags = new ArrayList<String>(tagList);
	}
}
