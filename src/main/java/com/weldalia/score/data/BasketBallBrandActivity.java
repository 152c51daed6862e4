/*
 * Shows a basketball brand table in an expandable list and lets the user narrow it with three
 * choose dialogs for type, order and season. onCreate sets up the screen and starts a fetch
 * through getData, whose success callback refills the three choice lists and replaces every row in
 * the adapter. Each dialog is built on the first click that finds its choice list loaded. Picking
 * an item closes the dialog, relabels its button, stores the chosen id in mOrder or mSeason, and
 * fetches again with those values. Share results and the Tencent Weibo authorization result are
 * forwarded to the share helper.
 */
package com.weldalia.score.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.dralara.score.ui.MenuView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.BasketBallBrandEntity;
import com.weldalia.score.entity.ChooseItemEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DialogUtil;
import com.weldalia.score.utils.ListViewUtil;
import com.weldalia.score.utils.Messager;
import com.tencent.weibo.oauthv1.OAuthV1;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 数据 -- 篮球 -- 品牌
 *
 */
public class BasketBallBrandActivity extends BaseSlideActivity implements
		MenuView.OnMenuChangeListener {
	private ExpandableListView mListView;
	private BasketBallBrandListAdapter mBasketBallBrandListAdapter;
	private DialogUtil mDialogUtil;
	private Button mBtn_type, mBtn_order, mBtn_season;
	/**
	 * Created lazily in showDialog and then reused; identity comparison against these fields in
	 * onChange tells which dialog fired.
	 */
	private Dialog mDialog_type, mDialog_order, mDialog_season;// 分类，排序，赛季
	/**
	 * Id of the chosen order item, null until the user picks one; it is sent with every brand
	 * request, as is mSeason.
	 */
	private String mOrder;// 排序
	private String mSeason;// 赛季
	/**
	 * False while the chosen type item has id "0" and true for any other type id; onChange keeps
	 * it current.
	 */
	private boolean mIsDivision = false;
	private boolean mIsNBA = false;
	/**
	 * Null until the first successful response, and a null list keeps its dialog from being built,
	 * so an early click does nothing.
	 */
	private ArrayList<ChooseItemEntity> mTypeArrayList;// 按赛区分类列表
	private ArrayList<ChooseItemEntity> mOrderArrayList;// 排序列表
	private ArrayList<ChooseItemEntity> mSeasonArrayList;// 赛季列表
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_data_basketball_brand);
		setTitle("",true,true,getResources().getDrawable(R.drawable.cancel_btn),getResources().getDrawable(R.drawable.share_btn),"",this,this);
		mDialogUtil = new DialogUtil(mContext);
		getData(mIsDivision);
	}

	/**
	 * position picks the dialog (1 type, 2 order, 3 season) and isShow shows it only if hidden or
	 * dismisses it only if showing, so repeated calls are harmless; any other position only runs
	 * the lazy creation.
	 */
	private void showDialog(int position, boolean isShow) {
		if (mDialog_type == null && mTypeArrayList != null) {
			mDialog_type = mDialogUtil.getChooseDialog(mBtn_type,
					mTypeArrayList, this);
		}
		if (mDialog_order == null && mOrderArrayList != null) {
			mDialog_order = mDialogUtil.getChooseDialog(mBtn_order,
					mOrderArrayList, this);
		}
		if (mDialog_season == null && mSeasonArrayList != null) {
			mDialog_season = mDialogUtil.getChooseDialog(mBtn_season,
					mSeasonArrayList, this);
		}
		// Skips show and dismiss while the activity is finishing, so no dialog is attached to a
		// window that is going away.
		if (!isFinishing()) {
			switch (position) {
			case 1:
				if (isShow && mDialog_type != null && !mDialog_type.isShowing()) {
					mDialog_type.show();
				}
				if (!isShow && mDialog_type != null
						&& mDialog_type.isShowing()) {
					mDialog_type.dismiss();
				}
				break;
			case 2:
				if (isShow && mDialog_order != null
						&& !mDialog_order.isShowing()) {
					mDialog_order.show();
				}
				if (!isShow && mDialog_order != null
						&& mDialog_order.isShowing()) {
					mDialog_order.dismiss();
				}
				break;
			case 3:
				if (isShow && mDialog_season != null
						&& !mDialog_season.isShowing()) {
					mDialog_season.show();
				}
				if (!isShow && mDialog_season != null
						&& mDialog_season.isShowing()) {
					mDialog_season.dismiss();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Needs mListView from initView before it runs, because the first call creates the adapter and
	 * attaches it to the list.
	 */
	private void getData(boolean isDivision) {
		setTitle(getResources().getString(R.string.app_name)
				+ getResources().getString(R.string.nba_brand_title));
		if (mBasketBallBrandListAdapter == null) {
			mBasketBallBrandListAdapter = new BasketBallBrandListAdapter(
					mContext, new ArrayList<BasketBallBrandEntity>());
			mListView.setAdapter(mBasketBallBrandListAdapter);
		}
		// Requests brand data with the fixed argument "3" plus the current order and season ids,
		// which are null before any choice.
		new GetApi(mContext).getBrand(new RequestCallback() {

			@Override
			public void onSuccess(String result) {
				// Hides the left type button after every successful load, so the type dialog
				// cannot be opened from this screen once data arrives.
				mView.findViewById(R.id.lchoose_btn).setVisibility(View.GONE);
				HashMap<String, Object> resp = Response
						.getBasketBallCBABrand(mContext, result);
				if (resp.containsKey("type"))
					mTypeArrayList = (ArrayList<ChooseItemEntity>) resp
							.get("type");
				if (resp.containsKey("order"))
					mOrderArrayList = (ArrayList<ChooseItemEntity>) resp
							.get("order");
				if (resp.containsKey("season")) {
					mSeasonArrayList = (ArrayList<ChooseItemEntity>) resp
							.get("season");
					// The season button label defaults to the first season in the response, for
					// example "2013-14▼" if that title came first.
					if (mSeasonArrayList.size() > 0) {
						mBtn_season.setText(mSeasonArrayList.get(0).title
								+ "▼");
					}
				}
				// Rows are cleared before the data key is checked, so a response without rows
				// leaves an empty list and a toast instead of stale rows.
				mBasketBallBrandListAdapter.getData().clear();
				mBasketBallBrandListAdapter.notifyDataSetChanged();
				if (resp.containsKey("data")) {
					ArrayList<BasketBallBrandEntity> list = (ArrayList<BasketBallBrandEntity>) resp
							.get("data");
					if (list.size() > 0) {
						for (BasketBallBrandEntity basketballbrandbttity : list) {
							mBasketBallBrandListAdapter.getData().add(
									basketballbrandbttity);
						}
						mBasketBallBrandListAdapter.notifyDataSetChanged();
						// Replays the list entry animation only when new rows were added.
						mListView.setLayoutAnimation(ListViewUtil
								.getListViewStyle());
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
		}, "3", mOrder, mSeason, false);
	}

	@Override
	protected void initView() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
		mBtn_order = (Button) mView.findViewById(R.id.cchoose_btn);
		mBtn_season = (Button) mView.findViewById(R.id.rchoose_btn);
		mBtn_type = (Button) mView.findViewById(R.id.lchoose_btn);
	}

	@Override
	protected void addListener() {
		mBtn_order.setOnClickListener(this);
		mBtn_season.setOnClickListener(this);
		mBtn_type.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		// The three choose buttons map to showDialog positions 1, 2 and 3 in left-to-right order.
		switch (v.getId()) {
			case R.id.l:
			case R.id.lbutton:
				exit();
				break;
			case R.id.r:
			case R.id.rbutton:
				setShareContent("我在@比分牌 发现了" + getResources().getString(R.string.app_name)+ getResources().getString(R.string.nba_brand_title) + "快来看看吧。" + Constants.BIFENPAI,STYLE_NORMAL);
				showShareDialog(true);
				break;
			case R.id.lchoose_btn:
				showDialog(1, true);
				break;
			case R.id.cchoose_btn:
				showDialog(2, true);
				break;
			case R.id.rchoose_btn:
				showDialog(3, true);
				break;
			default:
				break;
		}
	}

	/**
	 * Runs a fresh fetch after any choice, even when the same item is picked again; only the
	 * dialog that fired is closed and relabeled.
	 */
	@Override
	public void onChange(Dialog dialog, int position, String id, String title) {
		if (dialog == mDialog_type) {
			showDialog(1, false);
			mBtn_type.setText(title + "▼");
			if (id.equals("0")) {
				mIsDivision = false;
			} else {
				mIsDivision = true;
			}
		}
		if (dialog == mDialog_order) {
			showDialog(2, false);
			mBtn_order.setText(title + "▼");
			mOrder = id;
		}
		if (dialog == mDialog_season) {
			showDialog(3, false);
			mBtn_season.setText(title + "▼");
			mSeason = id;
		}
		getData(mIsDivision);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Share results are forwarded for RESULT_OK; the Tencent Weibo authorization comes back
		// with resultCode 1.
		if(resultCode == Activity.RESULT_OK) {
			if(mShareUtil != null) {
				if (mShareUtil.mTencent != null) mShareUtil.mTencent.onActivityResult(requestCode, resultCode, data); 
			}
		}
		// The OAuthV1 object is read from the "oauth" extra of the returned intent.
		if (requestCode == 3 && resultCode == 1) mShareUtil.shareQQWb((OAuthV1) data.getExtras().getSerializable("oauth"));
		// Runs after the share handling so the base class also sees every result.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
