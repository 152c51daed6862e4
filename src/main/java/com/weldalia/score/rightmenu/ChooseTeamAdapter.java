package com.weldalia.score.rightmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.ChooseTeamListEntity;

import java.util.ArrayList;

/**
 * Teams to join: the title, as in ChooseTeamPostAdapter, and a check mark that shows the row's tag.
 * ChooseTeamActivity toggles the tag on a row tap.
 */
public class ChooseTeamAdapter extends ChooseTeamPostAdapter {

	public ChooseTeamAdapter(Context context, ArrayList<ChooseTeamListEntity> teams) {
		super(context, teams);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_choose_team_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.check = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ChooseTeamListEntity team = mTeams.get(position);
		holder.title.setText(team.getTitle());
		holder.check.setBackgroundResource(team.isTag() ? R.drawable.check_btn_t : R.drawable.check_btn_f);
		return convertView;
	}

	class Holder {
		TextView title;
		ImageView check;
	}
}
