/*
 * Shows a team's per-player statistics for one season, with separate column headers and adapters
 * for football (type 1) and basketball (type 2). setData or a season choice calls getData, which
 * shows the right header, clears the matching adapter's list and requests team info for the stored
 * team id and season. The callback parses the reply with the parser for the current type, appends
 * the players to that adapter and stores the season list. The season button opens a choice dialog
 * built from that list, and onChange, the dialog's listener, stores the chosen season id and
 * reloads. The host context must be an Activity, because showDialog casts it to one.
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
import com.weldalia.score.entity.BasketBallPlayerEntity;
import com.weldalia.score.entity.ChooseItemEntity;
import com.weldalia.score.entity.FootBallPlayerEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DialogUtil;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 球员数据
 *
 */
public class TeamDetailScaleView extends BaseView implements MenuView.OnMenuChangeListener {
	private ExpandableListView mListView;
	private  int TYPE = 0; // 1足球 2篮球
	
	private ArrayList<ChooseItemEntity> mSeasonsArrayList;// 赛季集合
	private Button mBtn_seasons; // 赛季选择
	private Dialog mDialog_seasons;// 选择对话框
	/**
	 * Season id sent with each request. It stays empty until the user picks a season, and while it
	 * is empty a reply may set the button label.
	 */
	private String mStartYear = "";
	private String id;

	private TeamDetailFootBallScaleListAdapter mTeamDetailFootBallScaleListAdapter;
	private TeamDetailBasketBallScaleListAdapter mTeamDetailBasketBallScaleListAdapter;
	

	public TeamDetailScaleView(Context context) {
		super(context);
	}

	// 展现对话框
	private void showDialog(boolean show) {
		// Until a reply has supplied seasons the list is null, so a click on the season button
		// does nothing.
		if (mSeasonsArrayList != null) {
			// The dialog is built once, from the button, the season list held at that moment and
			// this view as listener, and it is reused for every later click.
			if (mDialog_seasons == null) {
				mDialog_seasons = new DialogUtil(mContext).getChooseDialog(
						mBtn_seasons, mSeasonsArrayList, this);
			}
			// Neither show nor dismiss runs while the host activity is finishing.
			if (!((Activity) mContext).isFinishing()) {
				if (show) {
					if (!mDialog_seasons.isShowing()) {
						mDialog_seasons.show();
					}
				} else {
					if (mDialog_seasons.isShowing()) {
						mDialog_seasons.dismiss();
					}
				}
			}
		}
	}

	public void setData(int type,String id){
		this.TYPE = type;
		this.id = id;
		getData();
	}
	/**
	 * Swaps in the adapter for the current type and clears it before the request. This keeps old
	 * rows hidden while a new season or type loads. Each adapter is created once and reused, and
	 * is attached to the list on every call.
	 */
	private void getData() {
		switch (TYPE) {
		case 1:
			mView.findViewById(R.id.football_title).setVisibility(View.VISIBLE);
			mView.findViewById(R.id.basketball_title).setVisibility(View.GONE);
			if (mTeamDetailFootBallScaleListAdapter == null) {
				mTeamDetailFootBallScaleListAdapter = new TeamDetailFootBallScaleListAdapter(mContext,new ArrayList<FootBallPlayerEntity>());
			}
			mListView.setAdapter(mTeamDetailFootBallScaleListAdapter);
			mTeamDetailFootBallScaleListAdapter.getData().clear();
			// The list was changed directly through getData, so the adapter has to be told before
			// the emptied rows appear.
			mTeamDetailFootBallScaleListAdapter.notifyDataSetChanged();
			break;
		case 2:
			mView.findViewById(R.id.football_title).setVisibility(View.GONE);
			mView.findViewById(R.id.basketball_title).setVisibility(View.VISIBLE);
			if (mTeamDetailBasketBallScaleListAdapter == null) {
				mTeamDetailBasketBallScaleListAdapter = new TeamDetailBasketBallScaleListAdapter(
						mContext, new ArrayList<BasketBallPlayerEntity>());
			}
			mListView.setAdapter(mTeamDetailBasketBallScaleListAdapter);
			mTeamDetailBasketBallScaleListAdapter.getData().clear();
			mTeamDetailBasketBallScaleListAdapter.notifyDataSetChanged();
			break;
		}
		// The request sends the team id, a fixed 2 and the current season id. The callback reads
		// TYPE when the reply arrives, so if the type changes in between, the parser for the new
		// type is used.
		new GetApi(mContext).getTeamInfo(new RequestCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(String response) {
				// data stays null for any type other than 1 or 2, and the season step below is
				// then skipped.
				HashMap<String, Object> data = null;
				switch (TYPE) {
				case 1: {
					data = Response
							.getFootBallTeamBattle(mContext, response);
					if (data.containsKey("data")) {
						ArrayList<FootBallPlayerEntity> entities = (ArrayList<FootBallPlayerEntity>) data
								.get("data");
						// Players are appended to the list that getData cleared. An empty result
						// shows a "no data" toast and leaves the rows empty.
						if (entities.size() > 0) {
							for (FootBallPlayerEntity itemEntity : entities) {
								mTeamDetailFootBallScaleListAdapter.getData()
								.add(itemEntity);
							}
							mTeamDetailFootBallScaleListAdapter.notifyDataSetChanged();
						} else {
							Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
						}
					}
				}
					break;
				case 2: {
					data = Response
							.getBasketBallTeamBattle(mContext, response);
					if (data.containsKey("data")) {
						ArrayList<BasketBallPlayerEntity> entities = (ArrayList<BasketBallPlayerEntity>) data
								.get("data");
						if (entities.size() > 0) {
							for (BasketBallPlayerEntity itemEntity : entities) {
								mTeamDetailBasketBallScaleListAdapter.getData()
										.add(itemEntity);
							}
							mTeamDetailBasketBallScaleListAdapter
									.notifyDataSetChanged();
						} else {
							Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
						}
					}
				}
					break;
				}
				// 获取赛季
				if (data != null && data.containsKey("season")) {
					// The season list is replaced on each reply that carries one.
					mSeasonsArrayList = (ArrayList<ChooseItemEntity>) data
							.get("season");
					if (mSeasonsArrayList.size() > 0 && mStartYear.length() == 0) {
						// Until a season is chosen, the first season is taken as the current one for the label. The "▼"
						// marks the button as a drop-down.
						mBtn_seasons.setText(mSeasonsArrayList.get(0).title
								+ "▼");
					}
				}
			}

			@Override
			public void onFailed(String error) {
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
			}
		}, id, 2, mStartYear);
	}

	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_team_detail_scale, null);

	}

	@Override
	protected void findViewById() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
		// The season button; its label comes from the first season or from the user's choice.
		mBtn_seasons = (Button) mView.findViewById(R.id.lchoose);
	}

	@Override
	protected void setListener() {
		mBtn_seasons.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View button) {
		switch (button.getId()) {
		case R.id.lchoose:
			showDialog(true);
			break;
		}
	}

	@Override
	public void recycle() {

	}

	@Override
	public void onChange(Dialog dialog, int position, String id, String name) {
		showDialog(false);
		this.mStartYear = id;
		mBtn_seasons.setText(name + "▼");
		getData();
	}

}
