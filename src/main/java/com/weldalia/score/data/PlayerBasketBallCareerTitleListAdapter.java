/*
 * Adapter for the season column beside the basketball career table, with one text row per
 * BasketBallCareerEntity season. It applies the same five-row cap and setShowType flag as the
 * career row adapter. The season at the list's last index is drawn in a different colour.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.BasketBallCareerEntity;

import java.util.ArrayList;

public class PlayerBasketBallCareerTitleListAdapter extends BaseAdapter {

	private ArrayList<BasketBallCareerEntity> mBasketBallCareerEntities;
	private Context mContext;
	private boolean isAllShow = false;

	/**
	 * No BitmapLoader is needed because the rows show text only.
	 */
	public PlayerBasketBallCareerTitleListAdapter(Context context,
			ArrayList<BasketBallCareerEntity> mCareerEntities) {
		this.mBasketBallCareerEntities = mCareerEntities;
		this.mContext = context;
	}

	public ArrayList<BasketBallCareerEntity> getData() {
		return this.mBasketBallCareerEntities;
	}

	public void setShowType(boolean isAllShow) {
		this.isAllShow = isAllShow;
	}

	public boolean getShowType() {
		return this.isAllShow;
	}

	/**
	 * Counts the same way as the career row adapter, so both columns have equal length when given
	 * lists of equal size and the same flag.
	 */
	public int getCount() {
		if (mBasketBallCareerEntities != null) {
			if (isAllShow) {
				return mBasketBallCareerEntities.size();
			} else {
				if (mBasketBallCareerEntities.size() < 5) {
					return mBasketBallCareerEntities.size();
				}
			}
		} else {
			return 0;
		}
		return 5;
	}

	public Object getItem(int position) {
		if (mBasketBallCareerEntities != null) {
			return mBasketBallCareerEntities.get(position);
		} else {
			return null;
		}
	}

	public long getItemId(int position) {
		if (mBasketBallCareerEntities != null) {
			return position;
		} else {
			return 0;
		}
	}

	class Holder {
		TextView season;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		if (convertView == null) {
			convertView = View.inflate(this.mContext,
					R.layout.view_player_basketball_detail_career_title_item,
					null);
			holder.season = (TextView) convertView.findViewById(R.id.season);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		BasketBallCareerEntity basketBallCareerEntity = mBasketBallCareerEntities
				.get(position);

		// The colour is set in both branches because a recycled row keeps the colour from its last
		// bind. The test uses the full list size. With 8 entries and the cap on, rows 0 to 4 are
		// shown and none is at the last index 7, so every shown season is black.
		if (position == mBasketBallCareerEntities.size() - 1) {
			holder.season.setText(basketBallCareerEntity.getSeason());
			holder.season.setTextColor(mContext.getResources().getColor(
					R.color.RED_YELLOW));
		} else {
			holder.season.setTextColor(mContext.getResources().getColor(
					R.color.BLACK));
			holder.season.setText(basketBallCareerEntity.getSeason());
		}

		return convertView;
	}
}
