/* Stand-in for the Baidu SDK's log helper: writes to the Android log. */
package com.baidu.android.common.logging;

public class Log {
	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
