/*
 * Wraps android.util.Log so that each level can be switched off by one static threshold, which
 * setLoglevel changes.
 */
package com.android.zipingfang.app.util;

import android.util.Log;

public class MyLog {

	/**
	 * A call logs only when this value is greater than its level: the default 10 lets all five
	 * through, 3 lets only v and d through, and 1 silences every call.
	 */
	private static int LOGLEVEL = 10;  
	private static final int VERBOSE=1;  
	private static final int DEBUG=2;  
	private static final int INFO=3;  
	private static final int WARN=4;  
	private static final int ERROR=5; 
	
	public static void setLoglevel(int loglevel){
		
		LOGLEVEL = loglevel;
	}
	
	public static void v(String tag,String msg){
	
		if(LOGLEVEL > VERBOSE ){
			Log.v(tag, msg);
		}
	}  
	  
	public static void d(String tag,String msg){
		if(LOGLEVEL > DEBUG ){
			Log.d(tag, msg);
		}
	}  
	public static void i(String tag,String msg){
		if(LOGLEVEL > INFO ){
			Log.i(tag, msg);
		}
	}  
	public static void w(String tag,String msg){
		if(LOGLEVEL > WARN ){
			Log.w(tag, msg);
		}
	}  
	public static void e(String tag,String msg){
		if(LOGLEVEL > ERROR ){
			Log.e(tag, msg);
		}
	}
}
