/*
 * Holds one response: the task id, the HTTP status code that HttpTask checks, and the body text.
 */
package com.android.zipingfang.app.net;

/**
 * 服务器返回结果
 */
public class HttpResult {
	public int requestCode;
	public int statusCode;
	public String result;

	@Override
	public String toString() {
		return "HttpResult [requestCode=" + requestCode + ", statusCode="
				+ statusCode + ", result=" + result + "]";
	}
}
