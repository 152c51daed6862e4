/*
 * Binds a list of football player entities to list view rows, putting the player's name and five
 * other figures from the entity's getters into six text views. getData hands out the live backing
 * list, so a caller such as TeamDetailScaleView can clear it or add to it and then call
 * notifyDataSetChanged to redraw.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.FootBallPlayerEntity;

import java.util.ArrayList;

public class TeamDetailFootBallScaleListAdapter extends BaseAdapter {
	private ArrayList<FootBallPlayerEntity> mFootBallPlayerEntities;
	private Context mContext;

	public TeamDetailFootBallScaleListAdapter(Context context,
			ArrayList<FootBallPlayerEntity> FootBallPlayerEntities) {
		this.mFootBallPlayerEntities = FootBallPlayerEntities;
		this.mContext = context;
	}

	/**
	 * Returns the field itself rather than a copy, so changes made through it appear after
	 * notifyDataSetChanged.
	 */
	public ArrayList<FootBallPlayerEntity> getData() {
		return mFootBallPlayerEntities;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return mFootBallPlayerEntities != null ? mFootBallPlayerEntities.size()
				: 0;
	}

	@Override
	public Object getItem(int position) {
		return mFootBallPlayerEntities != null ? mFootBallPlayerEntities
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the row id, and 0 is returned when there is no list.
		return mFootBallPlayerEntities != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		FootBallPlayerEntity entity = (FootBallPlayerEntity) mFootBallPlayerEntities
				.get(position);
		// Only a new row is inflated and has its six views looked up. A recycled row gets its
		// Holder back through the tag, so the code below must set all six texts every time, or a
		// reused row would keep another player's values.
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext,
					R.layout.view_team_detail_football_scale_item, null);
			holder.qiuyuan = (TextView) convertView.findViewById(R.id.qiuyuan);
			holder.chuchang = (TextView) convertView
					.findViewById(R.id.chuchang);
			holder.shoufa = (TextView) convertView.findViewById(R.id.shoufa);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.jinqiu = (TextView) convertView.findViewById(R.id.jinqiu);
			holder.zhugong = (TextView) convertView.findViewById(R.id.zhugong);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.qiuyuan.setText(entity.getName());
		holder.chuchang.setText(entity.getCome());
		holder.shoufa.setText(entity.getFirst());
		holder.time.setText(entity.getComeTime());
		holder.jinqiu.setText(entity.getGoals());
		holder.zhugong.setText(entity.getAssists());
		return convertView;
	}

	/**
	 * Caches one row's text views so that recycled rows skip the findViewById lookups.
	 */
	class Holder {
		TextView qiuyuan;
		TextView chuchang;
		TextView shoufa;
		TextView time;
		TextView jinqiu;
		TextView zhugong;
	}
}
