/*
 * Shows one match's statistics in either a basketball layout, with a player list per team, or a
 * football layout, with a single paired-player list. setData requests the match data, and the
 * callback parses the result by the stored TYPE and passes the resulting map to showData. showData
 * fills the shared stat rows, builds the list adapters and resizes the lists through ListViewUtil.
 * Clicks on the two header titles toggle each basketball adapter's show type. Horizontal scrolling
 * of the two stat scroll views highlights one of three tab markers on each side.
 */
package com.weldalia.score.match;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralara.score.ui.MyHorizontalScrollView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.BasketBallPlayerEntity;
import com.weldalia.score.entity.FootBallMatchDataEntity;
import com.weldalia.score.entity.MatchDataEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DeviceUtil;
import com.weldalia.score.utils.ListViewUtil;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchDetailDataView extends BaseView implements MyHorizontalScrollView.OnScrollListener {

	/**
	 * This is 0 until the first setData call. Both the request callback and showData branch on it:
	 * 1 takes the football path, 2 takes the basketball path, and any other value does nothing.
	 */
	private int TYPE;

	private MyHorizontalScrollView mLScrollView;
	private MyHorizontalScrollView mRScrollView;

	private ListView mListView_lTeam;
	private ListView mListView_rTeam;
	private ListView mFootballListView;

	private MatchDetailDataBasketBallListAdapter mLMatchBaskeetBallPlayerDataListAdapter;
	private MatchDetailDataBasketBallListAdapter mRMatchBaskeetBallPlayerDataListAdapter;
	private MatchDetailDataFootBallListAdapter mMatchDetailDataFootBallListAdapter;

	public MatchDetailDataView(Context ctx) {
		super(ctx);
		// Both sides start with tab 1 marked. scrollTab reads mView, so the layout must already be
		// inflated when the base constructor returns.
		scrollTab(true, 1);
		scrollTab(false, 1);
	}

	/**
	 * A request is sent only when type differs from the stored TYPE. Repeated calls with the same
	 * type, even for another matchid, send nothing and leave the current views as they are.
	 */
	public void setData(final int type, String matchid) {
		if (TYPE != type) {
			TYPE = type;
			GetApi getApi = new GetApi(mContext);
			getApi.getMatchData(new RequestCallback() {
				@Override
				public void onSuccess(String result) {
					// Reads TYPE when the response arrives, not the type argument, so a later
					// setData with another type changes how an earlier pending response is parsed.
					switch (TYPE) {
					case 2:
						showData(Response.getBasketBallMatchData(mContext, result));
						break;
					case 1:
						showData(Response.getFootBallMatchData(mContext, result));
						break;
					default:
						break;
					}
				}

				@Override
				public void onFailed(String error) {
					// Only a toast is shown. TYPE has already been set, so another setData with
					// the same type sends no new request.
					Messager.showToast(mContext, R.string.load_no,
							Toast.LENGTH_SHORT);
				}
			}, matchid, type);
		}
	}

	@SuppressWarnings("unchecked")
	private void showData(HashMap<String, Object> hashMap) {
		// The map must contain "data" for anything to be drawn; without it a load_error toast is
		// shown and the views keep their previous contents.
		if (hashMap.containsKey("data")) {
			switch (TYPE) {
			case 2:
				// Only one of the two layout parts is visible at a time; the other is set to GONE.
				mView.findViewById(R.id.data_basketball_part).setVisibility(
						View.VISIBLE);
				mView.findViewById(R.id.data_football_part).setVisibility(
						View.GONE);
				MatchDataEntity matchDataEntity = (MatchDataEntity) hashMap
						.get("data");
				((TextView) mView.findViewById(R.id.ldata_title_teamname))
						.setText(matchDataEntity.getlTeamname());
				((TextView) mView.findViewById(R.id.rdata_title_teamname))
						.setText(matchDataEntity.getrTeamname());

				((TextView) mView.findViewById(R.id.lanban_title))
						.setText(mContext.getResources().getString(
								R.string.lanban_title));
				((TextView) mView.findViewById(R.id.zhugong_title))
						.setText(mContext.getResources().getString(
								R.string.zhugong_title));
				((TextView) mView.findViewById(R.id.gaimao_title))
						.setText(mContext.getResources().getString(
								R.string.gaimao_title));
				((TextView) mView.findViewById(R.id.qiangduan_title))
						.setText(mContext.getResources().getString(
								R.string.qiangduan_title));
				((TextView) mView.findViewById(R.id.sanfen_title))
						.setText(mContext.getResources().getString(
								R.string.sanfen_title));

				((TextView) mView.findViewById(R.id.lanban_score_l))
						.setText(matchDataEntity.getlLanban());
				((TextView) mView.findViewById(R.id.lanban_score_r))
						.setText(matchDataEntity.getrLanban());
				((TextView) mView.findViewById(R.id.zhugong_score_l))
						.setText(matchDataEntity.getlAssist());
				((TextView) mView.findViewById(R.id.zhugong_score_r))
						.setText(matchDataEntity.getrAssist());
				((TextView) mView.findViewById(R.id.gaimao_score_l))
						.setText(matchDataEntity.getlGaimao());
				((TextView) mView.findViewById(R.id.gaimao_score_r))
						.setText(matchDataEntity.getrGaimao());
				((TextView) mView.findViewById(R.id.qiangduan_score_l))
						.setText(matchDataEntity.getlQiangduan());
				((TextView) mView.findViewById(R.id.qiangduan_score_r))
						.setText(matchDataEntity.getrQiangduan());
				((TextView) mView.findViewById(R.id.sanfen_score_l))
						.setText(matchDataEntity.getlSanfen());
				((TextView) mView.findViewById(R.id.sanfen_score_r))
						.setText(matchDataEntity.getrSanfen());
				// The two player lists come under "player1" and "player2". Each gets a new
				// adapter, replacing any from an earlier call, and onClickEvent later toggles
				// these adapters.
				ArrayList<BasketBallPlayerEntity> lBasketBallPlayerEntities = (ArrayList<BasketBallPlayerEntity>) hashMap
						.get("player1");
				ArrayList<BasketBallPlayerEntity> rBasketBallPlayerEntities = (ArrayList<BasketBallPlayerEntity>) hashMap
						.get("player2");
				mLMatchBaskeetBallPlayerDataListAdapter = new MatchDetailDataBasketBallListAdapter(
						mContext, lBasketBallPlayerEntities);
				mListView_lTeam
						.setAdapter(mLMatchBaskeetBallPlayerDataListAdapter);
				mRMatchBaskeetBallPlayerDataListAdapter = new MatchDetailDataBasketBallListAdapter(
						mContext, rBasketBallPlayerEntities);
				mListView_rTeam
						.setAdapter(mRMatchBaskeetBallPlayerDataListAdapter);
				// Resizes each team list through ListViewUtil, passing one eleventh of the screen
				// width.
				ListViewUtil.setListViewHeightBasedOnChildren(mListView_lTeam,
						DeviceUtil.getScreenWidth(mContext) / 11);
				ListViewUtil.setListViewHeightBasedOnChildren(mListView_rTeam,
						DeviceUtil.getScreenWidth(mContext) / 11);

				// Each bar's new width is its stat divided by the two team scores added together,
				// times the bar's current width. For example, team scores 100 and 90 give a sum of
				// 190, so a stat of 30 on a bar 380 px wide becomes (int)(30 / 190 * 380) = 60.
				// Every value is parsed with Float.valueOf, so a non-numeric string throws
				// NumberFormatException.
				float sum = Float.valueOf(matchDataEntity.getlTeamScore())
						+ Float.valueOf(matchDataEntity.getrTeamScore());
				mView.findViewById(R.id.lanban_l_btn).getLayoutParams().width = (int) (Float
						.valueOf(matchDataEntity.getlLanban())
						/ sum * mView.findViewById(R.id.lanban_l_btn)
						.getWidth());
				mView.findViewById(R.id.lanban_r_btn).getLayoutParams().width = (int) (Float
						.valueOf(matchDataEntity.getrLanban())
						/ sum * mView.findViewById(R.id.lanban_r_btn)
						.getWidth());
				mView.findViewById(R.id.zhugong_l_btn).getLayoutParams().width = (int) (Float
						.valueOf(matchDataEntity.getlAssist())
						/ sum * mView.findViewById(R.id.zhugong_l_btn)
						.getWidth());
				mView.findViewById(R.id.zhugong_r_btn).getLayoutParams().width = (int) (Float
						.valueOf(matchDataEntity.getrAssist())
						/ sum * mView.findViewById(R.id.zhugong_r_btn)
						.getWidth());
				mView.findViewById(R.id.gaimao_l_btn).getLayoutParams().width = (int) (Float
						.valueOf(matchDataEntity.getlGaimao())
						/ sum * mView.findViewById(R.id.gaimao_l_btn)
						.getWidth());
				mView.findViewById(R.id.gaimao_r_btn).getLayoutParams().width = (int) (Float
						.valueOf(matchDataEntity.getrGaimao())
						/ sum * mView.findViewById(R.id.gaimao_r_btn)
						.getWidth());
				mView.findViewById(R.id.qiangduan_l_btn).getLayoutParams().width = (int) (Float
						.valueOf(matchDataEntity.getlQiangduan())
						/ sum * mView.findViewById(R.id.qiangduan_l_btn)
						.getWidth());
				mView.findViewById(R.id.qiangduan_r_btn).getLayoutParams().width = (int) (Float
						.valueOf(matchDataEntity.getrQiangduan())
						/ sum * mView.findViewById(R.id.qiangduan_r_btn)
						.getWidth());
				mView.findViewById(R.id.sanfen_l_btn).getLayoutParams().width = (int) (Float
						.valueOf(matchDataEntity.getlSanfen())
						/ sum * mView.findViewById(R.id.sanfen_l_btn)
						.getWidth());
				mView.findViewById(R.id.sanfen_r_btn).getLayoutParams().width = (int) (Float
						.valueOf(matchDataEntity.getrSanfen())
						/ sum * mView.findViewById(R.id.sanfen_r_btn)
						.getWidth());
				// Whichever side's bar came out strictly wider is painted YELLOW and the other
				// GRAY; on a tie the right bar gets YELLOW. Four rows, lanban through qiangduan,
				// are compared this way.
				if (mView.findViewById(R.id.lanban_l_btn).getLayoutParams().width > mView
						.findViewById(R.id.lanban_r_btn).getLayoutParams().width) {
					mView.findViewById(R.id.lanban_l_btn)
							.setBackgroundColor(
									mContext.getResources().getColor(
											R.color.YELLOW));
					mView.findViewById(R.id.lanban_r_btn).setBackgroundColor(
							mContext.getResources().getColor(R.color.GRAY));
				} else {
					mView.findViewById(R.id.lanban_l_btn).setBackgroundColor(
							mContext.getResources().getColor(R.color.GRAY));
					mView.findViewById(R.id.lanban_r_btn).setBackgroundColor(
							mContext.getResources().getColor(R.color.YELLOW));
				}
				if (mView.findViewById(R.id.zhugong_l_btn).getLayoutParams().width > mView
						.findViewById(R.id.zhugong_r_btn).getLayoutParams().width) {
					mView.findViewById(R.id.zhugong_l_btn).setBackgroundColor(
							mContext.getResources().getColor(R.color.YELLOW));
					mView.findViewById(R.id.zhugong_r_btn).setBackgroundColor(
							mContext.getResources().getColor(R.color.GRAY));
				} else {
					mView.findViewById(R.id.zhugong_l_btn).setBackgroundColor(
							mContext.getResources().getColor(R.color.GRAY));
					mView.findViewById(R.id.zhugong_r_btn).setBackgroundColor(
							mContext.getResources().getColor(R.color.YELLOW));
				}
				if (mView.findViewById(R.id.gaimao_l_btn).getLayoutParams().width > mView
						.findViewById(R.id.gaimao_r_btn).getLayoutParams().width) {
					mView.findViewById(R.id.gaimao_l_btn).setBackgroundColor(
							mContext.getResources().getColor(R.color.YELLOW));
					mView.findViewById(R.id.gaimao_r_btn).setBackgroundColor(
							mContext.getResources().getColor(R.color.GRAY));
				} else {
					mView.findViewById(R.id.gaimao_l_btn).setBackgroundColor(
							mContext.getResources().getColor(R.color.GRAY));
					mView.findViewById(R.id.gaimao_r_btn).setBackgroundColor(
							mContext.getResources().getColor(R.color.YELLOW));
				}
				if (mView.findViewById(R.id.qiangduan_l_btn).getLayoutParams().width > mView
						.findViewById(R.id.qiangduan_r_btn).getLayoutParams().width) {
					mView.findViewById(R.id.qiangduan_l_btn).setBackgroundColor(
							mContext.getResources().getColor(R.color.YELLOW));
					mView.findViewById(R.id.qiangduan_r_btn).setBackgroundColor(
							mContext.getResources().getColor(R.color.GRAY));
				} else {
					mView.findViewById(R.id.qiangduan_l_btn).setBackgroundColor(
							mContext.getResources().getColor(R.color.GRAY));
					mView.findViewById(R.id.qiangduan_r_btn).setBackgroundColor(
							mContext.getResources().getColor(R.color.YELLOW));
				}

				break;
			case 1:
				// This branch reuses the same five stat rows. It relabels their titles with the
				// football strings and fills them from the same MatchDataEntity getters.
				mView.findViewById(R.id.data_basketball_part).setVisibility(
						View.GONE);
				mView.findViewById(R.id.data_football_part).setVisibility(
						View.VISIBLE);
				MatchDataEntity matchDataEntity2 = (MatchDataEntity) hashMap
						.get("data");
				((TextView) mView.findViewById(R.id.lanban_title))
						.setText(mContext.getResources().getString(
								R.string.shemen_shemen_title));
				((TextView) mView.findViewById(R.id.zhugong_title))
						.setText(mContext.getResources().getString(
								R.string.chuanqiu_title));
				((TextView) mView.findViewById(R.id.gaimao_title))
						.setText(mContext.getResources().getString(
								R.string.kongqiulv_title));
				((TextView) mView.findViewById(R.id.qiangduan_title))
						.setText(mContext.getResources().getString(
								R.string.fangui_title));
				((TextView) mView.findViewById(R.id.sanfen_title))
						.setText(mContext.getResources().getString(
								R.string.jiaoqiu_title));

				((TextView) mView.findViewById(R.id.lanban_score_l))
						.setText(matchDataEntity2.getlLanban());
				((TextView) mView.findViewById(R.id.lanban_score_r))
						.setText(matchDataEntity2.getrLanban());
				((TextView) mView.findViewById(R.id.zhugong_score_l))
						.setText(matchDataEntity2.getlAssist());
				((TextView) mView.findViewById(R.id.zhugong_score_r))
						.setText(matchDataEntity2.getrAssist());
				((TextView) mView.findViewById(R.id.gaimao_score_l))
						.setText(matchDataEntity2.getlGaimao());
				((TextView) mView.findViewById(R.id.gaimao_score_r))
						.setText(matchDataEntity2.getrGaimao());
				((TextView) mView.findViewById(R.id.qiangduan_score_l))
						.setText(matchDataEntity2.getlQiangduan());
				((TextView) mView.findViewById(R.id.qiangduan_score_r))
						.setText(matchDataEntity2.getrQiangduan());
				((TextView) mView.findViewById(R.id.sanfen_score_l))
						.setText(matchDataEntity2.getlSanfen());
				((TextView) mView.findViewById(R.id.sanfen_score_r))
						.setText(matchDataEntity2.getrSanfen());
				// The football rows come under "player". This adapter starts collapsed to five
				// rows, and nothing in this class changes its show type.
				ArrayList<FootBallMatchDataEntity> footBallMatchDataEntities = (ArrayList<FootBallMatchDataEntity>) hashMap
						.get("player");
				mMatchDetailDataFootBallListAdapter = new MatchDetailDataFootBallListAdapter(
						mContext, footBallMatchDataEntities);
				mFootballListView
						.setAdapter(mMatchDetailDataFootBallListAdapter);
				// This list is resized using one eighth of the screen width.
				ListViewUtil.setListViewHeightBasedOnChildren(
						mFootballListView,
						DeviceUtil.getScreenWidth(mContext) / 8);
				break;
			default:
				break;
			}
		} else {
			Messager.showToast(mContext, R.string.load_error,
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_match_detail_data, null);
	}

	@Override
	protected void findViewById() {
		mListView_lTeam = (ListView) mView.findViewById(R.id.ldata_listview);
		mListView_rTeam = (ListView) mView.findViewById(R.id.rdata_listview);
		mFootballListView = (ListView) mView
				.findViewById(R.id.football_listview);
		mLScrollView = (MyHorizontalScrollView) mView.findViewById(R.id.ldata);
		mRScrollView = (MyHorizontalScrollView) mView.findViewById(R.id.rdata);
	}

	@Override
	protected void setListener() {
		// Registers this view as the click listener for both titles and as the scroll listener for
		// both scroll views.
		this.mView.findViewById(R.id.ldata_tibu_title).setOnClickListener(this);
		this.mView.findViewById(R.id.rdata_tibu_title).setOnClickListener(this);
		mLScrollView.setOnScrollListener(this);
		mRScrollView.setOnScrollListener(this);
	}

	@Override
	protected void onClickEvent(View view) {
		// Each title click reverses its adapter's show type, refreshes the list and resizes it.
		// The label is chosen from the state before the flip: all_player_up_title if the adapter
		// was already showing all, otherwise all_player_down_title. Nothing happens until the
		// basketball branch of showData has built both adapters.
		switch (view.getId()) {
		case R.id.ldata_tibu_title:
			if (mRMatchBaskeetBallPlayerDataListAdapter != null) {
				if (mLMatchBaskeetBallPlayerDataListAdapter.getShowType()) {
					((TextView) mView.findViewById(R.id.ldata_title))
							.setText(mContext.getResources().getString(
									R.string.all_player_up_title));
				} else {
					((TextView) mView.findViewById(R.id.ldata_title))
							.setText(mContext.getResources().getString(
									R.string.all_player_down_title));
				}
				mLMatchBaskeetBallPlayerDataListAdapter
						.setShowType(!mLMatchBaskeetBallPlayerDataListAdapter
								.getShowType());
				mLMatchBaskeetBallPlayerDataListAdapter.notifyDataSetChanged();
				ListViewUtil.setListViewHeightBasedOnChildren(mListView_lTeam,
						DeviceUtil.getScreenWidth(mContext) / 10);
			}
			break;
		case R.id.rdata_tibu_title:
			if (mRMatchBaskeetBallPlayerDataListAdapter != null) {
				if (mRMatchBaskeetBallPlayerDataListAdapter.getShowType()) {
					((TextView) mView.findViewById(R.id.rdata_tubu))
							.setText(mContext.getResources().getString(
									R.string.all_player_up_title));
				} else {
					((TextView) mView.findViewById(R.id.rdata_tubu))
							.setText(mContext.getResources().getString(
									R.string.all_player_down_title));
				}
				mRMatchBaskeetBallPlayerDataListAdapter
						.setShowType(!mRMatchBaskeetBallPlayerDataListAdapter
								.getShowType());
				mRMatchBaskeetBallPlayerDataListAdapter.notifyDataSetChanged();
				ListViewUtil.setListViewHeightBasedOnChildren(mListView_rTeam,
						DeviceUtil.getScreenWidth(mContext) / 10);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void recycle() {

	}

	/**
	 * Resets all three tabs on one side to ad_tab_f, then marks tab pos with ad_tab_t. A pos
	 * outside 1 to 3 leaves that side with no tab marked.
	 */
	private void scrollTab(boolean isL, int pos) {
		if (isL) {
			mView.findViewById(R.id.ldata_tab1).setBackgroundResource(
					R.drawable.ad_tab_f);
			mView.findViewById(R.id.ldata_tab2).setBackgroundResource(
					R.drawable.ad_tab_f);
			mView.findViewById(R.id.ldata_tab3).setBackgroundResource(
					R.drawable.ad_tab_f);
		} else {
			mView.findViewById(R.id.rdata_tab1).setBackgroundResource(
					R.drawable.ad_tab_f);
			mView.findViewById(R.id.rdata_tab2).setBackgroundResource(
					R.drawable.ad_tab_f);
			mView.findViewById(R.id.rdata_tab3).setBackgroundResource(
					R.drawable.ad_tab_f);
		}
		switch (pos) {
		case 1:
			if (isL) {
				mView.findViewById(R.id.ldata_tab1).setBackgroundResource(
						R.drawable.ad_tab_t);
			} else {
				mView.findViewById(R.id.rdata_tab1).setBackgroundResource(
						R.drawable.ad_tab_t);
			}

			break;
		case 2:
			if (isL) {
				mView.findViewById(R.id.ldata_tab2).setBackgroundResource(
						R.drawable.ad_tab_t);
			} else {
				mView.findViewById(R.id.rdata_tab2).setBackgroundResource(
						R.drawable.ad_tab_t);
			}
			break;
		case 3:
			if (isL) {
				mView.findViewById(R.id.ldata_tab3).setBackgroundResource(
						R.drawable.ad_tab_t);
			} else {
				mView.findViewById(R.id.rdata_tab3).setBackgroundResource(
						R.drawable.ad_tab_t);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll() {
		// Both sides are measured against half the width of the left scroll view's child, using
		// integer division. For example, a child 1200 px wide gives tabwidth 600, so a scrollX of
		// 400 or more marks tab 3, 150 to 399 marks tab 2, and below 150 marks tab 1. A scroll
		// from either view recomputes both sides.
		int tabwidth = mLScrollView.getChildAt(0).getWidth() / 2;
		if (mLScrollView.getScrollX() >= (tabwidth / 3) * 2) {
			scrollTab(true, 3);
		} else if (mLScrollView.getScrollX() >= (tabwidth / 4) * 1) {
			scrollTab(true, 2);
		} else {
			scrollTab(true, 1);
		}
		if (mRScrollView.getScrollX() >= (tabwidth / 3) * 2) {
			scrollTab(false, 3);
		} else if (mRScrollView.getScrollX() >= (tabwidth / 4) * 1) {
			scrollTab(false, 2);
		} else {
			scrollTab(false, 1);
		}
	}
}
