/*
 * Binds PostEntity items from a list the caller supplies to view_post_item rows on the post detail
 * screen. The list is held by reference, so PostDetailActivity changes it through getData and
 * clear and then calls notifyDataSetChanged. Rows reuse a Holder kept in the view tag. Content is
 * hidden when it is null, and every row after the first swallows all touches.
 */
package com.weldalia.score.rightmenu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.PostEntity;

import java.util.ArrayList;

public class PostDetailListAdapter extends BaseAdapter {

	private ArrayList<PostEntity> mPostEntities;
	private Context mContext;

	public PostDetailListAdapter(Context context, ArrayList<PostEntity> list) {
		this.mContext = context;
		// Stores the caller's list without copying it, so items added through getData show after
		// the next notify.
		this.mPostEntities = list;
	}

	public ArrayList<PostEntity> getData() {
		return mPostEntities;
	}

	/**
	 * Empties the shared list in place and returns the same instance; callers still have to notify
	 * the adapter.
	 */
	public ArrayList<PostEntity> clear() {
		mPostEntities.clear();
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
		// A new row is inflated and its views are looked up once; a recycled row reuses the Holder
		// from its tag.
		if (view == null) {
			holder = new Holder();
			view = View.inflate(mContext, R.layout.view_post_item, null);
			holder.title = (TextView) view
					.findViewById(R.id.title);
			holder.content = (TextView) view
					.findViewById(R.id.content);
			holder.content.setVisibility(View.VISIBLE);
			holder.date = (TextView) view.findViewById(R.id.date);
			holder.author = (TextView) view
					.findViewById(R.id.author);
			holder.comnum = (TextView) view
					.findViewById(R.id.com_num);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		PostEntity postEntity = mPostEntities.get(position);
		// Recycled rows may have hidden content, so visibility is set both ways on each bind.
		if (postEntity.getContent() != null) {
			holder.content.setText(postEntity.getContent());
			holder.content.setVisibility(View.VISIBLE);
		}else {
			holder.content.setVisibility(View.GONE);
		}
		holder.title.setText(postEntity.getTitle());
		holder.date.setText(postEntity.getDate());
		holder.author.setText(postEntity.getAuthor());
		holder.comnum.setText(postEntity.getComnum());
		// For positions after the first, the listener returns true, so the row consumes every
		// touch and gets no click or highlight.
		if (position > 0) {
			view.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
		}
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
