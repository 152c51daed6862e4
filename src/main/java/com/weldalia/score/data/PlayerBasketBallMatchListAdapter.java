/*
 * Binds a list of BasketBallMatchEntity to rows of per-match statistics, and makes each row open
 * MatchDetailActivity for the match it shows. The adapter keeps the list it was given; callers
 * change that list through getData and then call notifyDataSetChanged.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.BasketBallMatchEntity;
import com.weldalia.score.entity.MatchEntity;
import com.weldalia.score.match.MatchDetailActivity;

import java.util.ArrayList;

public class PlayerBasketBallMatchListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<BasketBallMatchEntity> mBasketBallMatchEntities;;

	public PlayerBasketBallMatchListAdapter(Context context,ArrayList<BasketBallMatchEntity> basketBallMatchEntities) {
		this.mBasketBallMatchEntities=basketBallMatchEntities;
		mContext=context;
	}
	
	/**
	 * Returns the backing list itself, so adding to or clearing it changes what the adapter shows
	 * after the next notifyDataSetChanged.
	 */
	public ArrayList<BasketBallMatchEntity> getData()
	{
		return mBasketBallMatchEntities;
	}
	
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is not asked for any position.
		return (mBasketBallMatchEntities != null ? mBasketBallMatchEntities.size():0);
	}

	@Override
	public Object getItem(int position) {
		return (mBasketBallMatchEntities != null ? mBasketBallMatchEntities.get(position):null);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id.
		return (mBasketBallMatchEntities != null ? position : 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// Holder keeps the seven TextViews in the row's tag, so a recycled row skips the
		// findViewById lookups.
		class Holder {
			TextView bifen,date,score,duishou,time,zhugong,lanban;
		}
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_player_basketball_detail_match_item, null);
			holder.bifen= ((TextView) convertView.findViewById(R.id.bifen));
			holder.date= ((TextView) convertView.findViewById(R.id.date));
			holder.score= ((TextView) convertView.findViewById(R.id.score));
			holder.duishou= ((TextView) convertView.findViewById(R.id.duishou));
			holder.time= ((TextView) convertView.findViewById(R.id.time));
			holder.zhugong= ((TextView) convertView.findViewById(R.id.zhugong));
			holder.lanban= ((TextView) convertView.findViewById(R.id.lanban));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final BasketBallMatchEntity basketBallMatchEntity=mBasketBallMatchEntities.get(position);
		holder.bifen.setText(basketBallMatchEntity.getBifen());
		holder.date.setText(basketBallMatchEntity.getDate());
		holder.score.setText(basketBallMatchEntity.getScore());
		holder.duishou.setText(basketBallMatchEntity.getDuishou());
		holder.time.setText(basketBallMatchEntity.getTime());
		holder.zhugong.setText(basketBallMatchEntity.getZhugong());
		holder.lanban.setText(basketBallMatchEntity.getLanban());
		
		// The listener is set again on every bind, so a recycled row opens the match it currently
		// shows rather than the one it was first created for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,MatchDetailActivity.class);
				// Only the match id, type 2 and state 3 are filled in; MatchDetailActivity
				// receives this entity serialized under the key "data".
				MatchEntity mList=new MatchEntity();
				mList.setId(basketBallMatchEntity.getMatchid());
				mList.setType(2);
				mList.setState(3);

				Bundle bundle=new Bundle();
				bundle.putSerializable("data", mList);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
		
		return convertView;

	}

}
