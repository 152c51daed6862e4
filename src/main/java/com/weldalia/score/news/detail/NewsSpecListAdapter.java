/*
 * Builds the rows of a collection list. Row 0 is a full-width banner image taken from the first
 * entity's icon, and every later row is a NewsItemView filled with its entity. Every call builds a
 * new view and ignores convertView, and getItem and getItemId return null and 0 for every
 * position.
 */
package com.weldalia.score.news.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.news.NewsItemView;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

import java.util.ArrayList;

public class NewsSpecListAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<NewsEntity> mNewsEntities;

	private BitmapLoader mBitmapLoader;

	public NewsSpecListAdapter(Context context,
			ArrayList<NewsEntity> newsEntities, BitmapLoader bitmapLoader) {
		mContext = context;
		mNewsEntities = newsEntities;
		mBitmapLoader = bitmapLoader;
	}

	public ArrayList<NewsEntity> getData() {
		return mNewsEntities;
	}

	@Override
	public int getCount() {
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

	class Holder {
		ImageView icon;
		TextView title;
		TextView info;
		TextView type;
		TextView comnums;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		NewsItemView newsItemView=null;
		// Only position 0 reaches this branch in practice, so the first entity is used as the
		// banner, not as a list row.
		if (position <= 0) {
			ImageView img = new ImageView(mContext);
			view = img;
			// The banner fills the width, and its height comes from the ad_height dimension.
			view.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, (int) mContext.getResources().getDimension(R.dimen.ad_height)));
			// If a bitmap is returned at once it becomes the background; otherwise the default
			// icon is shown, and the callback replaces it if it receives a non-null bitmap.
			Bitmap bitmap = mBitmapLoader.loadBitmap(img,mNewsEntities.get(position).getIcon(),new BitmapLoader.ImageCallBack() {
				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap,String tag) {
					if(bitmap!=null){
						imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
					}
				}
			},FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, 1);
			if (bitmap != null)
				img.setBackgroundDrawable(new BitmapDrawable(bitmap));
			else
				img.setBackgroundResource(R.drawable.news_default_icon);
		} else {
			// A new item view is built for every row because convertView is not reused.
			newsItemView= new NewsItemView(mContext,mBitmapLoader);
			view = newsItemView.getView();
		}
		// The banner row has no NewsItemView, so only later positions receive their entity.
		if (position > 0) {
			NewsEntity newsEntity = mNewsEntities.get(position);			
			if(newsItemView!=null){
				newsItemView.setData(newsEntity);
			}
		}
		return view;
	}
}
