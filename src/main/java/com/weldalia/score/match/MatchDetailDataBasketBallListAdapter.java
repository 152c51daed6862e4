/*
 * Adapter for a table of basketball player statistics, one row per BasketBallPlayerEntity.
 * getCount limits the table to five rows unless setShowType(true) was called, so a caller can show
 * a short list and expand it. getView inflates a row once, keeps its text views in a Holder tag
 * and refills them from the list when the row is reused. setShowType does not refresh the list
 * itself, so the caller calls notifyDataSetChanged for the new count to take effect.
 */
package com.weldalia.score.match;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.BasketBallPlayerEntity;

import java.util.ArrayList;

public class MatchDetailDataBasketBallListAdapter extends BaseAdapter
{
	private Context							mContext;
	/**
	 * The caller's list is held as given and returned by getData, so changes made through either
	 * reference show on the next refresh.
	 */
	private ArrayList<BasketBallPlayerEntity>	mBasketBallPlayerEntities;
	/**
	 * False shows at most five rows; true shows all of them.
	 */
	private boolean							isAllShow = false;

	public MatchDetailDataBasketBallListAdapter(Context context,
			ArrayList<BasketBallPlayerEntity> basketBallPlayerEntities) {
		mContext = context;
		mBasketBallPlayerEntities = basketBallPlayerEntities;
	}

	public ArrayList<BasketBallPlayerEntity> getData() {
		return mBasketBallPlayerEntities;
	}

	public void setShowType(boolean isAllShow) {
		this.isAllShow = isAllShow;
	}

	public boolean getShowType() {
		return isAllShow;
	}

	@Override
	public int getCount() {
		// Row count is 0 for a null list, the full size when isAllShow is set, and otherwise the
		// smaller of the size and 5. For example, 8 players collapsed give 5, 3 players give 3,
		// and 8 expanded give 8.
		int i = 5;
		if (mBasketBallPlayerEntities != null) {
			if (isAllShow) {
				i = mBasketBallPlayerEntities.size();
			} else if (mBasketBallPlayerEntities.size() < 5) {
				i = mBasketBallPlayerEntities.size();
			}
		} else {
			i = 0;
		}
		return i;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null for every position; getView reads mBasketBallPlayerEntities directly.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		Holder holder;
		// A new row is inflated and its views looked up once, and a reused row takes them from its
		// tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext,
					R.layout.view_match_detail_data_basketball_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.score = (TextView) convertView.findViewById(R.id.score);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.toulan = (TextView) convertView.findViewById(R.id.toulan);
			holder.lanban = (TextView) convertView.findViewById(R.id.lanban);
			holder.assist = (TextView) convertView.findViewById(R.id.assist);
			holder.qianchangban = (TextView) convertView
					.findViewById(R.id.qianchangban);
			holder.gaimao = (TextView) convertView.findViewById(R.id.gaimao);
			holder.sanfen = (TextView) convertView.findViewById(R.id.sanfen);
			holder.faqiu = (TextView) convertView.findViewById(R.id.faqiu);
			holder.shiwu = (TextView) convertView.findViewById(R.id.shiwu);
			holder.jiajian = (TextView) convertView.findViewById(R.id.jiajian);
			holder.qiangduan = (TextView) convertView
					.findViewById(R.id.qiangduan);
			holder.fangui = (TextView) convertView.findViewById(R.id.fangui);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// position is below getCount, which never exceeds the list size, so this get stays in
		// range.
		BasketBallPlayerEntity basketBallPlayerEntity = mBasketBallPlayerEntities
				.get(position);
		holder.name.setText(basketBallPlayerEntity.getQiuyuan());
		holder.score.setText(basketBallPlayerEntity.getScore());
		holder.date.setText(basketBallPlayerEntity.getTime());
		holder.toulan.setText(basketBallPlayerEntity.getToulan());
		holder.lanban.setText(basketBallPlayerEntity.getLanban());
		holder.assist.setText(basketBallPlayerEntity.getAssist());
		holder.qianchangban.setText(basketBallPlayerEntity.getQianchangban());
		holder.gaimao.setText(basketBallPlayerEntity.getGaimao());
		holder.sanfen.setText(basketBallPlayerEntity.getSanfen());
		holder.faqiu.setText(basketBallPlayerEntity.getFaqiu());
		holder.shiwu.setText(basketBallPlayerEntity.getShiwu());
		holder.jiajian.setText(basketBallPlayerEntity.getJiajian());
		holder.fangui.setText(basketBallPlayerEntity.getFangui());
		holder.qiangduan.setText(basketBallPlayerEntity.getQiangduan());
		return convertView;
	}

	/**
	 * Caches one row's text views so that reuse skips findViewById.
	 */
	class Holder
	{
		TextView	name;
		TextView	score;
		TextView	date;
		TextView	toulan;
		TextView	lanban;
		TextView	assist;
		TextView	qianchangban;
		TextView	gaimao;
		TextView	faqiu;
		TextView	qiangduan;
		TextView	shiwu;
		TextView	sanfen;
		TextView	jiajian;
		TextView	fangui;
	}
}
