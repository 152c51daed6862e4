/*
 * Renders scorer rows from FootBallShooterEntity into four text cells, reusing inflated rows
 * through a Holder kept in each row's tag. A tap on a row opens PlayerDetailActivity with that
 * player's id and type 1. The list is held by reference; FootBallShooterActivity clears and
 * appends to it through getData and then calls notifyDataSetChanged.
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
import com.weldalia.score.entity.FootBallShooterEntity;

import java.util.ArrayList;

public class FootBallShooterListAdapter extends BaseAdapter
{

	/**
	 * May be null; getCount then reports 0, so getView is never asked for a row.
	 */
	private ArrayList<FootBallShooterEntity> mFootBallShooterEntities;
	private Context mContext;

	public FootBallShooterListAdapter(Context context, ArrayList<FootBallShooterEntity> footBallShooterEntities)
	{
		mFootBallShooterEntities = footBallShooterEntities;
		mContext = context;
	}

	public ArrayList<FootBallShooterEntity> getData()
	{
		return mFootBallShooterEntities;
	}

	@Override
	public int getCount()
	{
		return mFootBallShooterEntities != null ? mFootBallShooterEntities.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return mFootBallShooterEntities != null ? mFootBallShooterEntities.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		// The position is used as the id, so an id refers to a slot in the list rather than to a
		// player.
		return mFootBallShooterEntities != null ? position : 0;
	}

	class Holder
	{
		TextView brand;
		TextView qiudui;
		TextView name;
		TextView shemen;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Holder holder;
		// A null convertView means a new row is inflated and its Holder is stored as the tag;
		// otherwise the Holder is read back from the recycled row.
		if (convertView == null)
		{
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_data_football_shooter_item, null);
			holder.brand = (TextView) convertView.findViewById(R.id.brand);
			holder.qiudui = (TextView) convertView.findViewById(R.id.qiudui);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.shemen = (TextView) convertView.findViewById(R.id.shemen);
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}
		final FootBallShooterEntity footBallShooterEntity = mFootBallShooterEntities.get(position);
		holder.brand.setText(footBallShooterEntity.getBrand());
		holder.qiudui.setText(footBallShooterEntity.getQiudui());
		holder.name.setText(footBallShooterEntity.getName());
		holder.shemen.setText(footBallShooterEntity.getShemen());
		// Each bind sets a new listener so the captured entity always matches the row now shown;
		// returning true consumes every event, so highlighting and navigation happen only here.
		convertView.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
				case MotionEvent.ACTION_DOWN:
				{
					v.setBackgroundResource(R.color.LITTLEGRAY);
					break;
				}
				case MotionEvent.ACTION_CANCEL:
				{
					v.setBackgroundResource(R.color.WHITE);
					break;
				}
				// Releasing the finger clears the highlight and opens the player detail screen,
				// while a cancelled touch only clears the highlight.
				case MotionEvent.ACTION_UP:
				{
					v.setBackgroundResource(R.color.WHITE);
					Intent intent = new Intent(mContext, PlayerDetailActivity.class);
					intent.putExtra("id", footBallShooterEntity.getId());
					intent.putExtra("type", 1);
					mContext.startActivity(intent);
					break;
				}
				}
				return true;
			}
		});
		return convertView;
	}
}
