/*
 * Result that onTaskRunning returns to HttpTask, which overwrites requestCode and checks
 * statusCode for 2xx.
 */
package com.weldalia.score.net;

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
