package com.weldalia.score.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * The library's SystemUtil plus copying text to the clipboard.
 */
public class SystemUtil extends com.android.zipingfang.app.util.SystemUtil {

	public static void copyText(Context context, String text) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}
}
