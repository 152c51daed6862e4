/*
 * Renders brand table rows from a list it shares with BasketBallBrandActivity, which clears and
 * fills that list through getData and then calls notifyDataSetChanged. An entry whose brand is
 * null is drawn as a section header showing only its title. Any other entry is a data row that
 * turns gray while pressed and opens TeamDetailActivity with type 2 and the entry's id when
 * released.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.weldalia.score.R;
import com.weldalia.score.entity.BasketBallBrandEntity;

import java.util.ArrayList;

/**
 * 数据 -- 篮球 -- 品牌列表adapter
 *
 */


public class BasketBallBrandListAdapter extends BaseAdapter {

	private ArrayList<BasketBallBrandEntity> mBasketBallBrandEntities;
	private Context mContext;

	/**
	 * Keeps the caller's list itself, so changes made through getData show up after
	 * notifyDataSetChanged without a new adapter.
	 */
	public BasketBallBrandListAdapter(Context context,ArrayList<BasketBallBrandEntity> clashEntities){
		mBasketBallBrandEntities = clashEntities;
		mContext = context;
	}
	public ArrayList<BasketBallBrandEntity> getData(){
		return mBasketBallBrandEntities;
	}
	
	@Override
	public int getCount() {
		return mBasketBallBrandEntities != null ? mBasketBallBrandEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mBasketBallBrandEntities != null ? mBasketBallBrandEntities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position; no stable id is taken from the entity.
		return mBasketBallBrandEntities != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// View holder pattern: child views are looked up once per inflated row and reused from the
		// tag when the list recycles it.
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_data_basketball_brand_item, null);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			holder.content_part = (LinearLayout)convertView.findViewById(R.id.content_part);
			holder.title_part = (LinearLayout)convertView.findViewById(R.id.title_part);
			holder.brand = (TextView)convertView.findViewById(R.id.brand);
			holder.qiudui = (TextView)convertView.findViewById(R.id.qiudui);
			holder.sheng = (TextView)convertView.findViewById(R.id.sheng);
			holder.fu = (TextView)convertView.findViewById(R.id.fu);
			holder.shenglv = (TextView)convertView.findViewById(R.id.shenglv);
			holder.shengchangcha = (TextView)convertView.findViewById(R.id.shengchangcha);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}	
		
		final BasketBallBrandEntity basketBallBrandEntity = mBasketBallBrandEntities.get(position);
		Log.e("球队id", "id"+basketBallBrandEntity.toString());
		// A null brand marks a header entry: the title part is shown and the brand columns are
		// hidden.
		if(basketBallBrandEntity.getBrand() == null){
			holder.title_part.setVisibility(View.VISIBLE);
			holder.content_part.setVisibility(View.GONE);
			holder.title.setText(basketBallBrandEntity.getTitle());
		}else{
			holder.title_part.setVisibility(View.GONE);
			holder.content_part.setVisibility(View.VISIBLE);
			// A new listener is set on each bind so it captures the entry for this position and
			// not that of an earlier recycled row.
			convertView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN:
		            	v.setBackgroundResource(R.color.LITTLEGRAY);
		                break;
		            case MotionEvent.ACTION_MOVE:
		                break;
		            // Release both restores the white background and opens the team detail screen
		            // with type 2 and this entry's id.
		            case MotionEvent.ACTION_UP:
		            	v.setBackgroundResource(R.color.WHITE);
		            	Intent intent = new Intent(mContext,TeamDetailActivity.class);
						intent.putExtra("type", 2);
						intent.putExtra("id", basketBallBrandEntity.getId());
						mContext.startActivity(intent);
		                break;
		            case MotionEvent.ACTION_CANCEL:
		            	v.setBackgroundResource(R.color.WHITE);
		                break;
					}
					// Returning true consumes every touch event, so the row receives the whole
					// gesture including the later UP event.
					return true;
					
				}
			});
		}
		
		// The columns are filled for header entries too, but stay invisible inside the hidden
		// content part.
		holder.brand.setText(basketBallBrandEntity.getBrand());
		holder.qiudui.setText(basketBallBrandEntity.getQiudui());
		holder.sheng.setText(basketBallBrandEntity.getSheng());
		holder.fu.setText(basketBallBrandEntity.getFu());
		holder.shenglv.setText(basketBallBrandEntity.getShenglv());
		holder.shengchangcha.setText(basketBallBrandEntity.getShengchangcha());
		
		return convertView;
	}
	class Holder{
		TextView title,brand,qiudui,sheng,fu,shenglv,shengchangcha;
		LinearLayout content_part,title_part;
	}
}
