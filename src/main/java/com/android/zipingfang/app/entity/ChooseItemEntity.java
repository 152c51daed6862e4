/*
 * Public-field holder for one selectable item: icon, id, title and selection flag.
 */
package com.android.zipingfang.app.entity;

import android.graphics.drawable.Drawable;

public class ChooseItemEntity {
	public Drawable icon;
	public String id;
	public String title;
	public boolean isSelected;
}
