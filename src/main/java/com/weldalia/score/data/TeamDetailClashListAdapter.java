/*
 * Binds schedule entries to list rows showing date, state text, both team names with logos and the
 * score, and opens a match detail screen when a row is tapped. Rows are reused through a Holder
 * kept in the view's tag. Logos load through a shared BitmapLoader, and each logo view is tagged
 * with its URL so a late callback can tell whether the row still shows the same entry.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.MatchEntity;
import com.weldalia.score.entity.ScheduleEntity;
import com.weldalia.score.match.MatchDetailActivity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

import java.util.ArrayList;

/**
 * 赛程列表
 *
 */
public class TeamDetailClashListAdapter extends BaseAdapter{
	
	/**
	 * 图片加载类
	 */
	private BitmapLoader mBitmapLoader;
	
	/**
	 * 赛程列表
	 */
	private ArrayList<ScheduleEntity> mScheduleEntities;
	
	private Context mContext;
	
	public TeamDetailClashListAdapter(
			Context context,
			BitmapLoader bitmapLoader,
			ArrayList<ScheduleEntity> scheduleEntities) {
		
		mBitmapLoader = bitmapLoader;
		mScheduleEntities = scheduleEntities;
		mContext = context;
	}

	/**
	 * 获取列表
	 * @return
	 */
	public ArrayList<ScheduleEntity> getData() {
		return mScheduleEntities;
	}

	@Override
	public int getCount() {
		return mScheduleEntities != null? mScheduleEntities.size(): 0;
	}

	@Override
	public Object getItem(int position) {
		return mScheduleEntities != null? mScheduleEntities.get(position): null;
	}

	@Override
	public long getItemId(int position) {
		return mScheduleEntities != null? position: 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Holder holder;
		if(convertView == null)
		{
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_team_detail_clash_item, null);
			
			holder.date = (TextView)convertView.findViewById(R.id.date);
			holder.status = (TextView)convertView.findViewById(R.id.state);
			holder.lTeam = (TextView)convertView.findViewById(R.id.lteam);
			holder.lLogo = (ImageView) convertView.findViewById(R.id.llogo);	
			holder.rTeam = (TextView)convertView.findViewById(R.id.rteam);
			holder.rLogo = (ImageView)convertView.findViewById(R.id.rlogo);
			holder.score = (TextView)convertView.findViewById(R.id.score);
			
			convertView.setTag(holder);
		}else
		{
			holder = (Holder)convertView.getTag();
		}
		
		/**
		 * 赛程数据
		 */
		final ScheduleEntity scheduleEntity = mScheduleEntities.get(position);
		
		/**
		 * 主队
		 */
		holder.lTeam.setText(scheduleEntity.getlTeam());
		
		/**
		 * 客队
		 */
		holder.rTeam.setText(scheduleEntity.getrTeam());
		
		/**
		 * 比分
		 */
		holder.score.setText(scheduleEntity.getScore());
		
		/**
		 * 日期
		 */
		holder.date.setText(scheduleEntity.getDate());
		
		/**
		 * 1:未开始 2:正在进行 3:已结束
		 */
		String status = "";
		// Any value other than 1, 2 or 3 leaves the state text empty.
		switch (scheduleEntity.getState()) {
		case 1:
			status = "未开始";
			break;
			
		case 2:
			status = "正在进行";
			break;
			
		case 3:
			status = "已结束";
			break;

		default:
			break;
		}
		holder.status.setText(status);
		
		// The URL tag is set before loading starts; the callbacks compare it with the loaded URL
		// so that a row recycled for another entry, e.g. position 12 reusing the view of position
		// 0, does not get position 0's late logo.
		holder.lLogo.setTag(scheduleEntity.getlLogo());
		holder.rLogo.setTag(scheduleEntity.getrLogo());
		
		// The placeholder is set first so a recycled row does not keep the previous entry's logo
		// while the new one loads.
		holder.lLogo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.news_default_icon));
		holder.rLogo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.news_default_icon));
		
		// A non-null return is applied at once below; otherwise the callback applies the bitmap
		// later, and only if the tag still matches.
		Bitmap lBitmap = mBitmapLoader.loadBitmap(
				holder.lLogo, 
				scheduleEntity.getlLogo(), 
				new BitmapLoader.ImageCallBack(){
					@Override
					public void imageLoad(ImageView imageView, Bitmap bitmap,
							String url) {
						/**
						 * 更新数据
						 */
						if(bitmap != null && imageView.getTag().equals(url))
						{
							imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
						}
					}
				}, 
				FileUtils.getFilePath(mContext, Constants.LOCAL_TEAMICON),
				false,
				-1);
		
		/**
		 * 更新数据
		 */
		if(lBitmap != null)
		{
			holder.lLogo.setBackgroundDrawable(new BitmapDrawable(lBitmap));
		}
		
		// Same steps as for lLogo, applied to rLogo with its own URL tag.
		Bitmap rBitmap = mBitmapLoader.loadBitmap(
				holder.rLogo, 
				scheduleEntity.getrLogo(), 
				new BitmapLoader.ImageCallBack(){
					@Override
					public void imageLoad(ImageView imageView, Bitmap bitmap,
							String url) {
						/**
						 * 更新数据
						 */
						if(bitmap != null && imageView.getTag().equals(url))
						{
							imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
						}
					}
				}, 
				FileUtils.getFilePath(mContext, Constants.LOCAL_TEAMICON),
				false,
				-1);
		
		/**
		 * 更新数据
		 */
		if(rBitmap != null)
		{
			holder.rLogo.setBackgroundDrawable(new BitmapDrawable(rBitmap));
		}
		
		// A new listener is set on every bind because recycled rows change entity; it captures the
		// scheduleEntity of this position.
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MatchDetailActivity.class);
			
				// The detail screen gets a MatchEntity under the key data, carrying this entry's
				// id and state, with type fixed to 2.
				MatchEntity data = new MatchEntity();
				data.setId(scheduleEntity.getId());
				data.setType(2);
				data.setState(scheduleEntity.getState());
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", data);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
		
		return convertView;
	}

	/**
	 * Caches the row's views; the logo views also carry their current URL in their tag.
	 */
	class Holder{
		
		/**
		 * 时间
		 */
		TextView date;
		
		/**
		 * 状态
		 */
		TextView status;
		
		/**
		 * 主队名字
		 */
		TextView lTeam;
		
		ImageView lLogo;
		
		/**
		 * 客队名字
		 */
		TextView rTeam;
		
		ImageView rLogo;
		
		/**
		 * 分数
		 */
		TextView score;
	}
}
