/*
 * Shows a basketball player's match list for one season at a time. setData requests type 3 data
 * through GetApi.getPlayerInfo with the current season id; the response supplies the season
 * choices and the match rows. The season button opens a choice dialog, which is built only once
 * the seasons have arrived. Picking a season in onChange stores its id and forces setData to
 * reload the same player.
 */
package com.weldalia.score.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.dralara.score.ui.MenuView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.BasketBallMatchEntity;
import com.weldalia.score.entity.ChooseItemEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DialogUtil;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerBasketBallMatchView extends BaseView implements
		MenuView.OnMenuChangeListener {
	private ExpandableListView mListView;
	private Button mBtn_season;

	private PlayerBasketBallMatchListAdapter mPlayerBasketBallMatchListAdapter;
	private String mSeason, mMatchid;
	private ArrayList<ChooseItemEntity> mSeasonsArrayList;
	private Dialog mDialog_season;

	public PlayerBasketBallMatchView(Context v) {
		super(v);

	}

	/**
	 * The dialog is built once, on the first call after seasons have loaded; before that a button
	 * press does nothing. mContext is cast to Activity, so this view must be created with an
	 * Activity context.
	 */
	private void showDialog(boolean isShow) {
		if (mDialog_season == null && mSeasonsArrayList != null) {
			mDialog_season = new DialogUtil(mContext).getChooseDialog(
					mBtn_season, mSeasonsArrayList, this);
		}
		if (mDialog_season != null && !((Activity) mContext).isFinishing()) {
			if (isShow && !mDialog_season.isShowing()) {
				mDialog_season.show();
			}

			if (!isShow && mDialog_season.isShowing()) {
				mDialog_season.dismiss();
			}
		}
	}

	/**
	 * A reload happens only when the id is not the same reference as the stored one; it is stored
	 * before the request, so repeated calls with the same object are ignored.
	 */
	public void setData(String mMatchid) {
		if (this.mMatchid != mMatchid) {
			this.mMatchid = mMatchid;
			// The adapter and its list are created once and reused for every later player or
			// season.
			if (mPlayerBasketBallMatchListAdapter == null) {
				mPlayerBasketBallMatchListAdapter = new PlayerBasketBallMatchListAdapter(
						mContext, new ArrayList<BasketBallMatchEntity>());
				mListView.setAdapter(mPlayerBasketBallMatchListAdapter);
			}
			new GetApi(mContext).getPlayerInfo(new RequestCallback() {
				@Override
				public void onSuccess(String result) {
					HashMap<String, Object> hashMap = Response
							.getBasketBallPlayerMatch(mContext, result);
					if (hashMap.containsKey("seasons")) {
						mSeasonsArrayList = (ArrayList<ChooseItemEntity>) hashMap
								.get("seasons");
						// The button shows the first season only while no season has been picked;
						// after a pick, onChange has already set the label.
						if (mSeason == null && mSeasonsArrayList.size() > 0)
							mBtn_season.setText(mSeasonsArrayList.get(0).title
									+ "▼");
					}

					// Rows are cleared before the data is checked, so a response with no matches
					// leaves the list empty instead of still showing the previous season.
					mPlayerBasketBallMatchListAdapter.getData().clear();
					mPlayerBasketBallMatchListAdapter.notifyDataSetChanged();
					if (hashMap.containsKey("data")) {
						ArrayList<BasketBallMatchEntity> basketBallMatchEntities = (ArrayList<BasketBallMatchEntity>) hashMap
								.get("data");
						if (basketBallMatchEntities.size() > 0) {
							for (BasketBallMatchEntity basketBallMatchEntity : basketBallMatchEntities) {
								mPlayerBasketBallMatchListAdapter.getData().add(
										basketBallMatchEntity);
							}
							mPlayerBasketBallMatchListAdapter.notifyDataSetChanged();
						} else {
							Messager.showToast(mContext, R.string.load_no,
									Toast.LENGTH_SHORT);
						}
					} else {
						Messager.showToast(mContext, R.string.load_no,
								Toast.LENGTH_SHORT);
					}
				}

				@Override
				public void onFailed(String result) {
					Messager.showToast(mContext, R.string.load_error,
							Toast.LENGTH_SHORT);
				}
			}, mMatchid, 3, mSeason);
		}
	}

	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext,
				R.layout.view_player_basketball_detail_match, null);
	}

	@Override
	protected void findViewById() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
		mBtn_season = (Button) mView.findViewById(R.id.choose_btn);
	}

	@Override
	protected void setListener() {
		mBtn_season.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.choose_btn:
			showDialog(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void recycle() {
	}

	@Override
	public void onChange(
			Dialog dialog,
			int position,
			String id,
			String title) {
		// Closes the dialog, updates the label and stores the season id before reloading, since
		// setData sends mSeason with its request.
		showDialog(false);
		mBtn_season.setText(title + "▼");
		mSeason = id;
		// clear the current id so setData reloads the same player for the new season
		String matchId = mMatchid;
		mMatchid = null;
		setData(matchId);

	}
}
