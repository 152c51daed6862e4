/*
 * Hosts the main screen with four tabs, news, match, data and more, inside a sliding layout with
 * left and right menus. onCreate starts CoreService and the push library, shows the news tab,
 * builds both menus, registers a receiver that opens a menu on "left" or "right" broadcasts, and
 * may show a guide image. updateView creates each tab view on first use, puts it into the content
 * area and highlights its icon, with PAGE recording the tab on screen. The LeftMenuEntity chosen
 * in the left menu is passed into the tabs' setData calls, and Intents with a news key open a news
 * detail screen.
 */
package com.weldalia.score.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.android.pushservice.PushManager;
import com.weldalia.score.R;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.base.ViewUtil;
import com.weldalia.score.data.DataMainView;
import com.weldalia.score.database.AllGameDao;
import com.weldalia.score.entity.Date;
import com.weldalia.score.entity.LeftMenuEntity;
import com.weldalia.score.leftmenu.LeftMenuView;
import com.weldalia.score.match.MatchView;
import com.weldalia.score.more.MoreView;
import com.weldalia.score.news.NewsView;
import com.weldalia.score.news.detail.NewsDetailActivity;
import com.weldalia.score.rightmenu.RightMenuView;
import com.weldalia.score.service.CoreService;
import com.weldalia.score.utils.MyLog;
import com.weldalia.score.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseSlideActivity {

	/**
	 * Tab indices for updateView; PAGE starts at -1 so the first updateView call treats every tab
	 * as a change.
	 */
	private final static int NEWS = 0;
	private final static int MATCH = 1;
	private final static int DATA = 2;
	private final static int MORE = 3;
	private int PAGE = -1;
	/**
	 * 页面的内容
	 */
	private LinearLayout mLv_content;
	/**
	 * 新闻
	 */
	private NewsView mNewsView;
	/**
	 * 赛程
	 */
	private MatchView mMatchView;
	/**
	 * 数据
	 */
	private DataMainView mDataMainView;
	/**
	 * 其他
	 */
	private MoreView mMoreView;
	private LeftMenuView mLeftMenuView;

	/**
	 * 左边要切换成哪个子页面的tag
	 */
	private LeftMenuEntity mLeftMenuEntity;
	private SlideStateReciever mSlideStateReciever;
	private RightMenuView mRightMenuView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.view_main);
		// The cast succeeds only when MyApplication is the running Application class; the guide
		// flags are read through it.
		application = (MyApplication) getApplication();
		startService(new Intent(mContext, CoreService.class));
		// 开启推送
		PushManager.startWork(mContext, 0,
				Utils.getMetaValue(this, "api_key"));
		// Subscribes this device to one push tag.
		List<String> tag = new ArrayList<String>();
		tag.add("dd");
		PushManager.setTags(mContext, tag);
		mViewUtil = new ViewUtil();
		// 设置默认显示页面
		updateView(0);
		// 初始化左右侧菜单
		initMenu();
		initReceiver();
		MyLog.e("主页", "=========>onCreate");
		// Checks the launching Intent for push extras.
		checkBiduPush();
		// 第一次进入时显示引导图
		if (application.getGuide_froty_six()) {
			// Runs while the stored guide_froty_six flag is true; the current guide_ten flag is
			// passed along and then stored as false.
			guide(application.getGuide_ten(), R.drawable.guide_46);
			application.SetGuide_ten(false);
		}

		allGameDao = AllGameDao.getInstance(this);
	}

	private AllGameDao allGameDao;
	private MyApplication application;
	private ViewUtil mViewUtil;

	/**
	 * 推送跳转
	 */
	private void checkBiduPush() {
		// Only the key "news" is acted on, forwarding value as the detail URL with typeid "1"; any
		// other key, or none, does nothing.
		String key = getIntent().getStringExtra("key");
		String value = getIntent().getStringExtra("value");
		if (key != null) {
			if (key.equals("news")) {
				Intent intent = new Intent(mContext, NewsDetailActivity.class);
				intent.putExtra("url", value);
				intent.putExtra("typeid", "1");
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come first so checkBiduPush reads the extras of the new Intent rather
		// than those that first created the Activity.
		setIntent(intent);
		checkBiduPush();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both menus reload on every resume, so changes made in other screens show on return; the
		// match tab (PAGE 1) is refreshed only when it is the one on screen.
		mLeftMenuView.getData();
		mRightMenuView.changeLoginStatus();
		if (PAGE == 1) {
			mMatchView.refresh();
		}
	}

	/**
	 * Called with the entity picked in the left menu: re-runs updateView for the current tab so it
	 * receives the new entity, then passes it to the news view if that view exists.
	 */
	public void setData(LeftMenuEntity leftMenuEntity) {
		this.mLeftMenuEntity = leftMenuEntity;
		updateView(PAGE);
		reFreshPage();
	}

	@Override
	protected void initView() {
		mLv_content = (LinearLayout) mView.findViewById(R.id.content);
	}

	private void initReceiver() {
		mSlideStateReciever = new SlideStateReciever();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("left");
		mFilter.addAction("right");
		// Registered here and unregistered in onDestroy; both action strings share one receiver.
		registerReceiver(mSlideStateReciever, mFilter);
	}

	private void initMenu() {
		mLeftMenuView = new LeftMenuView(mContext);
		mRightMenuView = new RightMenuView(mContext, mLeftMenuView);
		setLeftView(mLeftMenuView.getView(), 0);
		setRightView(mRightMenuView.getView(), 0);

	}

	/**
	 * Maps the "left" action to open(true) and "right" to open(false); any other action is
	 * ignored.
	 */
	class SlideStateReciever extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("left")) {
				open(true);
			}
			if (intent.getAction().equals("right")) {
				open(false);
			}
		}

	}

	@Override
	protected void addListener() {
		// The Activity itself listens to all four tab buttons; onClickEvent maps their ids to tab
		// indices.
		mView.findViewById(R.id.news).setOnClickListener(this);
		mView.findViewById(R.id.match).setOnClickListener(this);
		mView.findViewById(R.id.data).setOnClickListener(this);
		mView.findViewById(R.id.more).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View mView) {
		switch (mView.getId()) {
		case R.id.news:
			updateView(NEWS);
			break;
		case R.id.match:
			// When the stored "ten" value equals "1", the guide_10 image is shown and "0" is
			// saved, so later taps go straight to the tab.
			String ten = ((BaseSlideActivity) mContext).getData("ten");
			if (ten == "") {
				ten = "1";
			}
			if (ten.equals("1")) {
				((BaseSlideActivity) mContext).guide(true,
						R.drawable.guide_10);
				((BaseSlideActivity) mContext).saveData("ten", "0");
			}
			updateView(MATCH);
			break;
		case R.id.data:
			updateView(DATA);
			break;
		case R.id.more:
			updateView(MORE);
			break;
		default:
			break;
		}
	}

	/**
	 * 更新子页面
	 */
	private void reFreshPage() {
		// Only the news view takes the entity here; the other tabs receive it inside updateView.
		if (mNewsView != null) {
			mNewsView.setData(mLeftMenuEntity);
		}

	}

	/**
	 * 根据flag切换页面
	 * 
	 * @param flag
	 */
	private void updateView(int flag) {
		((ImageView) mView.findViewById(R.id.news_icon))
				.setBackgroundResource(R.drawable.news_btn_f);
		((ImageView) mView.findViewById(R.id.match_icon))
				.setBackgroundResource(R.drawable.match_btn_f);
		((ImageView) mView.findViewById(R.id.data_icon))
				.setBackgroundResource(R.drawable.data_btn_f);
		((ImageView) mView.findViewById(R.id.more_icon))
				.setBackgroundResource(R.drawable.more_btn_f);
		// All four icons were just reset to unselected, and each case sets its own icon selected,
		// so one icon is highlighted for flags 0 to 3; any other flag highlights none but is still
		// stored in PAGE.
		switch (flag) {
		case NEWS:
			// Views are built on first use and kept, so returning to a tab reuses the same
			// instance and its state.
			if (PAGE != flag) {
				if (mNewsView == null) {
					mNewsView = new NewsView(mContext);
					mNewsView.getView().setLayoutParams(
							new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));
				}
			}
			mViewUtil.updateView(mContext, mNewsView.getView(), mLv_content);
			((ImageView) mView.findViewById(R.id.news_icon))
					.setBackgroundResource(R.drawable.news_btn_t);
			break;
		case MATCH:
			if (PAGE != flag) {
				if (mMatchView == null) {
					mMatchView = new MatchView(mContext);
					mMatchView.getView().setLayoutParams(
							new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));
				}
			}
			// Each visit resets the match tab to 0, 0, 0 with the entity's id and title, or empty
			// strings when no entity has been chosen.
			mMatchView.setData(
					0,
					0,
					0,
					mLeftMenuEntity == null ? "" : mLeftMenuEntity.getId(),
					mLeftMenuEntity == null ? "" : mLeftMenuEntity.getTitle());
			mViewUtil.updateView(mContext, mMatchView.getView(), mLv_content);
			((ImageView) mView.findViewById(R.id.match_icon))
					.setBackgroundResource(R.drawable.match_btn_t);
			break;
		case DATA:
			if (PAGE != flag) {
				if (mDataMainView == null) {
					mDataMainView = new DataMainView(mContext);
					mDataMainView.getView().setLayoutParams(
							new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));
				}
			}

			// The data tab receives the current entity on every visit, even when it is already
			// showing.
			mDataMainView.setData(mLeftMenuEntity);
			mViewUtil.updateView(mContext, mDataMainView.getView(), mLv_content);
			((ImageView) mView.findViewById(R.id.data_icon))
					.setBackgroundResource(R.drawable.data_btn_t);
			break;
		case MORE:
			if (PAGE != flag) {
				if (mMoreView == null) {
					mMoreView = new MoreView(mContext);
					mMoreView.getView().setLayoutParams(
							new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));
				}
			}

			mViewUtil.updateView(mContext, mMoreView.getView(), mLv_content);
			mMoreView.setData(mLeftMenuEntity == null ? "" : mLeftMenuEntity
					.getTitle());
			((ImageView) mView.findViewById(R.id.more_icon))
					.setBackgroundResource(R.drawable.more_btn_t);
			break;
		default:
			break;
		}
		// Stored last, so inside the switch PAGE still holds the previous tab for the PAGE != flag
		// checks.
		PAGE = flag;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances registerReceiver from initReceiver; the match view is recycled only if it was
		// ever created.
		unregisterReceiver(mSlideStateReciever);
		mRightMenuView.recycle();
		if (mMatchView != null) {
			mMatchView.recycle();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned Intent is expected to carry a Date under "date".
		if (resultCode == RESULT_CANCELED && data != null) {
			// Acts only on a cancelled result that carries data, and only if the match view
			// exists; the returned year, month and day replace the 0, 0, 0 set in updateView.
			if (mMatchView != null) {
				Date date = (Date) data.getSerializableExtra("date");
				mMatchView.setData(date.getYear(), date.getMonth(),
						date.getDay(), mLeftMenuEntity == null ? ""
								: mLeftMenuEntity.getId(),
						mLeftMenuEntity == null ? "" : mLeftMenuEntity
								.getTitle());
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
