/*
 * Backs a ListView of two-sided rows, each showing a name, number and state for a left and a right
 * entry taken from one FootBallMatchDataEntity. Tapping either side opens PlayerDetailActivity for
 * that side's id. The row count stays at five or fewer until setShowType(true) expands it to the
 * whole list. A caller that changes the mode must then call notifyDataSetChanged so the ListView
 * reads getCount again. Row views are recycled through a Holder stored as the view tag.
 */
package com.weldalia.score.match;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.data.PlayerDetailActivity;
import com.weldalia.score.entity.FootBallMatchDataEntity;

import java.util.ArrayList;

public class MatchDetailDataFootBallListAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied; getData returns this same list, so edits made through it
	 * appear on the next notifyDataSetChanged.
	 */
	private ArrayList<FootBallMatchDataEntity> mFootBallMatchDataEntities;

	private Context mContext;

	/**
	 * False means collapsed: getCount reports at most five rows.
	 */
	private boolean isAllShow = false;

	public MatchDetailDataFootBallListAdapter(Context context,
			ArrayList<FootBallMatchDataEntity> basketBallPlayerEntities) {
		mContext = context;
		mFootBallMatchDataEntities = basketBallPlayerEntities;
	}

	public ArrayList<FootBallMatchDataEntity> getData() {
		return mFootBallMatchDataEntities;
	}

	public void setShowType(boolean type) {
		isAllShow = type;
	}

	public boolean getShowType() {
		return isAllShow;
	}

	@Override
	public int getCount() {
		// Starts at the collapsed cap of five and drops to the list size when there are fewer. For
		// example, eight entries give 5 collapsed and 8 expanded, three entries give 3 either way,
		// and a null list gives 0.
		int count = 5;
		if (mFootBallMatchDataEntities != null) {
			if (isAllShow) {
				count = mFootBallMatchDataEntities.size();
			} else {
				if (mFootBallMatchDataEntities.size() < 5) {
					count = mFootBallMatchDataEntities.size();
				}
			}
		} else {
			count = 0;
		}
		return count;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		Holder holder;
		// A new row is inflated only when the ListView has none to recycle; its child lookups are
		// cached in a Holder tag so recycled rows skip findViewById.
		if (view == null) {
			holder = new Holder();
			view = View.inflate(mContext,
					R.layout.view_match_detail_data_football_item, null);
			holder.name1 = (TextView) view.findViewById(R.id.name1);
			holder.name2 = (TextView) view.findViewById(R.id.name2);
			holder.num1 = (TextView) view.findViewById(R.id.number1);
			holder.num2 = (TextView) view.findViewById(R.id.number2);
			holder.state1 = (TextView) view.findViewById(R.id.state1);
			holder.state2 = (TextView) view.findViewById(R.id.state2);
			holder.l = (LinearLayout) view.findViewById(R.id.l_part);
			holder.r = (LinearLayout) view.findViewById(R.id.r_part);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		final FootBallMatchDataEntity footBallMatchDataEntity = mFootBallMatchDataEntities
				.get(position);
		holder.name1.setText(footBallMatchDataEntity.getName1());
		holder.name2.setText(footBallMatchDataEntity.getName2());
		holder.state1.setText(footBallMatchDataEntity.getState1());
		holder.state2.setText(footBallMatchDataEntity.getState2());
		holder.num1.setText(footBallMatchDataEntity.getNum1());
		holder.num2.setText(footBallMatchDataEntity.getNum2());
		// Listeners are set again on every bind, so a recycled row opens the entity now at this
		// position. The left part sends getId1 and the right part sends getId2, both with type 1.
		holder.l.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PlayerDetailActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("id", footBallMatchDataEntity.getId1());
				mContext.startActivity(intent);
			}
		});
		holder.r.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PlayerDetailActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("id", footBallMatchDataEntity.getId2());
				mContext.startActivity(intent);
			}
		});
		return view;
	}

	class Holder {
		TextView name1;
		TextView name2;
		TextView num1;
		TextView num2;
		TextView state1;
		TextView state2;
		LinearLayout l;
		LinearLayout r;
	}
}
