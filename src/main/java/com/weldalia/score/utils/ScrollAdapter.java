package com.weldalia.score.utils;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pages of a ViewPager, one view a page.
 */
public class ScrollAdapter extends PagerAdapter {

	private List<View> mPageViews;

	public ScrollAdapter(List<View> pageViews) {
		this.mPageViews = pageViews;
	}

	@Override
	public int getCount() {
		return mPageViews != null ? mPageViews.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(mPageViews.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(mPageViews.get(position), 0);
		return mPageViews.get(position);
	}
}
