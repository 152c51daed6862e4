package com.weldalia.score.rightmenu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.CollectComEntity;
import com.weldalia.score.news.detail.NewsDetailActivity;

import java.util.ArrayList;

/**
 * Collected comments, chats, weibo items and articles: title, author and text per row; a tap
 * opens the article that the item is or belongs to.
 */
public class MyComCollectListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<CollectComEntity> mCollectComEntities;

	public MyComCollectListAdapter(Context context, ArrayList<CollectComEntity> collectComEntities) {
		mContext = context;
		mCollectComEntities = collectComEntities;
	}

	public ArrayList<CollectComEntity> getData() {
		return mCollectComEntities;
	}

	@Override
	public int getCount() {
		return mCollectComEntities != null ? mCollectComEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mCollectComEntities != null ? mCollectComEntities.get(position) : null;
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
			convertView = View.inflate(mContext, R.layout.view_collect_com_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.author = (TextView) convertView.findViewById(R.id.author);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		CollectComEntity collectComEntity = mCollectComEntities.get(position);
		holder.title.setText(collectComEntity.getTitle());
		holder.author.setText(collectComEntity.getAuthor());
		holder.content.setText(collectComEntity.getContent());
		final String url = collectComEntity.getUrl();
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A chat or weibo item of no article has no address to open.
				if (!TextUtils.isEmpty(url)) {
					Intent intent = new Intent(mContext, NewsDetailActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("typeid", "1");
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	class Holder {
		TextView title;
		TextView author;
		TextView content;
	}
}
