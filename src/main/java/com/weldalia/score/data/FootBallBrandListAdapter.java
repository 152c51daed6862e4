/*
 * Renders standings rows from FootBallBrandEntity into nine text cells, reusing inflated rows
 * through a Holder kept in each row's tag. The first cell gets a text and background colour chosen
 * from the entity's colour id, and a tap on the row opens TeamDetailActivity for that team. The
 * list is held by reference, so a caller that changes it through getData must then call
 * notifyDataSetChanged.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.FootBallBrandEntity;

import java.util.ArrayList;

public class FootBallBrandListAdapter extends BaseAdapter
{
	/**
	 * May be null; getCount then reports 0, so getView is never asked for a row.
	 */
	private ArrayList<FootBallBrandEntity> mFootBallBrandEntities;
	private Context mContext;

	public FootBallBrandListAdapter(Context context, ArrayList<FootBallBrandEntity> footBallBrandEntities)
	{
		mFootBallBrandEntities = footBallBrandEntities;
		mContext = context;
	}

	public ArrayList<FootBallBrandEntity> getData()
	{
		return mFootBallBrandEntities;
	}

	@Override
	public int getCount()
	{
		return mFootBallBrandEntities != null ? mFootBallBrandEntities.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return mFootBallBrandEntities != null ? mFootBallBrandEntities.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		// The position is used as the id, so an id refers to a slot in the list rather than to a
		// team.
		return mFootBallBrandEntities != null ? position : 0;
	}

	/**
	 * Caches the nine cells of one inflated row so that findViewById runs only when the row is
	 * first inflated.
	 */
	class Holder
	{
		TextView brand;
		TextView qiudui;
		TextView lunci;
		TextView sheng;
		TextView ping;
		TextView fu;
		TextView jinqiu;
		TextView shiqiu;
		TextView jifen;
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
			convertView = View.inflate(mContext, R.layout.view_data_football_brand_item, null);
			holder.brand = (TextView) convertView.findViewById(R.id.brand);
			holder.qiudui = (TextView) convertView.findViewById(R.id.qiudui);
			holder.lunci = (TextView) convertView.findViewById(R.id.lunci);
			holder.sheng = (TextView) convertView.findViewById(R.id.sheng);
			holder.ping = (TextView) convertView.findViewById(R.id.ping);
			holder.fu = (TextView) convertView.findViewById(R.id.fu);
			holder.jinqiu = (TextView) convertView.findViewById(R.id.jinqiu);
			holder.shiqiu = (TextView) convertView.findViewById(R.id.shiqiu);
			holder.jifen = (TextView) convertView.findViewById(R.id.jifen);
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}
		final FootBallBrandEntity footBallBrandEntity = mFootBallBrandEntities.get(position);
		holder.brand.setText(footBallBrandEntity.getBrand());
		holder.qiudui.setText(footBallBrandEntity.getQiudui());
		holder.lunci.setText(footBallBrandEntity.getLunci());
		holder.sheng.setText(footBallBrandEntity.getSheng());
		holder.ping.setText(footBallBrandEntity.getPing());
		holder.fu.setText(footBallBrandEntity.getFu());
		holder.jinqiu.setText(footBallBrandEntity.getJinqiu());
		holder.shiqiu.setText(footBallBrandEntity.getShiqiu());
		holder.jifen.setText(footBallBrandEntity.getJifen());
		// The default background and black text are set on every bind because a recycled row may
		// still carry another entity's colours. Colour id 1 gives white text on RED; 2 to 5 keep
		// black text on BLUE, YELLOW, GREEN or GRAY; 6 and 7 give white text on BLACK or CYAN; any
		// other id, such as 0, keeps black on TRANSLATE1.
		int colorid = mContext.getResources().getColor(R.color.TRANSLATE1);
		holder.brand.setTextColor(Color.BLACK);
		switch (footBallBrandEntity.getColorId())
		{
		case 1:
		{
			holder.brand.setTextColor(Color.WHITE);
			colorid = mContext.getResources().getColor(R.color.RED);
			break;
		}
		case 2:
		{
			colorid = mContext.getResources().getColor(R.color.BLUE);
			break;
		}
		case 3:
		{
			colorid = mContext.getResources().getColor(R.color.YELLOW);
			break;
		}
		case 4:
		{
			colorid = mContext.getResources().getColor(R.color.GREEN);
			break;
		}
		case 5:
		{
			colorid = mContext.getResources().getColor(R.color.GRAY);
			break;
		}
		case 6:
		{
			holder.brand.setTextColor(Color.WHITE);
			colorid = mContext.getResources().getColor(R.color.BLACK);
			break;
		}
		case 7:
		{
			holder.brand.setTextColor(Color.WHITE);
			colorid = mContext.getResources().getColor(R.color.CYAN);
			break;
		}

		}
		holder.brand.setBackgroundColor(colorid);
		// Each bind sets a new listener in place of the old one, so the captured entity always
		// matches the row now shown; returning true consumes every touch event, so highlighting
		// and navigation are handled here alone.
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
				// A cancelled touch only clears the highlight and opens nothing.
				case MotionEvent.ACTION_CANCEL:
				{
					v.setBackgroundResource(R.color.WHITE);
					break;
				}
				// Releasing the finger clears the highlight and opens the team detail screen with
				// type 1 and the team id.
				case MotionEvent.ACTION_UP:
				{
					v.setBackgroundResource(R.color.WHITE);
					Intent intent = new Intent(mContext, TeamDetailActivity.class);
					intent.putExtra("type", 1);
					intent.putExtra("id", footBallBrandEntity.getId());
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
