/*
 * Lists the goal events of a football match, one row per FootBallMatchingScoreEntity. Each row
 * shows both sides' player names, scores and the minute, plus an optional card marker per side.
 * Rows are recycled through a Holder kept in the view tag. Each bind resets both markers to hidden
 * before choosing a look from the entity's card code.
 */
package com.weldalia.score.match;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.FootBallMatchingScoreEntity;

import java.util.ArrayList;

public class MatchDetailMatchingFootballListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<FootBallMatchingScoreEntity> mFootBallMatchingScoreEntities;

	public MatchDetailMatchingFootballListAdapter(Context context, ArrayList<FootBallMatchingScoreEntity> footBallMatchEntities) {
		mFootBallMatchingScoreEntities = footBallMatchEntities;
		this.mContext = context;
	}

	public ArrayList<FootBallMatchingScoreEntity> getData() {
		return mFootBallMatchingScoreEntities;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, and getItem and getItemId make the same null check.
		return mFootBallMatchingScoreEntities != null ? mFootBallMatchingScoreEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mFootBallMatchingScoreEntities != null ? mFootBallMatchingScoreEntities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the item id.
		return mFootBallMatchingScoreEntities != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// Inflating the row and looking up its seven child views happens once per new row;
		// recycled rows reuse the Holder stored in the tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_match_detail_matching_football_item, null);
			holder.lcard = (Button) convertView.findViewById(R.id.lcard);
			holder.rcard = (Button) convertView.findViewById(R.id.rcard);
			holder.lname = (TextView) convertView.findViewById(R.id.lname);
			holder.rname = (TextView) convertView.findViewById(R.id.rname);
			holder.lscore = (TextView) convertView.findViewById(R.id.lscore);
			holder.rscore = (TextView) convertView.findViewById(R.id.rscore);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		FootBallMatchingScoreEntity footBallMatchingScoreEntity = mFootBallMatchingScoreEntities.get(position);
		holder.lname.setText(footBallMatchingScoreEntity.getPlayer1());
		holder.rname.setText(footBallMatchingScoreEntity.getPlayer2());
		holder.lscore.setText(footBallMatchingScoreEntity.getScore1());
		holder.rscore.setText(footBallMatchingScoreEntity.getScore2());
		holder.time.setText(footBallMatchingScoreEntity.getMinutes());

		// Hiding the marker first clears one left visible by the entity a recycled row showed
		// before; only codes 1 to 3 make it visible again.
		holder.lcard.setVisibility(View.GONE);
		// An empty code is written back into the entity as "0", so later binds of the same entity
		// skip this step. Integer.valueOf then parses the code and throws NumberFormatException on
		// any other text that is not an integer.
		if ("".equals(footBallMatchingScoreEntity.getCardcolor1()))
			footBallMatchingScoreEntity.setCardcolor1("0");
		int lcard = Integer.valueOf(footBallMatchingScoreEntity.getCardcolor1());
		// Code 0 shows no marker, 1 a red background, 2 a yellow background, and 3 a transparent
		// background with a dot as text. Any other value leaves the marker hidden.
		switch (lcard) {
		case 0:
			break;
		case 1:
			holder.lcard.setVisibility(View.VISIBLE);
			holder.lcard.setBackgroundColor(Color.RED);
			break;
		case 2:
			holder.lcard.setVisibility(View.VISIBLE);
			holder.lcard.setBackgroundColor(Color.YELLOW);
			break;
		case 3:
			holder.lcard.setVisibility(View.VISIBLE);
			holder.lcard.setBackgroundColor(Color.TRANSPARENT);
			holder.lcard.setText("●");
			break;
		}

		// The right side repeats the reset, the empty-to-"0" rewrite and the code mapping used for
		// the left.
		holder.rcard.setVisibility(View.GONE);
		if ("".equals(footBallMatchingScoreEntity.getCardcolor2()))
			footBallMatchingScoreEntity.setCardcolor2("0");
		int rcard = Integer.valueOf(footBallMatchingScoreEntity.getCardcolor2());
		switch (rcard) {
		case 0:
			break;
		case 1:
			holder.rcard.setVisibility(View.VISIBLE);
			holder.rcard.setBackgroundColor(Color.RED);
			break;
		case 2:
			holder.rcard.setVisibility(View.VISIBLE);
			holder.rcard.setBackgroundColor(Color.YELLOW);
			break;
		case 3:
			holder.rcard.setVisibility(View.VISIBLE);
			holder.rcard.setBackgroundColor(Color.TRANSPARENT);
			holder.rcard.setText("●");
			break;
		}

		return convertView;
	}

	class Holder {
		Button lcard;
		Button rcard;
		TextView lname;
		TextView rname;
		TextView lscore;
		TextView rscore;
		TextView time;
	}
}
