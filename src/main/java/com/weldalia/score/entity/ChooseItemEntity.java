/*
 * Plain mutable holder for one selectable item: icon, title, selection flag and id.
 */
package com.weldalia.score.entity;

import android.graphics.drawable.Drawable;

public class ChooseItemEntity {
    public Drawable icon;
    public String title;
    public boolean isSelected;
    public String id;
}
