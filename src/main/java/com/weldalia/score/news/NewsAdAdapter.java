/*
 * Supplies pages to the banner gallery in NewsAdView and reports an endless count so the gallery
 * can keep scrolling in one direction. Each gallery position is reduced modulo the list size to an
 * index into the shared news list. An item view is looked up in or stored into the views map
 * handed in by the owner, then filled with that entity. The image-view map is only passed on to
 * each new item view.
 */
package com.weldalia.score.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.utils.BitmapLoader;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 咨询头部广告适配器
 *
 */
public class NewsAdAdapter extends BaseAdapter {

	private ArrayList<NewsEntity> mNewsEntities;
	
	private Context mContext;
	
	private BitmapLoader mBitmapLoader;
	
	private HashMap<String,SoftReference<NewsAdImageView>> mModifyImageViews;
		
	private HashMap<String,SoftReference<View>> mViews;
	
	public NewsAdAdapter(Context context,ArrayList<NewsEntity> likeEntities,BitmapLoader bitmapLoader,HashMap<String,SoftReference<NewsAdImageView>> modifyImageViews,HashMap<String,SoftReference<View>> views){
		this.mContext = context;
		this.mNewsEntities = likeEntities;
		this.mBitmapLoader = bitmapLoader;
		this.mModifyImageViews = modifyImageViews;
		this.mViews = views;
	}
	
	public ArrayList<NewsEntity> getData(){
		return mNewsEntities;
	}
	
	public int getCount() {
		// Any non-null list, even an empty one, reports Integer.MAX_VALUE rows, and getView wraps
		// the positions; a null list reports 0.
		return mNewsEntities != null?Integer.MAX_VALUE:0;
	}
	
	public Object getItem(int position) {
		// Indexes the list with the position unchanged, so position must be below the list size.
		return mNewsEntities != null?mNewsEntities.get(position):null;
	}
	
	public long getItemId(int position) {
		return mNewsEntities != null?position:0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// the gallery count is endless, so map the position back onto the list
		int truePos = 0;
	    if(mNewsEntities.size() > 0){
            truePos = position % mNewsEntities.size();
        }
		
		NewsAdItemView newsAdItemView;
		if(mViews.containsKey(truePos) && mViews.get(truePos) != null && mViews.get(truePos).get() != null){
		    newsAdItemView = (NewsAdItemView)mViews.get(truePos).get();
		}else{
            newsAdItemView = new NewsAdItemView(mContext, mBitmapLoader, mModifyImageViews);
            // Stored under the wrapped index as a string and held by a soft reference, so the
            // garbage collector may drop it under memory pressure.
            mViews.put(truePos + "", new SoftReference<View>(newsAdItemView));
		}
		
		// With an empty list the new item view is returned without any data set.
		if(mNewsEntities.size() > 0){
	        newsAdItemView.setData(mNewsEntities.get(truePos));
	      }
		
		return newsAdItemView;
	}
	
	class Holder {
		ImageView icon;
	}
	
}
