/*
 * Shows the live view of one match. setData asks GetApi for the match data, and the success
 * callback parses it as football or basketball by the stored TYPE and hands the resulting map to
 * showData. showData fills the sport's score block and the activity title, loads three player
 * icons through the shared BitmapLoader, and pushes the "list" entries into the text-entry
 * adapter, reusing that adapter's backing list on later calls. The layout is inflated in
 * loadViewLayout and its two lists are looked up in findViewById, so those hooks must run before a
 * result arrives. A click on rolate_btn toggles a flag on the hosting MatchDetailActivity.
 */
package com.weldalia.score.match;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.BasketBallMatchingEntity;
import com.weldalia.score.entity.FootBallMatchingEntity;
import com.weldalia.score.entity.FootBallMatchingScoreEntity;
import com.weldalia.score.entity.OnlineTextEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.DeviceUtil;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.ListViewUtil;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchDetailMatchingView extends BaseView {
	private ExpandableListView mListView;
	private ListView mFootballListView;
	private MatchDetailMatchingOnlineListAdapter mMatchDetailMatchingOnlineListAdapter;
	private MatchDetailMatchingFootballListAdapter mMatchDetailMatchingFootballListAdapter;
	/**
	 * Holds the sport last requested; it starts at 0, which matches no branch, so the first
	 * setData with 1 or 2 always sends a request.
	 */
	private int TYPE;
	private MatchDetailActivity mMatchDetailActivity;

	public MatchDetailMatchingView(Context ctx,MatchDetailActivity matchDetailActivity) {
		super(ctx);
		mMatchDetailActivity = matchDetailActivity;
	}

	public void setData(int type,String matchid) {
		// A request goes out only when the sport changes: setData(1, "a") followed by setData(1,
		// "b") sends nothing for "b", since TYPE is already 1.
		if (TYPE!=type) {
			// The callback reads TYPE when the response arrives rather than when the request is
			// sent, so it is updated before the request.
			TYPE = type;
			new GetApi(mContext).getMatching(new RequestCallback() {

				@Override
				public void onSuccess(String result) {
					// 1 = football, 2 = basketball
					switch (TYPE) {
					case 1:
						showData(Response.getFootBallMatching(mContext, result));
						break;
					case 2:
						showData(Response.getBasketBallMatching(mContext, result));
						break;
					default:
						break;
					}
				}

				@Override
				public void onFailed(String result) {
					// Failure only shows a toast; TYPE keeps the new value, so a later setData
					// with the same type sends no new request.
					Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
				}
			}, matchid, TYPE);
		}
	}
	
	private void showData(HashMap<String, Object> hashMap) {
		// A parsed map without "data" counts as a load error: a toast is shown and the views keep
		// their earlier content.
		if (!hashMap.containsKey("data")) {
			Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
		}else {
			// Either sport branch fills these six values, and the icon code after the switch then
			// uses the three paths.
			String player1path = "";
			String player2path = "";
			String player3path = "";
			String player1score = "";//总分
			String player2score = "";//篮板 射门
			String player3score = "";//助攻 进球
			switch (TYPE) {
			case 1:
				// Only one of the two score blocks is visible at a time, so each branch shows its
				// own block and hides the other sport's.
				mView.findViewById(R.id.basketball_score_part).setVisibility(View.GONE);
				mView.findViewById(R.id.football_score_part).setVisibility(View.VISIBLE);
				FootBallMatchingEntity footBallMatchingEntity = (FootBallMatchingEntity) hashMap.get("data");
				player1path = footBallMatchingEntity.getPlayer1Logo();
				player2path = footBallMatchingEntity.getPlayer2Logo();
				player3path = footBallMatchingEntity.getPlayer3Logo();
				player1score = footBallMatchingEntity.getPlayerTotalScore();
				player2score = footBallMatchingEntity.getPlayerLanbanScore();
				player3score = footBallMatchingEntity.getPlayerAssistScore();
				mMatchDetailActivity.setTitle(footBallMatchingEntity.getLteamname(), footBallMatchingEntity.getRteamname());
				((TextView) mView.findViewById(R.id.total)).setText(player1score+"分");
				((TextView) mView.findViewById(R.id.lanban)).setText(player2score+"射门");
				((TextView) mView.findViewById(R.id.zhugong)).setText(player3score+"进球");
				
				ArrayList<FootBallMatchingScoreEntity> footBallMatchingScoreEntities = footBallMatchingEntity.getFootBallMatchingScoreEntities();
				// A new football adapter replaces the old one on every call, unlike the text-entry
				// adapter below, which is kept and refilled.
				mMatchDetailMatchingFootballListAdapter = new MatchDetailMatchingFootballListAdapter(mContext, footBallMatchingScoreEntities);
				mFootballListView.setAdapter(mMatchDetailMatchingFootballListAdapter);
				// The second argument is a tenth of the screen width, e.g. 108 for a
				// 1080-pixel-wide screen.
				ListViewUtil.setListViewHeightBasedOnChildren(mFootballListView, DeviceUtil.getScreenWidth(mContext)/10);
				break;
			case 2:
				mView.findViewById(R.id.basketball_score_part).setVisibility(View.VISIBLE);
				mView.findViewById(R.id.football_score_part).setVisibility(View.GONE);
				BasketBallMatchingEntity basketBall = (BasketBallMatchingEntity) hashMap.get("data");
				player1path = basketBall.getPlayer1Logo();
				player2path = basketBall.getPlayer2Logo();
				player3path = basketBall.getPlayer3Logo();
				player1score = basketBall.getPlayerTotalScore();//总分
				player2score = basketBall.getPlayerLanbanScore();//篮板 射门
				player3score = basketBall.getPlayerAssistScore();//助攻 进球
				mMatchDetailActivity.setTitle(basketBall.getLteamname(), basketBall.getRteamname());
				((TextView) mView.findViewById(R.id.total)).setText(player1score+"分");
				((TextView) mView.findViewById(R.id.lanban)).setText(player2score+"篮板");
				((TextView) mView.findViewById(R.id.zhugong)).setText(player3score+"助攻");
				
				((TextView) mView.findViewById(R.id.position)).setText(mContext.getResources().getString(R.string.position_title)+" : "+basketBall.getPlace());
				
				((TextView) mView.findViewById(R.id.lteam)).setText(basketBall.getLteamname());
				((TextView) mView.findViewById(R.id.rteam)).setText(basketBall.getRteamname());
				((TextView) mView.findViewById(R.id.lfirst_quarter)).setText(basketBall.getFirstLteamScore());
				((TextView) mView.findViewById(R.id.rfirst_quarter)).setText(basketBall.getFirstRteamScore());
				((TextView) mView.findViewById(R.id.lsecond_quarter)).setText(basketBall.getSecondLteamScore());
				((TextView) mView.findViewById(R.id.rsecond_quarter)).setText(basketBall.getSecondRteamScore());
				((TextView) mView.findViewById(R.id.lthird_quarter)).setText(basketBall.getThirdLteamScore());
				((TextView) mView.findViewById(R.id.rthird_quarter)).setText(basketBall.getThirdRteamScore());
				((TextView) mView.findViewById(R.id.lfourth_quarter)).setText(basketBall.getFourthLteamScore());
				((TextView) mView.findViewById(R.id.rfourth_quarter)).setText(basketBall.getFourthRteamScore());
				// Overtime is judged by the left team's first-overtime score alone: when it is
				// empty, both overtime titles and all four overtime score views are hidden;
				// otherwise both overtime periods are filled.
				if ("".equals(basketBall.getOver1timeLteamScore())) {
					((TextView) mView.findViewById(R.id.fourth_j1_title)).setVisibility(View.GONE);
					((TextView) mView.findViewById(R.id.fourth_j2_title)).setVisibility(View.GONE);
					((TextView) mView.findViewById(R.id.lfourth_j1)).setVisibility(View.GONE);
					((TextView) mView.findViewById(R.id.lfourth_j2)).setVisibility(View.GONE);
					((TextView) mView.findViewById(R.id.rfourth_j1)).setVisibility(View.GONE);
					((TextView) mView.findViewById(R.id.rfourth_j2)).setVisibility(View.GONE);
				}else {
					((TextView) mView.findViewById(R.id.lfourth_j1)).setText(basketBall.getOver1timeLteamScore());
					((TextView) mView.findViewById(R.id.rfourth_j1)).setText(basketBall.getOver1timeRteamScore());
					((TextView) mView.findViewById(R.id.lfourth_j2)).setText(basketBall.getOver2timeLteamScore());
					((TextView) mView.findViewById(R.id.rfourth_j2)).setText(basketBall.getOver2timeRteamScore());
				}
				((TextView) mView.findViewById(R.id.ltotal)).setText(basketBall.getLteamTotal());
				((TextView) mView.findViewById(R.id.rtotal)).setText(basketBall.getRteamTotal());
				break;
			}
			ImageView totalicon = (ImageView) mView.findViewById(R.id.total_icon);
			ImageView lanbanicon = (ImageView) mView.findViewById(R.id.lanban_icon);
			ImageView assisticon = (ImageView) mView.findViewById(R.id.zhugong_icon);
			
			// Each icon is tagged with its path before loading, so a callback can compare the tag
			// with the path it received and drop a late bitmap for a path that a newer showData
			// has replaced, e.g. a slow logo "x" arriving after the tag has become "y".
			totalicon.setTag(player1path);
			lanbanicon.setTag(player2path);
			assisticon.setTag(player3path);
			Bitmap totalBitmap = mBitmapLoader.loadBitmap(totalicon, player1path, new BitmapLoader.ImageCallBack() {
				
				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap, String path) {
					if (bitmap != null && imageView.getTag().equals(path)) {
						imageView.setImageBitmap(bitmap);
					}
				}
			}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, -1);
			// A non-null return is set straight away; otherwise the icon keeps its previous image
			// until the callback delivers one.
			if (totalBitmap!=null) {
				totalicon.setImageBitmap(totalBitmap);
			}
			Bitmap lanbanBitmap = mBitmapLoader.loadBitmap(lanbanicon, player2path, new BitmapLoader.ImageCallBack() {
				
				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap, String path) {
					if (bitmap != null && imageView.getTag().equals(path)) {
						imageView.setImageBitmap(bitmap);
					}
				}
			}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, -1);
			if (lanbanBitmap!=null) {
				lanbanicon.setImageBitmap(lanbanBitmap);
			}
			Bitmap assistBitmap = mBitmapLoader.loadBitmap(assisticon, player3path, new BitmapLoader.ImageCallBack() {
				
				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap, String path) {
					if (bitmap != null && imageView.getTag().equals(path)) {
						imageView.setImageBitmap(bitmap);
					}
				}
			}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, -1);
			if (assistBitmap!=null) {
				assisticon.setImageBitmap(assistBitmap);
			}
			ArrayList<OnlineTextEntity> onlineTextEntities = (ArrayList<OnlineTextEntity>) hashMap.get("list");
			// After the first call the adapter is kept: its own backing list is cleared and
			// refilled from the new entries, and notifyDataSetChanged redraws the rows.
			if (mMatchDetailMatchingOnlineListAdapter!=null) {
				mMatchDetailMatchingOnlineListAdapter.getData().clear();
				for (OnlineTextEntity onlineTextEntity:onlineTextEntities) {
					mMatchDetailMatchingOnlineListAdapter.getData().add(onlineTextEntity);
				}
				mMatchDetailMatchingOnlineListAdapter.notifyDataSetChanged();
			}else {
				// The first list is handed over as is, so this view and the adapter share it from
				// here on, and later calls copy into it.
				mMatchDetailMatchingOnlineListAdapter = new MatchDetailMatchingOnlineListAdapter(mContext, onlineTextEntities, mBitmapLoader);
				mListView.setAdapter(mMatchDetailMatchingOnlineListAdapter);
			}
		}
	}
	
	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_match_detail_matching, null);
	}

	@Override
	protected void findViewById() {
		// Both lists come from the view inflated in loadViewLayout, so that hook has to run first;
		// mListView must be set here before showData gives it an adapter.
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
		mFootballListView = (ListView) mView.findViewById(R.id.football_listview);
	}

	@Override
	protected void setListener() {
		mView.findViewById(R.id.rolate_btn).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.rolate_btn:
			((MatchDetailActivity)mContext).setFlag(!((MatchDetailActivity)mContext).getFlag());
			break;

		default:
			break;
		}
	}
	
	@Override
	public void recycle() {
		
	}

}
