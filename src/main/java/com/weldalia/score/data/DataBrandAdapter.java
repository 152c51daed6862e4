/*
 * Lists fixed menu entries, each with a title and an optional icon, and opens a screen chosen by
 * row position when a row is tapped. Rows are recycled through a Holder stored as the view's tag.
 * Position 0 opens BasketBallBrandActivity, 1 opens BasketBallPlayerDataActivity and 2 opens
 * BasketBallPlayoffActivity, each with a null "data" extra. Any other position only gets the press
 * highlight.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.ChooseItemEntity;

import java.util.ArrayList;

public class DataBrandAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<ChooseItemEntity> mChooseItemEntities;

	public DataBrandAdapter(Context context,ArrayList<ChooseItemEntity> chooseItemEntities){
		this.mContext = context;
		this.mChooseItemEntities = chooseItemEntities;
	}
	
	@Override
	public int getCount() {
		return mChooseItemEntities!=null?mChooseItemEntities.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mChooseItemEntities!=null?mChooseItemEntities.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return mChooseItemEntities!=null?position:0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A new row is inflated only when there is no view to recycle; otherwise the holder is
		// read back from the tag.
		if(convertView==null){
			holder = new Holder();
			convertView = View.inflate(mContext,R.layout.view_data_brand_item, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.icon);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		
		final ChooseItemEntity chooseItemEntity = mChooseItemEntities.get(position);
		holder.title.setText(chooseItemEntity.title);
		// A null icon sets the view to GONE, so it takes no space and the title fills the row.
		if(chooseItemEntity.icon!=null){
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setBackgroundDrawable(chooseItemEntity.icon);
		}else{
			holder.icon.setVisibility(View.GONE);
		}
		
		// A new listener is set on every bind and replaces the one from the row's previous
		// position, so the captured position always matches the current row.
		convertView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundResource(R.color.LITTLEGRAY);
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundResource(R.color.WHITE);
					Intent intent = new Intent();
					// Navigation depends only on position, not on the entity, so reordering the
					// list changes where rows lead.
					switch (position) {
					case 0:
						intent.setClass(mContext, BasketBallBrandActivity.class);
						Bundle bundle = new Bundle();
						// The extra is put explicitly as null, so the target screen gets a "data"
						// key with no entity.
						bundle.putSerializable("data", null);
						intent.putExtras(bundle);
						mContext.startActivity(intent);
						break;
					case 1:
						intent.setClass(mContext, BasketBallPlayerDataActivity.class);
						Bundle bundle2 = new Bundle();
						bundle2.putSerializable("data", null);
						intent.putExtras(bundle2);
						mContext.startActivity(intent);
						break;
					case 2:
						intent.setClass(mContext, BasketBallPlayoffActivity.class);
						Bundle bundle3 = new Bundle();
						bundle3.putSerializable("data", null);
						intent.putExtras(bundle3);
						mContext.startActivity(intent);
						break;
					default:
						break;
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					v.setBackgroundResource(R.color.WHITE);
					break;
				}
				// Consuming every event means AdapterView item clicks never fire for these rows.
				return true;
			}
		});
		return convertView;
	}
	
	class Holder{
		ImageView icon;
		TextView title;
	}
}
