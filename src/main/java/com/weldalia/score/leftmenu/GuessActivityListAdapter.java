/*
 * Draws each GuizActivityEntity as a row with its title, info text and an icon loaded through the
 * BitmapLoader supplied by the caller. Tapping a row opens GuessActivityDetailActivity with the
 * entry's id and title, the two extras that screen reads. getData returns the list itself, so
 * callers can refill it and call notifyDataSetChanged.
 */
package com.weldalia.score.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.GuizActivityEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

import java.util.ArrayList;

public class GuessActivityListAdapter extends BaseAdapter {

	private Context mContext;

	private BitmapLoader mBitmapLoader;

	private ArrayList<GuizActivityEntity> mGuizActivityEntities;

	public GuessActivityListAdapter(Context context,
			ArrayList<GuizActivityEntity> datas, BitmapLoader bitmapLoader) {
		mContext = context;
		mGuizActivityEntities = datas;
		mBitmapLoader = bitmapLoader;
	}

	public ArrayList<GuizActivityEntity> getData() {
		return mGuizActivityEntities;
	}

	@Override
	public int getCount() {
		return mGuizActivityEntities != null ? mGuizActivityEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mGuizActivityEntities != null ? mGuizActivityEntities
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mGuizActivityEntities != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_guiz_activity_item,
					null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final GuizActivityEntity guizEntity = mGuizActivityEntities.get(position);
		holder.title.setText(guizEntity.getTitle());
		holder.content.setText(guizEntity.getInfo());
		// The tag marks which URL this possibly recycled icon view is waiting for, and the
		// callback checks it before drawing.
		holder.icon.setTag(guizEntity.getIcon());
		final Bitmap bitmap = mBitmapLoader.loadBitmap(holder.icon, guizEntity.getIcon(), new BitmapLoader.ImageCallBack() {

			@Override
			public void imageLoad(ImageView imageView, Bitmap bitmap,
					String url) {
				// The == test compares references, so the bitmap is drawn only if the view's tag
				// is still the same String object given for this load. A view since rebound to
				// another entry is skipped.
				if (bitmap != null && imageView.getTag() == url) { 
					Drawable bd = new BitmapDrawable(bitmap);
					imageView.setBackgroundDrawable(bd);
				}
			}
		}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, -1);
		// A bitmap returned at once is set as the image. Otherwise the old image is cleared so a
		// recycled row does not keep the previous entry's picture, and the default shows as the
		// background until the callback fires.
		if(bitmap != null){
			holder.icon.setImageBitmap(bitmap);
		}else{
			holder.icon.setImageBitmap(null);
			holder.icon.setBackgroundResource(R.drawable.news_default_icon);
		}
		
		// The listener is replaced on every bind, so a recycled row always opens the entry it
		// currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GuessActivityDetailActivity.class);
				intent.putExtra("id", guizEntity.getId());
				intent.putExtra("activity_name", guizEntity.getTitle());
				mContext.startActivity(intent);
			}
		});

		return convertView;
	}

	class Holder {
		public TextView title;
		public ImageView icon;
		public TextView content;
	}
}
