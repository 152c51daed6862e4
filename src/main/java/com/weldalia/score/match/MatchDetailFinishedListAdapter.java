/*
 * Feeds a list of news entries to a list view, one row per entry, and builds each row with a
 * NewsItemView that shares the given BitmapLoader. The caller fills the list returned by getData
 * and then calls notifyDataSetChanged. getView looks entries up by position in that same list, so
 * rows follow its current contents.
 */
package com.weldalia.score.match;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.news.NewsItemView;
import com.weldalia.score.utils.BitmapLoader;

import java.util.ArrayList;

public class MatchDetailFinishedListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<NewsEntity> mNewsEntities;
	private BitmapLoader mBitmapLoader;

	public MatchDetailFinishedListAdapter(Context context, ArrayList<NewsEntity> newsEntities, BitmapLoader bitmapLoader) {
		mContext = context;
		mNewsEntities = newsEntities;
		mBitmapLoader = bitmapLoader;
	}

	public ArrayList<NewsEntity> getData() {
		return mNewsEntities;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return mNewsEntities != null ? mNewsEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItemView newsItemView = null;
		// A new row builds a NewsItemView and stores it in the view's tag. A recycled row gets it
		// back from the tag, so each row view keeps one NewsItemView, which setData rebinds to the
		// entry at the new position.
		if (convertView == null) {
			newsItemView = new NewsItemView(mContext, mBitmapLoader);
			convertView = newsItemView.getView();
			convertView.setTag(newsItemView);
		} else {
			newsItemView = (NewsItemView) convertView.getTag();
		}
		NewsEntity newsEntity = mNewsEntities.get(position);
		newsItemView.setData(newsEntity);
		return convertView;
	}

	class Holder {
		ImageView icon;
		TextView title;
		TextView info;
		TextView type;
		TextView comnums;
	}
}
