/*
 * Shows one match in four tabs, match, data, video and chat, switching one shared content
 * container between sub-views. getData reads the MatchEntity passed as the "data" extra and, by
 * its state (1 not started, 2 in play, 3 finished), builds the matching match-tab view, then
 * builds the data, video and chat views and opens the match tab. updateView resets every tab title
 * and marker, highlights the chosen one, swaps its view into the container and has it load data by
 * the match id. setFlag(true) toggles the screen between landscape and portrait.
 */
package com.weldalia.score.match;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zipingfang.app.base.ViewUtil;
import com.android.zipingfang.app.util.MyLog;
import com.weldalia.score.R;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.MatchEntity;
import com.weldalia.score.view.MyApplication;

public class MatchDetailActivity extends BaseSlideActivity {

	/**
	 * Receives each chosen sub-view together with mLayout in updateView.
	 */
	private ViewUtil mViewUtil;
	private Context context;
	private MatchEntity mMatchEntity;
	private MatchDetailNoStartView mMatchDetailNoStartView;
	private MatchDetailMatchingView mMatchDetailMatchingView;
	private MatchDetailFinishedView mMatchDetailFinishedView;
	private MatchDetailDataView mMatchDetailDataView;
	private MatchDetailVideoView mMatchDetailVideoView;
	private MatchDetailChatView mMatchChatView;

	private LinearLayout mLayout;

	private TextView mMatchTextView;
	private TextView mDataTextView;
	private TextView mVideoTextView;
	private TextView mTalkTextView;

	private View mMatchView;
	private View mDataView;
	private View mVideoView;
	private View mTalkView;

	private MyApplication application;
	/**
	 * Page numbers accepted by updateView, one per tab.
	 */
	private static final int MATCH = 0;
	private static final int DATA = 1;
	private static final int VIDEO = 2;
	private static final int TALK = 3;
	private int PAGE;
	/**
	 * Set through setFlag to ask onResume for one orientation switch; onResume clears it again.
	 */
	private boolean flagH=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_match_detail);
		context = this;
		application = (MyApplication) context.getApplicationContext();
		mViewUtil = new ViewUtil();
		getData();
	}
	/**
	 * Calls onResume directly instead of waiting for the lifecycle, so the switch happens at once;
	 * the base onResume also runs on each such call.
	 */
	public void setFlag(boolean flag) {
		this.flagH = flag;
		onResume();
	}
	
	public boolean getFlag() {
		return flagH;
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (flagH) {
			flagH = false;
			// Each handled flag swaps between landscape and portrait.
			if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	/**
	 * 获取各个视图所需数据
	 */
	private void getData() {
		// The intent must carry a MatchEntity under "data"; it is read once and kept for all tabs.
		mMatchEntity = (MatchEntity) getIntent().getSerializableExtra("data");
		int state = mMatchEntity.getState();
		MyLog.e("比赛状态", "========>" + state);
		// Only the view for the entity's state is created; the other two stay null, and a state
		// outside 1 to 3 creates none of them.
		switch (state) {
		case 1:// 未开赛
			mMatchDetailNoStartView = new MatchDetailNoStartView(mContext, this);
			mMatchDetailNoStartView.setData(mMatchEntity.getId());
			break;
		case 2:// 比赛中
			mMatchDetailMatchingView = new MatchDetailMatchingView(mContext,
					this);
			mMatchDetailMatchingView.setData(mMatchEntity.getType(),
					mMatchEntity.getId());
			break;
		case 3:// 完场
			mMatchDetailFinishedView = new MatchDetailFinishedView(mContext,
					this);
			mMatchDetailFinishedView.setData(mMatchEntity.getType(),
					mMatchEntity.getId());
			break;
		}
		// These three tabs do not depend on match state and are created for every match.
		mMatchDetailDataView = new MatchDetailDataView(mContext);
		mMatchDetailVideoView = new MatchDetailVideoView(mContext);
		mMatchChatView = new MatchDetailChatView(mContext);
		// updateView reads the title and marker views bound in initView, so those must already be
		// bound when getData runs.
		updateView(MATCH);
	}

	/**
	 * 更新主客队名
	 * 
	 * @param lteam
	 * @param rteam
	 */
	public void setTitle(String lteam, String rteam) {
		((TextView) mView.findViewById(R.id.lteam)).setText(lteam);
		((TextView) mView.findViewById(R.id.rteam)).setText(rteam);
	}

	/**
	 * 更新视图
	 * 
	 * @param page
	 */
	private void updateView(int page) {
		// 默认全部取消选择状态
		mMatchTextView.setTextColor(getResources().getColor(R.color.BLACK));
		mDataTextView.setTextColor(getResources().getColor(R.color.BLACK));
		mVideoTextView.setTextColor(getResources().getColor(R.color.BLACK));
		mTalkTextView.setTextColor(getResources().getColor(R.color.BLACK));
		mMatchView.setVisibility(View.GONE);
		mDataView.setVisibility(View.GONE);
		mVideoView.setVisibility(View.GONE);
		mTalkView.setVisibility(View.GONE);
		// Each case colours its title yellow, shows its marker, hands its sub-view and mLayout to
		// ViewUtil and calls setData with the match id, so data is requested again each time a tab
		// is opened.
		switch (page) {
		case MATCH:// 比赛
			mMatchTextView.setTextColor(getResources().getColor(R.color.YELLOW));
			mMatchView.setVisibility(View.VISIBLE);
			// The match tab again follows the entity's state to pick which of the three state
			// views to show.
			switch (mMatchEntity.getState()) {
			case 1:// 未开赛
				mViewUtil.updateView(mContext,
						mMatchDetailNoStartView.getView(), mLayout);
				if (mMatchDetailNoStartView != null)
					mMatchDetailNoStartView.setData(mMatchEntity.getId());
				break;
			case 2:// 比赛中
				mViewUtil.updateView(mContext,
						mMatchDetailMatchingView.getView(), mLayout);
				if (mMatchDetailMatchingView != null)
					mMatchDetailMatchingView.setData(mMatchEntity.getType(),
							mMatchEntity.getId());
				break;
			case 3:// 完场
				mViewUtil.updateView(mContext,
						mMatchDetailFinishedView.getView(), mLayout);
				if (mMatchDetailFinishedView != null)
					mMatchDetailFinishedView.setData(mMatchEntity.getType(),
							mMatchEntity.getId());
				break;
			}
			break;
		case DATA:// 数据
			// The guide image shows only while the application's flag is true; clearing it right
			// after means it appears once per flag, not on every visit to the data tab.
			if (application.getGuide_fivety()) {
				guide(application.getGuide_fivety(),R.drawable.guide_15);
				application.SetGuide_fivety(false);
			}
			mViewUtil
					.updateView(mContext, mMatchDetailDataView.getView(), mLayout);
			mDataTextView
					.setTextColor(getResources().getColor(R.color.YELLOW));
			mDataView.setVisibility(View.VISIBLE);
			mMatchDetailDataView.setData(mMatchEntity.getType(),
					mMatchEntity.getId());
			break;
		case VIDEO:// 视频
			mViewUtil.updateView(mContext, mMatchDetailVideoView.getView(),
					mLayout);
			mVideoTextView.setTextColor(getResources()
					.getColor(R.color.YELLOW));
			mVideoView.setVisibility(View.VISIBLE);
			mMatchDetailVideoView.setData(mMatchEntity.getId());
			break;
		case TALK:// 聊天
			mViewUtil.updateView(mContext, mMatchChatView.getView(), mLayout);
			mTalkTextView.setTextColor(getResources()
					.getColor(R.color.YELLOW));
			mTalkView.setVisibility(View.VISIBLE);
			mMatchChatView.setData(mMatchEntity.getId());
			break;
		}
	}

	/**
	 * 绑定视图层ID
	 */
	@Override
	protected void initView() {
		// mLayout is the single container whose content changes per tab; the other eight views are
		// the four tab titles and their markers.
		mLayout = (LinearLayout) mView.findViewById(R.id.content);
		mMatchTextView = (TextView) mView.findViewById(R.id.match_title);
		mDataTextView = (TextView) mView.findViewById(R.id.data_title);
		mVideoTextView = (TextView) mView.findViewById(R.id.video_title);
		mTalkTextView = (TextView) mView.findViewById(R.id.talk_title);
		mMatchView = mView.findViewById(R.id.match_tag);
		mDataView = mView.findViewById(R.id.data_tag);
		mVideoView = mView.findViewById(R.id.video_tag);
		mTalkView = mView.findViewById(R.id.talk_tag);
	}

	/**
	 * 注册监听器
	 */
	@Override
	protected void addListener() {
		// The activity handles every click; each tab opens from three views, its container, its
		// title and its marker.
		mMatchTextView.setOnClickListener(this);
		mDataTextView.setOnClickListener(this);
		mVideoTextView.setOnClickListener(this);
		mTalkTextView.setOnClickListener(this);
		mView.findViewById(R.id.l).setOnClickListener(this);
		mView.findViewById(R.id.lbutton).setOnClickListener(this);
		mView.findViewById(R.id.match).setOnClickListener(this);
		mView.findViewById(R.id.data).setOnClickListener(this);
		mView.findViewById(R.id.video).setOnClickListener(this);
		mView.findViewById(R.id.talk).setOnClickListener(this);
		mView.findViewById(R.id.match_tag).setOnClickListener(this);
		mView.findViewById(R.id.data_tag).setOnClickListener(this);
		mView.findViewById(R.id.video_tag).setOnClickListener(this);
		mView.findViewById(R.id.talk_tag).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		// Ids l and lbutton leave through exit(); the other ids select the matching tab.
		switch (v.getId()) {
		case R.id.l:
		case R.id.lbutton:
			exit();
			break;
		case R.id.match:
		case R.id.match_title:
		case R.id.match_tag:
			updateView(MATCH);
			break;
		case R.id.data:
		case R.id.data_title:
		case R.id.data_tag:
			updateView(DATA);
			break;
		case R.id.video:
		case R.id.video_title:
		case R.id.video_tag:
			updateView(VIDEO);
			break;
		case R.id.talk:
		case R.id.talk_title:
		case R.id.talk_tag:
			updateView(TALK);
			break;
		}
	}

}
