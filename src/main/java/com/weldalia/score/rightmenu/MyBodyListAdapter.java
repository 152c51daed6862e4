package com.weldalia.score.rightmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.MyBodyEntity;

import java.util.ArrayList;

/**
 * Collected posts, and the posts the user replied to: title and author per row; a tap opens the post.
 */
public class MyBodyListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<MyBodyEntity> mMyBodyEntities;

	public MyBodyListAdapter(Context context, ArrayList<MyBodyEntity> myBodyEntities) {
		mContext = context;
		mMyBodyEntities = myBodyEntities;
	}

	public ArrayList<MyBodyEntity> getData() {
		return mMyBodyEntities;
	}

	@Override
	public int getCount() {
		return mMyBodyEntities != null ? mMyBodyEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mMyBodyEntities != null ? mMyBodyEntities.get(position) : null;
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
			convertView = View.inflate(mContext, R.layout.view_mybody_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.author = (TextView) convertView.findViewById(R.id.author);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		MyBodyEntity myBodyEntity = mMyBodyEntities.get(position);
		holder.title.setText(myBodyEntity.getTitle());
		holder.author.setText(myBodyEntity.getAuthor());
		convertView.setOnClickListener(MyPostListAdapter.openPost(mContext, myBodyEntity.getAid()));
		return convertView;
	}

	class Holder {
		TextView title;
		TextView author;
	}
}
