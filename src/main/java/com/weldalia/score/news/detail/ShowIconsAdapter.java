/*
 * Supplies a ShowIconsItemView for each PhotoEntity, caching each view in a map supplied by the
 * caller and keyed by the position as a string. A position found in the map gets its cached view
 * back whether or not a recycled view is offered. The map and the ModifyImageView list are owned
 * by the caller and shared with this adapter, and the BitmapLoader argument is not kept.
 */
package com.weldalia.score.news.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dralara.score.ui.ModifyImageView;
import com.dralara.score.ui.ShowIconsItemView;
import com.weldalia.score.entity.PhotoEntity;
import com.weldalia.score.utils.BitmapLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowIconsAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<PhotoEntity> mPaths;

	private HashMap<String, ShowIconsItemView> mViews;
	
	private ArrayList<ModifyImageView> mModifyImageViews;

	public ShowIconsAdapter(Context context,BitmapLoader bitmapLoader, ArrayList<PhotoEntity> files,HashMap<String, ShowIconsItemView> views,ArrayList<ModifyImageView> newsAdImageViews) {
		mContext = context;
		mPaths = files;
		mViews = views;
		mModifyImageViews = newsAdImageViews;
	}

	public ArrayList<PhotoEntity> getData() {
		return mPaths;
	}

	@Override
	public int getCount() {
		return mPaths != null ? mPaths.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this has no null guard on the list.
		return mPaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShowIconsItemView showIconsItemView;
		if (convertView == null) {
			// The key is the position turned into text, so position 3 is stored under "3".
			if (mViews.containsKey(position+"")&&mViews.get(position+"")!=null) {
				showIconsItemView = mViews.get(position+"");
			}else{
				showIconsItemView = new ShowIconsItemView(mContext, mModifyImageViews);
				// The view is set as its own tag, so a later call that gets it back as convertView
				// can recover it through getTag.
				showIconsItemView.setTag(showIconsItemView);
				showIconsItemView.setData(mPaths.get(position));
				mViews.remove(position);
				mViews.put(position+"", showIconsItemView);
			}
		} else {
			if (mViews.containsKey(position+"")&&mViews.get(position+"")!=null) {
				showIconsItemView = mViews.get(position+"");
			}else{
				// The recycled view is taken from its tag and recorded under this position;
				// setData is not called on this path.
				showIconsItemView = (ShowIconsItemView) convertView.getTag();
				mViews.remove(position);
				mViews.put(position+"", showIconsItemView);
			}
		}
		return showIconsItemView;
	}
}
