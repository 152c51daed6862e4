/*
 * Binds a list of MyTeamEntity objects to list rows, one row per team. getView inflates
 * view_myteam_item only when no row is offered for reuse, and caches its child views in a Holder
 * stored as the row's tag. On each bind it fills the texts, sets the three stat titles by the
 * entity's type, asks the BitmapLoader for the logo, and attaches a touch listener that opens
 * TeamDetailActivity. The list passed to the constructor is kept by reference, so callers can
 * change it through getData and then call notifyDataSetChanged.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.MyTeamEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

import java.util.ArrayList;

public class MyTeamListAdapter extends BaseAdapter {

	private ArrayList<MyTeamEntity> mMyTeamEntities;
	private Context mContext;
	private BitmapLoader mBitmapLoader;

	public MyTeamListAdapter(Context context,
			ArrayList<MyTeamEntity> mMyTeamEntities,
			BitmapLoader bitmapLoader) {
		this.mMyTeamEntities = mMyTeamEntities;
		this.mContext = context;
		this.mBitmapLoader = bitmapLoader;
	}

	/**
	 * Returns the live list, not a copy; edits made through it appear only after
	 * notifyDataSetChanged.
	 */
	public ArrayList<MyTeamEntity> getData() {
		return this.mMyTeamEntities;
	}

	public int getCount() {

		if (mMyTeamEntities != null) {
			return mMyTeamEntities.size();
		} else {
			return 0;
		}
	}

	public Object getItem(int position) {
		if (mMyTeamEntities != null) {
			return mMyTeamEntities.get(position);
		} else {
			return null;
		}
	}

	/**
	 * The position doubles as the id, so an id follows the row's place and not the team.
	 */
	public long getItemId(int position) {
		if (mMyTeamEntities != null) {
			return position;
		} else {
			return 0;
		}
	}

	/**
	 * Holds the child views, looked up once per inflated row and reused each time that row is
	 * recycled.
	 */
	class Holder {
		ImageView logo;
		TextView qiudui;
		TextView brand;
		TextView score;
		TextView score1;
		TextView score2;
		TextView score3;
		TextView score1_title;
		TextView score2_title;
		TextView score3_title;
		TextView name1;
		TextView name2;
		TextView name3;

	}

	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder;

		// A null convertView means no row is free for reuse, so one is inflated and its holder
		// saved as the tag; otherwise the holder from that earlier inflate is read back.
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(this.mContext,
					R.layout.view_myteam_item, null);
			holder.logo = (ImageView) convertView.findViewById(R.id.logo);
			holder.qiudui = (TextView) convertView.findViewById(R.id.qiudui);
			holder.brand = (TextView) convertView.findViewById(R.id.brand);
			holder.score = (TextView) convertView.findViewById(R.id.score);
			holder.score1 = (TextView) convertView.findViewById(R.id.score1);
			holder.score2 = (TextView) convertView.findViewById(R.id.score2);
			holder.score3 = (TextView) convertView.findViewById(R.id.score3);

			holder.score1_title = (TextView) convertView
					.findViewById(R.id.score1_title);
			holder.score2_title = (TextView) convertView
					.findViewById(R.id.score2_title);
			holder.score3_title = (TextView) convertView
					.findViewById(R.id.score3_title);

			holder.name1 = (TextView) convertView.findViewById(R.id.name1);
			holder.name2 = (TextView) convertView.findViewById(R.id.name2);
			holder.name3 = (TextView) convertView.findViewById(R.id.name3);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final MyTeamEntity myTeamEntity = mMyTeamEntities.get(position);

		// type 1: football, type 2: basketball
		switch (myTeamEntity.getType()) {
		// Titles are set on every bind because a recycled row still carries those of its previous
		// team; for a type other than 1 or 2 they stay as they were.
		case 1:
			holder.score1_title.setText("进球");
			holder.score2_title.setText("点球");
			holder.score3_title.setText("射门");
			break;
		case 2:
			holder.score1_title.setText("分");
			holder.score2_title.setText("篮板");
			holder.score3_title.setText("助攻");
			break;

		default:
			break;
		}

		holder.qiudui.setText(myTeamEntity.getQiudui());
		holder.brand.setText(myTeamEntity.getBrand());
		holder.score.setText(myTeamEntity.getScore());
		holder.name1.setText(myTeamEntity.getName1());
		holder.name2.setText(myTeamEntity.getName2());
		holder.name3.setText(myTeamEntity.getName3());

		holder.score1.setText(myTeamEntity.getScore1());
		holder.score2.setText(myTeamEntity.getScore2());
		holder.score3.setText(myTeamEntity.getScore3());

		String logo = myTeamEntity.getLogo();

		// A bitmap returned here is applied right away below. The callback sets any non-null
		// bitmap it is given on the ImageView passed back to it. The loader also receives the
		// local team icon directory and -1.
		Bitmap bitmap = mBitmapLoader.loadBitmap(holder.logo, logo,
				new BitmapLoader.ImageCallBack() {
					public void imageLoad(ImageView imageView, Bitmap bitmap,
							String imageUrl) {
						if (bitmap != null) {
							imageView.setBackgroundDrawable(new BitmapDrawable(
									bitmap));
						}
					}
				}, FileUtils.getFilePath(mContext, Constants.LOCAL_TEAMICON),
				-1);

		if (bitmap != null) {
			holder.logo.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}

		// A new listener is set on every bind, so a recycled row opens the entity it now shows,
		// which the listener captures as final.
		convertView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Down greys the row; up restores white and opens the detail screen with the
				// entity's type and id; cancel only restores white.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					view.setBackgroundResource(R.color.LITTLEGRAY);
					break;
				}
				case MotionEvent.ACTION_UP: {
					view.setBackgroundResource(R.color.WHITE);
					Intent intent = new Intent(mContext,
							TeamDetailActivity.class);
					intent.putExtra("type",
							myTeamEntity.getType());
					intent.putExtra("id", myTeamEntity.getId());
					mContext.startActivity(intent);
					break;
				}

				case MotionEvent.ACTION_CANCEL: {
					view.setBackgroundResource(R.color.WHITE);
					break;
				}
				default:
					break;
				}
				// Returning true consumes the whole gesture, which lets ACTION_UP reach this
				// listener after ACTION_DOWN.
				return true;
			}
		});

		return convertView;
	}
}
