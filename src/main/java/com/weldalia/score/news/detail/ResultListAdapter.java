/*
 * Lists the options of a vote. Each row shows the option title, its share of all votes as a whole
 * percentage, and a bar whose image cycles through Constants.VOTEIMGIDS and whose width is set
 * from the option's count. Rows are inflated once and then recycled through a Holder stored as the
 * view's tag.
 */
package com.weldalia.score.news.detail;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.VoteEntity;

import java.util.ArrayList;

/**
 *	投票结果列表adapter
 *
 */
public class ResultListAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<VoteEntity> mVoteEntities;
	
	private ArrayList<Integer> mTempArrayList = new ArrayList<Integer>();

	public ResultListAdapter(Context context, ArrayList<VoteEntity> voteEntities) {
		mContext = context;
		mVoteEntities = voteEntities;
	}

	@Override
	public int getCount() {
		// There is no null guard, so the list passed to the constructor must not be null.
		return mVoteEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return mVoteEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext,
					R.layout.view_news_detail_result_choose_item, null);
			holder.title = ((TextView) convertView.findViewById(R.id.title));
			holder.num = ((TextView) convertView.findViewById(R.id.num));
			holder.bar = (ImageView) convertView.findViewById(R.id.bar);
			convertView.setTag(holder);
		} else
			holder = (Holder) convertView.getTag();
		VoteEntity voteEntity = mVoteEntities.get(position);
		// The bar image repeats by position modulo the array length; with four ids, for example,
		// row 5 would use entry 1.
		holder.bar.setBackgroundDrawable(mContext.getResources().getDrawable(Constants.VOTEIMGIDS[position%Constants.VOTEIMGIDS.length]));
		holder.title.setText(voteEntity.getTitle());
		// The two 0.1 factors cancel, so this is num / totalnum * 100 in double arithmetic, cut
		// down to an int. For example, 3 of 8 votes gives 37.5, shown as "37%".
		String progress = (int)(voteEntity.getNum()*0.1/(voteEntity.getTotalnum()*0.1)*100)+"%";
		holder.num.setText(progress);
		// Both operands are integral, since voteCool takes an int, so this is integer division
		// that drops the remainder. For example, 25 votes with a base of 10 give a width of 2.
		voteCool(holder.bar, voteEntity.getNum() / voteEntity.getBaseNum());
		Log.e("总长度", "===========>"+position+"     "+voteEntity.getNum()
				/ voteEntity.getBaseNum());
		return convertView;
	}

	/**
	 * 投票进度
	 * 
	 * @param img
	 *            进度条
	 * @param count
	 *            进度条宽度
	 */
	private void voteCool(ImageView img, int count) {
		// The cast requires the bar's parent in the row layout to be a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
		// LayoutParams width is in pixels, so count is applied as raw pixels, not dp.
		layoutParams.width = count;
		img.setLayoutParams(layoutParams);
	}

	/**
	 *	缓存
	 */
	class Holder {
		TextView title;
		TextView num;
		ImageView bar;
	}

}
