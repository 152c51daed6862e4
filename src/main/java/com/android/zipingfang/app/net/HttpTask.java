/*
 * Runs one HttpCallBack on an AsyncTask. onTaskStart runs on the UI thread, then onTaskRunning in
 * the background. Back on the UI thread, a 2xx status calls onSucessfull and anything else calls
 * onFailure. If the task is cancelled, the callback's onCancelled runs instead. isFinished turns
 * true on completion or cancellation.
 */
package com.android.zipingfang.app.net;

import android.os.AsyncTask;

public class HttpTask extends AsyncTask<Integer, Integer, HttpResult> {

	private HttpCallBack mCallBack;
	private int mTaskId;
	public boolean isFinished = false;

	public void request(HttpCallBack callBack, int taskId) {

		this.mCallBack = callBack;
		this.mTaskId = taskId;

		// execute may run only once per instance, so a second request on the same HttpTask throws
		// IllegalStateException.
		this.execute(taskId);
	}

	@Override
	protected HttpResult doInBackground(Integer... params) {
		return mCallBack.onTaskRunning(params[0]);
	}

	@Override
	protected void onPostExecute(HttpResult result) {
		isFinished = true;
		if (result == null) {
			// A null result from onTaskRunning becomes a failure with an empty string.
			mCallBack.onFailure(mTaskId, "");
		} else {
			result.requestCode = mTaskId;

			// Only 200 to 299 count as success. For example, 204 goes to onSucessfull, while 304
			// or 404 go to onFailure with the body text.
			if (result.statusCode >= 200 && result.statusCode < 300) {
				mCallBack.onSucessfull(mTaskId, result.result);
			} else {
				mCallBack.onFailure(mTaskId, result.result);
			}
			super.onPostExecute(result);
		}
	}

	@Override
	protected void onCancelled() {
		isFinished = true;
		mCallBack.onCancelled();
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		mCallBack.onTaskStart();
	}
}
