package com.weldalia.score.rightmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.MyPostEntity;

import java.util.ArrayList;

/**
 * The user's own posts: title and user name per row; a tap opens the post.
 */
public class MyPostListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<MyPostEntity> mMyPostEntities;

	public MyPostListAdapter(Context context, ArrayList<MyPostEntity> myPostEntities) {
		mContext = context;
		mMyPostEntities = myPostEntities;
	}

	public ArrayList<MyPostEntity> getData() {
		return mMyPostEntities;
	}

	@Override
	public int getCount() {
		return mMyPostEntities != null ? mMyPostEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mMyPostEntities != null ? mMyPostEntities.get(position) : null;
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
			convertView = View.inflate(mContext, R.layout.view_mypost_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		MyPostEntity myPostEntity = mMyPostEntities.get(position);
		holder.title.setText(myPostEntity.getRawTitle());
		holder.name.setText(myPostEntity.getUserName());
		convertView.setOnClickListener(openPost(mContext, myPostEntity.getId()));
		return convertView;
	}

	/** Opens the post of the given id, as the team community's post rows do. */
	static View.OnClickListener openPost(final Context context, final String id) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PostDetailActivity.class);
				intent.putExtra("id", id);
				context.startActivity(intent);
			}
		};
	}

	class Holder {
		TextView title;
		TextView name;
	}
}
