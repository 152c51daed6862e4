/*
 * Turns a list of player statistic entities into table rows showing rank, team, name, several stat
 * columns and a photo, and opens PlayerDetailActivity for a tapped row. The activity fills the
 * list through getData and calls setPage before each request, so the rank column counts across
 * pages. Photos come from a BitmapLoader, either at once or later through a callback that checks
 * the row's tag.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.BasketBallPlayerDataEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

import java.util.ArrayList;

public class BasketBallPlayerDataListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference and returned by getData, so the caller's clear and add calls change what
	 * this adapter shows; a null list makes getCount return 0.
	 */
	private ArrayList<BasketBallPlayerDataEntity> mBasketBallPlayerDataEntities;
	
	private BitmapLoader mBitmapLoader;
	
	/**
	 * One-based page the rows belong to; it only offsets the rank number.
	 */
	private int PAGE = 1;
	
	public BasketBallPlayerDataListAdapter(Context context,
			ArrayList<BasketBallPlayerDataEntity> basketBallPlayerDataEntities, BitmapLoader bitmapLoader) {
		this.mBasketBallPlayerDataEntities = basketBallPlayerDataEntities;
		this.mContext = context;
		this.mBitmapLoader = bitmapLoader;
	}
	
	public void setPage(int page){
		PAGE = page;
	} 
	
	public ArrayList<BasketBallPlayerDataEntity> getData() {
		return mBasketBallPlayerDataEntities;
	}

	@Override
	public int getCount() {
		return mBasketBallPlayerDataEntities != null ? mBasketBallPlayerDataEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mBasketBallPlayerDataEntities != null ? mBasketBallPlayerDataEntities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mBasketBallPlayerDataEntities != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		Holder holder;
		
		if(convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_data_basketball_player_data_item, null);
			holder.position = (TextView) convertView.findViewById(R.id.position);
			holder.qiudui = (TextView) convertView.findViewById(R.id.qiudui);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.changjun = (TextView) convertView.findViewById(R.id.changjun);
			holder.zhugong = (TextView) convertView.findViewById(R.id.zhugong);
			holder.lanban = (TextView) convertView.findViewById(R.id.lanban);
			holder.jifen = (TextView) convertView.findViewById(R.id.jifen);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		
		
		final BasketBallPlayerDataEntity basketBallPlayerDataEntity = mBasketBallPlayerDataEntities.get(position);
		
		// rank across pages, 30 players per page
		holder.position.setText(new StringBuilder(String.valueOf((PAGE - 1) * 30 + (position + 1))).toString());
		holder.qiudui.setText(basketBallPlayerDataEntity.getTeam());
		holder.name.setText(basketBallPlayerDataEntity.getName());
		holder.changjun.setText(basketBallPlayerDataEntity.getChangjun());
		holder.zhugong.setText(basketBallPlayerDataEntity.getAssit());
		holder.lanban.setText(basketBallPlayerDataEntity.getLanban());
		holder.jifen.setText(basketBallPlayerDataEntity.getScore());
		// The tag records which icon this recycled ImageView currently wants, so a late callback
		// for a previous row's icon is ignored.
		holder.icon.setTag(basketBallPlayerDataEntity.getIcon());
		// The last two arguments are passed as false and -1.
		Bitmap bitmap = mBitmapLoader.loadBitmap(holder.icon, basketBallPlayerDataEntity.getIcon(), new BitmapLoader.ImageCallBack() {

			@Override
			public void imageLoad(ImageView imageView, Bitmap bitmap,
					String tag) {
				if (bitmap != null) {
					// Comparing with the tag set above keeps a row reused for another player from
					// showing the wrong photo.
					if (imageView.getTag().equals(tag)) {
						imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
					}
				}
			}
		}, FileUtils.getFilePath(mContext, Constants.LOCAL_TEMP), false, -1);
		// A non-null result is shown at once; otherwise the default user icon stays until the
		// callback delivers a bitmap.
		if (bitmap != null) {
			holder.icon.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} else {
			holder.icon.setBackgroundResource(R.drawable.user_icon);
		}
		
		// The listener returns true for every event, so it handles the touches itself. Pressing
		// turns the row gray, any ACTION_UP restores white and opens the detail screen with the
		// player id and type 2, and ACTION_CANCEL only restores white.
		convertView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundResource(R.color.LITTLEGRAY);
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundResource(R.color.WHITE);
					Intent intent = new Intent(mContext, PlayerDetailActivity.class);
					intent.putExtra("id", basketBallPlayerDataEntity.getId());
					intent.putExtra("type", 2);
					mContext.startActivity(intent);
					break;
				case MotionEvent.ACTION_CANCEL:
					v.setBackgroundResource(R.color.WHITE);
					break;
				default:
					break;
				}
				return true;
			}
		});
		
		return convertView;
	}
	
	class Holder{
		TextView position;
		TextView qiudui;
		TextView name;
		TextView changjun;
		TextView zhugong;
		TextView lanban;
		TextView jifen;
		ImageView icon;
	}

}
