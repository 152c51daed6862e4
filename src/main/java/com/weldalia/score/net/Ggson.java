/*
 * Reads the integer "code" field of a JSON string, giving 0 for null input, bad JSON or a missing
 * code.
 */
package com.weldalia.score.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
*<p>
* @content 用来解析GamseSeason界面的json格式
*
*
*/
public class Ggson {
	/**
	 * 解析有无数据
	 * @param str
	 * @return
	 */
	
	public static int  getIsGameGson(String str){
		  int  s=0;
		 if(str!=null){
			 try {
				 JSONObject ret=new JSONObject(str);
				 s=ret.getInt("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		 }
		
		return s;
		
	}

}
