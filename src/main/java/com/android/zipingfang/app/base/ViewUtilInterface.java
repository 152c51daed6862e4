/*
 * Contract for adding, removing and updating child views in a parent ViewGroup, or clearing all of
 * its views.
 */
package com.android.zipingfang.app.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ViewUtilInterface {
	
	 void addView(View child,ViewGroup parent);
	 
	 void removeView(View child,ViewGroup parent);
	 
	 void removeAllviews(ViewGroup parent);
	 
	 void updateView(Context ctx,View child,ViewGroup parent);

}
