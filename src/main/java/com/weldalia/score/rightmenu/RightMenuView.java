package com.weldalia.score.rightmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.ChooseTeamListEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.leftmenu.LeftMenuView;
import com.weldalia.score.net.GHttpPost;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

import java.util.ArrayList;

public class RightMenuView extends BaseView implements AdsMogoListener {

	private ListView mListView;
	/**
	 * Created once, empty, on the first signed-in getData. Later refreshes refill it in place
	 * instead of replacing it.
	 */
	private RightMenuListAdapter mRightMenuListAdapter;
	private ImageView mIcon;
	private User mUser;
	/**
	 * Refreshed after logout so both menus reflect the signed-out state.
	 */
	private LeftMenuView mLeftMenuView;
	private AddTeamReceiver mAddTeamReceiver;
	/** 广告布局 */
	AdsMogoLayout adsMogoLayoutCode;
	/**
	 * Written by the worker thread in getCommitTeam and read by myHandler once message 1 arrives.
	 */
	ArrayList<ChooseTeamListEntity> teamList;

	/**
	 * getData runs here and touches mView, mListView and mIcon, so the layout must already be
	 * inflated and looked up when this constructor body runs.
	 */
	public RightMenuView(Context ctx, LeftMenuView leftMenuView) {
		super(ctx);
		mLeftMenuView = leftMenuView;
		mUser = User.getInstance(mContext);
		initReceiver();
		getData();
	}

	/**
	 * Re-evaluates the login state and redraws the menu, for example after a login elsewhere.
	 */
	public void changeLoginStatus() {
		getData();
	}

	private void initReceiver() {
		mAddTeamReceiver = new AddTeamReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("add_team");
		mContext.registerReceiver(mAddTeamReceiver, filter);
	}

	/**
	 * The signed-in branch shows the user block and the team list, hides the login prompt and tip,
	 * and then starts both network loads. The signed-out branch reverses the visibility and shows
	 * the stored icon.
	 */
	private void getData() {
		if (mUser.isLogin(mContext, false, false)) {
			mView.findViewById(R.id.login).setVisibility(View.GONE);
			mView.findViewById(R.id.userinfo).setVisibility(View.VISIBLE);
			mView.findViewById(R.id.showList).setVisibility(
					View.VISIBLE);
			mView.findViewById(R.id.tip).setVisibility(View.GONE);

			((TextView) mView.findViewById(R.id.nickname)).setText(mUser
					.getName());
			if (mRightMenuListAdapter == null) {
				mRightMenuListAdapter = new RightMenuListAdapter(mContext,
						new ArrayList<ChooseTeamListEntity>(), mBitmapLoader);
				mListView.setAdapter(mRightMenuListAdapter);
			}
			getCommitTeam();
			getProfile();
		} else {
			mView.findViewById(R.id.login).setVisibility(View.VISIBLE);
			mView.findViewById(R.id.userinfo).setVisibility(View.GONE);
			mView.findViewById(R.id.showList).setVisibility(
					View.GONE);
			mView.findViewById(R.id.tip).setVisibility(View.VISIBLE);
			setIcon(mUser.getIcon());
		}
	}

	/**
	 * Users with a positive type first get their stored icon at once. The profile response then
	 * redraws the icon only if Response.profile reports success.
	 */
	private void getProfile() {
		if (mUser.getType() > 0) {
			setIcon(mUser.getIcon());
		}
		new GetApi(mContext).getProfile(new RequestCallback() {

			@Override
			public void onSuccess(String result) {
				if (Response.profile(mContext, result))
					setIcon(mUser.getIcon());
			}

			@Override
			public void onFailed(String result) {

			}
		});
	}

	
	/**
	 * The default drawable is set as the background, so clearing the foreground image leaves the
	 * placeholder visible. loadBitmap returns a bitmap when one is available at once. Otherwise it
	 * returns null and the callback sets the image once loading finishes.
	 */
	private void setIcon(String path){
		mIcon.setBackgroundResource(R.drawable.user_default_icon);
		Bitmap bitmap = mBitmapLoader.loadBitmap(mIcon, path, new BitmapLoader.ImageCallBack() {
			@Override
			public void imageLoad(ImageView imageView, Bitmap bitmap, String imageUrl) {
				if (bitmap != null) { imageView.setImageBitmap(bitmap); }
			}
		}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), true, -1);
		if (bitmap != null) { mIcon.setImageBitmap(bitmap); } else { mIcon.setImageDrawable(null); }
	}

	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_rightmenu, null);
	}

	@Override
	protected void findViewById() {
		mListView = (ListView) mView.findViewById(R.id.listview);
		mIcon = (ImageView) mView.findViewById(R.id.icon);
	}

	@Override
	protected void setListener() {
		mView.findViewById(R.id.logout_btn).setOnClickListener(this);
		mView.findViewById(R.id.icon).setOnClickListener(this);
		mView.findViewById(R.id.login).setOnClickListener(this);
		mView.findViewById(R.id.add).setOnClickListener(this);
		mView.findViewById(R.id.add_btn).setOnClickListener(this);
		mView.findViewById(R.id.mypost).setOnClickListener(this);
		mView.findViewById(R.id.mypost_btn).setOnClickListener(this);
		mView.findViewById(R.id.mypost_title).setOnClickListener(this);
		mView.findViewById(R.id.mycollect).setOnClickListener(this);
		mView.findViewById(R.id.mycollect_btn).setOnClickListener(this);
		mView.findViewById(R.id.mycollect_title).setOnClickListener(this);
		mView.findViewById(R.id.mytop).setOnClickListener(this);
		mView.findViewById(R.id.mytop_btn).setOnClickListener(this);
		mView.findViewById(R.id.mytop_title).setOnClickListener(this);
		
		// 创建代码布局参数
				adsMogoLayoutCode = new AdsMogoLayout((BaseSlideActivity) mContext,
						Constants.MOGO);// 第一个参数:上下文,第二个参数:广告id

				// 添加广告监听器
				adsMogoLayoutCode.setAdsMogoListener(this);

				((RelativeLayout) mView.findViewById(R.id.ad))
						.addView(adsMogoLayoutCode);// 将广告悬浮视图添加到布局中
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.icon:
			// The two flag arguments to isLogin differ from the ones getData passes; MySetActivity
			// opens only when it returns true.
			if (User.getInstance(mContext).isLogin(mContext, true, true)) mContext.startActivity(new Intent(mContext, MySetActivity.class));
			break;
		case R.id.login:
			mContext.startActivity(new Intent(mContext, LoginActivity.class));
			break;
		case R.id.mypost:
		case R.id.mypost_title:
		case R.id.mypost_btn:
			mContext.startActivity(new Intent(mContext, MyPostActivity.class));
			break;
		// Logout redraws this menu into its signed-out state and also refreshes the left menu.
		case R.id.logout_btn:
			mUser.logout();
			getData();
			mLeftMenuView.getData();
			break;
		case R.id.mycollect:
		case R.id.mycollect_btn:
		case R.id.mycollect_title:
			if (User.getInstance(mContext).isLogin(mContext, true, true)) mContext.startActivity(new Intent(mContext, MyCollectActivity.class));
			break;
		case R.id.mytop:
		case R.id.mytop_btn:
		case R.id.mytop_title:
			mContext.startActivity(new Intent(mContext, TopPushActivity.class));
			break;
		case R.id.add:
		// Signed-in users go to team selection; everyone else is sent to the login screen.
		case R.id.add_btn:
			if (User.getInstance(mContext).isLogin(mContext, true, true)) {
				mContext.startActivity(new Intent(mContext,
						ChooseTeamActivity.class));
			} else {
				mContext.startActivity(new Intent(mContext, LoginActivity.class));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void recycle() {
		// Undoes the registration made in initReceiver. Calling it twice throws
		// IllegalArgumentException, because the receiver is no longer registered.
		mContext.unregisterReceiver(mAddTeamReceiver);
	}

	/**
	 * 添加球队关注列表
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				mRightMenuListAdapter.clear();
				mRightMenuListAdapter.notifyDataSetChanged();
				for (ChooseTeamListEntity chooseTeamListEntity : teamList) {
					mRightMenuListAdapter.getData().add(chooseTeamListEntity);
				}
				mRightMenuListAdapter.notifyDataSetChanged();
			}
		};
	};

	public void getCommitTeam() {
		// The HTTP call runs off the calling thread. Only the message hands the result back, so
		// the adapter is touched solely in myHandler.
		new Thread(new Runnable() {

			@Override
			public void run() {
				GHttpPost ghp = new GHttpPost();
				String retSrc = ghp.getAddTeam(mContext);
				Log.e("获取球队返回值", retSrc);
				teamList = Response.addTeam(mContext, retSrc);
				myHandler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * Any "add_team" broadcast triggers a fresh fetch of the followed teams.
	 */
	class AddTeamReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("add_team")) {
				getCommitTeam();
			}
		}

	}
	
	
	/**
	 * The ad listener callbacks take no action. The ad only lives in the layout added in
	 * setListener.
	 */
	@Override
	public void onRequestAd(String arg0) {
	}

	@Override
	public void onReceiveAd(ViewGroup arg0, String arg1) {
	}

	@Override
	public void onFailedReceiveAd() {
	}

	@Override
	public void onClickAd(String arg0) {
	}

	@Override
	public void onRealClickAd() {
	}

	@Override
	public void onCloseMogoDialog() {
	}

	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum arg0) {
		return null;
	}

	@Override
	public boolean onCloseAd() {
		return false;
	}
}
