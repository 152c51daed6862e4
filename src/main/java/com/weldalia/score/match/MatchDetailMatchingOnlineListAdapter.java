/*
 * Feeds a list of text entries, each with a time, content text, score and optional icon, into list
 * rows. getView reuses rows through a Holder kept as each row's tag, fills the three text views,
 * and asks the shared BitmapLoader for the icon. A bitmap returned at once is shown right away,
 * and one delivered later arrives through the callback. getData hands out the live backing list,
 * so a caller can clear and refill it and then call notifyDataSetChanged instead of building a new
 * adapter.
 */
package com.weldalia.score.match;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.OnlineTextEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

import java.util.ArrayList;

public class MatchDetailMatchingOnlineListAdapter extends BaseAdapter {
	private BitmapLoader mBitmapLoader;
	private Context mContext;
	private ArrayList<OnlineTextEntity> mOnlineTextEntities;
	
	public MatchDetailMatchingOnlineListAdapter(Context context,ArrayList<OnlineTextEntity> onlineTextEntities,BitmapLoader bitmapLoader) {
		super();
		mContext = context;
		mOnlineTextEntities = onlineTextEntities;
		mBitmapLoader = bitmapLoader;
	}
	
	public ArrayList<OnlineTextEntity> getData(){
		return mOnlineTextEntities;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view never asks getView for a row; this is why
		// getView can read the list without a null check.
		return mOnlineTextEntities != null ?mOnlineTextEntities.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mOnlineTextEntities != null ?mOnlineTextEntities.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return mOnlineTextEntities != null ?position:0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// Only a fresh row is inflated and searched for its views; a recycled row brings back the
		// Holder stored as its tag, which saves the findViewById calls.
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_match_detail_matching_online_item, null);
			holder.date = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.score = (TextView) convertView.findViewById(R.id.score);
			holder.icon = (ImageView) convertView.findViewById(R.id.video);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		OnlineTextEntity onlineTextEntity = mOnlineTextEntities.get(position);
		holder.date.setText(onlineTextEntity.getTime());
		holder.content.setText(onlineTextEntity.getContent());
		holder.score.setText(onlineTextEntity.getScore());
		Bitmap bitmap = mBitmapLoader.loadBitmap(holder.icon, onlineTextEntity.getIcon(), new BitmapLoader.ImageCallBack() {
			
			@Override
			public void imageLoad(ImageView imageView, Bitmap bitmap, String path) {
				if (bitmap != null) {
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageBitmap(bitmap);
				}
			}
		}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, -1);
		if (bitmap!=null) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageBitmap(bitmap);
		}else{
			// The icon is hidden while nothing is loaded yet. A bitmap that arrives later through
			// the callback is set and the icon is made visible.
			holder.icon.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	
	class Holder{
		TextView date;
		TextView content;
		TextView score;
		ImageView icon;
	}

}
