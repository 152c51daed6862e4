/*
 * Binds PostEntity items to view_post_item rows in a post list and opens PostDetailActivity when a
 * row is touched and released. The list is held by reference and exposed through getData, so
 * callers change it there and then notify the adapter. A new touch listener is set on each bind
 * and gives press feedback by switching the row's background colour.
 */
package com.weldalia.score.rightmenu;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.PostEntity;
import com.weldalia.score.utils.StringUtil;

import java.util.ArrayList;

public class PostListAdapter extends BaseAdapter {

	private ArrayList<PostEntity> mPostEntities;
	private Context mContext;

	public PostListAdapter(Context context, ArrayList<PostEntity> list) {
		this.mContext = context;
		// Keeps the caller's list as is, so changes made through getData show after the adapter is
		// notified.
		this.mPostEntities = list;
	}

	public ArrayList<PostEntity> getData() {
		return mPostEntities;
	}

	@Override
	public int getCount() {
		return mPostEntities != null ? mPostEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mPostEntities != null ? mPostEntities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mPostEntities != null ? position : 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder;
		final PostEntity postEntity;
		if (view == null) {
			holder = new Holder();
			view = View.inflate(mContext, R.layout.view_post_item, null);
			holder.title = (TextView) view
					.findViewById(R.id.title);
			holder.content = (TextView) view
					.findViewById(R.id.content);
			holder.date = (TextView) view.findViewById(R.id.date);
			holder.author = (TextView) view
					.findViewById(R.id.author);
			holder.comnum = (TextView) view
					.findViewById(R.id.com_num);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		// postEntity is final so the touch listener below opens this row's post even after the
		// view is recycled for another position.
		postEntity = mPostEntities.get(position);
		// The title view shows the entry's content text, and the content view is left as the
		// layout sets it.
		holder.title.setText(postEntity.getContent());
		// The raw date is formatted by StringUtil.fixTimeByDate before it is shown.
		holder.date.setText(StringUtil.fixTimeByDate(postEntity.getDate()));
		holder.author.setText(postEntity.getAuthor());
		holder.comnum.setText(postEntity.getComnum());
		
		// Replaced on every bind, so a recycled row always opens the post it shows now.
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundResource(R.color.LITTLEGRAY);
					break;
				case MotionEvent.ACTION_CANCEL:
					v.setBackgroundResource(R.color.WHITE);
					break;
				// Release restores the background and starts PostDetailActivity with the "id"
				// extra that its onCreate reads. A cancelled touch restores the colour without
				// opening anything.
				case MotionEvent.ACTION_UP:
					v.setBackgroundResource(R.color.WHITE);
					Intent intent = new Intent(mContext, PostDetailActivity.class);
					intent.putExtra("id", postEntity.getId());
					mContext.startActivity(intent);
					break;
				}
				// Returning true consumes every touch event, so the row's own click handling never
				// runs.
				return true;
			}
		});
		return view;
	}

	class Holder {
		TextView title;
		TextView author;
		TextView date;
		TextView content;
		TextView comnum;
	}
}
