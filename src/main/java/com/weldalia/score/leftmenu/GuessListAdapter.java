/*
 * Adapter that renders each guess entry as a row showing both teams, a start time as hours and
 * minutes, three odds values, and labels chosen by the entry's type. The list is held by reference
 * and exposed through getData, so callers change it in place and then notify the adapter. Tapping
 * a row opens GuessDetailActivity with the entry's id and team names as extras, which that screen
 * reads back.
 */
package com.weldalia.score.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.GuizEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GuessListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<GuizEntity> mGuizEntities;

	public GuessListAdapter(Context context, ArrayList<GuizEntity> guizEntities) {
		super();
		this.mContext = context;
		this.mGuizEntities = guizEntities;
	}

	public ArrayList<GuizEntity> getData() {
		return mGuizEntities;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so no row is requested for it.
		return mGuizEntities != null ? mGuizEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mGuizEntities != null ? mGuizEntities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return mGuizEntities != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// New rows inflate the layout and look up every child once, storing them in a Holder tag;
		// recycled rows reuse that Holder.
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_guiz_item, null);
			holder.lteam = (TextView) convertView.findViewById(R.id.team1);
			holder.rteam = (TextView) convertView.findViewById(R.id.team2);
			holder.time = (TextView) convertView.findViewById(R.id.time);

			holder.sheng = (TextView) convertView.findViewById(R.id.sheng);
			holder.ping = (TextView) convertView.findViewById(R.id.ping);
			holder.fu = (TextView) convertView.findViewById(R.id.fu);

			holder.sheng_title = (TextView) convertView.findViewById(R.id.sheng_title);
			holder.ping_title = (TextView) convertView.findViewById(R.id.ping_title);
			holder.fu_title = (TextView) convertView.findViewById(R.id.fu_title);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final GuizEntity guizEntity = mGuizEntities.get(position);
		holder.lteam.setText(guizEntity.getTeam1());
		holder.rteam.setText(guizEntity.getTeam2());

		// The time is taken as seconds and turned into milliseconds by appending three zeros to
		// its text, e.g. "1400000000" becomes 1400000000000; text that is not a number throws
		// NumberFormatException. The formatter uses the device's default time zone.
		long currentTM = Long.valueOf(guizEntity.getTime() + "000");
		Date currentTD = new Date(currentTM);
		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
		String currentS = sDateFormat.format(currentTD);
		holder.time.setText(currentS);

		holder.sheng.setText(guizEntity.getPara1());
		holder.ping.setText(guizEntity.getPara2());
		holder.fu.setText(guizEntity.getPara3());

		// For a type other than 1, 2 or 3 the titles are left untouched, so a recycled row keeps
		// the previous row's labels.
		switch (guizEntity.getType()) {
		case 1:
			holder.sheng_title.setText(mContext.getResources().getString(R.string.zhusheng_title));
			holder.ping_title.setText(mContext.getResources().getString(R.string.ping_title));
			holder.fu_title.setText(mContext.getResources().getString(R.string.zhufu_title));
			break;
		case 2:
			holder.sheng_title.setText(mContext.getResources().getString(R.string.zhu_title));
			holder.ping_title.setText(mContext.getResources().getString(R.string.pankou_title));
			holder.fu_title.setText(mContext.getResources().getString(R.string.ke_title));
			break;
		case 3:
			holder.sheng_title.setText(mContext.getResources().getString(R.string.big_score_title));
			holder.ping_title.setText(mContext.getResources().getString(R.string.pankou_title));
			holder.fu_title.setText(mContext.getResources().getString(R.string.little_score_title));
			break;
		}

		// The listener is replaced on every bind so a recycled row opens the entry it now shows,
		// not the one it first held.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GuessDetailActivity.class);
				intent.putExtra("id", guizEntity.getId());
				intent.putExtra("team1", guizEntity.getTeam1());
				intent.putExtra("team2", guizEntity.getTeam2());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	class Holder {
		TextView rteam, lteam, time, sheng, ping, fu, sheng_title, ping_title, fu_title;
	}
}
