/* Stand-in for the Renren SDK's response: the answer's JSON with its "response" value. */
package com.renn.rennsdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RennResponse {
	private JSONObject mJson;

	public RennResponse(JSONObject json) {
		mJson = json;
	}

	public JSONArray getResponseArray() throws JSONException {
		return mJson.getJSONArray("response");
	}

	@Override
	public String toString() {
		return mJson.toString();
	}
}
