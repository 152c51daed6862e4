/*
 * Runs an HttpCallBack's onTaskRunning on an AsyncTask worker thread and reports back on the UI
 * thread. onTaskStart comes first, then onSucessfull for a 2xx status, onFailure for any other
 * status or a null result, or onCancelled if the task was cancelled. isFinished turns true when
 * the task ends by either path.
 */
package com.weldalia.score.net;

import android.os.AsyncTask;

public class HttpTask extends AsyncTask<Integer, Integer, HttpResult> {
	public boolean isFinished = false;  //自定义变量  
	private int mTaskId;
	private HttpCallBack mCallBack;
	public HttpTask(){
		
	}
	/**
	 * The callback and id are stored before execute so onPreExecute can use them; an instance
	 * serves one request, since AsyncTask rejects a second execute.
	 */
	public void request(HttpCallBack callback,int taskId){
		this.mCallBack = callback;
		this.mTaskId = taskId;
		this.execute(taskId);
	}
	@Override
	protected HttpResult doInBackground(Integer... params) {
		return mCallBack.onTaskRunning(params[0]);
	}
	@Override
	protected void onPostExecute(HttpResult result) {
		isFinished = true;  //在程序完结时值为true
		if(result == null){
			mCallBack.onFailure(mTaskId, "");
		}else{
			result.requestCode = mTaskId;
			int statusCode = result.statusCode;
			// The range is half-open: 200 and 204 succeed, while 300 or 404 go to onFailure with
			// the body text.
			if( statusCode >= 200 && statusCode < 300){
				mCallBack.onSucessfull(mTaskId, result.result);
			}
			else{
				mCallBack.onFailure(mTaskId, result.result);
			}
			super.onPostExecute(result);
		}
	}
	
	@Override
	protected void onCancelled() {
		isFinished = true;  //在程序完结时值为true
		mCallBack.onCancelled();
		super.onCancelled();
	}
	
	@Override
	protected void onPreExecute() {
		mCallBack.onTaskStart();
	}	
}
