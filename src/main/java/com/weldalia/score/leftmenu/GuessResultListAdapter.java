/*
 * Binds a list of guess records to rows showing two teams, a time, a vote and a result, reusing
 * row views through a Holder kept on the tag. Tapping a row starts GuessResultDetailActivity with
 * that row's entity serialized under "data". getData hands out the backing list itself, so a
 * caller can fill it in place and then call notifyDataSetChanged.
 */
package com.weldalia.score.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.GuizEntity;

import java.util.ArrayList;

public class GuessResultListAdapter extends BaseAdapter{
	
	private Context mContext;
	/**
	 * Kept by reference; getData returns this same list, so changes made through it appear after
	 * notifyDataSetChanged.
	 */
	private ArrayList<GuizEntity> mGuizEntities;

	public GuessResultListAdapter(Context context, ArrayList<GuizEntity> guizEntities) {
		this.mContext=context;
		this.mGuizEntities=guizEntities;
	}
	class Holder{
		TextView lteam;
		TextView rteam;
		TextView time;
		TextView touzhu;
		TextView result;
	}
	
	public ArrayList<GuizEntity> getData(){
		return mGuizEntities;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row and its unchecked get
		// is not reached.
		return mGuizEntities!=null?mGuizEntities.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mGuizEntities!=null?mGuizEntities.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return mGuizEntities!=null?position:0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		// A new row inflates the layout once and caches its five TextViews in a Holder on the tag;
		// a recycled row takes them back from the tag.
		if(convertView==null){
			holder=new Holder();
			convertView=View.inflate(mContext, R.layout.view_guiz_result_item, null);
			holder.lteam=(TextView)convertView.findViewById(R.id.team1);
			holder.rteam=(TextView)convertView.findViewById(R.id.team2);
			holder.time=(TextView)convertView.findViewById(R.id.time);
			holder.touzhu=(TextView)convertView.findViewById(R.id.touzhu);
			holder.result=(TextView)convertView.findViewById(R.id.result);
			convertView.setTag(holder);
		}else{
			holder=(Holder)convertView.getTag();
		}
		
		final GuizEntity guizEntity=mGuizEntities.get(position);
		holder.lteam.setText(guizEntity.getTeam1());
		holder.rteam.setText(guizEntity.getTeam2());
		holder.time.setText(guizEntity.getTime());
		holder.touzhu.setText(guizEntity.getVote());
		holder.result.setText(guizEntity.getResult());
		// The listener is set again on every bind, so a recycled row opens the entity now at this
		// position, not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,GuessResultDetailActivity.class);
				Bundle bundle=new Bundle();
				// Same "data" key that GuessResultDetailActivity reads back.
				bundle.putSerializable("data", guizEntity);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

}
