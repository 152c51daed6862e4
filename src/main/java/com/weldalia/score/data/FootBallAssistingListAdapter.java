/*
 * Adapts a list of assist entries to rows that show the name, the qiudui value and the assist
 * count. getData returns the adapter's own list, so a caller edits it in place and then calls
 * notifyDataSetChanged. Touching a row opens PlayerDetailActivity with the entry's id and type 1.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.FootBallAssistingEntity;

import java.util.ArrayList;

public class FootBallAssistingListAdapter extends BaseAdapter {

	private ArrayList<FootBallAssistingEntity> mFootBallAssistingEntities;
	private Context mContext;

	public FootBallAssistingListAdapter(Context context, ArrayList<FootBallAssistingEntity> footBallAssistingEntities) {
		mFootBallAssistingEntities = footBallAssistingEntities;
		mContext = context;
	}

	public ArrayList<FootBallAssistingEntity> getData() {
		return mFootBallAssistingEntities;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows nothing instead of failing.
		return mFootBallAssistingEntities != null ? mFootBallAssistingEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mFootBallAssistingEntities != null ? mFootBallAssistingEntities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mFootBallAssistingEntities != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// The holder is built once per inflated row and kept as its tag, so recycled rows skip the
		// findViewById lookups.
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_data_football_assisting_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.qiudui = (TextView) convertView.findViewById(R.id.qiudui);
			holder.zhugong = (TextView) convertView.findViewById(R.id.num);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final FootBallAssistingEntity footBallAssistingEntity = mFootBallAssistingEntities.get(position);
		holder.name.setText(footBallAssistingEntity.getName());
		holder.qiudui.setText(footBallAssistingEntity.getQiudui());
		holder.zhugong.setText(footBallAssistingEntity.getZhugong());

		// The listener is set again on each bind so that it captures this position's entity, not
		// the one a recycled row showed before.
		convertView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundResource(R.color.LITTLEGRAY);
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				// Up starts the detail screen whenever it follows a Down, even after movement,
				// because Move is ignored. Returning true means the list's item click is never
				// used.
				case MotionEvent.ACTION_UP:
					v.setBackgroundResource(R.color.WHITE);
					Intent intent = new Intent(mContext, PlayerDetailActivity.class);
					intent.putExtra("id", footBallAssistingEntity.getId());
					intent.putExtra("type", 1);
					mContext.startActivity(intent);
					break;
				case MotionEvent.ACTION_CANCEL:
					v.setBackgroundResource(R.color.WHITE);
					break;
				}
				return true;
			}
		});
		return convertView;
	}

	class Holder {
		TextView qiudui;
		TextView name;
		TextView zhugong;
	}
}
