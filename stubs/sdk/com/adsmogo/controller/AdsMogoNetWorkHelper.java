/* Stand-in for the AdsMogo SDK's network helper: a plain HTTP GET. */
package com.adsmogo.controller;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.adsmogo.util.L;

public class AdsMogoNetWorkHelper {
	/** Returns the HTTP status, or -1 when no answer came. */
	public int getStatusCodeByGetType(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			int code = conn.getResponseCode();
			conn.disconnect();
			return code;
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "request failed: " + url, e);
			return -1;
		}
	}

	/** Returns the body, or null when no answer came. */
	public String getContentByGetType(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			in.close();
			conn.disconnect();
			return out.toString("UTF-8");
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "request failed: " + url, e);
			return null;
		}
	}
}
