package com.weldalia.score.rightmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.ChooseTeamListEntity;

import java.util.ArrayList;

/**
 * Match categories: one title per row.
 */
public class ChooseTeamPostAdapter extends BaseAdapter {
	protected Context mContext;
	protected ArrayList<ChooseTeamListEntity> mTeams;

	public ChooseTeamPostAdapter(Context context, ArrayList<ChooseTeamListEntity> teams) {
		mContext = context;
		mTeams = teams;
	}

	public ArrayList<ChooseTeamListEntity> getDatas() {
		return mTeams;
	}

	@Override
	public int getCount() {
		return mTeams != null ? mTeams.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mTeams != null ? mTeams.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView title;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.view_choose_team_post_item, null);
			title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(title);
		} else {
			title = (TextView) convertView.getTag();
		}
		title.setText(mTeams.get(position).getTitle());
		return convertView;
	}
}
