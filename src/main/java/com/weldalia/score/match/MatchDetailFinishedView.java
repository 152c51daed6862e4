/*
 * Shows the result screen of a finished football or basketball match. It requests the match per
 * sport type, parses the reply by type, and fills a news list, a per-sport score area, three
 * player icons and a two-team guess bar. setData starts the request, and its callback passes the
 * parsed map to showData. showData stores the match entity in a field and then calls showVote,
 * which reads that entity back. TYPE is shared by all three steps and picks which entity field and
 * which layout part are used: 1 is football and 2 is basketball.
 */
package com.weldalia.score.match;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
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
import com.weldalia.score.entity.BasketBallFinishedMatchEntity;
import com.weldalia.score.entity.FootBallFinishedMatchEntity;
import com.weldalia.score.entity.FootBallMatchingScoreEntity;
import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.DeviceUtil;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.ListViewUtil;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchDetailFinishedView extends BaseView {
	private ExpandableListView mListView;
	private MatchDetailFinishedListAdapter mMatchDetailFinishedListAdapter;
	private MatchDetailMatchingFootballListAdapter mMatchDetailMatchingFootballListAdapter;
	/**
	 * Set by showData and read back by showVote; only the field that matches TYPE is filled for a
	 * given reply.
	 */
	private FootBallFinishedMatchEntity mFootBallFinishedMatchEntity;
	private BasketBallFinishedMatchEntity mBasketBallFinishedMatchEntity;
	/**
	 * Starts at 0, so the first setData call with type 1 or 2 sends a request.
	 */
	private int TYPE;
	private ListView mFootballListView;
	/**
	 * Receives the two team names for its title once a reply is shown.
	 */
	private MatchDetailActivity mMatchDetailActivity;

	public MatchDetailFinishedView(Context ctx, MatchDetailActivity matchDetailActivity) {
		super(ctx);
		mMatchDetailActivity = matchDetailActivity;
	}

	/**
	 * A request goes out only when type differs from the current TYPE, so a second call with the
	 * same type sends nothing, even for a different matchid. TYPE is updated before the request,
	 * so the callback switches on the new value.
	 */
	public void setData(int type, String matchid) {
		if (TYPE != type) {
			TYPE = type;
			GetApi getApi = new GetApi(mContext);
			getApi.getFinishedMatch(new RequestCallback() {

				@Override
				public void onSuccess(String result) {
					// Any type other than 1 or 2 is dropped here, and the view stays unfilled.
					switch (TYPE) {
					case 1:
						showData(Response.getFootBallFinishedMatch(mContext, result));
						break;
					case 2:
						showData(Response.getBasketBallFinishedMatch(mContext, result));
						break;
					}
				}

				@Override
				public void onFailed(String result) {
					// A failed request only shows a toast. TYPE already holds the new value, so
					// calling setData again with the same type does not retry.
					Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
				}
			}, matchid, TYPE);
		}
	}

	@SuppressWarnings("unchecked")
	private void showData(HashMap<String, Object> hashMap) {
		// The parsed map must carry a "data" entry; without it, only a load-error toast is shown.
		// The news entries themselves are read from the "list" entry.
		if (hashMap.containsKey("data")) {
			// A fresh adapter with an empty list is attached for every reply, so rows from an
			// earlier reply are replaced rather than added to.
			mMatchDetailFinishedListAdapter = new MatchDetailFinishedListAdapter(mContext, new ArrayList<NewsEntity>(), mBitmapLoader);
			mListView.setAdapter(mMatchDetailFinishedListAdapter);
			// The unchecked cast relies on the parser putting an ArrayList of NewsEntity under
			// "list"; the warning is suppressed for the whole method.
			ArrayList<NewsEntity> newsEntities = (ArrayList<NewsEntity>) hashMap.get("list");
			mMatchDetailFinishedListAdapter.getData().clear();
			int height = 0;
			for (NewsEntity newsEntity : newsEntities) {
				mMatchDetailFinishedListAdapter.getData().add(newsEntity);
				// Each entry's height is estimated from its info text at 20 characters a line. Up
				// to 3 lines uses the fixed item-height resource; longer text uses lines × screen
				// height / 25, in integer arithmetic. For 100 characters on a 1920-pixel-high
				// screen, line is 5 and the entry adds 5 × 1920 / 25 = 384. For 79 characters,
				// line is 3 and the fixed height is used.
				int line = newsEntity.getInfo().length() / 20;
				if (line <= 3) {
					height += mContext.getResources().getInteger(R.integer.com_list_item_height);
				} else {
					height += (newsEntity.getInfo().length() / 20) * DeviceUtil.getScreenHeight(mContext) / 25;
				}
			}
			mMatchDetailFinishedListAdapter.notifyDataSetChanged();
			// The summed estimate is handed to ListViewUtil to size the news list after its data
			// has changed.
			ListViewUtil.setListViewHeight(mListView, height);
			String player1score;
			String player2score;
			String player3score;
			// The paths are initialised because they are read after the switch, where Java needs
			// them definitely assigned. The score strings are only read inside the cases.
			String player1Path = "";
			String player2Path = "";
			String player3Path = "";
			switch (TYPE) {
			case 1:
				// Football hides the basketball block and shows its own. The three summary labels
				// reuse the same views in both sports, each with a sport-specific suffix after the
				// value.
				mView.findViewById(R.id.basketball_score_part).setVisibility(View.GONE);
				mView.findViewById(R.id.football_score_part).setVisibility(View.VISIBLE);
				// The "data" entry is cast to the football entity, which matches the parser that
				// setData picks for TYPE 1.
				mFootBallFinishedMatchEntity = (FootBallFinishedMatchEntity) hashMap.get("data");
				player1Path = mFootBallFinishedMatchEntity.getPlayer1Logo();
				player2Path = mFootBallFinishedMatchEntity.getPlayer2Logo();
				player3Path = mFootBallFinishedMatchEntity.getPlayer3Logo();
				player1score = mFootBallFinishedMatchEntity.getPlayerTotalScore();
				player2score = mFootBallFinishedMatchEntity.getPlayerLanbanScore();
				player3score = mFootBallFinishedMatchEntity.getPlayerAssistScore();
				mMatchDetailActivity.setTitle(mFootBallFinishedMatchEntity.getLteamname(), mFootBallFinishedMatchEntity.getRteamname());
				((TextView) mView.findViewById(R.id.total)).setText(player1score + "分");
				((TextView) mView.findViewById(R.id.lanban)).setText(player2score + "射门");
				((TextView) mView.findViewById(R.id.zhugong)).setText(player3score + "进球");

				((TextView) mView.findViewById(R.id.lteam)).setText(mFootBallFinishedMatchEntity.getLteamname());
				((TextView) mView.findViewById(R.id.rteam)).setText(mFootBallFinishedMatchEntity.getRteamname());

				ArrayList<FootBallMatchingScoreEntity> footBallMatchingScoreEntities = mFootBallFinishedMatchEntity.getFootBallMatchingScoreEntities();
				// The goal-event rows get their own adapter. One tenth of the screen width is
				// passed to ListViewUtil when that list is sized.
				mMatchDetailMatchingFootballListAdapter = new MatchDetailMatchingFootballListAdapter(mContext, footBallMatchingScoreEntities);
				mFootballListView.setAdapter(mMatchDetailMatchingFootballListAdapter);
				ListViewUtil.setListViewHeightBasedOnChildren(mFootballListView, DeviceUtil.getScreenWidth(mContext) / 10);

				break;
			case 2:
				mView.findViewById(R.id.basketball_score_part).setVisibility(View.VISIBLE);
				mView.findViewById(R.id.football_score_part).setVisibility(View.GONE);
				// The "data" entry is cast to the basketball entity, which matches the parser that
				// setData picks for TYPE 2.
				mBasketBallFinishedMatchEntity = (BasketBallFinishedMatchEntity) hashMap.get("data");
				Log.e("mBasketBallFinishedMatchEntity", mBasketBallFinishedMatchEntity.toString());
				player1Path = mBasketBallFinishedMatchEntity.getPlayer1Logo();
				player2Path = mBasketBallFinishedMatchEntity.getPlayer2Logo();
				player3Path = mBasketBallFinishedMatchEntity.getPlayer3Logo();
				player1score = mBasketBallFinishedMatchEntity.getPlayerTotalScore();
				player2score = mBasketBallFinishedMatchEntity.getPlayerLanbanScore();
				player3score = mBasketBallFinishedMatchEntity.getPlayerAssistScore();
				mMatchDetailActivity.setTitle(mBasketBallFinishedMatchEntity.getLteamname(), mBasketBallFinishedMatchEntity.getRteamname());
				((TextView) mView.findViewById(R.id.total)).setText(player1score + "分");
				((TextView) mView.findViewById(R.id.lanban)).setText(player2score + "篮板");
				((TextView) mView.findViewById(R.id.zhugong)).setText(player3score + "助攻");

				((TextView) mView.findViewById(R.id.lteam)).setText(mBasketBallFinishedMatchEntity.getLteamname());
				((TextView) mView.findViewById(R.id.rteam)).setText(mBasketBallFinishedMatchEntity.getRteamname());

				((TextView) mView.findViewById(R.id.lfirst_quarter)).setText(mBasketBallFinishedMatchEntity.getFirstLteamScore());
				((TextView) mView.findViewById(R.id.rfirst_quarter)).setText(mBasketBallFinishedMatchEntity.getFirstRteamScore());

				((TextView) mView.findViewById(R.id.lsecond_quarter)).setText(mBasketBallFinishedMatchEntity.getSecondLteamScore());
				((TextView) mView.findViewById(R.id.rsecond_quarter)).setText(mBasketBallFinishedMatchEntity.getSecondRteamScore());

				((TextView) mView.findViewById(R.id.lthird_quarter)).setText(mBasketBallFinishedMatchEntity.getThirdLteamScore());
				((TextView) mView.findViewById(R.id.rthird_quarter)).setText(mBasketBallFinishedMatchEntity.getThirdRteamScore());

				((TextView) mView.findViewById(R.id.lfourth_quarter)).setText(mBasketBallFinishedMatchEntity.getFourthLteamScore());
				((TextView) mView.findViewById(R.id.rfourth_quarter)).setText(mBasketBallFinishedMatchEntity.getFourthRteamScore());
				// A null first-overtime score for the left team hides both overtime columns and
				// their titles. Otherwise both overtime columns are filled from their own getters.
				if (mBasketBallFinishedMatchEntity.getOver1timeLteamScore() == null) {
					((TextView) mView.findViewById(R.id.fourth_j1_title)).setVisibility(View.GONE);
					((TextView) mView.findViewById(R.id.fourth_j2_title)).setVisibility(View.GONE);
					((TextView) mView.findViewById(R.id.lfourth_j1)).setVisibility(View.GONE);
					((TextView) mView.findViewById(R.id.lfourth_j2)).setVisibility(View.GONE);
					((TextView) mView.findViewById(R.id.rfourth_j1)).setVisibility(View.GONE);
					((TextView) mView.findViewById(R.id.rfourth_j2)).setVisibility(View.GONE);
				} else {
					((TextView) mView.findViewById(R.id.lfourth_j1)).setText(mBasketBallFinishedMatchEntity.getOver1timeLteamScore());
					((TextView) mView.findViewById(R.id.rfourth_j1)).setText(mBasketBallFinishedMatchEntity.getOver1timeRteamScore());

					((TextView) mView.findViewById(R.id.lfourth_j2)).setText(mBasketBallFinishedMatchEntity.getOver2timeLteamScore());
					((TextView) mView.findViewById(R.id.rfourth_j2)).setText(mBasketBallFinishedMatchEntity.getOver2timeRteamScore());
				}

				((TextView) mView.findViewById(R.id.ltotal)).setText(mBasketBallFinishedMatchEntity.getLteamTotal());
				((TextView) mView.findViewById(R.id.rtotal)).setText(mBasketBallFinishedMatchEntity.getRteamTotal());
				break;
			}

			// Each icon's tag is set to its path before loading. The callbacks draw a bitmap only
			// while the tag still equals the path it was loaded for, so a late result cannot
			// overwrite an icon that has since been given another path.
			ImageView totalicon = (ImageView) mView.findViewById(R.id.total_icon);
			ImageView lanbanicon = (ImageView) mView.findViewById(R.id.lanban_icon);
			ImageView assisticon = (ImageView) mView.findViewById(R.id.zhugong_icon);
			totalicon.setTag(player1Path);
			lanbanicon.setTag(player2Path);
			assisticon.setTag(player3Path);
			// When loadBitmap returns a bitmap, it is drawn at once below; otherwise the callback
			// draws it when it arrives. All three icons use the local icon folder from FileUtils.
			Bitmap totalBitmap = mBitmapLoader.loadBitmap(totalicon, player1Path, new BitmapLoader.ImageCallBack() {

				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap, String path) {
					if (bitmap != null && imageView.getTag().equals(path)) {
						imageView.setImageBitmap(bitmap);
					}
				}
			}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, -1);
			if (totalBitmap != null) {
				totalicon.setImageBitmap(totalBitmap);
			}
			Bitmap lanbanBitmap = mBitmapLoader.loadBitmap(lanbanicon, player2Path, new BitmapLoader.ImageCallBack() {

				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap, String path) {
					if (bitmap != null && imageView.getTag().equals(path)) {
						imageView.setImageBitmap(bitmap);
					}
				}
			}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, -1);
			if (lanbanBitmap != null) {
				lanbanicon.setImageBitmap(lanbanBitmap);
			}
			Bitmap assistBitmap = mBitmapLoader.loadBitmap(assisticon, player3Path, new BitmapLoader.ImageCallBack() {

				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap, String path) {
					if (bitmap != null && imageView.getTag().equals(path)) {
						imageView.setImageBitmap(bitmap);
					}
				}
			}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, -1);
			if (assistBitmap != null) {
				assisticon.setImageBitmap(assistBitmap);
			}
			// showVote reads the entity field assigned in the switch above, so it must stay after
			// that switch.
			showVote();
		} else {
			Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
		}

	}

	/**
	 * Labels each team with its name, a tab and its guess count. It then sets two bar widths that
	 * split the screen width in proportion to the counts.
	 */
	private void showVote() {
		String lteam_guiz = "";
		String rteam_guiz = "";
		int lteam = 0;
		int rteam = 0;
		switch (TYPE) {
		case 1:
			lteam_guiz = mFootBallFinishedMatchEntity.getLteamname() + "\t" + mFootBallFinishedMatchEntity.getGuessteam1amount();
			rteam_guiz = mFootBallFinishedMatchEntity.getRteamname() + "\t" + mFootBallFinishedMatchEntity.getGuessteam2amount();
			// The counts arrive as strings and are parsed with Integer.valueOf, which throws
			// NumberFormatException on text that is not an integer.
			lteam = Integer.valueOf(mFootBallFinishedMatchEntity.getGuessteam1amount());
			rteam = Integer.valueOf(mFootBallFinishedMatchEntity.getGuessteam2amount());
			break;
		case 2:
			lteam_guiz = mBasketBallFinishedMatchEntity.getLteamname() + "\t" + mBasketBallFinishedMatchEntity.getGuessteam1amount();
			rteam_guiz = mBasketBallFinishedMatchEntity.getRteamname() + "\t" + mBasketBallFinishedMatchEntity.getGuessteam2amount();
			lteam = Integer.valueOf(mBasketBallFinishedMatchEntity.getGuessteam1amount());
			rteam = Integer.valueOf(mBasketBallFinishedMatchEntity.getGuessteam2amount());
			break;
		}
		((TextView) mView.findViewById(R.id.lteam_guiz)).setText(lteam_guiz);
		((TextView) mView.findViewById(R.id.rteam_guiz)).setText(rteam_guiz);
		// Example: counts 30 and 70 on a 1080-pixel-wide screen give a total of 100, a left bar of
		// 0.3 × 1080 = 324 and a right bar of 0.7 × 1080 = 756. When both counts are 0, 0f / 0f is
		// NaN, and the int cast turns it into a width of 0.
		int total = lteam + rteam;
		View lTeamTag = mView.findViewById(R.id.lteam_tag);
		lTeamTag.getLayoutParams().width = (int) (((float) lteam / (float) total) * DeviceUtil.getScreenWidth(mContext));
		View rTeamTag = mView.findViewById(R.id.rteam_tag);
		rTeamTag.getLayoutParams().width = (int) (((float) rteam / (float) total) * DeviceUtil.getScreenWidth(mContext));
	}

	@Override
	protected void loadViewLayout() {
		// Inflates the layout with no parent; all later lookups go through mView.
		mView = View.inflate(mContext, R.layout.view_match_detail_finished_match, null);
	}

	@Override
	protected void findViewById() {
		// Binds the news list and the goal-event list, both of which showData needs before a reply
		// arrives.
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
		mFootballListView = (ListView) mView.findViewById(R.id.football_listview);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void onClickEvent(View view) {

	}

	@Override
	public void recycle() {

	}

}
