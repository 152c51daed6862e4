/*
 * Feeds the main news list. Position 0 is the ad banner built from the entries given to setAdData,
 * and each later position shows the news entry one before it. Every call builds a new view and
 * ignores convertView. The shared bitmap loader and the two maps go unchanged to each banner.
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

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsListAdapter extends BaseAdapter {

	private ArrayList<NewsEntity> mNewsEntities;
	
	private Context mContext;
	
	private BitmapLoader mBitmapLoader;
	
	private ArrayList<NewsEntity> mAdNewsEntities;
	
	private HashMap<String,SoftReference<NewsAdImageView>> mModifyImageViews;
	
	private HashMap<String,SoftReference<View>> mViews;
		
	public NewsListAdapter(Context context,ArrayList<NewsEntity> newsEntities,BitmapLoader bitmapLoader,HashMap<String,SoftReference<NewsAdImageView>> modifyImageViews,HashMap<String,SoftReference<View>> views){
		this.mContext = context;
		this.mNewsEntities = newsEntities;
		this.mBitmapLoader = bitmapLoader;
		this.mModifyImageViews = modifyImageViews;
		this.mViews = views;
	}
	
	/**
	 * Must be called before row 0 is built; a null or empty list makes the banner show its default
	 * part.
	 */
	public void setAdData(ArrayList<NewsEntity> adNewsEntities){
		this.mAdNewsEntities = adNewsEntities;
	}
	
	public ArrayList<NewsEntity> getNewsData(){
		return mNewsEntities;
	}
	
	public int getCount() {
		// One extra row for the banner: 10 entries give 11 rows, and positions 1 to 10 map to
		// entries 0 to 9. A null list gives 0 rows, so there is no banner either.
		return mNewsEntities != null?mNewsEntities.size() + 1:0;
	}
	
	public Object getItem(int position) {
		return null;
	}
	
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItemView newsItemView = null;
		View view;
		
		if(position <= 0){
			NewsAdView newsAd = new NewsAdView(mContext, mAdNewsEntities, mBitmapLoader, mModifyImageViews,mViews);
			view = newsAd.getView();
		}else{
			newsItemView = new NewsItemView(mContext,mBitmapLoader);
			view = newsItemView.getView();
		}
		
		if(position > 0){
			// Shifts past the banner row at position 0.
			NewsEntity newsEntity = mNewsEntities.get(position-1);
			if(newsItemView != null){
				newsItemView.setData(newsEntity);
			}
		}
		
		return view;
	}
	
	class Holder {
		TextView info;
		TextView title;
		ImageView icon;
		TextView type;
		TextView comnums;
	}
	
}
