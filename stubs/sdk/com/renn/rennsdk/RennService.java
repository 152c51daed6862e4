/*
 * Stand-in for the Renren SDK's API service: no network. A user batch answers with names derived from the
 * ids and empty avatar addresses; a feed is accepted.
 */
package com.renn.rennsdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.renn.rennsdk.exception.RennException;
import com.renn.rennsdk.param.BatchUserParam;
import com.renn.rennsdk.param.PutFeedParam;

public class RennService {
	public void sendAsynRequest(BatchUserParam param, RennExecutor.CallBack callBack) throws RennException {
		try {
			JSONArray users = new JSONArray();
			for (Long id : param.getUserIds()) {
				JSONObject avatar = new JSONObject().put("size", "MAIN").put("url", "");
				users.put(new JSONObject().put("id", id).put("name", "renren" + id).put("avatar", new JSONArray().put(avatar)));
			}
			callBack.onSuccess(new RennResponse(new JSONObject().put("response", users)));
		} catch (JSONException e) {
			throw new RennException(e.getMessage());
		}
	}

	public void sendAsynRequest(PutFeedParam param, RennExecutor.CallBack callBack) throws RennException {
		try {
			callBack.onSuccess(new RennResponse(new JSONObject().put("response", new JSONObject().put("id", System.currentTimeMillis()))));
		} catch (JSONException e) {
			throw new RennException(e.getMessage());
		}
	}
}
