/*
 * Sends a one-off POST and reports the raw result. post flattens a ParametersEntity into a
 * key-value map and sends it with NetworkManager.post on a fresh HttpTask, using task id 0 and
 * cache flag false. The result string goes unparsed to RequestCallBack.onSuc or onFailed. No
 * dialog is shown.
 */
package com.android.zipingfang.app.net;

import android.content.Context;

import com.android.zipingfang.app.entity.Parameter;
import com.android.zipingfang.app.entity.ParametersEntity;

import java.util.HashMap;

public class HttpClient {

	public interface RequestCallBack {

		public void onSuc(String result);

		public void onFailed(String result);
	}

	public static void post(final Context context, final String httpurl,
			final ParametersEntity parametersEntity,
			final RequestCallBack requestCallBack) {
		// A new HttpTask is made for each call, because one AsyncTask instance can be executed
		// only once.
		HttpTask instance = new HttpTask();
		instance.request(new HttpCallBack() {

			@Override
			public void onTaskStart() {
			}

			@Override
			public HttpResult onTaskRunning(int taskId) {
				HashMap<String, String> myParams = new HashMap<String, String>();
				// Each element is cast to Parameter. For a repeated key, HashMap.put keeps the
				// last value: a=1 followed by a=2 sends a=2.
				for (int i = 0; i < parametersEntity.getParameters().size(); i++) {
					myParams.put(((Parameter) parametersEntity.getParameters().get(i))
							.getKey(), ((Parameter) parametersEntity.getParameters().get(i))
							.getValue());
				}
				HttpResult hr = NetworkManager.post(context, myParams, httpurl,
						false);
				return hr;
			}

			@Override
			public void onSucessfull(int taskId, String result) {
				requestCallBack.onSuc(result);
			}

			@Override
			public void onFailure(int taskId, String result) {
				requestCallBack.onFailed(result);
			}

			@Override
			public void onCancelled() {

			}
		}, 0);
	}
}
