/*
 * Shows a team's basic information page: a like button, a block of team details and a list of
 * related news items. setData stores the sport type and team id and starts one team-info request.
 * Its success callback fills the news list, sizes the list to fit its items, and then passes the
 * parsed team record to showInfo, which updates the host activity and this view's own fields. Type
 * 1 hides the score section, and type 2 also fills the averages and rank rows. The layout and list
 * must exist before setData runs, because the callback writes into them.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.api.UpdateApi;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.entity.TeamIndexEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.news.NewsSimpleListAdapter;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.DeviceUtil;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.ListViewUtil;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 基本信息
 *
 */
public class TeamDetailIndexView extends BaseView {
	private Button likeButton;
	private int TYPE = 0; // 1足球 2篮球
	/**
	 * Team id sent with both the info request and the add request; it stays null until setData
	 * runs.
	 */
	private String id;
	
	private NewsSimpleListAdapter mNewsListAdapter;
	private ExpandableListView mListView;
	private TeamDetailActivity mTeamDetailActivity;

	public TeamDetailIndexView(Context context,
			TeamDetailActivity teamDetailActivity) {
		super(context);
		mTeamDetailActivity = teamDetailActivity;
	}

	public void setData(int type, String id) {
		TYPE = type;
		this.id = id;
		getData();
	}

	/**
	 * Requests team info with the stored id, a fixed 1 and an empty string. The parsed map may
	 * hold "data" (news items) and "info" (the team record). When "data" is absent, nothing is
	 * shown, not even the team details.
	 */
	private void getData() {
		new GetApi(mContext).getTeamInfo(new RequestCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(String response) {
				HashMap<String, Object> data = Response
						.getFootBallTeamIndex(mContext, response);
				if (data.containsKey("data")) {
					ArrayList<NewsEntity> NewsEntities = (ArrayList<NewsEntity>) data
							.get("data");
					if (NewsEntities.size() > 0) {
						mNewsListAdapter = new NewsSimpleListAdapter(mContext,
								NewsEntities, mBitmapLoader);
						mListView.setAdapter(mNewsListAdapter);
						// Each item's height is estimated from the length of its info text in
						// 20-character steps, using integer division. Up to 3 steps, that is under
						// 80 characters, adds the fixed list item height. Longer text adds steps ×
						// screen height / 25; for example, 100 characters gives 5 steps, and on a
						// 1920-pixel screen 5 × 1920 / 25 = 384.
						int height = 0;
						for (NewsEntity entity : NewsEntities) {
							if (entity.getInfo().length()/20 <= 3) {// 如果简介高度小于list高度
								height += mContext.getResources().getInteger(
										R.integer.com_list_item_height);
							} else {
								height += (entity.getInfo().length()/20
										* DeviceUtil.getScreenHeight(mContext) / 25);
							}
						}
						// The summed estimate is handed to ListViewUtil as the height for the
						// list.
						ListViewUtil.setListViewHeight(mListView, height);
					}
					// Team details are shown even when the news list is empty, as long as the
					// "data" key was present.
					showInfo((TeamIndexEntity) data.get("info"));
				}
			}

			@Override
			public void onFailed(String error) {
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
			}
		}, id, 1, "");
		// This check does not depend on the response, so the score section is hidden for type 1
		// whatever the request returns.
		if (TYPE == 1) {
			(mView.findViewById(R.id.score)).setVisibility(View.GONE);
		}
	}

	private void showInfo(TeamIndexEntity entity) {
		// The host activity receives the record first, and then this view fills its own text
		// fields.
		mTeamDetailActivity.showInfo(entity);
		((TextView) mView.findViewById(R.id.http)).setText(entity
				.getTeamsite());
		((TextView) mView.findViewById(R.id.site_name)).setText(entity
				.getTeamathome());
		((TextView) mView.findViewById(R.id.site_info)).setText(entity
				.getIntro());
		((TextView) mView.findViewById(R.id.create_time)).setText(entity
				.getSetupdata());
		ImageView iconImageView = (ImageView) mView
				.findViewById(R.id.icon);
		// loadBitmap may return a bitmap at once, which is set below. The callback covers a bitmap
		// delivered through it. Both paths skip a null bitmap, so the icon keeps its current
		// image.
		Bitmap bitmap = mBitmapLoader.loadBitmap(iconImageView,
				entity.getLogo(), new BitmapLoader.ImageCallBack() {

					@Override
					public void imageLoad(ImageView iconImage, Bitmap bitmap,
							String path) {
						if (bitmap != null) {
							iconImage.setImageBitmap(bitmap);
						}
					}
				}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON),
				false, -1);
		if (bitmap != null) {
			iconImageView.setImageBitmap(bitmap);
		}
		// Rows for the basketball-only averages and ranks.
		if (TYPE == 2) {
			((TextView) mView.findViewById(R.id.data_changjundefen))
					.setText(entity.getDataCjscore());
			((TextView) mView.findViewById(R.id.data_changjunlanban))
					.setText(entity.getDataCjlanban());
			((TextView) mView.findViewById(R.id.data_changjunzhugong))
					.setText(entity.getDataCjassist());

			((TextView) mView.findViewById(R.id.brand_changjundefen))
					.setText(entity.getRankCjscore());
			((TextView) mView.findViewById(R.id.brand_changjunlanban))
					.setText(entity.getRankCjlanban());
			((TextView) mView.findViewById(R.id.brand_changjunzhugong))
					.setText(entity.getRankCjassist());
		}
	}

	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_team_detail_index, null);

	}

	@Override
	protected void findViewById() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
		likeButton = (Button) mView.findViewById(R.id.like_btn);
		// The view registers itself as the like button's listener, and onClickEvent sends like_btn
		// clicks to addTeam.
		likeButton.setOnClickListener(this);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void onClickEvent(View button) {
		switch (button.getId()) {
		case R.id.like_btn:
			addTeam();
			break;
		default:
			break;
		}
	}

	@Override
	public void recycle() {

	}
	
	/**
	 * Sends the add request with kind "3" and the current team id; the like button calls it.
	 */
	private void addTeam(){
		new UpdateApi(mContext).addTeams(new RequestCallback(){

			@Override
			public void onSuccess(String response) {
				// On success the raw response is logged and a fixed confirmation toast is shown;
				// the failure branch does nothing.
				Log.e("喜欢球队",response);
				Toast.makeText(mContext, "添加球队成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailed(String error) {
				
			}
		}, "3", id);
	}

}
