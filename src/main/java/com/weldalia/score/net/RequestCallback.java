/*
 * Receives a request's outcome as a string, on success or failure.
 */
package com.weldalia.score.net;

public interface RequestCallback {
	public void onSuccess(String str);
	public void onFailed(String str);
}
