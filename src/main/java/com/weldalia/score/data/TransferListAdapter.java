/*
 * Binds transfer records to list rows that show a time, an optional teams line and content text.
 * Rows are recycled through a Holder kept in each view's tag, and getData returns the live backing
 * list.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.TransferEntity;

import java.util.ArrayList;

public class TransferListAdapter extends BaseAdapter {
	private ArrayList<TransferEntity> mTransferEntities;
	private Context mContext;

	public TransferListAdapter(Context context,
			ArrayList<TransferEntity> transferEntities) {
		mContext = context;
		mTransferEntities = transferEntities;
	}

	public ArrayList<TransferEntity> getData() {
		return mTransferEntities;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return mTransferEntities != null ? mTransferEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mTransferEntities != null ? mTransferEntities.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return mTransferEntities != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext,
					R.layout.view_data_transfer_item, null);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.teams = (TextView) convertView.findViewById(R.id.teams);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		TransferEntity entity = mTransferEntities.get(position);
		// Visibility is set on both branches because a recycled row may still hold the other state
		// from its previous record. A null teams value hides the line, while an empty string still
		// shows it.
		if (entity.getTeams() != null) {
			holder.teams.setVisibility(View.VISIBLE);
			holder.teams.setText(entity.getTeams());
		} else {
			holder.teams.setVisibility(View.GONE);
		}
		holder.date.setText(entity.getTime());
		holder.content.setText(entity.getContent());
		return convertView;
	}

	class Holder {
		TextView date;
		TextView teams;
		TextView content;
	}
}
