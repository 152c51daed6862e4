package com.android.zipingfang.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands text or links to the system's sms, mail and browser apps.
 */
public class SystemUtil {

	public static void smsTo(Context context, String phone, String content) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		intent.putExtra("sms_body", content);
		context.startActivity(intent);
	}

	public static void sendMail(Context context, String mail, String title, String content) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail));
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		context.startActivity(intent);
	}

	/**
	 * Lets the user pick a browser for url.
	 */
	public static void choiceBrowserToVisitUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(Intent.createChooser(intent, null));
	}
}
