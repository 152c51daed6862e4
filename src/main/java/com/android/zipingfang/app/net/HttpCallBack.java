package com.android.zipingfang.app.net;

/**
 * Lifecycle of one request. onTaskStart and the result hooks run on the UI thread; onTaskRunning
 * runs in the background.
 */
public interface HttpCallBack {

	/**
	 * 请求启动，请在此方法中调用相关UI控件
	 */
	void onTaskStart();

	/**
	 * 请求中
	 * 
	 * @param taskId
	 */
	HttpResult onTaskRunning(int taskId);

	/**
	 * 任务完成，请求成功
	 * 
	 * @param taskId
	 * @param result
	 */
	void onSucessfull(int taskId, String result);

	/**
	 * 任务完成，请求失败
	 * 
	 * @param taskId
	 * @param result
	 */
	void onFailure(int taskId, String result);

	/**
	 * 取消任务
	 */
	void onCancelled();

}
