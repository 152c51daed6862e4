/*
 * Feeds a list of VoteEntity choices to a list view, one row per entry showing its title and a
 * checked or unchecked box. The isSimple flag, fixed at construction, picks the background of
 * every row: the login_btn drawable when true, white otherwise. A null list shows as zero rows.
 * Rows are reused through a Holder kept in each view's tag.
 */
package com.weldalia.score.news.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.VoteEntity;

import java.util.ArrayList;

public class VoteListAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<VoteEntity> mVoteEntities;

	private boolean mIsSimple;

	public VoteListAdapter(Context context, ArrayList<VoteEntity> voteEntities,
			boolean isSimple) {
		mContext = context;
		mVoteEntities = voteEntities;
		mIsSimple = isSimple;
	}

	/**
	 * Returns the field itself, so callers work on the list this adapter reads.
	 */
	public ArrayList<VoteEntity> getData() {
		return mVoteEntities;
	}

	@Override
	public int getCount() {
		return mVoteEntities != null ? mVoteEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mVoteEntities != null ? mVoteEntities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return mVoteEntities != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A row is inflated and bound to a new Holder only when no recycled view is passed in.
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext,
					R.layout.view_news_detail_vote_choose_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.check = convertView.findViewById(R.id.choose);
			holder.bg = (RelativeLayout) convertView
					.findViewById(R.id.vote_part);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The background is set on every bind, so reused rows always match the flag.
		if (mIsSimple) {
			holder.bg.setBackgroundResource(R.drawable.login_btn);
		} else {
			holder.bg.setBackgroundResource(R.color.WHITE);
		}
		VoteEntity mVoteEntity = mVoteEntities.get(position);
		holder.title.setText(mVoteEntity.getTitle());
		// Both states set a drawable, so a reused row never keeps the previous entry's check mark.
		if (mVoteEntity.isCheck()) {
			holder.check.setBackgroundResource(R.drawable.check_btn_t);
		} else {
			holder.check.setBackgroundResource(R.drawable.check_btn_f);
		}
		return convertView;
	}

	class Holder {
		TextView title;
		View check;
		RelativeLayout bg;
	}
}
