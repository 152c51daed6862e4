/*
 * Converts a JSON string into an instance of the given class with Gson.
 */
package com.android.zipingfang.app.util;

import com.google.gson.Gson;

public class JsonUtil {
	
	// Json to Entity
	public static <T> Object jsonToEntity(String json, Class<T> t) {
		Gson gson = new Gson();
		return gson.fromJson(json, t);
	}

}
