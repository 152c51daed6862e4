/*
 * Fixes a ListView's layout height so every row shows without scrolling, adding one divider height
 * between each pair of rows. The row total comes either from a per-row height times the item count
 * or from a total the caller supplies. It also builds a fade-in, slide-up layout animation for
 * list rows.
 */
package com.android.zipingfang.app.util;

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
	 * listView高度自适应，不能滑动
	 * @param listView
	 * @param itemheight
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView, int itemheight) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// The created view is discarded; the height counts only itemheight per row.
			listAdapter.getView(i, null, listView);
			totalHeight += itemheight; // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
		MyLog.d("listview高度", "============>" + params.height);
		listView.setLayoutParams(params);
	}
	
	/**
	 * listview高度自适应内容
	 */
	public static void setListViewHeight(ListView listView, int totalheight) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		params.height = totalheight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
		MyLog.d("listview高度", "============>" + params.height);
		listView.setLayoutParams(params);
	}
	
	public static LayoutAnimationController getListViewStyle(){
		// 实例化动画集
		AnimationSet set = new AnimationSet(true);
		// 实例化透明度改变动画 创建一个AlphaAnimation对象，参数从透明（0）到完全显示(1)
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(150);
		set.addAnimation(animation);

		// 实例化移动动画,从自身位置滑动至指定位置
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		// The slide starts one own height below the row's place and ends there, in 120 ms, while
		// the fade lasts 150 ms.
		animation.setDuration(120);
		set.addAnimation(animation);

		// Each row starts half an animation duration after the one before, giving a staggered
		// entry.
		LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
		return controller;
	}
	
}
