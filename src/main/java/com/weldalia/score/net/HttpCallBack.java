/*
 * Hooks HttpTask calls: onTaskRunning runs on a worker thread, and the rest run on the UI thread.
 */
package com.weldalia.score.net;

public interface HttpCallBack {
	void onTaskStart();
	void onCancelled();
	void onSucessfull(int requestCode,String result);
	void onFailure(int requestCode,String errmsg);
	HttpResult onTaskRunning(int requestCode); // 运行在线程中
}
