package com.android.zipingfang.app.net;

/**
 * Receives the outcome of a request as plain strings.
 */
public interface RequestCallback {
	/**
	 * 回调监听器
	 * @param result 返回结果
	 */
   public void onSuccess(String result);
   /**
    * 失败监听
    * @param message
    */
   public void onFailed(String message);
}
