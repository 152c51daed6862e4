/*
 * Adapts a list of basketball player entries to list rows of six text columns. Rows are inflated
 * once and reused through a Holder stored in the view's tag, then rebound to the entry at each
 * position.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.BasketBallPlayerEntity;

import java.util.ArrayList;

/**
 * 比分列表
 *
 */
public class TeamDetailBasketBallScaleListAdapter extends BaseAdapter{
	
	/**
	 * 球员列表
	 */
	private ArrayList<BasketBallPlayerEntity> mBasketBallPlayerEntities;
	
	private Context mContext;
	
	public TeamDetailBasketBallScaleListAdapter(
			Context context,
			ArrayList<BasketBallPlayerEntity> basketBallPlayerEntities) {
		
		mBasketBallPlayerEntities = basketBallPlayerEntities;
		mContext = context;
	}

	/**
	 * 获取列表
	 * @return
	 */
	public ArrayList<BasketBallPlayerEntity> getData() {
		// Returns the adapter's own list, so callers can clear it or add to it and then call
		// notifyDataSetChanged.
		return mBasketBallPlayerEntities;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view does not ask for any row; e.g. three
		// players give a count of 3 and ids 0 to 2.
		return mBasketBallPlayerEntities != null? mBasketBallPlayerEntities.size(): 0;
	}

	@Override
	public Object getItem(int position) {
		return mBasketBallPlayerEntities != null? mBasketBallPlayerEntities.get(position): null;
	}

	@Override
	public long getItemId(int position) {
		return mBasketBallPlayerEntities != null? position: 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Read without a null check; getCount returning 0 for a null list keeps this line from
		// being reached.
		final BasketBallPlayerEntity basketBallPlayerEntity = mBasketBallPlayerEntities.get(position);
		
		Holder holder;
		// New rows are inflated and their six text views looked up once; recycled rows reuse those
		// lookups from the tag.
		if(convertView == null)
		{
			holder = new Holder();
			convertView = View.inflate(
					mContext, 
					R.layout.view_team_detail_basketball_scale_item, 
					null);
			
			holder.qiuyuan = (TextView)convertView.findViewById(R.id.qiuyuan);
			holder.chuchang = (TextView)convertView.findViewById(R.id.chuchang);
			holder.shoufa = (TextView)convertView.findViewById(R.id.shoufa);
			holder.time = (TextView)convertView.findViewById(R.id.time);
			holder.score = (TextView)convertView.findViewById(R.id.score);
			holder.toulan = (TextView)convertView.findViewById(R.id.toulan);
			
			convertView.setTag(holder);
		}else
		{
			holder = (Holder)convertView.getTag();
		}
		
		/**
		 * 球员名字
		 */
		holder.qiuyuan.setText(basketBallPlayerEntity.getQiuyuan());
		
		/**
		 * 出场情况
		 */
		holder.chuchang.setText(basketBallPlayerEntity.getChuchang());
		
		/**
		 * 首发情况
		 */
		holder.shoufa.setText(basketBallPlayerEntity.getShoufa());
		
		/**
		 * 时间
		 */
		holder.time.setText(basketBallPlayerEntity.getTime());
		
		/**
		 * 分数
		 */
		holder.score.setText(basketBallPlayerEntity.getScore());
		
		/**
		 * 投篮
		 */
		holder.toulan.setText(basketBallPlayerEntity.getToulan());
		
		return convertView;
	}

	/**
	 * Caches the row's text views so getView skips findViewById on reused rows.
	 */
	class Holder{
		/**
		 * 球员名字
		 */
		TextView qiuyuan;
		
		/**
		 * 球员出场情况
		 */
		TextView chuchang;
		
		/**
		 * 球员首发情况
		 */
		TextView shoufa;
		
		/**
		 * 时间
		 */
		TextView time;
		
		/**
		 * 分数
		 */
		TextView score;
		
		/**
		 * 投篮
		 */
		TextView toulan;
	}
}
