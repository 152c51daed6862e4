/*
 * Static ListView helpers: two set the view's layout height from row heights plus divider gaps,
 * and one builds an entry animation for rows.
 */
package com.weldalia.score.utils;

import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {

    /**
     * Assumes every row is itemheight pixels tall. Height = count × itemheight + divider × (count
     * − 1). For example, 5 rows of 80 with a 2-pixel divider give 400 + 8 = 408. Without an
     * adapter, the layout params are left untouched.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int itemheight) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int adpaterSize = listAdapter.getCount();
        for (int i = 0; i < adpaterSize; i++) {
            listAdapter.getView(i, null, listView);
            totalHeight += itemheight;
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With an empty adapter there are no gaps between rows, so no divider height is added.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
        MyLog.d("listview高度", "============>" + params.height);
        listView.setLayoutParams(params);
    }

    /**
     * Takes the summed row height from the caller and adds only the divider gaps, count − 1 of
     * them. The ListView must already have layout params.
     */
    public static void setListViewHeight(ListView listView, int totalheight) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalheight + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
        MyLog.d("listview高度", "============>" + params.height);
        listView.setLayoutParams(params);
    }

    /**
     * Each row fades in over 150 ms while sliding down from half its own height above. The 0.5
     * delay starts each row half an animation duration after the previous one.
     */
    public static LayoutAnimationController getListViewStyle() {
        // ListView加载样式
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(150);
        set.addAnimation(animation);
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.5f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(120);
        set.addAnimation(animation);
        return new LayoutAnimationController(set, 0.5f);
    }

}
