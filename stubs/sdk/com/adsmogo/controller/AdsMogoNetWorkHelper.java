/*
 * Stand-in for the AdsMogo SDK's network helper: a plain HTTP GET. The ad network's side is played by the stub
 * server on this machine (the app's backend setting, Constants.SERVER): a request keeps its path and query and goes
 * there, whatever host its address names.
 */
package com.adsmogo.controller;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.adsmogo.util.L;
import com.weldalia.score.constants.Constants;

public class AdsMogoNetWorkHelper {
	/** Returns the HTTP status, or -1 when no answer came. */
	public int getStatusCodeByGetType(String url) {
		try {
			HttpURLConnection conn = connect(url);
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
			HttpURLConnection conn = connect(url);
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

	private static HttpURLConnection connect(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(new URL(Constants.SERVER), new URL(url).getFile())
				.openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		return conn;
	}
}
