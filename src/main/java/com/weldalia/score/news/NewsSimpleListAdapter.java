/*
 * List adapter with no banner row: each position shows the news entry at the same index through a
 * NewsItemView. Row views are recycled by storing the NewsItemView wrapper as the row view's tag
 * and rebinding it with setData on every call.
 */
package com.weldalia.score.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.utils.BitmapLoader;

import java.util.ArrayList;

public class NewsSimpleListAdapter extends BaseAdapter {

	private ArrayList<NewsEntity> mNewsEntities;
	
	private Context mContext;
	
	private BitmapLoader mBitmapLoader;
		
	public NewsSimpleListAdapter(Context context,ArrayList<NewsEntity> newsEntities,BitmapLoader bitmapLoader){
		this.mContext = context;
		this.mNewsEntities = newsEntities;
		this.mBitmapLoader = bitmapLoader;
	}
	
	public ArrayList<NewsEntity> getData(){
		return mNewsEntities;
	}
	
	public int getCount() {
		return mNewsEntities != null?mNewsEntities.size():0;
	}
	
	public Object getItem(int position) {
		return null;
	}
	
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItemView newsItemView;
		
		if(convertView == null){
			newsItemView = new NewsItemView(mContext,mBitmapLoader);
			convertView = newsItemView.getView();
			// The tag holds the wrapper, so a recycled row can be rebound without inflating again.
			convertView.setTag(newsItemView);
		}else{
			newsItemView = (NewsItemView)convertView.getTag();
		}
		
		// setData resets the play icon, vote button and thumbnail each time, so a recycled row
		// does not keep the previous entity's state for those.
		newsItemView.setData(this.mNewsEntities.get(position));
		
		return convertView;
	}
	
	class Holder {
		TextView info;
		TextView title;
		ImageView icon;
		TextView type;
		TextView comnums;
	}
	
}
