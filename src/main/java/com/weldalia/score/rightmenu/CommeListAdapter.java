package com.weldalia.score.rightmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.CommeEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

import java.util.ArrayList;

/**
 * Posts the user has followed up: the poster's avatar, name and date, the post title and the
 * text. A tap opens the post.
 */
public class CommeListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<CommeEntity> mCommeEntities;
	private BitmapLoader mBitmapLoader;

	public CommeListAdapter(Context context, ArrayList<CommeEntity> commeEntities, BitmapLoader bitmapLoader) {
		mContext = context;
		mCommeEntities = commeEntities;
		mBitmapLoader = bitmapLoader;
	}

	public ArrayList<CommeEntity> getData() {
		return mCommeEntities;
	}

	@Override
	public int getCount() {
		return mCommeEntities != null ? mCommeEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mCommeEntities != null ? mCommeEntities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_comme_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		CommeEntity commeEntity = mCommeEntities.get(position);
		holder.name.setText(commeEntity.getName());
		holder.date.setText(commeEntity.getDate());
		holder.title.setText(commeEntity.getRawTitle());
		holder.content.setText(commeEntity.getContent());
		holder.icon.setImageResource(R.drawable.user_default_icon);
		Bitmap bitmap = mBitmapLoader.loadBitmap(holder.icon, commeEntity.getIcon(),
				new BitmapLoader.ImageCallBack() {
					public void imageLoad(ImageView imageView, Bitmap bitmap,
							String imageUrl) {
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						}
					}
				}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), -1);
		if (bitmap != null) {
			holder.icon.setImageBitmap(bitmap);
		}
		convertView.setOnClickListener(MyPostListAdapter.openPost(mContext, commeEntity.getId()));
		return convertView;
	}

	class Holder {
		ImageView icon;
		TextView name;
		TextView date;
		TextView title;
		TextView content;
	}
}
