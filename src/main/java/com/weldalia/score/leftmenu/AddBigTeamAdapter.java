package com.weldalia.score.leftmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.ChooseTeamListEntity;

import java.util.ArrayList;

/**
 * Teams handed to AddBigTeamActivity: one title per row, in the row layout of the team chooser.
 */
public class AddBigTeamAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ChooseTeamListEntity> mTeams;

	public AddBigTeamAdapter(Context context, ArrayList<ChooseTeamListEntity> teams) {
		mContext = context;
		mTeams = teams;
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
