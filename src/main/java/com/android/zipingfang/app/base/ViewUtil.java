package com.android.zipingfang.app.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adds, removes and swaps the child views of a container.
 */
public class ViewUtil implements ViewUtilInterface {

	@Override
	public void addView(View child, ViewGroup parent) {
		parent.addView(child);
	}

	@Override
	public void removeView(View child, ViewGroup parent) {
		parent.removeView(child);
	}

	@Override
	public void removeAllviews(ViewGroup parent) {
		parent.removeAllViews();
	}

	/**
	 * Shows child as the only content of parent, filling it; a child still held by another
	 * container is taken out of it first.
	 */
	@Override
	public void updateView(Context ctx, View child, ViewGroup parent) {
		removeAllviews(parent);
		if (child.getParent() != null) {
			removeView(child, (ViewGroup) child.getParent());
		}
		parent.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
