/*
 * Draws each Date cell of the calendar grid as a numbered square and styles it by its flags and by
 * a list of dates from AllGameDao. Each getView queries that DAO, formats the cell's date as
 * yyyy-MM-dd and compares it with the returned entries. The Date list is shared with
 * CalenderActivity, which flips the selection flags through getData.
 */
package com.weldalia.score.match;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.database.AllGameDao;
import com.weldalia.score.entity.Date;

import java.util.ArrayList;
import java.util.List;

public class CalenderDateAdapter extends BaseAdapter {

	private Context mContext;

	public ArrayList<Date> mDates;

	public CalenderDateAdapter(Context context, ArrayList<Date> dates) {
		this.mContext = context;
		this.mDates = dates;
	}

	public ArrayList<Date> getData() {
		return mDates;
	}

	@Override
	public int getCount() {
		return mDates != null ? mDates.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mDates != null ? mDates.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mDates != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// The DAO is queried again for every cell drawn.
		AllGameDao agd = new AllGameDao(mContext);
		List list = agd.query();
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_calender_item,
					null);

			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.bg = (RelativeLayout) convertView.findViewById(R.id.bg);
			// The layout's own background is kept so a recycled cell can be reset to it before
			// restyling.
			holder.defaultBg = holder.bg.getBackground();
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		Date date = mDates.get(position);
		holder.date.setText(date.getDay() + "");
		// Styles are applied in order and later ones win: default, selected, today, a date found
		// in the DAO list, and last history, which greys out padding days whatever else applies.
		convertView.setBackgroundResource(R.drawable.list);
		holder.bg.setBackgroundDrawable(holder.defaultBg);
		holder.date.setTextColor(mContext.getResources().getColor(R.color.BLACK));
		if (date.isSeleted()) {
			holder.bg.setBackgroundResource(R.drawable.calender_t);

		}
		// Day and month are padded to two digits so the string matches entries like "2023-03-05";
		// the year is used as is.
		String ddata=date.getDay()+"";
		if(date.getDay()<10){
			ddata="0"+date.getDay();
		}else{
			ddata=date.getDay()+"";
		}
		String mdata=date.getMonth()+"";
		if(date.getMonth()<10){
			mdata="0"+date.getMonth();
		}else{
			mdata=date.getMonth()+"";
		}
		String string=date.getYear()+"";
		String data=string+"-"+mdata+"-"+ddata;
		if(date.isToday()){
			holder.date.setTextColor(mContext.getResources().getColor(R.color.WHITE));
			holder.bg.setBackgroundResource(R.drawable.data_top_brand_bg);
		}
		if(list!=null){
			for(int i=0;i<list.size();i++){
				if(data.equals(list.get(i))){
					holder.date.setTextColor(mContext.getResources().getColor(R.color.BLACK));
					holder.bg.setBackgroundResource(R.drawable.calender_t);
				}
			}
		}
		if (date.isHistroy()) {
			holder.date.setTextColor(mContext.getResources().getColor(R.color.GRAY));
			holder.bg.setBackgroundResource(R.drawable.calender_histroy);
		}
		return convertView;
	}

	class Holder {
		TextView date;
		RelativeLayout bg;
		Drawable defaultBg;
	}

}
