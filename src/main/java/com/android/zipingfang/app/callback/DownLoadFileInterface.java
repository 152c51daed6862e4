/*
 * Callback whose OnInputStream method receives an integer progress value.
 */
package com.android.zipingfang.app.callback;

public interface DownLoadFileInterface{
	
	public void OnInputStream(int progress);
	
}
