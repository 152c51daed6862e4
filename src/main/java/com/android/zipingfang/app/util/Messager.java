/*
 * Shows toasts through one shared Toast, which the first call creates and later calls reuse,
 * changing only its text and duration.
 */
package com.android.zipingfang.app.util;

import android.content.Context;
import android.widget.Toast;

public class Messager {
	/**
	 * Null until the first showToast call, and shared by both overloads.
	 */
	private static Toast mToast;
	
	public static void showToast(Context ctx,String message, int time) {
		if (mToast == null) {
			mToast = Toast.makeText(ctx, message, time);
		} else {
			mToast.setText(message);
			mToast.setDuration(time);
		}
		mToast.show();
	}
	
	public static void showToast(Context ctx,int messageResId, int time) {
		
		if (mToast == null) {
			mToast = Toast.makeText(ctx, ctx.getResources().getString(messageResId), time);
			mToast.setDuration(time);		
		} else {
			mToast.setText(ctx.getResources().getString(messageResId));
			mToast.setDuration(time);
		}
		mToast.show();
	}
}
