/*
 * Draws each AddTeamEntity as a row with its type name, a selected or unselected icon, and, for
 * selected teams only, a clock tag. The clock image shows whether NotifySetDao holds a time for
 * the team id, and tapping the tag opens NotifySetActivity for that team. The adapter holds the
 * caller's list itself, so selection changes made through getData appear after
 * notifyDataSetChanged.
 */
package com.weldalia.score.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.database.NotifySetDao;
import com.weldalia.score.entity.AddTeamEntity;
import com.weldalia.score.entity.MatchEntity;

import java.util.ArrayList;

public class AddTeamAdapter extends BaseAdapter {
	
	private Context mContext;
	private ArrayList<AddTeamEntity> mTeamEntities;
	
	public AddTeamAdapter(Context context, ArrayList<AddTeamEntity> datas) {
		mContext = context;
		mTeamEntities = datas;
	}
	
	/**
	 * Returns the list field itself, and the activity flips selection flags on it directly.
	 */
	public ArrayList<AddTeamEntity> getData() {
		return mTeamEntities;
	}

	@Override
	public int getCount() {
		return mTeamEntities!=null?mTeamEntities.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mTeamEntities!=null?mTeamEntities.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return mTeamEntities!=null?position:0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		// Row views are recycled. A view is inflated only when none is supplied, and its child
		// views are cached in a Holder stored as the view's tag.
		if(convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_add_team_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.tag = (ImageView) convertView.findViewById(R.id.tag);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final AddTeamEntity teamEntity = mTeamEntities.get(position);
		holder.title.setText(teamEntity.getTypename());
		boolean queryresult;
		if(teamEntity.getSelected() == 1){
			NotifySetDao notifySetDao = NotifySetDao.getInstance(mContext);
			String time = notifySetDao.query(teamEntity.getId());
			// Any stored value except the empty string shows clock_t, so a null result also counts
			// as a set time.
			queryresult = !"".equals(time);
			if(queryresult){
				holder.tag.setBackgroundResource(R.drawable.clock_t);
			}else{
				holder.tag.setBackgroundResource(R.drawable.clock_f);
			}
			holder.icon.setBackgroundResource(R.drawable.share_collect_icon_t);
			holder.tag.setVisibility(View.VISIBLE);
		}else{
			holder.icon.setBackgroundResource(R.drawable.share_collect_icon_f);
			holder.tag.setVisibility(View.GONE);
		}
		
		//设置闹钟点击事件
		holder.tag.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, NotifySetActivity.class);
				Bundle bundle = new Bundle();
				MatchEntity matchEntity = new MatchEntity();
				matchEntity.setId(teamEntity.getId());
				// The info field carries a time 600,000 ms (300 * 1000 * 2, ten minutes) after
				// now, written as a decimal millisecond string.
				matchEntity.setInfo((System.currentTimeMillis() + 300*1000*2) + "");
				bundle.putSerializable("data", matchEntity);
				bundle.putSerializable("mTeamEntities", teamEntity);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
				
			}
		});
		return convertView;
	}
	
	class Holder {
		public TextView title;
		public ImageView icon;
		public ImageView tag;
	}

}
